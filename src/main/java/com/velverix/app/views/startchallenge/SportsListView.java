package com.velverix.app.views.startchallenge;

import java.util.List;

/**
 * Callbacks for the duration pickers, the challenge info and going on to the next step.
 */
public interface SportsListView {

    void showPicker(List<String> list, boolean isTacticsOrFair, int pickerType, boolean videoSection);

    void showChallengeInfo(boolean isLoading, String objectId, String pathType);

    void continueToNextStep();
}
