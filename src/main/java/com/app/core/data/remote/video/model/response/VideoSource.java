package com.app.core.data.remote.video.model.response;

import g.f.c.x.a;
import g.f.c.x.c;

import java.io.Serializable;

/**
 * @Description :Model class for video source object
 */
public final class VideoSource implements Serializable {
    @a
    @c("url")
    private String url;

    @a
    @c("id")
    private String id;

    /**
     * Boxed Long with no getter, so a missing value stays null; unboxing it without a null check
     * would throw.
     */
    @a
    @c("timeout")
    private Long timeout;

    /**
     * Get source url
     *
     * @return source url
     */
    public final String getUrl() {
        return this.url;
    }

    /**
     * Get source id
     *
     * @return source id
     */
    public final String getId() {
        return this.id;
    }
}
