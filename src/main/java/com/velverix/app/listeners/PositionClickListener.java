package com.velverix.app.listeners;

import android.view.View;

/**
 * Forwards clicks together with the position fixed at construction. The position is not refreshed
 * if the item moves.
 */
public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }

    public static interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
