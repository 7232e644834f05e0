package com.velverix.app.views.walkthrough;

/**
 * Callback told the index of a page the walkthrough has advanced to.
 */
public interface PageAdvanceListener {
    void onPageAdvanced(int pageIndex);
}
