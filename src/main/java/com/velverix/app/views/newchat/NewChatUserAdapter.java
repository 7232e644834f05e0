/*
 * Shows users as rows of item_new_chat_user, each bound to a UserProfileViewModel built for that
 * position, and forwards a row tap to the listener's onUserSelected. Each holder creates its
 * binding once, in its constructor. On attach the holder sets and flushes the last view model
 * again, and on detach it unbinds. The user list can be replaced with setUsers or extended with
 * addUsers.
 */
package com.velverix.app.views.newchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.binding.ProfileHeaderBinding3;
import com.velverix.app.userprofile.UserProfileViewModel;

import app.model.user.User;

import java.util.ArrayList;
import java.util.Objects;

public final class NewChatUserAdapter extends RecyclerView.Adapter<NewChatUserAdapter.ViewHolder>  {

    private ArrayList<User> users;
    private NewChatUserListener listener;
    private Context context;

    public NewChatUserAdapter(Context context,
           NewChatUserListener newChatUserViewModelListener, @NonNull ArrayList<User> users) {
        this.context = context;
        this.listener = newChatUserViewModelListener;
        this.users = users;
    }

    private static void onItemClicked(
            @NonNull NewChatUserAdapter newChatUserAdapter,
            int position, final View v) {
            // The user is looked up at tap time, using the position captured when the row was
            // bound.
            User user = newChatUserAdapter.users.get(position);
            newChatUserAdapter.getListener().onUserSelected(user);
    }

    public final void addUsers(ArrayList<User> users) {
        int initialSize = this.users.size();
        // The list is changed in place, so a list passed to the constructor or to setUsers grows
        // too. A null argument throws before anything changes.
        this.users.addAll(Objects.requireNonNull(users));
        // For example, with 5 users already present and 3 added, the adapter reports an insert of
        // 3 at index 5; an empty adapter gets a full refresh instead.
        if (initialSize != 0) {
            notifyItemRangeInserted(initialSize, users.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
    * Replaces the list of users in the adapter.
    */
    public final void setUsers(ArrayList<User> users) {
        // setUsers rejects null, and so does addUsers, which keeps getItemCount from dereferencing
        // null through those paths.
        this.users = Objects.requireNonNull(users);
        notifyDataSetChanged();
    }

    public final NewChatUserListener getListener() {
        return listener;
    }

    @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new view model is built on every bind, so a recycled row does not keep the previous
        // user's model.
        holder.bindViewModel(new UserProfileViewModel(context, users.get(position)));
        ProfileHeaderBinding3 binding = holder.getBinding();
        assert binding != null;
        // The click listener is replaced on every bind, so a tap uses the position from the latest
        // bind.
        binding.rootLayout.setOnClickListener(v -> onItemClicked(NewChatUserAdapter.this, position, v));
    }

  @Override
  public int getItemCount() {
      return users.size();
  }

    @NonNull
    @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_chat_user, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Sets the last view model again and flushes it, which refreshes a row that was unbound
        // when it was detached.
        holder.bind();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /* RecyclerView view holder that contains a databinding */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        private ProfileHeaderBinding3 binding;
        private UserProfileViewModel viewModel;

        public ViewHolder(View itemView) {
            super(itemView);
            // The binding is created here so that onBindViewHolder can use it straight away.
            bind();
        }

        /**
         * Binds at most once per holder. Later calls set the last view model again while the binding is set.
         */
        public final void bind() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (viewModel != null) {
                binding.setProfileHeader(viewModel);
                // The flush makes a reattached row show its values at once instead of on the next
                // frame.
                binding.executePendingBindings();
            }
        }

        public final ProfileHeaderBinding3 getBinding() {
            return binding;
        }

        public final void bindViewModel(UserProfileViewModel viewModel) {
            this.viewModel = viewModel;
            if (binding != null) {
                binding.setProfileHeader(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
