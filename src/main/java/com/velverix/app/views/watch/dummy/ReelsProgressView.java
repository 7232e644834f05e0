/*
 * Builds one horizontal ProgressBar per reel, keeps a matching list of durations, and animates
 * only the bar at current with a single ObjectAnimator. When that animation ends on its own, it
 * plays the next bar and calls onNext, or calls onComplete after the last bar. next and previous
 * jump by hand without callbacks. cancelAnimator strips the listeners before it cancels, so an
 * animation that has been replaced never advances. The bars must be built with setStoriesCount or
 * setStoriesCountWithDurations before startAt.
 */
package com.velverix.app.views.watch.dummy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.highlight.reel.HighlightReelsVideo;
import app.highlight.reel.OriginalMuxVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of bars over the highlight reels: one bar per reel, the current one filling up over
 * the reel's duration. The Watch screen steps it with next/previous as the player moves.
 */
public class ReelsProgressView extends LinearLayout {

    /** Told when a bar fills up (the next reel starts) and when the last one is done. */
    public interface StoriesListener {
        default void onNext() {
        }

        default void onPrev() {
        }

        default void onComplete() {
        }
    }

    /**
     * Used for every bar until a positive duration is known.
     */
    private static final long DEFAULT_DURATION_MS = 15000L;
    /**
     * The progress scale: a bar goes from 0 to 1000 over its duration.
     */
    private static final int MAX = 1000;

    /**
     * bars and durations always have the same size, and index i in each belongs to reel i.
     */
    private final List<ProgressBar> bars = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private StoriesListener storiesListener;
    private ObjectAnimator animator;
    /**
     * -1 means nothing is playing, and then next and previous do nothing.
     */
    private int current = -1;
    private boolean stepping;

    public ReelsProgressView(Context context) {
        this(context, null);
    }

    public ReelsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /** One bar per reel, each lasting the default duration until durations are given. */
    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        durations.clear();
        // 2dp in pixels, for example 6px at density 3. It is set as a left margin on every bar but
        // the first, so it only appears between bars.
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            // A width of 0 with weight 1 makes the bars share the row's width equally.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(i == 0 ? 0 : gap, 0, 0, 0);
            addView(bar, params);
            bars.add(bar);
            durations.add(DEFAULT_DURATION_MS);
        }
    }

    /** Each bar lasts its reel's Mux duration (seconds). */
    public void setStoriesCountWithDurations(List<HighlightReelsVideo> reels) {
        // The bars are rebuilt only when the count changes; otherwise they keep their progress and
        // only the durations are replaced.
        if (bars.size() != reels.size()) {
            setStoriesCount(reels.size());
        }
        for (int i = 0; i < reels.size(); i++) {
            OriginalMuxVideoData muxData = reels.get(i).getMuxVideoData();
            long seconds = muxData != null ? muxData.getDuration() : 0L;
            // Seconds become milliseconds, so 12 gives 12000. Missing Mux data, zero or a negative
            // value gives 15000.
            durations.set(i, seconds > 0 ? seconds * 1000L : DEFAULT_DURATION_MS);
        }
    }

    public void startAt(int index) {
        // An index out of range is ignored, including any index when there are no bars.
        if (index < 0 || index >= bars.size()) {
            return;
        }
        for (int i = 0; i < bars.size(); i++) {
            // Bars before the index are full, the rest are empty: startAt(2) on four bars gives
            // 1000, 1000, 0, 0.
            bars.get(i).setProgress(i < index ? MAX : 0);
        }
        play(index);
    }

    private void play(int index) {
        // The old animator is removed first, so its end can no longer move the bars on.
        cancelAnimator();
        current = index;
        ProgressBar bar = bars.get(index);
        bar.setProgress(0);
        // Drives the bar through its setProgress(int) as the "progress" property.
        animator = ObjectAnimator.ofInt(bar, "progress", 0, MAX);
        animator.setDuration(durations.get(index));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            // cancel() fires onAnimationCancel and then onAnimationEnd; this per-run flag keeps a
            // cancelled run from advancing.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || stepping) {
                    return;
                }
                // play moves current before onNext is called, so the listener already sees the new
                // index.
                if (current + 1 < bars.size()) {
                    play(current + 1);
                    if (storiesListener != null) {
                        storiesListener.onNext();
                    }
                } else if (storiesListener != null) {
                    // After the last bar no further animation starts; that bar stays full.
                    storiesListener.onComplete();
                }
            }
        });
        animator.start();
    }

    /** Fills the current bar and starts the next one. */
    public void next() {
        // Ignored before startAt and on the last bar; unlike an automatic end, no onNext is sent.
        if (current < 0 || current + 1 >= bars.size()) {
            return;
        }
        stepping = true;
        bars.get(current).setProgress(MAX);
        stepping = false;
        play(current + 1);
    }

    /** Empties the current bar and restarts the one before it. */
    public void previous() {
        if (current <= 0) {
            return;
        }
        stepping = true;
        // Only the current bar is emptied; play then restarts the previous bar from 0.
        bars.get(current).setProgress(0);
        stepping = false;
        play(current - 1);
    }

    public void pause() {
        if (animator != null) {
            // pause and resume hold and continue the current bar's fill; before the first play
            // they do nothing.
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    /** Empties every bar and stops. */
    public void reset() {
        cancelAnimator();
        // current goes back to -1, so next and previous stay inactive until startAt; the bars
        // themselves are kept.
        current = -1;
        for (ProgressBar bar : bars) {
            bar.setProgress(0);
        }
    }

    /** Stops for good: no more callbacks. */
    public void release() {
        cancelAnimator();
        // After this a later startAt still animates but reports to no one.
        storiesListener = null;
    }

    private void cancelAnimator() {
        if (animator != null) {
            // Listeners go before cancel, so the end event that cancel fires reaches nobody.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
