/*
 * Runs the thumbnail choice step before an upload. It keeps two generated bitmaps as PhotoItems in
 * a list shared with a ThumbnailAdapter, plus an optional custom bitmap from the gallery.
 * uploadState records the choice: 1 or 2 for a generated thumbnail, 3 for the custom one.
 * onUploadClick checks connectivity and the choice, then refreshes a Firebase token through
 * ProfileApiProxy. The result goes to the ImageSaveListener as either the two generated bitmaps or
 * all three. The context must be a BaseActivity, because connectivity checks and display metrics
 * cast it.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;

import app.network.calls.DataCallback;
import profile.proxy.ProfileApiProxy;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.model.items.PhotoItem;
import com.velverix.app.views.upload.ImageSaveListener;
import com.velverix.app.views.upload.ItemSelectListener;
import com.velverix.app.views.upload.ThumbnailAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the ItemSelectListener given to its own ThumbnailAdapter, so taps on adapter items
 * come back through onThumbnailSelected.
 */
public final class ThumbnailUploadViewModel extends BaseObservable implements ItemSelectListener {

    private final Context context;
    private final ImageSaveListener callback;
    private String userId;
    /**
     * Starts at 0 and is set to 1 by setThumbnails, to id + 1 by onThumbnailSelected (so 1 or 2),
     * and to 3 by either custom-thumbnail method. onUploadClick rejects anything else when no
     * custom thumbnail is active.
     */
    private int uploadState;
    /**
     * The same list instance is handed to the adapter and later cleared and refilled in place by
     * refreshThumbnails.
     */
    private ArrayList<PhotoItem> thumbnails;
    private Integer screenWidth;
    private final ThumbnailAdapter thumbnailAdapter;
    private Bitmap firstThumbnail;
    private Bitmap secondThumbnail;
    private Bitmap customThumbnail;

    private boolean thumbnailSelected;
    private boolean customThumbnailSet;
    /**
     * Despite its name, this flag records whether the custom thumbnail is the active choice.
     * isCustomThumbnailSelected reports it, and onThumbnailSelected clears it.
     */
    private boolean uploadEnabled;

    private boolean progressComplete;
    private int progress;

    public ThumbnailUploadViewModel(Context context, Integer screenWidth, ImageSaveListener callback) {
        super();
        this.context = context;
        this.screenWidth = screenWidth;
        this.callback = callback;
        this.thumbnails = new ArrayList<PhotoItem>();
        this.thumbnailSelected = true;
        this.userId = "";
        // Reads the stored user id with an empty-string default; this id is later sent with the
        // token refresh.
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The measured display width replaces the constructor argument, so the adapter always
        // receives the pixel width of the current display.
        this.screenWidth = (displayMetrics.widthPixels);
        this.thumbnailAdapter = new ThumbnailAdapter(this.thumbnails, this.screenWidth, this, this.context);
        this.customThumbnailSet = false;
        this.uploadEnabled = false;
    }

    /**
     * Rebuilds the list as exactly two items, id 0 and id 1. The first is enabled according to the
     * argument and the second is always disabled; the bitmaps come from the current firstThumbnail
     * and secondThumbnail fields.
     */
    private final void refreshThumbnails(boolean firstEnabled) {
        this.thumbnails.clear();
        PhotoItem firstItem = new PhotoItem();
        firstItem.setId(0);
        firstItem.setEnabled(firstEnabled);
        firstItem.setThumbnail(firstThumbnail);
        this.thumbnails.add(firstItem);
        PhotoItem secondItem = new PhotoItem();
        secondItem.setId(1);
        secondItem.setEnabled(false);
        secondItem.setThumbnail(this.secondThumbnail);
        this.thumbnails.add(secondItem);
    }

    /**
     * Checks connectivity again because it runs after onUploadClick's own check. It calls
     * hideProgress on the listener before the token request is started.
     */
    private final void submitUpload() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            if (this.callback != null) {
                this.callback.hideProgress();
            }

