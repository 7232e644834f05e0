/*
 * Sets up a page with an included header toolbar, a progress bar and a WebView, and binds none of
 * them from the view model. executeBindings only clears the dirty bits and runs the included
 * toolbar's binding. The include is declared in sIncludes, created by mapBindings in slot 1 and
 * attached with setContainedBinding, so pending state and invalidation pass through to it. The two
 * observable slots are the view model (0) and the included header (1).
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
import com.velverix.app.context.ContextViewModel;

public class WebPageBinding extends WebViewBinding2 {

    /**
     * Four slots: 0 is the root, 1 the included toolbar binding, 2 the loader and 3 the WebView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        // Registers the layout tagged header_toolbar inside the root (index 0) for slot 1,
        // inflated from R.layout.header_toolbar.
        sIncludes.setIncludes(0, new String[]{"header_toolbar"}, new int[]{1}, new int[]{R.layout.header_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_page_loader, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public WebPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local fields 0 and 1, which onFieldChange routes to the view model
        // handler and the header handler.
        super(bindingComponent, root, 2
                , (CardRowBinding) bindings[1]
                , (ProgressBar) bindings[2]
                , (WebView) bindings[3]
                );
        // Makes this binding the parent of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarInclude);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModel(ContextViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object change of the header sets 0x2, which executeBindings only clears.
     */
    private boolean onChangeHeader(CardRowBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the include directly because, as a contained binding, it relies on this pass rather
        // than its own.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending work here.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the include as well, so a full rebind also refreshes the toolbar's views.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ContextViewModel) object, fieldId);
            case 1:
                return onChangeHeader((CardRowBinding) object, fieldId);
        }
        return false;
    }

    // This layout binds nothing from the view model.
    @Override
    public void setViewModel(ContextViewModel viewModel) {}
}
