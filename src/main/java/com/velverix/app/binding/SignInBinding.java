/*
 * Binds a two-button dialog to a ConnectPayPalPopupViewModel: the dismiss and connect buttons get
 * position click listeners, and onItemClick routes each click to the matching model method. The
 * model is observed in slot 0, but its changes only set bit 0x1, which executeBindings never
 * tests. So the views are touched only after a full invalidation, which installs the listeners.
 */
package com.velverix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.R;
import com.velverix.app.listeners.PositionClickListener;
import com.velverix.app.connectpaypal.ConnectPayPalPopupViewModel;

public class SignInBinding extends DialogButtonsBinding4 implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The logo and title have ids but no expressions, so they take slots 3 and 4; the root and the
     * two buttons fill slots 0 to 2 from their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_google_logo, 3);
        sViewsWithIds.put(R.id.dialog_title, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback2;

    private long mDirtyFlags = -1L;

    public SignInBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SignInBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot order differs from argument order: dismiss is slot 1, connect slot 2, then the
        // title from slot 4 and the logo from slot 3.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[1]
                , (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[3]
        );
        this.dismissButton.setTag(null);
        this.connectButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback1 = new PositionClickListener(this, 1);
        // Indexes 1 and 2 are what onItemClick switches on: 1 for dismiss, 2 for connect.
        mClickCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, and it attaches both click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialogModel(@Nullable ConnectPayPalPopupViewModel DialogModel) {
        // Registering slot 0 lets model notifications reach onFieldChange; the dialogModel field
        // is read at click time, so swapping models needs no rebind to take effect.
        updateRegistration(0, DialogModel);
        this.dialogModel = DialogModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDialogModel((ConnectPayPalPopupViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDialogModel(ConnectPayPalPopupViewModel DialogModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on full invalidation; a model change (bit 0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dismissButton.setOnClickListener(mClickCallback1);
            this.connectButton.setOnClickListener(mClickCallback2);
        }
    }

    @Override
    public final void onItemClick(int index, View v) {
        // localize variables for thread safety
        // dialogModel != null
        boolean dialogModelJavaLangObjectNull = false;
        // dialogModel
        ConnectPayPalPopupViewModel dialogModel = this.dialogModel;
        // dialogModel != null
        boolean dialogModelJavaLangObjectNull1 = false;

        switch (index) {
            case 1:
                // Each case reads the model captured above; with no model bound the click does
                // nothing.
                dialogModelJavaLangObjectNull = (dialogModel) != (null);
                if (dialogModelJavaLangObjectNull) {
                    dialogModel.onDismissClick();
                }
                break;
            case 2:
                dialogModelJavaLangObjectNull1 = (dialogModel) != (null);
                if (dialogModelJavaLangObjectNull1) {
                    dialogModel.onConnectClick();
                }
                break;
        }
    }
}
