package com.velverix.app.views.editvideo;

import com.app.core.data.remote.video.model.response.VideoSource;

/**
 * Callbacks of the edit video flow: cancel, done, a chosen filter, and a filtered result.
 */
public interface EditVideoListener {

    void onCancel();


    void onDone();

    void onFilterSelected(String message);

    void onVideoFiltered(String videoPath, VideoSource videoSource);
}
