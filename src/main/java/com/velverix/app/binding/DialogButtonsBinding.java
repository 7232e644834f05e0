/*
 * Abstract data-binding base for a dialog layout with two buttons, bound to a
 * ConnectSpotifyAccountViewModel. The constructor passes the binding component, root and
 * observed-field count to ViewDataBinding and keeps only the two buttons. The abstract setModel
 * leaves storing the model and rebinding to the concrete subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.viewmodels.spotify.ConnectSpotifyAccountViewModel;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    // =================================================================================================================
    // View Declarations
    // =================================================================================================================
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonTwo;

    protected ConnectSpotifyAccountViewModel model;

    // =================================================================================================================
    // Construction
    // =================================================================================================================
    protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton buttonOne
            , AppCompatButton buttonTwo, AppCompatImageView imageView, AppCompatTextView title
            , AppCompatTextView text3) {
        // Of the view arguments, only buttonOne and buttonTwo become fields; imageView, title and
        // text3 are accepted but not kept.
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
    }

    /**
     * The subclass implements this, normally storing the model in the protected field and
     * requesting a rebind.
     */
    public abstract void setModel(ConnectSpotifyAccountViewModel model);
}
