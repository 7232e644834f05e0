/*
 * Shows a list of users as athlete cards and lets each card flip that user's followed flag. Each
 * card gets an AthleteCardViewModel holding this adapter as its item listener, so a selection
 * comes back to onAthleteSelected. That method flips the flag in the shared list, passes the whole
 * list to the SelectedProfilesView listener and redraws the row. Each view holder owns one data
 * binding for its item view, created once and unbound on detach, while the list can be appended
 * to, changed one item at a time or swapped whole.
 */
package com.velverix.app.views.athleteandfollowers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.user.User;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.athletesearch.AthleteCardViewModel;
import com.velverix.app.binding.CardProfileBinding;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchFollowerRivalsAdapter extends RecyclerView.Adapter<SearchFollowerRivalsAdapter.SearchAdapterViewHolder> implements AthleteItemListener {
    /**
     * The same list object is changed in place by toggles and appends, and is handed out by
     * getItems and to the listener, so outside holders of it see every change.
     */
    private ArrayList<User> items;
    private Context context;
    private SelectedProfilesView listener;

    public SearchFollowerRivalsAdapter(Context context, SelectedProfilesView searchFollowerRivalsAdapterEventListener, ArrayList<User> mList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(searchFollowerRivalsAdapterEventListener, "searchFollowerRivalsAdapterEventListener");
        Intrinsics.checkNotNullParameter(mList, "mList");
        this.context = context;
        this.listener = searchFollowerRivalsAdapterEventListener;
        this.items = mList;
    }

    /**
     * Flips the flag of the user stored at position, not of the argument, which is only
     * null-checked. A null flag fails the checkNotNull, and a position outside the list makes get
     * throw. For example, a flag of false becomes true ^ false = true. The listener gets the full
     * list before the row is redrawn.
     */
    @Override
    public void onAthleteSelected(User userShortProfile, int position) {
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        User profile = this.items.get(position);
        Boolean isFollowed = this.items.get(position).getFollowedFlag();
        Intrinsics.checkNotNull(isFollowed);
        profile.setFollowedFlag(true ^ isFollowed);

        this.listener.onSelectionChanged(this.items);
        this.notifyItemChanged(position);

    }

    /**
     * Appends in place and tells the RecyclerView where the new rows start: with 5 items and 3
     * added, the size becomes 8, so the range starts at 8 - 3 = 5 with count 3. An empty list
     * inserts 0 rows, and null fails the checkNotNull.
     */
    public final void addItems(ArrayList<User> mList) {
        Intrinsics.checkNotNull(mList);
        this.items.addAll(mList);
        this.notifyItemRangeInserted(this.items.size() - mList.size(), mList.size());
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Returns the adapter's own list, so edits made through it skip the notify calls.
     */
    public final ArrayList<User> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(SearchAdapterViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        User item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mList[position]");
        // A fresh view model is built on every bind, with this adapter as its listener and the
        // position known at bind time.
        holder.bindViewModel(new AthleteCardViewModel(this.context, this, item, false, position));
        CardProfileBinding cardProfileBinding = holder.getBinding();
        Intrinsics.checkNotNull(cardProfileBinding);

        // Tapping the avatar or the name opens the competitor profile with the USER_ID of the item
        // at the bind-time position (the check icon, profileImage, selects through its binding).
        // The adapter's context must be a BaseActivity, or the cast throws.
        cardProfileBinding.avatar.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundleData = new Bundle();
                bundleData.putString("USER_ID", items.get(position).getUserId());
                intent.putExtras(bundleData);
                ((BaseActivity)getContext()).navigateReplacing((BaseActivity)getContext(), CompetitorProfileActivity.class, bundleData);

            }
        });
        CardProfileBinding cp = holder.getBinding();
        Intrinsics.checkNotNull(cp);

        cp.titleText.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundleData = new Bundle();
                bundleData.putString("USER_ID", items.get(position).getUserId());
                intent.putExtras(bundleData);
                ((BaseActivity)getContext()).navigateReplacing((BaseActivity)getContext(), CompetitorProfileActivity.class, bundleData);

            }
        });
    }

    public SearchAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself;
        // inflating against parent still applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_athlete, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new SearchAdapterViewHolder(itemView);
    }

    public void onViewAttachedToWindow(SearchAdapterViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // bindIfNeeded creates a binding only while binding is null; reattaching a holder that
        // already has one sets its view model again.
        holder.bindIfNeeded();
    }

    public void onViewDetachedFromWindow(SearchAdapterViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // The binding field stays set after unbind, so a later reattach takes the second branch of
        // bindIfNeeded.
        holder.unbind();
    }

    /**
     * Overwrites the user at position and redraws only that row; position must already exist or
     * set throws.
     */
    public final void replaceItem(User userShortProfile, int position) {
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        this.items.set(position, userShortProfile);
        this.notifyItemChanged(position);
    }

    /**
     * Takes on the caller's list object instead of copying it, then redraws every row because the
     * size and positions may all differ.
     */
    public final void setItems( ArrayList<User> mList) {
        Intrinsics.checkNotNull(mList);
        this.items = mList;
        this.notifyDataSetChanged();
    }

    public final class SearchAdapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until DataBindingUtil.bind runs in the constructor, and never reset afterwards, not
         * even by unbind.
         */
        private CardProfileBinding binding;

        public SearchAdapterViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.bindIfNeeded();
        }

        /**
         * On the first call, creates the binding and runs executePendingBindings so the views show
         * it at once. Later calls set the existing view model again so its values are pushed back
         * into the views. They do nothing when no view model was ever set.
         */
        public final void bindIfNeeded() {
            if (this.binding == null) {
                this.binding = (CardProfileBinding) DataBindingUtil.bind(this.itemView);
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.executePendingBindings();
            } else if (this.binding.getViewModel() != null) {
                this.binding.setViewModel(this.binding.getViewModel());
            }
        }

        public final CardProfileBinding getBinding() {
            return this.binding;
        }

        /**
         * Skips silently when there is no binding, so the card keeps its old contents.
         */
        public final void bindViewModel(AthleteCardViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (this.binding != null) {
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.setViewModel(viewModel);
            }

        }

        public final void unbind() {
            if (this.binding != null) {
                CardProfileBinding current = this.binding;
                Intrinsics.checkNotNull(current);
                current.unbind();
            }

        }
    }
}
