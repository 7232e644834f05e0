/*
 * Extends Scroller so that startScroll multiplies every requested duration by a settable scale,
 * which is 1.0 by default, before starting the scroll.
 */
package com.velverix.app.views.customviews.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller extends Scroller {
    private double durationScale = 1.0d;

    public DurationScaleScroller(final Context context, final Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationScale(final double scale) {
        durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates. For example, 333 × 0.5 = 166.5 becomes 166 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
