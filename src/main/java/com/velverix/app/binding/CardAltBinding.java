/*
 * Binds a VideoItemViewModel to a six-view card and routes taps on three of those views back to
 * the item. setContactItem registers the item in observer slot 0, so its property notifications
 * reach onFieldChange, which records them as bits in mDirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears those bits and refreshes only the views whose mask they
 * hit. The three PositionClickListener fields call onItemClick with ids 1 to 3, and it reads the
 * current item at tap time. With a null item every view setter receives null and taps do nothing.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.channeldetails.ui.VideoItemViewModel;
import com.velverix.app.feed.items.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one VideoItemViewModel to a contact card. Dirty bits: 0x1 means the item was
 * replaced or all of its properties changed; 0x2, 0x4, 0x8 and 0x10 are properties 913, 936, 443
 * and 404; 0x20 means a full rebind.
 */
public class CardAltBinding extends ContactCardBinding implements PositionClickListener.ClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings fills its six slots solely from
     * views that carry binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Each listener carries a fixed id that onItemClick switches on: avatar 2, reject 3, open 1;
     * none of them holds the item.
     */
    private final View.OnClickListener avatarCallback;

    private final View.OnClickListener rejectCallback;

    private final View.OnClickListener openCallback;

    /**
     * Every read and write of these bits holds the lock on this; the constructor's invalidateAll
     * replaces the all-ones start value with 0x20 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public CardAltBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6,
                includes, sViewsWithIds
        ));
    }

    private CardAltBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1,
                (ConstraintLayout) bindings[0],
                (CardView) bindings[1],
                (CircleImageView) bindings[4],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[3]
        );

        rootLayout.setTag(null);
        cardView.setTag(null);
        avatarImage.setTag(null);
        callIcon.setTag(null);
        nameText.setTag(null);
        numberText.setTag(null);

        setRootTag(view);
        avatarCallback = new PositionClickListener(this, 2);

        rejectCallback = new PositionClickListener(this, 3);

        openCallback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, since every mask in executeBindings includes
            // 0x20, so this one bit refreshes all views and sets the listeners.
            mDirtyFlags = 32;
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
    public void setContactItem(VideoItemViewModel contactItem) {
        // Replaces whatever item held slot 0, so the previous item stops delivering changes; a
        // null item only clears the slot.
        updateRegistration(0, contactItem);
        this.contactItem = contactItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports that this binding's own variable changed, using a data binding property id as it
        // stands.
        notifyPropertyChanged(945);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((VideoItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(VideoItemViewModel contactItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 913) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 936) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 443) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 404) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Returning false for any other property id tells the framework no rebind is needed, so
        // properties not listed here never update the card.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while views update sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        VideoItemViewModel contactItem = this.contactItem;

        String contactItemTitle = null;
        String contactItemVideoId = null;
        String contactItemThumbnailUrl = null;
        String contactItemCoverUrl = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: 0x25 is 0x1 | 0x4 | 0x20, so the video id is reread on an item swap, a change
            // to property 936, or a full rebind. With a null item, all four values stay null and
            // the views are cleared.
            if ((dirtyFlags & 0x25L) != 0) {
                if (contactItem != null) {
                    contactItemVideoId = contactItem.getVideoId();
                }
            }
            // The title depends on property 404 (0x10).
            if ((dirtyFlags & 0x31L) != 0) {
                if (contactItem != null) {
                    contactItemTitle = contactItem.getTitle();
                }
            }
            // The thumbnail URL depends on property 443 (0x8).
            if ((dirtyFlags & 0x29L) != 0) {
                if (contactItem != null) {
                    contactItemThumbnailUrl = contactItem.getThumbnailUrl();
                }
            }
            // The cover URL depends on property 913 (0x2).
            if ((dirtyFlags & 0x23L) != 0) {
                if (contactItem != null) {
                    contactItemCoverUrl = contactItem.getCoverUrl();
                }
            }
        }
        // Listeners are attached only on a full rebind because they look up the item when tapped;
        // an item swap alone (0x1) leaves them as they are.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cardView.setOnClickListener(this.openCallback);
            this.avatarImage.setOnClickListener(this.avatarCallback);
            this.nameText.setOnClickListener(this.rejectCallback);
        }
        // Example: a change to property 443 sets 0x8; 0x8 & 0x29 is nonzero, so the avatar
        // reloads, while 0x8 & 0x25, 0x8 & 0x23 and 0x8 & 0x31 are all zero, so the cover image
        // and both texts are left as they are.
        if ((dirtyFlags & 0x29L) != 0) {

            FollowingItemViewModel.bindAvatar(this.avatarImage, contactItemThumbnailUrl);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            VideoItemViewModel.loadVideoImage(this.callIcon, contactItemCoverUrl);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // nameText shows the title and numberText shows the video id.
            TextViewBindingAdapter.setText(this.nameText, contactItemTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.numberText, contactItemVideoId);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Ids come from the constructor: 1 from cardView, 2 from avatarImage, 3 from nameText; any
        // other id is ignored.
        switch (position) {
            case 1: {
                // contactItem
                VideoItemViewModel contactItem = this.contactItem;

                boolean contactItemJavaLangObjectNull = false;
                // contactItem != null
                contactItemJavaLangObjectNull = (contactItem) != (null);
                // A tap that arrives before an item is set, or after it is set to null, is dropped
                // here.
                if (contactItemJavaLangObjectNull) {

                    contactItem.openVideo();
                }
                break;
            }
            case 2: {
                // contactItem
                VideoItemViewModel contactItem = this.contactItem;

                boolean contactItemJavaLangObjectNull = false;
                // contactItem != null
                contactItemJavaLangObjectNull = (contactItem) != (null);
                if (contactItemJavaLangObjectNull) {

                    contactItem.openOwnerProfile();
                }
                break;
            }
            case 3: {
                // contactItem
                VideoItemViewModel contactItem = this.contactItem;

                boolean contactItemJavaLangObjectNull = false;
                // contactItem != null
                contactItemJavaLangObjectNull = (contactItem) != (null);
                if (contactItemJavaLangObjectNull) {

                    contactItem.openOwnerProfile();
                }
                break;
            }
        }
    }
}
