/*
 * Binds a TagsViewModel to a row whose name text shows the item's description and whose icon
 * removes the tag when tapped. Property callbacks mark dirty bits, and executeBindings applies
 * only the parts that changed. A PositionClickListener routes the icon tap back to onItemClick,
 * which acts on whatever item is bound at the moment of the tap.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.TagsViewModel;

/**
 * Binds a TagsViewModel to a row with an icon and a name. Bit 0x1 is the item, 0x2 its one
 * tracked property, and 0x4 the full rebind.
 */
public class ClickableTextBinding extends SearchBinding6 implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: slot 0 is the root layout, 1 the name text and 2 the icon;
        // sViewsWithIds is null, so no id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Only the icon gets the listener, so tapping the name text does not call removeTag.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With only 0x4 set, 0x4 & 0x7 still refreshes the text, and the 0x4 check attaches
            // the icon listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocationItem((TagsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole item changed and sets 0x1, id 373 sets 0x2, and any other id
     * returns false and triggers nothing.
     */
    private boolean onChangeLocationItem(TagsViewModel LocationItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagsViewModel item = this.item;
        java.lang.String itemDescription = null;

        // 0x7 covers all three bits, so any dirty bit rereads the description; for example, 0x2
        // alone still reaches setText.
        if ((dirtyFlags & 0x7L) != 0) {
            if (item != null) {
                itemDescription = item.getDescription();
            }
        }
        // The listener is final, so it is attached only on a full rebind and not on every item
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemDescription);
        }
    }

    @Override
    public final void onItemClick(int positionStr, android.view.View callbackArg_1) {
        TagsViewModel item = this.item;
        if (item != null) {

            item.removeTag();
        }
    }
}
