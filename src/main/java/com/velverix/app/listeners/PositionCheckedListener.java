package com.velverix.app.listeners;

import android.widget.CompoundButton;

/**
 * Pairs a fixed item position with a check-change callback, so one callback can tell many rows
 * apart.
 */
public final class PositionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckedCallback callback;
    final int position;

    /**
     * The position is captured once and never updated.
     */
    public PositionCheckedListener(CheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        callback.onItemChecked(position, view, checked);
    }

    public interface CheckedCallback {
        void onItemChecked(int position, CompoundButton view, boolean checked);
    }
}
