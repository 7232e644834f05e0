/*
 * Binds a ProfileSettingsViewModel to a button-bar layout. One label shows the model's app
 * version, and three views pass clicks back to the model. setViewModel, observed field changes and
 * invalidateAll set bits in dirtyFlags under a lock. executeBindings takes and clears those bits
 * in one step, then updates only what they cover. Click listeners are attached on a full rebind
 * and reach the model through onItemClick, by position.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.model.confirm.ProfileSettingsViewModel;

public class DeleteConfirmBinding extends ButtonBarBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of a view that carries no binding tag to its index in the bindings array, here
     * index 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1: whole view model, 0x2: app version, 0x4: full rebind
    private long dirtyFlags = -1;
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener tertiaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    static {
        sViewsWithIds.put(R.id.tv_cannot_be_undone, 5);
    }

    public DeleteConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeleteConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 holds the view model, as used by
        // updateRegistration and onFieldChange. Index 5 is the id-only view from the static block.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the tag each view carried so that mapBindings could find it.
        this.button.setTag(null);
        this.container.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        // Each listener holds a fixed position that onItemClick switches on: 1 for the button, 2
        // for labelTwo and 3 for labelThree.
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.tertiaryClickListener = new PositionClickListener(this, 3);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Returns true only when a rebind is needed. Field id 0 (the whole model) sets 0x1 and field
     * id 891 sets 0x2; any other id returns false.
     */
    private boolean onModelFieldChange(ProfileSettingsViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 891: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a change flagged while this method runs is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAppVersion = null;
        ProfileSettingsViewModel viewModel = mViewModel;
        // Mask 0x7 covers the model, app-version and full-rebind bits, so any one of them reloads
        // the text. For example, field 891 sets 0x2, 0x2 & 0x7 is nonzero, and labelOne is
        // rewritten. With no model, the text becomes null.
        long appVersionFlags = dirtyFlags & 0x7L;
        if (appVersionFlags != 0 && viewModel != null) {
            viewModelAppVersion = viewModel.getAppVersion();
        }
        // The listeners are fixed objects, so they are set only on a full rebind, not on every
        // model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button.setOnClickListener(primaryClickListener);
            this.labelTwo.setOnClickListener(secondaryClickListener);
            this.labelThree.setOnClickListener(tertiaryClickListener);
        }
        if (appVersionFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, viewModelAppVersion);
        }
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
            // Assigns rather than ORs, because the full-rebind bit is already inside the only mask
            // that reads the model.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelFieldChange((ProfileSettingsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileSettingsViewModel viewModel) {
        // Moves observation to the new model in slot 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(447);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        switch (callbackArg_0) {
            case 1: {
                ProfileSettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onDeleteAccountClick();
                }
                break;
            }
            case 2: {
                ProfileSettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSupportClick();
                }
                break;
            }
            case 3: {
                ProfileSettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onConnectPayPalClick();
                }
                break;
            }
        }
    }
}
