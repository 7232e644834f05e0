/*
 * Holds the state of a ranked-hashtag leaderboard with two tabs, all-time and last month, each
 * backed by its own list and adapter. Tab selection and refresh go through fetchIfOnline. When
 * offline it shows a toast; otherwise it sets loading, tells the listener and starts fetchLeaders.
 * The asynchronous callback clears loading and notifies the listener, and on success it replaces
 * the list for the tab named by isLastMonth and hands that list to the tab's adapter. The title,
 * item limit and starting tab are fixed in the constructor.
 */
package com.velverix.app.leaderboard5;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter2;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import app.network.errors.ApiError;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.HashTagLocation;
import app.athletes.response.HashTagLocationsResponse;
import app.network.calls.DataCallback;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardViewModel extends BaseObservable {

	private final Context context;
	/**
	 * Required: the constructor throws if it is null, since both adapters and every callback use
	 * it.
	 */
	private final LeaderBoardListener listener;

	private int pageSize;
	private ArrayList<HashTagLocation> allTimeList;
	private ArrayList<HashTagLocation> lastMonthList;
	/**
	 * Passed to both adapters at construction; nothing in this class changes it afterwards.
	 */
	private Boolean adapterFlag;
	private final HashtagLeaderboardAdapter allTimeAdapter;
	private final HashtagLeaderboardAdapter2 lastMonthAdapter;

	private String title;

	private Integer maxItems;

	private String timeframe;

	private Boolean loading;

	private String sessionToken;
	private String userName;
	private boolean allTimeSelected;

	public LeaderboardViewModel(Context context, LeaderBoardListener listener, int pageSize) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		this.listener = listener;
		this.pageSize = pageSize;
		Boolean defaultFlag = Boolean.FALSE;
		this.allTimeList = new ArrayList();
		this.lastMonthList = new ArrayList();
		this.adapterFlag = defaultFlag;
		Intrinsics.checkNotNull(this.listener);
		// Each adapter starts over the empty list created above. Later results reach it through
		// setItems, not through these references.
		this.allTimeAdapter = new HashtagLeaderboardAdapter(context, this.allTimeList, this.listener, this.pageSize, this.adapterFlag);
		this.lastMonthAdapter = new HashtagLeaderboardAdapter2(context, this.lastMonthList, this.listener, this.pageSize, this.adapterFlag);
		this.title = "";
		this.maxItems = 0;
		this.timeframe = "";
		this.loading = defaultFlag;
		this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
		this.userName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");
		Intrinsics.checkNotNull(this.sessionToken);
		if (this.sessionToken.length() > 0) {
			Intrinsics.checkNotNull(this.userName);
			if (this.userName.length() > 0) {
				// A signed-in user currently gets the same title as a guest
			}
		}
		String string = context.getString(R.string.see_extreme_leader_in_action);
		Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.see_extreme_leader_in_action)");
		this.title = string;
		// This limit of 4 is the value openSportChannel passes to the listener.
		this.maxItems = 4;
		this.timeframe = "all-time";
		this.allTimeSelected = true;
		notifyPropertyChanged(802);
	}

	/**
	 * isLastMonth, not the timeframe string, decides which list and adapter receive the results.
	 */
	private final void fetchLeaders(String timeframe, boolean isLastMonth) {
		// The current lists are kept until success replaces the one picked by isLastMonth.
		LeaderBoardApiProxy.Companion.getInstance()
				.fetchRankedHashtags(this.context, new DataCallback<HashTagLocationsResponse>() {
					@Override
					public void onError(List<ApiError> errors) {
						// setLoading raises no change itself, so each callback raises it
						// explicitly after clearing the flag.
						LeaderboardViewModel.this.setLoading(Boolean.FALSE);
						LeaderboardViewModel.this.notifyPropertyChanged(347);
						LeaderboardViewModel.this.getListener().onLoadingFinished();
						// Only the first error's message is shown; a null or empty error list just
						// ends the loading state.
						if (!(errors == null || errors.isEmpty())) {
							LeaderboardViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
						}
					}

					@Override
					public void onSuccess(HashTagLocationsResponse hashTagLocationsResponse) {
						LeaderboardViewModel.this.setLoading(Boolean.FALSE);
						LeaderboardViewModel.this.notifyPropertyChanged(347);
						LeaderboardViewModel.this.getListener().onLoadingFinished();
						if (isLastMonth) {
							LeaderboardViewModel.this.setLastMonthList(hashTagLocationsResponse.getData());
							LeaderboardViewModel.this.getLastMonthAdapter().setItems(LeaderboardViewModel.this.getLastMonthList());
						} else {
							LeaderboardViewModel.this.setAllTimeList(hashTagLocationsResponse.getData());
							LeaderboardViewModel.this.getAllTimeAdapter().setItems(LeaderboardViewModel.this.getAllTimeList());
						}
					}
				}, timeframe);
	}

	/**
	 * When offline only a toast is shown: loading is not set, and the listener is told neither
	 * that loading started nor that it finished.
	 */
	private final void fetchIfOnline(String timeframe, boolean isLastMonth) {
		if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
			this.loading = Boolean.TRUE;
			notifyPropertyChanged(347);
			this.listener.onLoadingStarted();
			fetchLeaders(timeframe, isLastMonth);
			return;
		}
		Context context = this.context;
		String string = context.getString(R.string.no_internet_connection);
		Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
		ToastUtils.Companion.showShortToast(context, string);
	}

	public final void refresh() {
		// Refills the list of the selected tab.
		fetchIfOnline(this.timeframe, !this.allTimeSelected);
	}

	public final ArrayList<HashTagLocation> getAllTimeList() {
		return this.allTimeList;
	}

	/**
	 * Always fills the all-time list and marks the all-time tab selected, whatever timeframe
	 * string is given. The fetch starts before the flag changes, and the callback relies only on
	 * its own isLastMonth argument.
	 */
	public final void selectTimeframe(String timeframe) {
		Intrinsics.checkNotNullParameter(timeframe, "topAthlete");
		this.timeframe = timeframe;
		fetchIfOnline(timeframe, false);
		this.allTimeSelected = true;
		notifyPropertyChanged(454);
		notifyPropertyChanged(577);
	}

	/**
	 * The list that gets filled follows the caller's isLastMonth flag and is independent of the
	 * tab flag set here.
	 */
	public final void selectLastMonth(String lastMonth, boolean isLastMonth) {
		Intrinsics.checkNotNullParameter(lastMonth, "lastMonth");
		this.timeframe = lastMonth;
		this.allTimeSelected = false;
		fetchIfOnline(lastMonth, isLastMonth);
		notifyPropertyChanged(454);
		notifyPropertyChanged(577);
	}

	public final ArrayList<HashTagLocation> getLastMonthList() {
		return this.lastMonthList;
	}

	public final HashtagLeaderboardAdapter2 getLastMonthAdapter() {
		return this.lastMonthAdapter;
	}

	public final HashtagLeaderboardAdapter getAllTimeAdapter() {
		return this.allTimeAdapter;
	}

	public final LeaderBoardListener getListener() {
		return this.listener;
	}

	public final Boolean getLoading() {
		return this.loading;
	}

	public final boolean getAllTimeSelected() {
		return this.allTimeSelected;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void openSportChannel() {
		this.listener.openSportChannel(this.maxItems);
	}

	/**
	 * Replaces the list reference only; the adapter is updated separately through setItems.
	 */
	public final void setAllTimeList(ArrayList<HashTagLocation> list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		this.allTimeList = list;
	}

	public final void setAllTimeSelected(boolean allTimeSelected) {
		this.allTimeSelected = allTimeSelected;
		notifyPropertyChanged(577);
	}

	public final void setLastMonthList(ArrayList<HashTagLocation> list) {
		Intrinsics.checkNotNullParameter(list, "<set-?>");
		this.lastMonthList = list;
	}

	public final void setLoading(Boolean loading) {
		this.loading = loading;
	}
}
