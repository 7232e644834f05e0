/*
 * Exposes an action button and a message text of a layout, and links them to its view model
 * through an abstract setter. The constructor forwards the standard arguments and keeps only these
 * two of the six views passed.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.velverix.app.viewmodels.spotify.DisconnectSpotifyAccountViewModel;

public abstract class SimpleActionBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton actionButton;

    public final androidx.appcompat.widget.AppCompatTextView messageText;

    /**
     * Reachable only from subclasses and this package, since no getter is declared.
     */
    protected DisconnectSpotifyAccountViewModel mViewModelHolder;

    protected SimpleActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AppCompatButton actionButton, AppCompatImageView logoImage,
                                  AppCompatTextView messageText, AppCompatTextView subtitleText,
                                  AppCompatTextView descriptionText, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(DisconnectSpotifyAccountViewModel mViewModelHolder);
}
