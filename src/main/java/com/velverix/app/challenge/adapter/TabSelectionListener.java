/*
 * Callback that passes a selected Material TabLayout tab to its implementer.
 */
package com.velverix.app.challenge.adapter;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectionListener {
    void onTabSelected(TabLayout.Tab tab);
}
