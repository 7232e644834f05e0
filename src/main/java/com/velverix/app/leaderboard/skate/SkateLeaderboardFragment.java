/*
 * Hosts the skate leaderboard screen: it inflates fragment_skate_leaderboard, creates a
 * LeaderboardViewModel with itself as listener, and wires that model and the tab listener into
 * LeaderBoardBinding2. onCreateView must run before onViewCreated, which gives the two lists
 * vertical layout managers and then calls refresh on the model. The fragment then answers
 * callbacks from the model, the toolbar and the leaderboard view. Tab changes switch the model
 * between the all-time and last-30-days rankings. Entry, video, location, sport, search and
 * notification callbacks open other screens through launcher companions or navigateReplacing, and
 * several of the remaining callbacks only write a log line.
 */
package com.velverix.app.leaderboard.skate;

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
import com.velverix.app.binding.LeaderBoardBinding2;
import com.velverix.app.constants.Constants;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.viewmodel.leaderboard2.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.LeaderBoardListener;
import com.velverix.app.views.leaderboard.TabStyler;
import com.velverix.app.views.notification.InAppNotificationListActivity;
import com.velverix.app.views.search.SearchActivity;

import app.database.DbPreferences;
import app.athletes.response.TopAthlete;
import app.logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Skate leader board fragment
 */

public final class SkateLeaderboardFragment extends VideoUploadFragment implements LeaderBoardListener, ToolbarEventListener, TabStyler {

