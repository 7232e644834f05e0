package com.velverix.app.chat.message;

import androidx.databinding.BaseObservable;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

/**
 * A plain text message row (left and right). outgoing is the adapter's "sender changed" flag: it
 * shows the gap above the row, as in ChatMessageViewModel.
 */
public final class ChatTextMessageViewModel extends BaseObservable {
    private final String message;
    private final boolean outgoing;

    public ChatTextMessageViewModel(ChatGroupMessage chatGroupMessage, boolean outgoing) {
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
