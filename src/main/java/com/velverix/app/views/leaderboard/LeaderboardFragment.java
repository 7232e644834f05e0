/*
 * Hosts the leaderboard screen. It inflates fragment_leaderboard, builds a SportsTabPresenter over
 * the sports RecyclerView, and lets the presenter drive the tab layout and view pager through the
 * child fragment manager. The fragment listens to both the leaderboard rows and the toolbar. Most
 * of those callbacks only log, while the entry, location, search, close and notification callbacks
 * navigate or finish the activity. onCreateView must run first, because it assigns the binding and
 * the presenter that onResume, onViewCreated and onSportSelected read; an argument flag decides
 * whether the toolbar is shown.
 */
package com.velverix.app.views.leaderboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.SessionGuard;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.ViewPagerTabsBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.leaderboard.SportsTabPresenter;
import com.velverix.app.views.customviews.viewpager.CustomViewPager;
import com.velverix.app.views.notification.InAppNotificationListActivity;
import com.velverix.app.views.search.SearchActivity;
import app.athletes.response.TopAthlete;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.FacebookSdk;

public final class LeaderboardFragment extends VideoUploadFragment implements LeaderBoardListener, ToolbarEventListener {
    /**
     * Built through the public constructor with a null marker, which only calls the private one;
     * fragments are then created with newInstance.
     */
    public static final LeaderboardFragmentFactory FACTORY = new LeaderboardFragmentFactory(null);
    /**
     * Assigned in onCreateView. Every later access throws UninitializedPropertyAccessException if
     * it is still null.
     */
    private ViewPagerTabsBinding binding;
    /**
     * Stays 0 unless the arguments carry CHANNEL_LEADER_FLOW, and only the value 1 hides the
     * toolbar.
     */
    private Integer channelLeaderFlow = 0;
    /**
     * Null until onCreateView, so sport clicks that arrive earlier are ignored.
     */
    private SportsTabPresenter presenter;

    public static final class LeaderboardFragmentFactory {
        private LeaderboardFragmentFactory() {
        }

        public LeaderboardFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The extras become the fragment's arguments and are read in onCreateView. For example, a
         * Bundle with CHANNEL_LEADER_FLOW set to 1 opens the screen without a toolbar, while null
         * or an empty Bundle leaves it visible.
         */
        public final LeaderboardFragment newInstance(Bundle extras) {
            LeaderboardFragment fragment = new LeaderboardFragment();
            fragment.setArguments(extras);
            return fragment;
        }
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Shown as a short toast on the hosting activity; message must not be null.
        ToastUtils.Companion.showShortToast(getActivity(), message);
    }

    @Override
    public void onToolbarTextChanged(Editable text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Text changes are only logged; nothing here filters or reloads the leaderboard.
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void openVideo(String videoId, String sortingType, String userId) {
        // Only videoId and sortingType are checked before an empty log entry; userId may be null
        // and is not used.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(sortingType, "sortingType");
        AppLogger.Companion.log("");
    }

    @Override
    public void openHashtagChannel(String hashTagName, String hashTagId) {
        Intrinsics.checkNotNullParameter(hashTagName, "hashTagName");
        Intrinsics.checkNotNullParameter(hashTagId, "hashTagId");
        AppLogger.Companion.log("");
    }

    @Override
    public void openLocation(String locationId, String locationName, String flagName) {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        Intrinsics.checkNotNullParameter(flagName, "flagName");
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // callback must arrive while it is attached.
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity, locationId, locationName, flagName);
    }

    @Override
    public void openChannelVideo(
            String videoId,
            String channelType,
            String channelId,
            String channelName,
            String sortingType,
            int position
    ) {
        // All five string arguments must be non-null; the call then only logs, and position is
        // unused.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(sortingType, "sortingType");
        AppLogger.Companion.log("");
    }

    @Override
    public void onLoadingFinished() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onViewAllClick() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onEntryClick(TopAthlete topAthletesResponseModel) {
        Intrinsics.checkNotNullParameter(topAthletesResponseModel, "topAthletesResponseModel");
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // userId and name must be present, or checkNotNull throws NullPointerException. A missing
        // profile image id is sent as an empty string instead, so an athlete with an id and a name
        // but no image still opens the profile, with "" as the image.
        String playerId = topAthletesResponseModel.getUserId();
        Intrinsics.checkNotNull(playerId);
        String name = topAthletesResponseModel.getName();
        Intrinsics.checkNotNull(name);
        String profileImage = topAthletesResponseModel.getProfileImageId();
        if (profileImage == null) {
            profileImage = "";
        }
        UserProfileLauncher.Companion.openProfile(requireContext, playerId, name, profileImage);
    }

    @Override
    public void onLoadingStarted() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onSportSelected(SelectableItem sportsItem) {
        Intrinsics.checkNotNullParameter(sportsItem, "sportsItem");
        // The presenter is null until onCreateView has run, and until then the selection is
        // dropped.
        SportsTabPresenter sportsTabPresenter = this.presenter;
        if (sportsTabPresenter != null) {
            sportsTabPresenter.onSportsItemClick(sportsItem);
        }
    }

    @Override
    public void openSportChannel(Integer newCount) {
        AppLogger.Companion.log("Empty impl");
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void onToolbarBackClicked() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void onSearchClicked() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // No extras are passed to SearchActivity.
        navigateReplacing(requireActivity, SearchActivity.class, (Bundle) null);
    }

