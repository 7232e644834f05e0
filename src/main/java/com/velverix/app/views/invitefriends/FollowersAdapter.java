/*
 * Shows a list of User rows in a RecyclerView, binding each row through data binding to a new
 * FollowUserViewModel built from the adapter's context, the user, its position and the
 * FollowersView listener. Tapping a row's name or avatar opens CompetitorProfileActivity for that
 * user's id through the hosting BaseActivity. Each view holder keeps one ButtonCardBinding for its
 * whole life: it is created in the holder constructor, refreshed when the row is attached to the
 * window and unbound when the row is detached. The item list is held by reference, so appendItems
 * and clearItems also change the caller's list.
 */
package com.velverix.app.views.invitefriends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.ButtonCardBinding;
import com.velverix.app.connections.FollowUserViewModel;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import app.model.user.User;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FollowersAdapter extends RecyclerView.Adapter<FollowersAdapter.FollowersViewHolder> {
    /**
     * This is the same list object passed to the constructor or to setItems and is never copied,
     * so changes made here and by the caller are shared.
     */
    private ArrayList<User> items;
    private FollowersView listener;
    private Context context;

    public FollowersAdapter(Context context, ArrayList<User> mList, FollowersView followersViewModelListener){
        super();
        // Each null argument fails fast here, before any field is set.
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(mList,"mList");
        Intrinsics.checkNotNullParameter(followersViewModelListener,"followersViewModelListener");
        this.context = context;
        this.items = mList;
        this.listener = followersViewModelListener;
    }

    @Override
    public FollowersAdapter.FollowersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_followers, parent, false);
        return new FollowersAdapter.FollowersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FollowersAdapter.FollowersViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder,"holder");
        // A fresh view model is made on every bind, so a recycled holder never keeps the previous
        // row's user.
        holder.bindViewModel(new FollowUserViewModel(this.context,this.items.get(position),true,position,this.listener));

        // The user at the bound position is read when the name is tapped, and its id is passed
        // under USER_ID; the adapter's context must be a BaseActivity, or the cast throws
        // ClassCastException.
        holder.getBinding().nameText.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", this.items.get(position).getUserId());
            intent.putExtras(bundle);
            ((BaseActivity) this.getContext()).navigateReplacing((BaseActivity) this.getContext(), CompetitorProfileActivity.class, bundle);
        });

        // The avatar uses the same navigation as the name text, so both targets open the same
        // profile.
        holder.getBinding().avatar.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", this.items.get(position).getUserId());
            intent.putExtras(bundle);
            ((BaseActivity) this.getContext()).navigateReplacing((BaseActivity) this.getContext(), CompetitorProfileActivity.class, bundle);
        });

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onViewAttachedToWindow(FollowersAdapter.FollowersViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // This pairs with unbindBinding in onViewDetachedFromWindow: a row that scrolls back into
        // view is re-bound from the view model it already holds.
        holder.bindBinding();
    }

    @Override
    public void onViewDetachedFromWindow(FollowersAdapter.FollowersViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbindBinding();
    }

    public final Context getContext() {
        return context;
    }

    public final void appendItems(ArrayList<User> items) {
        Intrinsics.checkNotNull(items);
        this.items.addAll(items);
        // The start is the old size: with 10 rows and 5 appended, the list holds 15, so rows 10 to
        // 14 are announced; an empty batch announces zero rows.
        this.notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public final void setItems(ArrayList<User> items) {
        Intrinsics.checkNotNull(items);
        // The list reference is replaced without copying, and a full refresh follows because the
        // old and new rows are not compared.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public final void clearItems(){
        // The shared list is cleared in place, so the caller's list empties as well.
        this.items.clear();
        notifyDataSetChanged();
    }

    public final class FollowersViewHolder extends RecyclerView.ViewHolder {
        private ButtonCardBinding binding;

        public FollowersViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            this.bindBinding();
        }

        public final void bindBinding() {
            // Attach calls this again; the null check keeps the first binding, and the current
            // view model is set again so it is observed after a detach.
            if (this.binding == null) {
                this.binding = (ButtonCardBinding) DataBindingUtil.bind(itemView);
                ButtonCardBinding rowBinding = this.binding;
                // bind must return a binding here, or construction fails, so getBinding is
                // non-null for every holder that gets built.
                Intrinsics.checkNotNull(rowBinding);
                rowBinding.executePendingBindings();
            } else {
                this.binding.setViewModel(this.binding.getViewModel());
                this.binding.executePendingBindings();
            }
        }

        public final ButtonCardBinding getBinding() {
            return binding;
        }

        public final void bindViewModel(FollowUserViewModel viewModel){
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (this.binding != null) {
                ButtonCardBinding rowBinding = this.binding;
                Intrinsics.checkNotNull(rowBinding);
                rowBinding.setViewModel(viewModel);
            }
        }

        public final void unbindBinding() {
            if (this.binding != null) {
                ButtonCardBinding rowUserBinding = this.binding;
                Intrinsics.checkNotNull(rowUserBinding);
                rowUserBinding.unbind();
            }
        }

    }

}
