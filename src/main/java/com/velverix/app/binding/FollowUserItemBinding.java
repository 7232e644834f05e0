/*
 * Binds a PeopleItemViewModel to a person row: a follow button whose label and colour depend on
 * the follow state, a square icon image and a round avatar of which only one is visible, and three
 * text views. It also routes taps from four views back to the view model. Each property change
 * sets one dirty bit. executeBindings uses masks so each view is rewritten only when its own
 * property changed, the whole view model changed (bit 0x1) or everything was invalidated (bit
 * 0x80). onItemClick tells the four PositionClickListener ids 1 to 4 apart.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.items.PeopleItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowUserItemBinding extends FollowItemBinding2 implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_container, 7);
    }

    @Nullable
    private final android.view.View.OnClickListener followersClickListener;
    @Nullable
    private final android.view.View.OnClickListener unfollowClickListener;
    @Nullable
    private final android.view.View.OnClickListener profileClickListener;
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;

    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public FollowUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root layout, 1 to 6 are the bound views and 7 is image_container,
        // which is only referenced.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FollowUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (CircleImageView) bindings[1]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        this.followButton.setTag(null);
        this.iconImage.setTag(null);
        this.avatarImage.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Each id picks a branch of onItemClick: 1 for avatarImage, 2 for iconImage, 3 for
        // subtitleText and 4 for followButton, as attached in executeBindings.
        followersClickListener = new PositionClickListener(this, 2);
        unfollowClickListener = new PositionClickListener(this, 4);
        profileClickListener = new PositionClickListener(this, 3);
        avatarClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PeopleItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit map for the view model slot: 0x1 is the whole object, 0x2 field 53, 0x4 field 443, 0x8
     * field 373, 0x10 field 944, 0x20 field 224 and 0x40 field 226. In executeBindings, 0x2 drives
     * image visibility, 0x4 the image URL, 0x8 subtitleText, 0x10 countText, 0x20 nameText and
     * 0x40 the follow button.
     */
    private boolean onChangeViewModel(PeopleItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 443) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 373) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 944) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 224) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 226) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PeopleItemViewModel ViewModel = viewModel;
        Boolean viewModelSquareImage = null;
        java.lang.String followButtonText;
        java.lang.String viewsText;
        int followButtonTextColor;
        int avatarImageVisibility;
        java.lang.String imageUrl;
        java.lang.String viewModelTotalFollowers;
        java.lang.String username;
        int iconImageVisibility;

        // Mask 0xff covers bits 0x1 through 0x80, so this block is skipped only when nothing at
        // all is pending.
        if ((dirtyFlags & 0xffL) != 0) {
            long followFlags = dirtyFlags & 0xc1L;
            if (followFlags != 0) {
                boolean isFollowed;
                if (ViewModel != null) {
                    isFollowed = ViewModel.isFollowed();
                } else {
                    isFollowed = false;
                }
                if (followFlags != 0) {
                    if (isFollowed) {
                        dirtyFlags = dirtyFlags | 0x200L | 0x2000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100L | 0x1000L;
                    }
                }
                // Example: isFollowed true gives the following_label string in positiveGreen, and
                // false gives follow_label in whiteOne. With no view model the row shows the
                // not-followed state.
                followButtonText = followButton.getResources()
                        .getString(isFollowed ? R.string.following_label : R.string.follow_label);
                followButtonTextColor = ViewDataBinding.getColorFromResource(followButton, isFollowed ? R.color.positiveGreen : R.color.whiteOne);
            } else {
                followButtonText = null;
                followButtonTextColor = 0;
            }
            // Each value is read only when its mask is hit and a view model exists; otherwise it
            // is null. Example: a change of field 224 alone sets 0x20, so only getFollowersText is
            // called and only nameText is rewritten. The other nulls are never applied because
            // their masks miss.
            viewsText = (dirtyFlags & 0xa1L) != 0 && ViewModel != null ? ViewModel.getFollowersText() : null;
            imageUrl = (dirtyFlags & 0x85L) != 0 && ViewModel != null ? ViewModel.getImageUrl() : null;
            viewModelTotalFollowers = (dirtyFlags & 0x91L) != 0 && ViewModel != null ? ViewModel.getVideosText() : null;
            username = (dirtyFlags & 0x89L) != 0 && ViewModel != null ? ViewModel.getUsername() : null;
            long imageFlags = dirtyFlags & 0x83L;
            if (imageFlags != 0) {
                // safeUnbox turns a null Boolean into false, so a missing view model or a null
                // sponsor flag shows the round avatar and hides the icon.
                boolean squareImage = ViewDataBinding.safeUnbox(ViewModel != null ? ViewModel.getSponsorAccount() : viewModelSquareImage);
                if (imageFlags != 0) {
                    if (squareImage) {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x400L | 0x4000L;
                    }
                }
                // only one of the two image views is shown
                avatarImageVisibility = squareImage ? View.GONE : View.VISIBLE;
                iconImageVisibility = squareImage ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are never applied, because the visibility setters run under the same
                // 0x83 mask that would have filled them.
                avatarImageVisibility = 0;
                iconImageVisibility = 0;
            }
        } else {
            imageUrl = null;
            followButtonText = null;
            username = null;
            viewsText = null;
            viewModelTotalFollowers = null;
            avatarImageVisibility = 0;
            followButtonTextColor = 0;
            iconImageVisibility = 0;
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers, not
        // on each property change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.followButton.setOnClickListener(unfollowClickListener);
            this.iconImage.setOnClickListener(followersClickListener);
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.subtitleText.setOnClickListener(profileClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.followButton, followButtonText);
            this.followButton.setTextColor(followButtonTextColor);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.iconImage.setVisibility(iconImageVisibility);
            this.avatarImage.setVisibility(avatarImageVisibility);
        }
        // The same URL goes to both image views through two static loaders; the visibility set
        // above decides which one the user sees.
        if ((dirtyFlags & 0x85L) != 0) {
            PeopleItemViewModel.loadImage(this.iconImage, imageUrl);
            PeopleItemViewModel.loadCircleImage(this.avatarImage, imageUrl);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewsText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, username);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelTotalFollowers);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        PeopleItemViewModel ViewModel = viewModel;

        // Taps on the avatar, icon and subtitle (ids 1 to 3) all open the profile, and id 4 from
        // the follow button calls onFollowClick. A null view model makes every tap a no-op, and
        // other ids are ignored.
        switch(position) {
            case 1:
                if (ViewModel != null) {
                    ViewModel.openProfile();
                }
                break;
            case 2:
                if (ViewModel != null) {
                    ViewModel.openProfile();
                }
                break;
            case 3:
                if (ViewModel != null) {
                    ViewModel.openProfile();
                }
                break;
            case 4:
                if (ViewModel != null) {
                    ViewModel.onFollowClick();
                }
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with 0x80. Every mask includes 0x80, so the
            // next pass rewrites every view and reattaches the listeners.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PeopleItemViewModel ViewModel) {
        // Observes the new view model in slot 0 so its property changes reach onFieldChange. It
        // then marks 0x1, which hits every data mask, notifies property id 234 and schedules a
        // rebind.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }
}
