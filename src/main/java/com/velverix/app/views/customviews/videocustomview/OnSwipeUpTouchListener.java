/*
 * Sorts touches on a view into swipe, tap, double-tap and long-press callbacks. onTouch forwards
 * every MotionEvent to a GestureDetector that holds the inner SwipeDetectorListener. That listener
 * calls back into the outer instance's handlers. The public handlers are empty and non-final, so a
 * subclass can override only the directions it cares about. The private double-click and
 * long-click hooks cannot be overridden and do nothing.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeUpTouchListener implements View.OnTouchListener {

    public static final Companion Companion = new Companion();
    /**
     * Minimum travel in pixels along the dominant axis before a fling counts as a swipe.
     */
    private static final int SWIPE_THRESHOLD = 100;
    /**
     * Minimum fling speed in pixels per second along the same axis.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeUpTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new SwipeDetectorListener());
    }

    private final void onDoubleClick() {
    }

    private final void onLongClick() {
    }

    public void onClick() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns true for the initial press because onDown claims it, which keeps the following
        // events of the gesture coming to this listener.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    private final class SwipeDetectorListener extends GestureDetector.SimpleOnGestureListener {
        public SwipeDetectorListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            OnSwipeUpTouchListener.this.onDoubleClick();
            return super.onDoubleTap(motionEvent);
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Claiming the down event is required; otherwise the detector never sees the events
            // that complete a tap or fling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            try {
                float diffY = moveEvent.getY() - downEvent.getY();
                float diffX = moveEvent.getX() - downEvent.getX();
                // The dominant axis decides the direction; equal magnitudes fall through to the
                // vertical check.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // The int thresholds widen to float. For example, dx=-120 with velocityX=-300
                    // passes both checks and, being negative, calls onSwipeLeft.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0.0f) {
                            OnSwipeUpTouchListener.this.onSwipeRight();
                        } else {
                            OnSwipeUpTouchListener.this.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // y increases downward on screen, so a positive diffY is a downward swipe.
                    if (diffY > 0.0f) {
                        OnSwipeUpTouchListener.this.onSwipeDown();
                    } else {
                        OnSwipeUpTouchListener.this.onSwipeUp();
                    }
                }
            } catch (Exception ex) {
                // Any failure is printed and swallowed, so the touch handling carries on.
                ex.printStackTrace();
            }
            // Always reports the fling as unconsumed, even after a swipe callback.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
            OnSwipeUpTouchListener.this.onLongClick();
            super.onLongPress(motionEvent);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            OnSwipeUpTouchListener.this.onClick();
            return super.onSingleTapUp(motionEvent);
        }
    }
}
