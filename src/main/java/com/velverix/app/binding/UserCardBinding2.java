/*
 * Binds a user row to a ProfileSummaryViewModel. It sets a background colour from the following
 * state, the avatar, name, follower and video texts, and a follow button whose drawable depends on
 * the bound User's followed flag. Field id 0 and eight other model field ids each set a bit from
 * 0x1 to 0x80, and invalidateAll sets 0x100. executeBindings refreshes only the views whose masks
 * meet those bits. Two more bits, 0x800 and 0x1000, exist only in the local copy during a pass and
 * pick which drawable is fetched.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.ProfileSummaryViewModel;

import app.model.user.User;

public class UserCardBinding2 extends UserRowBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final View.OnClickListener clickListener;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.divider_view, 6);
    }

    public UserCardBinding2(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 to 5 are the root and the bound views, and 6 is the divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private UserCardBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (ConstraintLayout) array[0], (View) array[6], (CircleImageView) array[1], (AppCompatImageView) array[5], (AppCompatTextView) array[4], (AppCompatTextView) array[2], (AppCompatTextView) array[3]);
        // -1 is overwritten by invalidateAll with 0x100, which every mask includes, so the first
        // pass fills every view and sets the listener.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.followButton.setTag(null);
        this.followersText.setTag(null);
        this.nameText.setTag(null);
        this.videoText.setTag(null);
        setRootTag(view);
        // Source id 1 is ignored by onItemClick, as the follow button is the only clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelField(final ProfileSummaryViewModel profileSummaryViewModel, final int fieldId) {
        // Bits by field id: 0 gives 0x1, 280 0x2, 373 0x4, 903 0x8, 221 0x10, 887 0x20, 885 0x40,
        // and 876 0x80; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (fieldId == 280) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 373) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 903) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 221) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        if (fieldId == 887) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        if (fieldId == 885) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 876) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so a change during this pass sets a fresh bit for
            // the next pass.
            this.mDirtyFlags = 0L;
        }
        final ProfileSummaryViewModel viewModel = this.viewModel;
        boolean followed = false;
        int backgroundColor;
        String imageUrl;
        String name;
        String followers;
        String videos;
        // 0x1FF spans the nine stored bits; with none set, every value keeps its default and every
        // guarded setter below is skipped.
        if ((0x1FFL & mDirtyFlags) != 0x0L) {
            // Only 0x1 or 0x100 recolours the background: true from isFollowing gives headerGrey,
            // while false or a null model gives backgroundGrey.
            if ((mDirtyFlags & 0x101L) != 0x0L) {
                boolean highlighted = false;
                if (viewModel != null) {
                    highlighted = viewModel.isFollowing();
                }
                mDirtyFlags |= highlighted ? 1024L : 512L;
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, highlighted ? R.color.headerGrey : R.color.backgroundGrey);
            } else {
                backgroundColor = 0;
            }
            imageUrl = (mDirtyFlags & 0x103L) != 0x0L && viewModel != null ? viewModel.getImageUrl() : null;
            name = (mDirtyFlags & 0x105L) != 0x0L && viewModel != null ? viewModel.getName() : null;
            if ((mDirtyFlags & 0x111L) != 0x0L && viewModel != null) {
                followers = viewModel.getFollowersText();
            } else {
                followers = null;
            }
            // Bits 0x20, 0x40 and 0x80 (field ids 887, 885 and 876), along with 0x1 and 0x100,
            // re-evaluate the follow button drawable.
            if ((mDirtyFlags & 0x1E1L) != 0x0L) {
                User user;
                if (viewModel != null) {
                    user = viewModel.getProfile();
                } else {
                    user = null;
                }
                // A null model, user or flag all give false, so the follow drawable is
                // shown.
                followed = ViewDataBinding.safeUnbox(user != null ? user.getFollowed() : null);
                // marks which of the two button drawables has to be read below
                if (followed) {
                    mDirtyFlags |= 0x1000L;
                } else {
                    mDirtyFlags |= 0x800L;
                }
            }
            if ((mDirtyFlags & 0x109L) != 0x0L && viewModel != null) {
                videos = viewModel.getVideoText();
            } else {
                videos = null;
            }
        } else {
            backgroundColor = 0;
            imageUrl = null;
            name = null;
            followers = null;
            videos = null;
        }
        // 0x800 and 0x1000 lie outside 0x1FF, so they come only from the branch above, which sets
        // exactly one, and only one of getPlusIcon and getMinusIcon is called. Example: followed
        // true sets 0x1000, so getMinusIcon supplies the drawable.
        final Drawable followDrawable = (mDirtyFlags & 0x800L) != 0x0L && viewModel != null ? viewModel.getPlusIcon() : null;
        final Drawable followingDrawable = (mDirtyFlags & 0x1000L) != 0x0L && viewModel != null ? viewModel.getMinusIcon() : null;
        final long followStateFlags = 0x1E1L & mDirtyFlags;
        // With no 0x1E1 bit the drawable stays null, but the same test skips its setter below.
        final Drawable buttonDrawable = followStateFlags != 0x0L ? (followed ? followingDrawable : followDrawable) : null;
        if ((mDirtyFlags & 0x101L) != 0x0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((mDirtyFlags & 0x103L) != 0x0L) {
            ProfileSummaryViewModel.loadImage(this.avatarImage, imageUrl);
        }
        // 0x100 comes only from invalidateAll, so the listener is set once per full rebind; field
        // bits never reach this test.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            this.followButton.setOnClickListener(this.clickListener);
        }
        if (followStateFlags != 0x0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.followButton, buttonDrawable);
        }
        if ((mDirtyFlags & 0x111L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, followers);
        }
        if ((mDirtyFlags & 0x105L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((mDirtyFlags & 0x109L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoText, videos);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x100, which every mask includes, so the next pass redoes
            // every view and the listener.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return localFieldId == 0 && this.onChangeViewModelField((ProfileSummaryViewModel) object, fieldId);
    }

    @Override
    public void setUserRow(final ProfileSummaryViewModel viewModel) {
        // Slot 0 registration routes this model's change events to onFieldChange with localFieldId
        // 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Fires a property change for id 22 on this binding, then requests a rebind for the 0x1
        // bit set above.
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        // Every click goes to selectAthlete. With no model bound the click is ignored.
        final ProfileSummaryViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.selectAthlete();
        }
    }
}
