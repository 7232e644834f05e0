/*
 * Holds the animation view and the pager of a layout with more than one root view, and binds no
 * variables. As a result, executeBindings only clears the pending flag and no field is ever
 * observed.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velverix.app.views.walkthrough.WalkThroughViewPager;

public class WalkThroughBinding2 extends WalkThroughBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private long mDirtyFlags = -1L;

    public WalkThroughBinding2(DataBindingComponent _bindingComponent, View[] _roots) {
        // Maps bindings across all roots into 2 slots, the pager at 0 and the animation view at 1;
        // the first root becomes the binding's root.
        this(_bindingComponent, _roots, ViewDataBinding.mapBindings(_bindingComponent, _roots, 2, sIncludes, sViewsWithIds));
    }
    private WalkThroughBinding2(DataBindingComponent _bindingComponent, View[] _roots, Object[] _bindings) {
        // The 0 tells the superclass there are no observed local fields, which matches
        // onFieldChange returning false.
        super(_bindingComponent, _roots[0], 0
            , (LottieAnimationView) _bindings[1]
            , (WalkThroughViewPager) _bindings[0]
            );
        this.animationView.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(_roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only marks work as pending, so hasPendingBindings reports true until
                // executeBindings runs and resets it.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
