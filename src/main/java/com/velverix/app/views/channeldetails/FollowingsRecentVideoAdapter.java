/*
 * Binds each row layout to a VideoItemViewModel through its contactItem variable. Row actions go
 * through that view model and the ChannelDetailsViewModelListener it is given, not through the
 * adapter. The list can only be replaced whole, through setVideos, which redraws every row. Each
 * holder binds its view once when created and releases the binding's listeners when detached;
 * because the binding field stays set, reattaching does nothing more.
 */
package com.velverix.app.views.channeldetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ContactCardBinding;
import com.velverix.app.channeldetails.ui.VideoItemViewModel;

import app.api.model.Video;

import java.util.ArrayList;

/**
 * Recent videos of followed channels. Each row gets a VideoItemViewModel with the shared
 * listener.
 */
public final class FollowingsRecentVideoAdapter extends RecyclerView.Adapter<FollowingsRecentVideoAdapter.FollowingsRecentViewHolder> {
    private ChannelDetailsViewModelListener listener;
    private ArrayList<Video> recentVideos;
    private Context context;

    public FollowingsRecentVideoAdapter(ArrayList<Video> recentVideoList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context) {
        this.recentVideos = recentVideoList;
        this.listener = channelDetailsViewModelListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(FollowingsRecentViewHolder holder, int position) {
        Video video = this.recentVideos.get(position);

        // A new view model is built on every bind, so a recycled holder never keeps the previous
        // video's model.
        holder.bind(new VideoItemViewModel(video, this.listener));
    }

    @Override
    public FollowingsRecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_followings_channel_recent_video, parent, false);

        return new FollowingsRecentViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.recentVideos.size();
    }

    @Override
    public void onViewAttachedToWindow(FollowingsRecentViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(FollowingsRecentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        holder.unbind();
    }

    /**
     * Keeps the given list reference and refreshes all rows; an empty list leaves no rows.
     */
    public final void setVideos(ArrayList<Video> list) {
        this.recentVideos = list;
        notifyDataSetChanged();
    }

    public final class FollowingsRecentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created in the constructor and never reset, so each holder binds its view at most once.
         */
        private ContactCardBinding binding;

        public FollowingsRecentViewHolder(View itemView) {
            super(itemView);

            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ContactCardBinding) DataBindingUtil.bind(this.itemView);

                // Forces the initial binding pass now instead of waiting for the next frame.
                this.binding.executePendingBindings();
            }
        }

        public final void bind(VideoItemViewModel viewModel) {
            ContactCardBinding contactCardBinding = this.binding;
            if (contactCardBinding != null) {
                contactCardBinding.setContactItem(viewModel);
            }
        }

        /**
         * Removes only the binding's listeners; the same binding object is used when the row is
         * bound again.
         */
        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }
}
