/*
 * Binds one card per VideoDetail, each to an ActiveChallengeViewModel holding the shared
 * UserProfileListener, which receives the card's taps. Card size is settled when a holder is
 * created: nonzero width and image height override the layout's sizes for every card this adapter
 * makes. setItems replaces the list and redraws all cards.
 */
package com.velverix.app.views.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.IconCardBinding;
import com.velverix.app.challenges.cards.ActiveChallengeViewModel;

import app.video.response.VideoDetail;

import java.util.ArrayList;

/**
 * The challenges an athlete has submitted videos to, on their profile. Each card opens its
 * challenge through the listener.
 */
public final class ActiveChallengeAdapter extends RecyclerView.Adapter<ActiveChallengeAdapter.ViewHolder> {
    private ArrayList<VideoDetail> items;
    private final Context context;
    private final UserProfileListener listener;
    /**
     * Card root width in pixels; 0 keeps the layout's own width.
     */
    private final int itemWidth;
    private final int imageHeight;

    public ActiveChallengeAdapter(ArrayList<VideoDetail> items, Context context, UserProfileListener listener, int itemWidth, int imageHeight) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.itemWidth = itemWidth;
        this.imageHeight = imageHeight;
    }

    public void setItems(ArrayList<VideoDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_recyclerview_active_challenge, parent, false);
        // Custom sizes apply only when both are given, as for the victory cards.
        if (itemWidth != 0 && imageHeight != 0) {
            // The layout params are changed before the view is attached, so the sizes hold from
            // its first layout; e.g. width 300 with image height 0 leaves both layout sizes
            // untouched.
            binding.rootLayout.getLayoutParams().width = itemWidth;
            binding.iconImage.getLayoutParams().height = imageHeight;
        }
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A fresh view model per bind, so a recycled card shows the item now at its position.
        holder.binding.setViewModel(new ActiveChallengeViewModel(items.get(position), listener));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final IconCardBinding binding;

        ViewHolder(IconCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
