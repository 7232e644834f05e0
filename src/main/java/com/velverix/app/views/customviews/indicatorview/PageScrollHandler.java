/*
 * Turns a pager's scroll position into calls on subclass callbacks. onScrolled splits the position
 * into a pair of neighbouring indices and the fraction between them, and reports the pair through
 * onScrollOffset. It then deselects any indices the pair has moved past. The last reported pair is
 * kept in two fields so each call can compare against the previous one.
 */
package com.velverix.app.views.customviews.indicatorview;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import java.util.Iterator;
import kotlin.ranges.RangesKt;

public abstract class PageScrollHandler {
    /**
     * -1 means no pair has been reported yet, so the first scroll deselects nothing.
     */
    private int lastLeftPosition = -1;
    private int lastRightPosition = -1;

    public abstract void onIndexDeselected(int index);

    public abstract void onScrollOffset(int leftIndex, int rightIndex, float leftOffset);

    public abstract int getCount();

    public final void onScrolled(int firstVisibleIndex, float firstVisibleOffset) {
        float firstVisiblePosition = firstVisibleIndex + firstVisibleOffset;
        float lastIndex = getCount() - 1;
        // Keep the position just below the last page so that a right neighbour exists
        if (firstVisiblePosition == lastIndex) {
            firstVisiblePosition = lastIndex - 1.0E-4f;
        }
        int relativeFirstIndex = (int) firstVisiblePosition;
        int relativeSecondIndex = relativeFirstIndex + 1;
        // Skips the update when there is no right neighbour. For example, a count of 1 gives
        // lastIndex 0, and the pair (0,1) is rejected.
        if (!(relativeSecondIndex > lastIndex) && relativeFirstIndex != -1) {
            // Position 2.3 gives left 2, right 3 and offset 0.3.
            onScrollOffset(relativeFirstIndex, relativeSecondIndex, firstVisiblePosition % 1);
            int lastLeft = this.lastLeftPosition;
            if (lastLeft != -1) {
                // Moving right from pair (1,2) to (3,4) deselects indices 1 and 2.
                if (relativeFirstIndex > lastLeft) {
                    Iterator allIndex = RangesKt.until(lastLeft, relativeFirstIndex).iterator();
                    while (allIndex.hasNext()) {
                        onIndexDeselected(((IntIterator) allIndex).nextInt());
                    }
                }
                int lastRight = this.lastRightPosition;
                // Moving left from pair (3,4) to (1,2) deselects the old right index and the
                // indices above the new right index up to it, here 3 and 4.
                if (relativeSecondIndex < lastRight) {
                    onIndexDeselected(lastRight);
                    Iterator allIndex2 = new IntRange(relativeSecondIndex + 1, this.lastRightPosition).iterator();
                    while (allIndex2.hasNext()) {
                        onIndexDeselected(((IntIterator) allIndex2).nextInt());
                    }
                }
            }
            this.lastLeftPosition = relativeFirstIndex;
            this.lastRightPosition = relativeSecondIndex;
        }
    }
}
