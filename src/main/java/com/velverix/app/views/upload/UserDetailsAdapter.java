/*
 * Shows User entries as data-bound rows. Each row is wrapped in a new UserDetailsViewModel that
 * carries the user and the shared AddUserDetailsListener, so row events go to that one listener.
 * Binding the holder remembers the view model. Detaching unbinds the row, and attaching hands the
 * remembered model back to the binding. setTagsItems swaps the list and refreshes every row.
 */
package com.velverix.app.views.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;

import com.velverix.app.R;
import com.velverix.app.binding.ImageProfileBinding;
import com.velverix.app.athletesearch2.UserDetailsViewModel;

import java.util.ArrayList;
import java.util.Objects;

public final class UserDetailsAdapter extends RecyclerView.Adapter<UserDetailsAdapter.UserDetailsViewHolder> {
    private AddUserDetailsListener addUserDetailsViewModelListener;
    private ArrayList<User> tagsItems;

    public final class UserDetailsViewHolder extends RecyclerView.ViewHolder {
        private ImageProfileBinding binding;
        private UserDetailsViewModel boundItem;

        public UserDetailsViewHolder(View view) {
            super(view);
            ensureBinding();
        }

        /**
         * Runs from the constructor and on every attach. It fetches the binding only while none is
         * held; later calls set the bound view model again.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ImageProfileBinding) DataBindingUtil.bind(this.itemView);
                ImageProfileBinding imageProfileBinding = this.binding;
                imageProfileBinding.executePendingBindings();
            } else if (boundItem != null) {
                this.binding.setViewModel(boundItem);
            }
        }

        public final void bind(UserDetailsViewModel userDetailsViewModel) {
            // Kept before the null check so ensureBinding can set it again after
            // onViewDetachedFromWindow's unbind.
            boundItem = userDetailsViewModel;
            if (this.binding != null) {
                ImageProfileBinding imageProfileBinding = this.binding;
                imageProfileBinding.setViewModel(userDetailsViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }

    /**
     * Keeps the caller's list object as is.
     */
    public UserDetailsAdapter(ArrayList<User> users, Context context, AddUserDetailsListener listener) {
        this.tagsItems = users;
        this.addUserDetailsViewModelListener = listener;
    }

    @Override
    public void onBindViewHolder(UserDetailsViewHolder userDetailsViewHolder, int position) {
        User user = this.tagsItems.get(position);
        // A new view model on each bind, so a recycled row's model never carries the previous
        // user.
        userDetailsViewHolder.bind(new UserDetailsViewModel(user, this.addUserDetailsViewModelListener));
    }

    @Override
    public UserDetailsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_details_athelete, viewGroup, false);
        return new UserDetailsViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(UserDetailsViewHolder userDetailsViewHolder) {
        // Paired with onViewDetachedFromWindow: the unbind there drops the binding's observers,
        // and ensureBinding here sets the remembered view model back so the row updates again.
        super.onViewAttachedToWindow(userDetailsViewHolder);
        userDetailsViewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(UserDetailsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final void setTagsItems(ArrayList<User> users) {
        // requireNonNull throws before the swap, so a null list keeps the old rows. Unlike
        // SearchAthleteAdapter.setItems, no lock is taken.
        this.tagsItems = Objects.requireNonNull(users);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tagsItems.size();
    }
}
