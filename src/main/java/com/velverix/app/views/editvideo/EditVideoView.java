package com.velverix.app.views.editvideo;

import com.app.core.data.remote.video.model.response.VideoSource;

/**
 * EditVideoActivity ignores setLoading and only logs in onUploadUrlReceived.
 */
public interface EditVideoView {

    public void setLoading(boolean val);

    public void onUploadUrlReceived(VideoSource response);
}
