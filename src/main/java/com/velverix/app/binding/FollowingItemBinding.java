/*
 * Binds one FollowingItemViewModel to a card row of two circular avatars, an icon, a badge and two
 * text views. setViewModel observes the model as slot 0, so its property changes come back through
 * onFieldChange and onFieldChanged, which turn each property id into one bit of mDirtyFlags.
 * requestRebind then leads to executeBindings, which takes and clears those bits and refreshes
 * only the views whose masks they hit. The isFirst flag swaps which avatar is shown and toggles
 * the badge, while the other properties feed image loaders and text.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.feed.items.ThumbnailViewModel;
import com.velverix.app.leaderboard.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowingItemBinding extends AvatarCardBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so hasPendingBindings reports true even before invalidateAll runs;
     * bits 0x1 to 0x20 stand for the model and its five properties, and 0x40 for a full rebind.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;

        // Maps view ids to slots in the array that mapBindings fills; slot 7 becomes the CardView
        // and slot 8 the inner ConstraintLayout passed to the super constructor.
        sViewsWithIds.put(R.id.constraint_following, 7);
        sViewsWithIds.put(R.id.cl_profile, 8);
    }


    public FollowingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the array size, one slot per view index 0 to 8, with slot 0 as the root
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FollowingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[8]
                , (CardView) bindings[7]
                , (CircleImageView) bindings[4]
                , (CircleImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[6]
        );
        // These fields are assigned by the super constructor, so their tags can only be cleared
        // after it returns.
        this.container.setTag(null);
        this.avatar1.setTag(null);
        this.avatar2.setTag(null);
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.nameText.setTag(null);
        this.subText.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 so the first executeBindings pass reads every property, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone matches every mask in executeBindings
            // (0x43, 0x45, 0x49, 0x51, 0x61), so no other bit is needed.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FollowingItemViewModel ViewModel) {
        // Slot 0 ties the model's property callbacks to onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every property mask, so swapping the model rereads all five properties
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(343);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so any other localFieldId returns false and marks
                // nothing.
                return onFieldChanged((FollowingItemViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId is a data binding property id; 0 means all properties
    private boolean onFieldChanged(FollowingItemViewModel object, int fieldId) {
        // Each id maps to one bit, judged by the masks in executeBindings: 830 imageUrl, 160
        // subtitle, 445 badgeUrl, 213 isFirst, 373 name. Unknown ids return false and leave the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 830) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 160) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 445) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a property change that arrives while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityAvatar2 = 0;
        java.lang.String subtitle = null;
        java.lang.String name = null;
        java.lang.Boolean pIsFirst = null;
        int visibilityAvatar = 0;
        java.lang.String imageUrl = null;
        java.lang.String badgeUrl = null;
        FollowingItemViewModel viewModel = this.viewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxPIsFirst = false;
        int visibilityBadge = 0;

        // 0x7f covers bit 0x40 and all six model bits; with none set nothing is read, and every
        // view block below is skipped too.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change to id 213 sets 0x10, and 0x10 & 0x51 is nonzero, so isFirst is
            // reread, while the text and image blocks, whose masks lack 0x10, stay untouched.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFirst
                    pIsFirst = viewModel.getIsFirst();
                }
                // safeUnbox turns a null Boolean, whether from a null model or a null property,
                // into false.
                androidDatabindingViewDataBindingSafeUnboxPIsFirst = ViewDataBinding.safeUnbox(pIsFirst);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxPIsFirst) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // isFirst true hides avatar1 and shows avatar2 and the badge; false, including the
                // null case, does the reverse.
                visibilityAvatar = androidDatabindingViewDataBindingSafeUnboxPIsFirst ? View.GONE : View.VISIBLE;
                visibilityAvatar2 = androidDatabindingViewDataBindingSafeUnboxPIsFirst ? View.VISIBLE : View.GONE;
                visibilityBadge = androidDatabindingViewDataBindingSafeUnboxPIsFirst ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    name = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.badgeUrl
                    badgeUrl = viewModel.getBadgeUrl();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                }
            }
        }
        // Both avatars get badgeUrl, so whichever one isFirst leaves visible already holds the
        // image.
        if ((dirtyFlags & 0x49L) != 0) {
            com.velverix.app.feed.items.FollowingItemViewModel.bindAvatar(this.avatar1, badgeUrl);
            com.velverix.app.feed.items.FollowingItemViewModel.bindAvatar(this.avatar2, badgeUrl);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.avatar1.setVisibility(visibilityAvatar);
            this.avatar2.setVisibility(visibilityAvatar2);
            this.badge.setVisibility(visibilityBadge);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // With a null model, imageUrl stays null and is still passed on to bindThumbnail.
            ThumbnailViewModel.bindThumbnail(this.icon, imageUrl);
        }
        // Each text view is set only when its own property bit, 0x1 or 0x40 is set; with a null
        // model both receive null text.
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, subtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.subText, name);
        }
    }
}
