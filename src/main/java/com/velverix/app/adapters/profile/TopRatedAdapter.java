/*
 * Lists VideoSummary items as cards inflated from item_recyclerview_profile_top_rated, each bound
 * through StatsCardBinding to a TopRatedVideoViewModel that also receives the row position. The
 * adapter keeps at most one expanded row in selectedPosition, with -1 for none. onBindViewHolder
 * shows the secondary layout and the more_selected icon only on that row. Both click handlers
 * change the selection and then refresh every row, so the previously expanded row collapses.
 * Tapping the secondary layout also reports the row's video id to the RecentUploadAdapterListener,
 * and an optional fixed width and height, applied as each holder is created, size the card and its
 * thumbnail.
 */
package com.velverix.app.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.StatsCardBinding;
import com.velverix.app.profile.TopRatedVideoViewModel;

import app.video.response.VideoSummary;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TopRatedAdapter extends RecyclerView.Adapter<TopRatedAdapter.TopRatedViewHolder> {

    private ArrayList<VideoSummary> items;
    private Context context;
    private ProfileViewModelListener profileViewModelListener;
    private RecentUploadAdapterListener recentUploadAdapterListener;
    /**
     * Index of the expanded row, or -1 when no row is expanded; only one row can be expanded at a
     * time.
     */
    private int selectedPosition;

    /**
     * Pixel sizes for the card container width and the thumbnail height; they are applied only
     * when both are non-zero.
     */
    private int width;
    private int height;

    public TopRatedAdapter(ArrayList<VideoSummary> videos, Context context,
                           ProfileViewModelListener profileViewModelListener,
                           RecentUploadAdapterListener recentUploadAdapterListener, int width,int height) {

        Intrinsics.checkNotNullParameter(videos, "arrayList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(profileViewModelListener, "profileViewModelListener");
        Intrinsics.checkNotNullParameter(recentUploadAdapterListener, "recentUploadAdapterListener");

        this.items = videos;
        this.context = context;
        this.profileViewModelListener = profileViewModelListener;
        this.recentUploadAdapterListener = recentUploadAdapterListener;
        this.width = width;
        this.height = height;
        // Starts with no row expanded.
        this.selectedPosition = -1;
    }

    /**
     *  Replaces the items and clears the selection.
     * */
    public final void replaceItems(ArrayList<VideoSummary> videos) {
        Intrinsics.checkNotNullParameter(videos, "list");
        this.items = videos;
        // The selection is cleared because an index into the old list need not point at the same
        // video in the new one.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final ArrayList<VideoSummary> getItems() {
        return items;
    }

    public final RecentUploadAdapterListener getRecentUploadAdapterListener() {
        return recentUploadAdapterListener;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(TopRatedViewHolder topRatedViewHolder, int position) {
        Intrinsics.checkNotNullParameter(topRatedViewHolder, "holder");

        VideoSummary video = this.items.get(position);

        Intrinsics.checkNotNullExpressionValue(video, "arrayList[position]");

        // The row position is passed into the view model along with the shared profile listener.
        topRatedViewHolder.bind(new TopRatedVideoViewModel(this.context, video, this.profileViewModelListener, position));

        // Both branches set the icon and the secondary layout, because a rebound holder may still
        // show the other state. Example: with selectedPosition 3, row 3 gets more_selected and
        // VISIBLE, while rows 0 to 2 get more and GONE.
        if (this.selectedPosition == position) {

            StatsCardBinding binding=topRatedViewHolder.getBinding();
            // The binding is set in the holder constructor, so this check passes for any holder
            // made by onCreateViewHolder.
            Intrinsics.checkNotNull(binding);
            binding.iconImage.setBackgroundResource(R.drawable.more_selected);
            StatsCardBinding binding2=topRatedViewHolder.getBinding();
            Intrinsics.checkNotNull(binding2);
            binding2.secondaryLayout.setVisibility(View.VISIBLE);

        } else {

            StatsCardBinding binding=topRatedViewHolder.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.iconImage.setBackgroundResource(R.drawable.more);
            StatsCardBinding binding2=topRatedViewHolder.getBinding();
            Intrinsics.checkNotNull(binding2);
            binding2.secondaryLayout.setVisibility(View.GONE);

        }

        StatsCardBinding binding3=topRatedViewHolder.getBinding();
        Intrinsics.checkNotNull(binding3);
        // Both listeners capture this bind's position; since every selection change calls
        // notifyDataSetChanged, each row is rebound and receives fresh listeners.
        binding3.iconImage.setOnClickListener(view -> onMoreClick(TopRatedAdapter.this, position, view));
        StatsCardBinding binding4=topRatedViewHolder.getBinding();
        Intrinsics.checkNotNull(binding4);
        binding4.secondaryLayout.setOnClickListener(view -> onItemClick(TopRatedAdapter.this, position, view));
    }

    /**
     * Toggles the expanded row: tapping the icon of the expanded row collapses it, and tapping
     * another row's icon moves the expansion there. Example: with row 2 selected, a tap on row 5
     * selects 5, and the refresh collapses row 2.
     */
    private static final void onMoreClick(TopRatedAdapter topRatedAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(topRatedAdapter, "this$0");

        if (topRatedAdapter.getSelectedPosition() == position) {
            topRatedAdapter.setSelectedPosition(-1);
        } else {
            topRatedAdapter.setSelectedPosition(position);
        }

        topRatedAdapter.notifyDataSetChanged();
    }

    private static final void onItemClick(TopRatedAdapter topRatedAdapter, int position, View view) {
        Intrinsics.checkNotNullParameter(topRatedAdapter, "this$0");
        // With a null video id the tap does nothing: the listener is not told and the selection
        // stays as it is.
        String videoId = topRatedAdapter.getItems().get(position).getVideoId();
        if (videoId != null) {
            // The listener is told before the selection toggles, and the toggle follows the same
            // rule as onMoreClick.
            topRatedAdapter.getRecentUploadAdapterListener().onUploadSelected(videoId);
            if (topRatedAdapter.getSelectedPosition() == position) {
                topRatedAdapter.setSelectedPosition(-1);
                topRatedAdapter.notifyDataSetChanged();
            } else {
                topRatedAdapter.setSelectedPosition(position);
                topRatedAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public TopRatedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_profile_top_rated, viewGroup, false);

        ConstraintLayout itemContainer = (ConstraintLayout) inflate.findViewById(R.id.cl_item_container);

        ImageView iv_thumbnail = inflate.findViewById(R.id.img_thumbnail);
        // A zero in either size keeps the layout's own dimensions for both values. Example: width
        // 300 with height 0 changes nothing.
        if(width != 0 && height !=0) {
            // The width goes on the container and the height only on the thumbnail; both fields
            // are set before the view is attached, so the first layout pass uses them.
            itemContainer.getLayoutParams().width = width;
            iv_thumbnail.getLayoutParams().height = height;

        }
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");

        return new TopRatedViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(TopRatedViewHolder topRatedViewHolder) {
        Intrinsics.checkNotNullParameter(topRatedViewHolder, "holder");

        super.onViewAttachedToWindow(topRatedViewHolder);
        // Only makes sure a binding exists; the view model is set in onBindViewHolder, not here.
        topRatedViewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(TopRatedViewHolder topRatedViewHolder) {
        Intrinsics.checkNotNullParameter(topRatedViewHolder, "holder");
        super.onViewDetachedFromWindow(topRatedViewHolder);
        // Detaching unbinds the binding from its model while the row is off screen.
        topRatedViewHolder.unbind();
    }


    public final class TopRatedViewHolder extends RecyclerView.ViewHolder {

        private StatsCardBinding binding;

        public TopRatedViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(TopRatedAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        public final StatsCardBinding getBinding() {
            return binding;
        }

        public final void ensureBinding() {
            if (binding == null) {
                // A null bind result leaves binding null and makes the next check throw, so
                // construction fails rather than producing a holder without a binding.
                StatsCardBinding statsCardBinding = (StatsCardBinding) DataBindingUtil.bind(this.itemView);
                binding = statsCardBinding;
                Intrinsics.checkNotNull(statsCardBinding);
                statsCardBinding.executePendingBindings();
            }
        }

        public final void bind(TopRatedVideoViewModel topRatedVideoViewModel) {
            Intrinsics.checkNotNullParameter(topRatedVideoViewModel, "viewModel");
            StatsCardBinding binding = this.binding;
            if (binding != null) {
                Intrinsics.checkNotNull(binding);
                // This holder does not keep the model, so nothing is applied when the binding is
                // null.
                binding.setStatsItem(topRatedVideoViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = binding;
            if (viewDataBinding != null) {
                Intrinsics.checkNotNull(viewDataBinding);
                viewDataBinding.unbind();
            }
        }
    }
}
