package com.velverix.app.views.chatdetails;

import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;

import network.proxy.metadata.model.ChatLink;

/**
 * Callbacks a chat details view model uses to drive its screen: progress, dialogs, changes to the
 * message list, and navigation.
 */
public interface ChatDetailsViewModelListener {

    void showProgress();

    void hideProgress();

    void showError(String title, String message);

    void showAlert(String title, String message);

    void showConfirmDialog(String title, String message);

    void showDialogMessage(String title, String message);

    void showImage(String imageUrl);

    void finishView();

    void refreshMessages();

    void onMessageSent(ChatGroupMessage message);

    void onMessageDeleted(ChatGroupMessage message);

    void onMessageUpdated(ChatGroupMessage message);

    /**
     * The unread count is a boxed Integer, so an implementation can receive null as well as a
     * number.
     */
    void updateUnreadCount(String developmentId, Integer unread);

    void shareMediaMessage(String filePath, String caption, String type, String mimeType, String fileName);

    void onMessageReceived(ChatGroupMessage message);

    void showMessage(String message);

    void updateGroupSetting(String groupId, String notificationType, Boolean isEnabled);

    void navigateToGroup(String developmentId, String groupName, String parentDevelopmentId);

    void openUserProfile(ChatUser user);

    void closeScreen();

    void openDownload(String url, String contentType, ChatLink message);

    void showMessageRes(int resId);

    void clearChat();

    /** Takes the picked image at this position out of the selection waiting to be sent. */
    void removeImage(int position);

    /** The view model has built its adapters. */
    void onViewModelCreated();
}
