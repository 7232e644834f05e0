/*
 * Binds a ChannelDetailsViewModel to a detail card that shows two images, two avatars, a video
 * list and four texts. setItem observes the model as local field 0, and onChangeProfile turns each
 * of nine property ids into its own dirty bit. executeBindings re-reads each value only when its
 * mask matches the snapshot of those bits, then applies it to its view. The isLive flag picks
 * which avatar and whether the close image show. A tap on the root layout reaches onItemClick,
 * which opens the challenge on the bound model.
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

import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.adapter.ChallengeVideoViewModel;
import com.velverix.app.channeldetails.items.ChannelDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a ChannelDetailsViewModel to a detail card. The dirty bits are: 0x1 item, 0x2 channelId
 * (78), 0x4 moreCount (514), 0x8 dateText (511), 0x10 scoringLabel (198), 0x20 placeholder (278),
 * 0x40 thumbUrl (913), 0x80 imageUrl (443), 0x100 isLive (244) and 0x200 full rebind. Each mask is
 * 0x200 | 0x1 plus one property bit; for example, the imageUrl mask is 0x281.
 */
public class ProfileBinding8 extends DetailCardBinding3 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The three views found by id fill slots 12 to 14. They are passed to the superclass, keep
     * their tags and are never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    /**
     * Attached only to rootLayout. onItemClick ignores the position because this is the only
     * callback.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.cardView, 12);
        sViewsWithIds.put(com.velverix.app.R.id.img_hourglass, 13);
        sViewsWithIds.put(com.velverix.app.R.id.card_user_thumb, 14);
    }

    public ProfileBinding8(DataBindingComponent component, View view) {
        // The array holds 15 slots. Slot 0 is the root, 1 to 11 are tagged views and 12 to 14 are
        // found by id.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private ProfileBinding8(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (CardView) bindings[14],
                (CardView) bindings[12],
                (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[13],
                (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[7],
                (CircleImageView) bindings[9],
                (CircleImageView) bindings[10],
                (RecyclerView) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[11],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4]);
        // -1 marks every bit briefly. invalidateAll then narrows it to the full-rebind bit 0x200
        // and schedules the first pass.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        firstImage.setTag(null);
        secondImage.setTag(null);
        firstAvatar.setTag(null);
        secondAvatar.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        listView.setTag(null);
        headerText.setTag(null);
        closeImage.setTag(null);
        labelText.setTag(null);
        valueText.setTag(null);
        footerText.setTag(null);
        setRootTag(view);
        mCallback1 = new PositionClickListener(this, 1);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200. Every mask below includes it, so a full rebind refreshes every view.
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((ChannelDetailsViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the observed properties
    private boolean onChangeProfile(ChannelDetailsViewModel object, int fieldId) {
        // The chain sets one bit for each known id and returns true. Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 514) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 511) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 244) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ChannelDetailsViewModel item) {
        // Moves the observer to the new item, so the card stops tracking property changes of the
        // model it showed before.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared in one locked step, so a change during the pass
        // schedules another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIsLiveViewVISIBLEViewGONE = 0;
        int itemIsLiveViewGONEViewVISIBLE = 0;
        String itemChannelId = null;
        ParticipantAdapter itemVideoList = null;
        String itemDateText = null;
        String itemMoreCount = null;
        Drawable itemPlaceholder = null;
        String itemThumbUrl = null;
        String itemImageUrl = null;
        int itemIsLiveViewGONEViewVISIBLE1 = 0;
        boolean itemIsLive = false;
        ChannelDetailsViewModel item = this.item;
        String itemScoringLabel = null;

        // 0x3ff covers the item bit, all nine property bits and the full-rebind bit. With none
        // set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // videoList has no property bit of its own. Its mask 0x201 means the adapter is read
            // again only when the item is replaced or on a full rebind.
            if ((dirtyFlags & 0x201L) != 0) {
                if (item != null) {
                    // read item.videoList
                    itemVideoList = item.getVideoList();
                }
            }
            // The one avatar URL feeds both avatar views. isLive decides which of the two is
            // shown.
            if ((dirtyFlags & 0x281L) != 0) {
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (item != null) {
                    // read item.dateText
                    itemDateText = item.getDateText();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (item != null) {
                    // read item.placeholder
                    itemPlaceholder = item.getPlaceholder();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (item != null) {
                    // read item.thumbUrl
                    itemThumbUrl = item.getThumbUrl();
                }
            }
            // A null item or null isLive counts as false. In that case firstAvatar is hidden
            // while secondAvatar and closeImage are shown. When the value is true the reverse
            // holds, so exactly one avatar is visible.
            if ((dirtyFlags & 0x301L) != 0) {
                // read ViewDataBinding.safeUnbox(item.isLive)
                itemIsLive = ViewDataBinding.safeUnbox(item != null ? item.getIsLive() : null);
                // Example: with isLive TRUE, firstAvatar gets VISIBLE while secondAvatar and
                // closeImage both get GONE.
                if ((dirtyFlags & 0x301L) != 0) {
                    if (itemIsLive) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read item.isLive ? View.VISIBLE : View.GONE
                itemIsLiveViewVISIBLEViewGONE = itemIsLive ? View.VISIBLE : View.GONE;
                // read item.isLive ? View.GONE : View.VISIBLE
                itemIsLiveViewGONEViewVISIBLE = itemIsLive ? View.GONE : View.VISIBLE;
                // read item.isLive ? View.GONE : View.VISIBLE
                itemIsLiveViewGONEViewVISIBLE1 = itemIsLive ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (item != null) {
                    // read item.moreCount
                    itemMoreCount = item.getMoreCount();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (item != null) {
                    // read item.channelId
                    itemChannelId = item.getChannelId();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (item != null) {
                    // read item.scoringLabel
                    itemScoringLabel = item.getScoringLabel();
                }
            }
        }

        // The listener is final, so it is attached once per full rebind and not for property
        // changes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // The static ChannelDetailsViewModel.loadImage loads the thumb URL into firstImage,
            // and receives null when no item is bound.
            ChannelDetailsViewModel.loadImage(this.firstImage, itemThumbUrl);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // The placeholder drawable is set directly on secondImage. With no item bound it is
            // null, so the image is cleared.
            ImageViewBindingAdapter.setImageDrawable(this.secondImage, itemPlaceholder);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // Both circular avatars always receive the same URL; only their visibility differs.
            ChallengeVideoViewModel.bindCircleImage(this.firstAvatar, itemImageUrl);
            ChallengeVideoViewModel.bindCircleImage(this.secondAvatar, itemImageUrl);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.firstAvatar.setVisibility(itemIsLiveViewVISIBLEViewGONE);
            this.secondAvatar.setVisibility(itemIsLiveViewGONEViewVISIBLE);
            this.closeImage.setVisibility(itemIsLiveViewGONEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // With no item bound, null is passed, so the RecyclerView is left without an adapter.
            this.listView.setAdapter(itemVideoList);
        }
        // The channel id is shown in headerText. The valueText view instead receives the more
        // count.
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, itemChannelId);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // labelText shows the scoring label and is refreshed by mask 0x211, that is a full
            // rebind, a new item or property 198.
            TextViewBindingAdapter.setText(this.labelText, itemScoringLabel);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, itemMoreCount);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // footerText shows the date text and is refreshed by mask 0x209, which includes the
            // dateText bit 0x8.
            TextViewBindingAdapter.setText(this.footerText, itemDateText);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // The item is read once into a local, so the null check and the call use the same
        // reference. With no item bound, the tap is ignored.
        ChannelDetailsViewModel item = this.item;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            item.openChallenge();
        }
    }
}
