package com.velverix.app.views.customviews.myprofile;

import com.google.android.material.tabs.TabLayout;

/**
 * Called with the selected tab when one of the profile video tabs (Recent Uploads, Top Rated,
 * Tagged) is selected.
 */
public interface TabSelectionListener {
    public void onVideoTabSelected(TabLayout.Tab tab);
}
