/*
 * Keeps two leaderboard lists, top athletes and all-time, each shown through its own adapter, and
 * refills one of them from the leaderboard API for a chosen period. selectTopAthlete and
 * selectPeriod store the period and an all-time flag, then call fetchLeaderboard. That method
 * checks the connection, marks loading, tells the listener that loading started and calls
 * loadRanking. The loadRanking callback ends the loading state on both outcomes and, on success,
 * swaps the response into the list the flag picks and hands it to that adapter. refresh repeats
 * the stored period and flag.
 */
package com.velverix.app.leaderboard2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter;
import com.velverix.app.views.leaderboard.HashtagLeaderboardAdapter2;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import app.network.calls.DataCallback;
import network.proxy.leaderboard.LeaderBoardApiProxy;
import app.athletes.response.HashTagLocation;
import app.athletes.response.HashTagLocationsResponse;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardViewModel extends BaseObservable {
    private final Context context;
    private final LeaderBoardListener leaderboardView;
    private int tabIndex;
    /**
     * Replaced as a whole on each successful top-athlete fetch; the adapter receives the new list
     * through setItems, not through this reference.
     */
    private ArrayList<HashTagLocation> topAthletes;
    private ArrayList<HashTagLocation> allTimeAthletes;
    /**
     * Passed as TRUE to both adapters when they are built, and nothing in this class changes it
     * afterwards.
     */
    private Boolean showRanks;

    private final HashtagLeaderboardAdapter topAthleteAdapter;
    private final HashtagLeaderboardAdapter2 allTimeAdapter;

    private String title;
    private Integer periodCode;
    private String selectedPeriod;
    private Boolean loading;
    private String sessionToken;
    private boolean showTopAthletes;
    /**
     * Paired with selectedPeriod so that refresh sends the same period to the same list; it stays
     * false until selectPeriod sets it.
     */
    private boolean selectedAllTime;
    private String userName;

    public LeaderboardViewModel(Context context, LeaderBoardListener leaderboardView, int tabIndex) {
        this.context = context;
        this.leaderboardView = leaderboardView;
        this.tabIndex = tabIndex;

        Boolean initialLoading = Boolean.FALSE;
        this.topAthletes = new ArrayList<>();
        this.allTimeAthletes = new ArrayList<>();
        this.showRanks = Boolean.TRUE;

        ArrayList<HashTagLocation> topAthletes = this.topAthletes;
        // Throws NullPointerException when no listener is passed, before either adapter is built,
        // since both adapters and every later callback use it.
        Intrinsics.checkNotNull(leaderboardView);
        // Both adapters start with the freshly created empty lists, the tab index and the rank
        // flag; later content arrives only through setItems.
        this.topAthleteAdapter = new HashtagLeaderboardAdapter(context, topAthletes, leaderboardView, this.tabIndex, this.showRanks);

        ArrayList<HashTagLocation> allTimeAthletes = this.allTimeAthletes;
        this.allTimeAdapter = new HashtagLeaderboardAdapter2(context, allTimeAthletes, leaderboardView, this.tabIndex, this.showRanks);

        this.title = "";
        this.periodCode = 0;
        this.selectedPeriod = "";
        this.loading = initialLoading;

        DbPreferences.Companion companion = DbPreferences.Companion;
        // Both values are read with an empty-string default.
        this.sessionToken = companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userName = companion.getInstance().getString(context, "USER_NAME", "");

        // Logged-in state is checked here, but the title is the same for all users
        CharSequence token = this.sessionToken;
        Intrinsics.checkNotNull(token);
        if (token.length() > 0) {
            CharSequence name = this.userName;
            Intrinsics.checkNotNull(name);
            if (name.length() > 0) {
            }
        }

        this.title = context.getString(R.string.see_extreme_leader_in_action);
        // periodCode is what openSportChannel reports; nothing in this class changes it after this.
        this.periodCode = 4;
        // The starting period is "all-time" while selectedAllTime stays false, so a refresh before
        // any selection sends "all-time" and puts the result in the top-athletes list.
        this.selectedPeriod = "all-time";

        this.showTopAthletes = true;
        notifyPropertyChanged(802);
    }

    // API Call to get "all-time" or "Top Athletes" leaderboard
    private final void loadRanking(String type, boolean isAllTime) {
        // The current lists are kept until success replaces the one picked by isAllTime.
        LeaderBoardApiProxy.Companion.getInstance().fetchRankedLocations(context, new DataCallback<HashTagLocationsResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                // Failure and success both clear loading and call onLoadingFinished before all
                // else, so the progress state ends even when the response is unusable.
                LeaderboardViewModel.this.setLoading(Boolean.FALSE);
                LeaderboardViewModel.this.notifyPropertyChanged(347);
                LeaderBoardListener view = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(view);
                view.onLoadingFinished();

                boolean empty = true;
                // A null or empty error list shows nothing; otherwise only the first message goes
                // to showError.
                if (list != null && !list.isEmpty()) {
                    empty = false;
                }

                if (!empty) {
                    LeaderboardViewModel.this.getView().showError(String.valueOf(list.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(HashTagLocationsResponse hashTagResponse) {
                LeaderboardViewModel.this.setLoading(Boolean.FALSE);
                LeaderboardViewModel.this.notifyPropertyChanged(347);
                LeaderBoardListener view = LeaderboardViewModel.this.getView();
                Intrinsics.checkNotNull(view);
                view.onLoadingFinished();

                // The flag captured when loadRanking was called decides the target list, not the
                // current selection; selectPeriod(p, true) fills the all-time list even if another
                // selection is made before its response arrives.
                if (isAllTime) {
                    // A null response throws here, after loading has already been cleared and the
                    // listener told.
                    Intrinsics.checkNotNull(hashTagResponse);
                    // The field is replaced first so that setItems is given the list the field now
                    // holds.
                    LeaderboardViewModel.this.setAllTimeAthletes(hashTagResponse.getData());
                    LeaderboardViewModel.this.getAllTimeAdapter().setItems(LeaderboardViewModel.this.getAllTimeAthletes());
                } else {
                    Intrinsics.checkNotNull(hashTagResponse);
                    LeaderboardViewModel.this.setTopAthletes(hashTagResponse.getData());
                    LeaderboardViewModel.this.getTopAthleteAdapter().setItems(LeaderboardViewModel.this.getTopAthletes());
                }
            }
        }, type);
    }

    private final void fetchLeaderboard(String type, boolean isAllTime) {
        // The context must be a BaseActivity; the cast throws ClassCastException otherwise.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // Set directly and then notified; both callbacks in loadRanking set it back to false.
            loading = true;
            notifyPropertyChanged(347);
            LeaderBoardListener view = this.leaderboardView;
            Intrinsics.checkNotNull(view);
            view.onLoadingStarted();
            loadRanking(type, isAllTime);
        } else {
            // When offline, only a toast is shown: loading stays as it was, the listener hears
            // nothing and both lists keep their old content.
            Context context3 = this.context;
            String message = context3.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context3, message);
        }
    }

    /**
     * Repeats the last selected period with its isAllTime flag, so the result fills the same list
     * as before.
     */
    public final void refresh() {
        String period = this.selectedPeriod;
        Intrinsics.checkNotNull(period);
        this.fetchLeaderboard(period, this.selectedAllTime);
    }

    public final ArrayList<HashTagLocation> getTopAthletes() {
        return topAthletes;
    }

    /**
     * The period is stored with selectedAllTime false, so a later refresh fills the top list
     * again; showTopAthletes is set after fetchLeaderboard returns, and also when offline.
     */
    public final void selectTopAthlete(String topAthlete) {
        this.selectedPeriod = topAthlete;
        this.selectedAllTime = false;
        Intrinsics.checkNotNull(topAthlete);
        this.fetchLeaderboard(topAthlete, false);
        showTopAthletes = true;
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }

    public final ArrayList<HashTagLocation> getAllTimeAthletes() {
        return allTimeAthletes;
    }

    public final HashtagLeaderboardAdapter2 getAllTimeAdapter() {
        return allTimeAdapter;
    }

    public final HashtagLeaderboardAdapter getTopAthleteAdapter() {
        return topAthleteAdapter;
    }

    public final LeaderBoardListener getView() {
        return leaderboardView;
    }

    public final Boolean getLoading() {
        return loading;
    }

    public final boolean getShowTopAthletes() {
        return showTopAthletes;
    }

    /**
     * Unlike selectTopAthlete, this hides the top-athletes view before fetching and stores the
     * caller's flag, which picks the target list for this fetch and for later refresh calls.
     */
    public final void selectPeriod(String lastMonth, boolean isAllTime) {
        selectedPeriod = lastMonth;
        selectedAllTime = isAllTime;
        showTopAthletes = false;

        Intrinsics.checkNotNull(lastMonth);
        fetchLeaderboard(lastMonth, isAllTime);
        notifyPropertyChanged(454);
        notifyPropertyChanged(577);
    }


    public final String getTitle() {
        return this.title;
    }

    public final void openSportChannel() {
        LeaderBoardListener view = this.leaderboardView;
        Intrinsics.checkNotNull(view);
        view.openSportChannel(this.periodCode);
    }

    /**
     * Stores the list without notifying or touching the adapter; onSuccess calls setItems right
     * after.
     */
    public final void setTopAthletes(ArrayList<HashTagLocation> athletes) {
        this.topAthletes = athletes;
    }

    public final void setShowTopAthletes(boolean show) {
        this.showTopAthletes = show;
        notifyPropertyChanged(577);
    }

    /**
     * Like setTopAthletes, only the field changes; the all-time adapter is updated separately.
     */
    public final void setAllTimeAthletes(ArrayList<HashTagLocation> athletes) {
        this.allTimeAthletes = athletes;
    }

    /**
     * No notification here; both callbacks notify right after calling it.
     */
    public final void setLoading(Boolean isLoading) {
        this.loading = isLoading;
    }

}