    /**
     * Static holder for the factory, so callers write
     * SkateLeaderboardFragment.companion.newInstance(bundle).
     */
    public static final Companion companion = new Companion(null);
    /**
     * Created in onCreateView; selectTab and onViewCreated check it for null, so calling them
     * before the view exists throws.
     */
    private LeaderboardViewModel presenter;
    /**
     * Set in onCreateView and read in onViewCreated; each read is null-checked and throws
     * UninitializedPropertyAccessException when the field is unset.
     */
    private LeaderBoardBinding2 binding;

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a fragment that carries the given bundle as its arguments, which onCreateView
         * checks for the CHANNEL_LEADER_FLOW key.
         */
        public final SkateLeaderboardFragment newInstance(Bundle bundle) {
            SkateLeaderboardFragment skateInLeaderboardFragment = new SkateLeaderboardFragment();
            skateInLeaderboardFragment.setArguments(bundle);
            return skateInLeaderboardFragment;
        }
    }

    @Override
    public void onToolbarBackClicked() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void onToolbarTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "text");
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void openChannelVideo(String videoId, String channelType, String channelId, String channelName, String sortingType, int position) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(channelType, "channelType");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(sortingType, "sortingType");
        AppLogger.Companion.log("");
    }

    @Override
    public void onViewAllClick() {
        AppLogger.Companion.log("");
    }

    @Override
    public void onSportSelected(SelectableItem selectableItem) {
        Intrinsics.checkNotNullParameter(selectableItem, "sportsItem");
        AppLogger.Companion.log(String.valueOf(selectableItem));
    }

    @Override
    public void onSearchClicked() {
        // requireActivity throws if the fragment is not attached to an activity; navigation passes
        // no extras.
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        navigateReplacing(requireActivity, SearchActivity.class, null);
    }

    @Override
    public void openSportChannel(Integer num) {
        // Opens the sports channel with a fixed string and the localized skate label.
        ChannelDetailsLauncher.Companion companion2 = ChannelDetailsLauncher.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String str = "2";
        String string = requireActivity().getString(R.string.skate_label);
        Intrinsics.checkNotNullExpressionValue(string, "requireActivity().getString(R.string.skate_label)");
        companion2.navigateToSportsChannel(requireActivity, str, string);
    }

    @Override
    public void selectTab(TabLayout.Tab tab) {
        // A null tab throws here instead of being ignored.
        Intrinsics.checkNotNull(tab);
        // Tabs are matched by their displayed text, so only tabs titled exactly "All-Time" or
        // "This Month" change anything. Example: a tab whose text is "All time" does nothing.
        String tag=String.valueOf(tab.getText());
        if (Intrinsics.areEqual(tag, "All-Time")) {
            LeaderboardViewModel leaderboardPresenter = this.presenter;
            Intrinsics.checkNotNull(leaderboardPresenter);
            // The ranking request is sent first and the all-time flag is set after it; the month
            // branch follows the same order with setAllTime(false).
            leaderboardPresenter.selectTopAthlete("all-time");
            LeaderboardViewModel leaderboardPresenter2 = this.presenter;
            Intrinsics.checkNotNull(leaderboardPresenter2);
            leaderboardPresenter2.setAllTime(true);
        } else if (Intrinsics.areEqual(tag, "This Month")) {
            LeaderboardViewModel leaderboardPresenter3 = this.presenter;
            Intrinsics.checkNotNull(leaderboardPresenter3);
            leaderboardPresenter3.selectPeriod("last-30days", true);
            LeaderboardViewModel leaderboardPresenter4 = this.presenter;
            Intrinsics.checkNotNull(leaderboardPresenter4);
            leaderboardPresenter4.setAllTime(false);
        }
    }

    @Override
    public void onCloseClicked() {
        // Ends the whole host activity, not only this fragment.
        requireActivity().finish();
    }

    @Override
    public void onNotificationsClicked() {
        SessionGuard.Companion companion2 = SessionGuard.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Notifications open only when the login check returns true; otherwise nothing more
        // happens here.
        if (companion2.checkLoginOrSignUp(requireActivity)) {
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            navigateReplacing(requireActivity2, InAppNotificationListActivity.class, null);
        }
    }

    @Override
    public void onHelpClicked2() {
        AppLogger.Companion.log("onToolbarBackClick");
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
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
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        Intrinsics.checkNotNullParameter(flagName, "flagName");
        ChannelDetailsLauncher.Companion companion2 = ChannelDetailsLauncher.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Forwards the location id, name and flag name unchanged to the country channel screen.
        companion2.navigateToChannelWithCountry(requireActivity, locationId, locationName, flagName);
    }

    @Override
    public void onRefreshClicked() {
        AppLogger.Companion.log("");
    }

    @Override
    public void openHashtagChannel(String hashTagName, String hashTagId) {
        Intrinsics.checkNotNullParameter(hashTagName, "hashTagName");
        Intrinsics.checkNotNullParameter(hashTagId, "hashTagId");
        AppLogger.Companion.log("");
    }

    @Override
    public void styleTab(TabLayout.Tab tab, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        Intrinsics.checkNotNullParameter(constraintLayout, "constarintBanner");
        Intrinsics.checkNotNullParameter(appCompatImageView, "ivSport");
        Intrinsics.checkNotNullParameter(appCompatTextView, "tvSportName");
        // The three tab views are checked for null but left unchanged; only the shared
        // empty-implementation text is logged.
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
    }

    @Override
    public void onEntryClick(TopAthlete topAthlete) {
        Intrinsics.checkNotNullParameter(topAthlete, "topAthletesResponseModel");
        // A missing profile image id becomes an empty string, while a missing user id or name
        // throws before the profile opens.
        String imageId = topAthlete.getProfileImageId() != null ? topAthlete.getProfileImageId() : "";
        UserProfileLauncher.Companion companion2 = UserProfileLauncher.Companion;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String userId = topAthlete.getUserId();
        Intrinsics.checkNotNull(userId);
        String userName = topAthlete.getName();
        Intrinsics.checkNotNull(userName);
        companion2.openProfile(requireContext, userId, userName, imageId);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view returned by super is not used; this method returns the binding's root instead.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_skate_leaderboard, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, R.layout.fragment_skate_leaderboard, container, false)");
        this.binding = (LeaderBoardBinding2) inflatedBinding;
        getActivity();
        if (getArguments() != null && requireArguments().containsKey("CHANNEL_LEADER_FLOW")) {
            requireArguments().getInt("CHANNEL_LEADER_FLOW");
        }
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // The model is created before it is handed to the binding, and the fragment passes itself
        // as the model's listener.
        LeaderboardViewModel leaderboardPresenter = new LeaderboardViewModel(requireActivity, this);
        this.presenter = leaderboardPresenter;
        LeaderBoardBinding2 fragmentSkateLeaderboardBinding = this.binding;
        // Each else path throws UninitializedPropertyAccessException; because binding was just
        // assigned from a value already checked for non-null, the nested checks pass and the
        // method returns the root.
        if (fragmentSkateLeaderboardBinding != null) {
            fragmentSkateLeaderboardBinding.setViewModel(leaderboardPresenter);
            LeaderBoardBinding2 fragmentSkateLeaderboardBinding2 = this.binding;
            if (fragmentSkateLeaderboardBinding2 != null) {
                // Registers this fragment as the tab listener of the leader board view.
                fragmentSkateLeaderboardBinding2.leaderBoardView.setTabListener(this);
                ViewDataBinding viewDataBinding = this.binding;
                if (viewDataBinding != null) {
                    // Applies the model to the views immediately rather than on the next frame, so
                    // the returned root is already bound.
                    viewDataBinding.executePendingBindings();
                    ViewDataBinding viewDataBinding2 = this.binding;
                    if (viewDataBinding2 != null) {
                        View root = viewDataBinding2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "fragmentSkateLeaderboardBinding.root");
                        return root;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
        throw null;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated (view, bundle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        LeaderBoardBinding2 fragmentSkateLeaderboardBinding = this.binding;
        if (fragmentSkateLeaderboardBinding != null) {
            // Both lists get vertical, non-reversed layout managers; 1 is the value of
            // LinearLayoutManager.VERTICAL.
            fragmentSkateLeaderboardBinding.topList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
            LeaderBoardBinding2 fragmentSkateLeaderboardBinding2 = this.binding;
            if (fragmentSkateLeaderboardBinding2 != null) {
                fragmentSkateLeaderboardBinding2.allTimeList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                LeaderboardViewModel leaderboardPresenter = this.presenter;
                Intrinsics.checkNotNull(leaderboardPresenter);
                // Loading starts only after both lists have layout managers, so the data that
                // refresh brings in can be laid out.
                leaderboardPresenter.refresh();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentSkateLeaderboardBinding");
        throw null;
    }

    @Override
    public void openVideo(String videoId, String sortingType, String channelId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(sortingType, "sortingType");
        RatingCommentLauncher.Companion companion2 = RatingCommentLauncher.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // A null channel id throws here, although this parameter is not checked at entry like the
        // other two.
        Intrinsics.checkNotNull(channelId);
        DbPreferences instance = DbPreferences.Companion.getInstance();
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        // The video opens with the stored USER_NAME preference, or an empty string when none is
        // saved, together with the given video id, channel id and sorting type.
        companion2.openRatingCommentVideo(requireActivity, new ShowChannelVideoModel(videoId, "athlete", channelId, instance.getString(requireActivity2, "USER_NAME", ""), sortingType, 1, ""));
    }
}
