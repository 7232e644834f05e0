/*
 * Binds a VictoryVideosViewModel to a video card. The thumbnail goes into icon1, the title and
 * subtitle go into two text views, and the item's primary flag shows or hides icon2 and the
 * divider. Clicks on icon1 and titleText go through two PositionClickListener instances back to
 * onItemClick, which calls openVideo or openChannel on whatever item is current at click time.
 * setItem and onChangeItem set dirty bits under the lock, and executeBindings takes and clears
 * them and re-reads only what they cover. Bit 0x20, set by invalidateAll, is the only bit that
 * attaches the click listeners.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class VideoCardBinding extends DetailCardBinding2 implements com.velverix.app.listeners.PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill indexes 6, 7 and 8 of a nine-slot bindings array, and the remaining views
        // occupy indexes 0 to 5.
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.thumbnail_cardview, 7);
        sViewsWithIds.put(R.id.img_channel, 8);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once in the constructor and reused on every bind; mCallback1 carries id 1 and
     * mCallback2 carries id 2, and onItemClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (View) bindings[2]
        );
        this.container.setTag(null);
        this.icon1.setTag(null);
        this.icon2.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.velverix.app.listeners.PositionClickListener(this, 2);
        mCallback1 = new com.velverix.app.listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x25, 0x23, 0x31, 0x29 and the
                // listener test), so a full invalidation rewrites every view and re-attaches both
                // listeners.
                mDirtyFlags = 0x20L;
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
    public void setItem(@Nullable com.velverix.app.challenges.cards.VictoryVideosViewModel Item) {
        // Registers the item as observable local field 0, which matches case 0 in onFieldChange;
        // bit 0x1 hits every value mask, so every getter runs again.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(893);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.velverix.app.challenges.cards.VictoryVideosViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.velverix.app.challenges.cards.VictoryVideosViewModel Item, int fieldId) {
        // Field id 0 marks the whole item changed, each of the four other ids sets a single bit
        // from 0x2 to 0x10, and an unknown id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 740) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 894) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 830) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 373) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        int itemPrimaryVisibility = 0;
        boolean itemPrimary = false;
        java.lang.String itemTitle = null;
        com.velverix.app.challenges.cards.VictoryVideosViewModel item = mItem;
        java.lang.String itemThumbnailUrl = null;

        // 0x3f covers all six tracked bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x25L) != 0) && (item != null)) {
                    // read item.subtitle
                    itemSubtitle = item.getSubtitle();
            }
            // Example: primary true gives VISIBLE for icon2 and the divider, while false, a null
            // value or a null item gives GONE, which removes both from the layout.
            if ((dirtyFlags & 0x23L) != 0) {

                        // read item.primary, a missing item or value counts as false
                        itemPrimary = androidx.databinding.ViewDataBinding.safeUnbox(item != null ? item.getPrimary() : null);
                    if((dirtyFlags & 0x23L) != 0) {
                        if(itemPrimary) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                        // read item.primary ? VISIBLE : GONE
                        itemPrimaryVisibility = itemPrimary ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x31L) != 0) && (item != null)) {
                    // read item.title
                    itemTitle = item.getTitle();
            }
            if (((dirtyFlags & 0x29L) != 0) && (item != null)) {
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
            }
        }
        // Setting a new item does not re-attach the listeners, because the callbacks read mItem
        // only when a click happens.
        if ((dirtyFlags & 0x20L) != 0) {

            this.icon1.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback2);
        }
        // Example: field id 830 sets 0x8; 0x8 & 0x29 is 0x8 while 0x25, 0x23 and 0x31 give 0, so
        // only the thumbnail is re-read and rebound.
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null item the URL stays null and is still passed to bindThumbnail.
            com.velverix.app.feed.items.ThumbnailViewModel.bindThumbnail(this.icon1, itemThumbnailUrl);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Both views take the same computed visibility, so they always show or hide together.
            this.icon2.setVisibility(itemPrimaryVisibility);
            this.divider.setVisibility(itemPrimaryVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, itemSubtitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The first argument is the id given to each PositionClickListener, and the clicked view
        // is not used.
        switch (callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                com.velverix.app.challenges.cards.VictoryVideosViewModel item = mItem;

                // With no item bound, for example after setItem(null), the click does nothing.
                if (item != null) {


                    item.openVideo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.velverix.app.challenges.cards.VictoryVideosViewModel item = mItem;

                if (item != null) {


                    item.openChannel();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item._all
        flag 1 (0x2L): item.primary
        flag 2 (0x4L): item.subtitle
        flag 3 (0x8L): item.thumbnailUrl
        flag 4 (0x10L): item.title
        flag 5 (0x20L): null
    flag mapping end*/
}
