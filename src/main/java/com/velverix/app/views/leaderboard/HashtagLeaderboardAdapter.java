/*
 * Shows hashtag and location leaderboard entries as a RecyclerView list. Each row is inflated from
 * item_leaderboard_hashtag_all_time with a ProfileBinding9 that holds a nested horizontal
 * RecyclerView. onBindViewHolder builds a LeaderBoardItemViewModel from the context, the
 * HashTagLocation at that position, the listener, the width and the flag setting; the holder
 * stores it and pushes it into the binding. Detaching a row unbinds it and clears the binding, and
 * reattaching creates a new binding and restores the stored view model. setItems swaps the list
 * and redraws every row.
 */
package com.velverix.app.views.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ProfileBinding9;
import com.velverix.app.leaderboard.LeaderBoardItemViewModel;
import app.athletes.response.HashTagLocation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HashtagLeaderboardAdapter extends RecyclerView.Adapter<HashtagLeaderboardAdapter.HashtagViewHolder> {

    private Context context;
    private ArrayList<HashTagLocation> items;
    private LeaderBoardListener listener;
    /**
     * Handed to every row's view model as is; the adapter itself measures nothing.
     */
    private int width;
    /**
     * A boxed Boolean that may be null; it is passed through to each view model without checks.
     */
    private Boolean flagVisible;

    public HashtagLeaderboardAdapter(
            Context context,
            ArrayList<HashTagLocation> leaderBoardList,
            LeaderBoardListener listener,
            int width,
            Boolean flagVisible
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(leaderBoardList, "leaderBoardList");
        this.context = context;
        this.items = leaderBoardList;
        this.listener = listener;
        this.width = width;
        this.flagVisible = flagVisible;
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Built fresh on each bind so the row gets its current position; for example, after
        // setItems, position 0 maps to the first item of the new list.
        LeaderBoardItemViewModel leaderBoardItemViewModel = new LeaderBoardItemViewModel(
                this.context,
                items.get(position),
                position,
                this.listener,
                this.width,
                flagVisible
        );
        holder.bind(leaderBoardItemViewModel);
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_hashtag_all_time, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new HashtagViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(HashtagViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(HashtagViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // After unbind the field is cleared, so reattaching rebinds the item view.
        holder.unbind();
    }

    public final class HashtagViewHolder extends RecyclerView.ViewHolder {
        private ProfileBinding9 binding;
        /**
         * The last model passed to bind. It is kept across unbind so ensureBinding can reapply it
         * after the row is attached again.
         */
        private LeaderBoardItemViewModel viewModel;

        public HashtagViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        /**
         * This binds again only after unbind. The checkNotNull throws if the inflated layout
         * yields no binding.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                ViewDataBinding _base = DataBindingUtil.bind(this.itemView);
                this.binding = (ProfileBinding9) _base;
                Intrinsics.checkNotNull(this.binding);
                // On first creation this is still null and nothing is set; after a detach it
                // restores the model from the most recent bind.
                if (this.viewModel != null) {
                    this.binding.setViewModel(this.viewModel);
                }
                // Evaluates the binding expressions now, so the rebuilt row's views update at once
                // rather than on a later scheduled pass.
                _base.executePendingBindings();
            }
        }

        public final void bind(LeaderBoardItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // Stored first, even while the binding is null, so a detached holder picks it up in
            // ensureBinding. In that case the nested list's layout manager, nested scrolling and
            // fixed size are not set by this call.
            this.viewModel = viewModel;
            if (this.binding != null) {
                ProfileBinding9 profileBinding9 = this.binding;
                Intrinsics.checkNotNull(profileBinding9);
                profileBinding9.setViewModel(viewModel);

                // A new manager replaces the previous one on every bind.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HashtagLeaderboardAdapter.this.context, LinearLayoutManager.HORIZONTAL, false);

                ProfileBinding9 profileBinding92 = this.binding;
                Intrinsics.checkNotNull(profileBinding92);
                profileBinding92.recyclerView.setLayoutManager(linearLayoutManager);

                ProfileBinding9 profileBinding93 = this.binding;
                Intrinsics.checkNotNull(profileBinding93);
                // The inner list does not take part in nested scrolling with its scrolling parent.
                profileBinding93.recyclerView.setNestedScrollingEnabled(false);

                ProfileBinding9 profileBinding94 = this.binding;
                Intrinsics.checkNotNull(profileBinding94);
                // Tells the inner RecyclerView that changes to its adapter content do not change
                // its own size, so it can skip relaying itself out.
                profileBinding94.recyclerView.setHasFixedSize(true);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                ProfileBinding9 profileBinding9 = this.binding;
                Intrinsics.checkNotNull(profileBinding9);
                profileBinding9.unbind();
                // Until ensureBinding runs again, bind finds a null binding and only records the
                // model.
                this.binding = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces the list reference and redraws every row; the old list itself is left untouched.
     */
    public final void setItems(ArrayList<HashTagLocation> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        notifyDataSetChanged();
    }
}
