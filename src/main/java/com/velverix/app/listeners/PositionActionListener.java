package com.velverix.app.listeners;

/**
 * Forwards a() to the callback along with the position captured at construction.
 */
public final class PositionActionListener implements e.s.a.c.j_2 {
    final ActionCallback callback;
    final int position;

    public PositionActionListener(ActionCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void a() {
        callback.onItemAction(position);
    }


    public static interface ActionCallback {
        void onItemAction(int position);
    }
}
