package com.velverix.app.chat.message;

import androidx.databinding.BaseObservable;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

/**
 * A plain text message row (left and right). senderChanged is the adapter's "sender changed" flag:
 * it shows the gap above the row, as in ChatMessageViewModel.
 */
public final class ChatTextMessageViewModel extends BaseObservable {
    private final String message;
    private final boolean senderChanged;

    public ChatTextMessageViewModel(ChatGroupMessage chatGroupMessage, boolean senderChanged) {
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
