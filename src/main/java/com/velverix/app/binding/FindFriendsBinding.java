/*
 * Binds a friend-search screen to a FollowingViewModel: the search text box, a results
 * RecyclerView and an empty-state text. setSearchItem registers the model as local field 0 and
 * marks bit 1. onFieldChange maps the model's change events to bits 1, 2 and 4, and invalidateAll
 * sets bit 8. executeBindings reads and clears the mask under the lock, then updates only the
 * views whose bits are set. Text typed into the search box flows back to the model through
 * SearchTextWatcher, which calls filterQuery on each change.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.connections.FollowingViewModel;
import com.velverix.app.views.invitefriends.FollowingAdapter;

public class FindFriendsBinding extends SearchBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 4 to 7 are views without expressions; indexes 1 to 3 (search input, results
        // list, empty text) carry bindings, and index 0 is the root.
        sViewsWithIds.put(R.id.view_contacts, 4);
        sViewsWithIds.put(R.id.cl_search_view, 5);
        sViewsWithIds.put(R.id.img_search, 6);
        sViewsWithIds.put(R.id.following_progressBar, 7);
    }

    private final ConstraintLayout container;
    private long mDirtyFlags;
    private FindFriendsBinding.SearchTextWatcher mSearchWatcher;

    /**
     * A single instance is created lazily and kept in mSearchWatcher, so each rebind reuses it and
     * only swaps the model it forwards to.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FollowingViewModel model;

        public FindFriendsBinding.SearchTextWatcher bindModel(FollowingViewModel model) {
            this.model = model;
            // Returning null for a null model means no watcher is installed in that case.
            return model == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence value, int start, int before, int count) {
            model.filterQuery(value, start, before, count);
        }
    }

    public FindFriendsBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, sIncludes, sViewsWithIds));

    }

    private FindFriendsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[5], (AppCompatAutoCompleteTextView) bindings[1], (ProgressBar) bindings[7], (AppCompatImageView) bindings[6], (RecyclerView) bindings[2], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clears the tags on the views that carry expressions; the root view's tag is handled by
        // setRootTag below.
        this.searchInput.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.resultsList.setTag(null);
        this.emptyText.setTag(null);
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
            // Bit 8 lies outside the three model bits, and every mask in executeBindings includes
            // it, so a full invalidation refreshes the query text, watcher, adapter and empty-text
            // visibility.
            this.mDirtyFlags = 8L;
        }
        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FollowingViewModel) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeViewModel(FollowingViewModel followingViewModel, int fieldId) {
        // Field id 0 sets bit 1, 537 sets bit 2 and 379 sets bit 4. For example, field 379 alone
        // gives mask 4, which matches only 13, so just the empty-text visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 537) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 379) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }

    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FollowingViewModel followingViewModel = this.item;
        int dataEmptyVisibility = 0;
        FollowingAdapter viewModelAdapter;
        FindFriendsBinding.SearchTextWatcher mSearchWatcherValue;
        String viewModelSearchQuery;
        // The masks combine bits: 15 = 1|2|4|8 (anything dirty), 9 = 1|8 (adapter and watcher), 13
        // = 1|4|8 (empty visibility) and 11 = 1|2|8 (query text).
        if ((15 & j) != 0) {
            if ((j & 9) != 0 && followingViewModel != null) {
                viewModelAdapter = followingViewModel.getAdapter();
                FindFriendsBinding.SearchTextWatcher searchWatcher = this.mSearchWatcher;
                if (searchWatcher == null) {
                    searchWatcher = new SearchTextWatcher();
                    this.mSearchWatcher = searchWatcher;
                }
                mSearchWatcherValue = searchWatcher.bindModel(followingViewModel);
            } else {
                viewModelAdapter = null;
                mSearchWatcherValue = null;
            }
            if ((j & 13) != 0) {
                boolean viewModelEmpty;
                if (followingViewModel != null) {
                    viewModelEmpty = followingViewModel.isListEmpty();
                } else {
                    viewModelEmpty = false;
                }
                if ((j & 13) != 0) {
                    if (viewModelEmpty) {
                        // Bits 32 and 16 only extend the local copy of the mask; no later check
                        // here tests them.
                        j |= 32;
                    } else {
                        j |= 16;
                    }
                }
                // Visibility defaults to 0 (visible) and becomes 8 (gone) when the list has items.
                // A null model also counts as non-empty, so it hides the empty text.
                if (!viewModelEmpty) {
                    dataEmptyVisibility = 8;
                }
            }
            if ((11 & j) != 0 && followingViewModel != null) {
                viewModelSearchQuery = followingViewModel.getSearchQuery();
            } else {
                viewModelSearchQuery = null;
            }
        } else {
            viewModelSearchQuery = null;
            viewModelAdapter = null;
            mSearchWatcherValue = null;
        }
        if ((11 & j) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchQuery);
        }
        if ((9 & j) != 0) {
            // Only the on-change slot gets a listener; the before- and after-change hooks are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, mSearchWatcherValue, null, null);
            FollowingViewModel.bindAdapter(this.resultsList, viewModelAdapter);
        }
        if ((j & 13) != 0) {
            this.emptyText.setVisibility(dataEmptyVisibility);
        }
    }

    @Override
    public void setSearchItem(FollowingViewModel item) {
        // Registering as local field 0 routes the model's change events to onFieldChange, so later
        // property changes mark bits without another setSearchItem call.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(240);
        super.requestRebind();
    }
}
