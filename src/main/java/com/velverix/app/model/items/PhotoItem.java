/*
 * A serializable photo entry holding a caption, an id, an enabled flag and a bitmap thumbnail. The
 * thumbnail is transient, so serialization skips it and it reads back as null. It must be set
 * again after a restore.
 */
package com.velverix.app.model.items;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PhotoItem implements Serializable {
    private Boolean enabled = Boolean.FALSE;
    private String caption = "";
    private int id;
    private transient Bitmap thumbnail;

    public final String getCaption() {
        return caption;
    }

    public final int getId() {
        return id;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final Bitmap getThumbnail() {
        return thumbnail;
    }

    public final void setCaption(String caption) {
        // Null is rejected here with an exception, unlike in the other setters.
        Intrinsics.checkNotNullParameter(caption, "<set-?>");
        this.caption = caption;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setThumbnail(Bitmap bitmap) {
        thumbnail = bitmap;
    }
}
