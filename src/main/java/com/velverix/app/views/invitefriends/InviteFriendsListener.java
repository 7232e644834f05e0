/*
 * Callbacks that InviteFriendsFragment2 implements and passes to InviteFriendsTabs: close,
 * received contact data and progress.
 */
package com.velverix.app.views.invitefriends;

import com.velverix.app.model.contact.UserContactModel;

public interface InviteFriendsListener {
    public abstract void onClose();

    public abstract void onContactNumbersReceived(UserContactModel contact);

    public abstract void showProgress();

    public abstract void hideProgress();

}
