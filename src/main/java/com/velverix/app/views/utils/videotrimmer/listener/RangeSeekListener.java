package com.velverix.app.views.utils.videotrimmer.listener;

import com.velverix.app.views.utils.videotrimmer.view.RangeSeekBarView;

/**
 * Told when a thumb of the RangeSeekBarView is grabbed, moved and let go. The value is the
 * thumb's position in percent of the video (0 to 100).
 */
public interface RangeSeekListener {

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekEnd(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onRangeReleased(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onRangeCompleted(RangeSeekBarView rangeSeekBarView, int index, float value);

    /**
     * The selected area moved: its left edge and its right margin, in pixels of the bar. Only the
     * listener set with setSelectListerArea gets this.
     */
    default void onRangeMoved(float coordinateLeft, float coordinateRight) {
    }
}
