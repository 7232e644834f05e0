package network.proxy.metadata.model;

import com.google.gson.annotations.SerializedName;
import com.telrilio.chat.proxy.model.ChatMessageExtraData;

/**
 * What a shared chat link points at (GET of the link id): its type (profile, video or challenge)
 * and the same details a link message carries in its extra data.
 */
public class ChatLink {
    @SerializedName("type")
    private String type;

    @SerializedName("details")
    private ChatMessageExtraData details;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ChatMessageExtraData getDetails() {
        return details;
    }

    public void setDetails(ChatMessageExtraData details) {
        this.details = details;
    }
}
