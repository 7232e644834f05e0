/*
 * Abstract binding base that keeps references to two buttons and holds a protected
 * ConnectPayPalPopupViewModel slot, which subclasses fill through setDialogModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.connectpaypal.ConnectPayPalPopupViewModel;

public abstract class DialogButtonsBinding4 extends ViewDataBinding {

    public final AppCompatButton dismissButton;
    public final AppCompatButton connectButton;
    protected ConnectPayPalPopupViewModel dialogModel;

    protected DialogButtonsBinding4(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton btnOk,
            AppCompatButton btnCancel,
            AppCompatTextView textView9,
            AppCompatImageView imageView
    ) {
        // btnOk becomes dismissButton and btnCancel becomes connectButton; textView9 and imageView
        // are accepted but not kept, so callers can't reach them through this class.
        super(bindingComponent, root, localFieldCount);
        this.dismissButton = btnOk;
        this.connectButton = btnCancel;
    }

    public abstract void setDialogModel(ConnectPayPalPopupViewModel dialogModel);
}
