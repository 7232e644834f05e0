/*
 * Callbacks a location screen offers: show a message, react to a chosen prediction, hide progress,
 * and hand back the chosen place with its names and time zone.
 */
package com.velverix.app.views.startchallenge;

import app.challenge.model.LatLng2;
import app.challenge.model.PlacePrediction2;

public interface EnterLocationView {

  void showMessage(String message);

  void onPredictionSelected(PlacePrediction2 prediction);

  void hideProgressBar();

  void returnLocation(LatLng2 location, PlacePrediction2 prediction, String locationShortName, String countryShortCode,String timeZoneId);
}
