/*
 * Drives a stepped tutorial popup. The step starts at 0, and onNextClick advances it and then asks
 * the listener for the page of the resulting step. goToStep jumps to any step directly. Every
 * change goes through setStep, which notifies the bound step property.
 */
package com.velverix.app.tutorial.popup;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.videotutorial.VideoTutorialListener;

public final class VideoTutorialPopupViewModel extends BaseObservable {

    private VideoTutorialListener listener;

    private Integer step;

    public VideoTutorialPopupViewModel(Context context, VideoTutorialListener videoTutorialPopupViewModelListener) {
        this.listener = videoTutorialPopupViewModelListener;
        this.step = 0;
    }

    // Steps run from 0 to 3; advancing past the last step finishes the tutorial.
    public final void onNextClick() {
        Integer current = this.step;
        if (current != null && current.intValue() == 0) {
            setStep(1);
        } else if (current != null && current.intValue() == 1) {
            setStep(2);
        } else if (current != null && current.intValue() == 2) {
            setStep(3);
        } else if (current != null && current.intValue() == 3) {
            this.listener.onTutorialFinished();
        }
        // This runs after every branch, including the finish at step 3 and a null or out-of-range
        // step. For example, from step 1 the listener is asked for page 2.
        this.listener.onPageRequested(this.step);
    }

    /**
     * There is no range check. A value outside 0 to 3 makes onNextClick change nothing, though it
     * still requests that page.
     */
    public final void goToStep(int step) {
        setStep(step);
    }

    public final void setStep(Integer step) {
        this.step = step;
        notifyPropertyChanged(57);
    }
}
