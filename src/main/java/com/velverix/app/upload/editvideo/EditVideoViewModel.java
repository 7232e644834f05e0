/*
 * Starts the upload of an edited video. uploadVideo checks the Wi-Fi-only preference. startUpload
 * checks the stored session and connectivity, reads the clip's duration with MediaPlayer and
 * requests a signed upload URL through MuxApiProxy. On success the returned VideoSource goes to
 * both listeners; on error the progress is hidden and the first error message is shown. The
 * context is cast to BaseActivity for the network checks, so it must be one.
 */
package com.velverix.app.upload.editvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.editvideo.EditVideoListener;
import com.velverix.app.views.editvideo.EditVideoView;

import app.network.calls.DataCallback;
import network.proxy.mux.MuxApiProxy;
import app.core.network.calls.api.mux.model.request.UploadRequest;
import com.app.core.data.remote.video.model.response.VideoSource;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class EditVideoViewModel extends BaseObservable {
    private final Context context;
    /**
     * TRUE only when both the stored session token and the user id are non-empty. It is computed
     * once in the constructor and never refreshed.
     */
    private Boolean sessionReady;

    private EditVideoView editVideoListener;
    private EditVideoListener uploadListener;

    private final void requestMuxSignedUrl(final String videoPath, long videoDuration) {
        UploadRequest uploadRequest = new UploadRequest();
        // The request carries an empty passthrough and the duration in whole seconds.
        uploadRequest.setPassthrough("");
        uploadRequest.setDuration(videoDuration);

        MuxApiProxy.Companion.getInstance().requestMuxSignedUrl(this.context, new DataCallback<VideoSource>() {
            @Override
            public void onSuccess(VideoSource videoSource) {
                // The upload listener gets the local path together with the returned source first,
                // then the view listener gets the source alone.
                EditVideoListener listener = EditVideoViewModel.this.getUploadListener();
                listener.onUploadUrlReady(videoPath, videoSource);

                EditVideoViewModel.this.getEditVideoListener().onUploadUrlReceived(videoSource);
            }

            @Override
            public void onError(List<ApiError> list) {
                // The progress is hidden first on every error. Only the first error's message
                // is forwarded, and a null or empty list only hides the progress.
                EditVideoViewModel.this.getUploadListener().hideUploadProgress();
                if (list != null && !list.isEmpty()) {
                    EditVideoViewModel.this.getUploadListener().showUploadError(String.valueOf(list.get(0).getMessage()));
                }
            }
        }, uploadRequest);
    }

    private final void startUpload(String videoPath) {
        // Without a session the method returns silently: no progress is shown and no message is
        // given.
        if (!this.sessionReady) {
            return;
        }
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // The progress is shown before the duration is read and the URL is requested.
            this.uploadListener.showUploadProgress();
            // MediaPlayer.create returns null when the file cannot be prepared. In that case the
            // progress shown above is hidden again and no URL is requested.
            MediaPlayer create = MediaPlayer.create(this.context, Uri.parse(videoPath));
            if (create == null) {
                this.uploadListener.hideUploadProgress();
                return;
            }
            // getDuration is in milliseconds and toSeconds truncates, so 12900 ms gives 12
            // seconds.
            long videoDuration = TimeUnit.MILLISECONDS.toSeconds((long) create.getDuration());
            // The player is released as soon as the duration is read, before the network request
            // starts.
            create.release();
            requestMuxSignedUrl(videoPath, videoDuration);
            return;
        }
        // Offline case: only a short toast with the no-connection text appears, and no progress is
        // shown.
        Context toastContext = this.context;
        String string = toastContext.getString(R.string.no_internet_connection);
        ToastUtils.Companion.showShortToast(toastContext, string);
    }

    public EditVideoViewModel(Context context, EditVideoView editVideoViewModelListener, EditVideoListener editVideoUploadListener) {
        this.context = context;
        this.editVideoListener = editVideoViewModelListener;
        this.uploadListener = editVideoUploadListener;
        // The cast throws if the context is not a BaseActivity, so a wrong context fails right
        // here in the constructor.
        BaseActivity baseActivity = (BaseActivity) context;
        this.sessionReady = Boolean.FALSE;
        // Both reads default to "", so a missing key counts the same as an empty value and leaves
        // the session not ready.
        CharSequence sessionToken = DbPreferences.Companion.getInstance().getString(this.context, "SESSION_TOKEN", "");
        CharSequence userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        this.sessionReady = (sessionToken.length() > 0) && (userId.length() > 0);
    }

    public final void uploadVideo(String videoPath) {
        AppLogger.Companion.log("#===> callGenerateVideoUploadSignedUrlAPI " + videoPath);
        // With the Wi-Fi-only preference on and no Wi-Fi connected, the message goes out through
        // showUploadError and no upload starts.
        if (DbPreferences.Companion.getInstance().getBoolean(this.context, "USER_CHECK_UPLOAD_ON_WIFE_ONLY", false) && !NetworkUtils.Companion.isWifiConnected((BaseActivity) this.context)) {
            String string = this.context.getString(R.string.wife_connection_required);
            this.uploadListener.showUploadError(string);
            return;
        }
        startUpload(videoPath);
    }

    public final void onEditedVideoReady(String videoPath) {
        // Intentionally left empty.
    }

    public final EditVideoListener getUploadListener() {
        return this.uploadListener;
    }

    public final EditVideoView getEditVideoListener() {
        return this.editVideoListener;
    }
}
