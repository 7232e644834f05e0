package app.video.model3;

import java.io.Serializable;

import g.f.c.x.c;

/**
 * The owner of a RecentVideo. It has the same first three keys as VideoOwnerProfile but no email,
 * and it is Serializable.
 */
public final class RecentVideoOwner implements Serializable {
@c("userId")
    private String userId;

@c("name")
    private String name;

@c("imageId")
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
