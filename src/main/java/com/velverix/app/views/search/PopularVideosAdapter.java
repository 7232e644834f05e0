/*
 * Fills a RecyclerView of trending videos, binding each row to a PopularVideoItemViewModel built
 * from its TrendingVideo. The card and the label get fresh click listeners on every bind. The card
 * reports the video to the SearchViewModelListener. The label is routed by the channel's type
 * either to a profile screen or to the listener's sport, hashtag or location callback. The
 * constructor's width and height can fix the row size, which is applied as each row is inflated.
 * The static click handlers reach adapter state through the public getters.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.MenuItemBinding;
import com.velverix.app.bindings.PopularVideoItemViewModel;

import app.video.model3.TrendingVideo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles the populating of the search trending video recycle view
 */

public final class PopularVideosAdapter extends RecyclerView.Adapter<PopularVideosAdapter.PopularVideoViewHolder> {

    /**
     * Receives every video and channel selection made from this list.
     */
    private SearchViewModelListener viewModelListener;
    private ArrayList<TrendingVideo> items;
    private Context context;
    /**
     * Unless itemWidth and itemHeight are both non-zero, the sizes from the row layout are kept;
     * see onCreateViewHolder.
     */
    private int itemWidth;
    private int itemHeight;


    public PopularVideosAdapter(SearchViewModelListener watchViewModelListener,
                                ArrayList<TrendingVideo> popularVideosItemsList,
                                Context context, int width, int height) {
        Intrinsics.checkNotNullParameter(watchViewModelListener, "watchViewModelListener");
        Intrinsics.checkNotNullParameter(popularVideosItemsList, "popularVideosItemsList");
        Intrinsics.checkNotNullParameter(context, "context");

        this.viewModelListener = watchViewModelListener;
        this.items = popularVideosItemsList;
        this.context = context;
        this.itemWidth = width;
        this.itemHeight = height;
    }

    /**
     * Item click to open the selected video
     */
    private static final void onVideoClick(int position, PopularVideosAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Opens the video with its own channel's type, id and name and a fixed sorting type.
        adapter.getViewModelListener().onVideoSelected(adapter.getItems().get(position).getVideoId(),
                adapter.getItems().get(position).getChannelMetadata().getChannelType(),
                adapter.getItems().get(position).getChannelMetadata().getChannelId(),
                adapter.getItems().get(position).getChannelMetadata().getChannelName(), "most-recent");

    }

    /**
     * Category label click, routed by the channel type
     */
    private static final void onCategoryClick(int position, PopularVideosAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The switch matches exact, case-sensitive strings, and any other type does nothing.
        // Athletes open a profile by channel id with two empty strings, sports hand over the whole
        // ChannelMetadata, hashtags pass name then id, and locations pass id, name and flag.
        switch (adapter.getItems().get(position).getChannelMetadata().getChannelType()) {
            case "athlete":
                UserProfileLauncher.Companion.openProfile(adapter.getContext(), adapter.getItems().get(position).getChannelMetadata().getChannelId(),
                        "", "");
                break;
            case "sport":
                adapter.getViewModelListener().onSportSelected(adapter.getItems().get(position).getChannelMetadata());
                break;
            case "hashtag":
                adapter.getViewModelListener().onHashtagSelected(adapter.getItems().get(position).getChannelMetadata().getChannelName(), adapter.getItems().get(position).getChannelMetadata().getChannelId());
                break;
            case "location":
                adapter.getViewModelListener().onLocationSelected(adapter.getItems().get(position).getChannelMetadata().getChannelId(),
                        adapter.getItems().get(position).getChannelMetadata().getChannelName(), adapter.getItems().get(position).getChannelMetadata().getFlag());
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(PopularVideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item is read at the position RecyclerView gives, and both click listeners below
        // capture that same position.
        ArrayList<TrendingVideo> itemsList = this.items;
        Intrinsics.checkNotNullExpressionValue(itemsList.get(position), "popularVideosItemsList[position]");
        TrendingVideo searchItem = itemsList.get(position);
        holder.bindViewModel(new PopularVideoItemViewModel(searchItem));
        MenuItemBinding itemBinding = holder.getBinding();
        Intrinsics.checkNotNull((Object) itemBinding);
        PopularVideosAdapter adapter = this;
        // Tapping the card opens the video; tapping the label opens its channel.
        itemBinding.card.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View clickedView) {
                PopularVideosAdapter.onVideoClick(position, adapter, clickedView);
            }
        }));
        itemBinding = holder.getBinding();
        Intrinsics.checkNotNull((Object) itemBinding);
        itemBinding.label.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View clickedView) {
                PopularVideosAdapter.onCategoryClick(position, adapter, clickedView);
            }
        }));
    }

    @Override
    public PopularVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trending_recyclerview_popular_video, parent, false);
        // Both views must exist in the row layout, and the thumbnail must be an AppCompatImageView
        // for the cast to succeed.
        final ConstraintLayout itemLayout = view.findViewById(R.id.cl_item_container);
        final ImageView cardImage = (AppCompatImageView) view.findViewById(R.id.img_thumbnail);

        // Set item and thumnail width/height if it is explicity set in the constructor
        if (itemWidth != 0 && itemHeight != 0) {
            // The width goes on the whole item container and the height only on the thumbnail.
            // Example: width 300 with height 200 sets both, while width 300 with height 0 changes
            // neither.
            itemLayout.getLayoutParams().width = itemWidth;
            cardImage.getLayoutParams().height = itemHeight;
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PopularVideoViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(PopularVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Binds only if the holder has no binding yet.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(PopularVideoViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Detaches the binding from its data while the row is off screen.
        holder.unbind();
    }

    /**
     * Binds the popular video item cell
     */
    public final class PopularVideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created by the constructor through ensureBinding, and replaced only while it is still
         * null.
         */
        private MenuItemBinding binding;

        public PopularVideoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.ensureBinding();
        }

        /**
         * DataBindingUtil.bind must return a binding for this row layout, or checkNotNull throws;
         * pending bindings are flushed at once.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                MenuItemBinding boundBinding = (MenuItemBinding) DataBindingUtil.bind(this.itemView);
                this.binding = boundBinding;

                Intrinsics.checkNotNull((Object) boundBinding);
                boundBinding.executePendingBindings();
            }

        }

        public final MenuItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Does nothing when no binding exists.
         */
        public final void bindViewModel(PopularVideoItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            MenuItemBinding binding = this.binding;
            if (binding != null) {
                Intrinsics.checkNotNull((Object) binding);
                binding.setItem(viewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding binding = this.binding;
            if (binding != null) {
                Intrinsics.checkNotNull((Object) binding);
                binding.unbind();
            }

        }
    }

    /**
     * Public accessors used by the static click handlers; getItems returns the live list, not a
     * copy.
     */
    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<TrendingVideo> getItems() {
        return this.items;
    }

    public final SearchViewModelListener getViewModelListener() {
        return this.viewModelListener;
    }

}
