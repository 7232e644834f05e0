/*
 * Shows a channel's top rated videos, each row bound to a ChannelVideoViewModel that gets the
 * context, the details listener, the video and its list position. The first row's avatar gets a
 * green border and every other row a transparent one. setVideos replaces the list and redraws all
 * rows. Each holder binds its view once when it is created, releases the binding's listeners on
 * detach and keeps the same binding for reattach.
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
import com.velverix.app.binding.DetailCardBinding;
import com.velverix.app.channeldetails.ui.ChannelVideoViewModel;

import app.api.model.Video;

import java.util.ArrayList;

public final class TopRatedVideoAdapter extends RecyclerView.Adapter<TopRatedVideoAdapter.TopRatedViewHolder> {
    private ChannelsTopRatedAdapterListener channelsListener;
    private ChannelDetailsViewModelListener detailsListener;
    private ArrayList<Video> videos;
    private Context context;

    public TopRatedVideoAdapter(ChannelsTopRatedAdapterListener channelsTopRatedAdapterListener, ArrayList<Video> videoList, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context) {
        this.channelsListener = channelsTopRatedAdapterListener;
        this.videos = videoList;
        this.detailsListener = channelDetailsViewModelListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TopRatedViewHolder holder, int position) {
        Video video = this.videos.get(position);

        holder.bind(new ChannelVideoViewModel(this.context, this.detailsListener, video, position));
        DetailCardBinding binding = holder.getBinding();
        // Both branches set a color because holders are reused: a holder last shown at position 0
        // and rebound at position 4 must lose the green border.
        binding.avatarImage.setBorderColor(position == 0 ? this.context.getColor(R.color.positiveGreen) : this.context.getColor(R.color.transparent));
    }

    @Override
    public TopRatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_channel_details_top_rated_video, parent, false);

        return new TopRatedViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onViewAttachedToWindow(TopRatedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(TopRatedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Keeps the given list reference; the green border follows whichever video comes first in it.
     */
    public final void setVideos(ArrayList<Video> videoList) {
        this.videos = videoList;
        notifyDataSetChanged();
    }

    public final class TopRatedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Bound once in the constructor; getBinding exposes it so onBindViewHolder can set the
         * border color.
         */
        private DetailCardBinding binding;

        public TopRatedViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (binding == null) {
                this.binding = (DetailCardBinding) DataBindingUtil.bind(this.itemView);
                // Runs pending binding work immediately, so the view reflects the binding before
                // the first bind call.
                binding.executePendingBindings();
            }
        }

        public final DetailCardBinding getBinding() {
            return binding;
        }

        public final void bind(ChannelVideoViewModel viewModel) {
            DetailCardBinding detailCardBinding = binding;
            if (detailCardBinding != null) {
                detailCardBinding.setDetailCard(viewModel);
            }
        }

        /**
         * Keeps the binding object, so ensureBinding on reattach finds it set and does not bind
         * again.
         */
        public final void unbind() {
            ViewDataBinding viewDataBinding = binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }
}
