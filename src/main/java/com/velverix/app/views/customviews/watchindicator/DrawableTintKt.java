/*
 * Wraps a drawable with DrawableCompat so a tint can be set across platform versions; the tint
 * applies to the returned wrapper, so use it instead of the original.
 */
package com.velverix.app.views.customviews.watchindicator;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintKt {
    public static final Drawable tint(Drawable drawable, int tintColor) {
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapped, tintColor);
        return wrapped;
    }
}
