/*
 * Drives a leaderboard screen. The constructor reads the stored session token and user name to
 * decide signed-in state, then fixes period id 3 and period "all-time" in top-athlete mode.
 * refresh, selectTopAthletes and selectPeriod all funnel into loadLeaderboard, which checks
 * connectivity, raises the loading flag, tells the view and picks the session or public proxy
 * call. Both fetch paths empty both entry lists first and share one callback shape. Each callback
 * clears loading, notifies and reports the finish to the view, then either shows the first error
 * code or swaps in the returned list and hands it to the matching adapter.
 */
package com.velverix.app.viewmodel.leaderboard;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.network.errors.ApiError;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.AthletesResponse;
import app.athletes.response.TopAthlete;
import app.network.calls.DataCallback;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardViewModel extends BaseObservable {
    /**
     * Also used for the connectivity check, which casts it to BaseActivity, so the caller must
     * pass an activity or loadLeaderboard throws ClassCastException.
     */
    private final Context appContext;
    private final LeaderBoardListener view;
    private String sessionToken;
    private String userName;
    /**
     * Computed once in the constructor, so signing in or out later takes effect only in a new
     * instance.
     */
    private Boolean signedIn;
    private ArrayList<TopAthlete> globalEntries;
    private ArrayList<TopAthlete> friendEntries;
    private final AllTimeAdapter globalAdapter;
    private final AllTimeLeaderboardAdapter friendsAdapter;
    private boolean loading;
    private String title;
    /**
     * Set to 3 in the constructor and never reassigned in this class, so every request sends "3"
     * as its period id.
     */
    private Integer periodId;
    private String period;
    private boolean topAthleteMode;

    public LeaderboardViewModel(Context context, LeaderBoardListener leaderBoardListener) {
        Intrinsics.checkNotNullParameter(context, "context");

        this.appContext = context;
        this.view = leaderBoardListener;
        this.signedIn = Boolean.FALSE;
        this.globalEntries = new ArrayList<>();
        this.friendEntries = new ArrayList<>();
        // The listener is stored before this check, but a null one still throws here, so
        // construction needs a non-null listener.
        Intrinsics.checkNotNull(leaderBoardListener);
        this.globalAdapter = new AllTimeAdapter(context, this.globalEntries, leaderBoardListener);
        this.friendsAdapter = new AllTimeLeaderboardAdapter(context, this.friendEntries, this.view);
        this.title = "";
        boolean signedIn = false;
        this.periodId = 0;
        this.period = "";
        // Missing keys read as empty strings, which the check below treats as signed out. A null
        // returned here would throw at the non-null checks.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");
        // Signed in only when both a session token and a user name are stored.
        CharSequence token = this.sessionToken;
        Intrinsics.checkNotNull(token);
        if (token.length() > 0) {
            CharSequence name = this.userName;
            Intrinsics.checkNotNull(name);
            if (name.length() > 0) {
                signedIn = true;
            }
        }
        this.signedIn = Boolean.valueOf(signedIn);
        String title = context.getString(R.string.see_snow_leader_in_action);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.see_snow_leader_in_action)");
        this.title = title;
        this.periodId = 3;
        this.period = "all-time";
        this.topAthleteMode = true;
        notifyPropertyChanged(802);
    }

    /**
     * Reloads with the current period, always for the global list, since forFriends is passed as
     * false.
     */
    public final void refresh() {

        String period = this.period;
        Intrinsics.checkNotNull(period);
        loadLeaderboard(this.periodId, period, false);
    }

    private final void fetchPublicLeaderboard(int periodId, String period, boolean forFriends) {

        // Both lists are emptied before the request, so after a successful load the list that is
        // not refilled stays empty.
        this.friendEntries.clear();
        this.globalEntries.clear();
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoard(this.appContext, new DataCallback<AthletesResponse>() {
            @Override
            public void onError(List<ApiError> list) {

                // setLoading does not notify, so each callback follows it with an explicit
                // notifyPropertyChanged for the binding to see the change.
                LeaderboardViewModel.this.setLoading(false);
                LeaderboardViewModel.this.notifyPropertyChanged(347);
                LeaderBoardListener listener = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.onLoadingFinished();

                boolean isEmpty;
                // Only the first error is shown, as its code in text form; a null or empty list
                // just ends loading. A first error with code 500 shows "500".
                if (list != null && !list.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    LeaderboardViewModel.this.getView().showError(String.valueOf(list.get(0).getCode()));
                }
            }

            @Override
            public void onSuccess(AthletesResponse athletesResponse) {

                LeaderBoardListener listener = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.onLoadingFinished();
                LeaderboardViewModel.this.setLoading(false);
                LeaderboardViewModel.this.notifyPropertyChanged(347);

                // forFriends selects which list the data replaces. A null response or null data
                // throws inside the callback, after loading has already been cleared.
                if (forFriends) {
                    Intrinsics.checkNotNull(athletesResponse);
                    ArrayList<TopAthlete> data = athletesResponse.getData();
                    Intrinsics.checkNotNull(data);
                    // The field is replaced first, so setItems receives the response list through
                    // getFriendEntries.
                    LeaderboardViewModel.this.setFriendEntries(data);
                    LeaderboardViewModel.this.getFriendsAdapter().setItems(LeaderboardViewModel.this.getFriendEntries());
                } else {
                    Intrinsics.checkNotNull(athletesResponse);
                    ArrayList<TopAthlete> data = athletesResponse.getData();
                    Intrinsics.checkNotNull(data);
                    LeaderboardViewModel.this.setGlobalEntries(data);
                    LeaderboardViewModel.this.getGlobalAdapter().setItems(LeaderboardViewModel.this.getGlobalEntries());
                }

            }
        }, String.valueOf(periodId), period);
    }

    /**
     * Same flow as the public fetch, but through the session-based proxy call. Here the loading
     * flag is cleared before the view is told that loading finished.
     */
    private final void fetchAuthenticatedLeaderboard(int periodId, String period, boolean forFriends) {

        this.friendEntries.clear();
        this.globalEntries.clear();
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoardForSession(this.appContext, new DataCallback<AthletesResponse>() {
            @Override
            public void onError(List<ApiError> list) {

                LeaderboardViewModel.this.setLoading(false);
                LeaderboardViewModel.this.notifyPropertyChanged(347);
                LeaderBoardListener listener = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.onLoadingFinished();

                boolean isEmpty;
                if (list != null && !list.isEmpty()) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
                if (!isEmpty) {
                    LeaderboardViewModel.this.getView().showError(String.valueOf(list.get(0).getCode()));
                }
            }

            @Override
            public void onSuccess(AthletesResponse athletesResponse) {

                LeaderboardViewModel.this.setLoading(false);
                LeaderboardViewModel.this.notifyPropertyChanged(347);
                LeaderBoardListener listener = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.onLoadingFinished();

                if (forFriends) {
                    Intrinsics.checkNotNull(athletesResponse);
                    ArrayList<TopAthlete> data = athletesResponse.getData();
                    Intrinsics.checkNotNull(data);
                    LeaderboardViewModel.this.setFriendEntries(data);
                    LeaderboardViewModel.this.getFriendsAdapter().setItems(LeaderboardViewModel.this.getFriendEntries());
                } else {
                    Intrinsics.checkNotNull(athletesResponse);
                    ArrayList<TopAthlete> data = athletesResponse.getData();
                    Intrinsics.checkNotNull(data);
                    LeaderboardViewModel.this.setGlobalEntries(data);
                    LeaderboardViewModel.this.getGlobalAdapter().setItems(LeaderboardViewModel.this.getGlobalEntries());
                }
            }
        }, String.valueOf(periodId), period);
    }

    private final void loadLeaderboard(Integer periodId, String period, boolean forFriends) {

        // Offline, only a short toast is shown; the loading flag, the view and both lists are left
        // as they were.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
            this.loading = true;
            notifyPropertyChanged(347);
            LeaderBoardListener leaderBoardListener = this.view;
            Intrinsics.checkNotNull(leaderBoardListener);
            leaderBoardListener.onLoadingStarted();

            // Chooses the session-based request for signed-in users and the public one otherwise,
            // using the signed-in state computed at construction.
            Boolean signedIn = this.signedIn;
            Intrinsics.checkNotNull(signedIn);
            boolean isSignedIn = signedIn.booleanValue();
            Intrinsics.checkNotNull(periodId);
            int intValue = periodId;

            if (isSignedIn) {
                fetchAuthenticatedLeaderboard(intValue, period, forFriends);
            } else {
                fetchPublicLeaderboard(intValue, period, forFriends);
            }
        } else {
            String string = this.appContext.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(this.appContext, string);
        }
    }

    public final ArrayList<TopAthlete> getGlobalEntries() {
        return globalEntries;
    }

    /**
     * The given value becomes the stored period, which refresh reuses later. The load always
     * targets the global list, and top-athlete mode is set only after the request has started.
     */
    public final void selectTopAthletes(String period) {
        Intrinsics.checkNotNullParameter(period, "topAthlete");
        this.period = period;
        Intrinsics.checkNotNull(period);
        loadLeaderboard(this.periodId, period, false);
        this.topAthleteMode = true;
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    /**
     * Unlike selectTopAthletes, this switches the mode off before loading and passes forFriends
     * through. Example: selectPeriod with forFriends true fills the friends list and adapter and
     * leaves the global list empty.
     */
    public final void selectPeriod(String period, boolean forFriends) {
        Intrinsics.checkNotNullParameter(period, "lastMonth");
        this.period = period;
        this.topAthleteMode = false;
        Intrinsics.checkNotNull(period);
        loadLeaderboard(this.periodId, period, forFriends);
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    public final ArrayList<TopAthlete> getFriendEntries() {
        return friendEntries;
    }

    public final AllTimeAdapter getGlobalAdapter() {
        return globalAdapter;
    }

    public final AllTimeLeaderboardAdapter getFriendsAdapter() {
        return friendsAdapter;
    }

    public final LeaderBoardListener getView() {
        return view;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final boolean isTopAthleteMode() {
        return topAthleteMode;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Passes the fixed period id to the view, which is 3 after construction.
     */
    public final void openSportChannel() {
        LeaderBoardListener leaderBoardListener = this.view;
        Intrinsics.checkNotNull(leaderBoardListener);
        leaderBoardListener.openSportChannel(this.periodId);
    }

    /**
     * Replaces the list reference without notifying the binding or touching an adapter; the fetch
     * callbacks update the adapter themselves.
     */
    public final void setGlobalEntries(ArrayList<TopAthlete> entries) {
        Intrinsics.checkNotNullParameter(entries, "<set-?>");
        this.globalEntries = entries;
    }

    /**
     * Unlike setLoading, this setter notifies the binding itself.
     */
    public final void setTopAthleteMode(boolean topAthleteMode) {
        this.topAthleteMode = topAthleteMode;
        notifyPropertyChanged(577);
    }

    public final void setFriendEntries(ArrayList<TopAthlete> entries) {
        Intrinsics.checkNotNullParameter(entries, "<set-?>");
        this.friendEntries = entries;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }
}
