/*
 * Holds a ready flag for data binding and forwards refresh calls to the home action listener's
 * onHomeAction.
 */
package com.velverix.app.homebinding;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.home.HomeActionListener;

public final class HomeViewModel extends BaseObservable {

    private boolean ready;

    private HomeActionListener homeView;

    public final boolean getReady() {
        return ready;
    }

    public final void refresh() {
        homeView.onHomeAction();
    }

}
