/*
 * Gives Gson the ChatMessageExtraData type for parsing stored extra data.
 */
package app.chat.cache

import com.google.gson.reflect.TypeToken
import com.telrilio.chat.proxy.model.ChatMessageExtraData

class ExtraDataTypeToken : TypeToken<ChatMessageExtraData>()
