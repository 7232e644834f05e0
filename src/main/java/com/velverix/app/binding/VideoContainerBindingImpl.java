/*
 * Sets up a layout whose root holds one FrameLayout container, and binds no data. The constructor
 * hands the container, found by ID in slot 1, to the superclass. executeBindings only clears the
 * dirty flag, so pending work exists only between invalidateAll and the next pass.
 */
package com.velverix.app.binding;

import android.view.View;

import com.velverix.app.R;

public class VideoContainerBindingImpl extends com.velverix.app.binding.FrameContainerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the container at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        // The root is kept in its own field because the superclass takes no argument for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
