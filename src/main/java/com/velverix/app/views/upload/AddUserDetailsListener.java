package com.velverix.app.views.upload;

import android.graphics.Bitmap;

import app.challenge.model.Challenge;
import app.model.user.User;

import com.velverix.app.model.items.CountedSelectableItem;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;

import java.util.ArrayList;

/**
 * Callback interface for the add-details flow. UserDetailsAdapter passes it into every row's
 * UserDetailsViewModel, so row events from that list reach the implementer.
 */
public interface AddUserDetailsListener {

    void onTagsUpdated();

    void onTagsListUpdated(ArrayList<Challenge> arrayList);

    void onCropFinished();

    void onTitleChanged(String str);

    void onFinished();

    void showToast(String str);

    void onCancel();

    void onBackClicked();

    void onUserProfileSelected(User user);

    void onCameraClicked();

    void onNameChanged(String str);

    void onTagSelected(CountedSelectableItem countedSelectableItem);

    void refreshUser();

    void onRetry();

    void onImageReady(Bitmap bitmap, Bitmap bitmap2, int ip);

    void onSubmitClicked();

    void onItemClicked(Challenge account);

    void onLabelSelected(AutoLabelUI autoLabelUI);

    void onRefresh();

    void onDoneClicked();

    void onGalleryClicked();

    void onNextClicked();

    /**
     * Same parameter order as onImagesProcessed in ImageEditListener and ImageSaveListener, where
     * the bitmaps are named degraded, enhanced and original enlarged.
     */
    void onImagesProcessed(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3, int ip);

    void onValidationFailed();

    void onSearchQueryChanged();

    void onPageOpened();

    void onItemRemoved();

    void onDeleteClicked();

    void onCancelClicked();

    void onFilterSelected(String str);

    void onImageLoaded();
}
