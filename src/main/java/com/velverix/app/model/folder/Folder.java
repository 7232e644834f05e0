/*
 * Serializable holder for a folder's name, thumbnail and count. It has no initial values, so all
 * three are null until set.
 */
package com.velverix.app.model.folder;

import java.io.Serializable;

public final class Folder implements Serializable {
    private String name;
    private String thumbnail;
    private Integer count;

    public final String getName() {
        return this.name;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final Integer getCount() {
        return this.count;
    }

    // Accepts a value but stores nothing.
    public final void clearName( String name) {

    }

    /**
     * Only this setter changes name; clearName leaves it as it is.
     */
    public final void setName( String name) {

        this.name = name;
    }

    public final void setThumbnail(String thumbnail) {

        this.thumbnail = thumbnail;
    }

    public final void setCount(Integer count) {

        this.count = count;
    }
}
