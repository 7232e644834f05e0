package com.velverix.app.views.customviews.tabbar;

import android.view.View;

/**
 * What TabBarViewModel tells the tab bar view: the tab now selected, or a tap on the video menu
 * button.
 */
public interface TabBarListener {
    void setSelectedItem(int id);

    void onVideoMenuClicked(View view);
}
