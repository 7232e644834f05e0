/*
 * Holds the toolbar, web view and progress bar of a loading screen, with a view model that no
 * bound value reads. Dirty bits still record view model notifications and full-pass requests, but
 * executeBindings only clears them, so nothing in these views changes through this binding.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.paypalload.PayPalLoadViewModel;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @SuppressWarnings("NullableProblems")
    @NonNull
    private final ConstraintLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the three child views by id to slots 1 to 3; slot 0 is the root layout.
        sViewsWithIds.put(R.id.header_toolbar_container, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.mWebView, 3);
    }

    public WebViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The literal 1 is the number of observed local fields, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1,
                (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[1],
                (android.webkit.WebView) bindings[3],
                (android.widget.ProgressBar) bindings[2]);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                        (PayPalLoadViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(PayPalLoadViewModel viewModel, int fieldId) {
        // Field id 0 sets 0x1 and returns true to ask for a rebind, though executeBindings ignores
        // which bits are set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full pass; the constructor runs this once, so the first pass only clears
            // the mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from the view model; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(PayPalLoadViewModel viewModel) {
        // Stores the reference only. No registration, dirty bit or rebind follows, which matches
        // executeBindings reading nothing from it.
        this.mViewModel = viewModel;
    }

}
