/*
 * Callbacks for showing errors and progress and for opening the tab, profile, challenge,
 * leaderboard or video a notification points to. The adapter passes one instance into every row's
 * view model.
 */
package com.velverix.app.views.notification;

import com.app.core.data.remote.notification.model.response.Notification;

public interface InAppNotificationListener {


    void showError(String message);

    void showProgress();

    void hideProgress();

    void openChallengesTab();

    void openProfileTab(Notification notification);

    void openChallenge(Notification notification);

    void openChannelLeaderboard(Notification notification);

    void openWatchTab(Notification notification);

    void openVideo(Notification notification);

    void onItemClicked(Notification notificationModel);

    void closeScreen();
}
