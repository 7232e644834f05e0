/*
 * Pages through a ViewPager automatically by posting delayed messages to a Handler that advances
 * one page and reschedules itself. Each delay is the configured interval plus the duration of the
 * scroller's last scroll. The interval is 1500 ms by default. A touch pauses the cycle and
 * releasing resumes it. The pager's built-in scroller is swapped at construction for a
 * DurationScaleScroller so page animations can be rescaled, and the handler, the interval and that
 * scroller are state shared by every path.
 */
package com.velverix.app.views.customviews.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import androidx.core.view.MotionEventCompat;

public class AutoScrollViewPager extends ViewPager {
    /**
     * Holds the pager only through a weak reference, so queued messages do not keep the view
     * reachable; once it is collected, a message does nothing.
     */
    private static class ScrollHandler extends Handler {
        private final WeakReference<AutoScrollViewPager> pagerRef;

        public ScrollHandler(final AutoScrollViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message code 0 is the only one used; scheduleNext posts it, and stopAutoScroll
                // removes it.
                case 0:
                    final AutoScrollViewPager pager = pagerRef.get();
                    if (pager != null) {
                        pager.scroller.setDurationScale(1.0d);
                        pager.scrollToNextPage();
                        pager.scroller.setDurationScale(1.0d);
                        // Rescheduling from inside the handler keeps the cycle going. For example,
                        // with an interval of 1500 and a last scroll of 600 ms, the next page
                        // change fires 2100 ms later.
                        pager.scheduleNext(pager.interval + pager.scroller.getDuration());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private Handler scrollHandler;
    private long interval = 1500;
    /**
     * True between startAutoScroll and stopAutoScroll; a touch only pauses the cycle when this is
     * set.
     */
    private boolean autoScrolling = false;
    /**
     * Marks a pause caused by a touch, so that lifting the finger resumes only a cycle the touch
     * interrupted.
     */
    private boolean touchPaused = false;
    private DurationScaleScroller scroller = null;

    public AutoScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        scrollHandler = new ScrollHandler(this);
        replaceScroller();
    }

    private void scheduleNext(long delay) {
        // Clearing any pending message first keeps at most one queued, so repeated starts never
        // stack extra page changes.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, delay);
    }

    // Swaps ViewPager's private scroller (field "mScroller") for one whose duration can be scaled,
    // reusing ViewPager's static interpolator (field "sInterpolator").
    private void replaceScroller() {
        // Must run in the constructor, before any scroll, so every later page change goes through
        // the scaled scroller. If reflection fails, the error is logged and ViewPager keeps its
        // own scroller.
        try {
            final Class scrollerClass, interpolatorClass;
            final Field scrollerField, interpolatorField;
            final Interpolator interpolator;
            scrollerClass = ViewPager.class;
            scrollerField = scrollerClass.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            interpolatorClass = ViewPager.class;
            interpolatorField = interpolatorClass.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            interpolator = (Interpolator) interpolatorField.get(null);
            scroller = new DurationScaleScroller(getContext(), interpolator);
            scrollerField.set(this, scroller);
        } catch (final Exception e) {
            Log.e("", "" + e);
        }
    }

    public void scrollToNextPage() {
        final PagerAdapter adapter = getAdapter();
        final int currentItem = getCurrentItem();
        int totalCount;
        // Does nothing without an adapter or with fewer than two pages.
        if (adapter != null && (totalCount = adapter.getCount()) > 1) {
            int nextItem = (currentItem + 1);
            if (nextItem < 0) {
                setCurrentItem(totalCount - 1, true);
            } else if (nextItem == totalCount) {
                setCurrentItem(0, true);
            } else {
                setCurrentItem(nextItem, true);
            }
        }
    }

    public void startAutoScroll() {
        autoScrolling = true;
        long customDuration = (long) (scroller.getDuration() / 1.0 * 1.0);
        scheduleNext(interval + customDuration);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.removeMessages(0);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The event is always passed to super, so manual swiping still works while the automatic
        // cycle is paused.
        if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN && autoScrolling) {
            touchPaused = true;
            stopAutoScroll();
        } else if ((ev.getAction() == MotionEvent.ACTION_UP
                || MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_CANCEL) && touchPaused) {
            touchPaused = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    /**
     * Set the interval between automatic page changes. Default is 1500
     *
     * @param interval The interval between page changes in milliseconds
     */
    public void setInterval(long interval) {
        // A message already queued keeps its old delay; the new interval applies from the next
        // scheduling.
        this.interval = interval;
    }
}
