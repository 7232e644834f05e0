/*
 * Lists blocked users in a RecyclerView, giving each row a fresh BlockedUserViewModel that reports
 * to the settings listener. Each holder binds its row view once at construction. Attach and detach
 * then re-register and unbind that binding, and onBindViewHolder swaps in the view model for the
 * current position. The list passed to the constructor is kept, not copied, and replaceUsers
 * refills it in place.
 */
package com.velverix.app.views.profilesettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.CircleProfileBinding;
import com.velverix.app.model.confirm.BlockedUserViewModel;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import app.model.user.User;
import app.logging.AppLogger;

import java.util.ArrayList;

public final class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedUserViewHolder> implements AthleteItemListener {

    private Context context;
    /**
     * Same list object the caller passed, so replaceUsers also changes the caller's list. Passing
     * this very list to replaceUsers clears it before copying, leaving it empty.
     */
    private ArrayList<User> blockedUsers;
    private final ProfileSettingsListener listener;

    public BlockedUsersAdapter(
            @NonNull Context context,
            @NonNull ArrayList<User> mList,
            @NonNull ProfileSettingsListener profileSettingsViewModelListener
    ) {
        this.context = context;
        this.blockedUsers = mList;
        this.listener = profileSettingsViewModelListener;
    }

    /**
     * Only logs; each row's view model is given the settings listener, not this adapter.
     */
    @Override
    public void onAthleteSelected(@NonNull User userShortProfile, int position) {
        AppLogger.Companion.log("");
    }

    @Override
    public void onBindViewHolder(@NonNull BlockedUserViewHolder holder, int position) {
        // The position indexes the current list, so after replaceUsers the refreshed rows show the
        // new users.
        holder.bindViewModel(new BlockedUserViewModel(context, blockedUsers.get(position), listener));
    }

    @NonNull
    @Override
    public BlockedUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blocked_user_layout, parent, false);
        return new BlockedUserViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BlockedUserViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.bindItem();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BlockedUserViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detaching unbinds the row. Attaching calls bindItem, which binds only while the binding
        // field is null and otherwise sets the row's view model again.
        holder.unbind();
    }

    public final void replaceUsers(ArrayList<User> users) {
        blockedUsers.clear();
        blockedUsers.addAll(users);
        // Signals a full data change, so every visible row is rebound rather than updated item by
        // item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }

    public final class BlockedUserViewHolder extends RecyclerView.ViewHolder {

        private CircleProfileBinding binding;

        public BlockedUserViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binding here gives bindViewModel, called later from onBindViewHolder, a binding to
            // set.
            bindItem();
        }

        public final void bindItem() {
            // A holder binds at most once. Later calls keep the existing binding and set its view
            // model again, so it is observed after a detach.
            if (this.binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (binding.getViewModel() != null) {
                binding.setViewModel(binding.getViewModel());
            }
        }

        /**
         * Does nothing if no binding exists; otherwise replaces the view model on the same binding
         * and drops the previous one.
         */
        public final void bindViewModel(@NonNull BlockedUserViewModel viewModel) {
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }

        /**
         * Unbinding keeps the field set, so the next bindItem takes its else branch and does not
         * bind again.
         */
        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
