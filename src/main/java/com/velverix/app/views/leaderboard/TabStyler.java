/*
 * Contract for styling a TabLayout tab from its container layout, icon and title views, and for
 * marking a tab as selected.
 */
package com.velverix.app.views.leaderboard;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public interface TabStyler {
   void styleTab(final TabLayout.Tab tab, final ConstraintLayout constraintLayout, final AppCompatImageView imgIcon, final AppCompatTextView txtTitle);

   void selectTab(final TabLayout.Tab tab);
}
