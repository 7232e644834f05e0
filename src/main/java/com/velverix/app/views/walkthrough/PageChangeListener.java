package com.velverix.app.views.walkthrough;

/**
 * Callback told the index of the page that has become current.
 */
public interface PageChangeListener {
    void onPageChanged(int pageIndex);
}
