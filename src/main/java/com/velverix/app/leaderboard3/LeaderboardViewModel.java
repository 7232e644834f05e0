/*
 * Backs a data-bound leaderboard screen. The constructor reads a stored session token and user
 * name to decide whether the user counts as logged in, then sets the title, period 1 and the
 * "all-time" timeframe. The selection methods store the chosen timeframe and the global flag, then
 * call requestRankings. requestRankings checks connectivity, marks loading and picks either the
 * session request or the plain leaderboard request. Each request clears both ranking lists. Its
 * callback stores the returned data in the friends list or the main list, hands it to the matching
 * adapter and tells the listener that loading ended.
 */
package com.velverix.app.leaderboard3;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.network.calls.DataCallback;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.AthletesResponse;
import app.athletes.response.TopAthlete;
import app.network.errors.ApiError;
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

    private final Context context;
    private final LeaderBoardListener listener;

    /**
     * Both adapters are built once over the initial empty lists, and later data reaches them
     * through setItems rather than by replacing an adapter: rankingsAdapter gets the main list and
     * friendsAdapter the friends list.
     */
    private final AllTimeAdapter rankingsAdapter;
    private final AllTimeLeaderboardAdapter friendsAdapter;

    /**
     * loading, period and loggedIn are boxed: requestRankings treats a null loggedIn as false,
     * while a null period fails its not-null check when online.
     */
    private Boolean loading;
    private String title;
    private Integer period;
    private String sessionToken;
    private String userName;
    private String timeframe;
    private Boolean loggedIn;
    /**
     * global is true after selectTopAthlete and false after selectMonthlyRankings, and
     * isAllTimeShown exposes it.
     */
    private boolean global;
    private ArrayList<TopAthlete> rankings = new ArrayList<>();
    private ArrayList<TopAthlete> friendRankings = new ArrayList<>();

    public LeaderboardViewModel(Context context, LeaderBoardListener listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = listener;
        Boolean bool = Boolean.FALSE;
        this.loggedIn = bool;
        // The listener is stored before this check, so a null listener fails here, before either
        // adapter is created.
        Intrinsics.checkNotNull(listener);
        this.rankingsAdapter = new AllTimeAdapter(context, this.rankings, listener);
        this.friendsAdapter = new AllTimeLeaderboardAdapter(context, this.friendRankings, listener);
        this.title = "";
        boolean hasSession = false;
        this.period = 0;
        this.timeframe = "";
        this.loading = bool;
        String token = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.sessionToken = token;
        String name = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");
        this.userName = name;
        Intrinsics.checkNotNull(token);
        // loggedIn becomes true only when both stored strings are non-empty; for example, a stored
        // token with an empty user name leaves it false, so later requests take the plain
        // leaderboard path.
        if (token.length() > 0) {
            Intrinsics.checkNotNull(name);
            if (name.length() > 0) {
                hasSession = true;
            }
        }
        this.loggedIn = hasSession;
        String title = context.getString(R.string.see_surf_leader_in_action);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.see_surf_leader_in_action)");
        this.title = title;
        // These replace the earlier defaults (period 0, empty timeframe), so reload on a new
        // instance requests period 1 with "all-time".
        this.period = 1;
        this.timeframe = "all-time";
        this.global = true;
        notifyPropertyChanged(802);
    }

    /**
     * Loads the public leaderboard for the period, which is sent as a string, and the timeframe.
     * On success the response data replaces the friends list when forFriends is true and the main
     * list otherwise, while the other list stays as it was cleared here.
     */
    private final void fetchRankings(int period, String timeFrame, boolean forFriends) {
        // Both lists are emptied before the request, so whichever list the response does not fill
        // stays empty.
        friendRankings.clear();
        rankings.clear();
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoard(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onSuccess(AthletesResponse response) {
                listener.onLoadingFinished();
                // setLoading only assigns the field, so every callback raises the property change
                // itself right after it.
                setLoading(false);
                notifyPropertyChanged(347);
                if (forFriends) {
                    setFriendRankings(response.getData());
                    getLeaderboardAdapter().setItems(getFriendRankings());
                } else {
                    setRankings(response.getData());
                    getAllTimeAdapter().setItems(getRankings());
                }
            }

            @Override
            public void onError(List<ApiError> list) {
                setLoading(false);
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (list != null && !list.isEmpty()) {
                    // The first error message, when the list has one, is passed to
                    // showError.
                    listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        }, String.valueOf(period), timeFrame);
    }

    /**
     * Same flow as fetchRankings, but through the session-specific proxy call; the early return on
     * the friends branch leaves the main list as cleared.
     */
    private final void fetchRankingsForSession(int period, String timeFrame, boolean forFriends) {
        friendRankings.clear();
        rankings.clear();
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoardForSession(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onSuccess(AthletesResponse response) {
                setLoading(false);
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (forFriends) {
                    setFriendRankings(response.getData());
                    getLeaderboardAdapter().setItems(getFriendRankings());
                    return;
                }
                setRankings(response.getData());
                getAllTimeAdapter().setItems(getRankings());
            }

            @Override
            public void onError(List<ApiError> list) {
                setLoading(false);
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (list != null && !list.isEmpty()) {
                    listener.showError(String.valueOf(list.get(0).getMessage()));
                }
            }
        }, String.valueOf(period), timeFrame);
    }

    private final void requestRankings(Integer period, String timeFrame, boolean forFriends) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            // loading is set and announced before onLoadingStarted. When offline, loading is left
            // unchanged and only a toast is shown.
            loading = Boolean.TRUE;
            notifyPropertyChanged(347);
            listener.onLoadingStarted();
            // Users with a stored session and user name use the session-specific request
            boolean loginStatus = loggedIn != null && loggedIn;
            // period is checked only on the online path; when offline it is never read.
            Intrinsics.checkNotNull(period);
            if (loginStatus) {
                fetchRankingsForSession(period, timeFrame, forFriends);
            } else {
                fetchRankings(period, timeFrame, forFriends);
            }
        } else {
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    /**
     * Re-requests the stored period and timeframe for the main list only; forFriends is always
     * false here, so only selectMonthlyRankings can fill the friends list.
     */
    public final void reload() {
        String timeFrame = timeframe;
        Intrinsics.checkNotNull(timeFrame);
        requestRankings(period, timeFrame, false);
    }

    public final ArrayList<TopAthlete> getRankings() {
        return this.rankings;
    }

    public final void setRankings(ArrayList<TopAthlete> rankings) {
        Intrinsics.checkNotNullParameter(rankings, "<set-?>");
        this.rankings = rankings;
    }

    public final boolean isAllTimeShown() {
        return this.global;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setGlobal(boolean global) {
        this.global = global;
        // Unlike setLoading, this setter raises its own property change.
        notifyPropertyChanged(577);
    }

    /**
     * The argument becomes the new timeframe and is requested for the main list. Unlike
     * selectMonthlyRankings, global is set to true only after the request has been issued, and
     * then two property changes are raised.
     */
    public final void selectTopAthlete(String topAthlete) {
        Intrinsics.checkNotNullParameter(topAthlete, "topAthlete");
        this.timeframe = topAthlete;
        Intrinsics.checkNotNull(topAthlete);
        requestRankings(this.period, topAthlete, false);
        this.global = true;
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    /**
     * global is set to false before the request, and forFriends is passed through, so monthly data
     * can fill either the friends list or the main list.
     */
    public final void selectMonthlyRankings(String lastMonth, boolean forFriends) {
        Intrinsics.checkNotNullParameter(lastMonth, "lastMonth");
        this.timeframe = lastMonth;
        this.global = false;
        Intrinsics.checkNotNull(lastMonth);
        requestRankings(this.period, lastMonth, forFriends);
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    public final ArrayList<TopAthlete> getFriendRankings() {
        return this.friendRankings;
    }

    public final void setFriendRankings(ArrayList<TopAthlete> friendRankings) {
        Intrinsics.checkNotNullParameter(friendRankings, "<set-?>");
        this.friendRankings = friendRankings;
    }

    public final AllTimeAdapter getAllTimeAdapter() {
        return this.rankingsAdapter;
    }

    public final AllTimeLeaderboardAdapter getLeaderboardAdapter() {
        return this.friendsAdapter;
    }

    public final LeaderBoardListener getListener() {
        return this.listener;
    }

    public final Boolean isLoading() {
        return this.loading;
    }

    /**
     * Assigns without notifying; callers pair it with notifyPropertyChanged.
     */
    public final void setLoading(Boolean loading) {
        this.loading = loading;
    }

    /**
     * Passes the current period to the listener; a null listener fails the check instead of being
     * skipped.
     */
    public final void openSportChannel() {
        LeaderBoardListener leaderBoardListener = this.listener;
        Intrinsics.checkNotNull(leaderBoardListener);
        leaderBoardListener.openSportChannel(this.period);
    }
}
