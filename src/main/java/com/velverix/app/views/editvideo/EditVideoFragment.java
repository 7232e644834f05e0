package com.velverix.app.views.editvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.challenge.model.Challenge;
import app.logging.AppLogger;
import app.progressdialog.ProgressDialogFragment;
import app.spotify.model.Playlist;
import app.ui.toast.ToastUtils;

import com.app.core.data.remote.video.model.response.VideoSource;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.TrimmerBinding;
import com.velverix.app.upload.editvideo.EditVideoViewModel;
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistActivity;
import com.velverix.app.views.upload.SelectThumbnailActivity;
import com.velverix.app.views.utils.videotrimmer.listener.OnTrimVideoListener;

import java.io.File;

/**
 * The edit step of posting a video: the picked or recorded clip in the editor
 * (K4LVideoTrimmer) to trim, filter, slow down or set to a playlist. Next uploads the edited file
 * (signed URL, then the upload service) and goes on to the thumbnail step; opened from the details
 * screen (FROM_ADD_VIDEO) it hands the edited file back instead.
 */
public final class EditVideoFragment extends VideoUploadFragment implements OnTrimVideoListener, EditVideoListener {

    /** Request code of the thumbnail step. */
    private static final int SELECT_THUMBNAIL = 4010;
    /** Request code of the Spotify playlist picker. */
    private static final int SELECT_PLAYLIST = 4037;
    /** Longest clip the editor takes, in seconds (45 minutes). */
    private static final int MAX_DURATION_SECONDS = 2700;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public EditVideoFragment newInstance(Bundle args) {
            EditVideoFragment fragment = new EditVideoFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private TrimmerBinding binding;
    private EditVideoView editVideoViewModelListener;
    private EditVideoViewModel viewModel;
    private String videoPath;
    private int flowId;
    private boolean postWithChallenge;
    private boolean fromAddVideo;
    private Challenge challenge;
    private String playlistId = "";
    private boolean spotifyEditAudio;
    private Float speed = 1f;
    private boolean edited;

    /** The host, told about loading and the signed URL. */
    public void setEditVideoViewModelListener(EditVideoView listener) {
        this.editVideoViewModelListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_video, container, false);
        viewModel = new EditVideoViewModel(requireActivity(), editVideoViewModelListener, this);
        binding.setItem(viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            videoPath = args.getString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA");
            flowId = args.getInt("UPLOAD_VIDEO_FLOW_ID");
            postWithChallenge = args.getBoolean("IS_POST_WITH_CREATE_CHALLENGE");
            fromAddVideo = args.getBoolean("FROM_ADD_VIDEO");
            Object model = args.getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA");
            if (model instanceof Challenge) {
                challenge = (Challenge) model;
            }
        }
        binding.trimmer.setMaxDuration(MAX_DURATION_SECONDS);
        binding.trimmer.setOnTrimVideoListener(this);
        binding.trimmer.setActivity(false, requireActivity(), flowId);
        binding.trimmer.setFromEditVideo(fromAddVideo);
        if (videoPath != null) {
            binding.trimmer.setVideoURI(Uri.fromFile(new File(videoPath)));
        } else {
            ToastUtils.Companion.showShortToast(requireContext(), getString(R.string.no_details_found));
        }
    }

    /** Back leaves the editor without keeping the edits. */
    public void handleBackNavigation() {
        requireActivity().finish();
    }

    /**
     * The file the editor settled on after the filter step (the filtered file, or the trimmed or
     * source file when no filter was applied; the host passes it on). The editor marks its own
     * rendered filter, so this only keeps the path.
     */
    public void applyFilteredVideo(String filteredVideoPath, String filterName) {
        hideProgress();
        videoPath = filteredVideoPath;
    }

    private void showProgress(boolean show) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            if (show) {
                ProgressDialogFragment.show((BaseActivity) activity);
            } else {
                ProgressDialogFragment.hide((BaseActivity) activity);
            }
        }
    }

    private void hideProgress() {
        showProgress(false);
    }

    // ---- the editor --------------------------------------------------------------------------

    @Override
    public void onTrimStart() {
        showProgress(true);
    }

    @Override
    public void getResult(Uri uri) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            hideProgress();
            binding.trimmer.setTrimmedVideoPath(uri.getPath());
        });
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void onProcessingDone() {
        hideProgress();
    }

    @Override
    public void logError(String message) {
        hideProgress();
        AppLogger.Companion.log(message);
    }

    @Override
    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    @Override
    public void onEditCancelled() {
        handleBackNavigation();
    }

    /** Next: the edited file goes back to the details screen, or is uploaded. */
    @Override
    public void onEditsApplied() {
        String path = binding.trimmer.getEditedVideoPath();
        if (fromAddVideo) {
            Intent result = new Intent();
            result.putExtra("EDIT_VIDEO_PATH", path);
            result.putExtra("IS_VIDEO_CAN_EDIT", true);
            requireActivity().setResult(2, result);
            requireActivity().finish();
            return;
        }
        videoPath = path;
        viewModel.uploadVideo(path);
    }

    @Override
    public void returnToEditVideo() {
        hideProgress();
    }

    @Override
    public void openPlaylistPicker() {
        startActivityForResult(new Intent(requireActivity(), SelectSpotifyPlaylistActivity.class), SELECT_PLAYLIST);
    }

    @Override
    public void applyPlaylist(String playlistId, boolean withOriginalAudio) {
        this.playlistId = playlistId == null ? "" : playlistId;
        this.spotifyEditAudio = !this.playlistId.isEmpty();
    }

    @Override
    public void applySpeed(Float speed) {
        this.speed = speed;
    }

    // ---- the upload (EditVideoViewModel) -----------------------------------------------------

    @Override
    public void hideUploadProgress() {
        hideProgress();
    }

    @Override
    public void showUploadProgress() {
        showProgress(true);
    }

    @Override
    public void showUploadError(String message) {
        hideProgress();
        ToastUtils.Companion.showShortToast(requireContext(), message);
    }

    /** The signed URL is here: the upload service starts and the thumbnail step opens. */
    @Override
    public void onUploadUrlReady(String path, VideoSource videoSource) {
        hideProgress();
        uploadVideo(path, videoSource);
        Intent intent = new Intent(requireActivity(), SelectThumbnailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("EDIT_VIDEO_PATH", path);
        extras.putSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA", videoSource);
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", flowId);
        extras.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", postWithChallenge);
        extras.putBoolean("IS_SPOTIFY_EDIT_AUDIO", spotifyEditAudio);
        extras.putString("SPOTIFY_SELECTED_PLAYBACK_ID", playlistId);
        if (challenge != null) {
            extras.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challenge);
        }
        intent.putExtras(extras);
        startActivityForResult(intent, SELECT_THUMBNAIL);
    }

    /**
     * A picked playlist shows in the editor (its Next hands it to applyPlaylist); a finished
     * thumbnail step (result code 2) passes its result up and closes the editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PLAYLIST && data != null && data.hasExtra("SPOTIFY_SELECTED_PLAYLIST")) {
            binding.trimmer.setSelectedPlaylistData((Playlist) data.getSerializableExtra("SPOTIFY_SELECTED_PLAYLIST"));
        }
        if (requestCode == SELECT_THUMBNAIL && resultCode == 2) {
            requireActivity().setResult(2, data);
            requireActivity().finish();
        }
    }
}
