/*
 * Callback that receives the TabLayout tab involved in a tab change.
 */
package com.velverix.app.views.customviews.channeldetails;

import com.google.android.material.tabs.TabLayout;

public interface OnTabChangedListener {

    void onTabChanged(TabLayout.Tab tab);
}
