/*
 * Shows a list of TopVideo items as cards, each bound to a FollowingItemViewModel, with a card
 * size the caller can set. Three views on each card respond to clicks. The thumbnail icon opens
 * the video inside its hashtag channel through LeaderBoardListener, while the avatar and the sub
 * text both open the video owner's profile. The HashTagLocation passed in supplies the channel id
 * and name for every video click, so one adapter instance serves a single hashtag.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.AvatarCardBinding2;
import com.velverix.app.leaderboard.FollowingItemViewModel;

import app.athletes.response.HashTagLocation;
import app.athletes.response.TopVideo;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private  LeaderBoardListener listener;
    private ArrayList<TopVideo> videos;
    /**
     * Source of the hashtag id and name sent with every video click; it is read through
     * getHashtagInfo.
     */
    private HashTagLocation leaderBoardList;
    private Context context;
    /**
     * The width and height values written into each new card's layout params. If either one is
     * zero, the layout's own sizes are kept.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;

    public VideoAdapter(final LeaderBoardListener leaderBoardViewModelListener, final ArrayList<TopVideo> videos, final int thumbnailWidth, final int thumbnailHeight, final Context context, final HashTagLocation leaderBoardList) {
        this.listener = leaderBoardViewModelListener;
        this.videos = videos;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.context = context;
        this.leaderBoardList = leaderBoardList;
    }

    /**
     * Builds the channel arguments for the clicked video. The id becomes text through string
     * concatenation, the name gets a leading #, the channel type is fixed to hashtag and the
     * sorting to top-rated. The index is 1-based, so the first card, at position 0, sends 1.
     */
    private static final void onItemClick(final VideoAdapter adapter, final int position, final View view) {
        final LeaderBoardListener listener = adapter.getListener();
        final TopVideo topVideo = adapter.videos.get(position);
        final String videoId = topVideo.getVideoId();
        final String screenName = "hashtag";
        final String hashTagId = adapter.getHashtagInfo().getHashTagId() + "";
        final String hashTagName = "#" + adapter.getHashtagInfo().getHashTagName();
        listener.openChannelVideo(videoId, screenName, hashTagId, hashTagName, "top-rated", position + 1);
    }

    /**
     * Opens the owner's profile with an empty last argument. onSubTextClick does exactly the same,
     * so both views lead to the same profile.
     */
    private static final void onAvatarClick(final VideoAdapter adapter, final int position, final View view) {
        UserProfileLauncher.Companion.openProfile(adapter.getContext(), adapter.videos.get(position).getOwnerUser().getUserId(), adapter.videos.get(position).getOwnerUser().getName(), "");
    }

    private static final void onSubTextClick(final VideoAdapter adapter, final int position, final View view) {
        UserProfileLauncher.Companion.openProfile(adapter.getContext(), adapter.videos.get(position).getOwnerUser().getUserId(), adapter.videos.get(position).getOwnerUser().getName(), "");
    }

    public final Context getContext() {
        return this.context;
    }

    public final HashTagLocation getHashtagInfo() {
        return this.leaderBoardList;
    }

    public final LeaderBoardListener getListener() {
        return this.listener;
    }

    @Override
	public int getItemCount() {
        return this.videos.size();
    }

    @Override
	public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final TopVideo topVideo = this.videos.get(position);
        // A new view model is made on every bind, so a recycled card shows the video at this
        // position.
        holder.setViewModel(new FollowingItemViewModel(topVideo, position));

        final AvatarCardBinding2 binding = holder.getBinding();
        // Each lambda captures the position from this bind and reads the video from the list only
        // when the click happens.
        binding.icon.setOnClickListener(view -> onItemClick(this, position, view));

        holder.getBinding().avatar1.setOnClickListener(view -> onAvatarClick(this, position, view));

        holder.getBinding().subText.setOnClickListener(view -> onSubTextClick(this, position, view));
    }

    @Override
	public VideoViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_leaderboard_video, parent, false);
        // Both views are looked up in the inflated layout, and their layout params are changed
        // before the holder is created, so every card from this adapter gets the same size.
        final ConstraintLayout constraintLayout = (ConstraintLayout)inflate.findViewById(R.id.cl_item_container);
        final ImageView imageView = (AppCompatImageView)inflate.findViewById(R.id.img_thumbnail);

        // Both values must be non-zero to take effect. For example, a width of 300 with a height
        // of 0 leaves the card at its layout sizes.
        if (thumbnailWidth != 0 && thumbnailHeight != 0) {
            constraintLayout.getLayoutParams().width = thumbnailWidth;
            imageView.getLayoutParams().height = thumbnailHeight;
        }

        return new VideoViewHolder(inflate);
    }

    @Override
	public void onViewAttachedToWindow(final VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
	public void onViewDetachedFromWindow(final VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        private AvatarCardBinding2 binding;

        public VideoViewHolder(final View itemView) {
            super(itemView);
            this.ensureBinding();
        }

        /**
         * Creates the binding only while none is held, so the constructor call and later
         * onViewAttachedToWindow calls keep the first binding.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                final AvatarCardBinding2 binding = (AvatarCardBinding2) DataBindingUtil.bind(this.itemView);
                this.binding = binding;
                binding.executePendingBindings();
            }
        }

        public final AvatarCardBinding2 getBinding() {
            return this.binding;
        }

        public final void setViewModel(final FollowingItemViewModel viewModel) {
            final AvatarCardBinding2 binding = this.binding;
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            final ViewDataBinding binding = this.binding;
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
