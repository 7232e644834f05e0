package com.velverix.app.views.video;

import app.video.model2.VideoCreateResponse;

/**
 * What the video picker's view model asks of its screen (SelectVideoFragment).
 */
public interface SelectVideoViewModelListener {

    /** A profile video was tapped: load it (its id) and go on with it. */
    void openVideoPreview(String videoId);

    /** Checks the storage, camera and microphone permissions, asking for the missing ones. */
    boolean isUploadAllowed();

    /** Shows a message (the first error of a failed request). */
    void onVideoSelected(String message);

    /** A request started: show the progress. */
    void onRetryRequested();

    /** A request ended: hide the progress. */
    void onCancelRequested();

    /** The profile video was loaded: post it to the challenge. */
    void onChallengeSelected(VideoCreateResponse videoResponse);

    /** A gallery video was tapped (its path). */
    void onVideoRemoved(String path);

    /** The profile-videos folder was chosen: show the profile videos instead of the gallery. */
    void onPermissionDenied();

    /** The picker is closed. */
    void onUploadFinished();
}
