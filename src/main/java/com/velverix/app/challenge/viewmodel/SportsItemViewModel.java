/*
 * One row of a selectable sports list. The item label is bound as the name, and a tap reports the
 * wrapped SelectableItem to the listener.
 */
package com.velverix.app.challenge.viewmodel;

import androidx.databinding.BaseObservable;

import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.startchallenge.SportSelectionListener;

public final class SportsItemViewModel extends BaseObservable {


    private String sportName;

    private SportSelectionListener listener;
    private SelectableItem sportsItem;

    public SportsItemViewModel(SportSelectionListener startChallengeViewModelListener, SelectableItem sportsItem) {
        super();
        this.listener = startChallengeViewModelListener;
        this.sportsItem = sportsItem;
        setSportName(sportsItem.getLabel());
        // setSportId keeps no value. It only raises the change notification.
        setSportId(sportsItem.getPosition());
    }


    /**
     * Passes back the same item given at construction.
     */
    public void onSportClicked() {
        listener.onSportSelected(sportsItem);
    }

    public String getSportName() {
        return this.sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
        notifyPropertyChanged(373);
    }

    public void setSportId(Integer sportId) {
        notifyPropertyChanged(796);
    }
}
