package com.velverix.app.views.gallery.image;

import com.velverix.app.model.DirectoryItem;

/**
 * onDirectoryClicked carries no item, while onDirectorySelected passes the chosen directory.
 */
public interface GalleryImageDirectoryListener {

    public void onDirectoryClicked();

    public void onDirectorySelected(DirectoryItem directoryItem);
}
