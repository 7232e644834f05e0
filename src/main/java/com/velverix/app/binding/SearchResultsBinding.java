/*
 * Binds a PeopleSearchViewModel to a list and an empty-state text. The list gets the view model's
 * adapter, and the text gets the empty message and is shown only while the results are empty. Each
 * property change that arrives through onFieldChange sets one bit. executeBindings snapshots and
 * clears those bits, fetches only the values whose masks are dirty, and applies them to the views.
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

import com.velverix.app.bindings.PeopleSearchViewModel;
import com.velverix.app.views.search.SearchPeopleAdapter;

public class SearchResultsBinding extends ListHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found through its binding tag, not by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root, 1 the empty text and 2 the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , (AppCompatTextView) bindings[1]
                );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits: 0x1 means a new or fully changed view model, 0x2 property 455 and 0x4 property 669;
     * 0x8 comes from invalidateAll. Any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(PeopleSearchViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 455) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        if (fieldId == 669) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PeopleSearchViewModel viewModel = mViewModel;
        int viewModelEmptyViewVISIBLEViewGONE = 0;
        SearchPeopleAdapter viewModelAdapter = null;
        String viewModelEmptyMessage;
        if ((0xfL & dirtyFlags) != 0L) {
            // The message is read when mask 0xb matches, that is for bit 0x1, 0x2 or 0x8. With no
            // view model it becomes null, so setText clears the text.
            viewModelEmptyMessage = (dirtyFlags & 0xbL) != 0L && viewModel != null ? viewModel.getEmptyMessage() : null;
            long emptyDirty = dirtyFlags & 0xdL;
            if (emptyDirty != 0L) {
                // A null view model or a null result unboxes to false.
                boolean viewModelEmpty = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getEmpty() : null);
                if (emptyDirty != 0L) {
                    dirtyFlags |= viewModelEmpty ? 0x20L : 0x10L;
                }
                // Only a true empty flag keeps the text VISIBLE (0), and false gives GONE (8). For
                // example, if getEmpty() is false after property 669 changes, the message is
                // hidden.
                if (!viewModelEmpty) {
                    viewModelEmptyViewVISIBLEViewGONE = 8;
                }
            }
            // 0x9 leaves out both property bits, so the adapter is fetched again only for a new
            // view model or a full rebind.
            if ((dirtyFlags & 0x9L) != 0L && viewModel != null) {
                viewModelAdapter = viewModel.getAdapter();
            }
        } else {
            // No setter below runs in this case, because each of their masks lies within 0xf.
            viewModelEmptyMessage = null;
        }
        if ((0x9L & dirtyFlags) != 0L) {
            PeopleSearchViewModel.bindRecyclerView(this.recyclerView, viewModelAdapter);
        }
        if ((0xbL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelEmptyMessage);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.emptyText.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 appears in every mask of executeBindings, so this one bit forces all three views
            // to be rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((PeopleSearchViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(PeopleSearchViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(533);
        super.requestRebind();
    }
}
