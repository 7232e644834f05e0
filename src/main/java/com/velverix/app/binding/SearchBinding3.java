/*
 * Binds a search screen to a SearchTabsViewModel. The input shows searchQuery and forwards typed
 * text to the model, and the clear icon appears only while hasQuery is true and calls clearSearch
 * when tapped. Bits in mDirtyFlags track what changed: 0x1 a new model, 0x2 the query, 0x4
 * hasQuery and 0x8 a full invalidation. executeBindings snapshots and clears them, reads the
 * matching properties and updates only the affected views. A single reused SearchTextWatcher
 * carries text events from the input to the current model.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.bindings.SearchTabsViewModel;

public class SearchBinding3 extends ViewPagerBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 8 are layout views with ids only. Slot 1 is searchInput, slot 2 is clearIcon
        // and slot 0 is the root, so 9 slots are mapped.
        sViewsWithIds.put(R.id.cardview, 3);
        sViewsWithIds.put(R.id.cl_search_view, 4);
        sViewsWithIds.put(R.id.iv_search_button, 5);
        sViewsWithIds.put(R.id.iv_back_button, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.viewpager_search, 8);
    }
    // views
    private final ConstraintLayout mRoot;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback;
    // listeners
    private SearchBinding3.SearchTextWatcher mSearchTextWatcher;

    public SearchBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.velverix.app.views.customviews.viewpager.CustomViewPager) bindings[8]
            );
        this.searchInput.setTag(null);
        this.clearIcon.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        // The first pass wires the clear listener and hides the clear icon until a model reports a
        // query.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, which is contained in every mask executeBindings tests, so assigning
            // it still triggers every update.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchTabsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchTabsViewModel ViewModel, int fieldId) {
        // Field ids come from BR. _all means every property changed and maps to 0x1, which is part
        // of every property mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.searchQuery) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.hasQuery) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SearchTabsViewModel ViewModel) {
        // Registering in slot 0 routes the model's notifications to case 0 of onFieldChange and
        // replaces the model observed before.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(544);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasQueryJavaLangObjectNullBoolean = false;
        int hasQueryAndroidxDatabindingViewDataBindingSafeUnboxHasQueryViewVISIBLEViewGONE = 0;
        java.lang.Boolean hasQuery = null;
        java.lang.String searchText = null;
        SearchBinding3.SearchTextWatcher viewModelOnTextChanged = null;
        SearchTabsViewModel viewModel = this.viewModel;
        if (((dirtyFlags & 0xf) != 0)) {


            // 0xd covers a new model, a hasQuery change and a full pass. safeUnbox turns a null
            // hasQuery into false, so for example a null model leaves the clear icon GONE.
            if (((dirtyFlags & 0xd) != 0)) {
                if (viewModel != null) {
                    // read viewModel.hasQuery
                    hasQuery = viewModel.getHasQuery();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasQuery)
                hasQueryJavaLangObjectNullBoolean = androidx.databinding.ViewDataBinding.safeUnbox(hasQuery);
                if((dirtyFlags & 0xd) != 0) {
                    if(hasQueryJavaLangObjectNullBoolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasQuery) ? View.VISIBLE : View.GONE
                    hasQueryAndroidxDatabindingViewDataBindingSafeUnboxHasQueryViewVISIBLEViewGONE = ((hasQueryJavaLangObjectNullBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb is the searchQuery bit plus 0x1 and 0x8, so a hasQuery change alone does not
            // rewrite the input text.
            if (((dirtyFlags & 0xb) != 0) && (viewModel != null)) {
                // read viewModel.searchText
                searchText = viewModel.getSearchQuery();
            }
            // The watcher is rebound only for a new model or a full pass. The same instance is
            // reused and pointed at the current model, and with a null model the local stays null,
            // so no watcher is attached.
            if (((dirtyFlags & 0x9) != 0) && (viewModel != null)) {
                // read viewModel::onTextChanged
                viewModelOnTextChanged = (((mSearchTextWatcher == null) ? (mSearchTextWatcher = new SearchBinding3.SearchTextWatcher()) : mSearchTextWatcher)).updateViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 0xb) != 0) {

            // TextViewBindingAdapter.setText skips the write when the contents are unchanged, so
            // echoing the typed query back does not reset the field while typing.
            TextViewBindingAdapter.setText(this.searchInput, searchText);
        }
        if ((dirtyFlags & 0x9) != 0) {

            // Only the on-change callback is passed; the before and after callbacks are null. The
            // adapter replaces the watcher it attached on an earlier pass.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, viewModelOnTextChanged, null, null);
        }
        if ((dirtyFlags & 0x8) != 0) {
            this.clearIcon.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xd) != 0) {
        this.clearIcon.setVisibility(hasQueryAndroidxDatabindingViewDataBindingSafeUnboxHasQueryViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        SearchTabsViewModel viewModel1 = viewModel;
        // A tap with no model bound does nothing.
        if (viewModel1 != null) {
            viewModel1.clearSearch();
        }
    }
    // Listeners
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SearchTabsViewModel value;
        /**
         * Stores the model and returns this, so the adapter receives a watcher forwarding to that
         * model. A null model yields null.
         */
        public SearchBinding3.SearchTextWatcher updateViewModel(SearchTabsViewModel viewModel) {
            // set the value and return this if not null, otherwise null
            value = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
            // Passes the text and the three int arguments unchanged to the model held in value.
            value.onTextChanged(p1, p2, p3, p4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
