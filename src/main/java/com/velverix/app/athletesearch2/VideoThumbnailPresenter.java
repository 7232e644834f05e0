/*
 * Drives a screen where the user titles an uploaded video, picks one of two generated thumbnails
 * or a custom picture, and then saves, updates or deletes the video. bindThumbnails turns the
 * server's thumbnail list into PhotoItem tiles for MuxThumbnailAdapter. activeIndex,
 * customThumbActive and selectedThumbId together record the current choice. A new gallery bitmap
 * is uploaded on submit through a chain: fetch a token, sign in to Firebase with it, upload, then
 * call listener.saveVideo. updateVideo builds its request from the same state, and each network
 * step reports through UploadActionListener's progress, error and success calls.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.ImageUploader;
import com.velverix.app.R;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.upload.ItemSelectListener;
import com.velverix.app.views.upload.MuxThumbnailAdapter;
import com.velverix.app.views.upload.UploadActionListener;

import app.database.DbPreferences;
import app.db.UsersDatabase;
import app.network.calls.DataCallback;
import profile.proxy.ProfileApiProxy;
import app.videos.VideosApiProxy;
import app.video.request.UploadFileItem;
import app.video.request.VideoCreateRequest;
import app.video.model2.VideoCreateResponse;
import app.video.model2.VideoThumbnail;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * Extends BaseObservable so data binding hears changes through notifyPropertyChanged, and receives
 * tile taps as the adapter's ItemSelectListener.
 */
public final class VideoThumbnailPresenter extends BaseObservable implements ItemSelectListener{

    /**
     * Single holder for the static adapter-attaching helper; its constructor is private, so this
     * field is the only instance.
     */
    public static final Companion Companion = new Companion();

    /**
     * Tile models for the generated thumbnails, passed to the adapter at construction and again
     * through updateThumbnails after each change.
     */
    private ArrayList<PhotoItem> thumbnails;
    private boolean selectionMade;
    /**
     * Stays 0 until a choice is made; 1 and 2 mean the first or second generated tile, and 3 means
     * the custom picture. onSubmitClicked checks exactly these values.
     */
    private int activeIndex;
    private final UploadActionListener listener;
    private final MuxThumbnailAdapter adapter;
    private final Context context;
    private Integer screenWidth;
    private String title;
    /**
     * Gallery picture chosen but not yet uploaded; only onSubmitClicked starts its upload.
     */
    private Bitmap customThumbBitmap;
    private FirebaseAuth auth;
    /**
     * Read from preferences in the constructor and sent with the token refresh request.
     */
    private String userId;
    private String defaultThumbId;
    /**
     * Says a custom picture exists, while customThumbActive says it is the current choice; a
     * generated tile can be chosen while a custom picture still exists.
     */
    private boolean hasCustomThumb;
    private String firstThumbId;
    private String secondThumbId;
    /**
     * Id of the custom thumbnail: set from the third server item, from selectThumbnail, or to the
     * uploaded file's random name. When non-empty it is sent as a custom entry in the update
     * request.
     */
    private String selectedThumbId;
    private boolean customThumbActive;
    /**
     * Storage URL of the custom thumbnail, or "EMPTY_IMAGE_ID" when there is none.
     */
    private String thumbUrl;

    /**
     * The context must be a BaseActivity, because it is cast to one for display metrics here and
     * for connectivity checks and sign-in callbacks later.
     */
    public VideoThumbnailPresenter(Context context, Integer screenWidth, UploadActionListener listener) {
        this.thumbnails = new ArrayList<>();
        this.title = "";
        this.selectionMade = true;
        this.userId = "";
        this.defaultThumbId = "";
        this.firstThumbId = "";
        this.secondThumbId = "";
        this.selectedThumbId = "";
        this.thumbUrl = "";
        this.context = context;
        this.screenWidth = screenWidth;
        this.listener = listener;
        // Falls back to an empty user id when none is stored.
        userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screenWidth argument is replaced by the display's pixel width before the adapter is
        // built, so the adapter always receives the measured width.
        this.screenWidth = metrics.widthPixels;
        auth = FirebaseAuth.getInstance();
        // Any Firebase session present at start is ended; the custom upload later signs in again
        // with a freshly fetched token.
        if (auth.getCurrentUser() != null){
            signOut();
        }
        this.adapter = new MuxThumbnailAdapter(thumbnails, this.screenWidth, this, context, false);
        hasCustomThumb = false;
        customThumbActive = false;
    }

    /**
     * Static entry point taking the view and adapter as arguments; it only delegates to the
     * companion.
     */
    public static final void bindAdapter(RecyclerView view, MuxThumbnailAdapter adapterLocal) {
        Companion.attachAdapter(view, adapterLocal);
    }

