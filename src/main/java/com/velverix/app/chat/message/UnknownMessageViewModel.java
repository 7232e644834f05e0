package com.velverix.app.chat.message;

import androidx.databinding.BaseObservable;

/**
 * Row model of a message whose type this version cannot show (item_right_chat_unknown_message_type_view).
 * The layout shows a fixed text, so the model carries nothing.
 */
public final class UnknownMessageViewModel extends BaseObservable {
}
