package com.velverix.app.chat.message;

import androidx.databinding.BaseObservable;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

/**
 * A web link message row (type 4, left and right): the link text as sent. outgoing is the adapter's
 * "sender changed" flag, as in ChatTextMessageViewModel.
 */
public final class ChatMessageTextViewModel extends BaseObservable {
    private final String message;
    private final boolean outgoing;

    public ChatMessageTextViewModel(ChatGroupMessage chatGroupMessage, boolean outgoing) {
        this.message = chatGroupMessage.getMessage();
        this.outgoing = outgoing;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean isOutgoing() {
        return outgoing;
    }
}
