/*
 * Callbacks from the new-chat user list: the picked user, or an error message.
 */
package com.velverix.app.views.newchat;

import app.model.user.User;

public interface NewChatUserListener {
    void onUserSelected(User user);
    void showError(String message);
}
