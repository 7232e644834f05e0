package app.video.model3;

import java.io.Serializable;

import g.f.c.x.a;
import g.f.c.x.c;

/**
 * Filled through setters to form the follows body. entityId and userId have no getters.
 */
public final class FollowRequest implements Serializable {

    @a
    @c("entityType")
    private String entityType;

    @a
    @c("entityId")
    private String entityId;

    @a
    @c("userId")
    private String userId;

    /**
     * Stays false until setFollowed is called, and the setter also accepts null.
     */
    @a
    @c("followed")
    private Boolean followed = false;

    public final String getEntityType() {
        return entityType;
    }

    public final Boolean getFollowed() {
        return followed;
    }

    public final void setEntityId(String str) {
        entityId = str;
    }

    public final void setEntityType(String str) {
        entityType = str;
    }

    public final void setFollowed(Boolean bool) {
        followed = bool;
    }

    public final void setUserId(String str) {
        userId = str;
    }
}
