/*
 * Fills an event card from a ChannelDetailsViewModel: texts, images, a participant list, live and
 * expired visibility, and a click handler on the right card. Each observed field id of the item
 * has its own bit in mDirtyFlags, set by onChangeViewModel. executeBindings snapshots the bits,
 * calls only the getters whose mask matches, then writes only the matching views. Bit 0x2000 (full
 * rebind) is in every mask and bit 0x1 (new item) in every mask except the click-listener one, so
 * a new item or invalidateAll refreshes all item values. Clicks on rightCard come back through
 * onItemClick and open the challenge.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;
import com.velverix.app.listeners.PositionClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventCardBinding extends CardListBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that carry no binding expressions to fixed slots in the views
     * array, here slots 15 to 20, filled in the static block at the end.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x1000 each track one field id of the item, as listed in onChangeViewModel, and
     * 0x2000 marks a full rebind; bits from 0x4000 upward are only ever set on the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public EventCardBinding(DataBindingComponent bindingComponent, View view) {
        // The 21 is the size of the views array; slots 15 to 20 are the ids registered in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private EventCardBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] views) {
        super(bindingComponent, viewRoot, 1, (CardView) views[20],
            (CardView) views[15], (ConstraintLayout) views[5],
            (ConstraintLayout) views[1], (AppCompatImageView) views[17],
            (AppCompatImageView) views[19], (AppCompatImageView) views[16],
            (AppCompatImageView) views[11], (AppCompatImageView) views[10],
            (CircleImageView) views[12], (CircleImageView) views[13],
            (RecyclerView) views[8], (AppCompatImageView) views[14],
            (AppCompatTextView) views[9], (AppCompatTextView) views[4],
            (AppCompatTextView) views[18], (AppCompatTextView) views[3],
            (AppCompatTextView) views[6], (AppCompatTextView) views[7],
            (AppCompatTextView) views[2]);
        // The tags used to locate views are reset to null once the views have been mapped.
        leftCard.setTag(null);
        rightCard.setTag(null);
        icon1.setTag(null);
        icon2.setTag(null);
        avatar1.setTag(null);
        avatar2.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        list.setTag(null);
        extraView.setTag(null);
        text1.setTag(null);
        text2.setTag(null);
        text3.setTag(null);
        text4.setTag(null);
        text5.setTag(null);
        text6.setTag(null);
        setRootTag(viewRoot);
        // A single listener with callback id 1; onItemClick does not look at the id because this
        // layout has only this callback.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 8192 is 0x2000, the full-rebind bit, which every mask in executeBindings includes.
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ChannelDetailsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A recognised field id sets one bit and returns true, which makes the binding schedule a
     * rebind; an unknown id returns false and leaves the flags unchanged. Example: id 244 sets
     * 0x1000, which feeds mask 12289 (0x3001) guarding isLive.
     */
    private boolean onChangeViewModel(ChannelDetailsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == 274) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        else if (fieldId == 208) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        else if (fieldId == 244) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ChannelDetailsViewModel viewModel) {
        // Slot 0 registration lets the item's property notifications reach onFieldChange; setting
        // 0x1 then refreshes every value read from the item.
        updateRegistration(0, viewModel);
        item = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes that arrive mid-pass set
            // new bits for a later pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ParticipantAdapter videoListVideoList = null;
        String location = null;
        String hostThumbUrl = null;
        String closingTime = null;
        int isLiveViseVisible = 0;
        int isLiveGoneVisible = 0;
        String dateText = null;
        Drawable extraUserPlaceHolder = null;
        int hostTextExtraEventTextTextColor = 0;
        ChannelDetailsViewModel viewModel = this.item;
        boolean isClosedBinding = false;
        String imageUrl = null;
        String scoringLabelText = null;

        String channelId = null;
        boolean isExpired = false;
        boolean isLive = false;
        String moreCountText = null;
        // 0x3fff is the union of bits 0x1 through 0x2000, so the reads are skipped only when
        // nothing relevant is dirty.
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Each mask is 0x2000 | 0x1 | that property's own bit; 8193 has no own bit, so the
            // adapter is re-read only on a new item or a full rebind.
            if ((dirtyFlags&8193l)!=0l) {
                if (viewModel != null) {
                    videoListVideoList = viewModel.getVideoList();
                }
            }
            if ((dirtyFlags&8197l)!=0l) {
                if (viewModel != null) {
                    location = viewModel.getLocation();
                }
            }

            // 10241 is 0x2801: full rebind, new item, or field id 443 (bit 0x800).
            if ((dirtyFlags&10241l)!=0l) {
                if (viewModel != null) {
                    hostThumbUrl = viewModel.getThumbUrl();
                }
            }
            if ((dirtyFlags&8201l)!=0l) {
                if (viewModel != null) {
                    closingTime = viewModel.getClosingTime();
                }
            }
            if ((dirtyFlags&8321l)!=0l) {
                if (viewModel != null) {
                    dateText = viewModel.getDateText();
                }
            }
            if ((dirtyFlags&8705l)!=0l) {
                if (viewModel != null) {
                    extraUserPlaceHolder = viewModel.getPlaceholder();
                }
            }
            // 8209 is 0x2011, tied to field id 208; safeUnbox turns a null Boolean into false, so
            // an unset closed state gives text2 the whiteThree colour and a closed one gives
            // whiteOne.
            if ((dirtyFlags&8209l)!=0l) {
                if (viewModel != null) {
                    isClosedBinding = ViewDataBinding.safeUnbox(viewModel.getIsClosed());
                }
                if((dirtyFlags&8209l)!=0) {
                    if(isClosedBinding){
                            dirtyFlags |= 0x200000L;
                    }else{
                            dirtyFlags |= 0x100000L;
                    }
                }


                hostTextExtraEventTextTextColor = ViewDataBinding.getColorFromResource(this.text2, isClosedBinding ? R.color.whiteOne : R.color.whiteThree);
            }
            if ((dirtyFlags&9217l)!=0l) {
                if (viewModel != null) {
                    imageUrl = viewModel.getImageUrl();
                }
            }
            // 12289 is 0x3001, for field id 244; isLive true shows avatar1 and hides avatar2 and
            // extraView, false does the reverse.
            if ((dirtyFlags&12289l)!=0l) {
                if (viewModel != null) {
                    isLive = ViewDataBinding.safeUnbox(viewModel.getIsLive());
                }
                if((dirtyFlags&12289l)!=0) {
                    if(isLive){
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }else{
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                isLiveViseVisible = isLive ? View.VISIBLE : View.GONE;
                isLiveGoneVisible = isLive ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags&8257l)!=0l) {
                if (viewModel != null) {
                    scoringLabelText = viewModel.getScoringLabel();
                }
            }
            if ((dirtyFlags&8195l)!=0l) {
                if (viewModel != null) {
                    channelId = viewModel.getChannelId();
                }
            }
            // 8225 (0x2021, field id 210) also guards leftCard's visibility, which is VISIBLE only
            // when isExpired is true.
            if ((dirtyFlags&8225l)!=0l) {
                if (viewModel != null) {
                    isExpired = viewModel.isExpired();
                }
                if((dirtyFlags&8225l)!=0) {
                    if(isExpired){
                            dirtyFlags |= 0x20000L;
                    }else{
                            dirtyFlags |= 0x10000L;
                    }
                }


            }
            if ((dirtyFlags&8449l)!=0l) {
                if (viewModel != null) {
                    moreCountText = viewModel.getMoreCount();
                }
            }
        }
        // binding target code goes here
        if ((dirtyFlags&8225l)!=0l) {
            this.leftCard.setVisibility((isExpired) ? View.VISIBLE : View.GONE);
        }
        // The listener does not depend on the item, so it is attached only when the full-rebind
        // bit is set, which the constructor's invalidateAll guarantees for the first pass.
        if ((dirtyFlags&8192l)!=0l) {
            this.rightCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags&9217l)!=0l) {
            ChannelDetailsViewModel.loadImage(this.icon1, imageUrl);
        }
        if ((dirtyFlags&8705l)!=0l) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon2, extraUserPlaceHolder);
        }
        // Both avatars get the same host thumbnail; which one is visible is decided by isLive just
        // below.
        if ((dirtyFlags&10241l)!=0l) {
            ChallengeVideoViewModel.bindCircleImage(this.avatar1, hostThumbUrl);
            ChallengeVideoViewModel.bindCircleImage(this.avatar2, hostThumbUrl);
        }
        if ((dirtyFlags&12289l)!=0l) {
            this.avatar1.setVisibility(isLiveViseVisible);
            this.avatar2.setVisibility(isLiveGoneVisible);
            this.extraView.setVisibility(isLiveGoneVisible);
        }
        if ((dirtyFlags&8193l)!=0l) {
            this.list.setAdapter(videoListVideoList);
        }
        if ((dirtyFlags&8449l)!=0l) {
            TextViewBindingAdapter.setText(this.text1, moreCountText);
        }
        if ((dirtyFlags&8201l)!=0l) {
            TextViewBindingAdapter.setText(this.text2, closingTime);
        }
        // text2 takes its text from closingTime (bit 0x8) and its colour from isClosed (bit 0x10),
        // so either can be refreshed without redoing the other.
        if ((dirtyFlags&8209l)!=0l) {
            this.text2.setTextColor(hostTextExtraEventTextTextColor);
        }
        if ((dirtyFlags&8197l)!=0l) {
            TextViewBindingAdapter.setText(this.text3, location);
        }
        if ((dirtyFlags&8257l)!=0l) {
            TextViewBindingAdapter.setText(this.text4, scoringLabelText);
        }
        if ((dirtyFlags&8321l)!=0l) {
            TextViewBindingAdapter.setText(this.text5, dateText);
        }
        if ((dirtyFlags&8195l)!=0l) {
            TextViewBindingAdapter.setText(this.text6, channelId);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // The item is read at click time, so a click while no item is set does nothing.
        ChannelDetailsViewModel viewModel = item;
        boolean viewModelNotNull_3 = false;
        viewModelNotNull_3 = viewModel != null;
        if (viewModelNotNull_3) {
            viewModel.openChallenge();
        }
    }
    static {
        // These slot numbers must match the casts in the private constructor; for example
        // card_user_thumb at 20 is cast to CardView as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.img_location, 16);
        sViewsWithIds.put(R.id.img_calendar, 17);
        sViewsWithIds.put(R.id.tv_hosted_label, 18);
        sViewsWithIds.put(R.id.img_hourglass1, 19);
        sViewsWithIds.put(R.id.card_user_thumb, 20);
    }
}
