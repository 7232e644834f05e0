package com.velverix.app.views.utils.videotrimmer.listener;

import android.net.Uri;

/**
 * What the video editor (K4LVideoTrimmer) reports to its screen: progress of a cut or a filter,
 * the trimmed file, the edits chosen on Next, and the playlist and speed to apply.
 */
public interface OnTrimVideoListener {

    void onTrimStart();

    /** The cut is written: the trimmed file. */
    void getResult(Uri uri);

    void showProgress();

    void onProcessingDone();

    void logError(String message);

    void setEdited(boolean edited);

    void onEditCancelled();

    void onEditsApplied();

    void returnToEditVideo();

    void openPlaylistPicker();

    void applyPlaylist(String playlistId, boolean withOriginalAudio);

    void applySpeed(Float speed);
}
