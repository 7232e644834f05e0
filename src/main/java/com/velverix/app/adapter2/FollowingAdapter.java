/*
 * Shows recent videos from followed users as cards in a RecyclerView, each bound through data
 * binding to a FollowingItemViewModel built from one RecentVideo. Three views on a card take taps.
 * The icon opens the video through the WatchViewModelListener with the stored USER_ID and a
 * 1-based rank, while the avatar and the subtitle both open the owner's profile through
 * UserProfileLauncher. Each click handler asks the holder for its current adapter position at tap
 * time and drops the tap when there is none. A fixed card width and thumbnail height are applied
 * at inflation when both are non-zero.
 */
package com.velverix.app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.ItemDetailBinding;
import com.velverix.app.feed.items.FollowingItemViewModel;

import app.database.DbPreferences;
import app.video.model3.RecentVideo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.FollowingViewHolder> {
    @NonNull
    private Context context;
    /**
     * Same list object as the constructor argument and getItems(); every handler indexes into it
     * by adapter position.
     */
    private ArrayList<RecentVideo> followingItems;
    /**
     * Pixel sizes for the thumbnail height and the container width. Zero in either one leaves both
     * of the layout's own sizes in place.
     */
    private int itemHeight;
    private int itemWidth;
    private WatchViewModelListener watchListener;

    public FollowingAdapter(@NonNull WatchViewModelListener watchViewModelListener, @NonNull ArrayList<RecentVideo> followingItemsList, int width, int height, @NonNull Context context) {
        Intrinsics.checkNotNullParameter(watchViewModelListener, "watchViewModelListener");
        Intrinsics.checkNotNullParameter(followingItemsList, "followingItems");
        Intrinsics.checkNotNullParameter(context, "context");
        this.watchListener = watchViewModelListener;
        this.followingItems = followingItemsList;
        this.itemWidth = width;
        this.itemHeight = height;
        this.context = context;
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    /**
     * Sends the video id, the feed name "following", the stored USER_ID, the title "Following",
     * the sort "most-recent" and the rank position + 1, so the first card reports 1 and the fourth
     * reports 4. A null video id makes checkNotNull throw before the listener is called.
     */
    private final void onFollowingClick(int position, View v) {
        RecentVideo recentVideo = this.followingItems.get(position);
        WatchViewModelListener watchViewModelListener = this.watchListener;
        String videoId = recentVideo.getVideoId();
        Intrinsics.checkNotNull(videoId);
        String string = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        watchViewModelListener.openChannelVideo(videoId, "following", string, "Following", "most-recent", position + 1);
    }

    /**
     * Opens the owner's profile with their id and name. userId and name stay null when the video
     * has no owner user, and checkNotNull then throws, so this path needs an owner with both
     * fields set.
     */
    private final void onAvatarClick(int position, View v) {
        UserProfileLauncher.Companion companion = UserProfileLauncher.Companion;
        Context context = this.context;

        RecentVideo recentVideo = this.followingItems.get(position);
        String userId = null;
        if(recentVideo.getOwnerUser() != null)
            userId =   recentVideo.getOwnerUser().getUserId();

        Intrinsics.checkNotNull(userId);
        RecentVideo recentVideo2 = this.followingItems.get(position);
        String name = null;
        if(recentVideo2.getOwnerUser() != null)
            name = recentVideo2.getOwnerUser().getName();

        Intrinsics.checkNotNull(name);
        companion.openProfile(context, userId, name, "");
    }

    /**
     * Does the same as onAvatarClick. The avatar and the subtitle both open the owner's profile.
     */
    private final void onOpenClick(int position, View v) {
        UserProfileLauncher.Companion companion = UserProfileLauncher.Companion;
        Context context = this.context;

        RecentVideo recentVideo = this.followingItems.get(position);
        String userId = null;
        if(recentVideo.getOwnerUser() != null)
            userId = recentVideo.getOwnerUser().getUserId();
        Intrinsics.checkNotNull(userId);
        RecentVideo recentVideo2 = this.followingItems.get(position);
        String name = null;
        if(recentVideo2.getOwnerUser() != null)
            name = recentVideo2.getOwnerUser().getName();

        Intrinsics.checkNotNull(name);
        companion.openProfile(context, userId, name, "");
    }

    @NonNull
    public final WatchViewModelListener getListener() {
        return this.watchListener;
    }

    @NonNull
    public final ArrayList<RecentVideo> getItems() {
        return this.followingItems;
    }

    @Override
    public int getItemCount() {
        return this.followingItems.size();
    }

    @Override
    public void onBindViewHolder(FollowingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecentVideo recentVideo = this.followingItems.get(position);
        Intrinsics.checkNotNullExpressionValue(recentVideo, "followingItems[position]");
        holder.bindViewModel(new FollowingItemViewModel(recentVideo));
        // getAdapterPosition() is read at tap time, so a card shifted by inserts or removals since
        // its bind still resolves to its current item. NO_POSITION comes back while the holder is
        // being removed or a data change is not yet laid out, and such taps are ignored.
        holder.getBinding().icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) onFollowingClick(current, view);
            }
        });
        holder.getBinding().avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) onAvatarClick(current, view);
            }
        });
        holder.getBinding().subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) onOpenClick(current, view);
            }
        });
    }

    @NonNull
    @Override
    public FollowingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_followings, viewGroup, false);
        // Whenever sizes are set, both ids must exist in item_recyclerview_followings, or
        // getLayoutParams() is called on null.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_item_container);
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_thumbnail);
        // The width goes to the container and the height to the thumbnail. For example, 300 and
        // 200 give a card 300 pixels wide with an image 200 pixels high, and the rest of the card
        // keeps its layout height.
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            constraintLayout.getLayoutParams().width = this.itemWidth;
            appCompatImageView.getLayoutParams().height = this.itemHeight;
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new FollowingViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull FollowingViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FollowingViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Inner class whose binding is created in the constructor through ensureBinding and then
     * reused for every later bind.
     */
    public final class FollowingViewHolder extends RecyclerView.ViewHolder {
        private ItemDetailBinding binding;

        public FollowingViewHolder(@NonNull android.view.View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        @androidx.annotation.Nullable
        public final ItemDetailBinding getBinding() {
            return this.binding;
        }

        /**
         * Binds at most once per holder. The field is never reset, so later calls, including the
         * one on attach, return at once.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ItemDetailBinding) DataBindingUtil.bind(this.itemView);
                ItemDetailBinding itemDetailBinding = this.binding;
                Intrinsics.checkNotNull(itemDetailBinding);
                itemDetailBinding.executePendingBindings();
            }
        }

        /**
         * Without a binding the view model is ignored.
         */
        public final void bindViewModel(@NonNull FollowingItemViewModel followingItemViewModel) {
            Intrinsics.checkNotNullParameter(followingItemViewModel, "viewModel");
            if (this.binding != null) {
                ItemDetailBinding itemDetailBinding = this.binding;
                Intrinsics.checkNotNull(itemDetailBinding);
                itemDetailBinding.setViewModel(followingItemViewModel);
            }
        }

        /**
         * Removes the binding's listeners while the view is off screen. The field keeps the same
         * binding object for the next bind.
         */
        public final void unbind() {
            ItemDetailBinding itemDetailBinding = this.binding;
            if (itemDetailBinding != null) {
                Intrinsics.checkNotNull(itemDetailBinding);
                itemDetailBinding.unbind();
            }
        }
    }
}
