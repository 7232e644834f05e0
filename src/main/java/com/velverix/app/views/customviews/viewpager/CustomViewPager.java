package com.velverix.app.views.customviews.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom class of [ViewPager]
 */
public final class CustomViewPager extends ViewPager {
    /**
     * When false, swipes are neither intercepted nor handled, so the pager stays put while child
     * views still get their touches.
     */
    private boolean pagingEnabled;

    /**
     * Constructor
     *
     * @param context get current activity context
     * @param attrs   get Attribute Set
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Enables or disables [ViewPager] paging
     *
     * @param pagingEnabled boolean [ViewPager]  enabled/disabled
     */
    public final void setPagingEnabled(boolean pagingEnabled) {
        // Only touch paging is blocked; setCurrentItem still changes pages when disabled.
        this.pagingEnabled = pagingEnabled;
    }
}
