/*
 * Binds a FollowUserViewModel to a card with an avatar, two text views and a follow button, and
 * sends taps back to the model. Setting the card, or any observed property change, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, then rereads and rewrites only the views whose mask overlaps them. Three
 * PositionClickListener instances carry ids 1, 2 and 3, and onItemClick dispatches on that id to
 * the model's click methods.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ratingcards.FollowUserViewModel;

public class ChallengeActionBindingImpl extends com.velverix.app.binding.ButtonCardBinding2 implements PositionClickListener.ClickCallback {

    /**
     * Both lookup tables are null, so mapBindings adds no views found by ID and collects only the
     * five views passed to the superclass below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // click listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Each listener is created once in the constructor and attached in executeBindings only when
     * bit 0x20 is set, which invalidateAll guarantees on the first pass.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;

    public ChallengeActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the number of view slots; the array index decides which superclass field each view
        // becomes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChallengeActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single registration slot 0 used by
        // setButtonCard.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags drops the markers that mapBindings used to find these views.
        this.followButton.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.followerText.setTag(null);
        this.followerCount.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback8 = new PositionClickListener(this, 1);
        // The ids, not the field names, choose the action: the avatar has id 1 and the
        // follower-count view has id 2, and both end in onUserClick, while the follow button has
        // id 3 and ends in onFollowClicked.
        mCallback9 = new PositionClickListener(this, 3);
        mCallback10 = new PositionClickListener(this, 2);
        // Sets only the 0x20 bit; every mask in executeBindings includes 0x20, so the first pass
        // rereads every model value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already covers every update branch
                // and earlier partial bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        // Schedules the pass instead of binding now, so several invalidations made before it runs
        // collapse into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, even a single property bit, counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setButtonCard(FollowUserViewModel ButtonCard) {
        // Moves the observed slot 0 from the old card to the new one, so its later property
        // changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ButtonCard);
        this.buttonCard = ButtonCard;
        synchronized(this) {
            // 0x1 lies in every per-view mask, so swapping the card refreshes all four bound
            // values but does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change, with property id 20, to callbacks observing this binding.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateField((FollowUserViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the property ids of the bound card
    private boolean onChangeStateField(FollowUserViewModel StateField, int fieldId) {
        // Bits: 0x1 means the whole card changed. 373 sets 0x2, used for followerCount (mask 0x23).
        // 221 sets 0x4, used for followerText (0x25). 864 sets 0x8, used for isFollowing
        // (0x29). 886 sets 0x10, used for hideFollowButton (0x31).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks for a rebind; an unrecognized property id returns false and
            // leaves the views alone.
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 864) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 886) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means a property change that lands while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateFollowingViewColorPositiveGreenViewColorWhiteOne = 0;
        int stateHideFollowButtonViewINVISIBLEViewVISIBLE = 0;
        java.lang.String stateUserFollowerCount = null;
        java.lang.String stateFollowingFollowButtonResourcesGetStringRString = null;
        FollowUserViewModel buttonCard = this.buttonCard;
        java.lang.String stateName = null;

        // 0x3f is the union of every bit that needs a model read, so all reads are skipped when
        // none is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // With no card bound, stateName stays null and the follower-count view is cleared.
                if (buttonCard != null) {
                    // read state.name
                    stateName = buttonCard.getName();
                }
            }
            // The followerText view is fed from getFollowerText under mask 0x25.
            if ((dirtyFlags & 0x25L) != 0) {
                if (buttonCard != null) {
                    // read state.userFollowerCount
                    stateUserFollowerCount = buttonCard.getFollowerText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // read state.isFollowing
                boolean stateFollowing = safeUnbox(buttonCard != null ? buttonCard.getFollowState() : null);
                if(stateFollowing) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                // Example: a change to property 864 sets only 0x8, and 0x8 & 0x29 is nonzero, so
                // only this branch runs and only the button text and color are rewritten below.
                stateFollowingFollowButtonResourcesGetStringRString = ((stateFollowing) ? (this.followButton.getResources().getString(R.string.following_label)) : (this.followButton.getResources().getString(R.string.follow_label)));
                stateFollowingViewColorPositiveGreenViewColorWhiteOne = ((stateFollowing) ? (getColorFromResource(this.followButton, R.color.positiveGreen)) : (getColorFromResource(this.followButton, R.color.whiteOne)));
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read state.hideFollowButton
                boolean stateHideFollowButton = safeUnbox(buttonCard != null ? buttonCard.getIsCurrentUser() : null);
                if(stateHideFollowButton) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                stateHideFollowButtonViewINVISIBLEViewVISIBLE = ((stateHideFollowButton) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full invalidation; a new card needs no reattachment
        // because onItemClick reads this.buttonCard at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.followButton.setOnClickListener(mCallback9);
            this.avatarImage.setOnClickListener(mCallback8);
            this.followerCount.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.followButton, stateFollowingFollowButtonResourcesGetStringRString);
            this.followButton.setTextColor(stateFollowingViewColorPositiveGreenViewColorWhiteOne);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.followButton.setVisibility(stateHideFollowButtonViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // followerText shows getFollowerText, while followerCount below shows getName, under
            // mask 0x23.
            TextViewBindingAdapter.setText(this.followerText, stateUserFollowerCount);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.followerCount, stateName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The card is read when the click happens, so a tap acts on the card bound at that moment
        // and does nothing while none is bound.
        FollowUserViewModel buttonCard = this.buttonCard;

        switch(sourceId) {
            case 1: {
                if (buttonCard != null) {
                    buttonCard.onUserClick();
                }
                break;
            }
            case 3: {
                if (buttonCard != null) {
                    buttonCard.onFollowClicked();
                }
                break;
            }
            case 2: {
                if (buttonCard != null) {
                    buttonCard.onUserClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
