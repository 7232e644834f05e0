/*
 * Binds a ChannelVideoViewModel to a card that shows its title and opens the video when the card
 * is tapped. setCardItem, or an observed property change, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits, then rereads getTitle and rewrites
 * titleText whenever any of the three bits is set. A single PositionClickListener forwards taps to
 * onItemClick, which calls openVideo on the item bound at that moment.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.ratingcards.ChannelVideoViewModel;

public class ChallengeCardBindingImpl extends com.velverix.app.binding.CardItemBinding2 implements PositionClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image has no bound expressions, so mapBindings locates it by ID into slot 3, which
        // the constructor passes to the superclass as the image view.
        sViewsWithIds.put(R.id.img_sport_challenge, 3);
    }
    // click listeners
    private final android.view.View.OnClickListener mCallback7;

    public ChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the card, the title, and the image found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChallengeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 1);
        // Sets only 0x4, so the first pass both binds the title and attaches the card's click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside mask 0x7, so a full invalidation also rereads the title; it is
                // also the only bit that attaches the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCardItem(ChannelVideoViewModel CardItem) {
        updateRegistration(0, CardItem);
        this.cardItem = CardItem;
        synchronized(this) {
            // 0x1 falls within 0x7, so a new item refreshes the title without reattaching the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change, with property id 915, to callbacks observing this binding.
        notifyPropertyChanged(915);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemField((ChannelVideoViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the property ids of the bound card item
    private boolean onChangeItemField(ChannelVideoViewModel ItemField, int fieldId) {
        // 0 marks the whole item as changed with 0x1, and 901 sets 0x2; both bits fall within 0x7,
        // so either refreshes the title, while any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 901) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during the pass
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardItemName = null;
        ChannelVideoViewModel cardItem = this.cardItem;

        if ((dirtyFlags & 0x7L) != 0) {
            // With no item bound, cardItemName stays null and the title text is cleared.
            if (cardItem != null) {
                // read cardItem.name
                cardItemName = cardItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, cardItemName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        ChannelVideoViewModel cardItem = this.cardItem;

        // sourceId is not checked because only one listener exists; a tap with no item bound does
        // nothing.
        if (cardItem != null) {
            cardItem.openVideo();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
