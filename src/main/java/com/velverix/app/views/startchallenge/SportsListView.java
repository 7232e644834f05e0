package com.velverix.app.views.startchallenge;

import java.util.List;

/**
 * Callbacks for showing or hiding the sports list and the challenge info.
 */
public interface SportsListView {

    void showSports(List<String> list, boolean isTacticsOrFair, int pickerType, boolean videoSection);

    void showChallengeInfo(boolean isLoading, String objectId, String pathType);

    void hideSports();
}
