package com.velverix.app.views.brandprofile;

import app.challenge.model.Challenge;

/**
 * Callbacks for the brand profile screen. showBrandDetails takes five strings by position, so
 * argument order matters.
 */
public interface BrandProfileView {
    void showProgress();

    void hideProgress();

    void shareLink(String link);

    void showError(String error);

    void showEmptyState();

    void showContent();

    void showBrandProfile(Challenge challenge);

    void showBrandDetails(String videoId, String channelType, String channelId, String channelName, String sortingType);
}
