/*
 * Hosts a leaderboard screen: it inflates a data-bound layout, builds a LeaderboardViewModel that
 * reports back to this fragment, and turns listener and toolbar callbacks into navigation.
 * onCreateView creates the binding and presenter, and onViewCreated gives both lists vertical
 * layouts and calls refresh, so both must run before selectTab or any other presenter use. Tab
 * selection switches the presenter between an all-time range and a last-30-days range by matching
 * tab titles. Clicks on athletes, videos, locations and the sport channel open profile,
 * rating-comment or channel screens through launcher companions, while many callbacks only write a
 * log line.
 */
package com.velverix.app.leaderboard.extreme;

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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.RatingCommentLauncher;
import com.telrilio.uiutils.SessionGuard;
import com.telrilio.uiutils.UserProfileLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel;
import com.velverix.app.R;
import com.velverix.app.binding.LeaderBoardBinding6;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.toolbar.ToolbarEventListener;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.leaderboard4.LeaderboardViewModel;
import com.velverix.app.views.leaderboard.LeaderBoardListener;
import com.velverix.app.views.leaderboard.TabStyler;
import com.velverix.app.views.notification.InAppNotificationListActivity;
import com.velverix.app.views.search.SearchActivity;

import app.database.DbPreferences;
import app.athletes.response.TopAthlete;
import app.logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExtremeLeaderboardFragment extends VideoUploadFragment
    implements LeaderBoardListener, ToolbarEventListener,
        TabStyler {

  /**
   * Shared holder for the factory; it is built through the marker constructor because the
   * no-argument constructor is private.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Set in onCreateView and read again in onViewCreated, which relies on onCreateView having run
   * first.
   */
  private LeaderBoardBinding6 binding;
  /**
   * Built in onCreateView with this fragment as its listener; selectTab uses it without a null
   * check, so a tab event before view creation throws NullPointerException.
   */
  private LeaderboardViewModel presenter;

  @Override
  public void onToolbarTextChanged(@NotNull Editable editable) {
    // A null editable fails here with an exception naming the parameter; otherwise the change is
    // only logged with a fixed text.
    Intrinsics.checkNotNullParameter(editable, "text");
    AppLogger.Companion.log("onToolbarBackClick");
  }

  @Override
  public void openChannelVideo(
      @NotNull String videoId,
      @NotNull String channelType,
      @NotNull String channelId,
      @NotNull String channelName,
      @NotNull String sortingType,
      int energyCount) {
    // Every argument is checked for null before an empty log entry is written; unlike openVideo,
    // no screen opens from here.
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    Intrinsics.checkNotNullParameter(channelType, "channelType");
    Intrinsics.checkNotNullParameter(channelId, "channelId");
    Intrinsics.checkNotNullParameter(channelName, "channelName");
    Intrinsics.checkNotNullParameter(sortingType, "sortingType");
    AppLogger.Companion.log("");
  }

  @Override
  public void onViewAllClick() {
    // Only writes an empty log entry.
    AppLogger.Companion.log("");
  }

  @Override
  public void onSportSelected(SelectableItem sportsItem) {
    // A null item is rejected, and a valid one is only logged in its string form, with no further
    // effect on the screen.
    Intrinsics.checkNotNullParameter(sportsItem, "sportsItem");
    AppLogger.Companion.log(String.valueOf(sportsItem));
  }

  @Override
  public void onSearchClicked() {
    // requireActivity throws IllegalStateException when the fragment is detached, so search opens
    // only from an attached fragment; navigateReplacing is given no extras.
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    navigateReplacing(activity, SearchActivity.class, null);
  }

  @Override
  public void openSportChannel(Integer status) {
    // The status argument plays no part: every call opens the sports channel with the fixed
    // identifier "4" and the extreme label resource as its title.
    ChannelDetailsLauncher.Companion companion = ChannelDetailsLauncher.Companion;
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    String label = requireActivity().getString(R.string.extreme_label);
    Intrinsics.checkNotNullExpressionValue(label, "requireActivity().getString(R.string.extreme_label)");
    companion.navigateToSportsChannel(activity, "4", label);
  }

  @Override
  public void selectTab(TabLayout.Tab tab) {
    // A null tab throws here. The title is matched as exact text: "This Month" gives the presenter
    // "last-30days" with true and turns all-time off, while "All-Time" sets "all-time" and turns
    // all-time on. Any other title, including a null text that String.valueOf turns into "null",
    // changes nothing.
    Intrinsics.checkNotNull(tab);
    String tabTitle = String.valueOf(tab.getText());
    if (tabTitle.equals("All-Time")) {
      this.presenter.setTopAthlete("all-time");
      this.presenter.setAllTime(true);

    } else if (tabTitle.equals("This Month")) {
      this.presenter.setLastMonth("last-30days", true);
      this.presenter.setAllTime(false);
    }
  }

  @Override
  public void onCloseClicked() {
    // Finishing the host activity closes the whole screen, not only this fragment.
    this.requireActivity().finish();
  }

  @Override
  public void onNotificationsClicked() {
    FragmentActivity activity;
    // The notification list opens only when SessionGuard.checkLoginOrSignUp returns true for the
    // current activity; otherwise the click ends here.
    if (SessionGuard.Companion.checkLoginOrSignUp(
        activity = this.requireActivity()
    )) {
      FragmentActivity currentActivity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity()");
      this.navigateReplacing(currentActivity, InAppNotificationListActivity.class, null);
    }

  }

  @Override
  public void showError(@NotNull String message) {
    // Errors are only logged, as an empty entry; the message is checked for null but never shown.
    Intrinsics.checkNotNullParameter(message, "message");
    AppLogger.Companion.log("");
  }

  @Override
  public void onLoadingFinished() {
    // Loading state changes show nothing on screen; both loading callbacks only log.
    AppLogger.Companion.log("");
  }

  @Override
  public void onLoadingStarted() {
    AppLogger.Companion.log("");
  }

  @Override
  public void openLocation(@NotNull String locationId,
      @NotNull String locationName,
      @NotNull String flagName) {
    // All three values must be non-null and are passed unchanged, with the attached activity, to
    // the country channel launcher.
    Intrinsics.checkNotNullParameter(locationId, "locationId");
    Intrinsics.checkNotNullParameter(locationName, "locationName");
    Intrinsics.checkNotNullParameter(flagName, "flagName");
    ChannelDetailsLauncher.Companion companion = ChannelDetailsLauncher.Companion;
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    companion.navigateToChannelWithCountry(activity, locationId, locationName, flagName);
  }

  @Override
  public void onRefreshClicked() {
    // Refresh clicks only log; the presenter's refresh runs from onViewCreated instead.
    AppLogger.Companion.log("");
  }

  @Override
  public void openHashtagChannel(@NotNull String hashTagName,
      @NotNull String hashTagId) {
    // Hashtag channel requests are checked and logged, but no channel opens from this leaderboard.
    Intrinsics.checkNotNullParameter(hashTagName, "hashTagName");
    Intrinsics.checkNotNullParameter(hashTagId, "hashTagId");
    AppLogger.Companion.log("");
  }

  @Override
  public void styleTab(TabLayout.Tab tab,
      @NotNull ConstraintLayout constarintBanner,
      @NotNull AppCompatImageView ivSport,
      @NotNull AppCompatTextView tvSportName) {
    // The tab itself is not checked and may be null; styling does nothing beyond logging the
    // shared empty-implementation text.
    Intrinsics.checkNotNullParameter(constarintBanner, "constarintBanner");
    Intrinsics.checkNotNullParameter(ivSport, "ivSport");
    Intrinsics.checkNotNullParameter(tvSportName, "tvSportName");
    AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());

  }

  @Override
  public void onEntryClick(@NotNull TopAthlete topAthletesResponseModel) {
    Intrinsics.checkNotNullParameter(topAthletesResponseModel, "topAthletesResponseModel");
    // A missing profile image id becomes an empty string, but a missing user id or name throws at
    // the checks below, so an entry needs both to open a profile.
    String imageURl = topAthletesResponseModel.getProfileImageId() != null ? topAthletesResponseModel.getProfileImageId() : "";
    UserProfileLauncher.Companion companion = UserProfileLauncher.Companion;
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    String userId = topAthletesResponseModel.getUserId();
    Intrinsics.checkNotNull(userId);
    String userName = topAthletesResponseModel.getName();
    Intrinsics.checkNotNull(userName);
    companion.openProfile(context, userId, userName, imageURl);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The superclass's return value is discarded; this fragment returns the root of its own
    // inflated layout.
    super.onCreateView(inflater, container, savedInstanceState);
    // Passing false leaves the fragment manager to attach the root to the container. The steps
    // that follow run in order: create the presenter, hand it to the binding, register the tab
    // listener, and flush the bindings.
    ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_extreme_leaderboard, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n                inflater,\n                R.layout.fragment_extreme_leaderboard,\n                container,\n                false\n            )");
    this.binding = (LeaderBoardBinding6) inflated;

    getActivity();
    // The leader flow flag is read here but not used further.
    if (this.getArguments() != null) {
      Bundle arguments = this.requireArguments();
      if (arguments.containsKey("CHANNEL_LEADER_FLOW")) {
        this.requireArguments().getInt("CHANNEL_LEADER_FLOW");
      }
    }
    FragmentActivity activity = this.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // Because the presenter receives this fragment as its listener, its callbacks arrive at the
    // methods above.
    this.presenter = new LeaderboardViewModel(activity, this);
    LeaderBoardBinding6 fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }

    fragmentBinding.setViewModel(this.presenter);
    fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }
    // Registering this fragment routes the leaderboard view's tab choices to selectTab and
    // styleTab.
    fragmentBinding.leaderBoardView.setTabListener(this);

    fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }

    // Pending binding updates run now instead of on the next frame, so the view model is applied
    // before the root is returned.
    fragmentBinding.executePendingBindings();
    fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }

    View root = fragmentBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "fragmentExtremeLeaderboardBinding.root");
    return root;
  }

  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    new LinearLayoutManager(this.getActivity());
    LeaderBoardBinding6 fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }

    // Each list gets a vertical, non-reversed layout manager; a RecyclerView without one lays out
    // no items.
    fragmentBinding.topRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));
    new LinearLayoutManager(this.getActivity());
    fragmentBinding = this.binding;
    if (fragmentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentExtremeLeaderboardBinding");
    }

    fragmentBinding.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));

    LeaderboardViewModel viewModel = this.presenter;
    Intrinsics.checkNotNull(viewModel);
    // Refresh is requested only after both layout managers are set; the presenter comes from
    // onCreateView, which runs before this method.
    viewModel.refresh();
  }

  @Override
  public void onToolbarBackClicked() {
    // Back presses are only logged with a fixed text.
    AppLogger.Companion.log("onToolbarBackClick");
  }

  @Override
  public void openVideo(@NotNull String videoId, @NotNull String sortingType, String channelId) {
    Intrinsics.checkNotNullParameter(videoId, "videoId");
    Intrinsics.checkNotNullParameter(sortingType, "sortingType");
    RatingCommentLauncher.Companion companion = RatingCommentLauncher.Companion;
    FragmentActivity activity = requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // A null channel id throws here. The video then opens with type "athlete", the user name
    // stored under "USER_NAME" (empty if none is saved) in the channel-name slot, an energy count
    // of 1, and an empty last field.
    Intrinsics.checkNotNull(channelId);
    ShowChannelVideoModel openProfile = new ShowChannelVideoModel(videoId, "athlete", channelId, DbPreferences.Companion.getInstance().getString(requireActivity(), "USER_NAME", ""), sortingType, 1, "");
    companion.openRatingCommentVideo(activity, openProfile);
  }

  @Override
  public void onHelpClicked2(){
    // Help clicks only log the same fixed text used by the back handler.
    AppLogger.Companion.log("onToolbarBackClick");
  }

  public static final class Companion {
    @NotNull
    public final ExtremeLeaderboardFragment newInstance(@Nullable Bundle arguments) {
      // The arguments may be null; onCreateView then skips the leader flow lookup.
      ExtremeLeaderboardFragment fragment = new ExtremeLeaderboardFragment();
      fragment.setArguments(arguments);
      return fragment;
    }

    private Companion() {
    }

    // Marker constructor used to create the static instance.
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
