/*
 * Binds a ChallengeItemViewModel to a challenge card made of two lists, four icons, two avatars, a
 * badge, a divider and several texts. setViewModel registers the model in local slot 0;
 * onFieldChange passes its property changes to onChangeModelField, which maps each known property
 * id to one of the bits 0x1 to 0x10000 in mDirtyFlags, while invalidateAll sets 0x20000 alone.
 * executeBindings snapshots and clears the flags and computes only the values whose masks meet the
 * snapshot. It turns boolean states of the model into visibilities, colours and a top padding,
 * then writes each group of views under the same mask. A click on container calls onChallengeClick
 * on the current model.
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.challenge.adapter.SponsorAdapter;
import com.velverix.app.challenge.binding.ChallengeItemViewModel;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.adapter.ImageBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the view fields declared by ChannelListBinding from a ChallengeItemViewModel and receives
 * the container's clicks as a PositionClickListener.ClickCallback.
 */
public class UserCardBinding3 extends ChannelListBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of the three views without binding expressions, mapped to slots 20 to 22 of the bindings
     * array; slots 0 to 19 hold the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 20);
        sViewsWithIds.put(R.id.img_location, 21);
        sViewsWithIds.put(R.id.card_user_thumb, 22);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;
    /**
     * All bits set until the constructor's invalidateAll assigns 0x20000.
     */
    private long mDirtyFlags = -1;

    public UserCardBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indexes 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private UserCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model in slot 0; the superclass receives slots 1 to
        // 22 in its own parameter order, which is not slot order.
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
        // Each setTag(null) removes the tag mapBindings used to find that view.
        this.channelList.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.avatar1.setTag(null);
        this.avatar2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subList.setTag(null);
        this.badge.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.description.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags, including the initial -1, mean a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20000; every mask in executeBindings includes that bit, so
            // one pass recomputes and rewrites everything.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    // fieldId values are the generated property ids
    private boolean onChangeModelField(ChallengeItemViewModel modelField, int fieldId) {
        // Id 0 sets 0x1, the bit setViewModel also sets; 0x1 is part of every value mask, so it
        // refreshes all values.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 783) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 495) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 274) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 208) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 507) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 513) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 244) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // Ids not listed return false and change no flag.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field.
        switch (localFieldId) {
            case 0:
                return onChangeModelField((ChallengeItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ChallengeItemViewModel Model) {
        // Rewires the change listener to the new model before the field is swapped.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 75 is reported to this binding's own observers.
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so bits set by a change during the
        // pass wait for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChallengeItemViewModel viewModel = this.viewModel;
        String titleValue = null;
        ParticipantAdapter videoList;
        Drawable statusIcon;
        int label2Color;
        int primaryVisibility;
        int subtitleColor;
        int avatarAltVisibility;
        int secondaryVisibility;
        SponsorAdapter sponsorAdapter;
        String avatarUrl;
        String imageUrl;
        float label3Padding;
        Drawable secondaryIcon;
        int sponsorListVisibility;
        String timeTextValue;
        String label2Text;
        int countVisibility;
        int avatarVisibility;
        String statusLabel;
        String dateText;
        String overflowText;
        // 0x3FFFF spans bits 0x1 through 0x20000. Inside, each value is computed only when its
        // mask meets the snapshot, and the view writes below use the same masks, so the 0 or null
        // fallback of a skipped value is never written to a view.
        if ((dirtyFlags & 0x3FFFFL) != 0) {
            // The two adapters depend on 0x1 and 0x20000 only, so no single property id swaps
            // them.
            if ((dirtyFlags & 0x20001L) != 0 && viewModel != null) {
                videoList = viewModel.getCompetitorsAdapter();
                sponsorAdapter = viewModel.getInviteAdapter();
            } else {
                videoList = null;
                sponsorAdapter = null;
            }
            // Each value mask is 0x20001 plus one property bit; here 0x28001 adds 0x8000, which
            // fieldId 443 sets.
            avatarUrl = (dirtyFlags & 0x28001L) != 0 && viewModel != null ? viewModel.getSecondImageUrl() : null;
            dateText = (dirtyFlags & 0x20041L) != 0 && viewModel != null ? viewModel.getDateText() : null;
            if ((dirtyFlags & 0x20081L) != 0) {
                // safeUnbox turns a null Boolean, as from a null model, into false, so an unknown
                // start state takes whiteThree.
                boolean started = safeUnbox(viewModel != null ? viewModel.getStarted() : null);
                // the chosen branch is recorded in the dirty flags
                dirtyFlags |= started ? 0x800000000L : 0x400000000L;
                if (started) {
                    subtitleColor = getColorFromResource(this.subtitle, R.color.whiteOne);
                } else {
                    subtitleColor = getColorFromResource(this.subtitle, R.color.whiteThree);
                }
            } else {
                subtitleColor = 0;
            }
            imageUrl = (dirtyFlags & 0x24001L) != 0 && viewModel != null ? viewModel.getMainImageUrl() : null;
            statusLabel = (dirtyFlags & 0x21001L) != 0 && viewModel != null ? viewModel.getStatusLabel() : null;
            secondaryIcon = (dirtyFlags & 0x20101L) != 0 && viewModel != null ? viewModel.getDeadlineIcon() : null;
            if ((dirtyFlags & 0x20003L) != 0) {
                // canJoin drives channelList and divider together: VISIBLE when true, GONE when
                // false or when there is no model.
                boolean sponsorListVisible = viewModel != null && viewModel.canJoin();
                // These branch bits lie above 0x20000 and go into the local copy only, after
                // mDirtyFlags was already cleared.
                dirtyFlags |= sponsorListVisible ? 0x200000L : 0x100000L;
                sponsorListVisibility = sponsorListVisible ? View.VISIBLE : View.GONE;
            } else {
                sponsorListVisibility = 0;
            }
            timeTextValue = (dirtyFlags & 0x20011L) != 0 && viewModel != null ? viewModel.getOwnerName() : null;
            label2Text = (dirtyFlags & 0x20401L) != 0 && viewModel != null ? viewModel.getTimeRemaining() : null;
            if ((dirtyFlags & 0x20005L) != 0) {
                // Example: fieldId 495 sets 0x4; 0x4 & 0x20005 is nonzero, so isExpanded is reread
                // and countText and label3's top padding change, while every other mask misses.
                boolean countVisible = viewModel != null && viewModel.isExpanded();
                dirtyFlags |= countVisible ? 0x80000L | 0x2000000L : 0x40000L | 0x1000000L;
                countVisibility = countVisible ? View.VISIBLE : View.GONE;
                // getDimension returns pixels: R.dimen.dp_8 when expanded, R.dimen.dp_18
                // otherwise.
                label3Padding = this.label3.getResources()
                        .getDimension(countVisible ? R.dimen.dp_8 : R.dimen.dp_18);
            } else {
                countVisibility = 0;
                label3Padding = 0.0F;
            }
            statusIcon = (dirtyFlags & 0x22001L) != 0 && viewModel != null ? viewModel.getStatusIcon() : null;
            if ((dirtyFlags & 0x30001L) != 0) {
                // teamMode true shows avatar1 and hides avatar2 and badge; false or null does the
                // reverse, so after each rewrite exactly one of the two avatars is VISIBLE.
                boolean showAvatar = safeUnbox(viewModel != null ? viewModel.getTeamMode() : null);
                dirtyFlags |= showAvatar ? 0x8000000L | 0x80000000L : 0x4000000L | 0x40000000L;
                avatarAltVisibility = showAvatar ? View.GONE : View.VISIBLE;
                avatarVisibility = showAvatar ? View.VISIBLE : View.GONE;
            } else {
                avatarAltVisibility = 0;
                avatarVisibility = 0;
            }
            overflowText = (dirtyFlags & 0x20201L) != 0 && viewModel != null ? viewModel.getOverflowText() : null;
            if ((dirtyFlags & 0x20801L) != 0) {
                // isEnded true dims label2 to whiteThree; false or no model gives whiteOne, the
                // reverse of the subtitle rule for getStarted.
                boolean label2Dimmed = viewModel != null && viewModel.isEnded();
                dirtyFlags |= label2Dimmed ? 0x200000000L : 0x100000000L;
                if (label2Dimmed) {
                    label2Color = getColorFromResource(this.label2, R.color.whiteThree);
                } else {
                    label2Color = getColorFromResource(this.label2, R.color.whiteOne);
                }
            } else {
                label2Color = 0;
            }
            if ((dirtyFlags & 0x20009L) != 0 && viewModel != null) {
                titleValue = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                // hasResult true shows icon2, label1 and label2 and hides icon1, subtitle and
                // description; false or no model does the opposite.
                boolean secondaryLayout = viewModel != null && viewModel.hasResult();
                dirtyFlags |= secondaryLayout ? 0x800000L | 0x20000000L : 0x400000L | 0x10000000L;
                primaryVisibility = secondaryLayout ? View.GONE : View.VISIBLE;
                secondaryVisibility = secondaryLayout ? View.VISIBLE : View.GONE;
            } else {
                primaryVisibility = 0;
                secondaryVisibility = 0;
            }
        } else {
            // Nothing dirty: every write below needs a bit inside 0x3FFFF, so these defaults never
            // reach a view.
            sponsorAdapter = null;
            videoList = null;
            secondaryIcon = null;
            imageUrl = null;
            statusIcon = null;
            avatarUrl = null;
            overflowText = null;
            timeTextValue = null;
            dateText = null;
            statusLabel = null;
            label2Text = null;
            titleValue = null;
            primaryVisibility = 0;
            avatarAltVisibility = 0;
            avatarVisibility = 0;
            secondaryVisibility = 0;
            sponsorListVisibility = 0;
            subtitleColor = 0;
            countVisibility = 0;
            label2Color = 0;
            label3Padding = 0.0F;
        }
        if ((dirtyFlags & 0x20003L) != 0) {
            // channelList and divider always share one visibility.
            this.channelList.setVisibility(sponsorListVisibility);
            this.divider.setVisibility(sponsorListVisibility);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            this.channelList.setAdapter(sponsorAdapter);
            this.subList.setAdapter(videoList);
        }
        // No property id sets 0x20000, so the listener is set only after invalidateAll.
        if ((dirtyFlags & 0x20000L) != 0) {
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.icon1.setVisibility(primaryVisibility);
            this.icon2.setVisibility(secondaryVisibility);
            this.subtitle.setVisibility(primaryVisibility);
            this.description.setVisibility(primaryVisibility);
            this.label1.setVisibility(secondaryVisibility);
            this.label2.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon2, secondaryIcon);
        }
        // icon3 loads the main image URL through the model's static setImage.
        if ((dirtyFlags & 0x24001L) != 0) {
            ChallengeItemViewModel.setImage(this.icon3, imageUrl);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon4, statusIcon);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // Both avatars get the same URL; the teamMode visibility below decides which one is
            // seen.
            ImageBindings.loadAvatar(this.avatar1, avatarUrl);
            ImageBindings.loadAvatar(this.avatar2, avatarUrl);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.avatar1.setVisibility(avatarVisibility);
            this.avatar2.setVisibility(avatarAltVisibility);
            this.badge.setVisibility(avatarAltVisibility);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            // title receives getStatusLabel, while getTitle goes to label3 further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, statusLabel);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, dateText);
        }
        // Colour is written separately from the text, under the getStarted mask 0x20081.
        if ((dirtyFlags & 0x20081L) != 0) {
            this.subtitle.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextValue);
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            this.countText.setVisibility(countVisibility);
            // Applies the top padding, in pixels, chosen from the dimension above.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.label3, label3Padding);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, overflowText);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, label2Text);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.label2.setTextColor(label2Color);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label3, titleValue);
        }
    }

    @Override
    public final void onItemClick(int pos, View view) {
        ChallengeItemViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onChallengeClick();
        }
    }

}
