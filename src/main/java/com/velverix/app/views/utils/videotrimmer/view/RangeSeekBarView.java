/*
 * The thumb values are the source of truth, and their pixel positions are derived from them. The
 * positions are laid over a track inset by half a thumb on each side and are recomputed whenever
 * the width changes. A touch grabs the nearer thumb, and a move drags it while keeping it 1
 * percent from the other. Lifting the finger reports the final value to every listener. The area
 * listener instead hears the pixel edges whenever the range moves or is refreshed.
 */
package com.velverix.app.views.utils.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velverix.app.views.utils.videotrimmer.listener.RangeSeekListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The trim bar: two thumbs (index 0 = start, 1 = end) whose values are percent of the video.
 * The area outside the range is shaded; dragging a thumb tells the listeners.
 */
public class RangeSeekBarView extends View {

    /** One thumb of the bar. */
    public static class Thumb {
        private final int index;
        /**
         * Clamped to 0 to 100 by setThumbValue.
         */
        private float val;
        /**
         * Derived from val by valueToPixels; it depends on the width, so onSizeChanged recomputes
         * it.
         */
        private float pos;
        private final int widthBitmap;

        Thumb(int index, int widthBitmap) {
            this.index = index;
            this.widthBitmap = widthBitmap;
        }

        public int getIndex() {
            return index;
        }

        /** Value in percent of the video. */
        public float getVal() {
            return val;
        }

        /** Position in pixels on the bar. */
        public float getPos() {
            return pos;
        }

        /** Inset of the bar's track from the view's edges: half a thumb. */
        public int getOffset() {
            return widthBitmap / 2;
        }

        public int getWidthBitmap() {
            return widthBitmap;
        }
    }

    /**
     * Kept between the thumbs while dragging, so a drag cannot empty the range or cross the
     * thumbs.
     */
    private static final float MIN_GAP_PERCENT = 1f;

    private final List<RangeSeekListener> listeners = new ArrayList<>();
    private RangeSeekListener selectAreaListener;
    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint shadowPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    /**
     * Index of the thumb being dragged, or -1 between gestures.
     */
    private int currentThumb = -1;
    private int viewWidth;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thumbWidth = (int) (16 * context.getResources().getDisplayMetrics().density);
        thumbs.add(new Thumb(0, thumbWidth));
        thumbs.add(new Thumb(1, thumbWidth));
        thumbs.get(1).val = 100f;
        shadowPaint.setColor(Color.argb(0xB1, 0, 0, 0));
        thumbPaint.setColor(Color.WHITE);
        setFocusable(true);
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public void addListener(RangeSeekListener listener) {
        listeners.add(listener);
    }

    /** The listener that follows the selected area (onRangeMoved). */
    public void setSelectListerArea(RangeSeekListener listener) {
        this.selectAreaListener = listener;
    }

    public void setThumbValue(int index, float value) {
        Thumb thumb = thumbs.get(index);
        // Clamped but not checked against the other thumb, and the area listener is not told.
        thumb.val = Math.max(0f, Math.min(100f, value));
        thumb.pos = valueToPixels(thumb.val);
        invalidate();
    }

    /** Puts both thumbs back to the whole video. */
    public void reset() {
        // Only the values change here; refresh derives the positions and tells the area listener,
        // while the range listeners hear nothing.
        thumbs.get(0).val = 0f;
        thumbs.get(1).val = 100f;
        refresh();
    }

    /** Recomputes the thumb positions from their values and tells the area listener. */
    public void refresh() {
        for (Thumb thumb : thumbs) {
            thumb.pos = valueToPixels(thumb.val);
        }
        notifyRangeMoved();
        invalidate();
    }

    private float trackWidth() {
        int offset = thumbs.get(0).getOffset();
        // Example: at density 2 the thumb is 32 px with an offset of 16; a 632 px view gives a 600
        // px track, where value 50 sits at 16 + 300 = 316 px.
        return Math.max(0, viewWidth - 2 * offset);
    }

    private float valueToPixels(float value) {
        return thumbs.get(0).getOffset() + trackWidth() * value / 100f;
    }

    private float pixelsToValue(float pixels) {
        float width = trackWidth();
        // Before layout the track has no width, so every touch maps to 0.
        if (width <= 0) {
            return 0f;
        }
        float value = (pixels - thumbs.get(0).getOffset()) * 100f / width;
        return Math.max(0f, Math.min(100f, value));
    }

    private void notifyRangeMoved() {
        if (selectAreaListener != null) {
            float left = thumbs.get(0).pos;
            // The right edge is sent as a margin from the view's right side, not as a coordinate.
            float right = viewWidth - thumbs.get(1).pos;
            selectAreaListener.onRangeMoved(left, right);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        Thumb start = thumbs.get(0);
        Thumb end = thumbs.get(1);
        // Shades the track outside the range: from the track start to the start thumb, and from
        // the end thumb to the track end.
        canvas.drawRect(start.getOffset(), 0, start.pos, height, shadowPaint);
        canvas.drawRect(end.pos, 0, viewWidth - end.getOffset(), height, shadowPaint);
        int half = start.getOffset();
        // Each thumb is a bar half a thumb wide just outside the range, to the left of the start
        // and to the right of the end.
        canvas.drawRect(start.pos - half, 0, start.pos, height, thumbPaint);
        canvas.drawRect(end.pos, 0, end.pos + half, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins; on a tie the start thumb is taken.
                currentThumb = Math.abs(x - thumbs.get(0).pos) <= Math.abs(x - thumbs.get(1).pos) ? 0 : 1;
                for (RangeSeekListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, thumbs.get(currentThumb).val);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no grabbed thumb is not handled.
                if (currentThumb < 0) {
                    return false;
                }
                float value = pixelsToValue(x);
                if (currentThumb == 0) {
                    // Example: with the end at 60, dragging the start to 70 leaves it at 59.
                    value = Math.min(value, thumbs.get(1).val - MIN_GAP_PERCENT);
                } else {
                    value = Math.max(value, thumbs.get(0).val + MIN_GAP_PERCENT);
                }
                setThumbValue(currentThumb, value);
                // setThumbValue does not notify, so the area listener is told here on every move.
                notifyRangeMoved();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) {
                    return false;
                }
                // Each listener gets three calls in this order, all with the thumb's final value.
                for (RangeSeekListener listener : listeners) {
                    listener.onSeekEnd(this, currentThumb, thumbs.get(currentThumb).val);
                    listener.onRangeReleased(this, currentThumb, thumbs.get(currentThumb).val);
                    listener.onRangeCompleted(this, currentThumb, thumbs.get(currentThumb).val);
                }
                currentThumb = -1;
                return true;
            default:
                return false;
        }
    }
}
