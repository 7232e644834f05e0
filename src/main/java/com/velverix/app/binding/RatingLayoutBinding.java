/*
 * Binds a RatingViewModel to a rating panel made of ten rating text views, two favorite images,
 * two images that dismiss the panel, a reset text, and text views for the comment and labels.
 * setViewModel registers the model in observed slot 0. Each later property change reaches
 * onFieldChange, and invalidateForField turns it into a bit in mDirtyFlags, the state shared by
 * every method here under the instance lock. executeBindings takes a snapshot of that mask, clears
 * it, and recomputes and applies only the values whose masks intersect it. Clicks go through
 * PositionClickListener instances numbered 1 to 15 into onItemClick, which forwards them to the
 * model; invalidateAll must run once so these listeners get attached.
 */
package com.velverix.app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.rating.RatingViewModel;

/**
 * Holds no view fields of its own: the constructor hands every view to the parent class, and this
 * class only tracks dirty bits, applies model values to those views and routes clicks back to the
 * model.
 */
public class RatingLayoutBinding extends PlayerControlsBinding2 implements PositionClickListener.ClickCallback {

    /**
     * Null because this layout includes no other layouts, so mapBindings has no included layouts
     * to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that mapBindings finds by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 19 to 35 follow slots 0 to 18, which belong to the tagged views, so the two sets
        // never share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_rating, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
        sViewsWithIds.put(R.id.text_view_button, 21);
        sViewsWithIds.put(R.id.require_rate, 22);
        sViewsWithIds.put(R.id.constraint_portrait_share, 23);
        sViewsWithIds.put(R.id.constraint_landscape_share, 24);
        sViewsWithIds.put(R.id.cl_header_container1, 25);
        sViewsWithIds.put(R.id.rating_seek, 26);
        sViewsWithIds.put(R.id.guideline1, 27);
        sViewsWithIds.put(R.id.guideline2, 28);
        sViewsWithIds.put(R.id.guideline3, 29);
        sViewsWithIds.put(R.id.guideline4, 30);
        sViewsWithIds.put(R.id.guideline5, 31);
        sViewsWithIds.put(R.id.guideline6, 32);
        sViewsWithIds.put(R.id.guideline7, 33);
        sViewsWithIds.put(R.id.guideline8, 34);
        sViewsWithIds.put(R.id.guideline9, 35);
    }

    /**
     * One listener per clickable view, each built in the constructor with its own number so
     * onItemClick can tell which view was pressed.
     */
    @NonNull
    private final View.OnClickListener mCallback12;
    @NonNull
    private final View.OnClickListener mCallback13;
    @NonNull
    private final View.OnClickListener mCallback14;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback4;
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback6;
    @NonNull
    private final View.OnClickListener mCallback15;
    @NonNull
    private final View.OnClickListener mCallback7;
    @NonNull
    private final View.OnClickListener mCallback8;
    @NonNull
    private final View.OnClickListener mCallback9;
    @NonNull
    private final View.OnClickListener mCallback10;
    @NonNull
    private final View.OnClickListener mCallback11;
    /**
     * Bits 0x1 to 0x4000 mark model properties and 0x8000 marks a full rebind. Higher bits are set
     * only in the local copy inside executeBindings and never stored here.
     */
    private long mDirtyFlags;

