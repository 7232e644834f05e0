/*
 * Binds a competitor profile card to a CompetitorPopupViewModel. The constructor maps 35 views,
 * installs two click listeners and forces a first full pass; the view model is observed as local
 * field 0. onFieldChange turns each of seventeen change ids into its own bit in dirtyFlags, and
 * bit 0x20000 is reserved for a full refresh. executeBindings snapshots and clears the bits, reads
 * from the view model only the texts, drawable and flags whose masks overlap them, and applies
 * each value under the same mask. Button clicks return through onItemClick, which calls
 * onViewProfile or onShareClicked.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.CompetitorPopupViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileCardBinding2 extends ProfileBinding4 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // Views found by resource id take slots 19 to 34. Slots 0 to 18 are the nineteen views
        // whose tags the constructor clears.
        viewIndexById.put(R.id.constraint_cancel, 19);

        viewIndexById.put(R.id.constraint_user_bg, 20);

        viewIndexById.put(R.id.img_people, 21);

        viewIndexById.put(R.id.constraint_bio_and_location, 22);

        viewIndexById.put(R.id.img_country_flag, 23);

        viewIndexById.put(R.id.constraint_respect, 24);

        viewIndexById.put(R.id.constraint_respect_with_data, 25);

        viewIndexById.put(R.id.horizontal_center, 26);

        viewIndexById.put(R.id.respect_container, 27);

        viewIndexById.put(R.id.tv_respect_label, 28);

        viewIndexById.put(R.id.fanbase_container, 29);

        viewIndexById.put(R.id.tv_fanbase_label, 30);

        viewIndexById.put(R.id.record_container, 31);

        viewIndexById.put(R.id.tv_record_label, 32);

        viewIndexById.put(R.id.top_sport_container, 33);

        viewIndexById.put(R.id.tv_top_sport_label, 34);

    }

    private final CardView rootCard;

    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Starts at -1, all bits set, and invalidateAll narrows it to 0x20000. Bits 0 to 16 follow the
     * view model and its properties.
     */
    private long dirtyFlags = -1;

    public ProfileCardBinding2(DataBindingComponent bindingComponent, View root) {

        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 35, includes, viewIndexById)
        );

    }

    private ProfileCardBinding2(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {

        // The casts follow the base class's parameter order, not slot order, so each slot must
        // stay paired with its parameter. The 1 is the single observable local field.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[13], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[29], (Guideline) bindings[26], (CircleImageView) bindings[23], (CircleImageView) bindings[21], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[1], (ConstraintLayout) bindings[31]
                , (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[33], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[30], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[28], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[34], (AppCompatTextView) bindings[2]
        );

        this.followButton.setTag(null);

        this.headerLayout.setTag(null);

        this.statsLayout.setTag(null);

        this.nameLayout.setTag(null);

        this.badgeView.setTag(null);

        this.profileButton.setTag(null);

        this.rootCard = (CardView) bindings[0];

        this.rootCard.setTag(null);

        this.nameText.setTag(null);

        this.usernameText.setTag(null);

        this.bioText.setTag(null);

        this.followersText.setTag(null);

        this.followingText.setTag(null);

        this.postsText.setTag(null);

        this.locationText.setTag(null);

        this.websiteText.setTag(null);

        this.joinedText.setTag(null);

        this.birthdayText.setTag(null);

        this.linkText.setTag(null);

        this.countText.setTag(null);


        setRootTag(root);

        // onItemClick tells the listeners apart by these ids: 1 for the profile button and 2 for
        // the follow button.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);

        invalidateAll();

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

            // 0x20000 is bit 17. Every mask in executeBindings includes it, so setting it alone
            // rebinds every view.
            dirtyFlags = 131072;

        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeViewModel((CompetitorPopupViewModel) object, fieldId);

            }

        }

        return false;

    }

    private boolean onChangeViewModel(CompetitorPopupViewModel viewModel,
                                      int fieldId) {
        // Each known id sets one distinct bit, from 1 for id 0 up to 65536 for id 800. Every mask
        // in executeBindings joins bit 1 and bit 0x20000 with one of these. Example: id 670 sets
        // 512, which mask 0x20201 matches for the posts and birthday visibility.
        if (fieldId == 0) {

            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }
        if (fieldId == 25) {

            synchronized (this) {
                dirtyFlags |= 2;
            }

            return true;
        }
        if (fieldId == 342) {

            synchronized (this) {
                dirtyFlags |= 4;
            }

            return true;
        }
        if (fieldId == 219) {

            synchronized (this) {
                dirtyFlags |= 8;
            }

            return true;
        }
        if (fieldId == 259) {

            synchronized (this) {
                dirtyFlags |= 16;
            }

            return true;
        }
        if (fieldId == 32) {

            synchronized (this) {
                dirtyFlags |= 32;
            }

            return true;
        }
        if (fieldId == 604) {

            synchronized (this) {
                dirtyFlags |= 64;
            }

            return true;
        }
        if (fieldId == 140) {

            synchronized (this) {
                dirtyFlags |= 128;
            }

            return true;
        }
        if (fieldId == 30) {

            synchronized (this) {
                dirtyFlags |= 256;
            }

            return true;
        }
        if (fieldId == 670) {

            synchronized (this) {
                dirtyFlags |= 512;
            }

            return true;
        }
        if (fieldId == 224) {

            synchronized (this) {
                dirtyFlags |= 1024;
            }

            return true;
        }
        if (fieldId == 86) {

            synchronized (this) {
                dirtyFlags |= 2048;
            }

            return true;
        }
        if (fieldId == 743) {

            synchronized (this) {
                dirtyFlags |= 4096;
            }

            return true;
        }
        if (fieldId == 722) {

            synchronized (this) {
                dirtyFlags |= 8192;
            }

            return true;
        }
        if (fieldId == 792) {

            synchronized (this) {
                dirtyFlags |= 16384;
            }

            return true;
        }
        if (fieldId == 799) {

            synchronized (this) {
                dirtyFlags |= 32768;
            }

            return true;
        }
        if (fieldId == 800) {

            synchronized (this) {
                dirtyFlags |= 65536;
            }

            return true;
        }


        // An unknown id sets no bit and returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // Zeroing under the lock lets a change arriving mid-pass set new bits and schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        CompetitorPopupViewModel viewModel = this.viewModel;

        // noText is the fallback for the respect text when its mask is clear, and it stays null.
        String noText = null;
        int nameLayoutVisibility = 0;
        String locationTextValue;
        String respectTextValue;
        String bioAndLocationValue;
        int postsVisibility;
        String statsTextValue;
        int birthdayVisibility;
        int followButtonVisibility;
        int locationVisibility;
        int locationHiddenVisibility;
        int statsVisibility;
        Drawable badgeBackground;
        String linkTextValue;
        String usernameTextValue;
        String followersTextValue;
        String profileTitleValue;
        String sportLabelValue;
        String websiteTextValue;

        // 0x3ffff covers bits 0 to 17, every dirty bit defined here. With none set, the else
        // branch runs, and since each mask below is a subset of 0x3ffff, no setter runs either.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // Each value is read only when its mask overlaps the dirty bits and a view model is
            // set; otherwise it is null. Example: id 32 sets bit 32, so mask 0x20021 matches and
            // getLocationText is called, while mask 0x20801 for getBio does not match.
            locationTextValue = (dirtyFlags & 0x20021L) != 0 && viewModel != null ? viewModel.getLocationText() : null;

            bioAndLocationValue = (dirtyFlags & 0x20801L) != 0 && viewModel != null ? viewModel.getBio() : null;

            // Posts and birthday visibility both come from isRespectHidden and are always
            // opposite. True gives posts 0 (View.VISIBLE) and birthday 8 (View.GONE); false gives
            // the reverse.
            long postsFlags = dirtyFlags & 0x20201L;
            if (postsFlags != 0) {
                boolean postsVisible;
                if (viewModel != null) {
                    postsVisible = viewModel.isRespectHidden();
                } else {
                    postsVisible = false;
                }
                if (postsFlags != 0) {
                    long flags;
                    long extraFlags;
                    if (postsVisible) {
                        flags = dirtyFlags | 0x80000L;
                        extraFlags = 134217728L;
                    } else {
                        flags = dirtyFlags | 0x40000L;
                        extraFlags = 67108864L;
                    }
                    // The branch bits added here and below all lie above bit 17, so none of this
                    // method's mask tests change.
                    dirtyFlags = flags | extraFlags;
                }
                postsVisibility = postsVisible ? 0 : 8;
                birthdayVisibility = postsVisible ? 8 : 0;
            } else {
                postsVisibility = 0;
                birthdayVisibility = 0;
            }

            // Mask 0x21001 pairs with id 743. The follow button shows only when isVerified is true
            // and is 8 (GONE) without a view model.
            long followButtonFlags = dirtyFlags & 0x21001L;
            if (followButtonFlags != 0) {
                boolean followButtonVisible;
                if (viewModel != null) {
                    followButtonVisible = viewModel.isVerified();
                } else {
                    followButtonVisible = false;
                }
                if (followButtonFlags != 0) {
                    dirtyFlags |= followButtonVisible ? 2147483648L : 1073741824L;
                }
                if (!followButtonVisible) {
                    followButtonVisibility = 8;
                } else {
                    followButtonVisibility = 0;
                }
            } else {
                followButtonVisibility = 0;
            }

            long locationFlags = dirtyFlags & 0x22001L;
            if (locationFlags != 0) {
                // safeUnbox turns a null Boolean, including the no-view-model case, into false.
                // That hides locationText and shows the header, badge and link views, which always
                // take the opposite value.
                boolean showLocation = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getShowSportInfo() : null);
                if (locationFlags != 0) {
                    long flags;
                    long extraFlags;
                    if (showLocation) {
                        flags = dirtyFlags | 0x800000L;
                        extraFlags = 33554432L;
                    } else {
                        flags = dirtyFlags | 0x400000L;
                        extraFlags = 16777216L;
                    }
                    dirtyFlags = flags | extraFlags;
                }
                locationVisibility = showLocation ? 0 : 8;
                locationHiddenVisibility = showLocation ? 8 : 0;
            } else {
                locationVisibility = 0;
                locationHiddenVisibility = 0;
            }

            long statsFlags = dirtyFlags & 0x20011L;
            if (statsFlags != 0) {
                // Stats visibility follows getHasProfile under id 259's bit 16. A null value
                // counts as false and hides the layout.
                boolean showStats = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasProfile() : null);
                if (statsFlags != 0) {
                    dirtyFlags |= showStats ? 2097152L : 1048576L;
                }
                if (!showStats) {
                    statsVisibility = 8;
                } else {
                    statsVisibility = 0;
                }
            } else {
                statsVisibility = 0;
            }

            // The badge drawable depends on bit 16384 from id 792 and is null without a view
            // model.
            badgeBackground = (dirtyFlags & 0x24001L) != 0 && viewModel != null ? viewModel.getSportIcon() : null;

            linkTextValue = (dirtyFlags & 0x28001L) != 0 && viewModel != null ? viewModel.getRankOrdinal() : null;

            // nameLayoutVisibility starts at 0 and becomes 8 only here, when getHasBio is false or
            // null.
            long nameLayoutFlags = dirtyFlags & 0x20041L;
            if (nameLayoutFlags != 0) {
                boolean hasBio = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getHasBio() : null);
                if (nameLayoutFlags != 0) {
                    dirtyFlags |= hasBio ? 536870912L : 268435456L;
                }
                if (!hasBio) {
                    nameLayoutVisibility = 8;
                }
            }

            // Text pairings by id: 342 stats text, 140 challenge wins, 219 fanbase, 30 profile
            // title, 25 sport label, 800 relationship label, 224 respect text, 799 rank ordinal.
            statsTextValue = (dirtyFlags & 0x20005L) != 0 && viewModel != null ? viewModel.getStatsText() : null;

            usernameTextValue = (dirtyFlags & 0x20081L) != 0 && viewModel != null ? viewModel.getChallengeWinsText() : null;

            followersTextValue = (dirtyFlags & 0x20009L) != 0 && viewModel != null ? viewModel.getFanbaseText() : null;

            profileTitleValue = (dirtyFlags & 0x20101L) != 0 && viewModel != null ? viewModel.getProfileTitle() : null;

            sportLabelValue = (dirtyFlags & 0x20003L) != 0 && viewModel != null ? viewModel.getSportLabel() : null;

            websiteTextValue = (dirtyFlags & 0x30001L) != 0 && viewModel != null ? viewModel.getRelationshipLabel() : null;

            respectTextValue = (dirtyFlags & 0x20401L) != 0 && viewModel != null ? viewModel.getRespectText() : noText;

        } else {
            badgeBackground = null;
            locationTextValue = null;
            usernameTextValue = null;
            respectTextValue = null;
            followersTextValue = null;
            statsTextValue = null;
            websiteTextValue = null;
            bioAndLocationValue = null;
            profileTitleValue = null;
            linkTextValue = null;
            sportLabelValue = null;
            followButtonVisibility = 0;
            locationHiddenVisibility = 0;
            locationVisibility = 0;
            statsVisibility = 0;
            nameLayoutVisibility = 0;
            postsVisibility = 0;
            birthdayVisibility = 0;
        }

        // These listeners do not depend on the view model, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.followButton.setOnClickListener(secondClickListener);
            this.profileButton.setOnClickListener(firstClickListener);
        }


        if ((dirtyFlags & 0x21001L) != 0) {

            this.followButton.setVisibility(followButtonVisibility);

        }


        // Runs for id 722's bit 8192, a new view model or a full refresh. It applies one shared
        // value to header, badge and link, and the opposite value to locationText.
        if ((dirtyFlags & 0x22001L) != 0) {

            this.headerLayout.setVisibility(locationHiddenVisibility);
            this.badgeView.setVisibility(locationHiddenVisibility);
            this.locationText.setVisibility(locationVisibility);
            this.linkText.setVisibility(locationHiddenVisibility);

        }


        if ((dirtyFlags & 0x20011L) != 0) {

            this.statsLayout.setVisibility(statsVisibility);

        }


        if ((dirtyFlags & 0x20041L) != 0) {

            this.nameLayout.setVisibility(nameLayoutVisibility);

        }


        if ((dirtyFlags & 0x24001L) != 0) {

            // With no view model the drawable passed here is null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.badgeView, badgeBackground);

        }


        if ((dirtyFlags & 0x20021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, locationTextValue);

        }


        if ((dirtyFlags & 0x20081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, usernameTextValue);

        }


        if ((dirtyFlags & 0x20401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, respectTextValue);

        }


        if ((dirtyFlags & 0x20009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersText, followersTextValue);

        }


        if ((dirtyFlags & 0x20005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followingText, statsTextValue);

        }


        // birthdayText gets its visibility here and its text later under mask 0x20101. Changes to
        // either id 670 or id 30 therefore touch this view.
        if ((dirtyFlags & 0x20201L) != 0) {

            this.postsText.setVisibility(postsVisibility);
            this.birthdayText.setVisibility(birthdayVisibility);

        }


        if ((dirtyFlags & 0x30001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteText, websiteTextValue);

        }


        if ((dirtyFlags & 0x20801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joinedText, bioAndLocationValue);

        }


        if ((dirtyFlags & 0x20101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayText, profileTitleValue);

        }


        if ((dirtyFlags & 0x28001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, linkTextValue);

        }


        if ((dirtyFlags & 0x20003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, sportLabelValue);

        }


    }

    @Override
    public void setViewModel(CompetitorPopupViewModel viewModel) {

        // Registering slot 0 sends this model's property changes to onFieldChange. Bit 1, part of
        // every mask, then rereads every value from the new model.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(124);

        super.requestRebind();

    }

    @Override
    public final void onItemClick(int id, View v) {

        // The ids match the listeners built in the constructor. Any other id, or no view model,
        // makes the click do nothing.
        switch (id) {

            case 1: {
                CompetitorPopupViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.onViewProfile();
                }
                break;
            }
            case 2: {
                CompetitorPopupViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.onShareClicked();
                }
                break;
            }
            default: {

            }

        }

    }


}
