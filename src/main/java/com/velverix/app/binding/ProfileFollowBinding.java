/*
 * Binds three text views to a ChannelMetadata item held in the inherited item field. Property
 * callbacks for that item enter through onFieldChange and onFollowChanged, and each one sets a
 * single bit in dirtyFlags. executeBindings takes and clears the bits, reads only the getters
 * whose bit is set and writes only the matching views. The follow button is found by id and passed
 * to the parent, but it is never written here.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.feed.items.ChannelMetadata;

public class ProfileFollowBinding extends ProductBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 for a new item or all properties, 2 for property 373, 4 for property 944, 8 for
     * property 224, 16 for invalidateAll.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.velverix.app.R.id.button_follow, 4);
    }

    public ProfileFollowBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Size 5: index 0 is the root, 1 to 3 are tagged text views and 4 is the follow button
        // located through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ProfileFollowBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent,
                root,
                1,
                (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        dirtyFlags = -1;
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        rootLayout = layout;
        rootLayout.setTag(null);
        nameText.setTag(null);
        priceText.setTag(null);
        stockText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ChannelMetadata metadata = item;
        String metadataId = null;
        String metadataName = null;
        String metaMetaType = null;
        // Each mask is bit 16 plus bit 1 plus one property bit: 21 adds 4 (type), 25 adds 8 (id)
        // and 19 adds 2 (name), and 31 is their union. A change to property 944 sets only 4, so 4
        // & 21 is nonzero and stockText updates, while 4 & 25 and 4 & 19 are zero and the other
        // two views keep their text.
        if ((flags & 31L) != 0L) {
            if ((flags & 21L) != 0L && metadata != null) {
                metaMetaType = metadata.getType();
            }
            if ((flags & 25L) != 0L && metadata != null) {
                metadataId = metadata.getId();
            }
            if ((flags & 19L) != 0L && metadata != null) {
                metadataName = metadata.getName();
            }
        }
        // nameText shows the id and priceText shows the name; with a null item, each refreshed
        // view gets null text.
        if ((flags & 25L) != 0L) {
            TextViewBindingAdapter.setText(nameText, metadataId);
        }
        if ((flags & 19L) != 0L) {
            TextViewBindingAdapter.setText(priceText, metadataName);
        }
        if ((flags & 21L) != 0L) {
            TextViewBindingAdapter.setText(stockText, metaMetaType);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
            case 0:
                return onFollowChanged((ChannelMetadata) value, fieldId);
            default:
                return false;
        }
    }

    private boolean onFollowChanged(ChannelMetadata viewModel, int propertyId) {
        // Property id 0 means every property changed, which sets bit 1 and so refreshes all three
        // views.
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            return true;
        } else if (propertyId == 373) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;
            }
            return true;
        } else if (propertyId == 944) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;
            }
            return true;
        } else if (propertyId == 224) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 8L;
            }
            return true;
        }
        return false;
    }
}
