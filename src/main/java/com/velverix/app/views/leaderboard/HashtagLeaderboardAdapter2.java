/*
 * Lists HashTagLocation entries in a RecyclerView, with each row inflated from
 * item_leaderboard_hashtag_all_time and driven by a ProfileBinding9 that contains a horizontal
 * inner RecyclerView. On each bind the adapter creates a LeaderBoardItemViewModel from the
 * context, the entry, its position, the listener, the width and the flag setting, and hands it to
 * the holder. The holder keeps that model, so after a detach drops and clears the binding, the
 * next attach makes a new binding and puts the model back. setItems replaces the backing list and
 * refreshes all rows.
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

public final class HashtagLeaderboardAdapter2 extends RecyclerView.Adapter<HashtagLeaderboardAdapter2.HashtagViewHolder2> {

    private Context context;
    private ArrayList<HashTagLocation> items;
    private LeaderBoardListener listener;
    /**
     * Passed to each row's view model unchanged; nothing here derives or validates it.
     */
    private int width;
    /**
     * May be null; each view model receives it exactly as the constructor got it.
     */
    private Boolean flagVisible;

    public HashtagLeaderboardAdapter2(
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
    public void onBindViewHolder(HashtagViewHolder2 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new model per bind ties the row to the entry at its current index; binding position 2
        // of a three-item list uses the last entry.
        LeaderBoardItemViewModel leaderBoardItemViewModel = new LeaderBoardItemViewModel(
                this.context,
                this.items.get(position),
                position,
                this.listener,
                this.width,
                this.flagVisible
        );
        holder.bind(leaderBoardItemViewModel);
    }

    @Override
    public HashtagViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is not attached to parent here; RecyclerView adds it when laying out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard_hashtag_all_time, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new HashtagViewHolder2(view);
    }

    @Override
    public void onViewAttachedToWindow(HashtagViewHolder2 holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(HashtagViewHolder2 holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // After unbind the field is cleared, so reattaching rebinds the item view.
        holder.unbind();
    }

    public final class HashtagViewHolder2 extends RecyclerView.ViewHolder {
        private ProfileBinding9 binding;
        /**
         * The most recent model given to bind. It survives unbind, which lets ensureBinding
         * restore the row when it is reattached.
         */
        private LeaderBoardItemViewModel viewModel;

        public HashtagViewHolder2(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            ensureBinding();
        }

        /**
         * The holder binds again only after unbind. checkNotNull throws NullPointerException if the item layout
         * produces no binding.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                ViewDataBinding _base = DataBindingUtil.bind(this.itemView);
                this.binding = (ProfileBinding9) _base;
                Intrinsics.checkNotNull(this.binding);
                // Null on the first call from the constructor, so nothing is applied then; on a
                // later reattach this reapplies the last bound model.
                if (this.viewModel != null) {
                    this.binding.setViewModel(this.viewModel);
                }
                // Forces the pending binding updates to run now, so the restored row shows its
                // data immediately.
                _base.executePendingBindings();
            }
        }

        public final void bind(LeaderBoardItemViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            // Saved before the null check, so a bind arriving while the holder is detached still
            // takes effect on the next ensureBinding. That path applies only the model, not the
            // inner list's layout manager or its scrolling and size settings.
            this.viewModel = viewModel;
            if (this.binding != null) {
                ProfileBinding9 profileBinding9 = this.binding;
                Intrinsics.checkNotNull(profileBinding9);
                profileBinding9.setViewModel(viewModel);

                // A fresh manager is set each time the holder is bound.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HashtagLeaderboardAdapter2.this.context, LinearLayoutManager.HORIZONTAL, false);

                ProfileBinding9 profileBinding92 = this.binding;
                Intrinsics.checkNotNull(profileBinding92);
                profileBinding92.recyclerView.setLayoutManager(linearLayoutManager);

                ProfileBinding9 profileBinding93 = this.binding;
                Intrinsics.checkNotNull(profileBinding93);
                // The inner list is kept out of nested scrolling with its parent scroller.
                profileBinding93.recyclerView.setNestedScrollingEnabled(false);

                ProfileBinding9 profileBinding94 = this.binding;
                Intrinsics.checkNotNull(profileBinding94);
                // Its size is declared independent of adapter content changes, so the inner list
                // can skip measuring itself again when items change.
                profileBinding94.recyclerView.setHasFixedSize(true);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                ProfileBinding9 profileBinding9 = this.binding;
                Intrinsics.checkNotNull(profileBinding9);
                profileBinding9.unbind();
                // While this stays null, bind only records the model and touches no views.
                this.binding = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Swaps in the new list by reference and redraws all rows; no diff is computed.
     */
    public final void setItems(ArrayList<HashTagLocation> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        notifyDataSetChanged();
    }
}
