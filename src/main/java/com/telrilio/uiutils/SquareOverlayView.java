/*
 * Dims its children with a translucent dark layer and cuts a clear circle at the centre, logging
 * the centre and radius each time the layer is built. The layer is cached in a view-sized bitmap,
 * cleared on every layout pass and rebuilt lazily on the next draw once the view has a positive
 * size.
 */
package com.telrilio.uiutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.velverix.app.R;

import app.logging.AppLogger;

public final class SquareOverlayView extends LinearLayout {

    private Bitmap overlayBitmap;

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public SquareOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout pass may change the size, so the old bitmap is discarded and rebuilt on the
        // next draw.
        overlayBitmap = null;
    }

    protected final void buildOverlay() {
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF bounds = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.backgroundBlack));
        // Applied after setColor, which resets alpha; 99 out of 255 gives roughly 39% opacity.
        paint.setAlpha(99);
        canvas.drawRect(bounds, paint);

        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent paint clears the pixels under the circle, leaving a hole in
        // the dim layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        float centerX = getWidth() / 2.0f;
        float centerY = getHeight() / 2.0f;
        float radius = (float) getResources().getDimensionPixelSize(R.dimen.dp_110);
        // For a 1080 by 1920 view this logs 540.0 960.0 followed by the radius in pixels.
        AppLogger.Companion.log(centerX + " " + centerY + " " + radius);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // createBitmap rejects zero dimensions, so drawing waits until layout gives the view a
        // size.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (overlayBitmap == null) buildOverlay();
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
    }
}
