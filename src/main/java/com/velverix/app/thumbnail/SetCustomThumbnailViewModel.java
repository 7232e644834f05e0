/*
 * Binds a custom-thumbnail dialog's cancel and confirm buttons straight to the ThumbnailActions
 * listener, holding no other state.
 */
package com.velverix.app.thumbnail;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.customthumbnail.ThumbnailActions;

public final class SetCustomThumbnailViewModel extends BaseObservable {
    private ThumbnailActions listener;

    public SetCustomThumbnailViewModel(ThumbnailActions setCustomThumbnailViewModelListener) {
        this.listener = setCustomThumbnailViewModelListener;
    }

    /**
     * Each handler forwards one click; the listener is never null-checked, so it must be supplied.
     */
    public final void onCancelClicked() {
        this.listener.onCancel();
    }

    public final void onConfirmClicked() {
        this.listener.onConfirm();
    }
}
