/*
 * Binds a layout made of a root ConstraintLayout and a FrameLayout found by its container id, with
 * no variables or expressions to evaluate. The dirty flag only lets hasPendingBindings report true
 * until the first executeBindings pass has run.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class ContainerBinding2 extends FrameBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;
        // The FrameLayout has no binding expression, so it is found by id and placed in slot 1 of
        // the two mapped slots.
        sparse.put(R.id.container, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContainerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ContainerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields are passed, which matches onFieldChange returning false for every
        // notification.
        super(bindingComponent, view, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flag set by invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
