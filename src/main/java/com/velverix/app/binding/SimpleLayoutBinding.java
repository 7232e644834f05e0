/*
 * Binding for a layout that maps only its root ConstraintLayout and writes nothing to any view. It
 * declares one observable slot, whose callbacks reach onChannelChanged; that method sets bit 1
 * only for property id 0 and ignores every other id. invalidateAll sets bit 2, and executeBindings
 * clears the flags without reading them.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.UnknownMessageViewModel;

public class SimpleLayoutBinding extends MenuBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public SimpleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Size 1: the bindings array holds only the root, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }

    private SimpleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false once a scheduled pass runs,
        // whatever bits had been set.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChannelChanged((UnknownMessageViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setItem(UnknownMessageViewModel item) {
    }

    private boolean onChannelChanged(UnknownMessageViewModel viewModel, int fieldId) {
        // Returning false for any other id tells the data binding framework that this change needs
        // no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
