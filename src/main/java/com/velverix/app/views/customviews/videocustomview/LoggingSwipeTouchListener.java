/*
 * Turns raw touches on a view into logged gesture names. onTouch passes each MotionEvent to a
 * GestureDetector built once in the constructor. Its inner listener sorts the input into taps,
 * double taps, long presses and flings. It then calls the matching handler, which writes one line
 * to the error log.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class LoggingSwipeTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    LoggingSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new LoggingSwipeGestureListener());
    }

    private void onDoubleClick() {
        Log.e("", "Double Click");
    }

    private void onLongClick() {
        Log.e("", "Long Click");
    }

    public void onClick() {
        Log.e("", "Click");
    }

    public void onSwipeDown() {
        Log.e("", "Down swipe");
    }

    public void onSwipeLeft() {
        Log.e("", "Left swipe");
    }

    public void onSwipeRight() {
        Log.e("", "Right swipe");
    }

    public void onSwipeUp() {
        Log.e("", "Up swipe");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector returns true for the initial press because onDown claims it, so the view
        // keeps sending the rest of the gesture here.
        return gestureDetector.onTouchEvent(event);
    }

    private final class LoggingSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleClick();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event; if it returned false, the later move and up
            // events that make up a tap or fling would not arrive.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis. For example, dx=150 and dy=-40 is
                // horizontal; with speed above 100 it becomes a right swipe. A tie goes to the
                // vertical branch.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Distance and speed must both pass 100, so a short quick flick or a long slow
                    // drag logs nothing.
                    if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else {
                    if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                        // Screen y grows downward, so a positive diffY means a downward swipe.
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception is logged and dropped, so a failed classification never reaches
                // the touch pipeline.
                Log.e("", "" + exception);
            }
            // The fling is always reported as unconsumed, whether or not a swipe handler ran.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            onLongClick();
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick();
            return super.onSingleTapUp(e);
        }
    }
}
