/*
 * A serializable list entry whose label and position are fixed at construction. Only the selected
 * flag can change afterwards, through setSelected, which notifies no one.
 */
package com.velverix.app.model.selection;

import java.io.Serializable;

public final class SelectableItem implements Serializable {
    private String label;
    private int position;
    private boolean selected;

    public SelectableItem(String label, int position, boolean selected) {
        this.label = label;
        this.position = position;
        this.selected = selected;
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

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
