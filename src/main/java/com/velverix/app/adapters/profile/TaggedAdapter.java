/*
 * Shows the videos a profile is tagged in, binding one TaggedVideoViewModel per row through
 * PanelBinding. A single selectedPosition, -1 for none, decides which row shows the selected more
 * icon and its bottom panel. A tap on the more icon toggles that selection; a tap on the panel
 * reports the video id and row index to TaggedAdapterListener and then toggles it. Holders bind on
 * creation and on attach and unbind on detach. removeItem drops one row, and updateItems swaps the
 * whole list and clears the selection.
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
import com.velverix.app.binding.PanelBinding;
import com.velverix.app.profile.TaggedVideoViewModel;

import app.video.response.VideoSummary;

import java.util.ArrayList;

public final class TaggedAdapter extends RecyclerView.Adapter<TaggedAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<VideoSummary> items;
    /**
     * Index of the expanded row, or -1 when none; the setter does not notify the adapter.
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
    private TaggedAdapterListener taggedListener;
    private ProfileViewModelListener profileListener;

    public final TaggedAdapterListener getTaggedListener() {
        return this.taggedListener;
    }

    /**
     * Keeps the given list itself rather than a copy. The tagged listener comes before the profile
     * listener here, the reverse of RecentUploadAdapter's constructor.
     */
    public TaggedAdapter( ArrayList<VideoSummary> videos, Context context, TaggedAdapterListener taggedAdapterListener, ProfileViewModelListener profileViewModelListener, int itemWidth, int itemHeight) {
        super();
        this.items = videos;
        this.context = context;
        this.taggedListener = taggedAdapterListener;
        this.profileListener = profileViewModelListener;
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
        // Each position gets its own view type, so a holder is only reused at the position it was
        // created for.
        return position;
    }

    // Reports the tagged video and toggles the selection of its item.
    private static final void onItemClicked(TaggedAdapter this$0, int position, View it) {
        // The id is passed on without a null check, together with the row index.
        this$0.taggedListener.onTaggedItemClicked(this$0.items.get(position).getVideoId(), position);
        // The panel shows only on the selected row, so this normally collapses it; e.g. with row 4
        // expanded, tapping its panel reports its id and index 4, then sets -1.
        this$0.selectedPosition = this$0.selectedPosition == position ? -1 : position;
        this$0.notifyDataSetChanged();
    }

    // Toggles the selection of the item at the given position.
    private static final void onMoreClicked(TaggedAdapter this$0, int position, View it) {
        this$0.selectedPosition = this$0.selectedPosition == position ? -1 : position;
        this$0.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( TaggedAdapter.ItemViewHolder holder, int position) {
        // A new view model is built per bind, holding the row position and the profile listener.
        TaggedVideoViewModel viewModel = new TaggedVideoViewModel(this.context, this.items.get(position),profileListener,position);
        holder.bindViewModel(viewModel);
        // Both states are written explicitly because each selection change rebinds every row, and
        // a reused holder may still carry the other look.
        if (this.selectedPosition != position) {
            PanelBinding unselectedBinding = holder.binding;
            assert unselectedBinding != null;

            unselectedBinding.iconOne.setBackgroundResource(R.drawable.more);
            unselectedBinding = holder.binding;
            assert unselectedBinding != null;

            unselectedBinding.bottomLayout.setVisibility(View.GONE);
        } else {
            PanelBinding selectedBinding = holder.binding;
            assert selectedBinding != null;

            selectedBinding.iconOne.setBackgroundResource(R.drawable.more_selected);
            selectedBinding = holder.binding;
            assert selectedBinding != null;

            selectedBinding.bottomLayout.setVisibility(View.VISIBLE);
        }

        PanelBinding itemBinding = holder.binding;
        assert itemBinding != null;

        // The listeners capture this bind's position and are replaced at the next bind.
        itemBinding.iconOne.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onMoreClicked(TaggedAdapter.this, position, it);
            }
        });
        itemBinding = holder.binding;
        assert itemBinding != null;

        itemBinding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onItemClicked(TaggedAdapter.this, position, it);
            }
        });
    }

    @Override
    public TaggedAdapter.ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_profile_tagged, parent, false);
        View llItemContainerview = (ConstraintLayout)view.findViewById(R.id.cl_item_container);
        AppCompatImageView imgThumbnail = (AppCompatImageView)view.findViewById(R.id.img_thumbnail);
        // Sizes are applied only when both values are nonzero: the width goes to the container and
        // the height to the thumbnail.
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            llItemContainerview.getLayoutParams().width = itemWidth;
            imgThumbnail.getLayoutParams().height = itemHeight;
        }

        return new TaggedAdapter.ItemViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow( TaggedAdapter.ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow( TaggedAdapter.ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Removes the row from the same list getItems returns; ArrayList.remove throws
     * IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        this.notifyItemRemoved(position);
    }

    /**
     * Resets the selection because the old index may refer to a different video in the new list.
     */
    public final void updateItems( ArrayList<VideoSummary> list) {
        this.items = list;
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private PanelBinding binding;

        public final PanelBinding getBinding() {
            return this.binding;
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                // Binds the plainly inflated itemView; it is bound once and kept.
                this.binding = DataBindingUtil.bind(this.itemView);
                 assert this.binding != null;

                this.binding.executePendingBindings();
            }
        }

        public final void bindViewModel( TaggedVideoViewModel viewModel) {
            if (this.binding != null) {
                 assert this.binding != null;

                this.binding.setViewModel(viewModel);
            }
        }

        /**
         * The binding field stays set afterwards, so reattaching reuses it through ensureBinding.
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
