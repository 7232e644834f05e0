package com.velverix.app.views.gallery.video;

import com.velverix.app.model.DirectoryItem;

/**
 * Told when a folder of the gallery's folder list is chosen.
 */
public interface GalleryVideoListener {
    void onDirectorySelected(DirectoryItem directoryItem);
}
