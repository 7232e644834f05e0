/*
 * Binds a toolbar screen with a RecyclerView and a title text to a CitySearchViewModel, showing
 * either the list or the text depending on whether the model is empty. setViewModel and the
 * model's change notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * consumes those bits, toggles the two views' visibility and passes the model's adapter to
 * CitySearchViewModel.bindAdapter. No click listeners are set up here, and mDirtyFlags is touched
 * only under the instance lock.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.location.CitySearchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.metadata.CityAdapter;

public class ToolbarProgressBinding extends ToolbarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from these ids. mapBindings is given 5 slots, one above the highest.
        sViewsWithIds.put(R.id.header_toolbar_container, 3);
        sViewsWithIds.put(R.id.api_progressBar, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    // pending change bits; all set until the first rebind
    private long mDirtyFlags = -1L;

    public ToolbarProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[4]
            , (ToolbarView) bindings[3]
            , (RecyclerView) bindings[1]
            , (AppCompatTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit and lies in both masks 0x7 and 0x5, so the first
                // bind sets both the visibility and the adapter.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(CitySearchViewModel ViewModel) {
        // Registers the model as observed field 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CitySearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CitySearchViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole model as changed (bit 0x1). Id 379 sets only bit 0x2, which mask
        // 0x7 includes but 0x5 does not, so it updates visibility without rebinding the adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 379) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits together, so notifications that arrive during the
        // update set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CityAdapter viewModelAdapter = null;
        int viewModelEmptyViewGone = 0;
        int viewModelEmptyViewVisible = 0;
        CitySearchViewModel viewModel = mViewModel;
        boolean viewModelIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {

                    // Example: a 379 notification gives dirtyFlags 0x2. Since 0x2 & 0x5 is zero,
                    // the adapter is neither fetched nor rebound; since 0x2 & 0x7 is nonzero,
                    // isEmpty is reread.
                    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }

                    // read viewModel.isEmpty()
                    viewModelIsEmpty = viewModel != null ? viewModel.isEmpty() : false;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsEmpty) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.isEmpty() ? View.VISIBLE : View.GONE
                    viewModelEmptyViewGone = ((viewModelIsEmpty) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isEmpty() ? View.GONE : View.VISIBLE
                    viewModelEmptyViewVisible = ((viewModelIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewModelEmptyViewGone is VISIBLE when the model is empty, so titleText and
            // recyclerView always have opposite visibilities. With no model, isEmpty counts as
            // false and the list is shown.
            this.recyclerView.setVisibility(viewModelEmptyViewVisible);
            this.titleText.setVisibility(viewModelEmptyViewGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives null as the adapter when no model is set and bit 0x1 or 0x4 is pending.
            CitySearchViewModel.bindAdapter(this.recyclerView, viewModelAdapter);
        }
    }
}
