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

    void showError(String url, String groupId);

    void showAlert(String videoPath, String groupId);

    void showConfirmDialog(String text, String groupId);

    void showDialogMessage(String text, String groupId);

    void showImage(String message);

    void finishView();

    void refreshMessages();

    void onMessageSent(ChatGroupMessage message);

    void onMessageDeleted(ChatGroupMessage message);

    void onMessageUpdated(ChatGroupMessage message);

    /**
     * The message type is a boxed Integer, so an implementation can receive null as well as a
     * number.
     */
    void updateUnreadCount(String url, Integer messageType);

    void shareMediaMessage(String videoId, String channelType, String channelId, String channelName, String sortingType);

    void onMessageReceived(ChatGroupMessage message);

    void showMessage(String challengeId);

    void updateGroupSetting(String imagePath, String groupId, Boolean isLandscape);

    void navigateToGroup(String userId, String userName, String imageUrl);

    void openUserProfile(ChatUser user);

    void closeScreen();

    void openDownload(String url, String groupId, ChatLink link);

    void showMessageRes(int resId);

    void clearChat();

    /** Takes the picked image at this position out of the selection waiting to be sent. */
    void removeImage(int position);

    /** The view model has built its adapters. */
    void onViewModelCreated();
}
