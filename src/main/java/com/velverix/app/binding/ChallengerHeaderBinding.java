/*
 * Binds a header layout with a back image, a name text and a divider to an observed
 * SportsTabPresenter, but executeBindings writes nothing to these views and only clears the dirty
 * mask. invalidateAll sets bit 2 and a field-0 change of the presenter sets bit 1. Any nonzero
 * mask keeps hasPendingBindings true until the next executeBindings pass clears it under the lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.leaderboard.SportsTabPresenter;

public class ChallengerHeaderBinding extends ImageTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are indexes into the array mapBindings fills: the constructor casts index 1
        // to the image, 2 to the text and 3 to the divider, and index 0 is the root layout.
        sViewsWithIds.put(R.id.iv_back_button, 1);
        sViewsWithIds.put(R.id.tv_challenger_name, 2);
        sViewsWithIds.put(R.id.view_divider, 3);
    }

    private final ConstraintLayout container;
    private long mDirtyFlags;

    public ChallengerHeaderBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));

    }

    private ChallengerHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (View) bindings[3]);
        // Starting with all bits set keeps hasPendingBindings true until invalidateAll narrows the
        // mask to its own bit.
        this.mDirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SportsTabPresenter) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeViewModel(SportsTabPresenter sportsTabPresenter, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false, so no rebind is
        // scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
