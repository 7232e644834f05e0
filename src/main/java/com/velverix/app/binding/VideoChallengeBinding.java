/*
 * Binds a ChatMessageViewModel to a message row made of a card, top and bottom layouts, a divider,
 * an avatar, two images and six text views, each shown, hidden or filled from the model. Each
 * observed model property owns one bit of dirtyFlags; the whole model owns 0x1 and a full rebind
 * owns 0x20000. setViewModel, onInfoFieldChange and invalidateAll set bits under a lock.
 * executeBindings takes and clears the bits at once, reads from the model only the values whose
 * mask is hit, then writes only those views. Clicks on the card, top layout and bottom layout
 * reach the model through onItemClick, by position.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.chat.message.ChatMessageViewModel;
import com.velverix.app.chatlist.ChatGroupItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoChallengeBinding extends DetailHeaderBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views at indices 17 to 20 of the bindings array; they are passed to the base class
     * and receive no data.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: whole view model, 0x2..0x10000: single properties, 0x20000: full rebind
    private long dirtyFlags = -1;
    /**
     * Views at indices 0 and 1 are kept in this class's own fields; index 1 takes the
     * video-container visibility.
     */
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final View.OnClickListener challengeClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener videoClickListener;

    static {
        sViewsWithIds.put(R.id.right_chat_yourip_share_container, 17);
        sViewsWithIds.put(R.id.const_video_link, 18);
        sViewsWithIds.put(R.id.cl_video_details_container, 19);
        sViewsWithIds.put(R.id.tv_challenge_label, 20);
    }

    public VideoChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array: tagged views 0 to 16 plus the id-only views 17 to
        // 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private VideoChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the view model.
        super(bindingComponent, root, 1
                , (CardView) bindings[5]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[18]
                , (View) bindings[16]
                , (AppCompatImageView) bindings[11]
                , (CircleImageView) bindings[15]
                , (AppCompatImageView) bindings[6]
                , (ProgressBar) bindings[4]
                , (ConstraintLayout) bindings[17]
                , (AppCompatTextView) bindings[20]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[7]
        );
        // Clears the tag each view carried so that mapBindings could find it.
        this.card.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.iconTwo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.topContainer.setTag(null);
        this.typeImage.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        setRootTag(root);
        // Position 1 goes on the card, 2 on topLayout and 3 on bottomLayout; onItemClick switches
        // on these numbers.
        this.challengeClickListener = new PositionClickListener(this, 1);
        this.profileClickListener = new PositionClickListener(this, 2);
        this.videoClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Each known field id sets its own bit and returns true. Id 0 means the whole model and sets
     * 0x1, which every mask includes, so all values reload. Unknown ids return false and trigger
     * no rebind.
     */
    private boolean onInfoFieldChange(ChatMessageViewModel model, int fieldId) {
        // Bit to view: 0x2 content visibility, 0x4 labelOne, 0x8 labelTwo visibility, 0x10
        // topContainer visibility, 0x20 card visibility, 0x40 iconTwo image, 0x80 labelSix, 0x100
        // labelThree, 0x200 topLayout visibility, 0x400 type text, 0x800 icon, 0x1000 bottomLayout
        // visibility, 0x2000 labelFour, 0x4000 labelFive, 0x8000 avatar, 0x10000 divider
        // visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 155: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 102: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 689: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 693: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 927: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 935: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 936: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 924: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 83: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 77: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 448: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 449: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 450: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 444: {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 197: {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change flagged while this runs waits for the next
            // pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ChatMessageViewModel viewModel = mViewModel;
        // Starts at 0, which equals View.VISIBLE; only a false bottom-layout flag below changes it
        // to GONE.
        int bottomLayoutVisibility = 0;
        int topContainerVisibility;
        String iconTwoUrl;
        int labelTwoVisibility;
        String labelFiveText;
        String typeText;
        int dividerVisibility;
        String labelFourText;
        int cardVisibility;
        int contentVisibility;
        int topLayoutVisibility;
        String avatarUrl;
        String labelSixText;
        Drawable iconDrawable;
        String labelOneText;
        String labelThreeText;
        // 0x3ffff holds every bit from 0x1 to 0x20000, so any pending change enters this block.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each mask is the full-rebind bit, the whole-model bit and one property bit. For
            // example, field 693 sets 0x10, and 0x10 & 0x20011 is nonzero, so the header flag is
            // read.
            long topContainerFlags = dirtyFlags & 0x20011L;
            if (topContainerFlags != 0) {
                // safeUnbox turns a null Boolean into false, and so does a missing model, so the
                // view becomes GONE.
                boolean visible = safeUnbox(viewModel != null ? viewModel.getHeaderVisible() : null);
                if (topContainerFlags != 0) {
                    dirtyFlags |= visible ? 0x80000000L : 0x40000000L;
                }
                topContainerVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                topContainerVisibility = 0;
            }
            long labelTwoFlags = dirtyFlags & 0x20009L;
            if (labelTwoFlags != 0) {
                boolean visible = safeUnbox(viewModel != null ? viewModel.getLabelTwoVisible() : null);
                if (labelTwoFlags != 0) {
                    dirtyFlags |= visible ? 0x800000L : 0x400000L;
                }
                labelTwoVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                labelTwoVisibility = 0;
            }
            // Text and image values use the same mask as their write further down, so a getter is
            // only called when its view will be written.
            labelFiveText = (dirtyFlags & 0x24001L) != 0 && viewModel != null ? viewModel.getLabelFiveText() : null;
            typeText = (dirtyFlags & 0x20401L) != 0 && viewModel != null ? viewModel.getTitleText() : null;
            long dividerFlags = dirtyFlags & 0x30001L;
            if (dividerFlags != 0) {
                boolean visible;
                if (viewModel != null) {
                    // isSenderChanged returns a primitive, so only a missing model needs the false
                    // default.
                    visible = viewModel.isSenderChanged();
                } else {
                    visible = false;
                }
                if (dividerFlags != 0) {
                    dirtyFlags |= visible ? 0x8000000L : 0x4000000L;
                }
                dividerVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                dividerVisibility = 0;
            }
            labelFourText = (dirtyFlags & 0x22001L) != 0 && viewModel != null ? viewModel.getLabelFourText() : null;
            long cardFlags = dirtyFlags & 0x20021L;
            if (cardFlags != 0) {
                boolean visible = safeUnbox(viewModel != null ? viewModel.getCardVisible() : null);
                if (cardFlags != 0) {
                    dirtyFlags |= visible ? 0x20000000L : 0x10000000L;
                }
                cardVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                cardVisibility = 0;
            }
            long contentFlags = dirtyFlags & 0x20003L;
            if (contentFlags != 0) {
                boolean visible = safeUnbox(viewModel != null ? viewModel.getVideoContainerVisible() : null);
                if (contentFlags != 0) {
                    dirtyFlags |= visible ? 0x2000000L : 0x1000000L;
                }
                contentVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                contentVisibility = 0;
            }
            long topLayoutFlags = dirtyFlags & 0x20201L;
            if (topLayoutFlags != 0) {
                boolean visible = safeUnbox(viewModel != null ? viewModel.getTopLayoutVisible() : null);
                if (topLayoutFlags != 0) {
                    dirtyFlags |= visible ? 0x200000L : 0x100000L;
                }
                topLayoutVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                topLayoutVisibility = 0;
            }
            avatarUrl = (dirtyFlags & 0x28001L) != 0 && viewModel != null ? viewModel.getAvatarUrl() : null;
            labelSixText = (dirtyFlags & 0x20081L) != 0 && viewModel != null ? viewModel.getLabelSixText() : null;
            iconDrawable = (dirtyFlags & 0x20801L) != 0 && viewModel != null ? viewModel.getIconDrawable() : null;
            labelOneText = (dirtyFlags & 0x20005L) != 0 && viewModel != null ? viewModel.getLabelOneText() : null;
            labelThreeText = (dirtyFlags & 0x20101L) != 0 && viewModel != null ? viewModel.getLabelThreeText() : null;
            long bottomLayoutFlags = dirtyFlags & 0x21001L;
            if (bottomLayoutFlags != 0) {
                boolean visible = safeUnbox(viewModel != null ? viewModel.getBottomLayoutVisible() : null);
                if (bottomLayoutFlags != 0) {
                    dirtyFlags |= visible ? 0x80000L : 0x40000L;
                }
                // Only the hidden case is assigned, since the starting 0 already means VISIBLE.
                if (!visible) {
                    bottomLayoutVisibility = View.GONE;
                }
            }
            iconTwoUrl = (dirtyFlags & 0x20041L) != 0 && viewModel != null ? viewModel.getImageUrl() : null;
        } else {
            // With no bits set, none of the write checks below can pass, because every write mask
            // lies inside 0x3ffff.
            iconDrawable = null;
            avatarUrl = null;
            labelOneText = null;
            labelThreeText = null;
            iconTwoUrl = null;
            typeText = null;
            labelFourText = null;
            labelFiveText = null;
            labelSixText = null;
            cardVisibility = 0;
            topLayoutVisibility = 0;
            bottomLayoutVisibility = 0;
            dividerVisibility = 0;
            contentVisibility = 0;
            topContainerVisibility = 0;
            labelTwoVisibility = 0;
        }
        // The listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.card.setOnClickListener(challengeClickListener);
            this.topLayout.setOnClickListener(profileClickListener);
            this.bottomLayout.setOnClickListener(videoClickListener);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            // Writes follow the same masks as the reads, so one property change touches one view.
            // For example, field 197 sets 0x10000, which only the divider's mask 0x30001 contains.
            this.card.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            this.topLayout.setVisibility(topLayoutVisibility);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // The avatar and the second image are loaded by static methods of two view-model
            // classes, which receive the view and a URL that is null when no model is set.
            ChatGroupItemViewModel.loadProfileImage(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            ChatMessageViewModel.loadImage(this.iconTwo, iconTwoUrl);
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            // mboundView1 is the content container at index 1.
            this.mboundView1.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            this.topContainer.setVisibility(topContainerVisibility);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeImage, typeText);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, labelOneText);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.labelTwo.setVisibility(labelTwoVisibility);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, labelThreeText);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFour, labelFourText);
        }
        if ((dirtyFlags & 0x24001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFive, labelFiveText);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelSix, labelSixText);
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
            // Assigns rather than ORs: 0x20000 is in every mask, so every view is rewritten and
            // the listeners are attached again.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInfoFieldChange((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ChatMessageViewModel viewModel) {
        // Moves observation to the new model in slot 0; bit 0x1 is in every mask except the
        // listener check, so a new model rewrites every view.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model variable has changed.
        notifyPropertyChanged(103);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        switch (callbackArg_0) {
            case 1: {
                ChatMessageViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openVideo();
                }
                break;
            }
            case 2: {
                ChatMessageViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openChallenge();
                }
                break;
            }
            case 3: {
                ChatMessageViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openProfile();
                }
                break;
            }
        }
    }
}