    @Override
    public void onCloseClicked() {
        // Closes the whole hosting activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The notification list opens only when the session check returns true; otherwise nothing
        // happens here.
        if (SessionGuard.Companion.checkLoginOrSignUp(requireActivity)) {
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            navigateReplacing(requireActivity2, InAppNotificationListActivity.class, (Bundle) null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The parent runs first, but the view it returns is ignored in favor of the data-bound
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.fragment_leaderboard, container, false)");
        this.binding = (ViewPagerTabsBinding) inflated;
        getActivity();
        // getArguments is checked first because requireArguments throws when no arguments were
        // set. The key check leaves the field at its starting 0 when the flag is absent.
        if (getArguments() != null && requireArguments().containsKey("CHANNEL_LEADER_FLOW")) {
            this.channelLeaderFlow = requireArguments().getInt("CHANNEL_LEADER_FLOW");
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewPagerTabsBinding widthBinding = this.binding;
        if (widthBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        // Read right after inflation, before any layout pass, so the view has not been given a
        // measured width yet; the presenter receives this value as is.
        int parentWidth = widthBinding.recyclerView.getWidth();
        ViewPagerTabsBinding viewPagerTabsBinding = this.binding;
        if (viewPagerTabsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        RecyclerView recyclerView = viewPagerTabsBinding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "fragmentLeaderBoardBinding.rvSports");
        // The presenter gets the activity, this fragment as its listener, the width and the sports
        // RecyclerView. It is also set below as the binding's view model.
        SportsTabPresenter presenter2 = new SportsTabPresenter(requireActivity, this, parentWidth, recyclerView);
        this.presenter = presenter2;
        ViewPagerTabsBinding viewPagerTabsBinding2 = this.binding;
        if (viewPagerTabsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        viewPagerTabsBinding2.setViewModel(presenter2);
        // The toolbar is hidden when the screen is opened from the channel leaderboard flow
        Integer flow = this.channelLeaderFlow;
        // This is a null-safe check on the boxed Integer. A flow of 0 or 2, for example, takes the
        // else branch and forces the toolbar visible.
        if (flow != null && flow == 1) {
            ViewPagerTabsBinding viewPagerTabsBinding3 = this.binding;
            if (viewPagerTabsBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
                throw null;
            }
            // GONE rather than INVISIBLE, so the toolbar takes no space in the layout.
            viewPagerTabsBinding3.toolbar.setVisibility(View.GONE);
        } else {
            ViewPagerTabsBinding viewPagerTabsBinding4 = this.binding;
            if (viewPagerTabsBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
                throw null;
            }
            viewPagerTabsBinding4.toolbar.setVisibility(View.VISIBLE);
        }
        ViewPagerTabsBinding viewPagerTabsBinding5 = this.binding;
        if (viewPagerTabsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        // Registers this fragment as the toolbar's listener; refresh is called again on every
        // onResume.
        viewPagerTabsBinding5.toolbar.setToolbarListener(this);
        ViewPagerTabsBinding viewPagerTabsBinding6 = this.binding;
        if (viewPagerTabsBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        viewPagerTabsBinding6.toolbar.refresh();
        ViewPagerTabsBinding viewPagerTabsBinding7 = this.binding;
        if (viewPagerTabsBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        // Applies the newly set view model to the views immediately, before the presenter wires
        // the tabs and pager.
        viewPagerTabsBinding7.executePendingBindings();
        SportsTabPresenter sportsTabPresenter = this.presenter;
        Intrinsics.checkNotNull(sportsTabPresenter);
        ViewPagerTabsBinding viewPagerTabsBinding8 = this.binding;
        if (viewPagerTabsBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        TabLayout tabLayout = viewPagerTabsBinding8.tabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "fragmentLeaderBoardBinding.tabLayout");
        ViewPagerTabsBinding viewPagerTabsBinding9 = this.binding;
        if (viewPagerTabsBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        CustomViewPager customViewPager = viewPagerTabsBinding9.viewPager;
        Intrinsics.checkNotNullExpressionValue(customViewPager, "fragmentLeaderBoardBinding.viewpagerLeaderboard");
        // The child fragment manager keeps the pager's pages inside this fragment's lifecycle
        // rather than the activity's.
        sportsTabPresenter.bindViewPager(tabLayout, customViewPager, getChildFragmentManager());
        ViewPagerTabsBinding viewPagerTabsBinding10 = this.binding;
        if (viewPagerTabsBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
        View view = viewPagerTabsBinding10.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "fragmentLeaderBoardBinding.root");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPagerTabsBinding viewPagerTabsBinding = this.binding;
        if (viewPagerTabsBinding != null) {
            // Refreshes the toolbar each time the fragment resumes; the else branch throws if
            // onCreateView never assigned the binding.
            viewPagerTabsBinding.toolbar.refresh();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        new LinearLayoutManager(getActivity());
        ViewPagerTabsBinding viewPagerTabsBinding = this.binding;
        if (viewPagerTabsBinding != null) {
            // Horizontal and not reversed, so the sports selector scrolls sideways. This runs
            // after onCreateView has already handed this RecyclerView to the presenter.
            viewPagerTabsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentLeaderBoardBinding");
            throw null;
        }
    }
}
