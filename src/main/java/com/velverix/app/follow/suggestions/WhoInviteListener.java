package com.velverix.app.follow.suggestions;

import android.content.Intent;

/**
 * Callbacks from each invite row (the adapter passes one shared instance to every row) and from
 * WhoToFollowViewModel.
 */
public interface WhoInviteListener {
    void openProfile(String userId);

    void showError(String message);

    void deliverFacebookResult(Intent data, int resultCode, int requestCode);

    void onFacebookLoginStarted();

    void onFollowSent();

    void onFacebookLoginSucceeded();

    void onFollowChanged(String userId, boolean isFollowed, int position);
}
