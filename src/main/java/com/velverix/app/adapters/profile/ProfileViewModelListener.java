package com.velverix.app.adapters.profile;

import app.model.response.UserProfile;
import app.video.model2.VideoCreateResponse;

/**
 * Callbacks from profile view models and adapters to the screen hosting them: the my-profile tab
 * (ProfileFragment, fed by ProfileViewModel) and the own-brand dashboard (BrandFragment, fed by
 * brandprofile.BrandProfileViewModel). Both upload adapters hand this listener to each row's view
 * model, whose tap opens the video list.
 */
public interface ProfileViewModelListener
{
    void showProgress();
    void hideProgress();
    void showError(String message);
    void showVideo(VideoCreateResponse video);
    void shareLink(String link);
    void showLocation(String location);
    void openTaggedItem(String videoId, int position);
    void composeSponsorEmail(String sponsorEmail, String userId);
    void composeUserEmail(String userEmail, String userId);
    void showFollowers(String userId);
    void showEditProfile(UserProfile profile);
    void showEditFollowers(String userId);
    void hideDialog();
    void hideSponsor();
    void openVideoList(String videoId, String sortingType, int position);

    void showLoading();
    void hideLoading();
    void onVideoUploaded(VideoCreateResponse video);
    void showSharedLink(String link);
    void setLocation(String location);
    void showBrandProfile(UserProfile brand);
    void navigateToSponsorProfile(String sponsorEmail, String userId);
    void navigateToSponsorEdit(String userEmail, String userId);
    void navigateToBrandEdit(UserProfile brand);
    void openSettings(String userId);
    void refreshProfile();
}
