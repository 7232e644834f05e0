/*
 * Shows a list of TopAthlete entries in a RecyclerView, with one inflated leaderboard row for each
 * entry. Each row's holder creates a data binding, and onBindViewHolder hands that binding a
 * LeaderBoardHeaderViewModel built from the context, the entry, its position and the shared
 * LeaderBoardListener. Bindings are ensured when a row is attached to the window and unbound when
 * it is detached. setItems swaps in a whole new list and redraws every row.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.OrderSummaryBinding;
import com.velverix.app.leaderboard.LeaderBoardHeaderViewModel;

import app.athletes.response.TopAthlete;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public final class AllTimeAdapter  extends RecyclerView.Adapter<AllTimeAdapter.AllTimeViewHolder> {
    private Context context;
    private ArrayList<TopAthlete> items;
    private LeaderBoardListener listener;

    public AllTimeAdapter(final Context context, final ArrayList<TopAthlete> leaderBoardList, final LeaderBoardListener listener) {
        this.context = context;
        this.items = leaderBoardList;
        this.listener = listener;
    }

    public final  class AllTimeViewHolder extends RecyclerView.ViewHolder {
        private OrderSummaryBinding binding;

        public AllTimeViewHolder(final View itemView) {
            super(itemView);
            this.ensureBinding();
        }

        /**
         * Creates the binding only while the field is null, so the call from the constructor and
         * later calls from onViewAttachedToWindow reuse the first binding. executePendingBindings
         * applies any pending binding values right away.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                final OrderSummaryBinding binding = (OrderSummaryBinding) DataBindingUtil.bind(this.itemView);
                this.binding = binding;
                binding.executePendingBindings();
            }
        }

        public final OrderSummaryBinding getBinding() {
            return this.binding;
        }

        /**
         * Does nothing when no binding exists, so a row without one keeps whatever it showed
         * before.
         */
        public final void setViewModel(final LeaderBoardHeaderViewModel viewModel) {
            final OrderSummaryBinding binding = this.binding;
            if (binding != null) {
                binding.setItem(viewModel);
            }
        }

        public final void unbind() {
            final ViewDataBinding binding = this.binding;
            if (binding != null) {
                binding.unbind();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AllTimeViewHolder holder, int position) {
        // A new view model is built on every bind, so a recycled holder never keeps the previous
        // row's data.
        holder.setViewModel(new LeaderBoardHeaderViewModel(this.context, this.items.get(position), position, this.listener));

        // The null check must come first, because comparing the boxed rank with 1 unboxes it and
        // would throw on null. Only a rank of exactly 1 gets the green avatar border.
        if (items.get(position).getRank() != null && items.get(position).getRank() == 1) {
            final OrderSummaryBinding binding = holder.getBinding();
            final CircleImageView avatarImage = binding.avatarImage;
            avatarImage.setBorderColor(this.context.getColor(R.color.positiveGreen));
        } else {
            // The transparent border has to be set explicitly, because a recycled holder may still
            // carry the green border from an earlier rank 1 row.
            final OrderSummaryBinding binding = holder.getBinding();
            final CircleImageView avatarImage = binding.avatarImage;
            avatarImage.setBorderColor(this.context.getColor(R.color.transparent));
        }
    }

    @Override
    public AllTimeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_all_time, parent, false);
        return new AllTimeViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(final AllTimeViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(final AllTimeViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Keeps the given list reference instead of copying it. Every row is redrawn because no
     * per-item change is known.
     */
    public final void setItems(final ArrayList<TopAthlete> list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

}
