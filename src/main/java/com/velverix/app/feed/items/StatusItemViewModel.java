package com.velverix.app.feed.items;

import androidx.databinding.BaseObservable;

/**
 * Read-only title, subtitle and footer. This class never assigns any of them.
 */
public final class StatusItemViewModel extends BaseObservable {
    private String footer;
    private String subtitle;
    private String title;

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getFooter() {
        return this.footer;
    }
}
