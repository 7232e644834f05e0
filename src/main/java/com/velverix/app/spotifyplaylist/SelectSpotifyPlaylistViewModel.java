/*
 * Drives the screen that picks a Spotify playlist. onRefresh checks the connection and then asks
 * for one playlist only to learn the total. The callback then loads pages of up to 50, starting at
 * offset 0 and going on from the number already stored, until the total is reached or a page comes
 * back empty. The finished list is filtered by the search field text and handed to the adapter.
 * Every key typed in the search field filters the stored list again by name prefix and updates the
 * empty-result flag (change 379) and the non-empty-search flag (change 591).
 */
package com.velverix.app.spotifyplaylist;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;

import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.spotify.SpotifyApiProxy;
import app.spotify.model.Playlist;
import app.spotify.model.PlaylistPage;
import app.ui.toast.ToastUtils;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.SettingsBinding2;
import com.velverix.app.views.spotifyplaylist.PlaylistAdapter;
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistListener;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectSpotifyPlaylistViewModel extends BaseObservable {
    /**
     * Made once in the constructor; each filter pass replaces its rows through updatePlaylists.
     */
    private final PlaylistAdapter adapter;
    private SettingsBinding2 binding;
    private ConstraintLayout constraintInfo;
    private Context context;
    /**
     * True when the last filtered or loaded list was null or empty, or when a load failed.
     */
    private boolean emptyResult;
    private boolean listHidden;
    private SelectSpotifyPlaylistListener listener;
    /**
     * Holds every playlist loaded so far. The first page replaces the list and each later page is
     * appended to it.
     */
    private ArrayList<Playlist> playlists;
    private boolean searchNotEmpty;
    private String searchText;

    public SelectSpotifyPlaylistViewModel(Context context, SelectSpotifyPlaylistListener selectSpotifyPlaylistViewModelListener, ConstraintLayout constraintInfo, SettingsBinding2 fragmentSelectSpotifyPlaylistBinding) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(selectSpotifyPlaylistViewModelListener, "selectSpotifyPlaylistViewModelListener");
        Intrinsics.checkNotNullParameter(constraintInfo, "constraintInfo");
        Intrinsics.checkNotNullParameter(fragmentSelectSpotifyPlaylistBinding, "fragmentSelectSpotifyPlaylistBinding");
        this.context = context;
        this.listener = selectSpotifyPlaylistViewModelListener;
        this.constraintInfo = constraintInfo;
        this.binding = fragmentSelectSpotifyPlaylistBinding;
        this.playlists = new ArrayList<Playlist>();
        this.searchText = "";
        this.adapter = new PlaylistAdapter(this.context, this.listener);
        // After each edit, the search flag and the adapter rows follow the current text. Filtering
        // runs against the full stored list, so deleting characters brings back rows that were
        // hidden before.
        this.binding.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                SelectSpotifyPlaylistViewModel.this.setSearchNotEmpty(editable.toString().length() > 0);
                SelectSpotifyPlaylistViewModel.this.getAdapter().updatePlaylists(SelectSpotifyPlaylistViewModel.this.filterPlaylists(SelectSpotifyPlaylistViewModel.this.getPlaylists(), editable.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
            }
        });
    }

    private final void loadPlaylists(boolean paging, int total, int offset) {
        // The callback keeps the paging flag, so a paging load causes exactly one follow-up load.
        // Spotify answers at most 50 playlists per request, so the total is fetched in pages
        // of up to 50 (and at least 1) from offset.
        SpotifyApiProxy.Companion.getInstance().getUserPlaylists(this.context, new SpotifyPlaylistLoadCallback(paging, this, total, offset), Math.max(1, Math.min(total, 50)), offset);
    }

    /**
     * Setting the flag and raising 379 happen together, so the bound empty view always follows the
     * latest list given here.
     */
    private final void updateEmptyState(ArrayList<Playlist> arrayList) {
        this.emptyResult = arrayList == null || arrayList.isEmpty();
        notifyPropertyChanged(379);
    }

    /**
     * Returns a new list of the playlists whose names pass the match against query, leaving the
     * stored list unchanged.
     */
    public final ArrayList<Playlist> filterPlaylists(ArrayList<Playlist> source, String query) {
        // Each name is tested against the query as a prefix, ignoring case. For example, the query
        // "ro" keeps "Road Trip" and "rock" but drops "Car Rock".
        ArrayList matches = new ArrayList();
        Intrinsics.checkNotNull(source);
        Iterator it = source.iterator();
        while (it.hasNext()) {
            Playlist playlist = (Playlist) it.next();
            String name = playlist.getName();
            Intrinsics.checkNotNull(name);
            Intrinsics.checkNotNull(query);
            if (StringsKt.startsWith(name, query, true)) {
                matches.add(playlist);
            }
        }
        // No match for an empty query: show the whole stored list
        if (matches.isEmpty() && String.valueOf(query).length() == 0) {
            // In this case the returned list is the stored list object itself, not a new list
            // holding its items.
            matches = this.playlists;
            Intrinsics.checkNotNull(matches);
        }
        // Filtering also updates the empty-result flag, so a query that matches nothing shows the
        // empty state even when playlists are loaded.
        updateEmptyState(matches);
        return matches;
    }

    public final PlaylistAdapter getAdapter() {
        return this.adapter;
    }

    public final boolean getEmptyResult() {
        return this.emptyResult;
    }

    public final SelectSpotifyPlaylistListener getListener() {
        return this.listener;
    }

    public final boolean getListHidden() {
        return this.listHidden;
    }

    public final ArrayList<Playlist> getPlaylists() {
        return this.playlists;
    }

    public final boolean getSearchNotEmpty() {
        return this.searchNotEmpty;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final void refreshPlaylists(boolean paging, int total) {
        // The context must be a BaseActivity, because it is cast to one for the connection check.
        // Without a connection only a short toast is shown: no progress indicator appears and no
        // request is sent.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            // Progress is shown before the first request, and the callback hides it on the last
            // page or on an error.
            this.listener.showProgress();
            loadPlaylists(paging, total, 0);
            return;
        }
        String string = this.context.getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
        ToastUtils.Companion.showShortToast(this.context, string);
    }

    public final void setEmptyResult(boolean empty) {
        this.emptyResult = empty;
    }

    public final void setPlaylists(ArrayList<Playlist> playlists) {
        Intrinsics.checkNotNullParameter(playlists, "<set-?>");
        this.playlists = playlists;
    }

    public final void setSearchNotEmpty(boolean notEmpty) {
        this.searchNotEmpty = notEmpty;
        notifyPropertyChanged(591);
    }

    public final void clearSearch() {
        this.searchText = "";
        // Clearing the field fires the text watcher, so the adapter is refilled with the full
        // stored list. The flag is then set again directly and change 540 is raised.
        this.binding.searchField.setText("");
        setSearchNotEmpty(false);
        notifyPropertyChanged(540);
    }

    public final void connect() {
        this.listener.showConnectDialog();
    }

    public final void hideInfo() {
        // Both paths raise 637 after changing listHidden.
        this.constraintInfo.setVisibility(View.GONE);
        this.listHidden = true;
        notifyPropertyChanged(637);
    }

    public final void showInfo() {
        this.listHidden = false;
        this.constraintInfo.setVisibility(View.VISIBLE);
        notifyPropertyChanged(637);
    }

    public final void onCancel() {
        this.listener.closeScreen();
    }

    /** Loads the playlists again: first their total, then all of them. */
    public final void onRefresh() {
        // A total of 1 makes the first request ask for one playlist, because the page size is
        // max(1, min(1, 50)) = 1. Only the total in that answer is used.
        refreshPlaylists(true, 1);
    }

    /**
     * Each instance serves one request and remembers the mode, total and offset that request used.
     * The next page is then based on what the stored list holds after this result is merged in.
     */
    public static final class SpotifyPlaylistLoadCallback implements DataCallback<PlaylistPage> {
        final boolean paging;
        final SelectSpotifyPlaylistViewModel viewModel;
        final int total;
        final int offset;

        SpotifyPlaylistLoadCallback(boolean paging, SelectSpotifyPlaylistViewModel selectSpotifyPlaylistViewModel, int total, int offset) {
            this.paging = paging;
            this.viewModel = selectSpotifyPlaylistViewModel;
            this.total = total;
            this.offset = offset;
        }

        @Override
        public void onSuccess(PlaylistPage spotifyPlaylists) {
            // A paging request only reads the total, then loads again with it
            if (this.paging) {
                Intrinsics.checkNotNull(spotifyPlaylists);
                Integer total = spotifyPlaylists.getTotal();
                Intrinsics.checkNotNull(total);
                // The second pass always starts at offset 0, so its first page replaces whatever
                // list was stored before.
                this.viewModel.loadPlaylists(false, total, 0);
                return;
            }
            // A non-paging result replaces the stored list (its first page) or extends it (a later
            // page); while fewer than the total have come, the next page is loaded. Then the
            // empty state and the adapter follow the list.
            Intrinsics.checkNotNull(spotifyPlaylists);
            ArrayList<Playlist> items = spotifyPlaylists.getItems();
            Intrinsics.checkNotNull(items);
            if (this.offset == 0) {
                this.viewModel.setPlaylists(items);
            } else {
                this.viewModel.getPlaylists().addAll(items);
            }
            int loaded = this.viewModel.getPlaylists().size();
            // For example, with a total of 120 the offsets go 0, 50, 100, and the loop stops once
            // 120 are stored. An empty page also stops it, so a total larger than what the server
            // returns cannot loop forever.
            if (!items.isEmpty() && loaded < this.total) {
                this.viewModel.loadPlaylists(false, this.total, loaded);
                return;
            }
            this.viewModel.getListener().hideProgress();
            this.viewModel.updateEmptyState(this.viewModel.getPlaylists());
            PlaylistAdapter adapter = this.viewModel.getAdapter();
            // The filter uses the text in the search field, so a search typed while loading still
            // applies to the finished list.
            adapter.updatePlaylists(this.viewModel.filterPlaylists(this.viewModel.getPlaylists(), String.valueOf(this.viewModel.binding.searchField.getText())));
        }

        @Override
        public void onError(List<ApiError> list) {
            // Whatever was stored before the error is kept, but the screen shows the empty state.
            // Only the first error's message reaches the listener, and none is shown when the list
            // is null or empty.
            this.viewModel.getListener().hideProgress();
            this.viewModel.setEmptyResult(true);
            this.viewModel.notifyPropertyChanged(379);
            if (!(list == null || list.isEmpty())) {
                SelectSpotifyPlaylistListener listener = this.viewModel.getListener();
                listener.showError(String.valueOf(list.get(0).getMessage()));
            }
        }
    }
}
