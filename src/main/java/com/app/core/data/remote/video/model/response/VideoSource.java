package com.app.core.data.remote.video.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Description :Model class for video source object
 */
public final class VideoSource implements Serializable {
    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * Boxed Long with no getter, so a missing value stays null; unboxing it without a null check
     * would throw.
     */
    @Expose
    @SerializedName("timeout")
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
