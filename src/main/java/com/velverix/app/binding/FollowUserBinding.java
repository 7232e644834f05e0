/*
 * Binds a user card layout to a ChannelVideoViewModel. It fills texts, a thumbnail, an avatar, an
 * action label's visibility, and a follow button's text, colour and visibility. Each of ten model
 * field ids sets its own bit in mDirtyFlags through onChangeViewModelField, setDetailCard sets 0x1
 * and invalidateAll sets 0x400. executeBindings then refreshes only the views whose mask shares a
 * bit with its snapshot. Four PositionClickListener instances with source ids 1 to 4 route taps
 * into onItemClick, which calls openOwnerProfile, openVideo or toggleFollow on whichever model is
 * bound at that moment.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.ChannelVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowUserBinding extends DetailCardBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final AppCompatTextView rankText;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener followClickListener;
    private final View.OnClickListener unfollowClickListener;
    private final View.OnClickListener profileClickListener;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_rank, 10);
    }

    public FollowUserBinding(final DataBindingComponent bindingComponent, final View view) {
        // Eleven slots: 0 to 9 are views the layout binds, and 10 is the view with id tv_rank.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, FollowUserBinding.sIncludes, FollowUserBinding.sViewsWithIds));
    }

    private FollowUserBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 1, (AppCompatButton) array[7], (ConstraintLayout) array[0], (CardView) array[2], (AppCompatImageView) array[3], (CircleImageView) array[6], (AppCompatTextView) array[9], (AppCompatTextView) array[1], (AppCompatTextView) array[8], (ConstraintLayout) array[10], (AppCompatTextView) array[4]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.avatarImage.setTag(null);
        (this.rankText = (AppCompatTextView) array[5]).setTag(null);
        this.nameText.setTag(null);
        this.actionText.setTag(null);
        this.userNameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(view);
        // Source ids tie each listener to a case in onItemClick: 4 and 2 open the video, 3 toggles
        // follow, and 1 opens the owner profile.
        this.rootClickListener = new PositionClickListener(this, 4);
        this.followClickListener = new PositionClickListener(this, 2);
        this.unfollowClickListener = new PositionClickListener(this, 3);
        this.profileClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelField(final ChannelVideoViewModel channelVideoViewModel, final int fieldId) {
        // Returns true for the ten field ids handled here, which requests a rebind; any other id
        // returns false and the change is dropped.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        // Each field id sets one bit from 0x2 up to 0x200, and executeBindings pairs each bit with
        // one view. For example, 148 sets 0x2, which only the 0x403 action-visibility mask
        // contains.
        if (fieldId == 148) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 913) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 936) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        if (fieldId == 461) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        if (fieldId == 443) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        if (fieldId == 405) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 864) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        if (fieldId == BR.userName) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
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
            // Snapshot and clear under the lock, so bits set during this pass trigger a later pass
            // instead of being wiped.
            this.mDirtyFlags = 0L;
        }
        final ChannelVideoViewModel viewModel = this.viewModel;
        int buttonVisibility = 0;
        int buttonTextColor;
        String buttonText;
        int actionVisibility;
        String description;
        String rank;
        String name;
        String userImageUrl;
        String userName;
        String thumbnailUrl;
        // 0x7FF covers all eleven bits that can be stored; if none is set, every value keeps its
        // default and every guarded setter below is skipped.
        if ((0x7FFL & mDirtyFlags) != 0x0L) {
            // Example: a change of field id 936 leaves 0x8 in the snapshot; 0x409 & 0x8 is
            // non-zero, so the description is re-read, while masks such as 0x411 miss it and leave
            // their views alone.
            description = (mDirtyFlags & 0x409L) != 0x0L && viewModel != null ? viewModel.getDescription() : null;
            if ((mDirtyFlags & 0x481L) != 0x0L) {
                boolean following = false;
                // With no model bound, following stays false, so the button gets whiteOne and
                // follow_label; true gives positiveGreen and following_label.
                if (viewModel != null) {
                    following = viewModel.isFollowing();
                }
                long followFlags;
                if (following) {
                    mDirtyFlags |= 0x4000L;
                    followFlags = 262144L;
                }
                else {
                    mDirtyFlags |= 0x2000L;
                    followFlags = 131072L;
                }
                mDirtyFlags |= followFlags;
                buttonTextColor = following ? ViewDataBinding.getColorFromResource(this.button, R.color.positiveGreen)
                        : ViewDataBinding.getColorFromResource(this.button, R.color.whiteOne);
                buttonText = this.button.getResources().getString(following ? R.string.following_label : R.string.follow_label);
            } else {
                buttonTextColor = 0;
                buttonText = null;
            }
            if ((mDirtyFlags & 0x403L) != 0x0L) {
                boolean actionShown = false;
                if (viewModel != null) {
                    actionShown = viewModel.isFirst();
                }
                // isFirst true shows the action label; false or a null model hides it with GONE,
                // so it takes no layout space.
                mDirtyFlags |= actionShown ? 4096L : 2048L;
                actionVisibility = actionShown ? View.VISIBLE : View.GONE;
            } else {
                actionVisibility = 0;
            }
            rank = (mDirtyFlags & 0x411L) != 0x0L && viewModel != null ? viewModel.getPosition() : null;
            name = (mDirtyFlags & 0x601L) != 0x0L && viewModel != null ? viewModel.getAverageLabel() : null;
            userImageUrl = (mDirtyFlags & 0x421L) != 0x0L && viewModel != null ? viewModel.getImageUrl() : null;
            userName = (mDirtyFlags & 0x501L) != 0x0L && viewModel != null ? viewModel.getUserName() : null;
            if ((mDirtyFlags & 0x441L) != 0x0L) {
                // safeUnbox turns a null Boolean or a missing model into false, which leaves the
                // button VISIBLE (0); true makes it INVISIBLE, so it keeps its space in the
                // layout.
                final boolean followButtonHidden = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getFollowed() : null);
                mDirtyFlags |= followButtonHidden ? 65536L : 32768L;
                if (followButtonHidden) {
                    buttonVisibility = View.INVISIBLE;
                }
            }
            thumbnailUrl = (mDirtyFlags & 0x405L) != 0x0L && viewModel != null ? viewModel.getThumbnailUrl() : null;
        } else {
            buttonVisibility = 0;
            buttonTextColor = 0;
            actionVisibility = 0;
            thumbnailUrl = null;
            buttonText = null;
            userImageUrl = null;
            rank = null;
            name = null;
            userName = null;
            description = null;
        }
        // Every setter below uses the same mask that computed its value, and each mask lies within
        // 0x7FF, so no view ever receives the else-branch defaults.
        if ((mDirtyFlags & 0x441L) != 0x0L) {
            this.button.setVisibility(buttonVisibility);
        }
        // 0x400 is only set by invalidateAll, so listeners are attached once per full rebind
        if ((mDirtyFlags & 0x400L) != 0x0L) {
            // The button routes to toggleFollow (id 3), the card to openOwnerProfile (id 1), and
            // the avatar and the user name text to openVideo (ids 4 and 2).
            this.button.setOnClickListener(this.unfollowClickListener);
            this.cardView.setOnClickListener(this.profileClickListener);
            this.avatarImage.setOnClickListener(this.followClickListener);
            this.userNameText.setOnClickListener(this.rootClickListener);
        }
        if ((mDirtyFlags & 0x481L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonText);
            this.button.setTextColor(buttonTextColor);
        }
        if ((mDirtyFlags & 0x405L) != 0x0L) {
            ChannelVideoViewModel.bindImage(this.thumbnailImage, thumbnailUrl);
        }
        if ((mDirtyFlags & 0x421L) != 0x0L) {
            ChannelVideoViewModel.bindUserImage(this.avatarImage, userImageUrl);
        }
        if ((mDirtyFlags & 0x411L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, rank);
        }
        if ((mDirtyFlags & 0x601L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((mDirtyFlags & 0x403L) != 0x0L) {
            this.actionText.setVisibility(actionVisibility);
        }
        if ((mDirtyFlags & 0x501L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userName);
        }
        if ((mDirtyFlags & 0x409L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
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
            // Replaces rather than ORs, dropping pending field bits; 0x400 is in every mask, so
            // the next pass refreshes every view anyway.
            this.mDirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return localFieldId == 0 && this.onChangeViewModelField((ChannelVideoViewModel) object, fieldId);
    }

    @Override
    public void setDetailCard(final ChannelVideoViewModel viewModel) {
        // Slot 0 registration makes the model's change events arrive at onFieldChange with
        // localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Fires a property change for id 945 on this binding, then requests a rebind for the 0x1
        // bit set above.
        this.notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        final ChannelVideoViewModel viewModel = this.viewModel;
        // viewModel is read when the tap happens, so a click reaches the model bound now; with
        // none bound, no case does anything.
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.openOwnerProfile();
                }
                break;
            case 2:
            case 4:
                if (viewModel != null) {
                    viewModel.openVideo();
                }
                break;
            case 3:
                if (viewModel != null) {
                    viewModel.toggleFollow();
                }
                break;
            default:
                break;
        }
    }
}
