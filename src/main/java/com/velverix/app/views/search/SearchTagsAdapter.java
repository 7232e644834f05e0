/*
 * Lists hashtag search results, binding each row to a PopularTagViewModel and setting the follow
 * button's label and colour from the tag's followed flag. Tapping the button checks login, toggles
 * the follow state on the item and tells the listener; following also sends an analytics event.
 * Tapping the row's message text opens the tag's channel through the navigation listener.
 * setTagItems supplies the listener used on follow taps, and setTagListener the one used on text
 * taps.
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
import com.velverix.app.binding.ConfirmDialogBinding2;
import com.velverix.app.bindings.PopularTagViewModel;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.net.connectivity.NetworkUtils;
import app.search.model.challenge.TagsData;

import java.util.List;

public final class SearchTagsAdapter extends RecyclerView.Adapter<SearchTagsAdapter.SearchTagsViewHolder> {
    private List<TagsData> tagItems;
    private SearchViewModelListener searchListener;
    private Context context;
    private SearchChannelsNavigationListener tagListener;

    public SearchTagsAdapter(List<TagsData> tagsData, Context context) {
        this.tagItems = tagsData;
        this.context = context;
    }

    public final List<TagsData> getTagItems() {
        return this.tagItems;
    }

    /**
     * Replaces the list and the listener without notifying the adapter, so the caller must trigger
     * a redraw.
     */
    public final void setTagItems(List<TagsData> tags, SearchViewModelListener searchViewModelListener) {
        this.tagItems = tags;
        this.searchListener = searchViewModelListener;
    }

    @NonNull
    @Override
    public SearchTagsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_search_tags, parent, false);
        return new SearchTagsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTagsViewHolder holder, final int position) {
        holder.bind(new PopularTagViewModel(
                this.context,
                this.tagItems.get(position)));

        // Followed tags show the "following" label in positiveGreen. Others show the "follow"
        // label in whiteOne.
        if (this.tagItems.get(position).isFollowed()) {
            holder.getBinding().confirmButton.setText(this.context.getString(R.string.following_label));
            holder.getBinding().confirmButton.setTextColor(ContextCompat.getColor(context, R.color.positiveGreen));
        } else {
            holder.getBinding().confirmButton.setText(this.context.getString(R.string.follow_label));
            holder.getBinding().confirmButton.setTextColor(ContextCompat.getColor(context, R.color.whiteOne));
        }

        bindFollowButton(holder, position);

        // Sends the tag's name and id to the navigation listener. That listener is null unless
        // setTagListener has run.
        holder.getBinding().messageText.setOnClickListener(view -> {
            getTagListener().openChannel(this.tagItems.get(position).getHashTagName(), this.tagItems.get(position).getId());
        });
    }

    @Override
    public int getItemCount() {
        return this.tagItems.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull SearchTagsViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SearchTagsViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    /**
     * Example: a tag with followed false and 10 followers. The tap gives followstate true, the
     * listener gets (id, "HF", true), the analytics event is sent with 10 followers, then the item
     * becomes followed with 11 followers and the row is redrawn. Unfollowing takes 11 back to 10
     * and sends no event.
     */
    private void bindFollowButton(@NonNull SearchTagsViewHolder holder, int position) {
        holder.getBinding().confirmButton.setOnClickListener(view -> {
            // Nothing changes when checkLoginOrSignUp returns false.
            if (SessionGuard.Companion.checkLoginOrSignUp(this.context)) {
                boolean followstate = !this.tagItems.get(position).isFollowed();

                searchListener.onFollowChanged(tagItems.get(position).getId(), "HF", followstate);
                if (followstate &&
                        SessionGuard.Companion.isLoggedIn(getContext()) &&
                        NetworkUtils.Companion.isConnected((BaseActivity) getContext())) {
                    followHashtag(tagItems.get(position));
                }

                // The local state changes after the analytics call, so the event carries the
                // follower count from before the follow.
                tagItems.get(position).setFollowed(followstate);
                this.tagItems.get(position).setFollowers(followstate ? this.tagItems.get(position).getFollowers() + 1 : this.tagItems.get(position).getFollowers() - 1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Records a "Follow Hashtag" event for the current user with the tag's id, name, video count
     * and follower count.
     */
    public final void followHashtag(TagsData tagsData) {
        MixpanelTracker mTracker = MixpanelTracker.Companion.getInstance();
        mTracker.trackForUser(this.context,
                "Follow Hashtag",
                AnalyticsPayloads.Companion.hashtagChannelJson(
                        tagsData.getId(),
                        tagsData.getHashTagName(),
                        tagsData.getVideos(),
                        tagsData.getFollowers()));
    }

    /**
     * The binding is created in the constructor, so ensureBinding on attach normally has nothing
     * to create. Detach calls unbind on it.
     */
    public final class SearchTagsViewHolder extends RecyclerView.ViewHolder {

        private ConfirmDialogBinding2 binding;

        public SearchTagsViewHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        /**
         * Calls executePendingBindings only once, when the binding is first created for this item view.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                this.binding = DataBindingUtil.bind(itemView);
                this.binding.executePendingBindings();
            }
        }

        public final ConfirmDialogBinding2 getBinding() {
            return this.binding;
        }

        public final void bind(@NonNull PopularTagViewModel viewModel) {
            if (this.binding != null) {
                this.binding.setViewModel(viewModel);
            }
        }

        public final void unbind() {
            if (this.binding != null) {
                this.binding.unbind();
            }
        }
    }

    public final void setTagListener(@NonNull SearchChannelsNavigationListener listener) {
        this.tagListener = listener;
    }

    public final Context getContext() {
        return context;
    }

    public final SearchChannelsNavigationListener getTagListener() {
        return tagListener;
    }
}
