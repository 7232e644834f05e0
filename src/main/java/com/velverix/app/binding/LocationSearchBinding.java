/*
 * Binds a location search screen to an EnterLocationViewModel2 through the androidx
 * ViewDataBinding base class. The constructor maps seven views and forces a first full pass. The
 * view model is observed as local field 0, and each reported property change sets one bit in
 * dirtyFlags. executeBindings takes and clears those bits under the object lock, then updates only
 * the views whose mask overlaps them: the search field's text watcher, the clear icon's listener
 * and visibility, and the overlay's visibility. Typed text reaches the view model through
 * LocationTextWatcher, and clear-icon clicks arrive in onItemClick.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.challenge.viewmodel.EnterLocationViewModel2;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public class LocationSearchBinding extends CountrySelectBinding implements PositionClickListener.ClickCallback {

    /**
     * No included layouts. viewIndexById puts the three id-found views in slots 4 to 6, while
     * slots 0 to 3 hold the root, search input, clear icon and overlay.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIndexById;

    static {
        includes = null;
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.header_toolbar_container, 4);
        viewIndexById.put(R.id.img_location, 5);
        viewIndexById.put(R.id.recycle_view_location, 6);
    }

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clearClickListener;
    /**
     * Bit 1 marks a new view model, bits 2 and 4 two of its properties, and bit 8 a full refresh.
     * The constructor sets -1 until invalidateAll narrows it to 8.
     */
    private long dirtyFlags;
    private LocationTextWatcher textWatcher;

    public LocationSearchBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIndexById));
    }

    private LocationSearchBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The 1 is the number of observable local fields and matches the single slot 0 used in
        // setViewModel. Each cast must line up with its slot number.
        super(bindingComponent, root, 1,
                (AppCompatAutoCompleteTextView) bindings[1],
                (ToolbarView) bindings[4],
                (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[2],
                (RecyclerView) bindings[6],
                (View) bindings[3]);
        this.dirtyFlags = -1;

        this.searchInput.setTag(null);
        this.clearIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView.setTag(null);

        setRootTag(root);

        this.clearClickListener = new PositionClickListener(this, 1);

        // Sets dirtyFlags to 8 and schedules the first executeBindings, so every view is bound
        // once even before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone forces a full pass because every mask tested in executeBindings (15, 11,
            // 13, 9 and 8) contains it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((EnterLocationViewModel2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModel(EnterLocationViewModel2 ViewModel, int fieldId) {

        // Change id 0 maps to bit 1, 582 to bit 2 and 752 to bit 4. Returning true asks the base
        // class to rebind, and any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        if (fieldId == 582) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }

        if (fieldId == 752) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int clearIconVisibility;
        EnterLocationViewModel2 viewModel = this.viewModel;
        LocationTextWatcher test;

        int overlayVisibility;

        if ((dirtyFlags & 15L) != 0) {

            // The clear icon depends on bits 1, 2 and 8 (mask 11). Example: id 582 sets bit 2,
            // hasText is false, so visibility becomes 8 (View.GONE). It is also 8 when there is no
            // view model.
            long clearIconFlags = dirtyFlags & 11L;
            overlayVisibility = 8;
            if (clearIconFlags != 0) {
                boolean hasText;
                if (viewModel != null) {
                    hasText = viewModel.isHasText();
                } else {
                    hasText = false;
                }
                if (clearIconFlags != 0) {
                    // Bits 32 and 16 lie above mask 15, so no later test in this method changes.
                    dirtyFlags |= hasText ? 32L : 16L;
                }
                if (!hasText) {
                    clearIconVisibility = 8;
                } else {
                    clearIconVisibility = 0;
                }
            } else {
                clearIconVisibility = 0;
            }


            // One watcher is created on first need and rebound to each new view model. Without a
            // view model, test stays null and the field gets no on-change listener.
            if ((dirtyFlags & 9L) != 0 && viewModel != null) {
                LocationTextWatcher watcher = this.textWatcher;
                if (watcher == null) {
                    watcher = new LocationTextWatcher();
                    this.textWatcher = watcher;
                }
                test = watcher.bindTo(viewModel);
            } else {
                test = null;
            }


            // The overlay depends on bits 1, 4 and 8 (mask 13). It starts at 8 and becomes 0
            // (View.VISIBLE) only when the view model reports valid input.
            long overlayFlags = dirtyFlags & 13L;
            if (overlayFlags != 0) {
                boolean hasValidInput;
                if (viewModel != null) {
                    hasValidInput = viewModel.isHasValidInput();
                } else {
                    hasValidInput = false;
                }
                if (overlayFlags != 0) {
                    dirtyFlags |= hasValidInput ? 128L : 64L;
                }
                if (hasValidInput) {
                    overlayVisibility = 0;
                }
            } else {
                overlayVisibility = 0;
            }


        } else {
            test = null;
            clearIconVisibility = 0;
            overlayVisibility = 0;
        }

        if ((dirtyFlags & 9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, test, null, null);
        }

        if ((dirtyFlags & 8L) != 0) {
            // The listener never changes, so it is attached only on a full refresh.
            this.clearIcon.setOnClickListener(clearClickListener);
        }

        if ((dirtyFlags & 11L) != 0) {
            this.clearIcon.setVisibility(clearIconVisibility);
        }

        if ((dirtyFlags & 13L) != 0) {
            this.overlayView.setVisibility(overlayVisibility);
        }


    }

    @Override
    public void setViewModel(EnterLocationViewModel2 viewModel) {

        // Slot 0 routes this model's property changes to onFieldChange. Bit 1 then refreshes the
        // watcher, clear icon and overlay.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 1;
        }

        notifyPropertyChanged(187);

        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View v) {

        // The id is not checked. With no view model bound, the click does nothing.
        EnterLocationViewModel2 vm = viewModel;
        if (vm != null) {
            vm.clearInput();
        }
    }

    /**
     * Forwards every text change to the view model last given to bindTo. One instance per binding
     * is reused across view models.
     */
    public static class LocationTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {

        private EnterLocationViewModel2 viewModel;

        public LocationTextWatcher bindTo(EnterLocationViewModel2 viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model leaves the field without an on-change listener.
            return this.viewModel == null ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            viewModel.onTextChanged(s, start, before, count);
        }
    }

}
