package app.video.model3;

import g.f.c.x.a;
import g.f.c.x.c;

/**
 * email has no getter. equals and hashCode are not overridden, so instances hash by identity.
 */
public final class VideoOwnerProfile {

    @a
    @c("userId")
    private String userId;

    @a
    @c("name")
    private String name;

    @a
    @c("imageId")
    private String imageId;

    @a
    @c("email")
    private String email;

    public final String getImageId() {
        return imageId;
    }

    public final String getName() {
        return name;
    }
}
