/*
 * Holds a chat group and its message list as one Serializable value; each setter stores the
 * reference it is given, so callers that keep the list share it with this object.
 */
package app.chat.group;

import com.telrilio.chat.proxy.model.ChatGroup;
import com.telrilio.chat.proxy.model.ChatGroupMessage;

import java.io.Serializable;
import java.util.List;

public final class ChatGroupState implements Serializable {
    private ChatGroup group;
    private List<ChatGroupMessage> messages;

    public final ChatGroup getGroup() {
        return this.group;
    }

    public final List<ChatGroupMessage> getMessages() {
        return this.messages;
    }

    public final void setGroup(ChatGroup group) {
        this.group = group;
    }

    public final void setMessages(List<ChatGroupMessage> messages) {
        this.messages = messages;
    }
}
