/*
 * Keeps the upload search screen in step with a SearchAthleteViewModel. setViewModel and the view
 * model's property callbacks OR bits into mDirtyFlags under the object lock and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads only the properties whose masks
 * match, and writes the results into the search input, the clear image, the recycler and the
 * load-more layout. Clicks on the image and the content layout come back through onItemClick as
 * source ids 1 and 2. Text typed in the search input reaches the view model through one reused
 * UploadTextWatcher.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.search.SearchAthleteViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.SearchAthleteAdapter;

/**
 * Binds the upload search screen to a SearchAthleteViewModel. Dirty bits: 0x1 is the whole view
 * model, 0x2 query, 0x4 hasQuery, 0x8 hasMore, 0x10 hasMorePages and 0x20 a full rebind. Every
 * mask in executeBindings combines 0x20 and 0x1 with one property bit, so a full rebind or a new
 * view model refreshes every view.
 */
public class UploadSearchBinding extends SearchFragmentBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts, so mapBindings receives no include table for this screen.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots of the array that mapBindings fills. Slots 5 to 12 come from this
        // table. Slots 0 to 4 are the root and the four views that executeBindings writes, which
        // the constructor casts and then clears the tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 5);
        sViewsWithIds.put(R.id.top_container, 6);
        sViewsWithIds.put(R.id.cl_search_view, 7);
        sViewsWithIds.put(R.id.img_search, 8);
        sViewsWithIds.put(R.id.api_progressBar, 9);
        sViewsWithIds.put(R.id.rivals_container, 10);
        sViewsWithIds.put(R.id.tv_your_rivals_show_more, 11);
        sViewsWithIds.put(R.id.separator_view, 12);
    }

    @NonNull
    private final ConstraintLayout mRootView;
    /**
     * Set on imageView during a full rebind; its source id 1 makes onItemClick call clearSearch.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Set on contentLayout; its source id 2 makes onItemClick call loadMore.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Created on the first pass that has a non-null view model and then reused; each such pass
     * re-points it at the current view model.
     */
    @Nullable
    private UploadTextWatcher mTextWatcher;
    // one bit per observed field; 0x20 requests a full rebind
    private long mDirtyFlags = -1L;

    public UploadSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, and 12 is the highest index used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UploadSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single id 0 handled in
        // onFieldChange; the casts hand each slot to the parent in its constructor order.
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[9]
                , (ConstraintLayout) bindings[4]
                , (ConstraintLayout) bindings[7]
                , (AppCompatAutoCompleteTextView) bindings[1]
                , (ToolbarView) bindings[5]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (ConstraintLayout) bindings[10]
                , (View) bindings[12]
                , (ConstraintLayout) bindings[6]
                , (AppCompatTextView) bindings[11]
        );
        // Resets the tag on each view this binding writes to, and on the root once it is stored.
        this.contentLayout.setTag(null);
        this.searchInput.setTag(null);
        this.imageView.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.recyclerView.setTag(null);
        // Links the binding to the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Replaces the initial -1 flags with 0x20, so the first executeBindings pass fills every
        // view and sets the click listeners, which only a full rebind does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending property bits; nothing is lost because 0x20 is
            // part of every mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings swaps the flags to 0, whether a property bit or a
            // full rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Only local field 0 is registered, by setViewModel; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SearchAthleteViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are the generated BR ids of the view model's properties
    private boolean onChangeViewModel(SearchAthleteViewModel viewModel, int fieldId) {
        // Each branch ORs one bit and returns true, which tells the framework to request a rebind;
        // an unknown fieldId returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.query) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 716) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 657) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a property change that lands during this
            // pass sets a fresh bit and triggers the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsHasQueryViewVISIBLEViewGONE = 0;
        int viewModelHasMorePagesViewVISIBLEViewGONE = 0;
        SearchAthleteViewModel viewModel = mViewModel;
        int viewModelIsHasMoreViewGONEViewVISIBLE = 0;
        boolean viewModelIsHasMore = false;
        SearchAthleteAdapter viewModelAdapter = null;
        java.lang.String viewModelQuery = null;
        Boolean viewModelHasMorePages = null;
        boolean viewModelIsHasQuery = false;
        com.velverix.app.binding.UploadSearchBinding.UploadTextWatcher viewModelOnTextChanged = null;

        // 0x3f is the union of all six bits; if none is set, no property is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                // With a null view model every property falls back to its default. hasMore false
                // shows the recycler, and hasQuery false hides the image. Query and adapter stay
                // null, and a null hasMorePages unboxes to false, which hides the content
                // layout.
                if (viewModel != null) {
                    // read viewModel.isHasMore
                    viewModelIsHasMore = viewModel.isHasMore();
                }
                // hasMore true later hides the recycler with View.GONE and false shows it, the
                // reverse of the other flags read here.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModelIsHasMore) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isHasMore ? View.GONE : View.VISIBLE
                viewModelIsHasMoreViewGONEViewVISIBLE = ((viewModelIsHasMore) ? (View.GONE) : (View.VISIBLE));
            }
            // Example: fieldId 716 sets only 0x4. 0x4 & 0x25 is nonzero, so isHasQuery is read
            // and, if it is true, imageView becomes VISIBLE. 0x4 & 0x29, 0x21, 0x23 and 0x31 are
            // all 0, so no other view is touched.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isHasQuery
                    viewModelIsHasQuery = viewModel.isHasQuery();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelIsHasQuery) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.isHasQuery ? View.VISIBLE : View.GONE
                viewModelIsHasQueryViewVISIBLEViewGONE = ((viewModelIsHasQuery) ? (View.VISIBLE) : (View.GONE));
            }
            // Only bits 0x1 and 0x20 reach this branch, so the adapter and text watcher are
            // re-read on a new view model, an all-properties change or a full rebind, never on a
            // single property id.
            if (((dirtyFlags & 0x21L) != 0) && (viewModel != null)) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();

                // One watcher instance is kept; bindViewModel swaps its target rather than a new
                // listener being made each pass.
                if (mTextWatcher == null) {
                    mTextWatcher = new UploadTextWatcher();
                }

                // read (viewModel::onTextChanged)
                viewModelOnTextChanged = mTextWatcher.bindViewModel(viewModel);
            }
            // 0x23 adds the query bit, so a query change refreshes only the input text.
            if (((dirtyFlags & 0x23L) != 0) && (viewModel != null)) {
                // read viewModel.query
                viewModelQuery = viewModel.getQuery();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasMorePages
                    viewModelHasMorePages = viewModel.getHasMorePages();
                }
                // safeUnbox maps a null hasMorePages to false, so contentLayout stays hidden until
                // the view model reports true.
                boolean hasMorePages = ViewDataBinding.safeUnbox(viewModelHasMorePages);
                if ((dirtyFlags & 0x31L) != 0) {
                    if (hasMorePages) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }


                // read viewModel.hasMorePages ? View.VISIBLE : View.GONE
                viewModelHasMorePagesViewVISIBLEViewGONE = ((hasMorePages) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are set only on a full rebind; they look up mViewModel at click time, so they
        // keep working after the view model is swapped.
        if ((dirtyFlags & 0x20L) != 0) {
            this.contentLayout.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.contentLayout.setVisibility(viewModelHasMorePagesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelQuery);
        }
        // With a null view model both values are still null here, so this pass removes the text
        // watcher and the recycler adapter.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) viewModelOnTextChanged, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.imageView.setVisibility(viewModelIsHasQueryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.recyclerView.setVisibility(viewModelIsHasMoreViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The sourceId is the int given to each PositionClickListener. The view model is read at
        // click time and a null one is skipped, so a click before setViewModel does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                SearchAthleteViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.clearSearch();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                SearchAthleteViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.loadMore();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SearchAthleteViewModel viewModel) {
        // Registers the view model as local field 0, so its property notifications arrive in
        // onFieldChange case 0.
        updateRegistration(0, viewModel);
        // Stored before the flag is raised so the rebind reads the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x1 is in every mask, so all view-model-driven views refresh on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // BR id of this binding variable
        notifyPropertyChanged(516);
        // Schedules executeBindings rather than running it at once.
        super.requestRebind();
    }
    /**
     * Adapts TextViewBindingAdapter.OnTextChanged to the view model's onTextChanged, holding
     * whichever view model bindViewModel last received.
     */
    public static class UploadTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SearchAthleteViewModel value;

        public UploadTextWatcher bindViewModel(SearchAthleteViewModel value) {
            this.value = value;
            // Returns null for a null view model, so no watcher is handed out for it.
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards every change unchanged to the held view model.
            this.value.onTextChanged(s, start, before, count);
        }
    }
}
