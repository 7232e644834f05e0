/*
 * A GradientDrawable whose setColor override only passes the color to the superclass.
 */
package com.velverix.app.views.customviews.indicatorview;

import android.graphics.drawable.GradientDrawable;

public final class IndicatorDrawable extends GradientDrawable {
    @Override
    public void setColor(int color) {
        super.setColor(color);
    }
}