    /**
     * Asks mapBindings for 36 slots, one per index used by the private constructor, filled from
     * the tagged views and the ids in sViewsWithIds.
     */
    public RatingLayoutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type in the order the parent constructor expects; the 1 is the
     * number of observed fields, matching slot 0 used by setViewModel and onFieldChange.
     */
    private RatingLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[19], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[23], (Guideline) bindings[27], (Guideline) bindings[28], (Guideline) bindings[29], (Guideline) bindings[30], (Guideline) bindings[31], (Guideline) bindings[32], (Guideline) bindings[33], (Guideline) bindings[34], (Guideline) bindings[35], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[6], (ProgressBar) bindings[20], (AppCompatSeekBar) bindings[26], (AppCompatTextView) bindings[22], (TextView) bindings[21], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (TextView) bindings[3], (AppCompatTextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        // Overwritten by invalidateAll at the end of this constructor, so the first binding pass
        // sees only 0x8000.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views, so the views hold no leftover
        // binding tags.
        this.contentLayout.setTag(null);
        this.prevImage.setTag(null);
        this.nextImage.setTag(null);
        this.playImage.setTag(null);
        this.closeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.counterText.setTag(null);
        this.likesText.setTag(null);
        this.commentsText.setTag(null);
        this.sharesText.setTag(null);
        this.viewsText.setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.progressText.setTag(null);
        this.authorText.setTag(null);
        this.errorText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        this.setRootTag(root);
        // The numbers passed here are the case labels in onItemClick, and creation order does not
        // matter because each listener is stored in its own field.
        this.mCallback5 = new PositionClickListener(this, 5);
        this.mCallback6 = new PositionClickListener(this, 6);
        this.mCallback3 = new PositionClickListener(this, 3);
        this.mCallback15 = new PositionClickListener(this, 15);
        this.mCallback4 = new PositionClickListener(this, 4);
        this.mCallback9 = new PositionClickListener(this, 9);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback13 = new PositionClickListener(this, 13);
        this.mCallback10 = new PositionClickListener(this, 10);
        this.mCallback14 = new PositionClickListener(this, 14);
        this.mCallback2 = new PositionClickListener(this, 2);
        this.mCallback7 = new PositionClickListener(this, 7);
        this.mCallback11 = new PositionClickListener(this, 11);
        this.mCallback8 = new PositionClickListener(this, 8);
        this.mCallback12 = new PositionClickListener(this, 12);
        // Sets 0x8000 and requests a rebind, so the first executeBindings computes every value and
        // attaches the click listeners.
        this.invalidateAll();
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean invalidateForField(final RatingViewModel ratingViewModel, final int n) {
        // Id 0 sets 0x1, and every property mask in executeBindings includes 0x1, so this
        // refreshes all model-driven views at once.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Id 470 sets 0x2, which is part of the 0x8003 mask for the comment and of 0x800B for the
        // progress text.
        if (n == 470) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Id 466 sets 0x4, read through the 0x8005 mask that controls the reset text's visibility.
        if (n == 466) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Id 469 sets 0x8, read through the 0x8009 and 0x800B masks that drive the progress and
        // author texts.
        if (n == 469) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Id 202 sets 0x10, read through the 0x8011 mask that picks the drawable for both favorite
        // images.
        if (n == 202) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // From here on each id sets one bit from 0x20 to 0x4000, one per star from 1 to 10, in
        // that order.
        if (n == 214) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (n == 545) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (n == 828) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (n == 243) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (n == 215) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (n == 761) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (n == 567) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (n == 172) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (n == 376) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (n == 827) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Any other id is not a property this binding shows, so no bit is set and the caller is
        // told nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the same lock, so a bit set by another thread after
        // this point stays for the next pass instead of being lost.
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final RatingViewModel viewModel = this.viewModel;
        boolean commentsVisible = false;
        Drawable viewsTextBackground;
        String comment;
        Drawable sharesTextBackground;
        Drawable nextImageDrawable;
        Drawable prevImageDrawable;
        Drawable dateTextBackground;
        Drawable commentsTextBackground;
        Drawable likesTextBackground;
        Drawable subtitleTextBackground;
        int progressTextColor;
        int visibility;
        Drawable durationTextBackground;
        int authorTextColor;
        String authorTextString;
        Drawable counterTextBackground;
        Drawable timeTextBackground;
        Drawable descriptionTextBackground;
        // 0xFFFF covers every property bit and 0x8000. If none is set, all the setters below are
        // skipped because each one is guarded by a mask inside this range.
        if ((mDirtyFlags & 0xFFFFL) != 0L) {
            // Star 7 drives the background of viewsText. 0x8801 is its own bit 0x800 plus the
            // whole-model bit and the full-rebind bit.
            if ((mDirtyFlags & 0x8801L) != 0L) {
                boolean b2;
                if (viewModel != null) {
                    b2 = viewModel.getStar7Filled();
                } else {
                    b2 = false;
                }
                // The same test repeats here, so it always passes inside this block; the bit it
                // adds is set only in the local snapshot.
                if ((mDirtyFlags & 0x8801L) != 0L) {
                    mDirtyFlags |= b2 ? 0x800000000L : 0x400000000L;
                }
                final Context context = this.viewsText.getContext();
                viewsTextBackground = b2 ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
            } else {
                viewsTextBackground = null;
            }
            // The comment is read only when bit 0x2, 0x1 or 0x8000 is set; otherwise it stays null
            // and the error text is not touched.
            comment = (mDirtyFlags & 0x8003L) != 0L && viewModel != null ? viewModel.getComment() : null;
            // Star 6 drives sharesText, and the same selected and unselected drawable pair is used
            // for stars 2 to 9.
            if ((mDirtyFlags & 0x8401L) != 0L) {
                boolean b4;
                if (viewModel != null) {
                    b4 = viewModel.getStar6Filled();
                } else {
                    b4 = false;
                }
                if ((mDirtyFlags & 0x8401L) != 0L) {
                    mDirtyFlags |= b4 ? 0x20000000L : 0x10000000L;
                }
                final Context context = this.sharesText.getContext();
                sharesTextBackground = b4 ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
            } else {
                sharesTextBackground = null;
            }
            // Star 9 drives descriptionText through bit 0x2000.
            if ((mDirtyFlags & 0xA001L) != 0L) {
                boolean b5;
                if (viewModel != null) {
                    b5 = viewModel.getStar9Filled();
                } else {
                    b5 = false;
                }
                if ((mDirtyFlags & 0xA001L) != 0L) {
                    mDirtyFlags |= b5 ? 0x800000000000L : 0x400000000000L;
                }
                final Context context = this.descriptionText.getContext();
                if (b5) {
                    descriptionTextBackground = AppCompatResources.getDrawable(context, R.drawable.rating_selected);
                } else {
                    descriptionTextBackground = AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
                }
            } else {
                descriptionTextBackground = null;
            }
            // A false or missing value gives 4, which is View.INVISIBLE: the reset text is hidden
            // but keeps its space. True gives 0, which is View.VISIBLE.
            if ((mDirtyFlags & 0x8005L) != 0L) {
                boolean b6;
                if (viewModel != null) {
                    b6 = viewModel.getRatingVisible();
                } else {
                    b6 = false;
                }
                if ((mDirtyFlags & 0x8005L) != 0L) {
                    mDirtyFlags |= b6 ? 0x2000000L : 0x1000000L;
                }
                if (!b6) {
                    visibility = 4;
                } else {
                    visibility = 0;
                }
            } else {
                // This default never reaches the view, because the visibility setter uses the same
                // 0x8005 mask as the block above.
                visibility = 0;
            }
            // The favorite flag picks one drawable for both prevImage and nextImage, so the two
            // images always show the same state.
            if ((mDirtyFlags & 0x8011L) != 0L) {
                boolean b7;
                if (viewModel != null) {
                    b7 = viewModel.getFavorite();
                } else {
                    b7 = false;
                }
                if ((mDirtyFlags & 0x8011L) != 0L) {
                    if (b7) {
                        mDirtyFlags |= 0x80000000L | 0x200000000000L;
                    } else {
                        mDirtyFlags |= 0x40000000L | 0x100000000000L;
                    }
                }
                nextImageDrawable = b7 ? AppCompatResources.getDrawable(this.nextImage.getContext(), R.drawable.video_star_selected)
                        : AppCompatResources.getDrawable(this.nextImage.getContext(), R.drawable.video_star);
                prevImageDrawable = AppCompatResources.getDrawable(this.prevImage.getContext(),
                        b7 ? R.drawable.video_star_selected : R.drawable.video_star);
            } else {
                nextImageDrawable = null;
                prevImageDrawable = null;
            }
            // Star 8 drives dateText through bit 0x1000.
            if ((mDirtyFlags & 0x9001L) != 0L) {
                boolean b8;
                if (viewModel != null) {
                    b8 = viewModel.getStar8Filled();
                } else {
                    b8 = false;
                }
                if ((mDirtyFlags & 0x9001L) != 0L) {
                    mDirtyFlags |= b8 ? 0x8000000000L : 0x4000000000L;
                }
                final Context context = this.dateText.getContext();
                dateTextBackground = b8 ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
            } else {
                dateTextBackground = null;
            }
            // Star 5 drives commentsText through bit 0x200.
            if ((mDirtyFlags & 0x8201L) != 0L) {
                boolean b9;
                if (viewModel != null) {
                    b9 = viewModel.getStar5Filled();
                } else {
                    b9 = false;
                }
                if ((mDirtyFlags & 0x8201L) != 0L) {
                    mDirtyFlags |= b9 ? 0x80000L : 0x40000L;
                }
                final Context context = this.commentsText.getContext();
                commentsTextBackground = b9 ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
            } else {
                commentsTextBackground = null;
            }
            // Star 4 drives likesText through bit 0x100.
            if ((mDirtyFlags & 0x8101L) != 0L) {
                boolean b10;
                if (viewModel != null) {
                    b10 = viewModel.getStar4Filled();
                } else {
                    b10 = false;
                }
                if ((mDirtyFlags & 0x8101L) != 0L) {
                    mDirtyFlags |= b10 ? 0x2000000000L : 0x1000000000L;
                }
                final Context context = this.likesText.getContext();
                likesTextBackground = b10 ? AppCompatResources.getDrawable(context, R.drawable.rating_selected)
                        : AppCompatResources.getDrawable(context, R.drawable.rating_unselected);
            } else {
                likesTextBackground = null;
            }
            // The 0x800B mask also includes the comment bit 0x2, because the progress text may
            // show the comment and must be refreshed when either value changes.
            if ((mDirtyFlags & 0x800BL) != 0L) {
                if (viewModel != null) {
                    commentsVisible = viewModel.getCommentsVisible();
                } else {
                    commentsVisible = false;
                }
                if ((mDirtyFlags & 0x8009L) != 0L) {
                    if (commentsVisible) {
                        mDirtyFlags |= 0x20000L | 0x200000L | 0x80000000000L;
                    } else {
                        mDirtyFlags |= 0x10000L | 0x100000L | 0x40000000000L;
                    }
                }
                if ((mDirtyFlags & 0x800BL) != 0L) {
                    if (commentsVisible) {
                        // This high bit is the one read later to choose the model's comment for
                        // the progress text; it is set only when the comments flag is true.
                        mDirtyFlags |= 0x200000000L;
                    } else {
                        mDirtyFlags |= 0x100000000L;
                    }
                }
                // Colors and the author label depend only on the comments flag, so a change to the
                // comment alone (0x2) does not reach this block.
                if ((mDirtyFlags & 0x8009L) != 0L) {
                    // The author text always gets the rate_us_label string and the whiteOne color,
                    // whatever the model holds; only the progress color changes with the flag, for
                    // example positiveGreen when comments are visible.
                    authorTextString = this.authorText.getResources().getString(R.string.rate_us_label);
                    final TextView progressText = this.progressText;
                    if (commentsVisible) {
                        progressTextColor = getColorFromResource(progressText, R.color.positiveGreen);
                    } else {
                        progressTextColor = getColorFromResource(progressText, R.color.whiteOne);
                    }
                    authorTextColor = getColorFromResource(this.authorText, R.color.whiteOne);
                } else {
                    progressTextColor = 0;
                    authorTextColor = 0;
                    authorTextString = null;
                }
            } else {
                // Zero and null here are never applied: the color, author and progress setters
                // below use the masks that skipped this block.
                progressTextColor = 0;
                authorTextColor = 0;
                commentsVisible = false;
                authorTextString = null;
            }
            // Star 1 drives subtitleText and uses the left-edge drawables, so the first item is
            // drawn as the start of the row.
            if ((mDirtyFlags & 0x8021L) != 0L) {
                boolean b11;
                if (viewModel != null) {
                    b11 = viewModel.getStar1Filled();
                } else {
                    b11 = false;
                }
                if ((mDirtyFlags & 0x8021L) != 0L) {
                    mDirtyFlags |= b11 ? 0x2000000000000L : 0x1000000000000L;
                }
                if (b11) {
                    subtitleTextBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(), R.drawable.left_rating_selected);
                } else {
                    subtitleTextBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(), R.drawable.left_rating_unselected);
                }
            } else {
                subtitleTextBackground = null;
            }
            // Star 3 drives counterText through bit 0x80.
            if ((mDirtyFlags & 0x8081L) != 0L) {
                boolean b12;
                if (viewModel != null) {
                    b12 = viewModel.getStar3Filled();
                } else {
                    b12 = false;
                }
                if ((mDirtyFlags & 0x8081L) != 0L) {
                    mDirtyFlags |= b12 ? 0x800000L : 0x400000L;
                }
                int n4;
                if (b12) {
                    n4 = R.drawable.rating_selected;
                } else {
                    n4 = R.drawable.rating_unselected;
                }
                counterTextBackground = AppCompatResources.getDrawable(this.counterText.getContext(), n4);
            } else {
                counterTextBackground = null;
            }
            // Star 10 drives timeText through bit 0x4000 and uses the right-edge drawables, so the
            // last item is drawn as the end of the row.
            if ((mDirtyFlags & 0xC001L) != 0L) {
                boolean b13;
                if (viewModel != null) {
                    b13 = viewModel.getStar10Filled();
                } else {
                    b13 = false;
                }
                if ((mDirtyFlags & 0xC001L) != 0L) {
                    mDirtyFlags |= b13 ? 0x8000000L : 0x4000000L;
                }
                int n5;
                if (b13) {
                    n5 = R.drawable.right_rating_selected;
                } else {
                    n5 = R.drawable.right_rating_unselected;
                }
                timeTextBackground = AppCompatResources.getDrawable(this.timeText.getContext(), n5);
            } else {
                timeTextBackground = null;
            }
            // Star 2 drives durationText through bit 0x40.
            if ((mDirtyFlags & 0x8041L) != 0L) {
                boolean b = false;
                if (viewModel != null) {
                    b = viewModel.getStar2Filled();
                }
                if ((mDirtyFlags & 0x8041L) != 0L) {
                    mDirtyFlags |= b ? 0x20000000000L : 0x10000000000L;
                }
                durationTextBackground = AppCompatResources.getDrawable(this.durationText.getContext(),
                        b ? R.drawable.rating_selected : R.drawable.rating_unselected);
            } else {
                durationTextBackground = null;
            }
        } else {
            // Nothing in 0xFFFF is dirty, so these defaults are never applied; they only give
            // every local a value for the compiler.
            authorTextColor = 0;
            progressTextColor = 0;
            visibility = 0;
            durationTextBackground = null;
            timeTextBackground = null;
            viewsTextBackground = null;
            nextImageDrawable = null;
            prevImageDrawable = null;
            sharesTextBackground = null;
            descriptionTextBackground = null;
            commentsTextBackground = null;
            likesTextBackground = null;
            dateTextBackground = null;
            subtitleTextBackground = null;
            counterTextBackground = null;
            comment = null;
            authorTextString = null;
        }
        // For example, with comments visible and bit 0x8 dirty, the flag set above makes this read
        // getComment(). Otherwise it falls back to the comment value from the 0x8003 block, which
        // may be null.
        String progressTextString = (mDirtyFlags & 0x200000000L) != 0L && viewModel != null ? viewModel.getComment() : comment;
        final long commentsDirty = mDirtyFlags & 0x800BL;
        // Taken before the override below, so the error text keeps the comment while the progress
        // text may switch to the label.
        final String errorTextString = progressTextString;
        if (commentsDirty != 0L) {
            // When comments are not visible, including when there is no view model, the progress
            // text shows rate_us_label instead of the comment.
            if (!commentsVisible) {
                progressTextString = this.progressText.getResources().getString(R.string.rate_us_label);
            }
        } else {
            // Not applied: the progress text setter uses the same commentsDirty test.
            progressTextString = null;
        }
        // Both favorite images are set together because both drawables come from the same flag.
        if ((mDirtyFlags & 0x8011L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.prevImage, prevImageDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.nextImage, nextImageDrawable);
        }
        // 0x8000 is set by invalidateAll(): attach the click listeners once.
        if ((mDirtyFlags & 0x8000L) != 0L) {
            // prevImage (4) and nextImage (2) both call onFavoriteClicked, and playImage (5) and
            // closeImage (3) both call onDismissClicked. statusText (1) resets the rating.
            this.prevImage.setOnClickListener(this.mCallback4);
            this.nextImage.setOnClickListener(this.mCallback2);
            this.playImage.setOnClickListener(this.mCallback5);
            this.closeImage.setOnClickListener(this.mCallback3);
            // The rating views get listeners 6 to 15 in star order, subtitleText through timeText,
            // so onItemClick turns each into a rating from 1 to 10.
            this.subtitleText.setOnClickListener(this.mCallback6);
            this.timeText.setOnClickListener(this.mCallback15);
            this.durationText.setOnClickListener(this.mCallback7);
            this.counterText.setOnClickListener(this.mCallback8);
            this.likesText.setOnClickListener(this.mCallback9);
            this.commentsText.setOnClickListener(this.mCallback10);
            this.sharesText.setOnClickListener(this.mCallback11);
            this.viewsText.setOnClickListener(this.mCallback12);
            this.dateText.setOnClickListener(this.mCallback13);
            this.descriptionText.setOnClickListener(this.mCallback14);
            this.statusText.setOnClickListener(this.mCallback1);
        }
        // Each background is applied under exactly the mask that computed it, so a null from a
        // skipped block never clears a view's background.
        if ((mDirtyFlags & 0x8021L) != 0L) {
            ViewBindingAdapter.setBackground(this.subtitleText, subtitleTextBackground);
        }
        if ((mDirtyFlags & 0xC001L) != 0L) {
            ViewBindingAdapter.setBackground(this.timeText, timeTextBackground);
        }
        if ((mDirtyFlags & 0x8041L) != 0L) {
            ViewBindingAdapter.setBackground(this.durationText, durationTextBackground);
        }
        if ((mDirtyFlags & 0x8081L) != 0L) {
            ViewBindingAdapter.setBackground(this.counterText, counterTextBackground);
        }
        if ((mDirtyFlags & 0x8101L) != 0L) {
            ViewBindingAdapter.setBackground(this.likesText, likesTextBackground);
        }
        if ((mDirtyFlags & 0x8201L) != 0L) {
            ViewBindingAdapter.setBackground(this.commentsText, commentsTextBackground);
        }
        if ((mDirtyFlags & 0x8401L) != 0L) {
            ViewBindingAdapter.setBackground(this.sharesText, sharesTextBackground);
        }
        if ((mDirtyFlags & 0x8801L) != 0L) {
            ViewBindingAdapter.setBackground(this.viewsText, viewsTextBackground);
        }
        if ((mDirtyFlags & 0x9001L) != 0L) {
            ViewBindingAdapter.setBackground(this.dateText, dateTextBackground);
        }
        if ((mDirtyFlags & 0xA001L) != 0L) {
            ViewBindingAdapter.setBackground(this.descriptionText, descriptionTextBackground);
        }
        // Colors and the author text share the 0x8009 mask with their computation, so they update
        // only when the comments flag or the whole model changes.
        if ((mDirtyFlags & 0x8009L) != 0L) {
            this.progressText.setTextColor(progressTextColor);
            this.authorText.setTextColor(authorTextColor);
            TextViewBindingAdapter.setText(this.authorText, authorTextString);
        }
        // Uses the wider 0x800B mask, so a change to the comment alone also refreshes the progress
        // text.
        if (commentsDirty != 0L) {
            TextViewBindingAdapter.setText(this.progressText, progressTextString);
        }
        // The error text follows the comment's own mask 0x8003, separately from the progress text.
        if ((mDirtyFlags & 0x8003L) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, errorTextString);
        }
        // Visibility is applied only together with the value computed under the same mask, so the
        // default 0 is never shown.
        if ((mDirtyFlags & 0x8005L) != 0L) {
            this.statusText.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32768 is 0x8000, and every mask used in executeBindings contains it. It replaces the
            // whole mask rather than adding to it, since one bit already forces every value.
            this.mDirtyFlags = 32768L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row are
        // handled in one pass.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only observed slot 0, the view model, exists here. Other slots return false, meaning no
        // rebind is needed.
        switch (n) {
            default:
                return false;
            case 0:
                return this.invalidateForField((RatingViewModel) o, n2);
        }
    }

    @Override
    public void setViewModel(@Nullable final RatingViewModel viewModel) {
        // Moves the observer to the new model, so changes from the old one stop reaching
        // onFieldChange. A null model just removes the registration.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every property mask, so swapping the model refreshes every bound view
            // on the next pass.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its property with id 468 changed; the number is
        // passed through as it stands.
        this.notifyPropertyChanged(468);
        // Asks for a pass now, so the new model's values appear without waiting for another
        // change.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        switch (n) {
            // Number 1 comes from statusText and clears the rating through the model.
            case 1: {
                final RatingViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.resetRating();
                    break;
                }
                break;
            }
            case 2: {
                final RatingViewModel viewModel2 = this.viewModel;
                if ((viewModel2 != null ? 1 : 0) != 0) {
                    viewModel2.onFavoriteClicked();
                    break;
                }
                break;
            }
            case 3: {
                final RatingViewModel viewModel3 = this.viewModel;
                if ((viewModel3 != null ? 1 : 0) != 0) {
                    viewModel3.onDismissClicked();
                    break;
                }
                break;
            }
            case 4: {
                final RatingViewModel viewModel4 = this.viewModel;
                if ((viewModel4 != null ? 1 : 0) != 0) {
                    viewModel4.onFavoriteClicked();
                    break;
                }
                break;
            }
            case 5: {
                final RatingViewModel viewModel5 = this.viewModel;
                if ((viewModel5 != null ? 1 : 0) != 0) {
                    viewModel5.onDismissClicked();
                    break;
                }
                break;
            }
            // Numbers 6 to 15 map to ratings 1 to 10: the rating is the number minus 5. For
            // example, a tap on counterText with listener 8 calls onRatingSelected(3).
            case 6: {
                final RatingViewModel viewModel6 = this.viewModel;
                if ((viewModel6 != null ? 1 : 0) != 0) {
                    viewModel6.onRatingSelected(1);
                    break;
                }
                break;
            }
            case 7: {
                final RatingViewModel viewModel7 = this.viewModel;
                if ((viewModel7 != null ? 1 : 0) != 0) {
                    viewModel7.onRatingSelected(2);
                    break;
                }
                break;
            }
            case 8: {
                final RatingViewModel viewModel8 = this.viewModel;
                if ((viewModel8 != null ? 1 : 0) != 0) {
                    viewModel8.onRatingSelected(3);
                    break;
                }
                break;
            }
            case 9: {
                final RatingViewModel viewModel9 = this.viewModel;
                if ((viewModel9 != null ? 1 : 0) != 0) {
                    viewModel9.onRatingSelected(4);
                    break;
                }
                break;
            }
            case 10: {
                final RatingViewModel viewModel10 = this.viewModel;
                if ((viewModel10 != null ? 1 : 0) != 0) {
                    viewModel10.onRatingSelected(5);
                    break;
                }
                break;
            }
            case 11: {
                final RatingViewModel viewModel11 = this.viewModel;
                if ((viewModel11 != null ? 1 : 0) != 0) {
                    viewModel11.onRatingSelected(6);
                    break;
                }
                break;
            }
            case 12: {
                final RatingViewModel viewModel12 = this.viewModel;
                if ((viewModel12 != null ? 1 : 0) != 0) {
                    viewModel12.onRatingSelected(7);
                    break;
                }
                break;
            }
            case 13: {
                final RatingViewModel viewModel13 = this.viewModel;
                if ((viewModel13 != null ? 1 : 0) != 0) {
                    viewModel13.onRatingSelected(8);
                    break;
                }
                break;
            }
            case 14: {
                final RatingViewModel viewModel14 = this.viewModel;
                if ((viewModel14 != null ? 1 : 0) != 0) {
                    viewModel14.onRatingSelected(9);
                    break;
                }
                break;
            }
            // Number 15 belongs to timeText, the right-edge item, and gives the top rating 10.
            case 15: {
                final RatingViewModel viewModel15 = this.viewModel;
                if ((viewModel15 != null ? 1 : 0) != 0) {
                    viewModel15.onRatingSelected(10);
                    break;
                }
                break;
            }
        }
    }
}
