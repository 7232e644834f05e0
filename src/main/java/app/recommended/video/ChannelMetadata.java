/*
 * Describes the channel a recommended video belongs to: id, type and name Strings, plus a nested
 * Challenge read from the "challengeData" key. Getters expose the challenge, name and type but not
 * channelId, which only equals, hashCode and toString read. Equality and hashing recurse into
 * Challenge, so two channels differ whenever any challenge field differs.
 */
package app.recommended.video;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelMetadata {

    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelType")
    private String channelType;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("challengeData")
    private Challenge challenge;

    public final Challenge getChallenge() {
        return this.challenge;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final String getChannelType() {
        return this.channelType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelMetadata)) {
            return false;
        }
        ChannelMetadata channelMetadata = (ChannelMetadata) obj;
        if (!Intrinsics.areEqual(this.channelId, channelMetadata.channelId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelType, channelMetadata.channelType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelName, channelMetadata.channelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challenge, channelMetadata.challenge)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null channelId, channelType or channelName hashes as 0, and so does the null challenge
        // of a channel parsed without "challengeData".
        return ((((((this.channelId == null ? 0 : this.channelId.hashCode()) * 31) + (this.channelType == null ? 0 : this.channelType.hashCode())) * 31) + (this.channelName == null ? 0 : this.channelName.hashCode())) * 31) + (this.challenge == null ? 0 : this.challenge.hashCode());
    }

    @Override
    public String toString() {
        return "ChannelMetadata(channelId=" + this.channelId + ", channelType=" + this.channelType + ", channelName=" + this.channelName + ", challenge=" + this.challenge + ')';
    }
}
