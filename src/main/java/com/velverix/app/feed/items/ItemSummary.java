/*
 * Observable title and subtitle for a summary row, exposed to data binding only through getters.
 */
package com.velverix.app.feed.items;

import androidx.databinding.BaseObservable;

public final class ItemSummary extends BaseObservable {
    private String subtitle;
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
