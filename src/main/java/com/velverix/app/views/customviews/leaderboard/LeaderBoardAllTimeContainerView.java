package com.velverix.app.views.customviews.leaderboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.velverix.app.R;
import com.velverix.app.binding.TabsBinding2;
import com.velverix.app.views.leaderboard.TabStyler;

/**
 * The period tabs above a sport, hashtag or location leaderboard: "All-Time" and "This Month".
 * The fragments match the selected tab by its text and reload the list for that period.
 */
public class LeaderBoardAllTimeContainerView extends ConstraintLayout {
    public static final String ALL_TIME = "All-Time";
    public static final String THIS_MONTH = "This Month";

    private final TabsBinding2 binding;
    private TabStyler tabListener;

    public LeaderBoardAllTimeContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.leaderboard_all_time_container, this, true);
        TabLayout tabLayout = binding.tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText(ALL_TIME));
        tabLayout.addTab(tabLayout.newTab().setText(THIS_MONTH));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabListener != null) {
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

    /** Tab selections go to the listener from now on. */
    public void setTabListener(TabStyler listener) {
        this.tabListener = listener;
    }
}
