package com.velverix.app.views.upload;

import app.challenge.model.Challenge;
import app.video.model2.VideoCreateResponse;

import com.app.core.data.remote.video.model.response.VideoSource;

/**
 * The add-details screen as its presenter (VideoDetailsPresenter) sees it: the pickers it opens,
 * the progress it shows and the outcome of saving or deleting the video. The row callbacks of the
 * sports and tagged-user lists come through AddUserDetailsListener.
 */
public interface VideoDetailsViewer extends AddUserDetailsListener {

    void showLoading();

    void hideLoading();

    /** The video record was created (POST videos) or updated (PUT videos/{id}). */
    void onVideoSaved(VideoCreateResponse video);

    /** The video was deleted (DELETE videos/{id}). */
    void onVideoDeleted();

    /** The header's delete option was chosen; the screen shows its confirmation first. */
    void onDeleteVideoRequested();

    void openTagsPicker();

    void openAthletePicker();

    void openSecondaryAthletePicker();

    void openVideographerPicker();

    void openLocationPicker();

    void openCustomThumbnailPicker();

    void openVideoEditor();

    void openPlaylistPicker();

    void openVideoPreview();

    /**
     * The video goes to a face-to-face challenge away from the challenge's place: the screen asks
     * first (request 4033); its positive answer submits through submitFaceToFaceVideo.
     */
    void onFaceToFaceSubmitWithCancel(Challenge challenge);

    /** The backend handed out the signed upload target for this file: start the upload. */
    void onSignedUrlReady(String videoPath, VideoSource signedUrl);
}
