/*
 * Callback contract for a user-details screen. Every method returns void, so data reaches the
 * receiver only as arguments such as titles, users, challenges, labels and bitmaps.
 * UserDetailsAdapter passes one implementation to each UserDetailsViewModel it builds, so all rows
 * report to the same receiver.
 */
package com.velverix.app.views.upload;

import android.graphics.Bitmap;

import app.challenge.model.Challenge;
import app.model.user.User;

import com.velverix.app.model.items.CountedSelectableItem;
import com.velverix.app.views.customviews.adddetails.AutoLabelUI;

import java.util.ArrayList;

public interface AddUserDetailsListener {

    void onTagsUpdated();

    void onActiveChallengesLoaded(ArrayList<Challenge> activeChallenges);

    void onCropFinished();

    void onTitleChanged(String title);

    void onFinished();

    void showToast(String message);

    void onCancel();

    void onBackClicked();

    void onUserProfileSelected(User user);

    void onCameraClicked();

    void onNameChanged(String name);

    void onSportSelected(CountedSelectableItem sportsItem);

    void refreshUser();

    void onRetry();

    void onImageReady(Bitmap originalRS, Bitmap enhancedRS, int ip);

    void onSubmitClicked();

    void onItemClicked(Challenge challenge);

    void onLabelSelected(AutoLabelUI autoLabelUI);

    void onRefresh();

    void onDoneClicked();

    void onGalleryClicked();

    void onNextClicked();

    /**
     * Same parameter list as onImagesProcessed in ImageEditListener and ImageSaveListener, as
     * onImageReady above matches theirs.
     */
    void onImagesProcessed(Bitmap degradedBitmap, Bitmap enhancedBitmap, Bitmap originalEnlargedBitmap, int ip);

    void onValidationFailed();

    void onSearchQueryChanged();

    void onPageOpened();

    void onItemRemoved();

    void onDeleteClicked();

    void onCancelClicked();

    void onFilterSelected(String filter);

    void onImageLoaded();
}
