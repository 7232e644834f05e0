/*
 * Keeps a stored video size and rotation, and requests a new layout only when either actually
 * changes. onMeasure then fits that size into the space the parent offers. At 90 or 270 degrees it
 * swaps the width and height specs first, so the fit is worked out in the video's unrotated frame.
 */
package com.velverix.app.views.customviews.videocustomview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * The surface the video is drawn on: measured to the video's aspect ratio inside the space the
 * player gives it (turned sides swapped when rotated by 90 or 270 degrees).
 */
public class JZResizeTextureView extends TextureView {

    /**
     * Video size in pixels; at (0, 0), as set by the constructor, onMeasure falls back to default
     * sizing.
     */
    protected Point currentVideoSize;

    public JZResizeTextureView(Context context) {
        this(context, null);
    }

    public JZResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentVideoSize = new Point(0, 0);
    }

    public void setVideoSize(int width, int height) {
        // Equal sizes return early, so repeated calls with the same size cost no layout pass.
        if (currentVideoSize.x != width || currentVideoSize.y != height) {
            currentVideoSize.x = width;
            currentVideoSize.y = height;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = currentVideoSize.x;
        int videoHeight = currentVideoSize.y;
        float rotation = getRotation();
        // Exact float comparison: only exactly 90 or 270 swap the specs, so -90 or 450 do not.
        if (rotation == 90 || rotation == 270) {
            int swap = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = swap;
        }
        // getDefaultSize takes the video size only for an UNSPECIFIED spec and the spec's size
        // otherwise.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSize;
            height = heightSize;
            // Aspect ratios are compared by cross-multiplying in long, with no division or int
            // overflow. A 1920x1080 video in a 1080x1920 box has 1920*1920 > 1080*1080, so the
            // height becomes 1080*1080/1920 = 607.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if ((long) videoWidth * height < (long) width * videoHeight) {
                // A taller video narrows instead: a 1080x1920 video in a 1920x1080 box gets a
                // width of 1080*1080/1920 = 607.
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
