/*
 * Shows people search results as a list. Each row is bound to a PopularTagItemViewModel and has a
 * follow button whose label, colour and visibility are set for that row. updateData supplies the
 * list and the SearchViewModelListener, and the click handlers call that listener to report follow
 * changes and to open profiles. A follow click also changes the item's followed flag and follower
 * count in place and then rebinds that row.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.binding.ActionHeaderBinding;
import com.velverix.app.bindings.PopularTagItemViewModel;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.search.model.challenge.PeoplesData;

import java.util.List;
import java.util.Objects;

public final class SearchPeopleAdapter extends RecyclerView.Adapter<SearchPeopleAdapter.SearchPeopleViewHolder> {


    /**
     * Backing list. updateData replaces it as a whole, and a follow click edits its items in
     * place, so getPeoples returns the changed state.
     */
    private List<PeoplesData> peoples;

    private Context context;
    /**
     * Every click handler in onBindViewHolder calls this listener, and only updateData assigns it.
     */
    private SearchViewModelListener searchViewModelListener;


    public SearchPeopleAdapter(List<PeoplesData> searchItemsList, Context context) {
        this.peoples = searchItemsList;
        this.context = context;
    }

    public final class SearchPeopleViewHolder extends RecyclerView.ViewHolder {
        private ActionHeaderBinding binding;

        public SearchPeopleViewHolder(View itemView) {
            super(itemView);
            ensureBinding();

        }

        /**
         * A binding is created only when none is held yet, so the calls from the constructor and
         * from each attach reuse one binding per row view.
         */
        public final void ensureBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                binding.executePendingBindings();
            }
        }

        public final ActionHeaderBinding getBinding() {
            return binding;
        }


        public final void bind(PopularTagItemViewModel viewModel) {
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

    @Override
    public void onViewAttachedToWindow(@NonNull SearchPeopleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    /**
     * The binding is unbound when the row leaves the window, and the next attach calls
     * ensureBinding again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull SearchPeopleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return peoples.size();
    }


    /**
     * Tracks a "Follow User" analytics event for the given user.
     */
    public final void followUser(PeoplesData peoplesData) {
        // The payload uses the item's follower count as it stands at call time. The click handler
        // calls this before adding one, so a user with 10 followers is reported with 10.
        int followersCount = peoplesData.getFollowers();
        MixpanelTracker.Companion.getInstance().trackForUser(context,
                "Follow User",
                AnalyticsPayloads.Companion.userRatingJson(peoplesData.getName(), "None", 0.0, followersCount));
    }

    @Override
    public void onBindViewHolder(SearchPeopleViewHolder holder, final int position) {

        holder.bind(new PopularTagItemViewModel(peoples.get(position), context));
        // Followed items show the following label in positive green, and all others show the
        // follow label in white.
        if (peoples.get(position).isFollowed()) {
            holder.getBinding().actionButton.setText(context.getString(R.string.following_label));
            holder.getBinding().actionButton.setTextColor(ContextCompat.getColor(context, R.color.positiveGreen));
        } else {
            holder.getBinding().actionButton.setText(context.getString(R.string.follow_label));
            holder.getBinding().actionButton.setTextColor(ContextCompat.getColor(context, R.color.whiteOne));
        }

        // The follow button is hidden on the row whose user id matches the stored USER_ID
        // preference. Every other row sets it visible, which resets recycled views.
        String userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        if (Objects.equals(peoples.get(position).getUserId(), userId)) {
            holder.getBinding().actionButton.setVisibility(View.GONE);
        } else {
            holder.getBinding().actionButton.setVisibility(View.VISIBLE);
        }

        // A click acts only when checkLoginOrSignUp passes. For example, an unfollowed item with
        // 10 followers becomes followed, the listener gets its id with "UF" and true, the
        // analytics event fires if the user is logged in and connected, the count becomes 11, and
        // the row rebinds with the following label. A second click reverses this and returns the
        // count to 10.
        holder.getBinding().actionButton.setOnClickListener(view -> {
            if (SessionGuard.Companion.checkLoginOrSignUp(context)) {
                boolean isFollowed = !peoples.get(position).isFollowed();
                searchViewModelListener.onFollowChanged(peoples.get(position).getUserId(), "UF", isFollowed);
                // The cast requires the adapter's context to be a BaseActivity.
                if (isFollowed && SessionGuard.Companion.isLoggedIn(context) && NetworkUtils.Companion.isConnected((BaseActivity) context))
                    followUser(peoples.get(position));
                peoples.get(position).setFollowed(isFollowed);
                peoples.get(position).setFollowers(isFollowed ? peoples.get(position).getFollowers() + 1 : peoples.get(position).getFollowers() - 1);
                notifyItemChanged(position);
            }
        });
        // The subtitle, avatar and icon each open the same profile, passing the item's id, name,
        // image id and account type.
        holder.getBinding().subtitleText.setOnClickListener(v -> {
            searchViewModelListener.openProfile(peoples.get(position).getUserId(), peoples.get(position).getName(),
                    peoples.get(position).getProfileImageId(), peoples.get(position).getAccountType());
        });

        holder.getBinding().avatar.setOnClickListener(v -> {
            searchViewModelListener.openProfile(peoples.get(position).getUserId(), peoples.get(position).getName(),
                    peoples.get(position).getProfileImageId(), peoples.get(position).getAccountType());


        });
        holder.getBinding().icon.setOnClickListener(v -> {
            searchViewModelListener.openProfile(peoples.get(position).getUserId(), peoples.get(position).getName(),
                    peoples.get(position).getProfileImageId(), peoples.get(position).getAccountType());
        });

    }

    @NonNull
    @Override
    public SearchPeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recyclerview_search_people, parent, false);

        return new SearchPeopleViewHolder(v);
    }

    /**
     * The listener is set and the list is swapped without any notify call, so rows already on
     * screen keep their old content until the adapter is notified.
     */
    public final void updateData(List<PeoplesData> searchPeopleArraylist, SearchViewModelListener searchViewModelListener) {
        this.searchViewModelListener = searchViewModelListener;
        this.peoples = searchPeopleArraylist;
    }

    public final List<PeoplesData> getPeoples() {
        return peoples;
    }


}
