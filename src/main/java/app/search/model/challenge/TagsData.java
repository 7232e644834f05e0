/*
 * Holds one hashtag from a search result as Gson maps it. Callers read every field through getters
 * and can flip followed or change followers afterwards. equals and hashCode both span all five
 * fields.
 */
package app.search.model.challenge;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TagsData {
    @SerializedName("id")
    private String id;
    @SerializedName("hashTagName")
    private String hashTagName;
    @SerializedName("followers")
    private int followers;
    @SerializedName("videos")
    private int videos;
    @SerializedName("followed")
    private boolean followed;

    public final boolean isFollowed() {
        return this.followed;
    }

    public final int getFollowers() {
        return this.followers;
    }

    public final String getHashTagName() {
        return this.hashTagName;
    }

    public final String getId() {
        return this.id;
    }

    public final int getVideos() {
        return this.videos;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagsData)) {
            return false;
        }
        TagsData tagsData = (TagsData) obj;
        // id and hashTagName are compared null-safely; the three primitives after them are
        // compared by value, so a follower count of 10 against 11 is enough on its own to make two
        // tags unequal.
        if (!Intrinsics.areEqual(this.id, tagsData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashTagName, tagsData.hashTagName)) {
            return false;
        }
        if (this.followers != tagsData.followers) {
            return false;
        }
        if (this.videos != tagsData.videos) {
            return false;
        }
        return this.followed == tagsData.followed;
    }

    /**
     * followed and followers both feed equals and hashCode, so this setter and setFollowers change
     * the hash of a tag already stored in a hash-based collection; remove the tag first and re-add
     * it after.
     */
    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public final void setFollowers(int followers) {
        this.followers = followers;
    }

    @Override
    public int hashCode() {
        // A null id or hashTagName hashes as 0. followed is the last term, so two tags
        // differing only in it hash exactly 1 apart, h versus h + 1.
        return ((((((((this.id == null ? 0 : this.id.hashCode()) * 31) + (this.hashTagName == null ? 0 : this.hashTagName.hashCode())) * 31) + this.followers) * 31) + this.videos) * 31) + (this.followed ? 1 : 0);
    }

    @Override
    public String toString() {
        // followed prints as true or false, and a null id or hashTagName prints as null.
        return "TagsData(id=" + this.id + ", hashTagName=" + this.hashTagName + ", followers=" + this.followers + ", videos=" + this.videos + ", followed=" + this.followed + ")";
    }
}