    public final MuxThumbnailAdapter getAdapter() {
        return adapter;
    }

    public final UploadActionListener getListener() {
        return listener;
    }

    public final boolean getSelectionMade() {
        return selectionMade;
    }

    public final Context getContext() {
        return context;
    }

    /** The custom picture is the chosen thumbnail (property 151): its tile is drawn selected. */
    public final boolean getHasCustomThumb() {
        return customThumbActive;
    }

    /**
     * Clears the tiles first, then handles only lists of size 2 or 3; a list of 1 or 4 items
     * leaves the tile list empty and activeIndex unchanged.
     */
    public final void bindThumbnails(ArrayList<VideoThumbnail> list, String activeThumb) {
        thumbnails.clear();
        if (list.size() == 2 ) {
            bindTwoThumbs(list, activeThumb);
        } else if(list.size() == 3) {
            bindThreeThumbs(list, activeThumb);
        }
    }

    /** A custom picture exists (property 718): the binding then shows its details. */
    public final boolean getShowDetails() {
        return hasCustomThumb;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title =  title;
        // Tells the binding the title changed after every assignment, including each keystroke
        // routed through onTitleTextChanged.
        notifyPropertyChanged(936);
    }

    /**
     * Logs the edit positions and forwards the whole new text as the title.
     */
    public final void onTitleTextChanged(CharSequence s, int start, int before, int count) {
        AppLogger.Companion.log(String.valueOf(start) + " " + before + " " + count);
        setTitle(s.toString());
    }

