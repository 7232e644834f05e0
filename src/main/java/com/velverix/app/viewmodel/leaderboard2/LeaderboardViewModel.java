/*
 * Drives a leaderboard screen with two athlete lists, each shown by its own adapter. The
 * constructor reads the session token and user name from stored preferences to decide whether the
 * viewer is logged in, and sets the default all-time filter. refresh, selectTopAthlete and
 * selectPeriod all go through requestAthletes, which checks connectivity, flags loading, and calls
 * either the session-specific or the public leaderboard endpoint. On success the callback replaces
 * the top-athletes list or the athletes list, chosen by a flag, and hands it to the matching
 * adapter. On error it clears loading and reports through the LeaderBoardListener.
 */
package com.velverix.app.viewmodel.leaderboard2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.database.DbPreferences;
import app.network.calls.DataCallback;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.AthletesResponse;
import app.athletes.response.TopAthlete;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.AllTimeAdapter;
import com.velverix.app.views.leaderboard.AllTimeLeaderboardAdapter;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardViewModel extends BaseObservable {

    private final Context context;
    private final LeaderBoardListener listener;

    private String userName;

    private boolean allTime;

    private String sessionToken;

    private Boolean loggedIn;

    /**
     * Bound to athletesAdapter, and replaced rather than mutated when a request with topAthletes
     * false succeeds.
     */
    private ArrayList<TopAthlete> athletes;

    private String title;

    /**
     * Sent as a string to both endpoints. It is set to 2 in the constructor and also passed to
     * openSportChannel.
     */
    private Integer timeFilterId;

    private String timeFilter;

    private Boolean loading;

    /**
     * Same as athletes, but filled by requests made with topAthletes true, which among the public
     * methods only selectPeriod can issue.
     */
    private ArrayList<TopAthlete> topAthletes;

    private final AllTimeAdapter athletesAdapter;
    private final AllTimeLeaderboardAdapter topAthletesAdapter;

    public LeaderboardViewModel(Context context, LeaderBoardListener listener) {
        this.context = context;
        this.listener = listener;
        loggedIn = false;
        athletes = new ArrayList();
        topAthletes = new ArrayList();
        athletesAdapter = new AllTimeAdapter(context, athletes, listener);
        topAthletesAdapter = new AllTimeLeaderboardAdapter(context, topAthletes, listener);
        title = "";
        timeFilterId = 0;
        timeFilter = "";
        loading = false;

        sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        userName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");

        // Both values must be non-empty: an empty token or name counts as logged out, which sends
        // requests to the public endpoint.
        loggedIn = sessionToken.length() > 0 && userName.length() > 0;

        title = context.getString(R.string.see_skate_leader_in_action);
        // Defaults to the all-time view, with filter id 2 and the "all-time" time frame, which
        // refresh uses until another filter is selected.
        timeFilterId = 2;
        timeFilter = "all-time";
        allTime = true;

        notifyPropertyChanged(802);
    }

    /**
     * When offline only a toast is shown: loading and the lists stay unchanged and no listener
     * callback fires.
     */
    private void requestAthletes(Integer timeFilterId, String timeFrame, boolean topAthletes) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.loading = true;
            notifyPropertyChanged(347);
            listener.onLoadingStarted();
            // Logged-in users get the session-specific leaderboard
            if (this.loggedIn) {
                // The topAthletes flag is forwarded unchanged, so either endpoint can fill either
                // list.
                fetchTopAthletes(timeFilterId, timeFrame, topAthletes);
            } else {
                fetchAthletes(timeFilterId, timeFrame, topAthletes);
            }
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    private void fetchAthletes(int timeFilterId, String timeFrame, final boolean topAthletes) {
        // The current lists are kept until success replaces the one picked by topAthletes.
        LeaderBoardApiProxy.getInstance().fetchSportLeaderBoard(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // Loading is cleared on error so the view leaves the loading state, and a message
                // is shown only when at least one error is present.
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();
                if (errors != null && !errors.isEmpty()) {
                    listener.showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(AthletesResponse data) {
                listener.onLoadingFinished();
                loading = false;
                notifyPropertyChanged(347);

                if (topAthletes) {
                    setTopAthletes(data.getData());
                    topAthletesAdapter.setItems(getTopAthletes());
                } else {
                    setAthletes(data.getData());
                    athletesAdapter.setItems(getAthletes());
                }
            }
        }, String.valueOf(timeFilterId), timeFrame);
    }

    private void fetchTopAthletes(int timeFilterId, String timeFrame, final boolean topAthletes) {
        LeaderBoardApiProxy.getInstance().fetchSportLeaderBoardForSession(context, new DataCallback<AthletesResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();

                // Unlike the public call, this path calls showError on every error. With no
                // errors, or a null first error, String.valueOf turns the missing message into the
                // text "null".
                String message = null;
                if (errors != null && !errors.isEmpty()) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                listener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(AthletesResponse data) {
                loading = false;
                notifyPropertyChanged(347);
                listener.onLoadingFinished();

                if (topAthletes) {
                    setTopAthletes(data.getData());
                    topAthletesAdapter.setItems(getTopAthletes());
                } else {
                    setAthletes(data.getData());
                    athletesAdapter.setItems(getAthletes());
                }
            }
        }, String.valueOf(timeFilterId), timeFrame);
    }

    /**
     * Reloads only the athletes list with the current filter id and time frame, leaving the
     * top-athletes list as it is.
     */
    public void refresh() {
        requestAthletes(timeFilterId, timeFilter, false);
    }

    public ArrayList<TopAthlete> getAthletes() {
        return athletes;
    }

    /**
     * The argument is used as the time frame for the athletes list, and allTime is set back to
     * true.
     */
    public void selectTopAthlete(String athlete) {
        timeFilter = athlete;
        requestAthletes(timeFilterId, athlete, false);
        allTime = true;
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    /**
     * For example, selectPeriod("weekly", true) stores the period, clears allTime and reloads the
     * top-athletes list with the current filter id.
     */
    public void selectPeriod(String period, boolean athlete) {
        timeFilter = period;
        allTime = false;
        requestAthletes(timeFilterId, period, athlete);
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    public ArrayList<TopAthlete> getTopAthletes() {
        return topAthletes;
    }

    public AllTimeAdapter getAthletesAdapter() {
        return athletesAdapter;
    }

    public AllTimeLeaderboardAdapter getTopAthletesAdapter() {
        return topAthletesAdapter;
    }

    public LeaderBoardListener getListener() {
        return listener;
    }

    public Boolean getLoading() {
        return loading;
    }

    public boolean getAllTime() {
        return allTime;
    }

    public void openSportChannel() {
        listener.openSportChannel(timeFilterId);
    }

    /**
     * Only swaps the reference without notifying, and the success callbacks pass the new list to
     * the adapter themselves.
     */
    public void setAthletes(ArrayList<TopAthlete> athletes) {
        this.athletes = athletes;
    }

    public void setAllTime(boolean allTime) {
        this.allTime = allTime;
        notifyPropertyChanged(577);
    }

    public void setTopAthletes(ArrayList<TopAthlete> topAthletes) {
        this.topAthletes = topAthletes;
    }

    public void setLoading(Boolean loading) {
        this.loading = loading;
    }

    public String getEmptyText() {
        return title;
    }
}
