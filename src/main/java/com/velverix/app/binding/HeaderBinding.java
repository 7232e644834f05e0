/*
 * Binds a header layout that has no variables or expressions. The constructor passes the seven
 * mapped views to CardRowBinding and schedules one rebind, after which executeBindings only clears
 * mDirtyFlags.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class HeaderBinding extends CardRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each child gets a fixed slot from 1 to 6 and the root takes slot 0, so mapBindings is
        // asked for 7 slots. The slots go to super in CardRowBinding's parameter order, not in
        // numeric order.
        sViewsWithIds.put(R.id.iv_back_button, 1);
        sViewsWithIds.put(R.id.iv_app_logo, 2);
        sViewsWithIds.put(R.id.cl_main_header, 3);
        sViewsWithIds.put(R.id.tv_main_header, 4);
        sViewsWithIds.put(R.id.tv_sub_header, 5);
        sViewsWithIds.put(R.id.iv_close_button, 6);
    }

    public HeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // headerLayout is the root taken from slot 0. Its tag is cleared before setRootTag
        // attaches this binding to root.
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Schedules one pass, which only resets mDirtyFlags to 0 so hasPendingBindings turns
        // false.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variables are observed, so every change notification is ignored.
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
