package com.velverix.app.views.utils.videotrimmer.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The picture filters of the editor's filter tiles (applied to the video's first frame to preview
 * each filter).
 */
public final class FilterFactory {

    public enum FilterType {
        /** Warm brown tones (the sunny tile). */
        SEPIA,
        /** Cool, slightly dimmed (the cloudy tile). */
        CLOUDY
    }

    private FilterFactory() {
    }

    public static GPUImageFilter create(Context context, FilterType type) {
        switch (type) {
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case CLOUDY:
                return new GPUImageWhiteBalanceFilter(4500.0f, 0.0f);
            default:
                return new GPUImageBrightnessFilter(0.0f);
        }
    }
}
