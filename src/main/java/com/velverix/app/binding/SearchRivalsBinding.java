/*
 * Binds an AthleteSearchViewModel to a search screen with a text input, a clear icon, a result
 * list, a count text and a progress bar. Model property changes set dirty bits through
 * onChangeViewModel. executeBindings reads only the values whose bits are set and updates the
 * matching views. Typing in the input flows back to the model through the nested
 * SearchTextWatcher, while taps on the clear icon and the progress bar reach the model through
 * onItemClick. Until setItem supplies a model, every read falls back to null or false.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.AthleteSearchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.UploadAdapter;

public class SearchRivalsBinding extends UploadBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 6);
        sViewsWithIds.put(R.id.top_container, 7);
        sViewsWithIds.put(R.id.cl_search_view, 8);
        sViewsWithIds.put(R.id.img_search, 9);
        sViewsWithIds.put(R.id.api_progressBar, 10);
        sViewsWithIds.put(R.id.rivals_container, 11);
        sViewsWithIds.put(R.id.tv_your_rivals_show_more, 12);
        sViewsWithIds.put(R.id.separator_view, 13);
    }

    /**
     * The watcher is created lazily on the first bind that has a model and is reused afterwards.
     * bind repoints it at the current model each time.
     */
    private SearchTextWatcher mTextWatcher;
    /**
     * Bits: 0x1 means a model swap or an all-property change, 0x2 is id 537 (search text), 0x4 is
     * id 716 (clear icon), 0x8 is id 379 (empty state), 0x10 is id 657 (more results), and 0x20 is
     * a full invalidation. The -1 set in the constructor is replaced by 0x20 from invalidateAll.
     */
    private long mDirtyFlags;

    
    private final ConstraintLayout mRoot;

    
    private final View.OnClickListener mCallback1;

    
    private final View.OnClickListener mCallback2;

    public SearchRivalsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 14 slots: index 0 is the root, indices 1 to 5 are tagged views, and
        // indices 6 to 13 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SearchRivalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[10]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (AppCompatAutoCompleteTextView) bindings[1]
            , (ToolbarView) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[2]
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[11]
            , (View) bindings[13]
            , (ConstraintLayout) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[12]
            );
        this.progressBar.setTag(null);
        this.searchInput.setTag(null);
        this.clearIcon.setTag(null);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.resultList.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every mask, so a full pass rebinds all views. It is also the only case
            // that attaches the click listeners.
            mDirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AthleteSearchViewModel) object, fieldId);
        }
        return false;
    }

    // Each observed property of the view model marks its own dirty bit
    private boolean onChangeViewModel(AthleteSearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        if (fieldId == 537) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        if (fieldId == 716) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        if (fieldId == 657) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchTextWatcher textWatcher = null;
        int resultListVisibility = 0;
        int countTextVisibility = 0;
        UploadAdapter resultsAdapter = null;
        String searchText = null;
        AthleteSearchViewModel item = this.item;
        int clearIconVisibility = 0;
        int progressBarVisibility = 0;

        // 0x3f covers bits 0 to 5, so any pending flag enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                boolean resultListHidden = false;

                if (item != null) {
                    // If isEmptyState returns true, the result list becomes GONE and the count
                    // text VISIBLE. A false value gives the reverse, and so does a missing model.
                    resultListHidden = item.isEmptyState();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (resultListHidden) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                resultListVisibility = resultListHidden ? View.GONE : View.VISIBLE;
                countTextVisibility = resultListHidden ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                boolean clearIconVisible = false;

                if (item != null) {
                    clearIconVisible = item.hasSearchText();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (clearIconVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                clearIconVisibility = clearIconVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x21L) != 0) {


                if (item != null) {
                    resultsAdapter = item.getAdapter();
                    // The adapter and the watcher are bound only on bits 0x1 or 0x20, because they
                    // depend on which model is set rather than on any single property.
                    textWatcher = ((mTextWatcher == null) ? (mTextWatcher = new SearchTextWatcher()) : mTextWatcher).bind(item);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                if (item != null) {
                    searchText = item.getSearchText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // safeUnbox maps a null getHasMore, or a missing model, to false, which hides the
                // progress bar.
                boolean progressBarVisible = ViewDataBinding.safeUnbox(item != null ? item.getHasMore() : null);

                if ((dirtyFlags & 0x31L) != 0) {
                    if (progressBarVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                progressBarVisibility = progressBarVisible ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The progress bar gets mCallback2 (id 2, loadMore) and the clear icon gets mCallback1
            // (id 1, clearSearch). Both listeners read the current item when clicked.
            this.progressBar.setOnClickListener(mCallback2);
            this.clearIcon.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // input already shows, so echoing the model's text back does not retrigger the text
            // watcher for an unchanged value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, searchText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Only the on-change hook is supplied. When textWatcher is null, the earlier watcher
            // is removed from the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, textWatcher, null, null);
            this.resultList.setAdapter(resultsAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.clearIcon.setVisibility(clearIconVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.resultList.setVisibility(resultListVisibility);
            this.countText.setVisibility(countTextVisibility);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // With no model set, a click on either view does nothing.
        switch (sourceId) {
            case 1: {
                AthleteSearchViewModel item = this.item;
                boolean itemNotNull = false;


                itemNotNull = (item) != (null);
                if (itemNotNull) {

                    item.clearSearch();
                }
                break;
            }
            case 2: {
                AthleteSearchViewModel item = this.item;
                boolean itemNotNull = false;


                itemNotNull = (item) != (null);
                if (itemNotNull) {

                    item.loadMore();
                }
                break;
            }
        }
    }

    @Override
    public void setItem(AthleteSearchViewModel item) {
        // Registering under local id 0 moves observation to the new model, so its property changes
        // reach onChangeViewModel.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Only 0x1 is set. It lies inside every value mask but is not the listener-only bit
            // 0x20.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(516);
        super.requestRebind();
    }

    /**
     * Implements the library's OnTextChanged interface and forwards each edit in the input to the
     * bound model.
     */
    public static class SearchTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private AthleteSearchViewModel mViewModel;

        public SearchTextWatcher bind(AthleteSearchViewModel viewModel) {
            this.mViewModel = viewModel;
            // Returning null for a null model keeps the watcher off the input, so onTextChanged
            // only runs after a non-null model was bound.
            return viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            this.mViewModel.onTextChanged(charSequence, start, before, count);
        }
    }
}
