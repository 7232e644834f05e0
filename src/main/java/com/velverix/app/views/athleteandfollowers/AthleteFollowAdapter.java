/*
 * Lists users as athlete cards and acts as its own card callback. Each bind builds an
 * AthleteCardViewModel holding this adapter and the row position. A selection flips that user's
 * follow flag, reports the whole list and the user through onRivalToggled, and redraws the row.
 * Tapping a card's subtitle or avatar opens CompetitorProfileActivity for that user. The list
 * passed in is used directly, so addProfiles, updateProfile and resetFollow change the caller's
 * list, while setProfiles swaps in another list.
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

import app.logging.AppLogger;
import app.model.user.User;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.athletesearch.AthleteCardViewModel;
import com.velverix.app.binding.CardProfileBinding;
import com.velverix.app.views.startchallenge.CompetitorProfileActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AthleteFollowAdapter extends RecyclerView.Adapter<AthleteFollowAdapter.AthleteFollowViewHolder> implements AthleteItemListener {
    private Context context;

    private ArrayList<User> profiles;

    private SelectedAdapterEventListener listener;
    private boolean showFollow;

    /**
     * Both click handlers read the user at the position captured when the row was last bound;
     * onBindViewHolder installs new listeners on every bind, so that position matches the row's
     * latest bind.
     */
    private static final void onProfileClicked(AthleteFollowAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        Intent intent = new Intent();

        Bundle args = new Bundle();
        // Only the user's id goes into the bundle, under USER_ID; the casts require the adapter's
        // context to be a BaseActivity, otherwise they throw.
        args.putString("USER_ID", (adapter.profiles.get(position)).getUserId());
        intent.putExtras(args);
        ((BaseActivity) adapter.getContext()).navigateReplacing((BaseActivity) adapter.getContext(), CompetitorProfileActivity.class, args);
    }

    private static final void onNameClicked(AthleteFollowAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        Intent intent = new Intent();

        Bundle args = new Bundle();
        args.putString("USER_ID", (adapter.profiles.get(position)).getUserId());
        intent.putExtras(args);
        ((BaseActivity) adapter.getContext()).navigateReplacing((BaseActivity) adapter.getContext(), CompetitorProfileActivity.class, args);
    }


    // Toggles the follow flag of the item and reports the change to the listener.
    @Override
    public void onAthleteSelected(User userShortProfile, int position) {
        // Only position picks the row, and the passed user is just null-checked. For example, a
        // flag of true becomes false, and the listener then receives a list that already holds
        // false.
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        (this.profiles.get(position)).setFollowedFlag((Boolean) !(profiles.get(position).getFollowedFlag()));
        ArrayList<User> profilesList = profiles;
        User user = profilesList.get(position);
        Intrinsics.checkNotNullExpressionValue(user, "mList[position]");

        listener.onRivalToggled(profilesList, user);

        notifyItemChanged(position);
    }

    public final void addProfiles(ArrayList<User> list) {
        Intrinsics.checkNotNull(list);
        // Appends to the current list; notifyDataSetChanged then refreshes all bound rows, not
        // just the new ones.
        profiles.addAll(list);
        notifyDataSetChanged();
    }

    public final Context getContext() {
        return context;
    }

    public AthleteFollowAdapter(Context context, ArrayList<User> mList, boolean showFollow, SelectedAdapterEventListener selectedAdapterEventListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(selectedAdapterEventListener, "selectedAdapterEventListener");

        this.context = context;
        // Kept by reference, so the changes this adapter makes show up in the caller's list too.
        this.profiles = mList;
        this.showFollow = showFollow;


        this.listener = selectedAdapterEventListener;
    }

    @Override
    public void onBindViewHolder(AthleteFollowAdapter.AthleteFollowViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        User user = profiles.get(position);
        Intrinsics.checkNotNullExpressionValue(user, "mList[position]");

        // Built anew on each bind with this adapter and the current position, so a rebind after a
        // list change carries the up-to-date position.
        AthleteCardViewModel viewModel = new AthleteCardViewModel(context, this, user, true, position);
        holder.bind(viewModel);

        AppLogger.Companion.log(String.valueOf(showFollow));

        // The binding was made in the holder's constructor; checkNotNull throws here if it is
        // missing, before any listener is set.
        CardProfileBinding binding = holder.getBinding();
        Intrinsics.checkNotNull(binding);
        binding.subtitleText.setOnClickListener(v -> onProfileClicked(AthleteFollowAdapter.this, position, v));

        CardProfileBinding binding2 = holder.getBinding();
        Intrinsics.checkNotNull(binding2);
        binding2.avatar.setOnClickListener(v -> onNameClicked(AthleteFollowAdapter.this, position, v));
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public AthleteFollowAdapter.AthleteFollowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recyclerview_athlete, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        return new AthleteFollowViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(AthleteFollowAdapter.AthleteFollowViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(AthleteFollowAdapter.AthleteFollowViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    public final void updateProfile(User userShortProfile, int position) {
        // Copies only the follow flag from the given user into the stored one at position; other
        // fields stay as they were.
        Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
        (this.profiles.get(position)).setFollowedFlag(userShortProfile.getFollowedFlag());

        notifyItemChanged(position);
    }

    /**
     * Sets the flag to false, whatever it was, and redraws only that row.
     */
    public final void resetFollow(int position) {
        (this.profiles.get(position)).setFollowedFlag(false);
        notifyItemChanged(position);
    }

    public final void setProfiles(ArrayList<User> profiles) {
        Intrinsics.checkNotNull(profiles);
        // Replaces the list reference; later addProfiles calls grow this new list and leave the
        // old one untouched.
        this.profiles = profiles;
        notifyDataSetChanged();
    }


    public final class AthleteFollowViewHolder extends RecyclerView.ViewHolder {
        private CardProfileBinding binding;

        public AthleteFollowViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.initBinding();
        }

        // Binds the inflated item view once and reuses the binding afterwards, setting its view model again.
        public final void initBinding() {
            // First call, from the constructor: creates the binding and flushes pending bindings
            // while no view model is set yet.
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            } else if (binding.getViewModel() != null) {
                // On re-attach, setting the same view model again registers it with the binding
                // after the unbind done on detach.
                binding.setViewModel(binding.getViewModel());
            }
        }

        public final CardProfileBinding getBinding() {
            return binding;
        }

        public final void bind(AthleteCardViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (binding != null) {
                binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }
    }
}
