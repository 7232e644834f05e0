/*
 * Binds the walkthrough layout, which has no expressions. It only maps seven views with ids into
 * the WalkThroughBinding3 fields and keeps the root as mboundView0. Nothing is observed, so
 * onFieldChange always returns false and executeBindings only clears the pending flag that
 * invalidateAll sets.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.views.customviews.indicatorview.DotsIndicator;
import com.velverix.app.views.walkthrough.WalkThroughView;

public class WalkthroughBinding extends WalkThroughBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are found by view id and slot 0 is the root, which is why mapBindings is
        // asked for 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velverix.app.R.id.cl_walkthrough, 1);
        sViewsWithIds.put(com.velverix.app.R.id.iv_yourip_text, 2);
        sViewsWithIds.put(com.velverix.app.R.id.lottie_pager, 3);
        sViewsWithIds.put(com.velverix.app.R.id.txt_skip, 4);
        sViewsWithIds.put(com.velverix.app.R.id.button_previous, 5);
        sViewsWithIds.put(com.velverix.app.R.id.dots_indicator, 6);
        sViewsWithIds.put(com.velverix.app.R.id.button_next, 7);
    }
    
        // views
        private final ConstraintLayout mboundView0;
    
        /**
         * Stays at -1 until the constructor's invalidateAll sets the single 0x1 bit.
         * hasPendingBindings reports true until executeBindings clears it.
         */
        private long mDirtyFlags = -1;

    public WalkthroughBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WalkthroughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so nothing is registered to call onFieldChange.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (DotsIndicator) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (WalkThroughView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag is enough to make
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
