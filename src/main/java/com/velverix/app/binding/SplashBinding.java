/*
 * Binds a SplashViewModel to a layout whose only other view is an image found by its iv_splash id,
 * with no expressions that read the model. setViewModel only stores the model, and executeBindings
 * only clears the dirty flags, so the flags mainly decide what hasPendingBindings reports.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.splash.SplashViewModel;

public class SplashBinding extends ImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparse = new SparseIntArray();
        sViewsWithIds = sparse;
        // The image has no binding expression, so it is located by id into slot 1, which the
        // constructor casts to AppCompatImageView.
        sparse.put(R.id.iv_splash, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeViewModel(SplashViewModel splashViewModel, int propertyId) {
        // Only a whole-model change (property 0) marks bit 1; every other id is ignored.
        if (propertyId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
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
            // Bit 2 marks a full invalidation and bit 1 comes from onChangeViewModel. Either one
            // makes hasPendingBindings return true until the next pass.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SplashViewModel) object, fieldId);
    }

    @Override // com.velverix.app.binding.ImageBinding
    public void setViewModel(@Nullable SplashViewModel viewModel) {
        // Stores the model without updateRegistration or requestRebind, so setting it neither
        // subscribes to its changes nor schedules a pass.
        this.mViewModel = viewModel;
    }
}
