package com.velverix.app.views.videotutorial;

/**
 * Callbacks to finish the tutorial and to request a page.
 */
public interface VideoTutorialListener {

    void onTutorialFinished();
    void onPageRequested(Integer index);

}
