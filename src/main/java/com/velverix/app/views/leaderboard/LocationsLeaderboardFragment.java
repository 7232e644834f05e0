/*
 * Hosts a leaderboard screen. onCreateView inflates the data-bound layout and creates a
 * LeaderboardViewModel with this fragment as its listener; onViewCreated then gives both lists
 * vertical layout managers and asks the view model to refresh. As the leaderboard listener, it
 * turns entry, video, channel and location callbacks into launches of the profile, rating/comment
 * and channel screens, while several other callbacks only log. Tab selections switch the view
 * model between its all-time and last-30-days views, and toolbar callbacks open search or
 * notifications or finish the activity.
 */
package com.velverix.app.views.leaderboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.SessionGuard;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.binding.LeaderBoardFragmentBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.leaderboard2.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.LeaderBoardListener;
import com.velverix.app.views.leaderboard.TabStyler;
import com.velverix.app.views.notification.InAppNotificationListActivity;
import com.velverix.app.views.search.SearchActivity;

import app.athletes.response.TopAthlete;
import app.database.DbPreferences;
import app.logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationsLeaderboardFragment extends VideoUploadFragment implements LeaderBoardListener, ToolbarEventListener, TabStyler
{
    /**
     * Factory holder; Companion.newInstance sets the bundle as the fragment's arguments before the
     * fragment is returned.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory
    {
        private Factory()
        {
        }

        public Factory(DefaultConstructorMarker marker)
        {
            this();
        }

        public final LocationsLeaderboardFragment newInstance(final Bundle bundle)
        {
            final LocationsLeaderboardFragment fragment = new LocationsLeaderboardFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private LeaderBoardFragmentBinding2 fragmentLocationsLeaderBoardBinding;
    private LeaderboardViewModel leaderboardViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView( inflater, container, savedInstanceState);

        getActivity();
        if(getArguments()!=null && requireArguments().containsKey("CHANNEL_LEADER_FLOW"))
        {
            requireArguments().getInt("CHANNEL_LEADER_FLOW");
        }

        fragmentLocationsLeaderBoardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_locations_leaderboard,container, false);

        // The view model gets the host activity, this fragment as its LeaderBoardListener, and the
        // top list's current width.
        leaderboardViewModel = new LeaderboardViewModel(requireActivity(),LocationsLeaderboardFragment.this,fragmentLocationsLeaderBoardBinding.topList.getWidth());

        fragmentLocationsLeaderBoardBinding.setViewModel(leaderboardViewModel);

        // The fragment itself receives the tab events, which arrive in selectTab.
        fragmentLocationsLeaderBoardBinding.leaderboardView.setTabListener(this);

        fragmentLocationsLeaderBoardBinding.executePendingBindings();

        return fragmentLocationsLeaderBoardBinding.getRoot();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated( view, savedInstanceState);

        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getActivity());
        fragmentLocationsLeaderBoardBinding.topList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        LinearLayoutManager rankingLayoutManager = new LinearLayoutManager(getActivity());
        fragmentLocationsLeaderBoardBinding.rankingList.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // Must follow the layout manager setup, and it relies on leaderboardViewModel having been
        // created in onCreateView.
        leaderboardViewModel.refresh();
    }

    @Override
    public void onEntryClick( @NonNull TopAthlete topAthletesResponseModel)
    {
        // Falls back to an empty string when the entry has no profile image id, so the profile
        // launcher is not given null for it.
        String profileUrl = "";
        if(topAthletesResponseModel.getProfileImageId() != null)
        {
            profileUrl = topAthletesResponseModel.getProfileImageId();
        }
        UserProfileLauncher.Companion.openProfile(requireContext(), topAthletesResponseModel.getUserId(), topAthletesResponseModel.getName(), profileUrl);
    }

    @Override
    public void styleTab(TabLayout.Tab tab, ConstraintLayout tabLayout, AppCompatImageView imageIcon, AppCompatTextView textTitle)
    {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void openSportChannel( Integer response)
    {
        // Every call opens the same sports channel; the value passed in is not read.
        ChannelDetailsLauncher.Companion.navigateToSportsChannel(requireActivity(), "4", requireActivity().getString(R.string.extreme_label));

    }

    @Override
    public void onViewAllClick()
    {
        // This callback, like the loading, error and hashtag callbacks below, only writes a log
        // line and changes nothing on screen.
        AppLogger.Companion.log("");
    }

    @Override
    public void onSportSelected(@NonNull SelectableItem response)
    {
        AppLogger.Companion.log(String.valueOf(response));
    }

    @Override
    public void onLoadingStarted()
    {
        AppLogger.Companion.log("");
    }

    @Override
    public void onLoadingFinished()
    {
        AppLogger.Companion.log("");
    }

    @Override
    public void openVideo(@NonNull String videoId, @NonNull String sportId, String athleteId)
    {
        // Fills the same model slots that openChannelVideo fills: the column is "athlete", the
        // athlete id is the channel id, the stored USER_NAME (empty if unset) is the channel name,
        // and the sport id takes the extremeSports slot.
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(), new ShowChannelVideoModel(videoId, "athlete", athleteId, DbPreferences.Companion.getInstance().getString(requireActivity(),"USER_NAME", ""),sportId, 1,"")
        );
    }

    @Override
    public void showError(@NonNull String response)
    {
        AppLogger.Companion.log("");
    }

    @Override
    public void openHashtagChannel( @NonNull String hashTagName, @NonNull String hashTagId)
    {
        AppLogger.Companion.log("");
    }

    @Override
    public void openLocation( @NonNull String countryCode, @NonNull String countryName, @NonNull String flagUrl)
    {
        // Passes the country code, name and flag URL through unchanged to the country channel
        // screen.
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity(), countryCode,countryName, flagUrl);
    }

    @Override
    public void selectTab(TabLayout.Tab tab)
    {
        assert tab != null;
        // Tab text is matched exactly; a null text becomes "null", and that or any other label
        // matches neither branch, leaving the view model unchanged.
        String tabName = String.valueOf(tab.getText());
        if(tabName.equals("All-Time"))
        {
            assert leaderboardViewModel != null;
            // "All-Time" selects the all-time top athletes and shows them; "This Month" selects
            // the last-30-days period and hides them.
            leaderboardViewModel.selectTopAthlete("all-time");
            leaderboardViewModel.setShowTopAthletes(true);
        }else if(tabName.equals("This Month"))
        {
            assert leaderboardViewModel != null;
            leaderboardViewModel.selectPeriod("last-30days",true);
            leaderboardViewModel.setShowTopAthletes(false);
        }
    }

    @Override
    public void onToolbarBackClicked()
    {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void onSearchClicked()
    {
        // Uses the inherited navigateReplacing with no extras.
        navigateReplacing(requireActivity(), SearchActivity.class, null);
    }

    @Override
    public void onCloseClicked()
    {
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked()
    {
        // Opens notifications only when the session check returns true.
        if (SessionGuard.Companion.checkLoginOrSignUp(requireActivity()))
        {
            navigateReplacing(requireActivity(), InAppNotificationListActivity.class, null);
        }
    }

    @Override
    public void onRefreshClicked()
    {
        AppLogger.Companion.log("");
    }

    @Override
    public void onHelpClicked2()
    {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void onToolbarTextChanged(@NonNull Editable editable)
    {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void openChannelVideo( @NonNull String videoId, @NonNull String channelColumn, @NonNull String channelId, @NonNull String channelName, @NonNull String extremeSports, int i)
    {
        // Forwards every argument unchanged, adding an empty string as the last value.
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity(), new ShowChannelVideoModel(videoId, channelColumn, channelId, channelName, extremeSports, i,""));
    }
}
