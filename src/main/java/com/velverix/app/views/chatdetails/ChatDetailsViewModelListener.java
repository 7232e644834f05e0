package com.velverix.app.views.chatdetails;

import com.telrilio.chat.proxy.model.ChatGroupMessage;
import com.telrilio.chat.proxy.model.ChatUser;

import network.proxy.metadata.model.ChatLink;

/**
 * What the chat details view models ask ChatDetailsFragment to do: send text, link, image and video
 * messages, cancel or retry uploads, scroll to the latest messages, and open other screens.
 */
public interface ChatDetailsViewModelListener {

    void openGallery();

    void showUnblockConfirmation();

    void sendShareLinkMessage(String url, String groupId);

    void sendVideoMessage(String videoPath, String groupId);

    void sendTextMessage(String text, String groupId);

    void sendUrlTextMessage(String text, String groupId);

    void showToast(String message);

    void finishView();

    void showLatestMessages();

    void cancelImageUpload(ChatGroupMessage message);

    void retryVideoUpload(ChatGroupMessage message);

    void retryImageUpload(ChatGroupMessage message);

    /**
     * The message type is a boxed Integer, so an implementation can receive null as well as a
     * number.
     */
    void openFullScreenMessage(String url, Integer messageType);

    void openVideo(String videoId, String channelType, String channelId, String channelName, String sortingType);

    void cancelVideoUpload(ChatGroupMessage message);

    void openChallenge(String challengeId);

    void sendImageMessage(String imagePath, String groupId, Boolean isLandscape);

    void openProfile(String userId, String userName, String imageUrl);

    void openUserProfile(ChatUser user);

    void clearSearch();

    void sendShareLinkPreviewMessage(String url, String groupId, ChatLink link);

    void showMessageRes(int resId);

    void openReport();

    /** Takes the picked image at this position out of the selection waiting to be sent. */
    void removeImage(int position);

    /** The view model has built its adapters. */
    void onViewModelCreated();
}
