package com.velverix.app.chat.message;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.chat.proxy.model.ChatGroupMessage;

import app.time.DateFormatter;

/**
 * The day/time separator row of a conversation (item_time_view). The separator message carries the
 * createdAt it stands for; a missing time shows no text.
 */
public final class ChatTimestampViewModel extends BaseObservable {
    private final String timeText;

    public ChatTimestampViewModel(Context context, ChatGroupMessage message) {
        Long createdAt = message.getCreatedAt();
        this.timeText = createdAt == null ? "" : DateFormatter.INSTANCE.formatTimestamp(context, createdAt);
    }

    public final String getTimeText() {
        return timeText;
    }
}
