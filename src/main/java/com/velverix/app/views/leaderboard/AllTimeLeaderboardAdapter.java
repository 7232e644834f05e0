/*
 * Shows the all-time athlete leaderboard as a RecyclerView list, one row per TopAthlete, inflated
 * from item_leaderboard_all_time and bound through OrderSummaryBinding. onCreateViewHolder
 * inflates a row and the holder creates its binding at once. onBindViewHolder wraps the athlete,
 * its position and the shared listener in a LeaderBoardHeaderViewModel, then colors the avatar
 * border by rank. Attach and detach calls ensure and unbind the holder's binding, and setItems
 * swaps the whole list and redraws every row.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.OrderSummaryBinding;
import com.velverix.app.leaderboard.LeaderBoardHeaderViewModel;
import app.athletes.response.TopAthlete;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;

public final class AllTimeLeaderboardAdapter extends RecyclerView.Adapter<AllTimeLeaderboardAdapter.AllTimeViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. setItems replaces it and getItemCount reads its size, so an
     * empty list shows no rows.
     */
    private ArrayList<TopAthlete> items;
    /**
     * Passed unchanged into every row's view model; the constructor does not check it for null.
     */
    private LeaderBoardListener listener;

    public AllTimeLeaderboardAdapter(Context context, ArrayList<TopAthlete> leaderboardList, LeaderBoardListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(leaderboardList, "leaderboardList");
        this.context = context;
        this.items = leaderboardList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AllTimeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new view model is built on every bind, so the row always reflects the item now at this
        // position.
        holder.bind(new LeaderBoardHeaderViewModel(this.context, this.items.get(position), position, this.listener));

        // The first-ranked entry gets a highlighted avatar border
        if (this.items.get(position).getRank() == null || this.items.get(position).getRank().intValue() != 1) {
            // A null rank or any value other than 1 lands here, so rank 2 and an unranked athlete
            // both get a transparent border. Resetting the color matters because a recycled holder
            // may still carry the green border from an earlier rank-1 row.
            OrderSummaryBinding binding = holder.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.avatarImage.setBorderColor(this.context.getColor(R.color.transparent));
        } else {
            OrderSummaryBinding binding = holder.getBinding();
            Intrinsics.checkNotNull(binding);
            binding.avatarImage.setBorderColor(this.context.getColor(R.color.positiveGreen));
        }
    }

    @Override
    public AllTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_all_time, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new AllTimeViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(AllTimeViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Creates a binding only if the holder has none. Because unbind here keeps the field set,
        // reattaching a detached holder reuses the same binding object.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(AllTimeViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Replaces the list reference and redraws all rows; positions are not diffed, so every visible
     * row is rebound.
     */
    public final void setItems(ArrayList<TopAthlete> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class AllTimeViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once through ensureBinding in the constructor. getBinding returns it, and
         * onBindViewHolder requires it to be non-null.
         */
        private OrderSummaryBinding binding;

        public AllTimeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        public final OrderSummaryBinding getBinding() {
            return this.binding;
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                // checkNotNull throws NullPointerException when the row view yields no binding, so
                // a layout without data binding fails when the holder is created.
                ViewDataBinding _base = DataBindingUtil.bind(this.itemView);
                this.binding = (OrderSummaryBinding) _base;
                Intrinsics.checkNotNull(this.binding);
                _base.executePendingBindings();
            }
        }

        public final void bind(LeaderBoardHeaderViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // With no binding the view model is dropped, not stored, so nothing restores it later.
            if (this.binding != null) {
                OrderSummaryBinding orderSummaryBinding = this.binding;
                Intrinsics.checkNotNull(orderSummaryBinding);
                orderSummaryBinding.setItem(viewModel);
            }
        }

        public final void unbind() {
            OrderSummaryBinding orderSummaryBinding = this.binding;
            if (orderSummaryBinding != null) {
                Intrinsics.checkNotNull(orderSummaryBinding);
                orderSummaryBinding.unbind();
            }
        }
    }
}
