/*
 * Shows a profile's recent uploads in a RecyclerView, binding one MostRecentVideoViewModel per row
 * through CardPairBinding. A single selectedPosition, -1 for none, decides which row shows the
 * selected more icon and its bottom panel. A tap on the more icon toggles that selection; a tap on
 * the revealed panel reports the video id to RecentUploadAdapterListener and then toggles it. Each
 * row's view model also receives the ProfileViewModelListener for its own taps. Holders bind on
 * creation and on attach and unbind on detach, and updateItems swaps the list and clears the
 * selection.
 */
package com.velverix.app.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CardPairBinding;
import com.velverix.app.profile.MostRecentVideoViewModel;

import app.video.response.VideoSummary;

import java.util.ArrayList;

public final class RecentUploadAdapter extends RecyclerView.Adapter<RecentUploadAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<VideoSummary> items;
    /**
     * Index of the expanded row, or -1 when none; setSelectedPosition does not notify the adapter,
     * so a caller must refresh the rows itself.
     */
    private int selectedPosition;

    public final ArrayList<VideoSummary> getItems() {
        return this.items;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int itemWidth;
    private int itemHeight;
    private RecentUploadAdapterListener recentUploadListener;
    private ProfileViewModelListener profileListener;

    public final RecentUploadAdapterListener getRecentUploadListener() {
        return this.recentUploadListener;
    }

    /**
     * Keeps the given list itself rather than a copy, so getItems returns this same ArrayList. The
     * profile listener comes before the upload listener here, the reverse of TaggedAdapter's
     * constructor.
     */
    public RecentUploadAdapter( ArrayList<VideoSummary> videos, Context context, ProfileViewModelListener profileViewModelListener, RecentUploadAdapterListener recentUploadAdapterListener, int itemWidth, int itemHeight) {
        super();
        this.items = videos;
        this.context = context;
        this.profileListener = profileViewModelListener;
        this.recentUploadListener = recentUploadAdapterListener;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only at the
        // position it was created for.
        return position;
    }

    // Reports the video of the item and toggles its selection, if the video has an id.
    private static final void onItemClicked(RecentUploadAdapter this$0, int position, View it) {
        String id = this$0.items.get(position).getVideoId();
        // A null id ignores the tap entirely: no callback is made and the selection stays as it
        // was.
        if (id != null) {
            this$0.recentUploadListener.onUploadSelected(id);
            // The panel is visible only on the selected row, so a tap here normally collapses it;
            // e.g. with row 3 expanded, tapping its panel reports its id and sets -1.
            if (this$0.selectedPosition == position) {
                this$0.selectedPosition = -1;
                this$0.notifyDataSetChanged();
            } else {
                this$0.selectedPosition = position;
                this$0.notifyDataSetChanged();
            }
        }
    }

    // Toggles the selection of the item at the given position.
    private static final void onMoreClicked(RecentUploadAdapter this$0, int position, View it) {
        // Example: with row 2 expanded, tapping row 2's icon sets -1; tapping row 5's sets 5, and
        // the full rebind collapses row 2.
        this$0.selectedPosition = this$0.selectedPosition == position ? -1 : position;
        this$0.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( RecentUploadAdapter.ItemViewHolder holder, int position) {
        // A fresh view model is built on every bind, carrying this row's position and the profile
        // listener.
        MostRecentVideoViewModel viewModel =
                new MostRecentVideoViewModel(context, items.get(position),profileListener,position);
        holder.bindViewModel(viewModel);
        // Both branches set the icon and the panel visibility because every row is rebound after
        // each selection change, and a reused holder may still show the other state.
        if (selectedPosition != position) {
            CardPairBinding binding = holder.binding;
            assert binding != null;
            binding.moreIcon.setBackgroundResource(R.drawable.more);
            binding = holder.binding;
            assert binding != null;
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            CardPairBinding binding = holder.binding;
            assert binding != null;
            binding.moreIcon.setBackgroundResource(R.drawable.more_selected);
            binding = holder.binding;
            assert binding != null;
            binding.bottomLayout.setVisibility(View.VISIBLE);
        }
        CardPairBinding binding = holder.binding;
        assert binding != null;
        // These listeners capture the position of this bind and are replaced on the next bind.
        binding.moreIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onMoreClicked(RecentUploadAdapter.this, position, it);
            }
        });
        binding = holder.binding;
        assert binding != null;
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onItemClicked(RecentUploadAdapter.this, position, it);
            }
        });
    }

    @Override
    public RecentUploadAdapter.ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_recent_upload, parent, false);
        ConstraintLayout llItemContainer = (ConstraintLayout)view.findViewById(R.id.cl_item_container);
        AppCompatImageView imgThumbnail = (AppCompatImageView)view.findViewById(R.id.img_thumbnail);
        // Sizing applies only when both values are nonzero: the width goes to the container and
        // the height to the thumbnail; e.g. 0 and 200 keep the layout's own sizes.
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            llItemContainer.getLayoutParams().width = itemWidth;
            imgThumbnail.getLayoutParams().height = itemHeight;
        }

        return new RecentUploadAdapter.ItemViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow( RecentUploadAdapter.ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Pairs with the unbind on detach; the constructor has normally bound already, so this
        // acts only when that binding is null.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow( RecentUploadAdapter.ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Clears the selection because the old index may point at a different video in the new list.
     */
    public final void updateItems( ArrayList<VideoSummary> list) {
        this.items = list;
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private CardPairBinding binding;

        public final CardPairBinding getBinding() {
            return this.binding;
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                // Binds the plainly inflated itemView; the binding is kept for the life of the
                // holder.
                this.binding = DataBindingUtil.bind(this.itemView);
                assert this.binding != null;

                this.binding.executePendingBindings();
            }
        }

        public final void bindViewModel( MostRecentVideoViewModel viewModel) {
            if (this.binding != null) {
                assert this.binding != null;

                this.binding.setCardPair(viewModel);
            }
        }

        /**
         * The field is left set after unbinding, so a later ensureBinding on reattach keeps this
         * same binding.
         */
        public final void unbind() {
            if (this.binding != null) {
                assert this.binding != null;

                this.binding.unbind();
            }
        }

        public ItemViewHolder( View itemView) {
            super(itemView);
            this.ensureBinding();
        }
    }
}