    /**
     * When offline only a toast appears: no progress is shown and no delete request is sent.
     */
    public final void removeVideo(String videoId) {
        if(NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.showProgress();
            deleteVideo(videoId);
        }else{
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    /**
     * Same connectivity guard as removeVideo; progress stays visible until the update callback
     * hides it.
     */
    public final void updateVideo(VideoCreateResponse videoResponseModel) {
        if(NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.showProgress();
            uploadVideoResponse(videoResponseModel);
        }else{
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    /**
     * Only asks for confirmation; the actual deletion happens in removeVideo.
     */
    public final void onCancelClicked() {
        listener.showDeleteConfirmation();
    }

    /**
     * Example: title "Run", no new bitmap, activeIndex 0 gives select_thumbnail_error; with
     * activeIndex 2 saveVideo runs directly. A title of "" or null stops here before any
     * connectivity check.
     */
    public final void onSubmitClicked() {
        if(title == null || Intrinsics.areEqual(title, "")) {
            if(listener != null) {
                listener.showError(context.getString(R.string.select_thumbnail_title_error));
            }
            return;
        }
        if(NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            // A freshly picked bitmap takes priority. It is uploaded first, and listener.saveVideo
            // runs only after the upload succeeds.
            if (customThumbBitmap != null && customThumbActive) {
                uploadThumbnailIfOnline();
            } else {
                // An already uploaded custom thumbnail or one of the generated ones must be selected
                if(customThumbActive && selectedThumbId != null &&
                        !Intrinsics.areEqual(selectedThumbId,"") && activeIndex == 3){
                    listener.saveVideo();
                }else if(activeIndex != 1 && activeIndex != 2 ) {
                    if(listener != null) {
                        listener.showError(context.getString(R.string.select_thumbnail_error));
                    }
                }else{
                    listener.saveVideo();
                }
            }
        }else{
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    /**
     * Chooses an already known custom picture: every generated tile is disabled, so buildRequest
     * finds no enabled tile and relies on selectedThumbId.
     */
    public final void selectCustomThumb() {
        activeIndex = 3;
        customThumbActive = true;
        notifyPropertyChanged(151);
        for (PhotoItem item : thumbnails) {
            item.setEnabled(false);
        }
        adapter.updateThumbnails(thumbnails);
    }

    public final void openGallery() {
        if (listener != null) {
            listener.openGallery();
        }
    }

    public final void setSelectedThumbId(String selectedThumbId) {
        this.selectedThumbId = selectedThumbId;
    }

    public final void setDefaultThumbId(String thumbId) {
        defaultThumbId = thumbId;
    }

    /**
     * Records the gallery picture as the current choice and disables all tiles; nothing is
     * uploaded until submit.
     */
    public final void setCustomThumb(Bitmap bitmap) {
        activeIndex = 3;
        customThumbBitmap = bitmap;
        hasCustomThumb = true;
        customThumbActive = true;
        notifyPropertyChanged(718);
        notifyPropertyChanged(151);
        for (PhotoItem item: thumbnails) {
            item.setEnabled(false);
        }
        adapter.updateThumbnails(thumbnails);
    }

    @Override
    public void onThumbnailSelected(PhotoItem videoThumbnailModel) {
        // Tile ids start at 0 while activeIndex uses 1 and 2, so tapping the tile with id 1 sets
        // activeIndex to 2.
        activeIndex = videoThumbnailModel.getId() + 1;
        for (PhotoItem thumb : thumbnails) {
            // Leaves exactly the tapped tile enabled, which is the one buildRequest later sends as
            // active.
            thumb.setEnabled(thumb.getId() == videoThumbnailModel.getId());
            if (thumb.getId() == videoThumbnailModel.getId()) {
                selectionMade = true;
            }
        }
        notifyPropertyChanged(56);
        // Choosing a generated tile drops the custom choice, though hasCustomThumb and the bitmap
        // remain.
        customThumbActive = false;
        notifyPropertyChanged(151);
        for (PhotoItem item : thumbnails) {
            item.setEnabled(item.getId() == videoThumbnailModel.getId());
        }
        adapter.updateThumbnails(thumbnails);
        customThumbActive = false;
        notifyPropertyChanged(151);
    }

    /**
     * Marks a custom thumbnail as present; it becomes the current choice only when the caption
     * equals defaultThumbId ignoring case, e.g. "AB1" against "ab1".
     */
    public final void selectThumbnail(String selectedCaption) {
            this.selectedThumbId = selectedCaption;
            hasCustomThumb = true;
            customThumbActive = StringsKt.equals(defaultThumbId, selectedCaption, true);
            notifyPropertyChanged(718);
            notifyPropertyChanged(151);
            thumbUrl = "EMPTY_IMAGE_ID";
            // An empty caption keeps the "EMPTY_IMAGE_ID" placeholder instead of a URL.
            if (selectedCaption.length() > 0) {
                // The slash between the images folder and the id is percent-encoded, so caption
                // "x1" gives storage host + "o/images%2Fx1?alt=media".
                thumbUrl = Hosts.storage() + "o/images%2F"
                        + selectedCaption + "?alt=media";
            }
            notifyPropertyChanged(152);
    }

    public final void setFirstThumbId(String firstThumbId1) {
        firstThumbId = firstThumbId1;
    }

    public final void setSecondThumbId(String secondThumbId1) {
        secondThumbId = secondThumbId1;
    }

    private final void deleteVideo(String videoId) {
        // Sends deleteVideo for the given id. Both outcomes call hideProgress first.
        VideosApiProxy.Companion.getInstance().deleteVideo(context, new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                String message = null;
                if (list != null) {
                    // Only the first error's message is shown.
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                // String.valueOf turns a null message into the text "null".
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ApiError2 apiError2) {
                listener.hideProgress();
                // A successful delete closes the screen.
                listener.closeScreen();
            }

        }, videoId);
    }


    /**
     * Reached only after a successful Firebase sign-in; the bitmap is passed only while the custom
     * choice is active, otherwise null is passed.
     */
    private final void uploadCustomThumb() {
        Bitmap bitmap = (customThumbBitmap != null && customThumbActive) ? customThumbBitmap : (Bitmap)null;
        // The random UUID becomes both the stored file name and the new thumbnail id.
        String fileName = UUID.randomUUID().toString();
        ImageUploader.Companion.getInstance().uploadBitmap(fileName, bitmap, new ImageUploader.ImageUploadListener() {
            @Override
            public void onSuccess(String downloadUrl) {
                // The Firebase session is ended on both success and failure.
                signOut();
                // Stored before saveVideo, so selectedThumbId already holds the uploaded file's
                // name when saving proceeds.
                setSelectedThumbId(fileName);
                listener.saveVideo();
            }

            @Override
            public void onFailure(String e) {
                listener.hideProgress();
                listener.showError(String.valueOf(e));
                signOut();
            }
        });
    }

    // Fetches a Firebase token first; the custom thumbnail is uploaded after signing in with it
    private final void uploadThumbnailIfOnline() {
        // Connectivity is checked again because the upload chain starts here.
        if (NetworkUtils.Companion.isConnected((BaseActivity)context)) {
            listener.showProgress();
            fetchFirebaseToken();
        } else {
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Sends the update for the video id taken from the create response, with a body built from the
     * presenter's current state.
     */
    private final void uploadVideoResponse(VideoCreateResponse videoResponseModel) {
        VideoCreateRequest requestModel = buildRequest(videoResponseModel);
        VideosApiProxy.Companion.getInstance().updateBrandVideo(
                context,new DataCallback<VideoCreateResponse>() {
                        @Override
                        public void onError(List<ApiError> list) {
                            listener.hideProgress();
                            String message = null;
                            if (list != null) {
                                ApiError error = list.get(0);
                                if (error != null) {
                                    message = error.getMessage();
                                }
                            }
                            listener.showError(String.valueOf(message));
                        }

                        @Override
                        public void onSuccess(VideoCreateResponse videoResponse) {
                            listener.hideProgress();
                            listener.showSaveSuccess();
                        }},
                videoResponseModel.getId(),
                requestModel
        );
    }

    /**
     * Combines the response with the current selection into the update request body.
     */
    private final VideoCreateRequest buildRequest(VideoCreateResponse  videoResponseModel) {
        VideoCreateRequest requestBody = new VideoCreateRequest();
        UsersDatabase db = UsersDatabase.getInstance(context);
        // The owner id comes from the user stored in the local database.
        requestBody.setOwnerUserId(db.getUser().getId());
        // In either branch the value equals the current title.
        requestBody.setTitle(title != null && Intrinsics.areEqual(title,videoResponseModel.getTitle()) ?
                videoResponseModel.getTitle() : title);
        // The video file id is the upload id from the response's Mux data.
        requestBody.setVideoFileId(videoResponseModel.getMuxVideoData().getUploadId());
        // A custom thumbnail wins over the selected generated one, the default id is the fallback
        if (selectedThumbId != null && !Intrinsics.areEqual(selectedThumbId, "") && customThumbActive) {
            requestBody.setActiveThumbnailId(selectedThumbId);
        } else {
            boolean isSelected = false;
            // Without an active custom choice, the first enabled tile's caption becomes the active
            // thumbnail.
            for (PhotoItem model : thumbnails) {
                if (model.getEnabled()) {
                    requestBody.setActiveThumbnailId(model.getCaption());
                    isSelected = true;
                    break;
                }
            }
            // If no tile is enabled, a non-empty default id is used; if that is empty too, no
            // active id is set.
            if ((!isSelected && defaultThumbId.length() > 0)) {
                requestBody.setActiveThumbnailId(defaultThumbId);
            }
        }
        // The thumbnail list always has the two generated entries in order, plus a custom entry
        // when selectedThumbId is non-empty.
        ArrayList requestList = new ArrayList();
        UploadFileItem firstModel = new UploadFileItem();
        firstModel.setThumbnailFileId(firstThumbId);
        firstModel.setCustom(false);
        requestList.add(firstModel);
        UploadFileItem secondModel = new UploadFileItem();
        secondModel.setThumbnailFileId(secondThumbId);
        secondModel.setCustom(false);
        requestList.add(secondModel);
        requestList = appendSelectedThumb(requestList);
        requestBody.setVideoThumbnails(requestList);
        return requestBody;
    }

    /**
     * First link of the upload chain: the refreshed token is stored in preferences, and
     * signInWithToken reads it back from there.
     */
    private final void fetchFirebaseToken() {
        ProfileApiProxy.Companion.getInstance().refreshFirebaseToken(context, new DataCallback<String>() {
            @Override
            public void onError(List<ApiError> list) {
                listener.hideProgress();
                listener.showError(list.get(0).getMessage());
            }

            @Override
            public void onSuccess(String token) {
                // The token must be stored under this key before signInWithToken runs, since that
                // is where sign-in reads it.
                DbPreferences.Companion.getInstance().putString(context, "USER_FIREBASE_AUTH_TOKEN", token.toString());
                signInWithToken();
            }
        }, userId);
    }

    /**
     * Appends to and returns the same list, so two entries become three when a custom id exists
     * and stay two otherwise.
     */
    private final ArrayList<UploadFileItem> appendSelectedThumb(ArrayList<UploadFileItem> requestList) {
        if(selectedThumbId != null && !Intrinsics.areEqual(selectedThumbId, "") ) {
            UploadFileItem customModel = new UploadFileItem();
            customModel.setThumbnailFileId(selectedThumbId);
            customModel.setCustom(true);
            requestList.add(customModel);
            return requestList;
        }else{
            return requestList;
        }
    }

    /**
     * Items 0 and 1 become tiles with ids 0 and 1; item 2 is the custom thumbnail. Example:
     * activeThumb "abc" matching item 1's "ABC" ignoring case enables that tile and sets
     * activeIndex 2.
     */
    private final void bindThreeThumbs(ArrayList<VideoThumbnail>list, String activeThumb) {
        Boolean booleanTrue = true;
        Boolean booleanFalse = false;
        PhotoItem model1= new PhotoItem();
        model1.setCaption(list.get(0).getThumbnailFileId());
        model1.setId(0);
        if (StringsKt.equals(activeThumb, list.get(0).getThumbnailFileId(), true)) {
            model1.setEnabled(booleanTrue);
            activeIndex = 1;
        } else {
            model1.setEnabled(booleanFalse);
        }
        thumbnails.add(model1);
        PhotoItem model2= new PhotoItem();
        model2.setCaption(list.get(1).getThumbnailFileId());
        model2.setId(1);
        if (StringsKt.equals(activeThumb, list.get(1).getThumbnailFileId(), true)) {
            model2.setEnabled(booleanTrue);
            activeIndex = 2;
        } else {
            model2.setEnabled(booleanFalse);
        }
        thumbnails.add(model2);
        adapter.updateThumbnails(thumbnails);
        // The third item's id is kept as the custom id even when it is not the active thumbnail.
        selectedThumbId = list.get(2).getThumbnailFileId();
        if (list.get(2).getThumbnailFileId() != null &&
                list.get(2).getThumbnailFileId().length() > 0) {

            thumbUrl = Hosts.storage() + "o/images%2F"
                    + list.get(2).getThumbnailFileId() + "?alt=media";
            notifyPropertyChanged(152);
            // Only when the active id names the custom item does the custom choice become current.
            if (StringsKt.equals(activeThumb, list.get(2).getThumbnailFileId(), true)) {
                activeIndex = 3;
                customThumbActive = true;
                notifyPropertyChanged(151);
            }
        }else{
            thumbUrl = "EMPTY_IMAGE_ID";
            notifyPropertyChanged(152);
        }
        // The listener receives either the built URL or the placeholder.
        listener.loadThumbnail(thumbUrl);
    }

    /**
     * Builds only the two generated tiles and leaves every custom-thumbnail field untouched.
     */
    private final void bindTwoThumbs(ArrayList<VideoThumbnail>list, String activeThumb ) {
        Boolean booleanTrue = true;
        Boolean booleanFalse = false;
        PhotoItem model1= new PhotoItem();
        model1.setCaption(list.get(0).getThumbnailFileId());
        model1.setId(0);
        if (StringsKt.equals(activeThumb, list.get(0).getThumbnailFileId(), true)) {
            model1.setEnabled(booleanTrue);
            activeIndex = 1;
        } else {
            model1.setEnabled(booleanFalse);
        }
        thumbnails.add(model1);
        PhotoItem model2= new PhotoItem();
        model2.setCaption(list.get(1).getThumbnailFileId());
        model2.setId(1);
        if (StringsKt.equals(activeThumb, list.get(1).getThumbnailFileId(), true)) {
            model2.setEnabled(booleanTrue);
            activeIndex = 2;
        } else {
            model2.setEnabled(booleanFalse);
        }
        thumbnails.add(model2);
    }

    /**
     * Signs in with the token stored by fetchFirebaseToken; the completion callback is tied to the
     * activity passed as context.
     */
    private final void signInWithToken() {
        listener.showProgress();
        String custom_token = DbPreferences.Companion.getInstance().getString(
                context, "USER_FIREBASE_AUTH_TOKEN", "");
        auth.signInWithCustomToken(custom_token).addOnCompleteListener((BaseActivity)context,
                task -> {
                // Passes this presenter explicitly to the static handler.
                onSignInComplete(this, task);
                });
    }

    /**
     * Static, with the presenter passed in explicitly. A successful sign-in starts the image
     * upload; a failed one calls hideProgress and shows an error.
     */
    private static final void onSignInComplete(VideoThumbnailPresenter videoThumbnailPresenter, Task task) {
        Intrinsics.checkNotNullParameter(videoThumbnailPresenter, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if(task.isSuccessful()) {
            AppLogger.Companion.log("signInWithEmail:success");
            videoThumbnailPresenter.uploadCustomThumb();
            return;
        }
        videoThumbnailPresenter.getListener().hideProgress();
        videoThumbnailPresenter.getListener().showError("Something went wrong. Unable to upload thumbnail image");
        AppLogger.Companion.log("signInWithEmail:failure" + task.getException());
        if (!task.isSuccessful()) {
            AppLogger.Companion.log("signInWithEmail:Auth Failed");
        }
    }

    private final void signOut() {
        auth.signOut();
    }

    /**
     * Holds the static helper used by bindAdapter.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * Both arguments are checked for null before the adapter is set on the view.
         */
        public final void attachAdapter(RecyclerView recyclerView, final MuxThumbnailAdapter adapterLocal) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapterLocal, "adapterLocal");
            recyclerView.setAdapter(adapterLocal);
        }

    }
}
