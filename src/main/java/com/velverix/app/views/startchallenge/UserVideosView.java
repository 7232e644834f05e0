package com.velverix.app.views.startchallenge;

/**
 * What UserVideosViewModel and ProfileVideosAdapter ask of the screen listing a user's videos.
 */
public interface UserVideosView {
    void hideProgress();

    void showProgress();

    void showMessage(String message);

    void openFullscreenVideo(String playbackId, int flow);
}
