/*
 * Feeds a list of VictoryVideo items to a RecyclerView, one data-bound card per row.
 * onCreateViewHolder inflates the row and can override its width and thumbnail height, and the
 * ViewHolder creates its binding at once. onBindViewHolder wraps each video in a new
 * VictoryVideosViewModel that shares the adapter's listener and context. Attach and detach
 * callbacks restore or release the binding so off-screen rows drop their listeners, and
 * setVictories swaps the whole list.
 */
package com.velverix.app.views.userprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.DetailCardBinding2;
import com.velverix.app.challenges.cards.VictoryVideosViewModel;

import app.video.response.VictoryVideo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VictoryListAdapter extends RecyclerView.Adapter<VictoryListAdapter.ViewHolder> {
    /**
     * Pixel overrides for row width and thumbnail height; a zero in either disables both, so
     * itemWidth 300 with imageHeight 0 keeps the layout's own sizes.
     */
    private int imageHeight;
    private Context context;
    private UserProfileListener userProfileViewModelListener;
    private int itemWidth;
    private ArrayList<VictoryVideo> victoryArrayList;
    /**
     * channel and channelId are only checked for null and never stored; the list is kept by
     * reference, not copied.
     */
    public VictoryListAdapter(ArrayList<VictoryVideo> victoryArrayList, Context context, UserProfileListener userProfileViewModelListener, String channel, String channelId, int itemWidth, int imageHeight) {
        Intrinsics.checkNotNullParameter(victoryArrayList, "victoryArrayList");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userProfileViewModelListener, "userProfileViewModelListener");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        this.victoryArrayList = victoryArrayList;
        this.context = context;
        this.userProfileViewModelListener = userProfileViewModelListener;
        this.itemWidth = itemWidth;
        this.imageHeight = imageHeight;
    }

    @Override 
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_victories, parent, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_item_container);
        AppCompatImageView appCompatImageView = (AppCompatImageView) itemView.findViewById(R.id.img_thumbnail);
        // Custom sizes apply only when both dimensions are given
        if (this.itemWidth != 0 && this.imageHeight != 0) {
            // Sizes are set on the layout params before the first layout pass, so they take effect
            // without a requestLayout call.
            constraintLayout.getLayoutParams().width = this.itemWidth;
            appCompatImageView.getLayoutParams().height = this.imageHeight;
        }
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new ViewHolder(itemView);
    }

    @Override 
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        VictoryVideo victoryVideo = this.victoryArrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(victoryVideo, "victoryArrayList[position]");
        // Each bind builds a fresh view model, while the listener and context are the same
        // instances for every row.
        viewHolder.bind(new VictoryVideosViewModel(victoryVideo, this.userProfileViewModelListener, this.context));
    }

    @Override 
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.onViewAttachedToWindow(viewHolder);
        // Restores the binding on a row that was unbound when it last left the window.
        viewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        super.onViewDetachedFromWindow(viewHolder);
        // Releases the binding's listeners while the row is off screen; the binding object itself
        // is kept for reuse.
        viewHolder.unbind();
    }

    // Only validates its arguments; the channel is not stored
    public final void setChannel(String channelName, String channelId) {
        Intrinsics.checkNotNullParameter(channelName, "channelName");
        Intrinsics.checkNotNullParameter(channelId, "channelID");
    }

    @Override
    public int getItemCount() {
        return this.victoryArrayList.size();
    }

    public final void setVictories(ArrayList<VictoryVideo> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.victoryArrayList = list;
        // With no diff, every visible row is rebound.
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private DetailCardBinding2 binding;
        /**
         * The last view model bound here, kept so that reattaching can set it on the binding
         * again.
         */
        private VictoryVideosViewModel item;
        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Creating the binding here gives bind a target on the first call.
            ensureBinding();
        }

        public final void bind(VictoryVideosViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.item = viewModel;
            // When no binding exists, the view model is still kept in item.
            if (this.binding != null) {
                DetailCardBinding2 detailCardBinding2 = this.binding;
                Intrinsics.checkNotNull(detailCardBinding2);
                detailCardBinding2.setItem(viewModel);
            }
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (DetailCardBinding2) DataBindingUtil.bind(this.itemView);
                DetailCardBinding2 detailCardBinding2 = this.binding;
                Intrinsics.checkNotNull(detailCardBinding2);
                // Applies pending values now rather than on the next frame, so the row is complete
                // when first drawn.
                detailCardBinding2.executePendingBindings();
            } else if (this.item != null) {
                // Setting the item again re-registers the listener that unbind removed on detach.
                this.binding.setItem(this.item);
                this.binding.executePendingBindings();
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                DetailCardBinding2 detailCardBinding2 = this.binding;
                Intrinsics.checkNotNull(detailCardBinding2);
                // The binding field stays non-null, so the next ensureBinding takes the re-set
                // branch instead of binding again.
                detailCardBinding2.unbind();
            }
        }
    }
}
