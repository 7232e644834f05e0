/*
 * Holds the owner block of a RecentVideo. It is Serializable so it can travel inside a serialized
 * RecentVideo, and it defines no equals, so owners compare by identity.
 */
package app.video.model3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecentVideoOwner implements Serializable {
@SerializedName("userId")
    private String userId;

@SerializedName("name")
    private String name;

@SerializedName("imageId")
    private String imageId;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }

    public final String getUserId() {
        return userId;
    }
}
