package com.velverix.app.views.chat;

import app.chat.group.ChatGroupState;

/**
 * What the chat list tells ChatUserFragment: a row click, a message to toast, and progress shown
 * or hidden.
 */
public interface ChatUserListener {
    void onItemClicked(ChatGroupState item);

    void showProgress();

    void showToast(String message);

    void hideProgress();
}
