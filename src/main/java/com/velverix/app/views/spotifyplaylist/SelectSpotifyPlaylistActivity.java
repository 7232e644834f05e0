/*
 * Lets the user choose a Spotify playlist. onCreate binds fragment_select_spotify_playlist, then
 * hands this activity (as both context and listener), the container and the binding to
 * SelectSpotifyPlaylistViewModel and starts a playlist load. The view model drives the screen back
 * through the listener methods: progress dialog, toast errors, closing, and showConnectDialog,
 * which starts ConnectSpotifyAccountActivity for request 4039. onPlaylistSelected, reached from a
 * tapped row, ends the activity with RESULT_OK.
 */
package com.velverix.app.views.spotifyplaylist;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.SettingsBinding2;
import com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel;
import com.velverix.app.views.spotify.ConnectSpotifyAccountActivity;

import app.progressdialog.ProgressDialogFragment;
import app.spotify.model.Playlist;
import app.ui.toast.ToastUtils;

/**
 * The Spotify playlist picker (request 4037): lists the signed-in Spotify user's playlists, filters
 * them by the search text, and returns the picked one as the Serializable extra
 * SPOTIFY_SELECTED_PLAYLIST ({@link Playlist}).
 */
public final class SelectSpotifyPlaylistActivity extends BaseActivity implements SelectSpotifyPlaylistListener {
    private SettingsBinding2 binding;
    private SelectSpotifyPlaylistViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_select_spotify_playlist);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewModel = new SelectSpotifyPlaylistViewModel(this, this, binding.container, binding);
        binding.setSettingsItem(viewModel);
        binding.executePendingBindings();
        // Runs only after the binding holds the view model and pending bindings are applied, so
        // the first load finds the views ready.
        viewModel.refreshPlaylists(true, 1);
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.companion.show(this);
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.companion.hide(this);
    }

    @Override
    public void showError(String message) {
        ToastUtils.Companion.showShortToast(this, message);
    }

    @Override
    public void showConnectDialog() {
        // Request code 4039 is the one ConnectSpotifyAccountActivity's callers start it with.
        startActivityForResult(new Intent(this, ConnectSpotifyAccountActivity.class), 4039);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onPlaylistSelected(Playlist playlist) {
        Intent data = new Intent();
        // The playlist travels as a Serializable extra. setResult must come before finish so the
        // caller receives RESULT_OK with the data.
        data.putExtra("SPOTIFY_SELECTED_PLAYLIST", playlist);
        setResult(RESULT_OK, data);
        finish();
    }
}
