package com.velverix.app.views.customviews.myprofile;

import com.google.android.material.tabs.TabLayout;

/**
 * Single-method callback that receives the selected TabLayout tab.
 */
public interface TabSelectionListener {
    public void onTabSelected2(TabLayout.Tab tab);
}
