/*
 * Binds a layout of a toolbar, a web view and a progress bar under a root ConstraintLayout,
 * handing the views to the superclass. It keeps pending-update flags like other bindings, but
 * executeBindings only clears them and writes nothing to any view, and setViewModel ignores the
 * model it is given.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.viewmodel.paypal.PayPalLoadViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class WebViewBinding3 extends WebViewFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the toolbar container, progress bar and web view to slots 1 to 3; the second
     * constructor reads the same slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_toolbar_container, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.mWebView, 3);
    }
    /**
     * Starts at -1 and is set to 0x2 by the constructor's invalidateAll; only executeBindings
     * clears it.
     */
    private long pendingFlags = -1L;
    private final ConstraintLayout mboundView0;

    public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local id 0, which onFieldChange casts to a
        // PayPalLoadViewModel.
        super(bindingComponent, root, 1
            , (ToolbarView) bindings[1]
            , (WebView) bindings[3]
            , (ProgressBar) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PayPalLoadViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-model change (field id 0) sets a bit and requests a rebind; any other property
     * id returns false.
     */
    private boolean onChangeModel(PayPalLoadViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PayPalLoadViewModel ViewModel) {
        // the layout binds no view-model properties
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this does, so hasPendingBindings turns false after one pass
        // and no view is updated from a model.
        synchronized(this) {
            pendingFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
