/*
 * Shows the channel leaderboard header and, on each tab selection, hands the tab to the TabStyler
 * listener twice: first to restyle the header's root layout, sport icon and sport name, then to
 * act on the selection. Selections made before setTabListener is called reach no one.
 */
package com.velverix.app.views.customviews.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.binding.TabsBinding4;
import com.velverix.app.views.leaderboard.TabStyler;

/**
 * The header of a channel's leaderboard: the challenger name, the sport tabs and the banner of the
 * selected sport (icon and name), which the listener styles for each selected tab.
 */
public class LeaderBoardHeaderContainerView extends ConstraintLayout {
    private final TabsBinding4 binding;
    private TabStyler tabListener;

    public LeaderBoardHeaderContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated with attach set to true, so the layout's views become children of this view and
        // the findViewById calls below can reach the sport icon and name.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.leaderboard_header_container, this, true);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    // The icon and name are looked up again from this view's subtree on every
                    // selection. Styling runs before selectTab, so the banner already matches the
                    // tab when the listener reacts.
                    tabListener.styleTab(tab, binding.rootLayout, (AppCompatImageView) findViewById(R.id.iv_sport), (AppCompatTextView) findViewById(R.id.tv_sport_name));
                    tabListener.selectTab(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        binding.executePendingBindings();
    }

    public void setTabListener(TabStyler listener) {
        this.tabListener = listener;
    }
}
