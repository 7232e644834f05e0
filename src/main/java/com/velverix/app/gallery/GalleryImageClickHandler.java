/*
 * Forwards a click on an image entry to its adapter listener, passing the string form of the
 * entry's name as the selected image.
 */
package com.velverix.app.gallery;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.RecordsItem;
import com.velverix.app.views.gallery.image.GalleryImageAdapterListener;

public final class GalleryImageClickHandler extends BaseObservable {
    private RecordsItem directoryInfo;
    private GalleryImageAdapterListener viewModelListener;

    public final void onDirectoryClick() {
        this.viewModelListener.onImageSelected(String.valueOf(this.directoryInfo.getName()));
    }
}
