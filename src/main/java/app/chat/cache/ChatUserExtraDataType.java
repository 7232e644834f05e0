/*
 * Captures the ChatUserExtraData type for Gson when cursorToUser parses extra_data.
 */
package app.chat.cache;

import com.google.gson.reflect.TypeToken;
import com.telrilio.chat.proxy.model.ChatUserExtraData;

public final class ChatUserExtraDataType extends TypeToken<ChatUserExtraData> {
    ChatUserExtraDataType() {
    }
}
