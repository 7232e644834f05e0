package com.velverix.app.views.home;

import android.view.View;

/**
 * What the tab bar tells its host (HomeActivity): a tab was chosen (1 watch, 2 leaderboard,
 * 4 challenges, 5 profile) or the video menu button was tapped.
 */
public interface HomeVideoMenuListener {
    void onTabSelected(int tab);

    void onVideoMenuClicked(View view);
}
