package com.velverix.app.views.userprofile;

import app.model.response.UserProfile;
import app.video.response.ChannelMetadata;

/**
 * What another athlete's profile (its view model and its video and challenge cards) asks of the
 * screen that shows it.
 */
public interface UserProfileListener {
    void showLoader();

    void hideLoader();

    void showError(String message);

    void closeScreen();

    void loadCountryFlag(String countryCode);

    /** Opens a video of a list; sortingType is the list's order, e.g. "most-recent". */
    void openVideo(String videoId, String channelType, String channelId, String channelName, String sortingType);

    void onPostClicked(ChannelMetadata channelMetadata);

    void onChallengeSelected(ChannelMetadata channelMetadata);

    /** The message button: opens (or starts) the chat with this athlete. */
    void openChatWith(UserProfile user);

    void onReportUser();

    void onUnblockUser();

    /** The share button: the view model asks for the profile's share link. */
    void shareProfile();

    void shareLink(String link);

    void openSponsor(String sponsorUserId, String userEmail, String userName, String lastName, String userProfileId);
}
