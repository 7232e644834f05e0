/*
 * Binds a ProfileSettingsViewModel to a screen with a recycler list, and hands the model's adapter
 * to ProfileSettingsViewModel.setProfileAdapter when the model is set or the binding is fully
 * invalidated. Setters and change callbacks only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and applies the adapter. Only a whole-object
 * change of the model, property id 0, triggers a rebind; changes reported for single properties
 * are ignored.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.model.confirm.ProfileSettingsViewModel;

public class BlockedUsersBinding extends RecyclerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places three views at slots 2 to 4 of the 5-slot array that mapBindings fills; the parent
     * constructor receives all five slots in order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_blocked_users, 2);
        sViewsWithIds.put(R.id.tv_no_results_found, 3);
        sViewsWithIds.put(R.id.view_blocked, 4);
    }

    public BlockedUsersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlockedUsersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the view model, registered in
        // setViewModel, is field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the full-invalidate bit 0x2, so the next pass reapplies
                // the adapter even when no model has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
        // Registers the model as observed field 0, so its change callbacks arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(447);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.velverix.app.model.confirm.ProfileSettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileSettingsViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits raised while binding runs start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velverix.app.views.profilesettings.BlockedUsersAdapter viewModelProfileAdapterView = null;
        com.velverix.app.model.confirm.ProfileSettingsViewModel viewModel = mViewModel;

        // 0x3 holds the view-model and full-invalidate bits; with a null model the adapter passed
        // on stays null. Example: after setViewModel the flags are 0x1, 0x1 & 0x3 is nonzero, so
        // the adapter is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.profileAdapterView
                    viewModelProfileAdapterView = viewModel.getProfileAdapterView();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.velverix.app.model.confirm.ProfileSettingsViewModel.setProfileAdapter(this.recyclerView, viewModelProfileAdapterView);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
