/*
 * Wraps one SelectableItem as a bindable sport entry. The constructor copies its label, position
 * and selected state through setters that raise change notifications. onSportClick hands the same
 * SelectableItem back to the listener, so the listener receives the original item rather than a
 * copy.
 */
package com.velverix.app.leaderboard;

import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import androidx.databinding.BaseObservable;

public final class SportsItemViewModel extends BaseObservable {
    private SelectableItem sportsItem;
    private String name;
    private Boolean selected;
    private LeaderBoardListener listener;

    public final String getName() {
        return this.name;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public SportsItemViewModel(LeaderBoardListener leaderBoardViewModelListener, SelectableItem sportsItem) {
        super();
        this.selected = false;
        this.listener = leaderBoardViewModelListener;
        this.sportsItem = sportsItem;
        setName(sportsItem.getLabel());
        setPosition(sportsItem.getPosition());
        setSelected(sportsItem.isSelected());
    }

    /**
     * The listener must be non-null, because it is called with no check.
     */
    public final void onSportClick() {
        this.listener.onSportSelected(this.sportsItem);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    public final void setPosition(Integer position) {
        notifyPropertyChanged(796);
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(797);
    }
}
