/*
 * Binds recommended videos into one card layout and sizes each card by whether its adapter
 * position appears in WatchGridLayout's left or right column list. Taps on the card, its handle
 * and its avatar are routed to a WatchViewModelListener. Each position reports itself as its own
 * view type, so a holder is made per position and is only reused for that same position. Holders
 * bind when created and again on attach, and unbind on detach.
 */
package com.velverix.app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.recommended.video.RecommendedVideoData;
import app.util.WatchGridLayout;

import com.velverix.app.R;
import com.velverix.app.binding.UserInfoBinding;
import com.velverix.app.feed.items.VideoCardViewModel;

import java.util.ArrayList;

/**
 * Shows recommended video cards, all inflated from one layout. The list passed in is stored as
 * given, and addItems appends to that same list; setItems replaces it.
 */
public final class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.RecommendedViewHolder> {

    private ArrayList<RecommendedVideoData> recommendedItems;

    private Context context;
    private WatchViewModelListener watchViewModelListener;
    /**
     * Base thumbnail height in pixels, taken from the constructor's height argument;
     * onBindViewHolder adds 300 for positions that are in neither column list.
     */
    private int imageHeight;
    public RecommendedAdapter(ArrayList<RecommendedVideoData> arrayList, Context context, WatchViewModelListener watchViewModelListener, int width, int height) {
        this.recommendedItems = arrayList;
        this.context = context;
        this.watchViewModelListener = watchViewModelListener;
        this.imageHeight = height;
    }


    /**
     * Column positions are compared with the adapter position, not with any field of the item.
     */
    private final boolean isLeftColumn(int pos) {
        // Walks the list on every call and returns at the first match, so an empty list gives
        // false; the Integer is unboxed, so equal values match.
        for (Integer i : WatchGridLayout.INSTANCE.firstIdList()) {
            if (i == pos) return true;
        }
        return false;
    }

    /**
     * The same check against the right-column list.
     */
    private final boolean isRightColumn(int pos) {
        for (Integer i : WatchGridLayout.INSTANCE.secondIdList()) {
            if (i == pos) return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return recommendedItems.size();
    }

    @Override
    public void onBindViewHolder(RecommendedViewHolder holder, int position) {

        int height;
        // Left- and right-column positions keep the thumbnail at imageHeight. All other positions
        // are 300 pixels taller: 400 becomes 700.
        if (isRightColumn(position) || isLeftColumn(position))
        {
            height = imageHeight ;
            holder.itemView.findViewById(R.id.constraint_first).getLayoutParams().height = height ;
        }
        else {
            height = imageHeight + 300 ;
            holder.itemView.findViewById(R.id.constraint_first).getLayoutParams().height =  height;
        }
        // Each bind builds a new VideoCardViewModel from the item, the holder's avatar and icon
        // views, the position and the context.
        final RecommendedVideoData videoData = recommendedItems.get(position);
        VideoCardViewModel cardViewModel = new VideoCardViewModel(videoData, holder.getBinding().avatar, position, holder.getBinding().icon, context);
        holder.bindViewModel(cardViewModel);
        // Each lambda captures the position at bind time and looks the item up again when tapped.
        // The card opens the recommended video; the handle and the avatar both open the owner's
        // profile.
        holder.itemView.findViewById(R.id.constraint_first).setOnClickListener(v -> onAthleteClicked(this, position, v));
        holder.getBinding().handle.setOnClickListener(v -> onVideoClicked(this, position, v));
        holder.getBinding().avatar.setOnClickListener(v -> onProfileClicked(this, position, v));

    }

    @Override
    public RecommendedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is ignored, so every position gets the same layout.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommended_signle_view, parent, false);
        return new RecommendedViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(RecommendedViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The constructor already binds, so this acts only if the binding is still null.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(RecommendedViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // unbind leaves the field set, so on reattach ensureBinding keeps this same binding
        // object.
        holder.unbind();
    }

    public final void addItems(ArrayList<RecommendedVideoData> list) {
        this.recommendedItems.addAll(list);
        // Redraws every row, not only the appended range.
        this.notifyDataSetChanged();
    }

    public final void setItems(ArrayList<RecommendedVideoData> list) {
        this.recommendedItems = list;
        this.notifyDataSetChanged();
    }

    /**
     * channelId receives the owner's user id and channelName the owner's name.
     */
    private static final void onAthleteClicked(RecommendedAdapter adapter, int pos, View it) {
        // The channelType and sortingType arguments are always the fixed strings "athlete" and
        // "most-recent".
        adapter.getListener().openRecommendedVideo(adapter.getItems().get(pos).getVideoId(), "athlete",
                adapter.getItems().get(pos).getOwnerUser().getUserId(), adapter.getItems().get(pos).getOwnerUser().getName(), "most-recent", pos);
    }

    private static final void onVideoClicked(RecommendedAdapter adapter, int pos, View it) {

        // Opens the owner's profile, not a video; Long.parseLong throws NumberFormatException if
        // the user id string is not a decimal number.
        adapter.getListener().openProfile(Long.parseLong(adapter.getItems().get(pos).getOwnerUser().getUserId()), adapter.getItems().get(pos).getOwnerUser().getName(),adapter.getItems().get(pos).getOwnerUser().getImageId());
    }

    private static final void onProfileClicked(RecommendedAdapter adapter, int pos, View it) {
        // The same call as onVideoClicked, made from the avatar tap.
        adapter.getListener().openProfile(Long.parseLong(adapter.getItems().get(pos).getOwnerUser().getUserId()), adapter.getItems().get(pos).getOwnerUser().getName(),adapter.getItems().get(pos).getOwnerUser().getImageId());

    }

    public final ArrayList<RecommendedVideoData> getItems() {
        return this.recommendedItems;
    }

    public final WatchViewModelListener getListener() {
        return this.watchViewModelListener;
    }

    /**
     * Keeps one UserInfoBinding for its whole life; onBindViewHolder reads the avatar, icon and
     * handle views through getBinding.
     */
    public final class RecommendedViewHolder extends RecyclerView.ViewHolder {

        private UserInfoBinding binding;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = DataBindingUtil.bind(this.itemView);
                UserInfoBinding binding = this.binding;
                binding.executePendingBindings();
            }
        }

        public final UserInfoBinding getBinding() {
            return this.binding;
        }

        public final void bindViewModel(VideoCardViewModel cardViewModel) {
            UserInfoBinding binding = this.binding;
            if (binding != null) {
                binding.setViewModel(cardViewModel);
            }

        }

        public final void unbind() {
            UserInfoBinding binding = this.binding;
            if (binding != null) {
                binding.unbind();
            }

        }

    }


}
