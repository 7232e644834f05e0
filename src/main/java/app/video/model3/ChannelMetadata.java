/*
 * Holds the channel block of a TrendingVideo as Gson reads it from JSON. Four nullable strings are
 * exposed through getters, and equals, hashCode and toString cover all of them. This lets
 * TrendingVideo.equals compare channels by value.
 */
package app.video.model3;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelMetadata {

    @SerializedName("channelId")
    private String channelId;

    @SerializedName("channelType")
    private String channelType;

    @SerializedName("channelName")
    private String channelName;

    @SerializedName("flag")
    private String flag;

    public final String getChannelId() {
        return channelId;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelType() {
        return channelType;
    }

    public final String getFlag() {
        return flag;
    }

    /**
     * Intrinsics.areEqual is a null-safe equals, so two null channelIds match. Because the class
     * is final, the instanceof check keeps equals symmetric.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ChannelMetadata))
            return false;
        ChannelMetadata other = (ChannelMetadata) obj;
        if (!Intrinsics.areEqual(channelId, other.channelId))
            return false;
        if (!Intrinsics.areEqual(channelType, other.channelType))
            return false;
        if (!Intrinsics.areEqual(channelName, other.channelName))
            return false;
        if (!Intrinsics.areEqual(flag, other.flag))
            return false;
        return true;
    }

    /**
     * A null field, flag included, hashes as 0, as in equals.
     */
    @Override
    public int hashCode() {
        // Worked example: channelId "a" (hash 97) with the other three fields null gives 97 * 31^3
        // = 2,889,727.
        int result = channelId == null ? 0 : channelId.hashCode();
        result = result * 31 + (channelType == null ? 0 : channelType.hashCode());
        result = result * 31 + (channelName == null ? 0 : channelName.hashCode());
        result = result * 31 + (flag == null ? 0 : flag.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The printed label is TrendingVideoChannelMetadata rather than the class name, so log
        // searches must use that text.
        return "TrendingVideoChannelMetadata(channelId=" + channelId + ", channelType=" + channelType
                + ", channelName=" + channelName + ", flag=" + flag + ")";
    }
}
