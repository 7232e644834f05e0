/*
 * Observable label-and-value pair, exposed to data binding through its two getters.
 */
package com.velverix.app.feed.items;

import androidx.databinding.BaseObservable;

public final class ItemDetail extends BaseObservable {
    private String label;
    private String value;

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }
}
