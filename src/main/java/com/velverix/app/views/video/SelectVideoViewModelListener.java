package com.velverix.app.views.video;

import app.video.model2.VideoCreateResponse;

/**
 * What the video picker's view model asks of its screen (SelectVideoFragment).
 */
public interface SelectVideoViewModelListener {

    /** A profile video was tapped: load it (its id) and go on with it. */
    void onProfileVideoSelected(String videoId);

    /** Checks the storage, camera and microphone permissions, asking for the missing ones. */
    boolean isUploadAllowed();

    /** Shows a message (the first error of a failed request). */
    void showError(String message);

    /** A request started: show the progress. */
    void showProgress();

    /** A request ended: hide the progress. */
    void hideProgress();

    /** The profile video was loaded: post it to the challenge. */
    void postVideoToChallenge(VideoCreateResponse videoResponse);

    /** A gallery video was tapped (its path). */
    void onGalleryVideoSelected(String path);

    /** The profile-videos folder was chosen: show the profile videos instead of the gallery. */
    void onProfileVideosSelected();

    /** The capture button: list the videos and record, once the permissions are granted. */
    void onCaptureClicked();
}
