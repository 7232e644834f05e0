package com.velverix.app.listeners;

import android.view.View;

/**
 * Forwards clicks together with the source id fixed at construction, so one callback can tell the
 * clicked views apart.
 */
public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int sourceId;

    public PositionClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(sourceId, view);
    }

    public static interface ClickCallback {
        void onItemClick(int sourceId, View view);
    }
}
