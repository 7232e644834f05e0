/*
 * A Scroller whose scrolls all run for one fixed duration instead of the duration callers pass.
 * That duration is set for every instance at once through the companion.
 */
package com.velverix.app.views.walkthrough;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {

    /**
     * The field is static, so setDuration affects every instance, including ones already created;
     * it starts at 1000 ms.
     */
    private static int defaultDuration = 1000;
    public static final ScrollerCompanion scrollerCompanion = new ScrollerCompanion();

    public static final class ScrollerCompanion {
        private ScrollerCompanion() {}

        public final void setDuration(int durationMillis) {
            defaultDuration = durationMillis;
        }
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // This overload goes to the five-argument form, so it also uses the configured duration.
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }


    // The requested duration is ignored in favour of the configured one.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }
}
