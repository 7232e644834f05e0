package com.velverix.app.views.brandprofile;

import app.challenge.model.Challenge;

/**
 * Callbacks for the brand profile screen. openVideo takes five strings by position, so
 * argument order matters.
 */
public interface BrandProfileView {
    void showProgress();

    void navigateBack();

    void shareLink(String link);

    void showError(String error);

    void shareProfile();

    void hideProgress();

    void openChallengeDetails(Challenge challenge);

    void openVideo(String videoId, String channelType, String channelId, String channelName, String sortingType);
}
