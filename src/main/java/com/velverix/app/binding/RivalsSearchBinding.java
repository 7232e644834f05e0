/*
 * Connects a SearchAthleteViewModel to a search screen: a query field, two RecyclerViews fed from
 * the model's adapters, the visibility of several layouts and labels, and a search button whose
 * style follows the model. Each tracked property sets its own bit in mDirtyFlags through
 * onFieldChange. executeBindings snapshots and clears the bits under the lock, reads only the
 * values whose masks are hit, then writes only the matching views. Typed text reaches
 * onQueryChanged through SearchTextWatcher, and three click listeners route taps through
 * onItemClick. Listeners need a full rebind (0x400); the watcher and adapters need 0x400 or a
 * model change (0x1).
 */
package com.velverix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.athletesearch2.SearchAthleteViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.upload.SearchFollowerRivalsAdapter;
import com.velverix.app.views.upload.SelectedAthletesAdapter;

public class RivalsSearchBinding extends SearchBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 18 are views reached only by id; slots 0 to 10 come from the layout's binding
     * tags, so mapBindings is given 19 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_toolbar_container, 11);
        sViewsWithIds.put(R.id.top_container, 12);
        sViewsWithIds.put(R.id.tv_selected_label, 13);
        sViewsWithIds.put(R.id.cl_search_view, 14);
        sViewsWithIds.put(R.id.img_search, 15);
        sViewsWithIds.put(R.id.api_progressBar, 16);
        sViewsWithIds.put(R.id.rivals_container, 17);
        sViewsWithIds.put(R.id.tv_your_rivals_show_more, 18);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private RivalsSearchBinding.SearchTextWatcher mSearchWatcher;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public RivalsSearchBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills all 19 slots in one walk of the view tree, and the private constructor
        // casts them into the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RivalsSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding to track one observable local field, the view model under
        // id 0.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[16]
            , (AppCompatButton) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (AppCompatAutoCompleteTextView) bindings[5]
            , (ToolbarView) bindings[11]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[6]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[18]
            );
        // Tags are cleared only on the ten expression-bound views and the root; views from
        // sViewsWithIds keep theirs.
        this.searchButton.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.queryInput.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultsList.setTag(null);
        this.suggestionsList.setTag(null);
        this.emptyLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        // Source ids, not field names, pick the action in onItemClick: mCallback1 sends 2,
        // mCallback2 sends 1 and mCallback3 sends 3, and executeBindings attaches them to
        // leftLayout, icon and searchButton respectively.
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask executeBindings tests, so this one bit forces all
                // reads and writes, including listener and watcher setup.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x400 left by invalidateAll, means executeBindings still has
        // work; the read uses the same lock as the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchAthleteViewModel ViewModel) {
        // Registering under local id 0 routes the model's property changes into onFieldChange. Bit
        // 0x1 then lies in every mask except 0x400, so all view state is refreshed from the new
        // model, but the listeners are not reattached.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchAthleteViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets exactly one bit and returns true so the base binding schedules
     * a rebind; the bit selects which group in executeBindings is recomputed, and an unrecognised
     * id returns false.
     */
    private boolean onChangeViewModel(SearchAthleteViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 717) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 675) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 732) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.query) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 716) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 657) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 611) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 598) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set while the views below are written survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchAthleteViewModel viewModel = this.viewModel;
        SelectedAthletesAdapter viewModelAdapter;
        Drawable viewModelEnabledRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled;
        int viewModelEnabledColorWhiteOneColorWhiteThree;
        RivalsSearchBinding.SearchTextWatcher searchWatcher;
        int viewModelHasQueryViewVISIBLEViewGONE;
        int viewModelHasSelectedRivalsListViewVISIBLEViewGONE;
        SearchFollowerRivalsAdapter viewModelRivalsAdapter;
        String viewModelQuery;
        int viewModelHasMoreViewVISIBLEViewGONE;
        int viewModelHasSelectedItemsViewVISIBLEViewGONE;
        int viewModelHasRivalsToShowViewVISIBLEViewGONE;
        int viewModelHasSelectedRivalsViewVISIBLEViewGONE;
        int viewModelCanSelectMoreViewVISIBLEViewGONE;
        boolean viewModelEnabled;

        // 0x7ff spans bits 0x1 through 0x400. When none are set, every local is reset in the else
        // branch and every write check below fails.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Adapters and the watcher are resolved only on a model change or full rebind. With a
            // null model all three stay null, so setTextWatcher gets no on-change callback,
            // resultsList gets a null adapter and SearchAthleteViewModel.setAdapter receives null.
            if ((dirtyFlags & 0x401L) != 0 && viewModel != null) {
                viewModelAdapter = viewModel.getSearchAdapter();
                // The watcher is built on first use and kept in mSearchWatcher, so later models
                // reuse the same instance; bindViewModel only changes the model it forwards to.
                RivalsSearchBinding.SearchTextWatcher watcher = mSearchWatcher;
                if (watcher == null) {
                    watcher = new RivalsSearchBinding.SearchTextWatcher();
                    mSearchWatcher = watcher;
                }
                searchWatcher = watcher.bindViewModel(viewModel);
                viewModelRivalsAdapter = viewModel.getRivalsAdapter();
            } else {
                viewModelAdapter = null;
                searchWatcher = null;
                viewModelRivalsAdapter = null;
            }
            // The query is read for a model change, a full rebind or a query change (mask 0x411).
            if ((dirtyFlags & 0x411L) != 0 && viewModel != null) {
                viewModelQuery = viewModel.getQuery();
            } else {
                viewModelQuery = null;
            }
            // Each visibility group follows one pattern: its mask is its own bit | 0x1 | 0x400, a
            // null model counts as false, and false maps to GONE. Example: field 657 sets 0x40;
            // 0x40 & 0x441 is nonzero, so hasMore is read and leftLayout becomes VISIBLE or GONE,
            // while every other group's mask misses.
            long hasMoreFlags = dirtyFlags & 0x441L;
            if (hasMoreFlags != 0) {
                // safeUnbox turns the null produced for a missing model into false.
                boolean hasMore = safeUnbox(viewModel != null ? viewModel.getHasMore() : null);
                if (hasMoreFlags != 0) {
                    dirtyFlags |= hasMore ? 65536L : 32768L;
                }
                viewModelHasMoreViewVISIBLEViewGONE = hasMore ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasMoreViewVISIBLEViewGONE = 0;
            }
            // Mask 0x409 feeds titleText's visibility; a null model hides it.
            long hasRivalsToShowFlags = dirtyFlags & 0x409L;
            if (hasRivalsToShowFlags != 0) {
                boolean viewModelHasRivalsToShow;
                if (viewModel != null) {
                    viewModelHasRivalsToShow = viewModel.getHasRivalsToShow();
                } else {
                    viewModelHasRivalsToShow = false;
                }
                if (hasRivalsToShowFlags != 0) {
                    dirtyFlags |= viewModelHasRivalsToShow ? 268435456L : 134217728L;
                }
                viewModelHasRivalsToShowViewVISIBLEViewGONE = viewModelHasRivalsToShow ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasRivalsToShowViewVISIBLEViewGONE = 0;
            }
            // Mask 0x403 feeds emptyLayout's visibility, so bit 0x2 alone refreshes only that
            // view.
            long hasSelectedRivalsFlags = dirtyFlags & 0x403L;
            if (hasSelectedRivalsFlags != 0) {
                boolean viewModelHasSelectedRivals;
                if (viewModel != null) {
                    viewModelHasSelectedRivals = viewModel.getHasSelectedRivals();
                } else {
                    viewModelHasSelectedRivals = false;
                }
                if (hasSelectedRivalsFlags != 0) {
                    dirtyFlags |= viewModelHasSelectedRivals ? 16384L : 8192L;
                }
                viewModelHasSelectedRivalsViewVISIBLEViewGONE = viewModelHasSelectedRivals ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasSelectedRivalsViewVISIBLEViewGONE = 0;
            }
            // Mask 0x405 feeds subtitleText's visibility, so subtitleText shows only while
            // canSelectMore is true.
            long canSelectMoreFlags = dirtyFlags & 0x405L;
            if (canSelectMoreFlags != 0) {
                boolean viewModelCanSelectMore;
                if (viewModel != null) {
                    viewModelCanSelectMore = viewModel.getCanSelectMore();
                } else {
                    viewModelCanSelectMore = false;
                }
                if (canSelectMoreFlags != 0) {
                    dirtyFlags |= viewModelCanSelectMore ? 262144L : 131072L;
                }
                viewModelCanSelectMoreViewVISIBLEViewGONE = viewModelCanSelectMore ? View.VISIBLE : View.GONE;
            } else {
                viewModelCanSelectMoreViewVISIBLEViewGONE = 0;
            }
            // Mask 0x501 drives the search button's style. Enabled picks the blue ripple
            // background and whiteOne text; disabled picks the disabled background and whiteThree.
            // The else-branch values are written only when this same mask matches, so they never
            // reach the button.
            long enabledFlags = dirtyFlags & 0x501L;
            if (enabledFlags != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                } else {
                    viewModelEnabled = false;
                }
                if (enabledFlags != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x100000L | 0x1000000L | 1073741824L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x800000L | 536870912L;
                    }
                }
                viewModelEnabledRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled = AppCompatResources.getDrawable(searchButton.getContext(),
                        viewModelEnabled ? R.drawable.rounded_corner_brand_blue_btn_ripple_effect
                        : R.drawable.rounded_corner_btn_ripple_effect_disabled);
                viewModelEnabledColorWhiteOneColorWhiteThree = getColorFromResource(searchButton, viewModelEnabled ? R.color.whiteOne : R.color.whiteThree);
            } else {
                viewModelEnabledRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled = null;
                viewModelEnabledColorWhiteOneColorWhiteThree = 0;
                viewModelEnabled = false;
            }
            // Mask 0x421 feeds the icon's visibility, so the icon, whose tap clears the search,
            // shows only while hasQuery is true.
            long hasQueryFlags = dirtyFlags & 0x421L;
            if (hasQueryFlags != 0) {
                boolean viewModelHasQuery;
                if (viewModel != null) {
                    viewModelHasQuery = viewModel.getHasQuery();
                } else {
                    viewModelHasQuery = false;
                }
                if (hasQueryFlags != 0) {
                    dirtyFlags |= viewModelHasQuery ? 67108864L : 33554432L;
                }
                viewModelHasQueryViewVISIBLEViewGONE = viewModelHasQuery ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasQueryViewVISIBLEViewGONE = 0;
            }
            // Mask 0x601 drives the search button's visibility, apart from its enabled state under
            // 0x501, so the button can be visible yet disabled.
            long hasSelectedRivalsListFlags = dirtyFlags & 0x601L;
            if (hasSelectedRivalsListFlags != 0) {
                boolean viewModelHasSelectedRivalsList;
                if (viewModel != null) {
                    viewModelHasSelectedRivalsList = viewModel.getHasSelectedRivalsList();
                } else {
                    viewModelHasSelectedRivalsList = false;
                }
                if (hasSelectedRivalsListFlags != 0) {
                    dirtyFlags |= viewModelHasSelectedRivalsList ? 4194304L : 2097152L;
                }
                viewModelHasSelectedRivalsListViewVISIBLEViewGONE = viewModelHasSelectedRivalsList ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasSelectedRivalsListViewVISIBLEViewGONE = 0;
            }
            // Mask 0x481 feeds rightLayout's visibility from hasSelectedItems.
            long hasSelectedItemsFlags = dirtyFlags & 0x481L;
            if (hasSelectedItemsFlags != 0) {
                boolean hasSelectedItems;
                if (viewModel != null) {
                    hasSelectedItems = viewModel.getHasSelectedItems();
                } else {
                    hasSelectedItems = false;
                }
                if (hasSelectedItemsFlags != 0) {
                    dirtyFlags |= hasSelectedItems ? 4096L : 2048L;
                }
                viewModelHasSelectedItemsViewVISIBLEViewGONE = hasSelectedItems ? View.VISIBLE : View.GONE;
            } else {
                viewModelHasSelectedItemsViewVISIBLEViewGONE = 0;
            }
        } else {
            viewModelHasSelectedRivalsListViewVISIBLEViewGONE = 0;
            viewModelAdapter = null;
            viewModelRivalsAdapter = null;
            viewModelQuery = null;
            viewModelEnabledRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled = null;
            viewModelEnabledColorWhiteOneColorWhiteThree = 0;
            viewModelHasSelectedItemsViewVISIBLEViewGONE = 0;
            searchWatcher = null;
            viewModelEnabled = false;
            viewModelHasMoreViewVISIBLEViewGONE = 0;
            viewModelHasQueryViewVISIBLEViewGONE = 0;
            viewModelHasSelectedRivalsViewVISIBLEViewGONE = 0;
            viewModelHasRivalsToShowViewVISIBLEViewGONE = 0;
            viewModelCanSelectMoreViewVISIBLEViewGONE = 0;
        }
        // Background, enabled state and text colour all come from one read of enabled, so they
        // change together.
        if ((dirtyFlags & 0x501L) != 0) {
            ViewBindingAdapter.setBackground(this.searchButton, viewModelEnabledRoundedCornerBrandBlueBtnRippleEffectRoundedCornerBtnRippleEffectDisabled);
            this.searchButton.setEnabled(viewModelEnabled);
            this.searchButton.setTextColor(viewModelEnabledColorWhiteOneColorWhiteThree);
        }
        // Listeners call back into onItemClick, which reads this.viewModel when tapped, so
        // swapping the model needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.searchButton.setOnClickListener(mCallback3);
            this.leftLayout.setOnClickListener(mCallback1);
            this.icon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.searchButton.setVisibility(viewModelHasSelectedRivalsListViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.leftLayout.setVisibility(viewModelHasMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.rightLayout.setVisibility(viewModelHasSelectedItemsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.queryInput, viewModelQuery);
        }
        // The watcher and both adapters are replaced together whenever the model changes or a full
        // rebind runs.
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.queryInput, (TextViewBindingAdapter.BeforeTextChanged) null, searchWatcher, (TextViewBindingAdapter.AfterTextChanged) null, null);
            this.resultsList.setAdapter(viewModelRivalsAdapter);
            SearchAthleteViewModel.setAdapter(this.suggestionsList, viewModelAdapter);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.icon.setVisibility(viewModelHasQueryViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.emptyLayout.setVisibility(viewModelHasSelectedRivalsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.titleText.setVisibility(viewModelHasRivalsToShowViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            this.subtitleText.setVisibility(viewModelCanSelectMoreViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId selects the action: 1 from icon clears the search, 2 from leftLayout loads
        // more, and 3 from searchButton returns the selected athlete ids; any other id, or a
        // missing model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    SearchAthleteViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.returnSelectedAthleteIds();
                    }
                }
            } else {
                SearchAthleteViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.loadMore();
                }
            }
        } else {
            SearchAthleteViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.clearSearch();
            }
        }
    }

    /**
     * Bridges text changes in queryInput to the view model; one instance is kept and re-pointed by
     * bindViewModel on each model change.
     */
    public static class SearchTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SearchAthleteViewModel viewModel;
        public RivalsSearchBinding.SearchTextWatcher bindViewModel (SearchAthleteViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model leaves setTextWatcher without an on-change callback
            // for that pass; otherwise the same instance comes back, now forwarding to the new
            // model.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
             this.viewModel.onQueryChanged(text, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel.hasSelectedRivals
        0x4L: viewModel.canSelectMore
        0x8L: viewModel.hasRivalsToShow
        0x10L: viewModel.query
        0x20L: viewModel.hasQuery
        0x40L: viewModel.hasMore
        0x80L: viewModel.hasSelectedItems
        0x100L: viewModel.enabled
        0x200L: viewModel.hasSelectedRivalsList
        0x400L: rebind everything
    */
}
