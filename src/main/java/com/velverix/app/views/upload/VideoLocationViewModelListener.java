/*
 * Callbacks from the location search to its host screen. VideoLocationFragment implements all
 * five, and LocationsAdapter gives one to every row's view model.
 */
package com.velverix.app.views.upload;

import app.challenge.model.LatLng2;
import app.challenge.model.PlacePrediction2;

public interface VideoLocationViewModelListener {
    void dismissKeyboard();
    
    void hideProgress();
    
    void onLocationPicked(final LatLng2 location, final PlacePrediction2 predictionModel, final String timezoneID, final String countryCode, final String placeShortName);
    
    void onPredictionSelected(final PlacePrediction2 prediction);
    
    void showMessage(final String message);
}
