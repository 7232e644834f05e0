package com.velverix.app.views.home;

/**
 * The home screen's action callback: HomeViewModel passes its refresh on through onHomeAction.
 */
public interface HomeActionListener {

    void onHomeAction();
}
