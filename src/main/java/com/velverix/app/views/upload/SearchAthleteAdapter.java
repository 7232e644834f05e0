/*
 * Lists User accounts as data-bound rows and acts as the AthleteItemListener of each
 * ProfileItemViewModel it builds, so a row selection comes back to onAthleteSelected with that
 * row's position. There the user's followed flag is flipped in place, the profile listener is
 * told, the row is redrawn and the search listener gets the same user. appendItems grows the held
 * list and setItems replaces it, both under the adapter's own lock with a full refresh.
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
import com.velverix.app.binding.ItemHeaderBinding;
import com.velverix.app.athletesearch2.ProfileItemViewModel;
import com.velverix.app.athletesearch2.ProfileListener;
import com.velverix.app.views.athleteandfollowers.AthleteItemListener;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchAthleteAdapter extends RecyclerView.Adapter<SearchAthleteAdapter.SearchAthleteViewHolder> implements AthleteItemListener {
    private SearchAthleteListener athleteListener;
    private Context context;
    private ProfileListener eventListener;
    private ArrayList<User> items;

    public final class SearchAthleteViewHolder extends RecyclerView.ViewHolder {
        private ItemHeaderBinding binding;
        private ProfileItemViewModel boundItem;

        public SearchAthleteViewHolder(View view) {
            super(view);
            ensureBinding();
        }

        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = (ItemHeaderBinding) DataBindingUtil.bind(this.itemView);
                ItemHeaderBinding itemHeaderBinding = this.binding;
                itemHeaderBinding.executePendingBindings();
            } else if (boundItem != null) {
                this.binding.setViewModel(boundItem);
            }
        }

        public final void bind(ProfileItemViewModel profileItemViewModel) {
            // Stored before the null check so ensureBinding can reapply it after a detach.
            boundItem = profileItemViewModel;
            if (this.binding != null) {
                ItemHeaderBinding itemHeaderBinding = this.binding;
                itemHeaderBinding.setViewModel(profileItemViewModel);
            }
        }

        public final void unbind() {
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                viewDataBinding.unbind();
            }
        }
    }

    public SearchAthleteAdapter(Context context, ProfileListener profileListener, ArrayList<User> users, SearchAthleteListener searchAthleteListener) {
        this.context = context;
        this.eventListener = profileListener;
        this.items = users;
        this.athleteListener = searchAthleteListener;
    }

    @Override
    public void onAthleteSelected(User user, int position) {
        // Works from items.get(position), so the position must still index the same user. Unboxing
        // getFollowedFlag throws a NullPointerException if the flag is null. Example: a flag of
        // false becomes true before onProfileClick and the SearchAthleteListener both see the
        // user.
        User account = this.items.get(position);
        Boolean followedFlag = this.items.get(position).getFollowedFlag();
        account.setFollowedFlag(!followedFlag);
        ProfileListener profileListener = this.eventListener;
        User clickedAccount = this.items.get(position);
        profileListener.onProfileClick(clickedAccount);
        // Rebinds only this row so it shows the flipped flag; the search listener is called after
        // this.
        notifyItemChanged(position);
        SearchAthleteListener searchAthleteListener = this.athleteListener;
        User selectedAccount = this.items.get(position);
        searchAthleteListener.onAthleteSelected(selectedAccount);
    }

    public final void appendItems(ArrayList<User> users) {
        synchronized (this) {
            // addAll changes the list object the adapter holds, which is the one passed to the
            // constructor or to setItems, so the caller's list grows too.
            this.items.addAll(users);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SearchAthleteViewHolder searchAthleteViewHolder, int position) {
        Context context = this.context;
        User user = this.items.get(position);
        // Each bind builds a new view model carrying this adapter as its listener and the row
        // position, which onAthleteSelected later uses as an index.
        searchAthleteViewHolder.bind(new ProfileItemViewModel(context, this, user, false, position, this.items.get(position).getProfileImageId()));
    }

    @Override
    public SearchAthleteViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recyclerview_primary_athlete, viewGroup, false);
        return new SearchAthleteViewHolder(inflate);
    }

    @Override
    public void onViewAttachedToWindow(SearchAthleteViewHolder searchAthleteViewHolder) {
        super.onViewAttachedToWindow(searchAthleteViewHolder);
        searchAthleteViewHolder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(SearchAthleteViewHolder searchAthleteViewHolder) {
        super.onViewDetachedFromWindow(searchAthleteViewHolder);
        searchAthleteViewHolder.unbind();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItems(ArrayList<User> users) {
        synchronized (this) {
            // requireNonNull throws before the assignment, so a null list leaves the previous
            // items shown.
            this.items = Objects.requireNonNull(users);
            notifyDataSetChanged();
        }
    }
}
