/*
 * Binds a layout of a toolbar and a nested scroll container, both found by id, for a
 * ProfileBlockedViewModel that no expression reads. setViewModel ignores its argument and
 * executeBindings only clears the dirty flags, so the flags serve hasPendingBindings.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.profileblocked.ProfileBlockedViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class ToolbarScrollBinding2 extends ToolbarScrollBinding {
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are located by id into slots 1 and 2, which the
        // constructor casts to the toolbar and the scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 1);
        sViewsWithIds.put(R.id.nested_view_container, 2);
    }

    public ToolbarScrollBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarScrollBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1
                , (ToolbarView) objArr[1]
                , (NestedScrollView) objArr[2]
        );
        // Set to -1 and then overwritten with 2 by invalidateAll, so the binding reports pending
        // work until its first pass.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setViewModel(ProfileBlockedViewModel ProfileViewModel) {
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the model, so a pass has nothing to do but clear the flags.
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observed slot 0 is handled. It goes to onChangeViewModel, which marks bit 1 for
        // property 0 and rejects other ids.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(
                        (ProfileBlockedViewModel) object
                        , fieldId
                );
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileBlockedViewModel ProfileViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

}
