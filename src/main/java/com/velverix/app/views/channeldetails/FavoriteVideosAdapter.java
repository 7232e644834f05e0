/*
 * Lists the user's favorite videos as cards, each bound to a FavoriteVideoViewModel that holds the
 * shared listener. Rows can be given a fixed width and thumbnail height when they are created.
 * Tapping a card reports its video to the listener as a play from the favorites list, with the
 * stored user ID as the channel ID. setItems swaps the whole list and redraws, while insertVideos
 * and addItems take the full new list plus the inserted range. Holders bind their view once,
 * unbind on detach and keep the same binding for reattach.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CircleCardBinding;
import com.velverix.app.channeldetails.ui.FavoriteVideoViewModel;

import app.database.DbPreferences;

import app.api.model.Video;

import java.util.ArrayList;
import java.util.Objects;

public final class FavoriteVideosAdapter extends RecyclerView.Adapter<FavoriteVideosAdapter.FavoriteVideoViewHolder> {

    /**
     * Pixel sizes applied to new rows; a zero in either one leaves both of the layout's inflated
     * sizes unchanged.
     */
    private int itemHeight, itemWidth;
    private FavoriteVideosListener listener;
    private ArrayList<Video> favoriteVideos;
    private Context context;

    /**
     * Reads the video at the position captured when the click listener was set. It then sends the
     * fixed favorites channel type, the name and most-recent sorting, with the stored user ID as
     * channel ID, or an empty string if no ID is stored.
     */
    private static final void onItemClick(FavoriteVideosAdapter adapter, int position, View view) {
        String videoId = adapter.getFavoriteVideos().get(position).getVideoId();
        // A video without an ID throws NullPointerException here, so the listener is never reached
        // with a null ID.
        Objects.requireNonNull(videoId);

        adapter.getListener().onFavoriteVideoPlayed(videoId, "favorite", DbPreferences.Companion.getInstance().getString(adapter.getContext(), "USER_ID", ""), "Favorites", "most-recent");
    }

    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<Video> getFavoriteVideos() {
        return this.favoriteVideos;
    }

    public final FavoriteVideosListener getListener() {
        return this.listener;
    }

    /**
     * Works like addItems: the given list replaces the current one and must already hold the new
     * items; for example, 20 old plus 10 new gives startPosition 20 and itemCount 10.
     */
    public final void insertVideos(int startPosition, int itemCount, ArrayList<Video> videos) {
        this.favoriteVideos = videos;
        notifyItemRangeInserted(startPosition, itemCount);
    }

    public FavoriteVideosAdapter(FavoriteVideosListener listener, ArrayList<Video> favoriteVideoList, Context context, int itemWidth, int itemHeight) {
        this.listener = listener;
        this.favoriteVideos = favoriteVideoList;
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return this.favoriteVideos.size();
    }

    @Override
    public void onBindViewHolder(FavoriteVideoViewHolder holder, int position) {
        Video video = this.favoriteVideos.get(position);

        holder.bind(new FavoriteVideoViewModel(this.listener, video));
        CircleCardBinding binding = holder.getBinding();
        // The click listener is set again on every bind, so a recycled card reports the position
        // it now shows.
        binding.cardView.setOnClickListener((v) -> onItemClick(this, position, v));
    }

    @Override
    public FavoriteVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_favorite_video, parent, false);
        ConstraintLayout uiContainer = itemView.findViewById(R.id.cl_item_container);
        AppCompatImageView imgThumbnail = itemView.findViewById(R.id.img_thumbnail);

        // Both sizes must be non-zero; with 300 and 0, neither the container width nor the
        // thumbnail height is changed.
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            // The params objects are edited in place, without setLayoutParams, before the row is
            // first laid out.
            ViewGroup.LayoutParams containerParams = uiContainer.getLayoutParams();
            containerParams.width = itemWidth;

            ViewGroup.LayoutParams thumbnailParams = imgThumbnail.getLayoutParams();
            thumbnailParams.height = itemHeight;
        }

        return new FavoriteVideoViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(FavoriteVideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(FavoriteVideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public final void setItems(ArrayList<Video> list) {
        this.favoriteVideos = list;
        notifyDataSetChanged();
    }

    /** A further page arrived: list holds all videos, count of them new from start. */
    public final void addItems(int start, int count, ArrayList<Video> list) {
        this.favoriteVideos = list;
        notifyItemRangeInserted(start, count);
    }

    public final class FavoriteVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once by ensureBinding and kept after unbind, so attach does not bind the view a
         * second time.
         */
        private CircleCardBinding binding;

        public FavoriteVideoViewHolder(View itemView) {
            super(itemView);

            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                // executePendingBindings applies the binding immediately, before any view model is
                // set.
                this.binding = (CircleCardBinding) DataBindingUtil.bind(this.itemView);

                this.binding.executePendingBindings();
            }
        }

        public final CircleCardBinding getBinding() {
            return this.binding;
        }

        /**
         * Does nothing if the binding is null.
         */
        public final void bind(FavoriteVideoViewModel viewModel) {
            CircleCardBinding circleCardBinding = this.binding;
            if (circleCardBinding != null) {
                circleCardBinding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }
}
