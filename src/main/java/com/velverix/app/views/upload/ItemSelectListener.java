/*
 * Callback that receives the photo item whose thumbnail the user selected.
 */
package com.velverix.app.views.upload;

import com.velverix.app.model.items.PhotoItem;

public interface ItemSelectListener {
    void onThumbnailSelected(PhotoItem photo);
}
