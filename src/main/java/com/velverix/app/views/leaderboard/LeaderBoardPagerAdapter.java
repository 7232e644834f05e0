/*
 * Supplies the six pages of a leaderboard pager, in this order: surf, skate, snow, extreme,
 * hashtags and locations. getPageTitle and getItem use the same position numbers, so each title
 * matches its page. Each fragment is created on its first request and then cached in its own
 * field. All six receive the same Bundle instance as their arguments.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velverix.app.R;
import com.velverix.app.leaderboard.extreme.ExtremeLeaderboardFragment;
import com.velverix.app.leaderboard.hashtags.HashtagsLeaderboardFragment;
import com.velverix.app.views.leaderboard.LocationsLeaderboardFragment;
import com.velverix.app.leaderboard.skate.SkateLeaderboardFragment;
import com.velverix.app.views.snow.SnowLeaderboardFragment;
import com.velverix.app.views.surf.SurfLeaderboardFragment;

public final class LeaderBoardPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * One Bundle shared by every fragment this adapter creates. Nothing in this class puts values
     * into it.
     */
    private final Bundle arguments;
    private SurfLeaderboardFragment surfFragment;
    private SkateLeaderboardFragment skateFragment;
    private SnowLeaderboardFragment snowFragment;
    private ExtremeLeaderboardFragment extremeFragment;
    private HashtagsLeaderboardFragment hashtagsFragment;
    private LocationsLeaderboardFragment locationsFragment;

    /**
     * Passes the manager to the single-argument FragmentPagerAdapter constructor. The context is
     * used only to look up page title strings.
     */
    public LeaderBoardPagerAdapter(final Context context, final FragmentManager fm) {
        super(fm);
        this.context = context;
        this.arguments = new Bundle();
    }

    @Override
	public int getCount() {
        // Must equal the number of positions handled in getPageTitle and getItem (0 to 5).
        return 6;
    }

    @Override
	public CharSequence getPageTitle(final int position) {
        // Any position outside 0 to 5 falls to the default branch and gets the surf title, the
        // same as position 0.
        String title;
        switch (position) {
            default: {
                title = this.context.getString(R.string.surf);
                break;
            }
            case 5: {
                title = this.context.getString(R.string.locations);
                break;
            }
            case 4: {
                title = this.context.getString(R.string.hashtags);
                break;
            }
            case 3: {
                title = this.context.getString(R.string.extreme);
                break;
            }
            case 2: {
                title = this.context.getString(R.string.snow);
                break;
            }
            case 1: {
                title = this.context.getString(R.string.skate);
                break;
            }
            case 0: {
                title = this.context.getString(R.string.surf);
                break;
            }
        }
        return title;
    }

    @Override
	public Fragment getItem(final int position) {
        // Returns the cached fragment for the position, creating it with the shared arguments on
        // the first request. A position outside 0 to 5 returns whatever the surf field currently
        // holds.
        Fragment fragment = null;
        switch (position) {
            case 0: {
                if (this.surfFragment == null) {
                    this.surfFragment = SurfLeaderboardFragment.factory.newInstance(this.arguments);
                }
                fragment = this.surfFragment;
                break;
            }
            default: {
                fragment = this.surfFragment;
                break;
            }
            case 1: {
                if (this.skateFragment == null) {
                    this.skateFragment = SkateLeaderboardFragment.companion.newInstance(this.arguments);
                }
                fragment = this.skateFragment;
                break;
            }
            case 2: {
                if (this.snowFragment == null) {
                    this.snowFragment = SnowLeaderboardFragment.factory.newInstance(this.arguments);
                }
                fragment = this.snowFragment;
                break;
            }
            case 3: {
                if (this.extremeFragment == null) {
                    this.extremeFragment = ExtremeLeaderboardFragment.Companion.newInstance(this.arguments);
                }
                fragment = this.extremeFragment;
                break;
            }
            case 4: {
                if (this.hashtagsFragment == null) {
                    this.hashtagsFragment = HashtagsLeaderboardFragment.Companion.newInstance(this.arguments);
                }
                fragment = this.hashtagsFragment;
                break;
            }
            case 5: {
                if (this.locationsFragment == null) {
                    this.locationsFragment = LocationsLeaderboardFragment.Companion.newInstance(this.arguments);
                }
                fragment = this.locationsFragment;
                break;
            }
        }
        return fragment;
    }
}
