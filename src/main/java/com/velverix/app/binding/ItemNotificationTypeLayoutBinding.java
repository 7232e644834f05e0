/*
 * Keeps a notification-setting row's title and check box in step with a UserSettingViewModel and
 * routes check-box changes back to it. setViewModel and onFieldChange record which parts changed
 * as bits in mDirtyFlags and ask for a rebind. executeBindings takes the bits and updates the
 * check state, the title and the change listener where their masks match. The constructor ends
 * with invalidateAll, so the first pass sets all three.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.velverix.app.model.confirm.UserSettingViewModel;

/**
 * Binds a UserSettingViewModel to a notification-type row of item_notification_type_layout: the
 * setting title and its check box, whose changes go back to the view model. Bits: 0x1 model
 * replaced or changed as a whole, 0x2 checked (394), 0x4 title (395), 0x8 full rebind.
 */
public class ItemNotificationTypeLayoutBinding extends CheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ItemNotificationTypeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemNotificationTypeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: the check box from slot 1 comes before the root
        // from slot 0.
        super(bindingComponent, root, 1
                , (AppCompatCheckBox) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All three masks below test 0x8, so a full rebind sets the checked state, the title
            // and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((UserSettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(UserSettingViewModel viewModel, int fieldId) {
        long bit;
        // Field 0 (the whole model) maps to 0x1, which all three masks include. Ids 394 and 395
        // each touch one view, and any other id returns false.
        if (fieldId == 0) {
            bit = 0x1L;
        } else if (fieldId == 394) {
            bit = 0x2L;
        } else if (fieldId == 395) {
            bit = 0x4L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    public void setViewModel(UserSettingViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSettingViewModel viewModel = mViewModel;
        // 0xb is the full rebind, model or checked bit. safeUnbox turns a null Boolean, from a
        // missing model or an unset value, into false, so the box shows unchecked.
        if ((dirtyFlags & 0xbL) != 0) {
            Boolean value0 = viewModel != null ? viewModel.getChecked() : null;
            CompoundButtonBindingAdapter.setChecked(this.checkBox, safeUnbox(value0));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            String value1 = viewModel != null ? viewModel.getSettingTitle() : null;
            TextViewBindingAdapter.setText(this.titleText, value1);
        }
        // Mask 0x9 leaves out the checked and title bits, because the listener depends only on
        // which model is bound. It is reinstalled on a new model or a full rebind, not on property
        // changes. With no model a null listener is set, so toggling the box reports to nobody.
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModel != null ? viewModel::onCheckedChanged : null, null);
        }
    }
}
