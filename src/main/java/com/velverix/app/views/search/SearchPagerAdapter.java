/*
 * Shows search results in five tabs (videos, tags, profiles, location, challenges) and passes each
 * tab's latest result to its fragment. Each set*Projection setter stores the result, the query and
 * the listener, and pushes them to the tab's fragment only when both the result and that fragment
 * exist. getItem creates the fragments and keeps a reference to each in a field, so a setter that
 * runs before its fragment exists only stores data. refreshTab later pushes the stored data to the
 * tab that was selected. The video tab can also show popular videos, and each path turns video
 * playback on or off.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velverix.app.R;

import app.search.model.challenge.SearchAllResponse;
import app.video.model3.TrendingVideo;

import java.util.ArrayList;

public final class SearchPagerAdapter extends FragmentPagerAdapter {
    private SearchVideoFragment videoFragment;
    private SearchTagFragment tagFragment;
    private SearchPeopleFragment peopleFragment;
    private SearchLocationsFragment locationFragment;
    private Context context;
    /**
     * One Bundle is created here, and the same instance is given to all five newInstance calls in
     * getItem. Nothing in this class adds entries to it.
     */
    private final Bundle fragmentArgs;
    private String videoQuery, tagQuery, peopleQuery, challengeQuery, locationQuery;

    private SearchViewModelListener searchListener;
    /**
     * The latest result for each tab. Null means there are no results yet, and both the setters
     * and the refresh methods then leave the fragment unchanged.
     */
    private SearchAllResponse videoProjection, peopleProjection, challengeProjection, locationProjection, tagProjection;
    private SearchChallengesFragment challengeFragment;

    public SearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentArgs = new Bundle();
    }

    /**
     * A null projection still overwrites the stored one, so a later refreshTab(0) shows popular
     * videos instead of old results. Playback is turned off while search results are shown, and
     * setPopularVideos turns it back on.
     */
    public final void setVideoProjection(SearchAllResponse projection, SearchViewModelListener searchViewModelListener, String query) {
        this.videoQuery = query;
        this.searchListener = searchViewModelListener;
        this.videoProjection = projection;
        if (this.videoProjection != null) {
            if (this.videoFragment != null) {
                this.videoFragment.showSearchResults(this.videoProjection, searchViewModelListener, this.videoQuery);
                this.videoFragment.setPlaybackEnabled(false);
            }
        }
    }

    /**
     * The tags tab works like the other tabs: it shows the stored result, then clears the
     * fragment's loading state with setLoading(false).
     */
    public final void setTagProjection(SearchAllResponse projection, SearchViewModelListener searchViewModelListener, String query) {
        this.tagQuery = query;
        this.searchListener = searchViewModelListener;
        this.tagProjection = projection;
        if (this.tagProjection != null) {
            if (this.tagFragment != null) {
                this.tagFragment.showTagVideos(this.tagProjection, searchViewModelListener, this.tagQuery);
                this.tagFragment.setLoading(false);
            }
        }
    }

    /**
     * The people fragment takes its results through search(...) rather than a show* method.
     * Otherwise this follows the same store-then-push steps.
     */
    public final void setPeopleProjection(SearchAllResponse projection, SearchViewModelListener searchViewModelListener, String query) {
        this.peopleQuery = query;
        this.searchListener = searchViewModelListener;
        this.peopleProjection = projection;
        if (this.peopleProjection != null) {
            if (this.peopleFragment != null) {
                this.peopleFragment.search(this.peopleProjection, searchViewModelListener, this.peopleQuery);
                this.peopleFragment.setLoading(false);
            }
        }
    }

    public final void setChallengeProjection(SearchAllResponse projection, SearchViewModelListener searchViewModelListener, String query) {
        this.challengeQuery = query;
        // Every projection setter stores the listener. Every refresh method below passes this
        // stored one, and it is null until a setter has run.
        this.searchListener = searchViewModelListener;
        this.challengeProjection = projection;
        if (this.challengeProjection != null) {
            if (this.challengeFragment != null) {
                this.challengeFragment.showChallenges(this.challengeProjection, searchListener, this.challengeQuery);
                this.challengeFragment.setLoading(false);
            }
        }
    }

    /**
     * The location result goes to tab position 3. getItem fills locationFragment at that position.
     */
    public final void setLocationProjection(SearchAllResponse projection, SearchViewModelListener searchViewModelListener, String query) {
        this.locationQuery = query;
        this.searchListener = searchViewModelListener;
        this.locationProjection = projection;
        if (this.locationProjection != null) {
            if (this.locationFragment != null) {
                this.locationFragment.showLocations(this.locationProjection, searchViewModelListener, this.locationQuery);
                this.locationFragment.setLoading(false);
            }
        }
    }

    /**
     * The popular list is not stored in this class. If the video fragment has not been created
     * yet, the list is dropped and only refreshVideoFragment's refreshPopularVideos call can load
     * it later.
     */
    public final void setPopularVideos(ArrayList<TrendingVideo> popularVideoItemsList, SearchViewModelListener searchViewModelListener) {
        if (this.videoFragment != null) {
            this.videoFragment.setPopularVideos(popularVideoItemsList, searchViewModelListener);
            this.videoFragment.setPlaybackEnabled(true);
        }
    }

    /**
     * This count must match the cases 0 to 4 in getPageTitle, getItem and refreshTab. A sixth page
     * would get the videos title and fragment from the defaults.
     */
    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 4 fall back to the videos title.
        String title;
        switch (position) {
            case 0:
                title = this.context.getString(R.string.tab_videos);
                break;
            case 1:
                title = this.context.getString(R.string.tab_tags);
                break;
            case 2:
                title = this.context.getString(R.string.tab_profiles);
                break;
            case 3:
                title = this.context.getString(R.string.tab_location);
                break;
            case 4:
                title = this.context.getString(R.string.tab_challenge);
                break;
            default:
                title = this.context.getString(R.string.tab_videos);
        }
        return title;
    }

    /**
     * The pager calls this when it needs a fragment for a position. Each call replaces the stored
     * field, so the setters and refresh methods always target the most recently created instance.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Positions: 0 videos, 1 tags, 2 people, 3 location, 4 challenges. This order must
                // match getPageTitle and refreshTab.
                this.videoFragment = SearchVideoFragment.Companion.newInstance(this.fragmentArgs);
                fragment = this.videoFragment;
                break;
            case 1:
                this.tagFragment = SearchTagFragment.Companion.newInstance(this.fragmentArgs);
                fragment = this.tagFragment;
                break;
            case 2:
                this.peopleFragment = SearchPeopleFragment.Factory.newInstance(this.fragmentArgs);
                fragment = this.peopleFragment;
                break;
            case 3:
                this.locationFragment = SearchLocationsFragment.Companion.newInstance(this.fragmentArgs);
                fragment = this.locationFragment;
                break;
            case 4:
                this.challengeFragment = SearchChallengesFragment.Companion.newInstance(this.fragmentArgs);
                fragment = this.challengeFragment;
                break;
            default:
                fragment = this.videoFragment;
        }

        return fragment;
    }

    /**
     * Called with the selected tab's position to push the stored state to that tab again. Any
     * position other than 0 to 4 does nothing.
     */
    public final void refreshTab(int pos) {
        switch (pos) {
            case 0:
                refreshVideoFragment();
                break;
            case 1:
                refreshTagFragment();
                break;
            case 2:
                refreshPeopleFragment();
                break;
            case 3:
                refreshLocationFragment();
                break;
            case 4:
                refreshChallengeFragment();
                break;
        }
    }

    /**
     * This uses the listener from the most recent projection setter, whichever tab that setter
     * served.
     */
    private void refreshChallengeFragment() {
        if (this.challengeProjection != null) {
            if (this.challengeFragment != null) {
                this.challengeFragment.showChallenges(this.challengeProjection, searchListener, this.challengeQuery);
                this.challengeFragment.setLoading(false);
            }
        }
    }

    /**
     * Example: before any search videoProjection is null, so refreshTab(0) asks the fragment to
     * reload popular videos. After setVideoProjection stores a result, the same call shows that
     * result and turns playback off.
     */
    private void refreshVideoFragment() {
        if (this.videoProjection != null) {
            if (this.videoFragment != null) {
                this.videoFragment.showSearchResults(this.videoProjection, searchListener, this.videoQuery);
                this.videoFragment.setPlaybackEnabled(false);
            }
        } else if (this.videoFragment != null) {
            this.videoFragment.refreshPopularVideos();
        }
    }

    /**
     * Skips silently when either the result or the fragment is missing. The data stays stored for
     * the next refresh.
     */
    private void refreshLocationFragment() {
        if (this.locationProjection != null) {
            if (this.locationFragment != null) {
                this.locationFragment.showLocations(this.locationProjection, searchListener, this.locationQuery);
                this.locationFragment.setLoading(false);
            }
        }
    }

    private void refreshTagFragment() {
        if (this.tagProjection != null) {
            if (this.tagFragment != null) {
                this.tagFragment.showTagVideos(this.tagProjection, searchListener, this.tagQuery);
                this.tagFragment.setLoading(false);
            }
        }
    }

    /**
     * The result, listener and query are sent again as stored, and setLoading(false) is applied
     * each time.
     */
    private void refreshPeopleFragment() {
        if (this.peopleProjection != null) {
            if (this.peopleFragment != null) {
                this.peopleFragment.search(this.peopleProjection, searchListener, this.peopleQuery);
                this.peopleFragment.setLoading(false);
            }
        }
    }
}
