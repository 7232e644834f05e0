/*
 * A ViewPager whose user swipes can be locked and whose scrolling becomes progress along the list
 * of segment times from its WalkThroughPagerAdapter. The listeners and the time array are static,
 * so all instances share them and the last setter wins. setAdapter accepts an adapter only after
 * setWalkThroughProgressListener has been called. Only then does it register the static page
 * change callback, which computes progress, reports advances past page 0 and flags first and last
 * selections.
 */
package com.velverix.app.views.walkthrough;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public final class WalkThroughViewPager extends ViewPager {

    private boolean swipeLocked;
    /**
     * Set from the adapter in setAdapter and read by the page change callback.
     */
    private static ArrayList<Double> timeArray;
    private static PageAdvanceListener listener;
    private static ScrollProgressListener.SelectionListener selectionListener;
    private static ScrollProgressListener progressListener;

    public static final PagerCompanion pagerCompanion = new PagerCompanion();

    public static final class PagerCompanion {
        private PagerCompanion() {}

        /**
         * Returns the sum of elements 0 through index inclusive, or 0 when index is out of range.
         * For example, [0.2, 0.3, 0.5] with index 1 gives 0.5.
         */
        private final double sumTimesUpTo(ArrayList<Double> list, int index) {
            int i = 0;
            double sum = 0.0;
            if (index >= list.size() || index < 0) {
                return sum;
            }
            do {
                int next;
                double time;
                next = i + 1;
                time = (list.get(i));
                sum += time;
                if (i == index) {
                    break;
                }

                i = next;
            } while (true);
            return sum;
        }

        /**
         * Returns the element after currentIndex, or 1.0 when currentIndex is the last index or
         * beyond. For example, [0.2, 0.3, 0.5] with index 2 gives 1.0.
         */
        private final double getNextSegmentTime(int currentIndex, ArrayList<Double> list) {
            return (currentIndex < list.size() - 1) ?
                    (list.get(currentIndex + 1)) :
                    1.0;
        }

        public final PageAdvanceListener getListener() {
            return WalkThroughViewPager.listener;
        }
    }

    private static final ViewPager.OnPageChangeListener pageChangeListener;

    static {
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            // Progress is the summed segment times up to the page plus the scrolled share of the next one.
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                double cumTime;
                // Example: times [0.2, 0.3, 0.5], index 0, positionOffset 0.5 reports 0.2 + 0.3 *
                // 0.5 = 0.35. setAdapter registers this callback only after a progress listener is
                // set.
                if (index >= 0 && index < WalkThroughViewPager.timeArray.size())
                    cumTime = pagerCompanion.sumTimesUpTo(WalkThroughViewPager.timeArray, index);
                else
                    cumTime = index >= WalkThroughViewPager.timeArray.size() - 1 ? 1.0D : 0.0D;
                // An index out of range starts from 1.0 if it is at or past the last index, and
                // from 0.0 if it is negative. An index at or past the end then adds 1.0 times the
                // offset, and with an empty array index 0 also starts at 1.0.
                ScrollProgressListener listener = WalkThroughViewPager.progressListener;
                listener.onScrollProgress(cumTime + WalkThroughViewPager.pagerCompanion
                        .getNextSegmentTime(index, WalkThroughViewPager.timeArray) * positionOffset);
                // Page 0 is never reported as an advance. ViewPager passes the leftmost visible
                // page here, so a swipe from page 1 to page 2 keeps reporting 1 until it settles.
                if (index > 0 && WalkThroughViewPager.pagerCompanion.getListener() != null) {
                    PageAdvanceListener listener1 = WalkThroughViewPager.pagerCompanion.getListener();
                    if (listener1 != null) {
                        listener1.onPageAdvanced(index);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("", "" + state);
            }

            @Override
            public void onPageSelected(int position) {
                // The first and last flags come from position and the time array's size, not from
                // the adapter's page count.
                if (WalkThroughViewPager.selectionListener != null) {
                    ScrollProgressListener.SelectionListener selectionListener = WalkThroughViewPager.selectionListener;
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(position,
                                position == 0,
                                position == WalkThroughViewPager.timeArray.size() - 1);
                    }
                }
            }
        };
    }

    public WalkThroughViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the edge glow when dragging past the first or last page.
        this.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While locked, this check and all touch handling return false without reaching ViewPager,
        // so drags never move pages, while setCurrentItem still works.
        return (!this.swipeLocked && super.canScrollHorizontally(direction));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return !swipeLocked && super.performClick();
    }



    // Only walkthrough adapters are accepted, and only once a progress listener is set.
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A rejected adapter is dropped silently and the pager keeps whatever adapter it had
        // before.
        if (adapter instanceof WalkThroughPagerAdapter && progressListener != null) {
            super.setAdapter(adapter);
            timeArray = ((WalkThroughPagerAdapter) adapter).getTimeArray();
            this.addOnPageChangeListener(pageChangeListener);
        }
    }

    public final void setListener( PageAdvanceListener listener) {
        WalkThroughViewPager.listener = listener;
    }

    public final void setSwipeLockStatus(boolean swipeLockStatus) {
        // Locking blocks only user touches, not page changes made from code.
        this.swipeLocked = swipeLockStatus;
    }

    public final void setWalkThroughSelectionListener( ScrollProgressListener.SelectionListener listener) {
        selectionListener = listener;
    }

    public final void setWalkThroughProgressListener(ScrollProgressListener listener) {
        progressListener = listener;
    }
}
