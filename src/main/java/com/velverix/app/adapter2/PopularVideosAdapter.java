/*
 * Shows trending videos as cards in a RecyclerView, each bound through data binding to a
 * VideoTagViewModel built from one TrendingVideo. A tap on the image opens the video inside the
 * channel it came from, using the video's channel metadata. A tap on the text opens that channel
 * itself, with the kind of screen chosen by the channel type. Both handlers use the position
 * captured when the card was bound. A card width and thumbnail height are applied at inflation
 * only when both are non-zero.
 */
package com.velverix.app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.CardTextBinding;
import com.velverix.app.feed.items.VideoTagViewModel;

import app.video.model3.TrendingVideo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PopularVideosAdapter extends RecyclerView.Adapter<PopularVideosAdapter.PopularVideoViewHolder> {
    @NonNull
    private Context context;
    private int itemHeight;
    private int itemWidth;
    /**
     * Same list object as the constructor argument and getItems().
     */
    private ArrayList<TrendingVideo> popularVideos;

    private WatchViewModelListener watchListener;

    public PopularVideosAdapter(@NonNull WatchViewModelListener watchViewModelListener, @NonNull ArrayList<TrendingVideo> popularVideosItemsList, int width, int height, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(watchViewModelListener, "watchViewModelListener");
        Intrinsics.checkNotNullParameter(popularVideosItemsList, "popularVideosItemsList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.watchListener = watchViewModelListener;
        this.popularVideos = popularVideosItemsList;
        this.itemWidth = width;
        this.itemHeight = height;
        this.context = context;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * Passes the video id, channel type, channel id, channel name, the sort "most-recent" and the
     * rank position + 1, so a card bound at position 2 reports rank 3. getChannelMetadata() is
     * dereferenced four times, so a video without channel metadata throws here.
     */
    private final void onVideoClick(int position, View v) {
        this.getListener().openChannelVideo(this.getItems().get(position).getVideoId(),

                this.getItems().get(position).getChannelMetadata().getChannelType(),
                this.getItems().get(position).getChannelMetadata().getChannelId(),
                this.getItems().get(position).getChannelMetadata().getChannelName(),
                "most-recent", position + 1);
    }

    @NonNull
    public final WatchViewModelListener getListener() {
        return this.watchListener;
    }

    private final void onVideoActionClick(int position, View v) {
        // A switch on a String calls hashCode on it, so a null channel type throws
        // NullPointerException before any case runs.
        switch (this.getItems().get(position).getChannelMetadata().getChannelType()) {
            case "location":
                // Location channels get the id, name and flag, in that order.
                this.getListener().openLocationChannel(this.getItems().get(position).getChannelMetadata().getChannelId(), this.getItems().get(position).getChannelMetadata().getChannelName(), this.getItems().get(position).getChannelMetadata().getFlag());
                return;
            case "hashtag":
                // Hashtag channels take the name first and the id second, the reverse of the
                // location call.
                this.getListener().openHashtagChannel(this.getItems().get(position).getChannelMetadata().getChannelName(), this.getItems().get(position).getChannelMetadata().getChannelId());
                return;
            case "athlete":
                // Athlete channels open a profile whose user id is the channel id, with an empty
                // name and an empty fourth argument.
                UserProfileLauncher.Companion.openProfile(this.getContext(), this.getItems().get(position).getChannelMetadata().getChannelId(), "", "");
                return;
            case "sport":
                // Sport channels hand the whole metadata object to onItemSelected instead of
                // single fields.
                this.watchListener.onItemSelected(this.getItems().get(position).getChannelMetadata());
                return;
            // Any other channel type does nothing.
            default:
                return;
        }
    }

    @NonNull
    public final ArrayList<TrendingVideo> getItems() {
        return this.popularVideos;
    }

    @Override
    public int getItemCount() {
        return this.popularVideos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PopularVideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TrendingVideo trendingVideo = this.popularVideos.get(position);
        Intrinsics.checkNotNullExpressionValue(trendingVideo, "popularVideosItemsList[position]");
        TrendingVideo trendingVideo2 = trendingVideo;
        holder.bindViewModel(new VideoTagViewModel(trendingVideo2));
        holder.getBinding().iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Uses the position from this bind, so the handler sees the index the card had
                // when it was last bound.
                onVideoClick(position, view);
            }
        });
        holder.getBinding().textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onVideoActionClick(position, view);
            }
        });
    }

    @NonNull
    @Override
    public PopularVideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_popular_video, viewGroup, false);
        // Both views must exist in the layout when sizes are set, or getLayoutParams() is called
        // on null.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_item_container);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_thumbnail);
        // The width goes to the container and the height to the thumbnail; a zero in either leaves
        // both at their layout sizes.
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            constraintLayout.getLayoutParams().width = this.itemWidth;
            appCompatImageView.getLayoutParams().height = this.itemHeight;
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PopularVideoViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(PopularVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(PopularVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final class PopularVideoViewHolder extends RecyclerView.ViewHolder {
        private CardTextBinding binding;

        public PopularVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        @Nullable
        public final CardTextBinding getBinding() {
            return this.binding;
        }

        /**
         * Binds at most once. unbind on detach leaves the field set, so the attach call after it
         * returns at once.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (CardTextBinding) DataBindingUtil.bind(this.itemView);
                CardTextBinding cardTextBinding = this.binding;
                Intrinsics.checkNotNull(cardTextBinding);
                cardTextBinding.executePendingBindings();
            }
        }

        public final void bindViewModel(@NonNull VideoTagViewModel videoTagViewModel) {
            Intrinsics.checkNotNullParameter(videoTagViewModel, "viewModel");
            if (this.binding != null) {
                CardTextBinding cardTextBinding = this.binding;
                Intrinsics.checkNotNull(cardTextBinding);
                cardTextBinding.setViewModel(videoTagViewModel);
            }
        }

        public final void unbind() {
            CardTextBinding cardTextBinding = this.binding;
            if (cardTextBinding != null) {
                Intrinsics.checkNotNull(cardTextBinding);
                cardTextBinding.unbind();
            }
        }
    }
}
