/*
 * One recommended user from the recommended-users response, read by Gson from JSON keys. Besides
 * the getters, setFollowed lets a caller flip the follow state in place, and equals and hashCode
 * include followed along with all six other fields.
 */
package app.invite.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InviteFriendsWhoFollowData {

    @SerializedName("userId")
    private String userId;

    @SerializedName("name")
    private String name;

    public final String getName() {
      return name;
    }

    @SerializedName("profileImageId")
    private String profileImageId;

    /**
     * followers is a String, not a number, so callers get the raw text and must parse it
     * themselves to compute with it.
     */
    @SerializedName("followers")
    private String followers;

    public final String getFollowers() {
      return followers;
    }

    /**
     * Primitive boolean: a missing or null followed key leaves false.
     */
    @SerializedName("followed")
    private boolean followed;

    public final boolean isFollowed() {
      return followed;
    }

    public final String getUserId() {
      return userId;
    }

    public final String getProfileImageId() {
      return profileImageId;
    }

    /**
     * Changing followed changes equals and hashCode, so an instance held as a key in a HashMap or
     * HashSet may no longer be found there after this call.
     */
    public final void setFollowed(boolean followed) {
      this.followed = followed;
    }

    @SerializedName("reason")
    private String reason;

    public final String getReason() {
      return reason;
    }

    /**
     * facebookId has no getter; it is read only through equals, hashCode and toString.
     */
    @SerializedName("facebookId")
    private String facebookId;

    /**
     * Standard data class equals implementation
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InviteFriendsWhoFollowData)) return false;

        InviteFriendsWhoFollowData other = (InviteFriendsWhoFollowData) o;
        if (!Intrinsics.areEqual(userId, other.userId)) return false;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        if (!Intrinsics.areEqual(profileImageId, other.profileImageId)) return false;
        if (!Intrinsics.areEqual(followers, other.followers)) return false;
        if (followed != other.followed) return false;
        if (!Intrinsics.areEqual(reason, other.reason)) return false;
        return Intrinsics.areEqual(facebookId, other.facebookId);
    }

    /**
     * Standard data class hashCode implementation
     */
    @Override
    public int hashCode() {
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (profileImageId != null ? profileImageId.hashCode() : 0);
        result = 31 * result + (followers != null ? followers.hashCode() : 0);
        // A boolean adds 1 for true and 0 for false; with every other field null, true gives 1,
        // which the two remaining null fields turn into 31 and then 961.
        result = 31 * result + (followed ? 1 : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (facebookId != null ? facebookId.hashCode() : 0);
        return result;
    }

    /**
     * Standard data class toString implementation
     */
    @Override
    public String toString() {
        return "InviteFriendsWhoFollowData(" +
                "userId=" + userId + ", " +
                "name=" + name + ", " +
                "profileImageId=" + profileImageId + ", " +
                "followers=" + followers + ", " +
                "followed=" + followed + ", " +
                "reason=" + reason + ", " +
                "facebookId=" + facebookId + ")";
    }
}
