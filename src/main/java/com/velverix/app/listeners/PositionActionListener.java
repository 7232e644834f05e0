package com.velverix.app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards onRefresh() to the callback along with the source id captured at construction.
 */
public final class PositionActionListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActionCallback callback;
    final int sourceId;

    public PositionActionListener(ActionCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        callback.onRefresh(sourceId);
    }


    public static interface ActionCallback {
        void onRefresh(int sourceId);
    }
}
