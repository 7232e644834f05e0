/*
 * Backs one thumbnail cell for data binding. The selected state is read once from the PhotoItem's
 * enabled flag, and a click passes that PhotoItem to the listener.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.upload.ItemSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class ThumbnailItemViewModel extends BaseObservable {
    private boolean isSelected;
    private ItemSelectListener listener;
    private PhotoItem thumbnailModel;

    public ThumbnailItemViewModel(Context context, ItemSelectListener thumbnailAdapterListener,
                                  PhotoItem videoThumbnailModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(thumbnailAdapterListener, "thumbnailAdapterListener");
        Intrinsics.checkNotNullParameter(videoThumbnailModel, "videoThumbnailModel");

        listener = thumbnailAdapterListener;
        thumbnailModel = videoThumbnailModel;
        // A null enabled flag fails checkNotNull here, so every PhotoItem handed in must carry
        // one; the items built by UploadViewModel.buildThumbnailItems always set it.
        Boolean enabled = videoThumbnailModel.getEnabled();
        Intrinsics.checkNotNull(enabled);
        isSelected = enabled.booleanValue();
    }

    /**
     * isSelected is not updated after construction, and no property change is raised for it.
     */
    public final boolean getSelected() {
        return isSelected;
    }

    public final void onItemClick() {
        listener.onThumbnailSelected(thumbnailModel);
    }
}
