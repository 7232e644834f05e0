/*
 * Binds a ChallengeViewModel to a challenge card with two RecyclerViews, several icons and
 * avatars, a divider and four text views, and forwards clicks on its container to the model.
 * setViewModel observes the model as slot 0, and onFieldChanged turns each of eleven property ids
 * into its own dirty bit. executeBindings snapshots those bits and refreshes only the views whose
 * masks they hit. Three flags drive layout: isSponsorsShown toggles the list and divider,
 * isSelected sets the badge's top padding and the subtitle, and isFeatured swaps avatar1 against
 * icon4 and icon5. The click listener is attached only on a full rebind, and its callback,
 * onItemClick, calls into the current model.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.bindings.ChallengeViewModel;
import com.velverix.app.views.search.ParticipantAdapter;
import com.velverix.app.views.search.SponsorAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileHeaderBinding7 extends VideoListBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;


        // Ids 16 and 17 fill the last two slots of the bindings array and become the CardViews
        // passed as the third and second super constructor arguments.
        sViewsWithIds.put(R.id.cardView, 16);
        sViewsWithIds.put(R.id.card_user_thumb, 17);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Created once per binding with this as its callback and id 1, then attached to the container
     * in executeBindings.
     */
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 so hasPendingBindings is true at once; bits 0x1 to 0x800 stand for the model
     * and its eleven properties, and 0x1000 for a full rebind.
     */
    private long mDirtyFlags = -1;

    public ProfileHeaderBinding7(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots, index 0 to 17, where slot 0 is the root layout held here as rootLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (CardView) bindings[17]
                , (CardView) bindings[16]
                , (ConstraintLayout) bindings[1]
                , (View) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[11]
                , (CircleImageView) bindings[13]
                , (CircleImageView) bindings[14]
                , (RecyclerView) bindings[9]
                , (AppCompatTextView) bindings[5]
                , (AppCompatImageView) bindings[15]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
        );
        this.videoList.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.avatar1.setTag(null);
        this.icon5.setTag(null);
        // rootLayout is kept by this class; the other views are fields filled by the super
        // constructor, which is why their tags can only be cleared after it returns.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chipList.setTag(null);
        this.badge.setTag(null);
        this.icon4.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so it is in place for the full rebind that attaches it.
        this.clickListener = new PositionClickListener(this, 1);

        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because 0x1000 alone appears in every mask below, so it forces
            // each getter and each view update, including the click listener that only 0x1000
            // sets.
            mDirtyFlags = 0x1000L;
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
    public void setViewModel(ChallengeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every property mask, so a new model rereads all eleven properties
            // and resets both adapters; it does not reattach the click listener, which depends on
            // 0x1000 only.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(534);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is registered, so any other slot reports no change.
                return onFieldChanged((ChallengeViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId is a data binding property id; 0 means all properties
    private boolean onFieldChanged(ChallengeViewModel object, int fieldId) {
        // By the masks in executeBindings: 783 isSponsorsShown, 495 isSelected, 78 challengeName,
        // 507 statusIcon, 514 statusLabel, 511 scoringStatus, 198 countText, 278 challengeImage,
        // 913 imageUrl, 443 userImageUrl, 244 isFeatured. Unknown ids return false and mark
        // nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 783: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 495: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 78: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 507: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 514: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 511: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 198: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 278: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 913: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 443: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 244: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that property changes landing during this pass
            // keep their bits for the next one.
            mDirtyFlags = 0;
        }
        Drawable statusIcon = null;
        java.lang.String userImageUrl = null;
        boolean isSelected = false;
        java.lang.Boolean pIsFeatured = null;
        ParticipantAdapter participantsAdapter = null;
        SponsorAdapter sponsorAdapter = null;
        float countTextTitleCasePxDimenIsSelectedDp8DimenDp18Dimen = 0f;
        java.lang.String scoringStatus = null;
        Drawable challengeImage = null;
        java.lang.String challengeName = null;
        int visibilityIsSelectedVISIBLEGONE = 0;
        java.lang.String countText = null;
        int visibilityIsFeaturedVISIBLEGONE = 0;
        int visibilityIsFeaturedAvatar1IconIcon5IconGONEVISIBLE = 0;
        int visibilityIsSponsorsShownVISIBLEGONE = 0;
        java.lang.String imageUrl = null;
        java.lang.String statusLabel = null;
        boolean isSponsorsShown = false;
        ChallengeViewModel viewModel = viewModelHolder;
        boolean androidDatabindingViewDataBindingSafeUnboxPIsFeatured = false;

        // 0x1fff covers all thirteen bits this class uses; with none set, the method reads and
        // writes nothing.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Example: a change to id 783 sets 0x2, and 0x2 & 0x1003 is nonzero, so
            // isSponsorsShown is reread and only videoList and divider change visibility.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSponsorsShown
                    isSponsorsShown = viewModel.isSponsorsShown();
                }
                if ((dirtyFlags & 0x1003L) != 0) {
                    if (isSponsorsShown) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }


                // A null model leaves isSponsorsShown false, so videoList and divider are hidden.
                visibilityIsSponsorsShownVISIBLEGONE = isSponsorsShown ? View.VISIBLE : View.GONE;
            }
            // The adapters have no property bit of their own, so they are reread only when the
            // whole model changes or on a full rebind; a null model yields null adapters.
            if ((dirtyFlags & 0x1001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.participantsAdapter
                    participantsAdapter = viewModel.getParticipantsAdapter();
                    // read viewModel.sponsorAdapter
                    sponsorAdapter = viewModel.getSponsorAdapter();
                }
            }
            // isSelected is a primitive, so a null model simply leaves it false, which gives dp_18
            // padding and a hidden subtitle.
            if ((dirtyFlags & 0x1005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSelected
                    isSelected = viewModel.isSelected();
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    }
                }

                // read isSelected ? @dimen/dp_8 : @dimen/dp_18
                countTextTitleCasePxDimenIsSelectedDp8DimenDp18Dimen = isSelected ? this.badge.getResources().getDimension(R.dimen.dp_8) : this.badge.getResources().getDimension(R.dimen.dp_18);
                visibilityIsSelectedVISIBLEGONE = isSelected ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userImageUrl
                    userImageUrl = viewModel.getUserImageUrl();
                }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isFeatured
                    pIsFeatured = viewModel.getIsFeatured();
                }
                // safeUnbox maps a null isFeatured, from a null model or a null property, to
                // false.
                androidDatabindingViewDataBindingSafeUnboxPIsFeatured = ViewDataBinding.safeUnbox(pIsFeatured);
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxPIsFeatured) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }


                // Featured shows avatar1 and hides icon5 and icon4; not featured, the null case
                // included, does the opposite.
                visibilityIsFeaturedVISIBLEGONE = androidDatabindingViewDataBindingSafeUnboxPIsFeatured ? View.VISIBLE : View.GONE;
                visibilityIsFeaturedAvatar1IconIcon5IconGONEVISIBLE = androidDatabindingViewDataBindingSafeUnboxPIsFeatured ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.challengeImage
                    challengeImage = viewModel.getChallengeImage();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countText
                    countText = viewModel.getCountText();
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.challengeName
                    challengeName = viewModel.getChallengeName();
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    imageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusIcon
                    statusIcon = viewModel.getStatusIcon();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scoringStatus
                    scoringStatus = viewModel.getScoringStatus();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusLabel
                    statusLabel = viewModel.getStatusLabel();
                }
            }
        }
        // Visibility and adapters are split: sponsor visibility follows 0x2, while the adapter
        // swap below waits for 0x1 or 0x1000, so toggling the flag keeps the existing adapter.
        if ((dirtyFlags & 0x1003L) != 0) {

            this.videoList.setVisibility(visibilityIsSponsorsShownVISIBLEGONE);
            this.divider.setVisibility(visibilityIsSponsorsShownVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // setAdapter with null, as happens with a null model, detaches the list's current
            // adapter.
            this.videoList.setAdapter(sponsorAdapter);
            this.chipList.setAdapter(participantsAdapter);
        }
        // Only a full rebind attaches the listener; onItemClick reads viewModelHolder when called,
        // so this one listener serves whatever model is current.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon1, statusIcon);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            ChallengeViewModel.loadImage(this.icon2, imageUrl);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.icon3, challengeImage);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Both circle images take userImageUrl, so whichever of avatar1 and icon5 isFeatured
            // leaves visible already has the picture.
            ChallengeVideoViewModel.bindCircleImage(this.avatar1, userImageUrl);
            ChallengeVideoViewModel.bindCircleImage(this.icon5, userImageUrl);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.avatar1.setVisibility(visibilityIsFeaturedVISIBLEGONE);
            this.icon5.setVisibility(visibilityIsFeaturedAvatar1IconIcon5IconGONEVISIBLE);
            this.icon4.setVisibility(visibilityIsFeaturedAvatar1IconIcon5IconGONEVISIBLE);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // setPaddingTop takes the pixel value from getDimension and changes only the top edge,
            // keeping the other three paddings as they were.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.badge, countTextTitleCasePxDimenIsSelectedDp8DimenDp18Dimen);
            this.subtitle.setVisibility(visibilityIsSelectedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // Each text view refreshes on its own property bit together with 0x1 and 0x1000; a
            // null model sets its text to null.
            TextViewBindingAdapter.setText(this.badge, challengeName);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            TextViewBindingAdapter.setText(this.title, countText);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            TextViewBindingAdapter.setText(this.countText, scoringStatus);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, statusLabel);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // position and view are not used; the click only has an effect when a model is bound.
        boolean androidDatabindingViewModelHolderNull = false;
        ChallengeViewModel viewModelHolder = this.viewModelHolder;

        // The flag is true only when a model is bound, so a click before setViewModel, or after a
        // null model, does nothing.
        androidDatabindingViewModelHolderNull = (viewModelHolder) != (null);
        if (androidDatabindingViewModelHolderNull) {


            viewModelHolder.sendChallengeToListener();
        }
    }
}