            uploadThumbnail();
        } else {
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Fetches the user state first. Both outcomes call showProgress before reporting the result.
     */
    private final void uploadThumbnail() {
        // The user id may be the empty default; checkNotNull only rejects null.
        String userId = this.userId;
        Intrinsics.checkNotNull(userId);

        ProfileApiProxy.Companion.getInstance().refreshFirebaseToken(this.context, new DataCallback<String>() {

            @Override
            public void onError(List<ApiError> apiErrors) {
                if (ThumbnailUploadViewModel.this.getCallback() != null) {
                    ThumbnailUploadViewModel.this.getCallback().showProgress();
                }
                ImageSaveListener listener = ThumbnailUploadViewModel.this.getCallback();
                Intrinsics.checkNotNull(listener);
                Intrinsics.checkNotNull(apiErrors);
                String message = apiErrors.get(0).getMessage();
                Intrinsics.checkNotNull(message);
                listener.showError(message);
            }

            @Override
            public void onSuccess(String response) {
                // The refreshed token string is stored under USER_FIREBASE_AUTH_TOKEN before any
                // result is reported.
                DbPreferences.Companion.getInstance().putString(ThumbnailUploadViewModel.this.getContext(), "USER_FIREBASE_AUTH_TOKEN", response.toString());
                if (ThumbnailUploadViewModel.this.getCallback() != null) {
                    ThumbnailUploadViewModel.this.getCallback().showProgress();
                }

                // Choosing a generated thumbnail, for example state 2, gives onImageReady(first,
                // second, 2). An active custom bitmap forces state 3 and gives onImagesProcessed
                // with all three bitmaps.
                if (!ThumbnailUploadViewModel.this.isCustomThumbnailSelected() || ThumbnailUploadViewModel.this.getCustomThumbnail() == null) {
                    ImageSaveListener listener = ThumbnailUploadViewModel.this.getCallback();
                    if (listener != null) {
                        listener.onImageReady(ThumbnailUploadViewModel.this.getFirstThumbnail(), ThumbnailUploadViewModel.this.getSecondThumbnail(), ThumbnailUploadViewModel.this.getUploadState());
                    }
                } else {
                    ThumbnailUploadViewModel.this.setUploadState(3);
                    ImageSaveListener listener = ThumbnailUploadViewModel.this.getCallback();
                    if (listener != null) {
                        listener.onImagesProcessed(ThumbnailUploadViewModel.this.getFirstThumbnail(), ThumbnailUploadViewModel.this.getSecondThumbnail(), ThumbnailUploadViewModel.this.getCustomThumbnail(), ThumbnailUploadViewModel.this.getUploadState());
                    }
                }
            }
        }, userId);
    }

    /**
     * Stores the gallery bitmap and makes it the active choice. The list is rebuilt with the first
     * generated item disabled, so no generated item stays highlighted, and the rebuilt list is
     * pushed to the adapter.
     */
    public final void setCustomThumbnail(Bitmap customThumbPicPath) {
        this.uploadState = 3;
        this.customThumbnail = customThumbPicPath;
        this.customThumbnailSet = true;
        this.uploadEnabled = true;
        notifyPropertyChanged(718);
        notifyPropertyChanged(151);
        this.refreshThumbnails(false);
        this.thumbnailAdapter.updateThumbnails(this.thumbnails);
    }

    public final Bitmap getCustomThumbnail() {
        return this.customThumbnail;
    }

    public final ThumbnailAdapter getThumbnailAdapter() {
        return this.thumbnailAdapter;
    }

    /**
     * Reports thumbnailSelected, not uploadEnabled. thumbnailSelected starts true and is only ever
     * assigned true.
     */
    public final boolean isUploadEnabled() {
        return this.thumbnailSelected;
    }

    public final Context getContext() {
        return this.context;
    }

    public final boolean isCustomThumbnailSelected() {
        return this.uploadEnabled;
    }

    public final Bitmap getFirstThumbnail() {
        return this.firstThumbnail;
    }

    public final Bitmap getSecondThumbnail() {
        return this.secondThumbnail;
    }

    public final ImageSaveListener getCallback() {
        return this.callback;
    }

    public final int getUploadState() {
        return this.uploadState;
    }

    /**
     * Becomes true on the first setCustomThumbnail call, and nothing in this class resets it.
     */
    public final boolean isThumbnailSectionVisible() {
        return this.customThumbnailSet;
    }

    public final boolean isProcessingComplete() {
        return this.progressComplete;
    }

    public final int getUploadProgress() {
        return this.progress;
    }

    /**
     * If the callback is null, an invalid choice returns silently. For example, calling
     * selectCustomThumbnail before any bitmap is set leaves state 3 with a null customThumbnail,
     * so this path shows select_thumbnail_error instead of uploading.
     */
    public final void onUploadClick() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // Without an enabled custom thumbnail, one of the generated ones (state 1 or 2) must be chosen
            if (this.customThumbnail == null || !this.uploadEnabled) {
                int state = this.uploadState;
                if (state != 1 && state != 2) {
                    ImageSaveListener listener = this.callback;
                    if (listener == null) {
                        return;
                    }

                    String error = this.context.getString(R.string.select_thumbnail_error);
                    listener.showError(error);
                    return;
                }
            }

            submitUpload();
        } else {
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Reactivates the custom choice without a new bitmap and sets state 3. If no custom bitmap was
     * ever set, onUploadClick will reject this state.
     */
    public final void selectCustomThumbnail() {
        this.uploadState = 3;
        this.uploadEnabled = true;
        notifyPropertyChanged(151);
        this.refreshThumbnails(false);
        this.thumbnailAdapter.updateThumbnails(this.thumbnails);
    }

    public final void openGallery() {
        if (this.callback != null) {
            this.callback.openGallery();
        }
    }

    public final void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Sets state 1 and rebuilds the list with the first item enabled, so the first generated
     * bitmap is the default choice. The adapter is not told here; only the shared list changes.
     */
    public final void setThumbnails(Bitmap firstThumb, Bitmap secondThumb) {
        this.firstThumbnail = firstThumb;
        this.secondThumbnail = secondThumb;
        this.refreshThumbnails(true);
        this.uploadState = 1;
    }

    /**
     * progressComplete is true only for exactly 100; for example, 99 and 101 both leave it false.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        this.progressComplete = progress == 100;
        notifyPropertyChanged(856);
        notifyPropertyChanged(857);
    }

    @Override
    public void onThumbnailSelected(PhotoItem videoThumbnailModel) {
        this.uploadState = videoThumbnailModel.getId() + 1;
        ArrayList<PhotoItem> thumbnails = this.thumbnails;
        for (PhotoItem it : thumbnails) {
            boolean isMatch = false;
            if (it.getId() == videoThumbnailModel.getId()) {
                isMatch = true;
            }
            it.setEnabled(isMatch);
            if (it.getId() == videoThumbnailModel.getId())
                this.thumbnailSelected = true;
        }
        notifyPropertyChanged(56);
        this.thumbnailAdapter.updateThumbnails(this.thumbnails);
        this.uploadEnabled = false;
        notifyPropertyChanged(151);
    }
}
