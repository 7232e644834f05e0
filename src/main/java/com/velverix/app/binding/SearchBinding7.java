/*
 * Locates the search bar views, the tab layout and the view pager and hands them to the
 * superclass, but binds no values into them. executeBindings only clears the dirty flags. The
 * single change handler marks bit 0x1 when a SearchTabsViewModel in observed slot 0 reports that
 * all of its properties changed.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.bindings.SearchTabsViewModel;

public class SearchBinding7 extends SearchPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps all seven child view ids to slots 1 to 7; slot 0 is the root, so mapBindings is asked
     * for eight slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_search_view, 1);
        sViewsWithIds.put(R.id.iv_search_button, 2);
        sViewsWithIds.put(R.id.et_search_view, 3);
        sViewsWithIds.put(R.id.iv_clear_button, 4);
        sViewsWithIds.put(R.id.iv_back_button, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.viewpager_search, 7);
    }

    private long mDirtyFlags = -1L;

    public SearchBinding7(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchBinding7(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
                , (AppCompatEditText) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (TabLayout) bindings[6]
                , (ViewPager) bindings[7]
        );
        // Only the root's binding tag is cleared; the other views are found by id rather than by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; since executeBindings ignores every bit, this only
            // makes hasPendingBindings report true until the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchTabsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SearchTabsViewModel ViewModel, int fieldId) {
        // Field id 0 stands for all properties; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flags under the lock so hasPendingBindings turns false; no view is
            // updated.
            mDirtyFlags = 0;
        }
    }
}
