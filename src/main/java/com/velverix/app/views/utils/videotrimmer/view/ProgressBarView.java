/*
 * The seek bar's callbacks give the range ends, and the playback ticks give the position, all in
 * percent of the video. onDraw turns these into pixels of this view's width. A trim listener is
 * told that width whenever it becomes known.
 */
package com.velverix.app.views.utils.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velverix.app.views.utils.videotrimmer.listener.ProgressListener;
import com.velverix.app.views.utils.videotrimmer.listener.RangeSeekListener;

/**
 * The thin line under the trim bar: it covers the selected range and fills up to the playback
 * position while the video plays.
 */
public class ProgressBarView extends View implements RangeSeekListener, ProgressListener {

    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private int viewWidth;
    private int progressHeight;
    /**
     * Range ends and playback position, in percent from 0 to 100.
     */
    private float rangeStartPercent = 0f;
    private float rangeEndPercent = 100f;
    private float positionPercent = 0f;
    /**
     * In thousandths of the width; 0 or less adds no limit.
     */
    private float videoEndCoordinate;
    private ProgressListener trimListener;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        progressPaint.setColor(Color.WHITE);
        progressHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    /** The trimmer, told the width of this bar once it is laid out. */
    public void setTrimListener(ProgressListener trimListener) {
        this.trimListener = trimListener;
        // The size may already be known when the listener arrives, so it is reported here as well
        // as in onSizeChanged.
        if (viewWidth > 0 && trimListener != null) {
            trimListener.setProgressBackground(0, viewWidth);
        }
    }

    /** The right edge the progress may reach, in thousandths of the bar. */
    public void setVideoEndCoordinate(float videoEndCoordinate) {
        this.videoEndCoordinate = videoEndCoordinate;
        invalidate();
    }

    public float getVideoEndCoordinate() {
        return videoEndCoordinate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        if (trimListener != null) {
            trimListener.setProgressBackground(0, w);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width comes from the parent; the height is 2 dp unless the layout fixes another.
        int height = resolveSize(progressHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1000, range 20 to 80, videoEndCoordinate 700 and position 50 draw the
        // background from 200 to 700 and the fill from 200 to 500.
        float start = viewWidth * rangeStartPercent / 100f;
        float end = viewWidth * rangeEndPercent / 100f;
        if (videoEndCoordinate > 0) {
            end = Math.min(end, viewWidth * videoEndCoordinate / 1000f);
        }
        canvas.drawRect(start, 0, end, getHeight(), backgroundPaint);
        float position = viewWidth * positionPercent / 100f;
        // Nothing is filled while the position is at or before the range start.
        if (position > start) {
            canvas.drawRect(start, 0, Math.min(position, end), getHeight(), progressPaint);
        }
    }

    @Override
    public void onProgressTick(int currentPositionMs, int totalDuration, float progressPercent, int startTime, int endTime) {
        // Only the percent is used; the times passed alongside do not affect the drawing.
        positionPercent = progressPercent;
        invalidate();
    }

    @Override
    public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
        // Grabbing a thumb empties the fill until the next tick.
        positionPercent = 0f;
        invalidate();
    }

    @Override
    public void onSeekEnd(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    @Override
    public void onRangeReleased(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    @Override
    public void onRangeCompleted(RangeSeekBarView rangeSeekBarView, int index, float value) {
        updateRange(index, value);
    }

    private void updateRange(int index, float value) {
        // Index 0 moves the start; any other index moves the end.
        if (index == 0) {
            rangeStartPercent = value;
        } else {
            rangeEndPercent = value;
        }
        invalidate();
    }
}
