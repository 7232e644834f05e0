/*
 * Lists video search results, binding each row to a PopularVideoViewModel through FeedBinding.
 * Inflated rows can be given a fixed width and thumbnail height. Tapping the card reports a video
 * selection to the listener, and tapping the subtitle or avatar reports the video's owner.
 * setSearchItems supplies the list and is the only place the listener is set, so it must run
 * before any tap.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.FeedBinding;
import com.velverix.app.bindings.PopularVideoViewModel;

import app.search.model.challenge.VideosData;

import java.util.List;

public final class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.SearchVideoViewHolder> {
    private List<VideosData> videoItems;
    private SearchViewModelListener searchListener;
    /**
     * Sizes in pixels from the constructor. Zero leaves the layout's own size.
     */
    private int itemWidth, itemHeight;

    public SearchVideoAdapter(List<VideosData> popularVideosItemsList, Context context, int itemWidth, int itemHeight) {
        this.videoItems = popularVideosItemsList;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public final List<VideosData> getVideoItems() {
        return this.videoItems;
    }

    @NonNull
    @Override
    public SearchVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_search_result_video, parent, false);
        ConstraintLayout clThumbnailContainer = itemView.findViewById(R.id.cl_item_container);
        AppCompatImageView thumbnailImageView = itemView.findViewById(R.id.img_thumbnail);

        // A custom item size is applied only when both dimensions are given
        if (this.itemWidth != 0 && this.itemHeight != 0) {
            // Example: 300 and 400 make the container 300 px wide and the thumbnail 400 px tall.
            // The rest of the row keeps its layout height.
            clThumbnailContainer.getLayoutParams().width = this.itemWidth;
            thumbnailImageView.getLayoutParams().height = this.itemHeight;
        }

        return new SearchVideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchVideoViewHolder holder, final int position) {
        // The click handlers below re-read videoItems at the captured position when tapped. If
        // setSearchItems swaps the list without a rebind, a tap uses the new list's item at that
        // index.
        VideosData videosData = this.videoItems.get(position);

        //Set view model
        holder.bind(new PopularVideoViewModel(
                videosData,
                holder.getBinding().avatarImage));

        // Passes the video id, the fixed source "athlete", the owner's id as a string, the owner's
        // name and the fixed "most-recent" to onVideoSelected.
        holder.getBinding().cardView.setOnClickListener(view -> {
            searchListener.onVideoSelected(this.videoItems.get(position).getVideoId(),
                    "athlete",
                    String.valueOf(this.videoItems.get(position).getOwnerUser().getUserId()),
                    this.videoItems.get(position).getOwnerUser().getName(),
                    "most-recent");
        });

        // The subtitle and the profile image make the same onVideoOwnerSelected call with the
        // owner's id, name and type.
        holder.getBinding().subtitleText.setOnClickListener(view -> {
            searchListener.onVideoOwnerSelected(this.videoItems.get(position).getOwnerUser().getUserId(),
                    this.videoItems.get(position).getOwnerUser().getName(),
                    this.videoItems.get(position).getOwnerUser().getUserType());
        });

        holder.getBinding().avatarImage.setOnClickListener(view -> {
            searchListener.onVideoOwnerSelected(this.videoItems.get(position).getOwnerUser().getUserId(),
                    this.videoItems.get(position).getOwnerUser().getName(),
                    this.videoItems.get(position).getOwnerUser().getUserType());
        });
    }

    @Override
    public int getItemCount() {
        return this.videoItems.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SearchVideoViewHolder holder) {
        // On first attach the binding already exists from the constructor, so this call only
        // matters if the binding is still null.
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SearchVideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Runs unbind on the binding when the row leaves the window. The next attach keeps the same
        // binding object.
        holder.unbind();
    }

    /**
     * Holds one FeedBinding per item view. bind and unbind skip a null binding.
     */
    public final class SearchVideoViewHolder extends RecyclerView.ViewHolder {

        private FeedBinding binding;

        public SearchVideoViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Calls executePendingBindings only once, when the binding is first created for this item view.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = DataBindingUtil.bind(itemView);
                this.binding.executePendingBindings();
            }
        }

        public final FeedBinding getBinding() {
            return this.binding;
        }

        public final void bind(@NonNull PopularVideoViewModel viewModel) {
            if (this.binding != null) {
                this.binding.setFeedItem(viewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                this.binding.unbind();
            }
        }
    }

    /**
     * Replaces the list and the listener without notifying the adapter, so the caller must trigger
     * a redraw.
     */
    public final void setSearchItems(List<VideosData> searchVideoItemsList, SearchViewModelListener searchViewModelListener) {
        this.videoItems = searchVideoItemsList;
        this.searchListener = searchViewModelListener;
    }
}
