/*
 * Binds a ChallengeItemViewModel to a challenge card. Title, overflow text, status label and time
 * remaining fill text views; two image URLs and two drawables fill image views; two RecyclerViews
 * take the item's adapters. canJoin, isExpanded, getTeamMode and isEnded drive visibilities,
 * padding and text color. Bit 0x1 is the item itself, each observed property owns one bit from 0x2
 * to 0x1000, and 0x2000 is a full rebind; each mask in executeBindings is 0x2001 plus the bit of
 * the property it reads. Taps on the container go through a PositionClickListener to onItemClick.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.challenge.adapter.SponsorAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;

public class ProfileHeaderBinding8 extends ProfileCardBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    // Views that carry an id but no binding expression
    static {
        // The two card views have ids but no expressions; they fill slots 16 and 17, which the
        // private constructor passes to the superclass as its CardView arguments.
        sViewsWithIds.put(R.id.cardView, 16);
        sViewsWithIds.put(R.id.card_user_thumb, 17);
    }

    public ProfileHeaderBinding8(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 18 slots: 0 is the root layout kept here, 1 to 15 are the views set by
        // expressions, and 16 and 17 are the id-only cards above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[13]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        this.feedList.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.coverIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.avatar.setTag(null);
        this.secondAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.postList.setTag(null);
        this.nameText.setTag(null);
        this.verifiedIcon.setTag(null);
        this.followersText.setTag(null);
        this.followingText.setTag(null);
        this.postsText.setTag(null);
        this.bioText.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000; every mask in executeBindings contains it, so a full rebind rereads
            // every value and sets the container listener.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((ChallengeItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(ChallengeItemViewModel item) {
        // Makes the item observed field 0, so its later property changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    private boolean onChangeUser(ChallengeItemViewModel User, int fieldId) {
        // Id 0 means the whole item changed. Otherwise: 783 sets 0x2 (canJoin), 495 sets 0x4
        // (expanded), 78 sets 0x8 (title), 507 sets 0x10 (deadline icon), 514 sets 0x20 (status
        // label), 511 sets 0x40 (time remaining), 513 sets 0x80 (isEnded), 198 sets 0x100
        // (overflow text), 278 sets 0x200 (status icon), 913 sets 0x400 (main image), 443 sets
        // 0x800 (second image) and 244 sets 0x1000 (team mode).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 783) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 495) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 507) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change that arrives during binding sets fresh
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeItemViewModel item = this.item;
        float nameTextDimension = 0f;
        int bioTextColor = 0;
        ParticipantAdapter competitorsAdapter = null;
        SponsorAdapter itemInviteAdapter = null;
        String itemSecondImageUrl = null;
        String itemMainImageUrl = null;
        String itemOverflowText = null;
        Drawable itemDeadlineIcon = null;
        int itemCanJoinVisibility = 0;
        String itemTimeRemaining = null;
        int itemExpandedVisibility = 0;
        Drawable itemStatusIcon = null;
        int avatarVisibility = 0;
        int teamModeVisibility = 0;
        String itemStatusLabel = null;
        String itemTitle = null;

        // 0x3fff is the union of bits 0x1 through 0x2000, so the reads are skipped only when
        // nothing is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x2001L) != 0 && item != null) {
                // The adapters have no property bit of their own, so they are reread only for a
                // new item or a full rebind.
                competitorsAdapter = item.getCompetitorsAdapter();
                itemInviteAdapter = item.getInviteAdapter();
            }
            if ((dirtyFlags & 0x2801L) != 0 && item != null) {
                itemSecondImageUrl = item.getSecondImageUrl();
            }
            if ((dirtyFlags & 0x2401L) != 0 && item != null) {
                itemMainImageUrl = item.getMainImageUrl();
            }
            if ((dirtyFlags & 0x2101L) != 0 && item != null) {
                itemOverflowText = item.getOverflowText();
            }
            if ((dirtyFlags & 0x2011L) != 0 && item != null) {
                itemDeadlineIcon = item.getDeadlineIcon();
            }

            // Example: canJoin false, or a null item, gives 8 (View.GONE) and hides feedList and
            // divider; true gives 0 (View.VISIBLE).
            if ((dirtyFlags & 0x2003L) != 0) {
                boolean itemCanJoin = false;
                if (item != null) {
                    itemCanJoin = item.canJoin();
                }
                if ((dirtyFlags & 0x2003L) != 0) {
                    if (itemCanJoin) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                itemCanJoinVisibility = ((itemCanJoin) ? (0) : (8));
            }

            if ((dirtyFlags & 0x2041L) != 0 && item != null) {
                itemTimeRemaining = item.getTimeRemaining();
            }

            // Expanded gives followingText 0 (visible) and nameText top padding R.dimen.dp_8;
            // collapsed gives 8 (gone) and R.dimen.dp_18. Both share mask 0x2005, so they always
            // change together.
            if ((dirtyFlags & 0x2005L) != 0) {
                boolean itemExpanded = false;
                if (item != null) {
                    itemExpanded = item.isExpanded();
                }
                if ((dirtyFlags & 0x2005L) != 0) {
                    if (itemExpanded) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                itemExpandedVisibility = ((itemExpanded) ? (0) : (8));

                nameTextDimension = ((itemExpanded) ?
                    (
                    nameText.getResources().getDimension(R.dimen.dp_8))
                    :
                    (nameText.getResources().getDimension(R.dimen.dp_18)));
            }

            if ((dirtyFlags & 0x2201L) != 0 && item != null) {
                itemStatusIcon = item.getStatusIcon();
            }

            // safeUnbox turns a null Boolean into false. Example: getTeamMode returns null, so
            // avatar gets 8 (GONE) while secondAvatar and verifiedIcon get 0 (VISIBLE); TRUE swaps
            // both values.
            if ((dirtyFlags & 0x3001L) != 0) {
                Boolean itemTeamMode = null;
                if (item != null) {
                    itemTeamMode = item.getTeamMode();
                }
                boolean teamMode = ViewDataBinding.safeUnbox(itemTeamMode);
                if ((dirtyFlags & 0x3001L) != 0) {
                    if (teamMode) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                teamModeVisibility = ((teamMode) ? (8) : (0));
                avatarVisibility = ((teamMode) ? (0) : (8));
            }

            if ((dirtyFlags & 0x2021L) != 0 && item != null) {
                itemStatusLabel = item.getStatusLabel();
            }

            // The flag comes from isEnded: an ended challenge gives bioText whiteThree, anything
            // else, including a null item, gives whiteOne.
            if ((dirtyFlags & 0x2081L) != 0) {
                boolean itemHighlighted = false;
                if (item != null) {
                    itemHighlighted = item.isEnded();
                }
                if ((dirtyFlags & 0x2081L) != 0) {
                    if (itemHighlighted) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                bioTextColor = ViewDataBinding.getColorFromResource(this.bioText, itemHighlighted ? R.color.whiteThree : R.color.whiteOne);
            }

            if ((dirtyFlags & 0x2009L) != 0 && item != null) {
                itemTitle = item.getTitle();
            }
        }

        // Each write below uses the exact mask of the read that produced its value, so no view
        // receives the default left in a local whose read was skipped.
        if ((dirtyFlags & 0x2003L) != 0) {
            this.feedList.setVisibility(itemCanJoinVisibility);
            this.divider.setVisibility(itemCanJoinVisibility);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // feedList takes the invite adapter and postList the competitors adapter; with a null
            // item both receive null.
            this.feedList.setAdapter(itemInviteAdapter);
            this.postList.setAdapter(competitorsAdapter);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // The listener is final, so it is attached to the container only on a full rebind.
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.coverIcon, itemDeadlineIcon);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // Both image URLs go through static helpers on the view-model classes; with a null
            // item those helpers receive a null URL.
            ChallengeItemViewModel.setImage(this.badgeIcon, itemMainImageUrl);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.moreIcon, itemStatusIcon);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            ChallengeVideoViewModel.bindCircleImage(this.avatar, itemSecondImageUrl);
            ChallengeVideoViewModel.bindCircleImage(this.secondAvatar, itemSecondImageUrl);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
            this.secondAvatar.setVisibility(teamModeVisibility);
            this.verifiedIcon.setVisibility(teamModeVisibility);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.nameText, nameTextDimension);
            this.followingText.setVisibility(itemExpandedVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemTitle);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, itemOverflowText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postsText, itemStatusLabel);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, itemTimeRemaining);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.bioText.setTextColor(bioTextColor);
        }
    }

    @Override
    public final void onItemClick(int positionStr, android.view.View callbackArg_1) {
        // The position is ignored because the card has one listener; the item is read at tap time,
        // and nothing happens if none is bound.
        ChallengeItemViewModel item = this.item;
        if (item != null) {
            item.onChallengeClick();
        }
    }
}
