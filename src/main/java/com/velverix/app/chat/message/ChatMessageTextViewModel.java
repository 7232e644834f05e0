package com.velverix.app.chat.message;

import androidx.databinding.BaseObservable;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

/**
 * A web link message row (type 4, left and right): the link text as sent. senderChanged is the
 * adapter's "sender changed" flag, as in ChatTextMessageViewModel.
 */
public final class ChatMessageTextViewModel extends BaseObservable {
    private final String message;
    private final boolean senderChanged;

    public ChatMessageTextViewModel(ChatGroupMessage chatGroupMessage, boolean senderChanged) {
        this.message = chatGroupMessage.getMessage();
        this.senderChanged = senderChanged;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean isSenderChanged() {
        return senderChanged;
    }
}
