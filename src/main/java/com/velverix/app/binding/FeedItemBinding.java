/*
 * Binds a single ChallengeViewModel to a card whose views are declared by DetailSheetBinding,
 * pushing text, images, text colours, padding, visibility and list adapters into those views. A
 * property change reaches onChangeViewModel, which sets one bit per property in mDirtyFlags.
 * setViewModel sets bit 0x1 and invalidateAll sets 0x20000, and the masks that executeBindings
 * tests include both of those bits. executeBindings takes and clears the flags, re-reads from the
 * model only the values whose bits are set, and then writes only the matching views. Every access
 * to mDirtyFlags holds this object's lock, and a tap on rootLayout is forwarded to the model
 * through onItemClick.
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
import com.velverix.app.bindings.ChallengeViewModel;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.search.ParticipantAdapter;
import com.velverix.app.views.search.SponsorAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedItemBinding extends DetailSheetBinding implements PositionClickListener.ClickCallback {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and placed at these fixed
     * slots, 20 to 22 of the 23-entry bindings array. The other views are found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardView, 20);
        sViewsWithIds.put(R.id.img_location, 21);
        sViewsWithIds.put(R.id.card_user_thumb, 22);
    }
    /**
     * The root view, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and attached to rootLayout only during a full rebind,
     * meaning when 0x20000 is set.
     */
    private final View.OnClickListener mCallback1;
    /**
     * A bitmask of model properties waiting to be rebound. It starts at -1 (all bits) and is then
     * replaced by 0x20000 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree and fills a 23-slot array, with each view at its tag index
     * or at its sViewsWithIds index.
     */
    public FeedItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type that the superclass constructor expects at that position, so
     * reordering either list moves views into the wrong fields. The 1 reserves one observable
     * slot, and that slot is used by the view model.
     */
    private FeedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (CardView) bindings[22]
            , (CardView) bindings[20]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[3]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[21]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[15]
            , (CircleImageView) bindings[17]
            , (CircleImageView) bindings[18]
            , (RecyclerView) bindings[13]
            , (AppCompatImageView) bindings[19]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tag that mapBindings used to find each view, and setRootTag then marks the
        // root as owned by this binding.
        this.bottomList.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.avatarImage.setTag(null);
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.favoriteImage.setTag(null);
        this.sellerAvatar.setTag(null);
        this.buyerAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topList.setTag(null);
        this.closeImage.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the first bind attaches it to rootLayout.
        mCallback1 = new PositionClickListener(this, 1);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(ChallengeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in each mask in executeBindings except the listener mask 0x20000. A new
            // model therefore refreshes every value, but the click listener is not re-attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(534);
        // This schedules executeBindings instead of running it now, so several changes that arrive
        // close together merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ChallengeViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the view model's bindable properties
    private boolean onChangeViewModel(ChallengeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 783) {
            // Bit 0x2 is read under mask 0x20003, which re-reads isSponsorsShown and shows or
            // hides bottomList and divider.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 495) {
            // Bit 0x4 is read under mask 0x20005, which re-reads isSelected for addressText
            // visibility and the top padding of remarkText.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) {
            // Bit 0x8 is read under mask 0x20009, which re-reads getChallengeName into remarkText.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 211) {
            // Bit 0x10 is read under mask 0x20011, which re-reads ownerName into statusText.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 210) {
            // Bit 0x20 is read under mask 0x20021, which re-reads isPastDeadline for six
            // visibilities.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 274) {
            // Bit 0x40 is read under mask 0x20041, which re-reads closingTime into the priceText
            // text.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 208) {
            // Bit 0x80 is read under mask 0x20081, which re-reads isOpen for the priceText colour.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 507) {
            // Bit 0x100 is read under mask 0x20101, which re-reads statusIcon into backImage.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 514) {
            // Bit 0x200 is read under mask 0x20201, which re-reads imageUrl into the phoneText
            // text.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 511) {
            // Bit 0x400 is read under mask 0x20401, which re-reads scoringStatus into the
            // emailText text.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 513) {
            // Bit 0x800 is read under mask 0x20801, which re-reads isScoringClosed for the
            // emailText colour.
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 198) {
            // Bit 0x1000 is read under mask 0x21001, which re-reads countText into titleText.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 278) {
            // Bit 0x2000 is read under mask 0x22001, which re-reads challengeImage into
            // favoriteImage.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 913) {
            // Bit 0x4000 is read under mask 0x24001, which re-reads statusLabel and passes it to
            // loadImage for shareImage.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 443) {
            // Bit 0x8000 is read under mask 0x28001, which re-reads userImageUrl into both
            // avatars.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 244) {
            // Bit 0x10000 is read under mask 0x30001, which re-reads isFeatured for the avatar and
            // closeImage visibilities.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An unknown property id changes no flag and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means that a change arriving
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable challengeImage = null;
        SponsorAdapter sponsorAdapter = null;
        String title = null;
        ParticipantAdapter participantsAdapter = null;
        ChallengeViewModel viewModel = this.viewModel;
        String statusLabel = null;
        String scoringStatus = null;
        Drawable statusIcon = null;
        String userImageUrl = null;
        String countText = null;
        String ownerName = null;
        String imageUrl = null;
        String closingTime = null;
        float remarkTextDimension = 0.0F;
        int addressTextVisibility = 0;
        int priceTextColor = 0;
        int emailTextColor = 0;
        int sponsorsShownVisibility = 0;
        int pastDeadlineVisibleGone = 0;
        int pastDeadlineGoneVisible = 0;
        int featuredVisibleGone = 0;
        int featuredGoneVisible = 0;

        // 0x3ffff covers bits 0x1 through 0x20000, which are all the bits that the methods above
        // set. If none of them is set, every value is left unread.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // safeUnbox turns a null Boolean, or a missing model, into false. With no model,
            // priceText therefore gets whiteThree, and with isOpen true it gets whiteOne.
            if ((dirtyFlags & 0x20081L) != 0) {

                    // read viewModel.isOpen
                    boolean viewModelIsOpen = ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.getIsOpen() : null);
                if((dirtyFlags & 0x20081L) != 0) {
                    if(viewModelIsOpen) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read viewModel.isOpen ? @color/whiteOne : @color/whiteThree
                    priceTextColor = ((viewModelIsOpen) ? (getColorFromResource(priceText, R.color.whiteOne)) : (getColorFromResource(priceText, R.color.whiteThree)));
            }

            // For example, when fieldId 783 sets 0x2, this block runs alone among the flag blocks
            // and yields VISIBLE or GONE for bottomList and divider.
            if ((dirtyFlags & 0x20003L) != 0) {

                    boolean isSponsorsShown = false;
                    if (viewModel != null) {
                        // read viewModel.isSponsorsShown()
                        isSponsorsShown = viewModel.isSponsorsShown();
                    }
                if((dirtyFlags & 0x20003L) != 0) {
                    if(isSponsorsShown) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read viewModel.isSponsorsShown() ? VISIBLE : GONE
                    sponsorsShownVisibility = ((isSponsorsShown) ? (View.VISIBLE) : (View.GONE));
            }

                // The adapters have no bit of their own, so they are re-read only for a new model,
                // for fieldId 0, or for a full invalidate.
                if ((dirtyFlags & 0x20001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sponsorAdapter
                            sponsorAdapter = viewModel.getSponsorAdapter();
                            // read viewModel.participantsAdapter
                            participantsAdapter = viewModel.getParticipantsAdapter();
                        }
                }

                // getDimension returns pixels, so a selected item gets the dp_8 size as top
                // padding on remarkText and shows addressText. An unselected item gets dp_18 and
                // hides addressText.
                if ((dirtyFlags & 0x20005L) != 0) {

                        boolean viewModelIsSelected = false;
                        if (viewModel != null) {
                            // read viewModel.isSelected()
                            viewModelIsSelected = viewModel.isSelected();
                        }
                    if((dirtyFlags & 0x20005L) != 0) {
                        if(viewModelIsSelected) {
                                dirtyFlags |= 0x200000000L | 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L | 0x400000000L;
                        }
                    }
                        // read viewModel.isSelected() ? VISIBLE : GONE
                        addressTextVisibility = ((viewModelIsSelected) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.isSelected() ? @dimen/dp_8 : @dimen/dp_18
                        remarkTextDimension = remarkText.getResources().getDimension((viewModelIsSelected) ? (R.dimen.dp_8) : (R.dimen.dp_18));
                }

                if ((dirtyFlags & 0x22001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.challengeImage
                            challengeImage = viewModel.getChallengeImage();
                        }
                }

                if ((dirtyFlags & 0x20009L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            title = viewModel.getChallengeName();
                        }
                }

                // The colour is driven by isScoringClosed: true gives whiteThree and false gives
                // whiteOne, which is the reverse of the isOpen mapping used for priceText.
                if ((dirtyFlags & 0x20801L) != 0) {

                        boolean isHighlighted = false;
                        if (viewModel != null) {
                            // read viewModel.isHighlighted()
                            isHighlighted = viewModel.isScoringClosed();
                        }
                    if((dirtyFlags & 0x20801L) != 0) {
                        if(isHighlighted) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // read isHighlighted ? @color/whiteThree : @color/whiteOne
                        emailTextColor = ((isHighlighted) ? (getColorFromResource(emailText, R.color.whiteThree)) : (getColorFromResource(emailText, R.color.whiteOne)));
                }

                if ((dirtyFlags & 0x20101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.statusIcon
                            statusIcon = viewModel.getStatusIcon();
                        }
                }

                // The two locals are always opposite. With isPastDeadline true, backImage,
                // phoneText and emailText become visible while avatarImage, priceText and dateText
                // are gone, and the reverse holds when it is false.
                if ((dirtyFlags & 0x20021L) != 0) {

                        boolean viewModelIsPastDeadline = false;
                        if (viewModel != null) {
                            // read viewModel.isPastDeadline()
                            viewModelIsPastDeadline = viewModel.isPastDeadline();
                        }
                    if((dirtyFlags & 0x20021L) != 0) {
                        if(viewModelIsPastDeadline) {
                                dirtyFlags |= 0x200000L | 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L | 0x40000000L;
                        }
                    }
                        // read viewModel.isPastDeadline() ? VISIBLE : GONE
                        pastDeadlineVisibleGone = ((viewModelIsPastDeadline) ? (View.VISIBLE) : (View.GONE));
                        // read viewModel.isPastDeadline() ? GONE : VISIBLE
                        pastDeadlineGoneVisible = ((viewModelIsPastDeadline) ? (View.GONE) : (View.VISIBLE));
                }

                if ((dirtyFlags & 0x28001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userImageUrl
                            userImageUrl = viewModel.getUserImageUrl();
                        }
                }

                // With isFeatured true, sellerAvatar is visible while buyerAvatar and closeImage
                // are gone. A null value counts as false.
                if ((dirtyFlags & 0x30001L) != 0) {

                        // read safeUnbox(viewModel.isFeatured)
                        boolean viewModelIsFeatured = ViewDataBinding.safeUnbox((viewModel != null) ? viewModel.getIsFeatured() : null);
                    if((dirtyFlags & 0x30001L) != 0) {
                        if(viewModelIsFeatured) {
                                dirtyFlags |= 0x80000L | 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L | 0x10000000L;
                        }
                    }
                    // read safeUnbox(isFeatured) ? VISIBLE : GONE
                    featuredVisibleGone = viewModelIsFeatured ? View.VISIBLE : View.GONE;
                    // read safeUnbox(isFeatured) ? GONE : VISIBLE
                    featuredGoneVisible = viewModelIsFeatured ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x21001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.countText
                            countText = viewModel.getCountText();
                        }
                }

                if ((dirtyFlags & 0x20011L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ownerName
                            ownerName = viewModel.getOwnerName();
                        }
                }

                if ((dirtyFlags & 0x20041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.closingTime
                            closingTime = viewModel.getClosingTime();
                        }
                }

                if ((dirtyFlags & 0x24001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.statusLabel
                            statusLabel = viewModel.getStatusLabel();
                        }
                }

                if ((dirtyFlags & 0x20401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scoringStatus
                            scoringStatus = viewModel.getScoringStatus();
                        }
                }

                if ((dirtyFlags & 0x20201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            imageUrl = viewModel.getImageUrl();
                        }
                }
        }

        // Each write block uses the same mask as its read block, so a view is touched only when
        // its source value was just re-read.
        if ((dirtyFlags & 0x20003L) != 0) {
                this.bottomList.setVisibility(sponsorsShownVisibility);
                this.divider.setVisibility(sponsorsShownVisibility);
        }
        // bottomList gets the participants adapter and topList gets the sponsor adapter. With no
        // model, both receive null.
        if ((dirtyFlags & 0x20001L) != 0) {
                this.bottomList.setAdapter(participantsAdapter);
                this.topList.setAdapter(sponsorAdapter);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                // The callback reads this.viewModel at click time, so a later setViewModel works
                // without re-attaching the listener.
                this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
                // priceText takes its visibility here, its text at the closingTime block and its
                // colour at the isOpen block, each under an independent mask.
                this.avatarImage.setVisibility(pastDeadlineGoneVisible);
                this.backImage.setVisibility(pastDeadlineVisibleGone);
                this.priceText.setVisibility(pastDeadlineGoneVisible);
                this.dateText.setVisibility(pastDeadlineGoneVisible);
                this.phoneText.setVisibility(pastDeadlineVisibleGone);
                this.emailText.setVisibility(pastDeadlineVisibleGone);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.backImage, statusIcon);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
                // The string passed to this static loader comes from getStatusLabel.
                ChallengeViewModel.loadImage(this.shareImage, statusLabel);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.favoriteImage, challengeImage);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
                // Both avatars load the same URL, and the isFeatured block below decides which one
                // is visible.
                ChallengeVideoViewModel.bindCircleImage(this.sellerAvatar, userImageUrl);
                ChallengeVideoViewModel.bindCircleImage(this.buyerAvatar, userImageUrl);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
                this.sellerAvatar.setVisibility(featuredVisibleGone);
                this.buyerAvatar.setVisibility(featuredGoneVisible);
                this.closeImage.setVisibility(featuredGoneVisible);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, countText);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
                TextViewBindingAdapter.setText(this.priceText, closingTime);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
                this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, ownerName);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
                this.addressText.setVisibility(addressTextVisibility);
                // The padding value is the pixel size computed in the isSelected block.
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.remarkText, remarkTextDimension);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
                TextViewBindingAdapter.setText(this.phoneText, imageUrl);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
                TextViewBindingAdapter.setText(this.emailText, scoringStatus);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
                // Text and colour of emailText come from separate bits, 0x400 and 0x800, so one
                // can change without the other.
                this.emailText.setTextColor(emailTextColor);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
                TextViewBindingAdapter.setText(this.remarkText, title);
        }
    }

    /**
     * Forwards the click to the model's sendChallengeToListener, and does nothing when no model is
     * set.
     */
    public final void onItemClick(int position, View viewClick) {
        // localize variables for thread safety
        ChallengeViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.sendChallengeToListener();
        }
    }
}
