package com.velverix.app.views.chat;

import app.chat.group.ChatGroupState;

/**
 * Row clicks, paging, search and errors are reported through this.
 */
public interface ChatUserListener {
    void onItemClicked(ChatGroupState item);

    void onLoadMore();

    void onSearch(String keyword);

    void onError();
}
