package com.velverix.app.views.startchallenge;

/**
 * What ChooseLocationViewModel asks of the choose-location screen.
 */
public interface StartChallengeListener {
    void onBack();

    void openDateTimePicker();

    void fitMapToLocations();

    void openLocationSearch();
}
