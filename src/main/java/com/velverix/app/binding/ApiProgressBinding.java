/*
 * Keeps a country list screen in step with a CountrySearchViewModel through Android data binding.
 * The recycler view and the title text swap visibility depending on whether the view model reports
 * an empty list, and the view model's adapter is attached to the recycler view. Changes arrive as
 * bits in mDirtyFlags, which setViewModel, invalidateAll and onChangeViewModel set under the
 * object lock. executeBindings takes and clears those bits in one step and then writes only the
 * views whose mask has a set bit. Bit 1 marks a new or wholly changed view model, bit 2 a change
 * to field id 379, and bit 4 a full invalidation.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.location.CountrySearchViewModel;
import com.velverix.app.views.metadata.CountryAdapter;

public class ApiProgressBinding extends ToolbarRecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag fill these slots of the bindings
        // array: the toolbar container at 3 and the progress bar at 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_toolbar_container, 3);
        sViewsWithIds.put(R.id.api_progressBar, 4);
    }

    private long mDirtyFlags;


    private final ConstraintLayout rootLayout;

    public ApiProgressBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array from the view tree; slots 0 to 2 are the root, the
        // recycler view and the title text, which the constructor below casts and hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ApiProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.ProgressBar) bindings[4], (com.velverix.app.views.customviews.toolbar.ToolbarView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // All bits stay set until invalidateAll replaces them with bit 4 at the end of
        // construction.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    /**
     * Copying and zeroing the flags under the lock means a change that arrives during the rebind
     * sets fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        boolean listEmpty;
        int emptyViewsShowVisibility;
        int hasListVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CountryAdapter countryAdapter = null;
        CountrySearchViewModel viewModel = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4, so any change recomputes visibility; a null view model
        // counts as not empty, so the list shows and the message is GONE (8).
        long emptyFlags = dirtyFlags & 7;
        if (emptyFlags != 0) {
            if (viewModel != null) {
                listEmpty = viewModel.isEmpty();
            } else {
                listEmpty = false;
            }
            if (emptyFlags != 0) {
                if (listEmpty) {
                    dirtyFlags = dirtyFlags | 16 | 64;
                } else {
                    dirtyFlags = dirtyFlags | 8 | 32;
                }
            }
            // The list hides and the message shows while the list is empty
            if (listEmpty) {
                hasListVisibility = 8;
            } else {
                hasListVisibility = 0;
            }
            if (listEmpty) {
                emptyViewsShowVisibility = 0;
            } else {
                emptyViewsShowVisibility = 8;
            }
            // Mask 5 leaves out bit 2, so a change to field 379 alone redraws visibility but
            // leaves the adapter in place; with a null view model countryAdapter stays null and is
            // still passed to bindAdapter.
            if ((dirtyFlags & 5) != 0 && viewModel != null) {
                countryAdapter = viewModel.getAdapter();
            }
        } else {
            emptyViewsShowVisibility = 0;
        }
        if ((dirtyFlags & 7) != 0) {
            this.recyclerView.setVisibility(hasListVisibility);
            this.titleText.setVisibility(emptyViewsShowVisibility);
        }
        if ((dirtyFlags & 5) != 0) {
            CountrySearchViewModel.bindAdapter(this.recyclerView, countryAdapter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 4, which lies inside both masks 7 and 5, so the next pass rewrites visibility
     * and the adapter.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the slot that setViewModel registers the view model under; no other slot
        // is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CountrySearchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true asks the data binding base class for a rebind. Field id 0 reports a change to
     * every property and sets bit 1, id 379 sets bit 2, and any other id is ignored without
     * touching the flags.
     */
    private boolean onChangeViewModel(CountrySearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            }
            return true;
        } else if (fieldId != 379) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(CountrySearchViewModel viewModel) {
        // Moves property observation to the new view model before it is stored, so later callbacks
        // come from this one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of this binding are notified under id 141, and then executeBindings is
        // scheduled to apply bit 1.
        notifyPropertyChanged(141);
        super.requestRebind();
    }
}
