/*
 * Holds a channel's id, name and type as an observable data-binding object, readable only through
 * its three getters.
 */
package com.velverix.app.feed.items;

import androidx.databinding.BaseObservable;

public final class ChannelMetadata extends BaseObservable {
    private String id;
    private String name;
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }
}
