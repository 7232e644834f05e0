package com.velverix.app.views.invitefriends;

import com.velverix.app.model.contact.UserContactModel;

/**
 * Callbacks from the invite-contacts tab's view model and contact rows to that tab's screen.
 */
public interface InviteContactsListener {
    void sendInviteSms(UserContactModel contact);

    void finishInvite();

    void checkPermissionAndLoad();

    void shareInviteLink();
}
