/*
 * Sizes a TextureView so it keeps the video's aspect ratio inside the space its parent offers.
 * setVideoSize and setRotation store new values and request a layout only when a value actually
 * changes. onMeasure fits the stored video size into the measure specs, swapping the specs for a
 * quarter turn.
 */
package com.velverix.app.views.customviews.fullscreenvideoview;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

public class AspectRatioTextureView extends TextureView {
    /**
     * Zero means the video size is not known yet, and onMeasure then takes its size from the specs
     * alone.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public AspectRatioTextureView(Context context) {
        super(context);
        this.videoWidth = 0;
        this.videoHeight = 0;
    }

    public void setVideoSize(int width, int height) {
        if ((this.videoWidth != width) || (this.videoHeight != height)) {
            //set width and height
            this.videoWidth = width;
            this.videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rotation = (int) getRotation();
        int width = videoWidth;
        int height = videoHeight;

        int widthSize = ((View) getParent()).getMeasuredHeight();

        int heightSize = ((View) getParent()).getMeasuredWidth();

        // At 90 or 270 degrees the view is drawn rotated, so its width is measured against the
        // height spec and its height against the width spec.
        if ((rotation == 90) || (rotation == 270)) {
            int temp = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = temp;
        }

        // Used when the video size is unknown: getDefaultSize gives 0 for an UNSPECIFIED spec and
        // the spec size otherwise.
        int widthDefault = TextureView.getDefaultSize(width, widthMeasureSpec);
        int heightDefault = TextureView.getDefaultSize(height, heightMeasureSpec);
        if (width > 0 && height > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                widthDefault = widthSize;
                heightDefault = heightSize;

                // Both exact: keep the box and shrink one side by cross-multiplying. Video
                // 1920x1080 in a 1080x1080 box gives 1920*1080 > 1080*1080, so the height becomes
                // 1080*1080/1920 = 607 with integer division.
                if (width * heightSize < widthSize * height) {
                    widthDefault = width * heightSize / height;
                } else if (width * heightSize > widthSize * height) {
                    heightDefault = widthSize * height / width;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                widthDefault = widthSize;
                heightDefault = height * widthSize / width;
                if (heightSpecMode == MeasureSpec.AT_MOST && heightDefault > heightSize) {
                    heightDefault = heightSize;
                    widthDefault = width * heightSize / height;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                heightDefault = heightSize;
                widthDefault = width * heightSize / height;
                if (widthSpecMode == MeasureSpec.AT_MOST && widthDefault > widthSize) {
                    widthDefault = widthSize;
                    heightDefault = height * widthSize / width;
                }
            } else {
                // Neither side exact: start at the video's own size, then scale down to meet any
                // AT_MOST limit, height first and then width.
                widthDefault = width;
                heightDefault = height;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSize) {
                    heightDefault = heightSize;
                    widthDefault = heightSize * width / height;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && widthDefault > widthSize) {
                    widthDefault = widthSize;
                    heightDefault = widthSize * height / width;
                }
            }
        }
        setMeasuredDimension(widthDefault, heightDefault);
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }
}
