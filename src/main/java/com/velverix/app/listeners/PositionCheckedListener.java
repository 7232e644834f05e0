package com.velverix.app.listeners;

import android.widget.CompoundButton;

/**
 * Pairs a fixed source id with a check-change callback, so one callback can tell many views
 * apart.
 */
public final class PositionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedCallback callback;
    final int sourceId;

    /**
     * The source id is captured once and never updated.
     */
    public PositionCheckedListener(CheckedCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        callback.onItemChecked(sourceId, view, checked);
    }

    public interface CheckedCallback {
        void onItemChecked(int sourceId, CompoundButton view, boolean checked);
    }
}
