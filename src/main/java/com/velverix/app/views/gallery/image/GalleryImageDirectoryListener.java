package com.velverix.app.views.gallery.image;

import com.velverix.app.model.DirectoryItem;

/**
 * onBackRequested comes from the gallery's picker and close buttons, while onDirectorySelected
 * passes the chosen directory.
 */
public interface GalleryImageDirectoryListener {

    public void onBackRequested();

    public void onDirectorySelected(DirectoryItem directoryItem);
}
