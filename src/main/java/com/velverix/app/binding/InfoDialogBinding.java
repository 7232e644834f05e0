/*
 * Binds a CommonErrorViewModel to a dialog in which the icon image and the submit button are two
 * click targets; the title and message views are found by id and left unbound. Both listeners are
 * PositionClickListener instances that call back into onItemClick, which switches on the 1 or 2 it
 * was built with and forwards to the view model. The dirty bits only decide when the listeners are
 * attached: 0x1 marks a new or fully changed view model and 0x2 a full rebind.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.viewmodel.screens.error.common.CommonErrorViewModel;

public class InfoDialogBinding extends PreviewBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mPositiveClickListener;
    private final View.OnClickListener mNegativeClickListener;

    static {
        sViewsWithIds.put(com.velverix.app.R.id.dialog_title, 3);
        sViewsWithIds.put(com.velverix.app.R.id.dialog_message, 4);
    }

    public InfoDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the icon and 2 the button from tags, and 3 and 4 the title
        // and message from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InfoDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (AppCompatButton) bindings[2]
                );
        this.iconImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 match the two cases in onItemClick's switch.
        mPositiveClickListener = new PositionClickListener(this, 1);
        mNegativeClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Only field id 0, a change to the whole object, marks the view model dirty; named property
     * changes are ignored because no view here shows them.
     */
    private boolean onChangeViewModel(CommonErrorViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only the full-rebind bit reattaches the listeners. A new view model sets just 0x1, which
        // this method never tests, yet clicks still reach it because onItemClick reads mViewModel
        // at click time.
        if ((dirtyFlags & 0x2L) != 0L) {
            // The icon image keeps uploading and the submit button cancels the upload.
            this.iconImage.setOnClickListener(mPositiveClickListener);
            this.submitButton.setOnClickListener(mNegativeClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor calls this, so the listeners are attached on the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((CommonErrorViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(CommonErrorViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(946);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        CommonErrorViewModel viewModel = mViewModel;
        // Positions other than 1 and 2 do nothing, and so does either position while no view model
        // is set.
        switch (position) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onKeepUploadingClicked();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onCancelUploadClicked();
                }
                break;
            }
        }
    }
}
