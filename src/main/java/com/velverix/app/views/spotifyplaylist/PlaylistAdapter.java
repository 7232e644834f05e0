/*
 * Feeds the Spotify playlist picker's RecyclerView. updatePlaylists replaces the whole list and
 * redraws every row. onCreateViewHolder inflates a row through data binding. onBindViewHolder
 * gives that row a fresh SpotifyPlaylistItemViewModel, loads the first playlist image with Glide
 * and sends taps to the SelectSpotifyPlaylistListener. The list starts empty, so the picker shows
 * no rows until the first update.
 */
package com.velverix.app.views.spotifyplaylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velverix.app.R;
import com.velverix.app.binding.DetailItemBinding;
import com.velverix.app.spotifyplaylist.SpotifyPlaylistItemViewModel;

import java.util.ArrayList;

import app.spotify.model.Playlist;

/**
 * Rows of the Spotify playlist picker (item_recyclerview_playlist): name, song count and the
 * playlist's first image; tapping a row picks that playlist.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    private final Context context;
    private final SelectSpotifyPlaylistListener listener;
    private ArrayList<Playlist> playlists = new ArrayList<>();

    public PlaylistAdapter(Context context, SelectSpotifyPlaylistListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void updatePlaylists(ArrayList<Playlist> playlists) {
        // A null list becomes an empty one so getItemCount never reads null. A non-null list is
        // kept by reference, so the caller's later edits show only after another notify.
        this.playlists = playlists == null ? new ArrayList<>() : playlists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_recyclerview_playlist, parent, false);
        return new PlaylistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        Playlist playlist = playlists.get(position);
        // Each bind creates a new item view model; nothing is cached between positions.
        holder.binding.setViewModel(new SpotifyPlaylistItemViewModel(context, playlist));
        // A row counts as having a picture only when the images list exists and has at least one
        // entry; the first entry's URL is used.
        if (playlist.getImages() != null && !playlist.getImages().isEmpty()) {
            Glide.with(context).load(playlist.getImages().get(0).getUrl()).into(holder.binding.iconImage);
        } else {
            // Clearing cancels any Glide load still pending for this recycled row, so an earlier
            // playlist's picture cannot replace the placeholder set next.
            Glide.with(context).clear(holder.binding.iconImage);
            holder.binding.iconImage.setImageResource(R.drawable.ic_music_big);
        }
        // The lambda captures this position's playlist, and each bind replaces the recycled row's
        // previous listener.
        holder.binding.rootLayout.setOnClickListener(v -> listener.onPlaylistSelected(playlist));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        final DetailItemBinding binding;

        PlaylistViewHolder(DetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
