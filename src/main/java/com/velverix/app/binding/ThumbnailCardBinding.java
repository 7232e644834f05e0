/*
 * Binds an ItemDetail model to a card that holds an image and a text label. The model's value is
 * loaded into the icon as a thumbnail, and its label is set as the text. Observed field changes
 * and invalidateAll set bits in dirtyFlags under a lock. executeBindings takes and clears those
 * bits, then redraws the image, the label or both, as the bits require.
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

import com.velverix.app.R;
import com.velverix.app.feed.items.ItemDetail;
import com.velverix.app.feed.items.ThumbnailViewModel;

public class ThumbnailCardBinding extends ItemHeaderBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: whole model, 0x2: image url, 0x4: label, 0x8: full rebind
    private long dirtyFlags = -1;

    static {
        // The card view has no binding tag, so it is found by id and stored at index 3.
        sViewsWithIds.put(R.id.cardview_thumbnail, 3);
    }

    public ThumbnailCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ThumbnailCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 (the whole model) sets 0x1, 830 sets 0x2 and 373 sets 0x4. Any other id returns
     * false and causes no rebind.
     */
    private boolean onModelFieldChange(ItemDetail model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 830: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 373: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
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
            // Taking and clearing the flags under the lock keeps a change flagged during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemDetail model = mModel;
        String imageUrl = null;
        String labelText;
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is the label, model and full bits, and 0xb is the image, model and full
            // bits. For example, field 830 gives flags 0x2: 0x2 & 0xb is nonzero, so the image
            // reloads, while 0x2 & 0xd is zero, so the label is left alone.
            labelText = (dirtyFlags & 0xdL) != 0 && model != null ? model.getLabel() : null;
            if ((dirtyFlags & 0xbL) != 0 && model != null) {
                imageUrl = model.getValue();
            }
        } else {
            labelText = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Receives null as the URL when no model is set.
            ThumbnailViewModel.bindThumbnail(this.icon, imageUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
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
            // The full bit 0x8 is in both masks, so this one bit rebinds both the image and the
            // label.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChange((ItemDetail) object, fieldId);
        }
        return false;
    }
}
