package com.velverix.app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards onRefresh() to the callback along with the position captured at construction.
 */
public final class PositionActionListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActionCallback callback;
    final int position;

    public PositionActionListener(ActionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        callback.onItemAction(position);
    }


    public static interface ActionCallback {
        void onItemAction(int position);
    }
}
