/*
 * Concrete data binding for a tab header layout with a title text, two divider views and a
 * TabLayout. The constructor calls mapBindings to collect the views into an array by index, hands
 * four of them to TabBaseBinding and keeps index 0 as the root. Rebinding is tracked with a
 * dirty-flag long guarded by synchronized blocks. With no observed fields, executeBindings only
 * clears the flags.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;

public class ChallengerTabsBinding extends TabBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
     * ids fill slots 1 to 4.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_challenger_name, 1);
        viewIdMap.put(R.id.view_divider_padding, 2);
        viewIdMap.put(R.id.view_divider, 3);
        viewIdMap.put(R.id.tab_layout, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ChallengerTabsBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 passed to mapBindings is the array size: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ChallengerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields. Slots are reordered for the base constructor:
        // TabLayout from slot 4, the text from slot 1, then slot 3 before slot 2.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (View) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag marks the root as owned by this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, so hasPendingBindings
                // reports true until executeBindings runs and resets it to 0.
                dirtyFlags = 0x1L;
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


    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
