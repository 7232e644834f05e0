/*
 * A pull-to-refresh layout that records the X of each down event and compares later move events
 * against the device's scaled touch slop.
 */
package com.velverix.app.views.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float lastTouchX;
    private final int touchSlop;

    public CustomSwipeToRefresh(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Horizontal drags beyond the touch slop are left to the children instead of starting a refresh.
    @SuppressLint({"Recycle"})
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // With a slop of 8 px and a down at x 100, a move to x 110 differs by 10, so
            // interception is refused. Every other event goes on to the parent's handling.
            if (action == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - lastTouchX) > (touchSlop)) {
                return false;
            }
        } else {
            lastTouchX = MotionEvent.obtain(event).getX();
        }
        return super.onInterceptTouchEvent(event);
    }
}
