/*
 * Drives a fullscreen viewer for a message's image or video, exposing visibility, image source,
 * playback and control flags to data binding. Callers supply the media type, the download ids and
 * the visibility through setters; setDownloadImageId also builds the storage URL used as
 * imageSource, or falls back to the "EMPTY_IMAGE_ID" sentinel. A download tap first needs storage
 * access from the MessageVideoView listener. It then builds a URL from the media type, shows a
 * toast and queues the file with DownloadHelper. Close and info taps are forwarded to the same
 * listener.
 */
package com.velverix.app.messagefullscreen;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.github.chrisbanes.photoview.PhotoView;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.messagevideo.MessageVideoView;

import app.database.DbPreferences;
import app.download.DownloadHelper;
import app.network.calls.Hosts;

public final class MessageFullscreenViewModel extends BaseObservable {
    private Boolean showImage;
    private Boolean showVideo;
    private Boolean isPlaying;
    private String imageSource;
    private Boolean showControls;
    /**
     * Value 2 selects the image path in the download code; any other value, including the default
     * 0 before setMediaType is called, is handled as video.
     */
    private int mediaType;
    private final Context context;
    private MessageVideoView listener;
    private String extensionForDownload;
    private String sessionToken, userId;
    private String downloadVideoIdUrl, downloadImageId;

    public MessageFullscreenViewModel(@NonNull Context context, @NonNull PhotoView imageThumbnail, @NonNull MessageVideoView messageFullscreenViewModelListener) {
        this.context = context;
        this.listener = messageFullscreenViewModelListener;
        this.showVideo = false;
        this.showImage = false;
        this.showControls = false;
        this.isPlaying = false;
        this.imageSource = "EMPTY_IMAGE_ID";

        // Both values default to an empty string when nothing is stored.
        sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // A stored session is not acted upon here.
        if (sessionToken.length() > 0 && userId.length() > 0) {
        }
        // Runs here so DownloadHelper is set up before onDownloadClick can fire.
        DownloadHelper.Companion.init(context);
    }

    /**
     * For images the argument is already a full storage URL and passes through unchanged; for
     * video an id "v1" becomes Hosts.muxStream() + "v1" + Constants.lowQualityPath.
     */
    private void downloadMedia(String videoId) {

        String message;
        String translatedVideoId = videoId;
        if (mediaType == 2) {
            message = context.getString(R.string.image_download_start_message);
            extensionForDownload = Constants.instance.getJpgExtension();
        } else {
            extensionForDownload = Constants.instance.getMp4Extension();
            message = context.getString(R.string.download_start_message);
            translatedVideoId = String.format("%s%s%s",
                    Hosts.muxStream(),
                    videoId,
                    Constants.lowQualityPath);
        }
        // The toast appears before the download is queued.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        DownloadHelper.Companion.enqueueDownload(translatedVideoId, extensionForDownload);
    }

    @Bindable
    public Boolean getShowImage() {
        return showImage;
    }

    @Bindable
    public Boolean getShowVideo() {
        return showVideo;
    }

    @Bindable
    public String getImageSource() {
        return imageSource;
    }

    @Bindable
    public Boolean getIsPlaying() {
        return isPlaying;
    }

    @Bindable
    public Boolean getShowControls() {
        return showControls;
    }

    public void onClose() {
        listener.closeVideo();
    }

    public void onDownloadClick() {
        // Downloads are ignored unless the listener reports storage access.
        if (listener.ensureStorageAccess()) {
            // An image download with no id ever set returns silently.
            if (mediaType == 2 && downloadImageId == null) {
                return;
            }
            // downloadImageId keeps the last non-empty id, because setDownloadImageId never clears
            // it.
            String downloadUrl = mediaType == 2 ? Hosts.storage() + "o/images%2F" + downloadImageId + "?alt=media" : downloadVideoIdUrl;
            downloadMedia(downloadUrl);
        }
    }

    public void onInfoClick() {
        // Pauses only while the controls are hidden; with controls shown the tap does nothing.
        if (!showControls) {
            listener.pausePlayback();
        }
    }

    public void updateVisibility(boolean show, Boolean isVideoMessage) {
        // Both flags are cleared first so at most one is true; show false hides both, and a null
        // isVideoMessage throws when unboxed.
        showImage = showVideo = false;
        if (isVideoMessage)
            showVideo = show;
        else
            showImage = show;
        notifyPropertyChanged(133);
        notifyPropertyChanged(132);
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
        notifyPropertyChanged(938);
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
        notifyPropertyChanged(29);
    }

    /**
     * A null or empty id resets imageSource to the sentinel but keeps any earlier downloadImageId.
     */
    public void setDownloadImageId(String downloadImageId) {
        if (downloadImageId != null && downloadImageId.length() > 0) {
            this.downloadImageId = downloadImageId;
            imageSource = Hosts.storage() + "o/images%2F" + downloadImageId + "?alt=media";
        } else {
            imageSource = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(280);
    }

    public void setDownloadVideoIdUrl(@NonNull String downloadVideoId) {
        // Stored as given with no notification, since only onDownloadClick reads it.
        this.downloadVideoIdUrl = downloadVideoId;
    }
}
