package com.velverix.app.adapters.profile;

import app.model.response.UserProfile;
import app.video.model2.VideoCreateResponse;

/**
 * Callbacks from profile view models and adapters to the screen hosting them. Both upload adapters
 * hand this listener to each row's view model.
 */
public interface ProfileViewModelListener
{
    void onEditProfileClicked();
    void onProfileLoaded(UserProfile profile);
    void onUserClicked(String id, String type);
    void onVideoClicked(String id);
    void onShareClicked(String id);
    void onLogoutClicked();
    void onRefreshRequested();
    void onFollowClicked(String id);
    void onFollowStateChanged(UserProfile profile);
    void onRecentVideoClicked( String id,int position);
    void onBlockClicked(String id);
    void onAthleteClicked(String id, String name, int followType);
    void onSportClicked(String id);
    void onSponsorClicked();
    void onVideoUpdated(VideoCreateResponse updatedVideo);
    void onChallengeSelected(String id, String type);
}
