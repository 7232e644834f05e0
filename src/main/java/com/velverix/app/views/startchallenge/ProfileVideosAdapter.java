/*
 * Shows tagged videos as thumbnail cards and opens a video full screen when its thumbnail is
 * tapped. Each holder creates its data binding once in its constructor. onBindViewHolder gives the
 * holder a fresh ProfileVideoViewModel, and attach and detach events rebind or unbind it. A tap
 * passes the item's playback id, or null when it has no VideoAsset, to the UserVideosView
 * listener. setVideos replaces the list and addVideos extends it, and both redraw every row.
 */
package com.velverix.app.views.startchallenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardImageBinding;
import com.velverix.app.challenge.viewmodel.ProfileVideoViewModel;

import app.invite.response.TaggedVideo;
import app.video.model.VideoAsset;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProfileVideosAdapter extends RecyclerView.Adapter<ProfileVideosAdapter.ProfileVideoViewHolder> {
    /**
     * Sizes in pixels for the card width and the thumbnail height; if either one is zero, the
     * layout's own sizes are kept.
     */
    private int thumbnailHeight;
    private int thumbnailWidth;

    /**
     * Held by reference, so addVideos appends into the list object the caller passed in.
     */
    private ArrayList<TaggedVideo> videos;
    private UserVideosView listener;
    private Context context;

    public ProfileVideosAdapter(ArrayList<TaggedVideo> videos, Context context, UserVideosView profileViewModelListener,int thumbnailWidth,int thumbnailHeight) {
        this.videos = videos;
        this.context = context;
        listener = profileViewModelListener;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
    }

    @Override
    public ProfileVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter( parent, "parent");

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_user_video, parent, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(R.id.cl_item_container);
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.img_thumbnail);

        // Both values must be non-zero. For example, width 300 with height 0 leaves both the
        // container and the image at their layout sizes.
        if (thumbnailWidth != 0 && thumbnailHeight != 0) {
            constraintLayout.getLayoutParams().width = thumbnailWidth;
            appCompatImageView.getLayoutParams().height = thumbnailHeight;
        }
         Intrinsics.checkNotNullExpressionValue( inflate, "itemView");
        return new ProfileVideoViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(ProfileVideoViewHolder holder, int position) {
         Intrinsics.checkNotNullParameter( holder, "holder");
        Context itemContext = context;
        // A new view model is built on every bind, so no per-item state carries over between
        // binds.
        TaggedVideo video = videos.get(position);
         Intrinsics.checkNotNullExpressionValue( video, "arrayList[position]");
        holder.bindViewModel(new ProfileVideoViewModel(itemContext, video));


        ((AppCompatImageView) holder.itemView.findViewById(R.id.img_thumbnail)).setOnClickListener(view -> onVideoClick(this, position,view));
    }

    /**
     * Looks the item up again at click time, using the position captured when the row was bound. A
     * missing VideoAsset sends a null playback id, and 3 is passed as the second argument.
     */
    private static final void onVideoClick(ProfileVideosAdapter adapter, int position, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        UserVideosView videoListener = adapter.getListener();
        VideoAsset muxVideoData = adapter.getVideos().get(position).getMuxVideoData();
        videoListener.openFullscreenVideo(muxVideoData == null ? null : muxVideoData.getPlaybackId(), 3);
    }

    public final ArrayList<TaggedVideo> getVideos() {
        return videos;
    }

    public final UserVideosView getListener() {
        return listener;
    }



    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position; onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onViewAttachedToWindow(ProfileVideosAdapter.ProfileVideoViewHolder holder) {
         Intrinsics.checkNotNullParameter( holder, "holder");
        super.onViewAttachedToWindow(holder);
        // When the row comes back on screen, this sets the held view model again and flushes,
        // refreshing the views from it.
        holder.bind();
    }

    @Override
    public void onViewDetachedFromWindow(ProfileVideosAdapter.ProfileVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter( holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // unbind leaves the binding field set, so the next attach takes the else branch in bind
        // and does not create a new binding.
        holder.unbind();
    }

    public final class ProfileVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created by the constructor's call to bind and kept for the holder's whole life,
         * including after unbind.
         */
        private CardImageBinding binding;

        public ProfileVideoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter( itemView, "itemView");
            bind();
        }

        public final void bind() {
            if (binding == null) {
                binding =  DataBindingUtil.bind(itemView);
                CardImageBinding newBinding = binding;
                Intrinsics.checkNotNull(newBinding);
                newBinding.executePendingBindings();
            } else {
                // Reassigns the view model the binding already holds and flushes, so the views are
                // reread from it after a detach.
                binding.setViewModel(binding.getViewModel());
                binding.executePendingBindings();
            }
        }

        public final void bindViewModel(ProfileVideoViewModel viewModel) {
             Intrinsics.checkNotNullParameter( viewModel, "viewModel");
            if (binding != null) {
                CardImageBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                CardImageBinding binding =  this.binding;
                Intrinsics.checkNotNull(binding);
                binding.unbind();
            }
        }
    }

    /**
     * Replaces the list reference, not its contents; a null argument throws before the field
     * changes.
     */
    public final void setVideos(ArrayList<TaggedVideo> videos) {
        Intrinsics.checkNotNull(videos);
        this.videos = videos;
        notifyDataSetChanged();
    }



    /**
     * Appends in place to the current list object, then redraws every row instead of only the new
     * ones.
     */
    public final void addVideos(ArrayList<TaggedVideo> list) {
        Intrinsics.checkNotNullParameter( list, "list");
        videos.addAll(list);
        notifyDataSetChanged();
    }


}
