/*
 * Connects ViewPager page events to two collaborators. Scroll progress goes to a
 * PageScrollHandler, which drives the indicator offsets, and page selection goes to a
 * PageChangeListener. Selected positions and scroll states are also written to the app log.
 */
package com.velverix.app.views.customviews.indicatorview;

import androidx.viewpager.widget.ViewPager;

import com.velverix.app.views.walkthrough.PageChangeListener;

import app.logging.AppLogger;

public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    final PageScrollHandler pageScrollHandler;
    final PageChangeListener pageChangeListener;

    IndicatorPageListener(PageScrollHandler scrollHandler, PageChangeListener changeListener) {
        this.pageScrollHandler = scrollHandler;
        this.pageChangeListener = changeListener;
    }

    @Override
    public void onPageSelected(int position) {
        AppLogger.Companion.log(String.valueOf(position));
        this.pageChangeListener.onPageChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int pixelsOffset) {
        this.pageScrollHandler.onScrolled(position, offset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppLogger.Companion.log(String.valueOf(state));
    }
}
