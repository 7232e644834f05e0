package com.velverix.app.views.invitefriends;

import com.velverix.app.model.contact.UserContactModel;

/**
 * Callbacks from the invite tab's view model and contact list to the hosting screen.
 */
public interface InviteFriendsListener {
    void sendInviteSms(UserContactModel contactNumbers);

    void finishInvite();

    void checkPermissionAndLoad();

    void shareInviteLink();
}
