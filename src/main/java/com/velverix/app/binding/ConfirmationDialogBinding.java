/*
 * Binds a small dialog of two buttons and a message to a VideoErrorActionViewModel. The
 * constructor stores okButton as btnRetry, cancelButton as btnClose and messageText as tvLabel,
 * and getViewModel returns whatever a subclass has set.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.velverix.app.viewmodel.screens.error.video.VideoErrorActionViewModel;

public abstract class ConfirmationDialogBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton btnRetry;

    public final androidx.appcompat.widget.AppCompatTextView tvLabel;

    public final androidx.appcompat.widget.AppCompatButton btnClose;

    protected VideoErrorActionViewModel mViewModel;

    protected ConfirmationDialogBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, AppCompatButton okButton,
                                        AppCompatButton cancelButton,
                                        AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = okButton;
        this.tvLabel = messageText;
        this.btnClose = cancelButton;
    }

    public abstract void setViewModel(VideoErrorActionViewModel mViewModel);

    /**
     * Returns null until a subclass has stored a view model in mViewModel.
     */
    public VideoErrorActionViewModel getViewModel() {
        return mViewModel;
    }
}
