package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;
import com.velverix.app.bindings.PopularVideoViewModel;
import com.velverix.app.feed.items.ThumbnailViewModel;

/*
* Data binding for a following item backed by PopularVideoViewModel
*/
public class FollowItemBinding extends FeedBinding  {

    /**
     * No included layouts, so sViewsWithIds is the only source of extra view lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits start set; the invalidateAll() call at the end of the constructor then replaces them with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    // View ids mapped to their binding indices
    static {
        // These two views are looked up by id only; they are never bound or re-tagged here.
        sViewsWithIds.put(R.id.constraint_following, 4);
        sViewsWithIds.put(R.id.img_profile, 5);
    }

    //Constructor FollowItemBinding
    public FollowItemBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers indices 0 to 5 and must stay above the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    //Constructor FollowItemBinding tagging the bound views and the root
    private FollowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Mark all bindings as dirty
        invalidateAll();
    }

    //Records changes of PopularVideoViewModel fields as dirty flags
    private boolean onChangeFollowFlags(PopularVideoViewModel item, int fieldId) {
        // Field id 0 means the whole item changed; bit 0x1 is in every mask in M, so all three
        // views rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 830) {
            // video image url
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 160) {
            // video title
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 373) {
            // creator name
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids leave the flags untouched and report no change.
        return false;
    }

    //Executes binding of interested fields into views representation, such as images and text
    @Override
    protected void executeBindings() {
        
        long flags;
        
        synchronized(this) {
            
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for the next pass instead of being wiped.
            flags = this.mDirtyFlags;
            
            this.mDirtyFlags = 0;
        }
        
        PopularVideoViewModel item = this.item;
        
        String itemThumbnailItemGetVideoImageUrl = null;
        String itemCreatorName = null;
        String itemVideoTitle = null;
        // Bits are 0x1 item, 0x2 image url, 0x4 title, 0x8 creator and 0x10 full rebind. Each view
        // mask is 0x11 plus its own bit, so the title uses 0x15.
        if ((flags & 0x1fL) != 0L) {
            if ((flags & 0x13L) != 0L) {
                // With a null item the getters are skipped and the views receive null values.
                if (item != null) {
                    // read item.videoImageUrl
                    itemThumbnailItemGetVideoImageUrl = item.getVideoImageUrl();
                }
            }
            if ((flags & 0x19L) != 0L) {
                if (item != null) {
                    // read item.creatorName
                    itemCreatorName = item.getCreatorName();
                }
            }
            if ((flags & 0x15L) != 0L) {
                if (item != null) {
                    // read item.videoTitle
                    itemVideoTitle = item.getVideoTitle();
                }
            }
        }
        if ((flags & 0x13L) != 0L) {
            ThumbnailViewModel.bindThumbnail(this.iconImage, itemThumbnailItemGetVideoImageUrl);
        }
        if ((flags & 0x15L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemVideoTitle);
        }
        if ((flags & 0x19L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemCreatorName);
        }
    }

    //Checks flag and return boolean if any pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //Marks all bindings as dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; 0x10 is in every mask, so no pending bit is lost.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    //Forwards field changes of the bound PopularVideoViewModel
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the item, is observed, matching the count of 1 given to the
                // base constructor.
                return onChangeFollowFlags((PopularVideoViewModel) object, fieldId);
        }
        return false;
    }

    //Replaces this binding's item and requests a rebind
    @Override
    public void setFeedItem(@androidx.annotation.Nullable PopularVideoViewModel Item) {
        updateRegistration(0, Item);
        // The item is assigned before the 0x1 bit is raised, and 0x1 is in every mask, so the next
        // pass rereads all of the new item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(536);
        super.requestRebind();
    }

}
