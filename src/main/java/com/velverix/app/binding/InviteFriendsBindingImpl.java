/*
 * Binds a search screen to a FollowersViewModel: the query input, the results RecyclerView and an
 * empty-state text. Changes set bits in dirtyFlags: 0x1 the view model, 0x2 BR.query, 0x4 field id
 * 379 and 0x8 a full refresh. executeBindings reads and applies only the parts whose masks match.
 * Typing returns to the view model through SearchTextWatcher, which executeBindings installs on
 * the input.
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

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.connections.FollowersViewModel;
import com.velverix.app.views.invitefriends.FollowersAdapter;

public class InviteFriendsBindingImpl extends SearchResultsBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 4 to 7 are views looked up by id; slots 1 to 3 are the query input, the results list
     * and the empty text, found by tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_contacts, 4);
        viewsWithIds.put(R.id.cl_search_view, 5);
        viewsWithIds.put(R.id.img_search, 6);
        viewsWithIds.put(R.id.following_progressBar, 7);
    }
    private final ConstraintLayout rootLayout;
    private InviteFriendsBindingImpl.SearchTextWatcher searchTextWatcher;
    /**
     * The constructor's invalidateAll replaces this with 0x8.
     */
    private long dirtyFlags = -1;

    public InviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private InviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (ConstraintLayout) bindings[5], (AppCompatAutoCompleteTextView) bindings[1],
            (ProgressBar) bindings[7], (AppCompatImageView) bindings[6],
            (RecyclerView) bindings[2], (AppCompatTextView) bindings[3],
            (ConstraintLayout) bindings[4]);
        this.queryInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelNoDataViewVISIBLEViewGONE = 0;
        InviteFriendsBindingImpl.SearchTextWatcher viewModelSearchTextWatcher = null;
        FollowersAdapter viewModelRecyclerAdapter = null;
        java.lang.String viewModelQuery = null;
        boolean viewModelNoData = false;

        FollowersViewModel viewModel = viewModelHolder;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 = 0x8 | 0x1: the watcher and the adapter change only on a full refresh or a new
            // view model, never for a single field. The watcher is created once and rebound after
            // that.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    if (searchTextWatcher == null) {
                        searchTextWatcher = new InviteFriendsBindingImpl.SearchTextWatcher();
                    }
                    viewModelSearchTextWatcher = searchTextWatcher.bind(viewModel);
                }
                if (viewModel != null) {
                    viewModelRecyclerAdapter = viewModel.getRecyclerAdapter();
                }
            }
            // 0xb adds bit 0x2, which a BR.query change sets.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelQuery = viewModel.getQuery();
                }
            }
            // 0xd adds bit 0x4, which field id 379 sets. With a null view model noData stays
            // false, so the empty text is GONE and takes no layout space.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelNoData = viewModel.getNoData();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelNoData) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                viewModelNoDataViewVISIBLEViewGONE = viewModelNoData ? View.VISIBLE : View.GONE;
            }
        }
        // The text is applied before the watcher is attached, so on the first pass writing the
        // query does not call onQueryTextChanged; setText also skips text that already matches.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.queryInput, viewModelQuery);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The watcher fills the on-text-changed slot; a null watcher removes the one attached
            // before, and the adapter is null when no view model is bound.
            TextViewBindingAdapter.setTextWatcher(this.queryInput, null, viewModelSearchTextWatcher, null, null);
            FollowersViewModel.bindAdapter(this.resultsList, viewModelRecyclerAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(viewModelNoDataViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which every mask in executeBindings includes.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FollowersViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are ids from the generated BR class
    private boolean onChangeViewModel(FollowersViewModel ViewModel, int fieldId) {
        // Unlisted ids return false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.query) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 379) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FollowersViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model before the holder changes; bit 0x1 then
        // refreshes every bound view.
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }
    /**
     * Keeps the view model given to bind and forwards the text, start, before and count values of
     * each change. bind returns null for a null view model, so executeBindings installs no watcher
     * in that case.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private FollowersViewModel viewModel;
        public InviteFriendsBindingImpl.SearchTextWatcher bind(FollowersViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onTextChanged(java.lang.CharSequence a, int b, int c, int d) {
            viewModel.onQueryTextChanged(a, b, c, d);
        }
    }

}
