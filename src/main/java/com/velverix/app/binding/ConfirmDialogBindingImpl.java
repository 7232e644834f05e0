/*
 * Binds a two-button dialog to a LogoutPopupViewModel. Bits in dirtyFlags record what changed: 0x1
 * the view model, 0x2 field id 56 and 0x4 a full refresh. executeBindings takes them, rereads
 * getEnabled when any of them is set and applies it to cancelButton, and attaches both click
 * listeners on a full refresh. Clicks come back through onItemClick, which calls dismiss or logout
 * depending on the position.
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
import com.velverix.app.logout.LogoutPopupViewModel;

public class ConfirmDialogBindingImpl extends TwoButtonDialogBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the title, in slot 3, is looked up by id; slots 0 to 2 are the root and the two
        // buttons, found by tag.
        viewsWithIds.put(R.id.dialog_title, 3);
    }
    private final ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener firstClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    /**
     * The constructor's invalidateAll replaces this with 0x4 before any binding runs.
     */
    private long dirtyFlags = -1;

    public ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ConfirmDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
            (AppCompatButton) bindings[1],
            (AppCompatButton) bindings[2],
            (AppCompatTextView) bindings[3]);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These numbers are the cases onItemClick switches on.
        this.firstClickListener = new PositionClickListener(this, 1);
        this.secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change made during this pass mark a fresh bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEnabled = false;

        LogoutPopupViewModel viewModel = viewModelHolder;


        // 0x7 is every trigger bit, so any change, including a new view model, rereads getEnabled.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelEnabled) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
            }
        }
        // Only the full-refresh bit attaches the listeners, since they are final and never change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(this.firstClickListener);
            this.cancelButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A disabled button delivers no clicks, so position 2 reaches logout() only while
            // getEnabled() is true. A null view model leaves the button disabled.
            this.cancelButton.setEnabled(viewModelEnabled);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        LogoutPopupViewModel viewModel1 = viewModelHolder;
        boolean viewModelJavaLangObjectNull = false;
        // The null check is done once before the switch; a position other than 1 or 2 does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel1) != (null);


        // Position 1 is confirmButton (the Cancel button) and calls dismiss(). Position 2 is
        // cancelButton (the Log out button) and calls logout().
        switch(callbackArg_0) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel1.dismiss();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel1.logout();
                }
                break;
            }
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
                // Assigns 0x4, which both masks in executeBindings include.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LogoutPopupViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are ids from the generated BR class
    private boolean onChangeViewModel(LogoutPopupViewModel ViewModel, int fieldId) {
        // Id 0 means every property changed. Unlisted ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LogoutPopupViewModel ViewModel) {
        // Moves the slot 0 observer to the new view model before the holder changes; bit 0x1 then
        // makes executeBindings reread getEnabled.
        updateRegistration(0, ViewModel);
        this.viewModelHolder = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(360);
        super.requestRebind();
    }

}
