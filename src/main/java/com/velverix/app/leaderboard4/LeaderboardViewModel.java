/*
 * Holds the state for a leaderboard screen and loads athlete rankings into one of two lists, each
 * shown through its own adapter. The constructor reads the stored session token and user name to
 * decide, once, whether requests go to the session-aware or the public endpoint. Public setters
 * (setTopAthlete, setLastMonth, refresh) store a period string and call loadData. When online,
 * loadData raises the loading flag and picks the fetch method. When a request succeeds, the
 * callback writes the returned list into the athletes list or the lastMonthAthletes list, chosen
 * by a boolean flag, and hands that list to the matching adapter.
 */
package com.velverix.app.leaderboard4;

import android.content.Context;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import app.database.DbPreferences;
import app.network.calls.DataCallback;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.AthletesResponse;
import app.athletes.response.TopAthlete;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Bindable view state for the leaderboard; every request callback calls back into the shared
 * listener, so the listener must outlive any request in flight.
 */
public final class LeaderboardViewModel extends androidx.databinding.BaseObservable {
    private final Context context;
    private final LeaderBoardListener listener;
    /**
     * Fixed at construction: later sign-in or sign-out is not seen until a new instance is made.
     */
    private Boolean loggedIn = false;
    /**
     * Both lists start empty and are handed to the adapters in the constructor; a successful fetch
     * swaps in a new list reference and then pushes it with setItems, so the adapter does not rely
     * on the original list object.
     */
    private ArrayList<TopAthlete> athletes = new ArrayList<>();
    private ArrayList<TopAthlete> lastMonthAthletes = new ArrayList<>();
    private final AllTimeAdapter athleteAdapter;
    private final AllTimeLeaderboardAdapter lastMonthAdapter;
    private String sessionToken;
    private String userName;
    private String headerText = "";
    /**
     * Set to 4 in the constructor and never changed afterwards in this class; every request sends
     * it as the string "4".
     */
    private Integer timeRange = 0;
    private String timePeriod = "";
    private Boolean loading = false;
    private boolean allTime;

    public LeaderboardViewModel(Context context, LeaderBoardListener listener) {
        this.context = context;
        this.listener = listener;
        // The adapters are final and built once with the initial empty lists, so later data must
        // reach them through setItems, never by rebuilding them.
        athleteAdapter = new AllTimeAdapter(context, athletes, listener);
        lastMonthAdapter = new AllTimeLeaderboardAdapter(context, lastMonthAthletes, listener);
        sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        userName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");
        // Both values must be non-empty: a stored token with an empty user name still counts as
        // logged out and uses the public endpoint.
        loggedIn = sessionToken != null && sessionToken.length() > 0 && userName != null && userName.length() > 0;
        headerText = context.getString(R.string.see_extreme_leader_in_action);
        timeRange = 4;
        timePeriod = "all-time";
        allTime = true;
        notifyPropertyChanged(802);
    }

