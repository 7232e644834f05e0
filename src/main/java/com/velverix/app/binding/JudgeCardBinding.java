/*
 * Binds a ChallengeVideoViewModel to a card with a badge image and a circular avatar loaded from
 * URLs, a name text and a caption text. Boolean flags on the model set whether a content block, an
 * icon block, a title, a frame and a logo are visible. The model is registered as field 0, and
 * each property change reported through onFieldChange sets one bit in mDirtyFlags. executeBindings
 * reads and clears those bits, recomputes only the values whose mask matches, then writes each
 * view under the same mask. Every mask includes 0x1 (model replaced or fully changed) and 0x200
 * (full invalidation).
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.adapter.ChallengeVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class JudgeCardBinding extends AvatarCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout iconLayout;
    /**
     * Bits 0x1 through 0x100 stand, in order, for the model itself and the fields with ids 705,
     * 913, 784, 31, 642, 318, 443 and 605. Bit 0x200 means a full invalidation. The starting value
     * of -1 sets every bit until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.cardView, 10);
        sViewsWithIds.put(com.velverix.app.R.id.judge_icon, 11);
    }

    public JudgeCardBinding(DataBindingComponent bindingComponent, View root) {
        // The array has twelve slots. Slots 10 and 11 are located through sViewsWithIds and the
        // rest through binding tags. Slot 0 is the root, 5 the content layout and 7 the icon
        // layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private JudgeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[10]
                , (AppCompatImageView) bindings[2]
                , (CircleImageView) bindings[8]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[1]
                , (ImageView) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // Each tagged view's tag is reset to null once mapBindings has located it.
        this.badgeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[5];
        this.contentLayout.setTag(null);
        this.iconLayout = (ConstraintLayout) bindings[7];
        this.iconLayout.setTag(null);
        this.frameImage.setTag(null);
        this.logoImage.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                    // Only the full-invalidation bit is set, and since every mask in
                    // executeBindings contains 0x200, every view is rewritten on the next pass.
                    mDirtyFlags = 0x200L;
            }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                            return true;
                    }
            }
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChallengeVideoViewModel) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChallengeVideoViewModel ViewModel, int fieldId) {
        // Field id 0 means any property may have changed and maps to 0x1, which every mask also
        // contains. An id not listed returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 705) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 913) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 784) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 642) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 318) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 443) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 605) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChallengeVideoViewModel ViewModel) {
        // The observer registration moves to the new model, or is dropped on null, before the
        // model is stored, so later changes arrive through onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own observers that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a change reported while views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeVideoViewModel ViewModel = mViewModel;
        int contentVisibility = 0;
        int logoVisibility;
        java.lang.String avatarUrlString;
        java.lang.String badgeUrlString;
        java.lang.String captionString;
        int frameVisibility;
        int iconVisibility;
        int titleVisibility;
        java.lang.String nameString;

        // Mask 0x3ff is the union of all ten stored bits. When none of them is set, every value
        // falls back to null or 0 in the else branch.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // Example: dirty bits 0x100 match mask 0x301, so the logo flag is re-read. A null
                // model or a null getIsFeatured result unboxes to false, and the logo becomes
                // GONE.
                boolean logoVisible = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getIsFeatured() : null);
                if ((dirtyFlags & 0x301L) != 0) {
                    if (logoVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                logoVisibility = logoVisible ? View.VISIBLE : View.GONE;
            } else {
                logoVisibility = 0;
            }
            // With bit 0x4 set, the badge URL is read. When the mask misses, the null here goes
            // unused, because the write below tests the same mask.
            badgeUrlString = (dirtyFlags & 0x205L) != 0 && ViewModel != null ? ViewModel.getImageUrl() : null;
            captionString = (dirtyFlags & 0x211L) != 0 && ViewModel != null ? ViewModel.getTitle() : null;
            if ((dirtyFlags & 0x203L) != 0) {
                // Frame visibility follows getAwaitingJudgeRating, and a null model or a null
                // result hides the frame.
                boolean frameVisible = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getAwaitingJudgeRating() : null);
                if ((dirtyFlags & 0x203L) != 0) {
                    if (frameVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                frameVisibility = frameVisible ? View.VISIBLE : View.GONE;
            } else {
                frameVisibility = 0;
            }
            if ((dirtyFlags & 0x209L) != 0) {
                // One flag drives three views: when a subtitle exists the title shows and the icon
                // block and caption hide, and when it doesn't the reverse holds. A null flag
                // counts as false.
                boolean titleVisible = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getHasSubtitle() : null);
                if ((dirtyFlags & 0x209L) != 0) {
                    if (titleVisible) {
                            dirtyFlags |= 0x800L | 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L | 0x10000L;
                    }
                }
                // the title replaces the icon and the caption
                iconVisibility = titleVisible ? View.GONE : View.VISIBLE;
                titleVisibility = titleVisible ? View.VISIBLE : View.GONE;
            } else {
                iconVisibility = 0;
                titleVisibility = 0;
            }
            nameString = (dirtyFlags & 0x241L) != 0 && ViewModel != null ? ViewModel.getSubtitle() : null;
            if ((dirtyFlags & 0x221L) != 0) {
                // contentVisibility keeps its initial 0, which is VISIBLE, unless getIsSponsored
                // is false or null, which gives GONE.
                boolean contentVisible = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getIsSponsored() : null);
                if ((dirtyFlags & 0x221L) != 0) {
                    if (contentVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if (!contentVisible) {
                    contentVisibility = View.GONE;
                }
            }
            // The avatar URL is re-read under mask 0x281, that is, for the field with id 443, the
            // model bit or a full invalidation.
            avatarUrlString = (dirtyFlags & 0x281L) != 0 && ViewModel != null ? ViewModel.getProfileImageUrl() : null;
        } else {
            badgeUrlString = null;
            avatarUrlString = null;
            nameString = null;
            captionString = null;
            contentVisibility = 0;
            iconVisibility = 0;
            titleVisibility = 0;
            frameVisibility = 0;
            logoVisibility = 0;
        }

        // Each write below repeats the mask used to compute its value, so a view is touched only
        // when one of its inputs, or the model itself, changed.
        if ((dirtyFlags & 0x205L) != 0) {
            ChallengeVideoViewModel.bindImage(this.badgeImage, badgeUrlString);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            ChallengeVideoViewModel.bindCircleImage(this.avatarImage, avatarUrlString);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.iconLayout.setVisibility(iconVisibility);
            this.titleText.setVisibility(titleVisibility);
            // The caption uses the icon block's visibility, so it hides whenever the title shows.
            this.captionText.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.frameImage.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.logoImage.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // The name text shows getSubtitle. A null model gives null text.
            TextViewBindingAdapter.setText(this.nameText, nameString);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionString);
        }
    }

}
