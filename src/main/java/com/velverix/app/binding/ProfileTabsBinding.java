/*
 * Binds a layout whose only other mapped view is a TabLayout, with a MyProfileLogger as its model.
 * executeBindings only clears dirtyFlags and writes no view, and setViewModel only stores the
 * reference. Because of this, changing the model changes nothing on screen.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;

public class ProfileTabsBinding extends TabsBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tabs_profile fills slot 1, which goes to the superclass as the TabLayout.
        sViewsWithIds.put(R.id.tabs_profile, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirtyFlags
    private long dirtyFlags = -1;

    public ProfileTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots cover index 0 (the root layout) and index 1 (the tabs).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Because executeBindings writes nothing, the pass it
                // triggers only clears the flags.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.velverix.app.myprofile.MyProfileLogger ViewModel) {
        // Stores the model without observing it, without marking anything dirty and without asking
        // for a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.myprofile.MyProfileLogger) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.velverix.app.myprofile.MyProfileLogger ViewModelObj, int fieldId) {
        // fieldId 0 sets 0x1, which only keeps hasPendingBindings true until the next pass clears
        // the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit in one locked step. There is no view to update.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
