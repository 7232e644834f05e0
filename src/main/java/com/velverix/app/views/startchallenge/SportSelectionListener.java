/*
 * Callbacks for choosing a sport, opening the location chooser (optionally for editing), and
 * moving on to scoring.
 */
package com.velverix.app.views.startchallenge;

import com.velverix.app.model.profile.ProfileSummary;
import com.velverix.app.model.selection.SelectableItem;

public interface SportSelectionListener {

    void onSportSelected(SelectableItem sportsItem);

    void openLocationChooser(ProfileSummary dateModel, boolean editLocation);

    void continueToScoring();
}
