/*
 * Keeps the selection flags of a five-tab bar for data binding and reports selections to a
 * TabBarListener. Item clicks go through selectItem, which clears all five flags, sets the
 * matching one and passes the number to the listener. A video menu click is forwarded with its
 * View and does not change the selection. setSelectedItemState separately stores visibility and
 * the selected id as text.
 */
package com.velverix.app.viewmodels.tabbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import com.velverix.app.views.customviews.tabbar.TabBarListener;

public final class TabBarViewModel extends BaseObservable {
    private boolean tab5Selected;
    private boolean tab3Selected;
    private boolean tab2Selected;
    private boolean tab1Selected;
    private boolean tab4Selected;
    private String selectedItemText;
    private boolean tabBarVisible;
    private final TabBarListener tabBarListener;

    /**
     * The bar starts visible with empty item text and no tab selected, since the boolean fields
     * default to false.
     */
    public TabBarViewModel(final @NonNull Context context, final @NonNull TabBarListener tabBarListener) {
        super();
        this.tabBarListener = tabBarListener;
        tabBarVisible = true;
        selectedItemText = "";
    }

    public final void setTab5Selected(boolean selected) {
        this.tab5Selected = selected;
        notifyPropertyChanged(439);
    }

    public final void setTab1Selected(boolean selected) {
        this.tab1Selected = selected;
        notifyPropertyChanged(951);
    }

    public final void setTab3Selected(boolean selected) {
        this.tab3Selected = selected;
        notifyPropertyChanged(895);
    }

    public final void setTab2Selected(boolean selected) {
        this.tab2Selected = selected;
        notifyPropertyChanged(346);
    }

    public final void setTab4Selected(boolean selected) {
        this.tab4Selected = selected;
        notifyPropertyChanged(88);
    }

    public final boolean getTab4Selected() {
        return tab4Selected;
    }

    public final boolean getTab2Selected() {
        return tab2Selected;
    }

    public final boolean getTabBarVisible() {
        return tabBarVisible;
    }

    public final String getSelectedItemText() {
        return selectedItemText;
    }

    public final boolean getTab5Selected() {
        return tab5Selected;
    }

    public final boolean getTab3Selected() {
        return tab3Selected;
    }

    public final boolean getTab1Selected() {
        return tab1Selected;
    }

    /**
     * The id is stored as its decimal text, e.g. 3 becomes "3". The two ids fired here are
     * separate from the five tab ids.
     */
    public final void setSelectedItemState(boolean tabBarVisible, int selectedItemId) {
        this.tabBarVisible = tabBarVisible;
        selectedItemText = String.valueOf(selectedItemId);
        notifyPropertyChanged(362);
        notifyPropertyChanged(363);
    }

    public final void onItemFourClicked() {
        selectItem(4);
    }

    public final void onItemTwoClicked() {
        selectItem(2);
    }

    public final void onItemFiveClicked() {
        selectItem(5);
    }

    /**
     * Forwards the clicked View, so the listener can position or anchor on it; tab flags are left
     * as they are.
     */
    public final void onVideoMenuClicked(View view) {
        tabBarListener.onVideoMenuClicked(view);
    }

    public final void onItemOneClicked() {
        selectItem(1);
    }

    /**
     * Every tab is cleared before one is set, so at most one tab flag is true after this method
     * returns.
     */
    public final void selectItem(int selectedItem) {
        setTab1Selected(false);
        setTab2Selected(false);
        setTab3Selected(false);
        setTab4Selected(false);
        setTab5Selected(false);
        // Numbers other than 1 to 5, such as 0 or 6, leave every tab unselected, yet the number is
        // still passed to the listener below.
        switch (selectedItem) {
            case 1:
                setTab1Selected(true);
                break;
            case 2:
                setTab2Selected(true);
                break;
            case 3:
                setTab3Selected(true);
                break;
            case 4:
                setTab4Selected(true);
                break;
            case 5:
                this.setTab5Selected(true);
                break;
            default:
                break;
        }
        // The listener is called after the flags are settled, so anything it reads back from this
        // model already shows the new selection.
        tabBarListener.setSelectedItem(selectedItem);
        // Re-fires the ids of tabs 1 to 5, the same ones their setters fire, after the listener
        // has returned.
        notifyPropertyChanged(951);
        notifyPropertyChanged(346);
        notifyPropertyChanged(895);
        notifyPropertyChanged(88);
        notifyPropertyChanged(439);
    }
}
