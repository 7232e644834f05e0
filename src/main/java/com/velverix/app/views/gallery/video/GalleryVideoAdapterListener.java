package com.velverix.app.views.gallery.video;

/**
 * Told when a video of the gallery grid is tapped; the path is the video file's.
 */
public interface GalleryVideoAdapterListener {
    void onVideoPathClicked(String path);
}
