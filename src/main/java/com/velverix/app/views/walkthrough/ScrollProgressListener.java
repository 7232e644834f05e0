package com.velverix.app.views.walkthrough;

/**
 * Receives walkthrough scroll progress as a double, plus a nested selection callback that flags
 * the first and last pages.
 */
public interface ScrollProgressListener {

    void onScrollProgress(double progress);

    public interface SelectionListener {
        void onSelectionChanged(int selectedIndex, boolean isFirstIndex, boolean isLastIndex);
    }
}
