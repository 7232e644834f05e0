package com.velverix.app.views.utils.videotrimmer;

import android.graphics.Bitmap;

/**
 * Told by the TimeLineView when the frames of its video are ready.
 */
public interface ThumbnailListener {

    /** The first frame of the video, once the timeline has read it. */
    void setThumbnailImage(Bitmap currentBitmap);

    /** Where the timeline's frames start, in pixels, after they are laid out. */
    default void onScrollPosition(float position) {
    }
}
