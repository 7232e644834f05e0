/*
 * Binds a rating sheet layout to a RatingViewModel. Ten views show a selected or unselected star
 * background from the model's star flags, three views change visibility from commentsVisible,
 * ratingVisible and favoriteClickable, and one view shows the comment text. Model changes arrive
 * through onFieldChange into onChangeViewModel, which sets one bit of mDirtyFlags per property and
 * returns true so a rebind follows. executeBindings then snapshots and clears those bits and
 * updates only the views whose masks they hit. Clicks travel the other way: twelve
 * PositionClickListener instances call onItemClick with their own id, which forwards to
 * resetRating, submitRating or onRatingSelected(1 to 10).
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodels.rating.RatingViewModel;

/**
 * Views and the viewModel field come from PlayerControlsBinding, whose constructor receives the
 * mapped views. Implementing ClickCallback lets every listener built in the constructor report
 * back to onItemClick on this same object.
 */
public class RatingSheetBinding extends PlayerControlsBinding implements PositionClickListener.ClickCallback {

    // includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the layout ids of views found by id, placed in slots 16 to 29 of the 30-slot bindings
     * array. Slots 0 to 15 have no entry here and are filled by mapBindings through its own
     * lookup. Every slot is cast and handed to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_header_container1, 19);
        sViewsWithIds.put(R.id.img_arrow_animation, 16);
        sViewsWithIds.put(R.id.progress_bar, 17);
        sViewsWithIds.put(R.id.text_view_button, 18);
        // The seek bar sits in slot 20 and goes only to the superclass; no dirty bit in this class
        // reads or writes it.
        sViewsWithIds.put(R.id.rating_seek, 20);
        sViewsWithIds.put(R.id.guideline1, 21);
        sViewsWithIds.put(R.id.guideline2, 22);
        sViewsWithIds.put(R.id.guideline3, 23);
        sViewsWithIds.put(R.id.guideline4, 24);
        sViewsWithIds.put(R.id.guideline5, 25);
        sViewsWithIds.put(R.id.guideline6, 26);
        sViewsWithIds.put(R.id.guideline7, 27);
        sViewsWithIds.put(R.id.guideline8, 28);
        sViewsWithIds.put(R.id.guideline9, 29);
    }
    /**
     * The twelve listeners are final and built once in the constructor. The number in each name is
     * the id given to its PositionClickListener and matched by a case of onItemClick; it is not
     * the order in which the fields are declared.
     */
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback9;
    private final View.OnClickListener mClickCallback5;
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback10;
    private final View.OnClickListener mClickCallback6;
    private final View.OnClickListener mClickCallback4;
    private final View.OnClickListener mClickCallback11;
    private final View.OnClickListener mClickCallback7;
    private final View.OnClickListener mClickCallback12;
    private final View.OnClickListener mClickCallback8;
    /**
     * Bit layout: 0x1 is the view model itself; 0x2, 0x4, 0x8 and 0x10 are commentsVisible,
     * ratingVisible, favoriteClickable and comment; 0x20 through 0x4000 are star1Filled through
     * star10Filled; 0x8000 is the full-refresh bit. The constructor's invalidateAll overwrites the
     * starting -1 with 0x8000 before the rebind it requests.
     */
    private long mDirtyFlags = -1L;

    public RatingSheetBinding(DataBindingComponent bindingComponent,
            View root) {
        // Walks the root view tree into an array of 30 slots, indices 0 to 29. sIncludes is null,
        // so no included-layout bindings are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private RatingSheetBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast must match the view's real type in the layout, or a ClassCastException is
        // thrown while the binding is built. The 1 matches the single local field slot, 0, that
        // setViewModel registers and onFieldChange handles.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[19]
                , (Guideline) bindings[21]
                , (Guideline) bindings[22]
                , (Guideline) bindings[23]
                , (Guideline) bindings[24]
                , (Guideline) bindings[25]
                , (Guideline) bindings[26]
                , (Guideline) bindings[27]
                , (Guideline) bindings[28]
                , (Guideline) bindings[29]
                , (AppCompatImageView) bindings[16]
                , (ProgressBar) bindings[17]
                , (AppCompatSeekBar) bindings[20]
                , (AppCompatTextView) bindings[3]
                , (TextView) bindings[18]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
        );
        // Clears the tag on each mapped view that has a binding expression. setRootTag then stores
        // this binding on the root so it can be found from that view later.
        this.frameLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.elapsedText.setTag(null);
        this.durationText.setTag(null);
        this.rightButton.setTag(null);
        this.artistText.setTag(null);
        this.albumText.setTag(null);
        this.genreText.setTag(null);
        this.yearText.setTag(null);
        this.ratingText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.hintText.setTag(null);
        this.timeLeftText.setTag(null);
        this.timeRightText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Each listener gets this object as its callback and a fixed id from 1 to 12. They stay
        // detached until the first pass of executeBindings that has the 0x8000 bit set.
        this.mClickCallback2 = new PositionClickListener(this, 2);
        this.mClickCallback1 = new PositionClickListener(this, 1);
        this.mClickCallback9 = new PositionClickListener(this, 9);
        this.mClickCallback5 = new PositionClickListener(this, 5);
        this.mClickCallback3 = new PositionClickListener(this, 3);
        this.mClickCallback10 = new PositionClickListener(this, 10);
        this.mClickCallback6 = new PositionClickListener(this, 6);
        this.mClickCallback4 = new PositionClickListener(this, 4);
        this.mClickCallback11 = new PositionClickListener(this, 11);
        this.mClickCallback7 = new PositionClickListener(this, 7);
        this.mClickCallback12 = new PositionClickListener(this, 12);
        this.mClickCallback8 = new PositionClickListener(this, 8);
        // Sets only the 0x8000 bit and requests a rebind. The first executeBindings therefore runs
        // every block, including the one that attaches the click listeners.
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty flag
    private boolean onChangeViewModel(RatingViewModel viewModel, int fieldId) {
        // Field id 0 sets the same 0x1 bit as setViewModel. Every mask in executeBindings includes
        // 0x1, so this one bit recomputes all fourteen properties at once.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            // Returning true reports a tracked change, so onFieldChange passes it on and a rebind
            // can follow. Any id not matched here returns false, sets no bit and redraws nothing.
            return true;
        } else if (fieldId == 469) {
            // commentsVisible
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 466) {
            // ratingVisible
            synchronized (this) {
                // Only the mask 0x8005 contains 0x4, so a ratingVisible change recomputes just
                // errorText's visibility and leaves the stars and the comment alone.
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 707) {
            // favoriteClickable
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 470) {
            // comment
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 214) {
            // star1Filled
            synchronized (this) {
                // Bit 0x20 lies only in mask 0x8021, so a star1Filled change redraws only
                // durationText's background. The other nine star bits each reach exactly one view
                // in the same way.
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 545) {
            // star2Filled
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 828) {
            // star3Filled
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 243) {
            // star4Filled
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 215) {
            // star5Filled
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 761) {
            // star6Filled
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 567) {
            // star7Filled
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 172) {
            // star8Filled
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 376) {
            // star9Filled
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 827) {
            // star10Filled
            synchronized (this) {
                // Bit 0x4000 is tested by mask 0xc001, which is 0x8000, 0x4000 and 0x1 combined,
                // and that mask drives rightButton's background.
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // An id outside the fourteen handled here changes no flag and causes no update.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the same lock as the setters means a change that
        // arrives while views are being updated sets fresh bits for a later pass instead of being
        // wiped out here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads the field once; every getter below uses this local. If it is null, each value
        // keeps the default declared below.
        RatingViewModel viewModel = this.viewModel;
        // With no view model, every star gets its unselected drawable and the comment stays null.
        // elapsedText becomes GONE, timeLeftText VISIBLE, timeRightText INVISIBLE and errorText
        // INVISIBLE.
        boolean viewModelStar1Filled = false;
        boolean viewModelStar2Filled = false;
        boolean viewModelStar3Filled = false;
        boolean viewModelStar4Filled = false;
        boolean viewModelStar5Filled = false;
        boolean viewModelStar6Filled = false;
        boolean viewModelStar7Filled = false;
        boolean viewModelStar8Filled = false;
        boolean viewModelStar9Filled = false;
        boolean viewModelStar10Filled = false;
        boolean viewModelCommentsVisible = false;
        boolean viewModelRatingVisible = false;
        boolean viewModelFavoriteClickable = false;
        String viewModelComment = null;
        Drawable star1FilledDrawable = null;
        Drawable star2FilledDrawable = null;
        Drawable star3FilledDrawable = null;
        Drawable star4FilledDrawable = null;
        Drawable star5FilledDrawable = null;
        Drawable star6FilledDrawable = null;
        Drawable star7FilledDrawable = null;
        Drawable star8FilledDrawable = null;
        Drawable star9FilledDrawable = null;
        Drawable star10FilledDrawable = null;
        int viewModelCommentsVisibleGone = 0;
        int viewModelCommentsVisibleInvisible = 0;
        int viewModelRatingVisibleInvisible = 0;
        int viewModelFavoriteClickableGone = 0;

        // 0xffff covers every bit that onChangeViewModel, setViewModel and invalidateAll can set.
        // When none of them is pending, every value keeps its default.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Mask 0x8101 combines full refresh 0x8000, star4Filled 0x100 and view model 0x1. With
            // flags 0x100, 0x100 & 0x8101 = 0x100, which is nonzero, so only genreText's drawable
            // is recomputed; 0x8101 & 0x40, a star2 change, is zero and skips this block.
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star4Filled
                        viewModelStar4Filled = viewModel.getStar4Filled();
                    }
                if((dirtyFlags & 0x8101L) != 0) {
                    if(viewModelStar4Filled) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.star4Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star4FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(genreText.getContext(), viewModelStar4Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // Mask 0x8801 gates star7Filled the same way; its result becomes countText's
            // background.
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star7Filled
                        viewModelStar7Filled = viewModel.getStar7Filled();
                    }
                if((dirtyFlags & 0x8801L) != 0) {
                    if(viewModelStar7Filled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.star7Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star7FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(countText.getContext(), viewModelStar7Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // The comment is read as is, with no branch, so null or empty text reaches
            // timeRightText unchanged.
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.comment
                        viewModelComment = viewModel.getComment();
                    }
            }
            // Both visibilities come from one flag. When it is true, timeLeftText is GONE and
            // timeRightText VISIBLE; when it is false, timeLeftText is VISIBLE and timeRightText
            // INVISIBLE. Exactly one of the two shows, and only the hidden timeRightText keeps its
            // layout space.
            if ((dirtyFlags & 0x8003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commentsVisible
                        viewModelCommentsVisible = viewModel.getCommentsVisible();
                    }
                if((dirtyFlags & 0x8003L) != 0) {
                    if(viewModelCommentsVisible) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read viewModel.commentsVisible ? View.GONE : View.VISIBLE
                    viewModelCommentsVisibleGone = viewModelCommentsVisible ? View.GONE : View.VISIBLE;
                    // read viewModel.commentsVisible ? View.VISIBLE : View.INVISIBLE
                    viewModelCommentsVisibleInvisible = viewModelCommentsVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x8401 covers star6Filled; the drawable chosen here is written to ratingText.
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star6Filled
                        viewModelStar6Filled = viewModel.getStar6Filled();
                    }
                if((dirtyFlags & 0x8401L) != 0) {
                    if(viewModelStar6Filled) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read viewModel.star6Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star6FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ratingText.getContext(), viewModelStar6Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // star1Filled picks from the left_rating pair, and star10Filled further down picks
            // from the right_rating pair. Stars 2 to 9 share the rating_selected and
            // rating_unselected drawables.
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star1Filled
                        viewModelStar1Filled = viewModel.getStar1Filled();
                    }
                if((dirtyFlags & 0x8021L) != 0) {
                    if(viewModelStar1Filled) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // read viewModel.star1Filled ? R.drawable.left_rating_selected : R.drawable.left_rating_unselected
                    star1FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(durationText.getContext(), viewModelStar1Filled ? R.drawable.left_rating_selected : R.drawable.left_rating_unselected);
            }
            // Mask 0xa001 covers star9Filled, whose drawable goes to hintText.
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star9Filled
                        viewModelStar9Filled = viewModel.getStar9Filled();
                    }
                if((dirtyFlags & 0xa001L) != 0) {
                    if(viewModelStar9Filled) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                    // read viewModel.star9Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star9FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(hintText.getContext(), viewModelStar9Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // When ratingVisible is false, errorText becomes INVISIBLE rather than GONE, so it
            // keeps its place in the layout.
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ratingVisible
                        viewModelRatingVisible = viewModel.getRatingVisible();
                    }
                if((dirtyFlags & 0x8005L) != 0) {
                    if(viewModelRatingVisible) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read viewModel.ratingVisible ? View.VISIBLE : View.INVISIBLE
                    viewModelRatingVisibleInvisible = viewModelRatingVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // Mask 0x8081 covers star3Filled, whose drawable goes to albumText.
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star3Filled
                        viewModelStar3Filled = viewModel.getStar3Filled();
                    }
                if((dirtyFlags & 0x8081L) != 0) {
                    if(viewModelStar3Filled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.star3Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star3FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(albumText.getContext(), viewModelStar3Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // favoriteClickable toggles elapsedText between VISIBLE and GONE, so when it is false
            // the view takes no space.
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favoriteClickable
                        viewModelFavoriteClickable = viewModel.getFavoriteClickable();
                    }
                if((dirtyFlags & 0x8009L) != 0) {
                    if(viewModelFavoriteClickable) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read viewModel.favoriteClickable ? View.VISIBLE : View.GONE
                    viewModelFavoriteClickableGone = viewModelFavoriteClickable ? View.VISIBLE : View.GONE;
            }
            // Mask 0x9001 covers star8Filled, whose drawable goes to statusText.
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star8Filled
                        viewModelStar8Filled = viewModel.getStar8Filled();
                    }
                if((dirtyFlags & 0x9001L) != 0) {
                    if(viewModelStar8Filled) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.star8Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star8FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusText.getContext(), viewModelStar8Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // Mask 0x8201 covers star5Filled, whose drawable goes to yearText.
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star5Filled
                        viewModelStar5Filled = viewModel.getStar5Filled();
                    }
                if((dirtyFlags & 0x8201L) != 0) {
                    if(viewModelStar5Filled) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.star5Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                    star5FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(yearText.getContext(), viewModelStar5Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
            // Mask 0xc001 covers star10Filled, whose drawable goes to rightButton.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.star10Filled
                        viewModelStar10Filled = viewModel.getStar10Filled();
                    }
                if((dirtyFlags & 0xc001L) != 0) {
                    if(viewModelStar10Filled) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read viewModel.star10Filled ? R.drawable.right_rating_selected : R.drawable.right_rating_unselected
                star10FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(rightButton.getContext(), viewModelStar10Filled ? R.drawable.right_rating_selected : R.drawable.right_rating_unselected);
            }
            // Mask 0x8041 covers star2Filled, whose drawable goes to artistText.
            if ((dirtyFlags & 0x8041L) != 0) {

                if (viewModel != null) {
                    // read viewModel.star2Filled
                    viewModelStar2Filled = viewModel.getStar2Filled();
                }
                if ((dirtyFlags & 0x8041L) != 0) {
                    if (viewModelStar2Filled) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModel.star2Filled ? R.drawable.rating_selected : R.drawable.rating_unselected
                star2FilledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(artistText.getContext(), viewModelStar2Filled ? R.drawable.rating_selected : R.drawable.rating_unselected);
            }
        }
        // Listeners are attached only in passes carrying 0x8000, which means after invalidateAll.
        // setViewModel and property changes never reach this block, and they need not, because
        // onItemClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.frameLayout.setOnClickListener(this.mClickCallback2);
            this.durationText.setOnClickListener(this.mClickCallback3);
            this.rightButton.setOnClickListener(this.mClickCallback12);
            this.artistText.setOnClickListener(this.mClickCallback4);
            this.albumText.setOnClickListener(this.mClickCallback5);
            this.genreText.setOnClickListener(this.mClickCallback6);
            this.yearText.setOnClickListener(this.mClickCallback7);
            this.ratingText.setOnClickListener(this.mClickCallback8);
            this.countText.setOnClickListener(this.mClickCallback9);
            this.statusText.setOnClickListener(this.mClickCallback10);
            this.hintText.setOnClickListener(this.mClickCallback11);
            this.errorText.setOnClickListener(this.mClickCallback1);
        }
        // Each write below uses the same mask as the block that computed its value. A write
        // therefore never stores an untouched default while the real value was skipped; a change
        // to one mask must be made on both sides.
        if ((dirtyFlags & 0x8009L) != 0) {

            this.elapsedText.setVisibility(viewModelFavoriteClickableGone);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            // ViewBindingAdapter.setBackground installs the drawable picked above as the view's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.durationText, star1FilledDrawable);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rightButton, star10FilledDrawable);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.artistText, star2FilledDrawable);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.albumText, star3FilledDrawable);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.genreText, star4FilledDrawable);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.yearText, star5FilledDrawable);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ratingText, star6FilledDrawable);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.countText, star7FilledDrawable);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, star8FilledDrawable);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hintText, star9FilledDrawable);
        }
        // Both visibilities are applied together from the one commentsVisible read, so the two
        // views cannot disagree after a pass.
        if ((dirtyFlags & 0x8003L) != 0) {

            this.timeLeftText.setVisibility(viewModelCommentsVisibleGone);
            this.timeRightText.setVisibility(viewModelCommentsVisibleInvisible);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            // Sets the comment on timeRightText. When there is no view model it passes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRightText, viewModelComment);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            // errorText also carries the id-1 click listener, so it resets the rating whenever it
            // is VISIBLE and tapped.
            this.errorText.setVisibility(viewModelRatingVisibleInvisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is pending, including the lone 0x8000 set by invalidateAll,
            // until executeBindings zeroes the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending property bits. No update is lost, because 0x8000
            // alone satisfies every mask in executeBindings.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is observed. Any other
        // local id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((RatingViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(RatingViewModel ViewModel) {
        // Registers the new model under local id 0, the id onFieldChange switches on, so its
        // property changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 lies in every property mask, so a new model redraws all its views. It does
            // not reattach click listeners, since that needs 0x8000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(468);
        // Schedules executeBindings for later instead of updating views inside this call.
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int positionalId, View view) {
        RatingViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // Ids 1 and 2 call resetRating (errorText) and submitRating (frameLayout). Ids 3 to 12
        // select a rating equal to the id minus 2. For example, a tap on yearText goes through
        // mClickCallback7 into case 7 and calls onRatingSelected(5). An id outside 1 to 12 does
        // nothing.
        switch(positionalId) {
            case 1: {
                // Re-reads the field at click time, so a tap before setViewModel, or after it was
                // given null, is ignored.
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.resetRating();
                }

                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.submitRating();
                }

                break;
            }
            case 3: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // durationText, with id 3, selects the lowest rating, 1.
                    viewModel.onRatingSelected(1);
                }

                break;
            }
            case 4: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(2);
                }

                break;
            }
            case 5: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(3);
                }

                break;
            }
            case 6: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // genreText, with id 6, selects rating 4, matching the star4Filled background
                    // it shows.
                    viewModel.onRatingSelected(4);
                }

                break;
            }
            case 7: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(5);
                }

                break;
            }
            case 8: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(6);
                }

                break;
            }
            case 9: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(7);
                }

                break;
            }
            case 10: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(8);
                }

                break;
            }
            case 11: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingSelected(9);
                }

                break;
            }
            case 12: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // rightButton, with id 12, selects the highest rating, 10, matching the
                    // star10Filled background on the same view.
                    viewModel.onRatingSelected(10);
                }

                break;
            }
        }
    }
}
