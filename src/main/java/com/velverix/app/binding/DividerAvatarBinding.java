/*
 * Binds a profile summary row (avatar, name, subtitle, info text and a follow-style action button)
 * to a ProfileSummaryViewModel. setUser registers the view model as observed slot 0, and its
 * property changes come back through onFieldChange, which sets one dirty bit per property.
 * executeBindings snapshots and clears the bits under the lock, calls only the getters whose masks
 * match, and pushes the values into the views. Bit 256 is set only by invalidateAll and marks a
 * full rebind, which also attaches the click listener routed to onItemClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.ProfileSummaryViewModel;

import app.model.user.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class DividerAvatarBinding extends ProfileHeaderBinding9 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The divider is found by id into slot 6 of the seven-slot array; slots 0 to 5 hold the
        // root and the bound views.
        sparseIntArray.put(R.id.divider_view, 6);
    }

    public DividerAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds)
        );
    }

    private DividerAvatarBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        super(
                dataBindingComponent, view, 1, (ConstraintLayout) objArr[0], (View) objArr[6], (CircleImageView) objArr[1],
                (AppCompatImageView) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[2],
                (AppCompatTextView) objArr[3]
        );
        // This all-bits value is replaced by invalidateAll at the end of the constructor, which
        // leaves only the full-rebind bit 256.
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        avatarImage.setTag(null);
        actionButton.setTag(null);
        infoText.setTag(null);
        nameText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        // Id 1 is the only callback; onItemClick ignores the id and always calls selectAthlete.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    // Maps a changed property id of the view model to its dirty-flag bit.
    private boolean onChangeUserFlags(ProfileSummaryViewModel videoSummaryViewModel, int fieldId) {
        // Id 0 (the whole view model) takes bit 1 and the seven listed properties take bits 2 to
        // 128. Bit 256 stays free for invalidateAll, and any other id returns false so the change
        // is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 373) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 903) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 221) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 887) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 885) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId != 876) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        String name;
        String imageUrl;
        String followersText;
        String videoText;
        boolean followed = false;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets new bits, and those stay pending for the next pass.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileSummaryViewModel videoSummaryViewModel = viewModel;
        // 511 is every bit from 1 to 256; if none is set, no getter runs and all values stay null.
        if ((511 & flags) != 0) {
            // 259 is 256|2|1, so the image URL is re-read on a full rebind, a new view model, or a
            // change to property 280. A null view model yields null, which is still passed to
            // loadImage below.
            if ((259 & flags) == 0 || videoSummaryViewModel == null) {
                imageUrl = null;
            } else {
                imageUrl = videoSummaryViewModel.getImageUrl();
            }
            if ((261 & flags) == 0 || videoSummaryViewModel == null) {
                name = null;
            } else {
                name = videoSummaryViewModel.getName();
            }
            if ((273 & flags) == 0 || videoSummaryViewModel == null) {
                followersText = null;
            } else {
                followersText = videoSummaryViewModel.getFollowersText();
            }
            // 481 is 256|128|64|32|1, so a change to property 887, 885 or 876 recomputes the
            // follow state. A null view model, profile or followed value unboxes to false.
            if ((481 & flags) != 0) {
                User user;
                if (videoSummaryViewModel != null) {
                    user = videoSummaryViewModel.getProfile();
                } else {
                    user = null;
                }
                followed = ViewDataBinding.safeUnbox(user != null ? user.getFollowed() : null);
                if ((481 & flags) != 0) {
                    if (followed) {
                        // Bits 1024 and 512 exist only in this local copy. They choose which icon
                        // getter runs below: the minus icon when followed, the plus icon
                        // otherwise.
                        flags |= 1024;
                    } else {
                        flags |= 512;
                    }
                }
            }
            if ((265 & flags) == 0 || videoSummaryViewModel == null) {
                videoText = null;
            } else {
                videoText = videoSummaryViewModel.getVideoText();
            }
        } else {
            name = null;
            imageUrl = null;
            followersText = null;
            videoText = null;
        }
        Drawable inactiveBackground = ((flags & 512) == 0 || videoSummaryViewModel == null) ? null : videoSummaryViewModel.getPlusIcon();
        Drawable activeBackground = ((flags & 1024) == 0 || videoSummaryViewModel == null) ? null : videoSummaryViewModel.getMinusIcon();
        // A followed profile gets the minus icon as its background, an unfollowed one the plus
        // icon. When the 481 bits are clear the background is not touched, so this null is never
        // applied.
        Drawable drawable = (flags & 481) != 0 ? followed ? activeBackground : inactiveBackground : null;
        if ((flags & 259) != 0) {
            ProfileSummaryViewModel.loadImage(avatarImage, imageUrl);
        }
        // Only a full rebind attaches the listener; property changes keep the existing one.
        if ((flags & 256) != 0) {
            actionButton.setOnClickListener(mCallback1);
        }
        if ((flags & 481) != 0) {
            ViewBindingAdapter.setBackground(actionButton, drawable);
        }
        if ((flags & 273) != 0) {
            TextViewBindingAdapter.setText(infoText, followersText);
        }
        if ((flags & 261) != 0) {
            TextViewBindingAdapter.setText(nameText, name);
        }
        if ((flags & 265) != 0) {
            TextViewBindingAdapter.setText(subtitleText, videoText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUserFlags((ProfileSummaryViewModel) object, fieldId);
    }

    public void setUser(@Nullable ProfileSummaryViewModel profileSummaryViewModel) {
        // Registering in slot 0 is what routes this view model's property changes to
        // onFieldChange, which accepts only that slot.
        updateRegistration(0, profileSummaryViewModel);
        this.viewModel = profileSummaryViewModel;
        synchronized (this) {
            // Bit 1 is part of every text, image and background mask, so a new or null view model
            // refreshes all of them on the next executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View item) {
        ProfileSummaryViewModel item2 = this.viewModel;
        if ((item2 != null) && item2 != null) {
            item2.selectAthlete();
        }
    }
}
