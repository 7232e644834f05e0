/*
 * Shows a channel's most recent videos, each row bound to a VideoItemViewModel with the shared
 * ChannelDetailsViewModelListener. Rows can be created at a fixed width with a fixed thumbnail
 * height. New pages are appended into the current list with a range insert, while setVideos swaps
 * in a new list and redraws all rows. Holders bind their view once, release listeners on detach
 * and keep the same binding for reattach.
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
import com.velverix.app.binding.UserCardBinding;
import com.velverix.app.channeldetails.ui.VideoItemViewModel;

import app.api.model.Video;

import java.util.ArrayList;

public final class RecentVideoAdapter extends RecyclerView.Adapter<RecentVideoAdapter.RecentVideoViewHolder> {

    /**
     * Pixel sizes for new rows; if either one is zero, the layout's own sizes stay.
     */
    private int thumbnailHeight, thumbnailWidth;
    private ChannelDetailsViewModelListener listener;
    private ArrayList<Video> recentVideos;

    /**
     * Adds into the list given to the constructor or to setVideos, so the caller's list grows as
     * well.
     */
    public final void appendVideos(ArrayList<Video> list) {
        recentVideos.addAll(list);
        // The start index is the old size: with 10 videos and 5 appended, the size becomes 15 and
        // the inserted range starts at 10 with count 5. Appending an empty list inserts nothing.
        notifyItemRangeInserted(recentVideos.size() - list.size(), list.size());
    }

    public RecentVideoAdapter(ArrayList<Video> recentVideoList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context, int thumbnailWidth, int thumbnailHeight) {
        this.recentVideos = recentVideoList;
        this.listener = channelDetailsViewModelListener;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public void onBindViewHolder(RecentVideoViewHolder holder, int position) {
        Video video = this.recentVideos.get(position);

        holder.bind(new VideoItemViewModel(video, this.listener));
    }

    @Override
    public RecentVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_channel_details_most_recent_video, parent, false);
        ConstraintLayout uiContainer = itemView.findViewById(R.id.cl_item_container);
        AppCompatImageView imgThumbnail = itemView.findViewById(R.id.img_thumbnail);

        // The container gets the width and the thumbnail image gets the height; a 0 in either
        // leaves both as inflated.
        if (this.thumbnailWidth != 0 && this.thumbnailHeight != 0) {
            ViewGroup.LayoutParams containerParams = uiContainer.getLayoutParams();
            containerParams.width = this.thumbnailWidth;

            ViewGroup.LayoutParams thumbnailParams = imgThumbnail.getLayoutParams();
            thumbnailParams.height = this.thumbnailHeight;
        }

        return new RecentVideoViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.recentVideos.size();
    }

    @Override
    public void onViewAttachedToWindow(RecentVideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(RecentVideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }

    /**
     * Replaces the list reference; later appendVideos calls add to this new list.
     */
    public final void setVideos(ArrayList<Video> list) {
        this.recentVideos = list;
        notifyDataSetChanged();
    }

    public final class RecentVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once in the constructor and kept after unbind, so reattaching skips binding again.
         */
        private UserCardBinding binding;

        public RecentVideoViewHolder(View itemView) {
            super(itemView);

            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (UserCardBinding) DataBindingUtil.bind(this.itemView);

                // Runs the pending binding work immediately rather than on the next frame.
                this.binding.executePendingBindings();
            }
        }

        /**
         * Does nothing if the binding is null; otherwise it sets the row's userItem variable.
         */
        public final void bind(VideoItemViewModel viewModel) {
            UserCardBinding userCardBinding = this.binding;
            if (userCardBinding != null) {
                userCardBinding.setUserItem(viewModel);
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
