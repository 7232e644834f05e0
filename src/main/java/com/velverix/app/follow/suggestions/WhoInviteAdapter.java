/*
 * Shows invite-friends-who-follow entries as RecyclerView rows, building a fresh
 * WhoInviteItemViewModel on every bind from the row's data, its position and the listener. The
 * adapter reads the list it was given directly, so addItems appends to that same list and then
 * redraws everything. Each holder creates its binding once, in its constructor. It remembers the
 * last view model passed to bind, sets it on the binding again whenever the row is attached to the
 * window, and unbinds on detach, so the attach and detach callbacks work as a pair.
 */
package com.velverix.app.follow.suggestions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ActionCardBinding2;
import com.velverix.app.invite.WhoInviteItemViewModel;

import app.invite.response.InviteFriendsWhoFollowData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WhoInviteAdapter extends RecyclerView.Adapter<WhoInviteAdapter.WhoInviteViewHolder> {
    private WhoInviteListener listener;
    /**
     * The caller's own list, kept by reference, so addItems grows that same list.
     */
    private ArrayList<InviteFriendsWhoFollowData> mList;

    public WhoInviteAdapter(ArrayList<InviteFriendsWhoFollowData> mList, WhoInviteListener whoInviteViewModelListener) {

        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(whoInviteViewModelListener, "whoInviteViewModelListener");

        this.mList = mList;
        listener = whoInviteViewModelListener;

    }

    @Override
    public void onBindViewHolder(WhoInviteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Context context = holder.itemView.getContext();

        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

        InviteFriendsWhoFollowData item = mList.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[position]");

        // The position is fixed into the view model at bind time; appending never shifts existing
        // positions, so it stays right until the row is rebound.
        holder.bind(new WhoInviteItemViewModel(context, item, listener, position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public WhoInviteAdapter.WhoInviteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_who_follow_user_view, viewGroup, false);

        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new WhoInviteViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(WhoInviteViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(WhoInviteViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final void addItems(List<InviteFriendsWhoFollowData> list) {
        Intrinsics.checkNotNull(list);
        mList.addAll(list);
        // Redraws in full, so every bound row gets a new view model even though rows were only
        // added at the end.
        notifyDataSetChanged();
    }


    public final class WhoInviteViewHolder extends RecyclerView.ViewHolder {
        private ActionCardBinding2 binding;
        /**
         * Last view model given to bind, kept so initBinding can put it back on the binding after
         * a detach and re-attach.
         */
        private WhoInviteItemViewModel boundItem;

        public WhoInviteViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.initBinding();
        }

        // Binds the inflated item view once and reuses the binding afterwards.
        public final void initBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (boundItem != null) {
                // On re-attach the stored view model is set again; before the first bind boundItem
                // is null and nothing is set.
                binding.setItem(boundItem);
            }
        }


        public final void bind(WhoInviteItemViewModel itemViewModel) {
            Intrinsics.checkNotNullParameter(itemViewModel, "itemViewModel");
            boundItem = itemViewModel;
            if (binding != null) {
                binding.setItem(itemViewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                // The binding object itself is kept, so the next attach reuses it rather than
                // binding the view again.
                binding.unbind();
            }
        }
    }
}
