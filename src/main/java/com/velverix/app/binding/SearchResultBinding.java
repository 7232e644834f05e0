/*
 * Connects a list panel to a SearchChannelsViewModel. The RecyclerView receives the model's
 * adapter through SearchChannelsViewModel.bindRecyclerView, and the empty text shows the model's
 * empty message and is visible only while isEmpty is true. A model replacement, two observed
 * properties and a full invalidation each set bits in mDirtyFlags, and executeBindings updates
 * only the views whose masks match.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.SearchChannelsViewModel;
import com.velverix.app.views.search.SearchTagsAdapter;

public class SearchResultBinding extends RecyclerPanelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is looked up by id, so every slot of the bindings array is a bound
     * view.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout mRoot;

    /**
     * The bits are: 0x1 model replaced, 0x2 property 455 (empty message, mask 0xb), 0x4 property
     * 669 (isEmpty, mask 0xd), and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SearchResultBinding(DataBindingComponent _bindingComponent, View _root) {
        // There are 3 slots: the root at 0, the empty text at 1 and the RecyclerView at 2.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private SearchResultBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
            , (RecyclerView) _bindings[2]
            , (AppCompatTextView) _bindings[1]
            );
        this.mRoot = (ConstraintLayout) _bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchChannelsViewModel viewModel = mViewModel;
        // 0 is View.VISIBLE; it becomes GONE whenever isEmpty is false or null.
        int emptyTextVisibility = 0;
        SearchTagsAdapter viewModelAdapter = null;
        String viewModelEmptyMessage;

        if ((dirtyFlags & 0xfL) != 0) {
                viewModelEmptyMessage = (dirtyFlags & 0xbL) != 0 && viewModel != null ? viewModel.getEmptyMessage() : null;
                if ((dirtyFlags & 0xdL) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmpty)
                    boolean viewModelIsEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getIsEmpty() : null);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if (!viewModelIsEmpty) {
                        emptyTextVisibility = View.GONE;
                    }
                }
                // Mask 0x9 holds no property bit, so the adapter is read only when a view model is
                // set or on full invalidation; properties 455 and 669 never cause it to be
                // re-read.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        else {
            viewModelEmptyMessage = null;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With no view model set, a null adapter is still passed to bindRecyclerView.
            SearchChannelsViewModel.bindRecyclerView(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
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
                // 0x8 lies in every mask, so all three views are refreshed in one pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchChannelsViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 0 marks a change of the whole view model
    private boolean onChangeViewModel(SearchChannelsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 455) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 669) {
            // Unlisted property ids return false and request no rebind.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SearchChannelsViewModel ViewModel) {
        // Registers the new model as local field 0 before bit 0x1 is recorded and executeBindings
        // is scheduled.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(539);
        super.requestRebind();
    }
}