    /**
     * Sends timeRange and type as query values; timeRange is turned into text with String.valueOf,
     * so 4 becomes "4".
     */
    private void fetchPublic(int timeRange, String type, boolean lastMonth) {
        // The current lists are kept until success replaces the one picked by lastMonth.
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoard(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onSuccess(AthletesResponse response) {
                // loading is reset and bound views notified on success and on error alike, and
                // onLoadingFinished is called in both cases.
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                // lastMonth picks which list and adapter receive the data; the other list keeps
                // whatever it held before.
                if (lastMonth) {
                    setLastMonthAthletes(response.getData());
                    lastMonthAdapter.setItems(getLastMonthAthletes());
                } else {
                    setAthletes(response.getData());
                    athleteAdapter.setItems(getAthletes());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                // Only the first error's message is shown; a null or empty error list ends loading
                // without any message.
                if (!(errors == null || errors.isEmpty())) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }

            }
        }, String.valueOf(timeRange), type);
    }

    /**
     * Used when logged in. The lastMonth flag routes the result exactly as in fetchPublic.
     */
    private void fetchForSession(int timeRange, String type, boolean lastMonth) {
        LeaderBoardApiProxy.Companion.getInstance().fetchSportLeaderBoardForSession(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onSuccess(AthletesResponse response) {
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (lastMonth) {
                    setLastMonthAthletes(response.getData());
                    lastMonthAdapter.setItems(getLastMonthAthletes());
                } else {
                    setAthletes(response.getData());
                    athleteAdapter.setItems(getAthletes());
                }
            }

            @Override
            public void onError(List<ApiError> errors) {
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (!(errors == null || errors.isEmpty())) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }
        }, String.valueOf(timeRange), type);
    }

    private void loadData(Integer range, String type, boolean last) {
        // The context is cast to BaseActivity here, so constructing this view model with any other
        // Context type makes a load throw ClassCastException.
        boolean isConnected = NetworkUtils.Companion.isConnected((BaseActivity) context);
        if (isConnected) {
            // loading is raised and onLoadingStarted called before the request, when online. The
            // callbacks lower loading again.
            loading = true;
            notifyPropertyChanged(347);
            listener.onLoadingStarted();
            // Signed-in users are served by the session-aware endpoint
            if (loggedIn) {
                fetchForSession(range, type, last);
            } else {
                fetchPublic(range, type, last);
            }
        } else {
            // Offline, only a toast is shown: loading stays false, onLoadingStarted is not called,
            // and both lists keep their current contents.
            Context context = this.context;

            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);

        }

    }

    public final Boolean getLoading() {
        return loading;
    }

    public final String getTitle() {
        return headerText;
    }

    public final AllTimeAdapter getAthleteAdapter() {
        return athleteAdapter;
    }

    public final ArrayList<TopAthlete> getAthletes() {
        return athletes;
    }

    public final LeaderBoardListener getListener() {
        return listener;
    }

    public final ArrayList<TopAthlete> getLastMonthAthletes() {
        return lastMonthAthletes;
    }


    public final AllTimeLeaderboardAdapter getLastMonthAdapter() {
        return lastMonthAdapter;
    }

    public final boolean isAllTime() {
        return allTime;
    }


    /**
     * Reloads with the stored range and period and always targets the athletes list (last is
     * false), even after setLastMonth switched the period.
     */
    public final void refresh() {
        Integer timeRange = this.timeRange;
        String period = this.timePeriod;
        Intrinsics.checkNotNull(period);
        loadData(timeRange, period, false);
    }


    /**
     * Stores the period, starts the load, and only then sets allTime to true and notifies
     * observers; observers therefore see the flag change after the request has been sent.
     */
    public final void setTopAthlete(String topAthlete) {
        Intrinsics.checkNotNullParameter(topAthlete, "topAthlete");
        timePeriod = topAthlete;
        Integer timeRange = this.timeRange;
        String period = this.timePeriod;
        Intrinsics.checkNotNull(period);
        loadData(timeRange, period, false);
        allTime = true;
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }


    /**
     * allTime is cleared before the load starts; the last argument decides which list the result
     * fills, so passing false puts last-month data into the athletes list and its adapter.
     */
    public final void setLastMonth(String lastMonth, boolean last) {
        Intrinsics.checkNotNullParameter(lastMonth, "lastMonth");
        timePeriod = lastMonth;
        allTime = false;
        Integer timeRange = this.timeRange;
        String period = this.timePeriod;
        Intrinsics.checkNotNull(period);
        loadData(timeRange, period, last);
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }


    /**
     * Forwards the fixed timeRange (4) to the listener rather than the current period string.
     */
    public final void openSportChannel() {
        listener.openSportChannel(timeRange);
    }

    /**
     * Replaces the list reference without notifying observers or updating the adapter; the fetch
     * callbacks call setItems themselves right after this.
     */
    public final void setAthletes(ArrayList<TopAthlete> athletes) {
        Intrinsics.checkNotNullParameter(athletes, "<set-?>");
        this.athletes = athletes;
    }

    public final void setAllTime(boolean allTime) {
        this.allTime = allTime;
        notifyPropertyChanged(577);
    }

    public final void setLastMonthAthletes(ArrayList<TopAthlete> lastMonthAthletes) {
        Intrinsics.checkNotNullParameter(lastMonthAthletes, "<set-?>");
        this.lastMonthAthletes = lastMonthAthletes;
    }

    /**
     * Unlike the fetch callbacks, this setter does not call notifyPropertyChanged, so bound views
     * are not refreshed by it.
     */
    public final void setLoading(Boolean loading) {
        this.loading = loading;
    }
}
