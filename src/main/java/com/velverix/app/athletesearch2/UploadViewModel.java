/*
 * Drives a video upload screen. It holds the title, two generated thumbnail bitmaps plus an
 * optional custom one, the chosen thumbnail mode and the uploading and enabled flags, and it talks
 * to the screen through ImageEditListener. submitUpload validates the title and the thumbnail
 * choice, then beginUpload refreshes an auth token through ProfileApiProxy and hands the bitmaps
 * to the view. startUpload is a separate entry that posts a VideoCreateRequest through
 * VideosApiProxy; when the selected asset already has an upload id, submitVideoDetails then maps
 * that upload to the created video. Pending-upload ids and progress are kept in DbPreferences
 * under string keys, and clearUploadState resets them.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.upload.ImageEditListener;
import com.velverix.app.views.upload.ItemSelectListener;
import com.velverix.app.views.upload.ThumbnailAdapter;

import app.network.calls.DataCallback;
import app.model.response.UserProfile;
import com.app.core.data.remote.video.model.response.VideoAsset;
import profile.proxy.ProfileApiProxy;
import app.videos.VideosApiProxy;
import app.video.request.UploadFileItem;
import app.video.request.VideoCreateRequest;
import app.video.request.VideoUpdateRequest;
import app.video.model2.VideoCreateResponse;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UploadViewModel extends BaseObservable implements ItemSelectListener {
    public static final Companion companion = new Companion(null);
    private final Context context;
    /**
     * The constructor overwrites this with the measured display width, so the argument passed in
     * is replaced before the adapter is built.
     */
    private Integer screenWidth;
    private final ThumbnailAdapter thumbnailAdapter;
    /**
     * The constructor passes this list to the adapter, and it is never reassigned afterwards.
     * buildThumbnailItems clears and refills it in place, and changes reach the adapter through
     * updateThumbnails.
     */
    private ArrayList<PhotoItem> thumbnailItems;
    /**
     * When this is non-null with a non-null upload id, the request carries that id as its video
     * file id, and a successful create goes on to submitVideoDetails. Otherwise, pending-upload
     * state is written to DbPreferences.
     */
    private VideoAsset selectedModel;
    /**
     * isEnabled and isUploading are flipped together: uploading means disabled. Their setters
     * raise nothing, so callers notify id 150 themselves afterwards.
     */
    private boolean isEnabled;
    private boolean isUploading;
    private final ImageEditListener uploadView;
    /**
     * These are the frames shown as items 0 and 1, and setPrimaryThumbs sets them together.
     */
    private Bitmap primaryThumb;
    private Bitmap secondaryThumb;
    /**
     * An empty string means not set. buildUploadRequest checks thumbFileId and thumbCustomId with
     * length() > 0, while thumbOneId and thumbTwoId are sent as they are.
     */
    private String thumbFileId;
    private String thumbOneId;
    private String thumbTwoId;
    private String thumbCustomId;
    private Bitmap customThumb;
    /**
     * The mode stays 0 until a choice is made. Modes 1 and 2 pick the generated frames and mode 3
     * picks the custom image.
     */
    private int thumbnailMode;
    /**
     * This starts true and is only ever set to true again, in onThumbnailSelected.
     */
    private boolean hasSelection;
    private String userId;
    private boolean thumbChanged;
    /**
     * Marks the custom image as the chosen thumbnail. onThumbnailSelected clears it, and
     * setCustomThumbId sets it only on a matching id.
     */
    private boolean thumbSelected;
    private int progressPercent;
    /**
     * Derived in setProgressPercent as progressPercent == 100.
     */
    private boolean uploadComplete;
    private String title;

    public UploadViewModel(Context context, Integer screenWidth, ImageEditListener imageEditListener) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Strings start empty rather than null, so the length checks in buildUploadRequest can run
        // before any setter is called.
        this.thumbnailItems = new ArrayList<PhotoItem>();
        this.title = "";
        this.hasSelection = true;
        this.isEnabled = true;
        this.userId = "";
        this.thumbFileId = "";
        this.thumbOneId = "";
        this.thumbTwoId = "";
        this.thumbCustomId = "";
        this.context = context;
        this.screenWidth = screenWidth;
        this.uploadView = imageEditListener;
        // Reads the stored user id with an empty default. fetchFirebaseToken later passes it to
        // the token refresh.
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // The context must be a BaseActivity. It is cast here to reach the window manager, and the
        // same cast is repeated for every connectivity check.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.screenWidth = displayMetrics.widthPixels;
        // The adapter is built after the width is measured, so it gets the real pixel width. This
        // model is handed in as the ItemSelectListener, whose onThumbnailSelected is what
        // ThumbnailItemViewModel.onItemClick calls.
        this.thumbnailAdapter = new ThumbnailAdapter(this.thumbnailItems, this.screenWidth, this, context);
        this.thumbChanged = false;
        this.thumbSelected = false;
    }

    /**
     * Static entry to clearUploadState; both success callbacks reach it through this method.
     */
    public static final void resetUpload(UploadViewModel viewModel) {
        viewModel.clearUploadState();
    }

    public static final void bindAdapter(RecyclerView view, ThumbnailAdapter adapter) {
        companion.bindRecyclerAdapter(view, adapter);
    }

    /**
     * Only submitUpload calls this, after its own checks. The bitmaps reach the view only in the
     * token success callback.
     */
    private final void beginUpload() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.isUploading = true;
            this.isEnabled = false;
            notifyPropertyChanged(150);
            fetchFirebaseToken();
        } else {
            String string = this.context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(this.context, string);
        }
    }

    /**
     * Assembles the create request from the cached user, the title, the selected asset and the
     * thumbnail ids. When there is no asset upload id yet, it also writes the pending status, any
     * thumbnail file id and the current progress to DbPreferences.
     */
    private final VideoCreateRequest buildUploadRequest() {
        UsersDatabase usersDatabase = UsersDatabase.getInstance(this.context);
        Intrinsics.checkNotNull(usersDatabase);
        // The owner comes from the user cached in the local database, so a cached user is expected
        // to exist when this runs.
        UserProfile cachedUser = usersDatabase.getUser();
        VideoCreateRequest videoCreateRequest = new VideoCreateRequest();
        videoCreateRequest.setTitle(this.title);
        videoCreateRequest.setOwnerUserId(cachedUser.getId());
        if (this.selectedModel != null && this.selectedModel.getUploadId() != null) {
            VideoAsset videoAsset = this.selectedModel;
            Intrinsics.checkNotNull(videoAsset);
            videoCreateRequest.setVideoFileId(videoAsset.getUploadId());
        } else {
            // WE DO NOT HAVE THE ASSET FILE ID YET
            videoCreateRequest.setVideoFileId(null);
            DbPreferences.Companion.getInstance().putString(this.context, "user.upload.video.status", "UPLOADED_AND_UPDATE_TO_DB_PENDING");
            // The thumbnail file id is stored only after setThumbFileId has given it a non-empty
            // value.
            if (this.thumbFileId.length() > 0) {
                int mode = this.thumbnailMode;
                if (mode == 1) {
                    videoCreateRequest.setActiveThumbnailId(this.thumbOneId);
                } else if (mode == 2) {
                    videoCreateRequest.setActiveThumbnailId(this.thumbTwoId);
                } else if (mode == 3) {
                    videoCreateRequest.setActiveThumbnailId(this.thumbCustomId);
                }
                DbPreferences.Companion.getInstance().putString(this.context, "user.upload.to.video.thumb.fileId", this.thumbFileId);
            }
            DbPreferences.Companion.getInstance().putInt(this.context, "upload.progress.status.percentage", this.progressPercent);
        }
        // Modes 1 and 2 are the generated frames, mode 3 is the custom thumbnail
        int mode = this.thumbnailMode;
        // Mode 0, or any value outside 1 to 3, leaves the active thumbnail id unset on the
        // request.
        if (mode == 1) {
            videoCreateRequest.setActiveThumbnailId(this.thumbOneId);
        } else if (mode == 2) {
            videoCreateRequest.setActiveThumbnailId(this.thumbTwoId);
        } else if (mode == 3) {
            videoCreateRequest.setActiveThumbnailId(this.thumbCustomId);
        }
        // Both generated frames are always listed, even while their ids are still empty. A custom
        // entry is appended only for a non-empty thumbCustomId. For example, ids "a", "b" and ""
        // give two non-custom entries.
        ArrayList<UploadFileItem> thumbnails = new ArrayList<>();
        UploadFileItem uploadFileItem = new UploadFileItem();
        uploadFileItem.setThumbnailFileId(this.thumbOneId);
        uploadFileItem.setCustom(false);
        thumbnails.add(uploadFileItem);
        UploadFileItem uploadFileItem2 = new UploadFileItem();
        uploadFileItem2.setThumbnailFileId(this.thumbTwoId);
        uploadFileItem2.setCustom(false);
        thumbnails.add(uploadFileItem2);
        if (this.thumbCustomId.length() > 0) {
            UploadFileItem uploadFileItem3 = new UploadFileItem();
            uploadFileItem3.setThumbnailFileId(this.thumbCustomId);
            uploadFileItem3.setCustom(true);
            thumbnails.add(uploadFileItem3);
        }
        videoCreateRequest.setVideoThumbnails(thumbnails);
        return videoCreateRequest;
    }

    /**
     * Rebuilds the two-item list with id 0 for primaryThumb and id 1 for secondaryThumb. Only the
     * first item takes the flag firstEnabled; the second always starts disabled. The ids must stay
     * 0 and 1 because onThumbnailSelected maps id + 1 to thumbnailMode.
     */
    private final void buildThumbnailItems(boolean firstEnabled) {
        // useCustomThumb and setCustomThumbnail follow this with updateThumbnails, while
        // setPrimaryThumbs does not.
        this.thumbnailItems.clear();
        PhotoItem photoItem = new PhotoItem();
        photoItem.setId(0);
        photoItem.setEnabled(Boolean.valueOf(firstEnabled));
        photoItem.setThumbnail(this.primaryThumb);
        this.thumbnailItems.add(photoItem);
        PhotoItem photoItem2 = new PhotoItem();
        photoItem2.setId(1);
        photoItem2.setEnabled(false);
        photoItem2.setThumbnail(this.secondaryThumb);
        this.thumbnailItems.add(photoItem2);
    }

    /**
     * Refreshes the auth token for userId. On success it stores the token and passes the
     * thumbnails to the view; on failure it restores the idle state and shows the first error's
     * message.
     */
    private final void fetchFirebaseToken() {
        ProfileApiProxy profileApiProxy = ProfileApiProxy.Companion.getInstance();

        Context context = this.context;
        DataCallback<String> dataCallback = new DataCallback<String>() {
            @Override
            public void onError(List<ApiError> list) {
                UploadViewModel.this.setUploading(false);
                UploadViewModel.this.setEnabled(true);
                UploadViewModel.this.notifyPropertyChanged(150);
                ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                if (uploadView != null) {
                    uploadView.onConfirm();
                }
                ImageEditListener uploadView2 = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView2);
                Intrinsics.checkNotNull(list);
                String message = list.get(0).getMessage();
                Intrinsics.checkNotNull(message);
                uploadView2.showError(message);
            }

            @Override
            public void onSuccess(String token) {
                DbPreferences instance = DbPreferences.Companion.getInstance();
                Context context = UploadViewModel.this.getContext();
                Intrinsics.checkNotNull(token);
                instance.putString(context, "USER_FIREBASE_AUTH_TOKEN", token.toString());
                // The custom path runs only when thumbSelected is set and a custom bitmap exists:
                // it forces mode 3 and sends all three bitmaps. Otherwise onImageReady gets the
                // two frames with the current mode, which submitUpload has already limited to 1 or
                // 2.
                if (!UploadViewModel.this.isThumbnailSelected() || UploadViewModel.this.getCustomThumb() == null) {
                    ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                    if (uploadView != null) {
                        uploadView.onImageReady(UploadViewModel.this.getPrimaryThumb(), UploadViewModel.this.getSecondaryThumb(), UploadViewModel.this.getThumbnailMode());
                    }
                } else {
                    UploadViewModel.this.setThumbnailMode(3);
                    ImageEditListener uploadView2 = UploadViewModel.this.getUploadView();
                    if (uploadView2 != null) {
                        uploadView2.onImagesProcessed(UploadViewModel.this.getPrimaryThumb(), UploadViewModel.this.getSecondaryThumb(), UploadViewModel.this.getCustomThumb(), UploadViewModel.this.getThumbnailMode());
                    }
                }
                // The busy state is asserted again after the hand-off, and then onLoad shows the
                // loading state.
                UploadViewModel.this.setUploading(true);
                UploadViewModel.this.setEnabled(false);
                UploadViewModel.this.notifyPropertyChanged(150);
                ImageEditListener uploadView3 = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView3);
                uploadView3.onLoad();
            }
        };
        String userId = this.userId;
        Intrinsics.checkNotNull(userId);
        profileApiProxy.refreshFirebaseToken(context, dataCallback, userId);
    }

    /**
     * videoId is passed to the endpoint, and videoFileId is the uploaded file id placed in the
     * request body.
     */
    private final void sendVideoUpdate(String videoId, String videoFileId) {
        VideoUpdateRequest videoUpdateRequest = new VideoUpdateRequest();
        videoUpdateRequest.setVideoFileId(videoFileId);

        // Both outcomes close the confirmation first. On failure, the view goes back to picking
        // from the gallery.
        DataCallback<ApiError2> dataCallback = new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView);
                uploadView.onConfirm();
                UploadViewModel.this.getUploadView().onPickFromGallery();
            }

            @Override
            public void onSuccess(ApiError2 apiStatus) {
                ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView);
                uploadView.onConfirm();
                UploadViewModel.resetUpload(UploadViewModel.this);
                // Once the upload is mapped to the video, progress is stored as -1;
                // clearUploadState leaves this key alone.
                DbPreferences.Companion.getInstance().putInt(UploadViewModel.this.getContext(), "upload.progress.status.percentage", -1);

                UploadViewModel.this.getUploadView().onRotate();
            }
        };
        VideosApiProxy.Companion.getInstance().mapUploadToVideo(this.context, dataCallback, videoId, videoUpdateRequest);
    }

    /**
     * Posts the request from buildUploadRequest. The response then decides between finishing,
     * persisting a pending upload, or linking an existing upload.
     */
    private final void uploadVideo() {
        DataCallback<VideoCreateResponse> dataCallback = new DataCallback<VideoCreateResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView);
                uploadView.onConfirm();

                // If the list is null or its first entry is null, message stays null and
                // String.valueOf shows the text "null".
                String message = null;
                if (list != null) {
                    ApiError apiError = list.get(0);
                    if (apiError != null) {
                        message = apiError.getMessage();
                    }
                }
                UploadViewModel.this.getUploadView().showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(VideoCreateResponse videoCreateResponse) {
                ImageEditListener uploadView = UploadViewModel.this.getUploadView();
                Intrinsics.checkNotNull(uploadView);
                uploadView.onConfirm();

                Intrinsics.checkNotNull(videoCreateResponse);
                // A response that already carries a non-empty upload id in its video data counts
                // as finished. The state is cleared and the view rotated, and both branches below
                // are skipped.
                if (videoCreateResponse.getMuxVideoData() != null) {
                    VideoAsset muxVideoData = videoCreateResponse.getMuxVideoData();
                    Intrinsics.checkNotNull(muxVideoData);
                    if (muxVideoData.getUploadId() != null) {
                        VideoAsset muxVideoData2 = videoCreateResponse.getMuxVideoData();
                        Intrinsics.checkNotNull(muxVideoData2);
                        String uploadId = muxVideoData2.getUploadId();
                        Intrinsics.checkNotNull(uploadId);
                        if (uploadId.length() > 0) {
                            UploadViewModel.resetUpload(UploadViewModel.this);

                            UploadViewModel.this.getUploadView().onRotate();
                            return;
                        }
                    }
                }

                // Without an asset upload id, this stores the pending status, the whole response
                // as JSON, the video id, the active thumbnail file id and the progress, then calls
                // onComplete. The response id and the active thumbnail id must be non-null here.
                if (UploadViewModel.this.getSelectedModel() == null || UploadViewModel.this.getSelectedModel().getUploadId() == null) {
                    DbPreferences.Companion.getInstance().putString(UploadViewModel.this.getContext(), "user.upload.video.status", "UPLOADED_AND_UPDATE_TO_DB_PENDING");
                    DbPreferences instance = DbPreferences.Companion.getInstance();
                    Context context = UploadViewModel.this.getContext();
                    Gson gson = new Gson();
                    String responseJson = gson.toJson(videoCreateResponse);
                    Intrinsics.checkNotNullExpressionValue(responseJson, "Gson().toJson(response)");
                    instance.putString(context, "VIDEO_RESPONSE_MODEL", responseJson);
                    DbPreferences instance2 = DbPreferences.Companion.getInstance();
                    Context context2 = UploadViewModel.this.getContext();
                    String videoId = videoCreateResponse.getId();
                    Intrinsics.checkNotNull(videoId);
                    instance2.putString(context2, "user.upload.to.video.id", videoId);
                    DbPreferences instance3 = DbPreferences.Companion.getInstance();
                    Context context3 = UploadViewModel.this.getContext();
                    String activeThumbnailFileId = videoCreateResponse.getActiveThumbnailFileId();
                    Intrinsics.checkNotNull(activeThumbnailFileId);
                    instance3.putString(context3, "user.upload.to.video.thumb.fileId", activeThumbnailFileId);
                    DbPreferences.Companion.getInstance().putInt(UploadViewModel.this.getContext(), "upload.progress.status.percentage", UploadViewModel.this.getProgressPercent());
                } else {
                    // With an asset already uploaded, it links that asset to the new video and
                    // returns before onComplete.
                    String videoId = videoCreateResponse.getId();
                    Intrinsics.checkNotNull(videoId);
                    VideoAsset selectedModel = UploadViewModel.this.getSelectedModel();
                    Intrinsics.checkNotNull(selectedModel);
                    String uploadId = selectedModel.getUploadId();
                    Intrinsics.checkNotNull(uploadId);
                    UploadViewModel.this.submitVideoDetails(videoId, uploadId);
                    return;
                }

                UploadViewModel.this.getUploadView().onComplete();
            }
        };
        VideosApiProxy.Companion.getInstance().createBrandVideo(this.context, dataCallback, buildUploadRequest());
    }

    /**
     * Writes the literal RESET_STATE to the status, video id and thumbnail keys, and an empty
     * string to the challenge key. The progress key is left alone; sendVideoUpdate sets it
     * separately.
     */
    private final void clearUploadState() {
        DbPreferences.Companion companion2 = DbPreferences.Companion;
        Context context = this.context;
        companion2.getInstance().putString(context, "user.upload.video.status", "RESET_STATE");
        companion2.getInstance().putString(context, "user.upload.to.video.id", "RESET_STATE");
        companion2.getInstance().putString(context, "user.upload.to.video.thumb.fileId", "RESET_STATE");
        companion2.getInstance().putString(context, "user.upload.to.challenge.id", "");
    }

    public final Bitmap getCustomThumb() {
        return this.customThumb;
    }

    public final ThumbnailAdapter getThumbnailAdapter() {
        return this.thumbnailAdapter;
    }

    public final boolean getHasSelection() {
        return this.hasSelection;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean getEnabled() {
        return this.isEnabled;
    }

    public final boolean isThumbnailSelected() {
        return this.thumbSelected;
    }

    public final Bitmap getPrimaryThumb() {
        return this.primaryThumb;
    }

    public final VideoAsset getSelectedModel() {
        return this.selectedModel;
    }

    public final Bitmap getSecondaryThumb() {
        return this.secondaryThumb;
    }

    public final ImageEditListener getUploadView() {
        return this.uploadView;
    }

    public final int getThumbnailMode() {
        return this.thumbnailMode;
    }

    public final boolean getThumbChanged() {
        return this.thumbChanged;
    }

    public final boolean getUploadComplete() {
        return this.uploadComplete;
    }

    public final int getProgressPercent() {
        return this.progressPercent;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The signature matches TextWatcher.onTextChanged. start, before and count are only logged,
     * and the full text replaces the title.
     */
    public final void onTitleChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "s");
        AppLogger.Companion.log(start + " " + before + " " + count);
        setTitle(text.toString());
    }

    /**
     * The checks run in this order: an empty title shows an error, an upload already running just
     * shows loading again, and being offline shows a toast. Otherwise it marks the model busy,
     * requires either a selected custom thumb or mode 1 or 2, and calls beginUpload.
     */
    public final void submitUpload() {
        String title = this.title;
        if (title == null || title.length() == 0) {
            ImageEditListener imageEditListener = this.uploadView;
            if (imageEditListener != null) {
                String string = this.context.getString(R.string.select_thumbnail_title_error);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.select_thumbnail_title_error)");
                imageEditListener.showError(string);
                return;
            }
            return;
        } else if (this.isUploading) {
            ImageEditListener imageEditListener2 = this.uploadView;
            Intrinsics.checkNotNull(imageEditListener2);
            imageEditListener2.onLoad();
        } else if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.isUploading = true;
            this.isEnabled = false;
            notifyPropertyChanged(150);
            // For example, mode 0 with no custom thumb rolls the busy state back and shows
            // select_thumbnail_error. Mode 3 set by useCustomThumb but with no custom bitmap fails
            // the same way.
            if (this.customThumb == null || !this.thumbSelected) {
                int mode = this.thumbnailMode;
                if (!(mode == 1 || mode == 2)) {
                    this.isUploading = false;
                    this.isEnabled = true;
                    notifyPropertyChanged(150);
                    ImageEditListener imageEditListener3 = this.uploadView;
                    if (imageEditListener3 != null) {
                        String string2 = this.context.getString(R.string.select_thumbnail_error);
                        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.select_thumbnail_error)");
                        imageEditListener3.showError(string2);
                        return;
                    }
                    return;
                }
            }
            // beginUpload checks connectivity again and sets the same flags before the token
            // refresh.
            beginUpload();
            return;
        } else {
            String string3 = this.context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(this.context, string3);
            return;
        }
    }

    /**
     * Makes the custom image the choice again without changing the bitmap, and both frame items
     * are rebuilt unselected.
     */
    public final void useCustomThumb() {
        this.thumbnailMode = 3;
        this.thumbSelected = true;
        notifyPropertyChanged(151);
        buildThumbnailItems(false);
        this.thumbnailAdapter.updateThumbnails(this.thumbnailItems);
    }

    public final void onThumbnailClick() {
        ImageEditListener imageEditListener = this.uploadView;
        if (imageEditListener != null) {
            imageEditListener.onThumbnailClick();
        }
    }

    @Override
    public void onThumbnailSelected(PhotoItem photoItem) {
        Intrinsics.checkNotNullParameter(photoItem, "videoThumbnailModel");
        this.thumbnailMode = photoItem.getId() + 1;
        Iterator<PhotoItem> it = this.thumbnailItems.iterator();
        while (it.hasNext()) {
            PhotoItem item = it.next();
            boolean isTapped = true;
            boolean isSelected = item.getId() == photoItem.getId();
            item.setEnabled(Boolean.valueOf(isSelected));
            if (item.getId() != photoItem.getId()) {
                isTapped = false;
            }
            if (isTapped) {
                this.hasSelection = true;
            }
        }
        notifyPropertyChanged(56);
        this.thumbnailAdapter.updateThumbnails(this.thumbnailItems);
        this.thumbSelected = false;
        notifyPropertyChanged(151);
    }

    /**
     * Stores the custom bitmap and makes it the choice. It sets mode 3, thumbChanged and
     * thumbSelected, rebuilds both frame items unselected and refreshes the adapter.
     */
    public final void setCustomThumbnail(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "customThumbPicPath");
        this.thumbnailMode = 3;
        this.customThumb = bitmap;
        this.thumbChanged = true;
        this.thumbSelected = true;
        notifyPropertyChanged(718);
        notifyPropertyChanged(151);
        buildThumbnailItems(false);
        this.thumbnailAdapter.updateThumbnails(this.thumbnailItems);
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }

    public final void setSelectedModel(VideoAsset videoAsset) {
        Intrinsics.checkNotNullParameter(videoAsset, "model");
        this.selectedModel = videoAsset;
    }

    public final void setThumbnailMode(int thumbnailMode) {
        this.thumbnailMode = thumbnailMode;
    }

    /**
     * A fresh pair of frames defaults to the first one, in mode 1 with item 0 enabled. The adapter
     * is not refreshed here.
     */
    public final void setPrimaryThumbs(Bitmap primary, Bitmap secondary) {
        this.primaryThumb = primary;
        this.secondaryThumb = secondary;
        buildThumbnailItems(true);
        this.thumbnailMode = 1;
    }

    public final void setThumbFileId(String thumbFileId) {
        Intrinsics.checkNotNullParameter(thumbFileId, "thumbId");
        this.thumbFileId = thumbFileId;
    }

    public final void setUploading(boolean uploading) {
        this.isUploading = uploading;
    }

    /**
     * thumbSelected becomes true only when this id equals thumbFileId ignoring case, so "AB"
     * matches "ab". Call setThumbFileId first for the match to count; a mismatch clears any
     * earlier custom selection.
     */
    public final void setCustomThumbId(String customThumbId) {
        Intrinsics.checkNotNullParameter(customThumbId, "thumbId");
        this.thumbCustomId = customThumbId;
        this.thumbChanged = true;
        this.thumbSelected = StringsKt.equals(this.thumbFileId, customThumbId, true);
    }

    public final void setThumbOneId(String thumbOneId) {
        Intrinsics.checkNotNullParameter(thumbOneId, "thumbId");
        this.thumbOneId = thumbOneId;
    }

    public final void setThumbTwoId(String thumbTwoId) {
        Intrinsics.checkNotNullParameter(thumbTwoId, "thumbId");
        this.thumbTwoId = thumbTwoId;
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(936);
    }

    /**
     * For example, 100 sets uploadComplete to true and 99 sets it to false. Two ids are raised so
     * both bound values refresh.
     */
    public final void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
        this.uploadComplete = progressPercent == 100;
        notifyPropertyChanged(856);
        notifyPropertyChanged(857);
    }

    /**
     * The view is dismissed before the network call. When offline, it only shows a toast and the
     * update is not sent.
     */
    public final void submitVideoDetails(String videoId, String muxVideoFileId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(muxVideoFileId, "muxVideoFileId");
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            ImageEditListener imageEditListener = this.uploadView;
            Intrinsics.checkNotNull(imageEditListener);
            imageEditListener.onDismiss();
            sendVideoUpdate(videoId, muxVideoFileId);
            return;
        }
        String string = this.context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(this.context, string);
    }

    /**
     * The public trigger for the create call, separate from the token flow in submitUpload. It
     * uses the same connectivity guard as submitVideoDetails.
     */
    public final void startUpload() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            ImageEditListener imageEditListener = this.uploadView;
            Intrinsics.checkNotNull(imageEditListener);
            imageEditListener.onDismiss();
            uploadVideo();
            return;
        }
        String string = this.context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(this.context, string);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bindRecyclerAdapter(RecyclerView recyclerView, ThumbnailAdapter thumbnailAdapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(thumbnailAdapter, "adapterLocal");
            recyclerView.setAdapter(thumbnailAdapter);
        }
    }
}
