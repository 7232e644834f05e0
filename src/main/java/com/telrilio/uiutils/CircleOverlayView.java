/*
 * Dims everything drawn by its children with a translucent dark layer and cuts a clear circle in
 * the middle. The layer is painted once into a bitmap the size of the view and cached; each layout
 * pass drops the cache, and the next draw rebuilds it at the current size.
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

public final class CircleOverlayView extends LinearLayout {

    private Bitmap overlayBitmap;

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Dropping the bitmap forces a rebuild, since a cached one would keep the old width and
        // height.
        overlayBitmap = null;
    }

    protected final void buildOverlay() {
        overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        RectF bounds = new RectF(0f, 0f, (float) getWidth(), (float) getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.backgroundBlack));
        // setColor also replaces alpha, so the alpha of 99 out of 255 (about 39% opacity) must
        // come after it.
        paint.setAlpha(99);
        canvas.drawRect(bounds, paint);

        // Cut a transparent circle out of the dimmed background
        paint.setColor(Color.TRANSPARENT);
        // SRC_OUT with a transparent source leaves zero alpha wherever the circle is drawn,
        // clearing a hole in the dark layer.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, (float) getResources()
                .getDimensionPixelSize(R.dimen.dp_110), paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first so the overlay ends up on top of them.
        super.dispatchDraw(canvas);
        // Bitmap.createBitmap rejects a zero width or height, so nothing is drawn before the view
        // has a size.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        if (overlayBitmap == null) buildOverlay();
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null);
    }
}
