/*
 * Shows a snow-sport leaderboard screen. onCreateView inflates the data-bound layout, builds a
 * LeaderboardViewModel from the activity and this fragment, binds it, and registers the fragment
 * as the tab listener. onViewCreated then gives both lists vertical layout managers and asks the
 * view model to refresh. Tab taps switch the view model between an all-time query and a 30-day
 * period. Taps on athletes, videos, locations, the sport, search and notifications open other
 * screens through launcher helpers or navigateReplacing, and most remaining callbacks only write a
 * log line.
 */
package com.velverix.app.views.snow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.SessionGuard;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.LeaderBoardBinding4;
import com.velverix.app.constants.Constants;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.viewmodel.leaderboard.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.LeaderBoardListener;
import com.velverix.app.views.leaderboard.TabStyler;
import com.velverix.app.views.notification.InAppNotificationListActivity;
import com.velverix.app.views.search.SearchActivity;

import app.database.DbPreferences;
import app.logging.AppLogger;
import app.athletes.response.TopAthlete;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SnowLeaderboardFragment extends VideoUploadFragment implements LeaderBoardListener, ToolbarEventListener, TabStyler {

    /**
     * Shared creator for this fragment; callers use factory.newInstance(bundle) so the argument
     * bundle is attached before the fragment is added.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view has been
     * inflated.
     */
    private LeaderBoardBinding4 leaderBoardBinding;
    /**
     * Replaced with a fresh view model each time the view is created; selectTab and onViewCreated
     * fail with a NullPointerException if it has not been set yet.
     */
    private LeaderboardViewModel presenter;

    @Override
    public void onToolbarTextChanged(Editable editable) {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void openChannelVideo(String videoId, String channelType, String channelId, String channelName, String sortingType, int position) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onViewAllClick() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onSportSelected(SelectableItem selectableItem) {
        AppLogger.Companion.log(String.valueOf(selectableItem));
    }

    @Override
    public void onSearchClicked() {
        FragmentActivity requireActivity = requireActivity();
        // Opens search with no extra data, passing null as the third argument.
        navigateReplacing(requireActivity, SearchActivity.class, null);
    }

    @Override
    public void openSportChannel(Integer num) {
        FragmentActivity requireActivity = requireActivity();
        String string = requireActivity().getString(R.string.snow_label);
        // The sports channel is opened with the fixed id "3" and the localized snow label as its
        // title.
        ChannelDetailsLauncher.Companion.navigateToSportsChannel(requireActivity, "3", string);
    }

    @Override
    public void selectTab(TabLayout.Tab tab) {
        // Tabs are matched on their exact displayed text, so any other label leaves the view model
        // untouched. For example, "All-Time" selects the "all-time" athletes and turns top-athlete
        // mode on, while "This Month" selects the "last-30days" period and turns it off.
        Objects.requireNonNull(tab);
        String valueOf = String.valueOf(tab.getText());
        if (Objects.equals(valueOf, "All-Time")) {
            // The query is chosen first and the mode flag is set after it, in both branches.
            LeaderboardViewModel leaderboardViewModel = this.presenter;
            Objects.requireNonNull(leaderboardViewModel);
            leaderboardViewModel.selectTopAthletes("all-time");
            Objects.requireNonNull(this.presenter);
            this.presenter.setTopAthleteMode(true);
        } else if (Objects.equals(valueOf, "This Month")) {
            Objects.requireNonNull(this.presenter);
            this.presenter.selectPeriod("last-30days", true);
            Objects.requireNonNull(this.presenter);
            this.presenter.setTopAthleteMode(false);
        }
    }

    @Override
    public void onCloseClicked() {
        // Finishing the activity closes the whole host screen, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked() {
        FragmentActivity requireActivity = requireActivity();
        // Navigation happens only when the session check returns true; otherwise this method does
        // nothing further.
        if (SessionGuard.Companion.checkLoginOrSignUp(requireActivity)) {
            FragmentActivity requireActivity2 = requireActivity();
            navigateReplacing(requireActivity2, InAppNotificationListActivity.class, null);
        }
    }

    @Override
    public void showError(String message) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onLoadingFinished() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onLoadingStarted() {
        AppLogger.Companion.log("");
    }

    @Override
    public void openLocation(String locationId, String locationName, String flagName) {
        FragmentActivity requireActivity = requireActivity();
        // The location id, name and flag name are passed to the country channel launcher
        // unchanged.
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity, locationId, locationName, flagName);
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void openHashtagChannel(String hashTagName, String hashTagId) {
        AppLogger.Companion.log("");
    }

    @Override
    public void styleTab(TabLayout.Tab tab, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        // No styling is applied here, so tabs keep the look set elsewhere; only the shared
        // empty-implementation text is logged.
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onEntryClick(TopAthlete topAthlete) {
        String profileImageId;
        // A missing profile image becomes an empty string, so openProfile always receives a
        // non-null value. By contrast, a null user id or name throws before any navigation.
        if (topAthlete.getProfileImageId() != null) {
            profileImageId = topAthlete.getProfileImageId();
            Objects.requireNonNull(profileImageId);
        } else {
            profileImageId = "";
        }
        Context requireContext = requireContext();
        String userId = topAthlete.getUserId();
        Objects.requireNonNull(userId);
        String name = topAthlete.getName();
        Objects.requireNonNull(name);
        UserProfileLauncher.Companion.openProfile(requireContext, userId, name, profileImageId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned root itself. The cast relies on this layout generating LeaderBoardBinding4.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_snow_leaderboard, viewGroup, false);
        this.leaderBoardBinding = (LeaderBoardBinding4) binding;
        getActivity();
        if (getArguments() != null && requireArguments().containsKey("CHANNEL_LEADER_FLOW")) {
            requireArguments().getInt("CHANNEL_LEADER_FLOW");
        }
        FragmentActivity requireActivity = requireActivity();
        // The view model receives the activity as well as this fragment, which implements the
        // listener interfaces.
        LeaderboardViewModel leaderboardViewModel = new LeaderboardViewModel(requireActivity, this);
        this.presenter = leaderboardViewModel;
        this.leaderBoardBinding.setLeaderBoard(leaderboardViewModel);
        // Tab selections in the all-time container are routed to selectTab on this fragment.
        this.leaderBoardBinding.allTimeContainer.setTabListener(this);
        // Pending bindings are applied immediately, so the returned view already shows the bound
        // view model.
        this.leaderBoardBinding.executePendingBindings();
        return this.leaderBoardBinding.getRoot();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new LinearLayoutManager(getActivity());
        // Orientation 1 is LinearLayoutManager.VERTICAL and reverseLayout is false, so entries run
        // top to bottom.
        this.leaderBoardBinding.globalList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        new LinearLayoutManager(getActivity());
        this.leaderBoardBinding.friendsList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        LeaderboardViewModel leaderboardViewModel = this.presenter;
        Objects.requireNonNull(leaderboardViewModel);
        // The refresh is requested only after both lists have layout managers, because a
        // RecyclerView without one lays out no items.
        leaderboardViewModel.refresh();
    }

    @Override
    public void onToolbarBackClicked() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void openVideo(String videoId, String sortingType, String channelId) {
        FragmentActivity requireActivity = requireActivity();
        // A null channel id throws here, before any preference lookup or navigation.
        Objects.requireNonNull(channelId);
        DbPreferences preferences = DbPreferences.Companion.getInstance();
        FragmentActivity requireActivity2 = requireActivity();
        // The video model uses the type "athlete" and the stored USER_NAME preference, which falls
        // back to an empty string when no name has been saved.
        RatingCommentLauncher.Companion.openRatingCommentVideo(requireActivity, new ShowChannelVideoModel(videoId, "athlete", channelId, preferences.getString(requireActivity2, "USER_NAME", ""), sortingType, 1, ""));
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    /**
     * Holds no state. The public constructor only delegates to the private one and is used for the
     * static factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        // Creates the fragment with the given arguments.
        public final SnowLeaderboardFragment newInstance(Bundle bundle) {
            SnowLeaderboardFragment snowLeaderboardFragment = new SnowLeaderboardFragment();
            // A null bundle is allowed, because onCreateView checks getArguments() before reading
            // from it.
            snowLeaderboardFragment.setArguments(bundle);
            return snowLeaderboardFragment;
        }
    }
}
