package com.velverix.app.views.notification;

import com.app.core.data.remote.notification.model.response.Notification;

/**
 * Callbacks for list loading and row actions. Per-row actions receive the affected Notification.
 */
public interface InAppNotificationListener {


    void showError(String message);

    void showProgress();

    void hideProgress();

    void onEmptyList();

    void onJudgeProfileClicked(Notification notification);

    void onViewClicked(Notification notification);

    void onLogoClicked(Notification notification);

    void onAcceptClicked(Notification notification);

    void onDeleteClicked(Notification notification);

    void onItemClicked(Notification notificationModel);

    void onRetryClicked();
}
