/*
 * Binds a thumbnail image and a title text to an ItemSummary held in the inherited item field.
 * Callbacks for that item reach onVideoChanged, which sets one bit per property. executeBindings
 * takes and clears the bits, reads only the getters whose bit is set, and passes the subtitle to
 * ThumbnailViewModel.bindThumbnail and the title to titleText. The card and the channel image are
 * found by id and handed to the parent, but they are not written here.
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

import com.velverix.app.R;
import com.velverix.app.feed.items.ItemSummary;
import com.velverix.app.feed.items.ThumbnailViewModel;

public class VideoChannelBinding extends OrderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 for a new item or all properties, 2 for property 830, 4 for property 373, 8 for
     * invalidateAll.
     */
    private long dirtyFlags;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cardview_video_image, 3);
        viewIdMap.put(R.id.img_channel, 4);
    }

    public VideoChannelBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Size 5: index 0 is the root, 1 and 2 are tagged views, and 3 and 4 are the card and
        // channel image located through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private VideoChannelBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent,
                root,
                1,
                (CardView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]
        );
        dirtyFlags = -1;
        thumbnail.setTag(null);
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        rootLayout = layout;
        rootLayout.setTag(null);
        titleText.setTag(null);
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
            dirtyFlags = 8L;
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
        ItemSummary summary = item;
        String subtitle = null;
        String title = null;
        // 11 is bits 8, 2 and 1 and gates the subtitle; 13 is bits 8, 4 and 1 and gates the title;
        // 15 is their union. A property 830 change leaves flags at 2, so 2 & 11 is nonzero and the
        // thumbnail rebinds, while 2 & 13 is zero and the title stays as it is.
        if ((flags & 15L) != 0L) {
            if ((flags & 11L) != 0L && summary != null) {
                subtitle = summary.getSubtitle();
            }
            if ((flags & 13L) != 0L && summary != null) {
                title = summary.getTitle();
            }
        }
        // With a null item both getters are skipped, so bindThumbnail receives null and the title
        // is set to null.
        if ((flags & 11L) != 0L) {
            ThumbnailViewModel.bindThumbnail(thumbnail, subtitle);
        }
        if ((flags & 13L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
            case 0:
                return onVideoChanged((ItemSummary) value, fieldId);
            default:
                return false;
        }
    }

    private boolean onVideoChanged(ItemSummary viewModel, int propertyId) {
        if (propertyId == 0) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 1L;
            }
            return true;
        } else if (propertyId == 830) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 2L;
            }
            return true;
        } else if (propertyId == 373) {
            synchronized (this) {
                dirtyFlags = dirtyFlags | 4L;
            }
            return true;
        }
        return false;
    }
}
