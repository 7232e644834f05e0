/*
 * A serializable list entry with a label, a fixed position, a selected flag and a count. The count
 * is not a constructor argument: it always starts at 0, and only setCount changes it, which also
 * accepts null.
 */
package com.velverix.app.model.items;

import java.io.Serializable;

public final class CountedSelectableItem implements Serializable {
    private String label;
    private int position;
    private boolean selected;
    private Integer count;

    public CountedSelectableItem(String label, int position, boolean selected) {
        this.label = label;
        this.position = position;
        this.selected = selected;
        count = 0;
    }

    public final Integer getCount() {
        return count;
    }

    public final int getPosition() {
        return position;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
