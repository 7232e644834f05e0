package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velverix.app.R;

/*
* Data binding for a header with a tab layout and a banner, without bound variables
*/
public class TabHeaderBinding extends TabsBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Sparse array to link the different layouts
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Tag the different layout value that are used for tab view
        sViewsWithIds.put(R.id.constarint_tab, 1);
        sViewsWithIds.put(R.id.tv_challenger_name, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.constarint_banner, 5);
        sViewsWithIds.put(R.id.iv_sport, 6);
        sViewsWithIds.put(R.id.tv_sport_name, 7);
    }
    // Sets rootlayout and ViewBinding dirty flags
    private final ConstraintLayout rootLayout4;
    private long dirtyFlags = 0xffffffffffffffffL;

    //Constructor TabHeaderBinding
    public TabHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 covers the root at 0 and the seven id-only views at 1 to 7. It must stay above
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    //Constructor TabHeaderBinding tagging the root and updating view root content
    private TabHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means this layout has no bound variables to observe.
        super(bindingComponent, root, 0
                 // Link constraint layout for banner content
                 , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                 // Link constraint layout for tab content
                 , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                 // Link image view for the sport icon
                 , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                 // Link Tablayout for tab holders
                 , (com.google.android.material.tabs.TabLayout) bindings[4]
                 //Link base text views and then divider
                 , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                 , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                 , (android.view.View) bindings[3]
        );
        // Root layout
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root is kept here because the base constructor does not take bindings[0].
        this.rootLayout4.setTag(null);
        setRootTag(root);
        // Mark all bindings as dirty
        invalidateAll();
    }

    //No bound variables, only clears the dirty flags
    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending bit that invalidateAll() sets.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    //Checks flag and return boolean if any pending bindings
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //Marks all bindings as dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings() report pending work, and 0x1 is the only bit used.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No observed fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

}
