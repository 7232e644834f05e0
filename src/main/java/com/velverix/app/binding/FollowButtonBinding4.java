/*
 * Binds a WhoInviteItemViewModel to a card with an avatar, a title, a subtitle and an action
 * button, and sends clicks on three of those views back to the model. setItem makes the model the
 * one observed object. Its property changes set bits in mDirtyFlags through onFieldChange.
 * executeBindings then takes and clears those bits and refreshes only the views whose bits are
 * set. Clicks come back through onItemClick, whose ids 1 to 3 match the ids given to the three
 * PositionClickListener instances.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.invite.WhoInviteItemViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowButtonBinding4 extends ActionCardBinding2 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit set of pending work. 0x1 means the item was replaced or all its properties changed, 0x2
     * to 0x10 each stand for one model property, and 0x20 is a full invalidation that also
     * attaches the click listeners. Starting at -1 marks every bit dirty before the first bind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener followClickListener, avatarClickListener, cardClickListener;

    /**
     * mapBindings locates the 5 views of the layout under the root and passes them as an array to
     * the private constructor; no includes or id table are used.
     */
    public FollowButtonBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FollowButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, slot 0, which setItem uses for the
        // model.
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[4],
                (ConstraintLayout) bindings[0],
                (CircleImageView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        // Once the views have been mapped, the tags that located them are no longer needed, so
        // they are reset to null.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The listeners are created once here but attached only in executeBindings when bit 0x20
        // is set.
        followClickListener = new PositionClickListener(this, 2);
        avatarClickListener = new PositionClickListener(this, 1);
        cardClickListener = new PositionClickListener(this, 3);
        invalidateAll();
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

    /**
     * Replaces the flags rather than OR-ing them. 0x20 alone is enough because every mask in
     * executeBindings contains it, so all views and listeners are set again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((WhoInviteItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each observed property id to its own bit. Returning true tells ViewDataBinding to
     * schedule a rebind; an unknown id returns false and nothing is redrawn.
     */
    private boolean onChangeViewModelState(WhoInviteItemViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 280) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 872) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 237) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 863) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that a change arriving during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String avatarString = null;
        String rateViewModelFollowText = null;
        int androidColorRateViewModelIsFollowing = 0;
        boolean rateViewModelIsFollowing = false;
        String rateViewModelFollowerCount = null;
        String stringRateViewModelSubtitle = null;
        WhoInviteItemViewModel rateViewModel = this.item;
        // 0x3f covers bits 0x1 to 0x20. Each inner mask is 0x20 and 0x1 plus one property bit, so
        // a replaced item or a full invalidation refreshes everything, while a single property
        // change refreshes one group. For example, a change to property 863 sets 0x10; only mask
        // 0x31 matches, so only the button text and color update.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                // read item.getFollowersText()
                avatarString = (rateViewModel != null) ? rateViewModel.getFollowersText() : null;

            }
            // With a null item, isFollowing reads as false, so the button shows follow_label in
            // whiteOne.
            if ((dirtyFlags & 0x31L) != 0) {
                // read item.isFollowing()
                rateViewModelIsFollowing = (rateViewModel != null) ? rateViewModel.isFollowing() : false;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (rateViewModelIsFollowing) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }
                // read item.isFollowing() ? @string/following_label : @string/follow_label
                rateViewModelFollowText = rateViewModelIsFollowing ? actionButton.getResources().getString(R.string.following_label) : actionButton.getResources().getString(R.string.follow_label);
                // read item.isFollowing() ? @color/positiveGreen : @color/whiteOne
                androidColorRateViewModelIsFollowing = rateViewModelIsFollowing ? ViewDataBinding.getColorFromResource(actionButton, R.color.positiveGreen) : ViewDataBinding.getColorFromResource(actionButton, R.color.whiteOne);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // read item.getName()
                rateViewModelFollowerCount = (rateViewModel != null) ? rateViewModel.getName() : null;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // read item.getPhoto()
                stringRateViewModelSubtitle = (rateViewModel != null) ? rateViewModel.getPhoto() : null;
            }
        }
        // Listeners are attached only on full invalidation: cardClickListener (id 3) on
        // actionButton, avatarClickListener (id 1) on avatarImage, and followClickListener (id 2)
        // on subtitleText.
        if ((dirtyFlags & 0x20L) != 0) {
            this.actionButton.setOnClickListener(cardClickListener);
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.subtitleText.setOnClickListener(followClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, rateViewModelFollowText);
            this.actionButton.setTextColor(androidColorRateViewModelIsFollowing);
        }
        // loadImage receives the getPhoto value, which is null when there is no item.
        if ((dirtyFlags & 0x23L) != 0) {
            WhoInviteItemViewModel.loadImage(this.avatarImage, stringRateViewModelSubtitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, rateViewModelFollowerCount);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, avatarString);
        }
    }

    /**
     * updateRegistration moves observation of slot 0 to the new item. Bit 0x1 then makes every
     * item-dependent group re-read it, and notifyPropertyChanged tells the binding's own listeners
     * about the change before the rebind is queued.
     */
    @Override
    public void setItem(@Nullable WhoInviteItemViewModel Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    /**
     * With a null item every click does nothing. Id 3 from actionButton calls onFollowClick; id 1
     * from the avatar and id 2 from the subtitle both call openProfile.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 3: {
                WhoInviteItemViewModel ItemViewModel = this.item;
                boolean ItemViewModelJavaLangObjectNull = (ItemViewModel != null);
                if (ItemViewModelJavaLangObjectNull) {
                    ItemViewModel.onFollowClick();
                }
                break;
            }
            case 2: {
                WhoInviteItemViewModel Item1 = this.item;
                boolean Item1JavaLangObjectNull = (Item1 != null);
                if (Item1JavaLangObjectNull) {
                    Item1.openProfile();
                }
                break;
            }
            case 1: {
                WhoInviteItemViewModel Item = this.item;
                boolean ItemJavaLangObjectNull = (Item != null);
                if (ItemJavaLangObjectNull) {
                    Item.openProfile();
                }
                break;
            }
        }
    }
}
