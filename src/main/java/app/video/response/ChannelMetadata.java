/*
 * Gson-filled description of a channel with id, name, type and flag strings. Three of them have
 * getters; flag is read from JSON, but no method here exposes it.
 */
package app.video.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChannelMetadata implements Serializable {
    @SerializedName("channelId")
    @Expose
    private String channelId;

    @SerializedName("channelName")
    @Expose
    private String channelName;

    @SerializedName("channelType")
    @Expose
    private String channelType;

    @SerializedName("flag")
    @Expose
    private String flag;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }
}
