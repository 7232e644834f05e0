/*
 * Shows a list of locations in a RecyclerView, each row with a follow button and a tappable detail
 * text. Each bind builds a fresh PopularTagsViewModel for the row and sets the button's text and
 * color from the item's followed flag. The button goes through toggleFollow, which reports the
 * change to the SearchViewModelListener, may log analytics, flips the flag and follower count in
 * place and redraws that row. Tapping the detail text goes through openChannelForItem to the
 * SearchChannelsNavigationListener. setSearchItems must run before any follow tap, because it is
 * the only place the SearchViewModelListener is set.
 */
package com.velverix.app.views.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.binding.ContactBinding2;
import com.velverix.app.bindings.PopularTagsViewModel;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.search.model.challenge.LocationsData;
import app.net.connectivity.NetworkUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import androidx.core.content.ContextCompat;

public final class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.LocationViewHolder> {
    /**
     * Receives the channel-open requests made by tapping a row's detail text; it is required at
     * construction.
     */
    private SearchChannelsNavigationListener channelsNavigationListener;
    private List<LocationsData> searchItems;
    /**
     * Set only by setSearchItems; toggleFollow throws UninitializedPropertyAccessException while
     * it is still null.
     */
    private SearchViewModelListener searchViewModelListener;
    /**
     * Used for strings, colors, session checks and analytics; toggleFollow casts it to
     * BaseActivity for the connectivity check, so for a follow it must be one.
     */
    private Context context;


    public LocationsAdapter(SearchChannelsNavigationListener searchChannelsNavigationListener, List<LocationsData> searchItemsList, Context context) {
        Intrinsics.checkNotNullParameter(searchChannelsNavigationListener, "searchChannelsNavigationListener");
        Intrinsics.checkNotNullParameter(searchItemsList, "searchItemsList");
        Intrinsics.checkNotNullParameter(context, "context");

        this.channelsNavigationListener = searchChannelsNavigationListener;
        this.searchItems = searchItemsList;
        this.context = context;
    }

    /**
     * Runs only when SessionGuard's checkLoginOrSignUp returns true. The new state is the inverse
     * of the stored flag, and the listener is told before the item changes. Example: an unfollowed
     * item with 10 followers becomes followed with 11, and a second tap makes it unfollowed with
     * 10 again.
     */
    private final void toggleFollow(int position) {
        if (SessionGuard.Companion.checkLoginOrSignUp(this.context)) {
            boolean isFollow = !searchItems.get(position).isFollowed();
            SearchViewModelListener listener = searchViewModelListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("searchViewModelListener");
            }

            listener.onFollowChanged(searchItems.get(position).getLocationId(), "LF", isFollow);
            // Analytics go out only for a follow, not an unfollow, and only when logged in and
            // connected; the data logged is the item before its flag and count change.
            if (isFollow
                    && SessionGuard.Companion.isLoggedIn(context)
                    && NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                followLocation(this.searchItems.get(position));
            }

            // The local flag and count change whatever the listener does with the report.
            // notifyItemChanged re-runs onBindViewHolder, so the button label and color follow the
            // new state.
            searchItems.get(position).setFollowed(isFollow);
            searchItems.get(position).setFollowers(isFollow ? searchItems.get(position).getFollowers() + 1 : searchItems.get(position).getFollowers() - 1);
            this.notifyItemChanged(position);
        }
    }

    /**
     * Item click to open channel details
     */
    private final void openChannelForItem(int position) {


        // Names that start with "Hawaiian Kingdom", ignoring case, get a fixed flag file. Every
        // other item takes its flag from its country, so getCountry must return non-null for
        // those.
        String channelName = this.searchItems.get(position).getLocationName();
        String channelId = this.searchItems.get(position).getLocationId();
        String channelFlag;
        if (StringsKt.startsWith(channelName, "Hawaiian Kingdom", true)) {
            channelFlag = "hawaii_kingdom_flag.png";
        } else {
            channelFlag = this.searchItems.get(position).getCountry().getFlag();
        }

        SearchChannelsNavigationListener listener = this.channelsNavigationListener;
        listener.openChannelWithCountry(channelId, channelName, channelFlag);
    }

    /**
     * Static bridges called by the click listeners built in onBindViewHolder; the position is the
     * one captured at bind time and the View argument is unused.
     */
    private static final void onFollowClick(int position, LocationsAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.toggleFollow(position);
    }

    private static final void onLocationClick(int position, LocationsAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.openChannelForItem(position);
    }

    /**
     * Sends a "Follow Location" event through the shared MixpanelTracker with the location's id,
     * name, video count and follower count; the tracker instance must exist, or checkNotNull
     * throws.
     */
    public final void followLocation(LocationsData locationData) {
        Intrinsics.checkNotNullParameter(locationData, "locationData");
        MixpanelTracker tracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull((Object) tracker);
        tracker.trackForUser(this.context, "Follow Location",
                AnalyticsPayloads.Companion.buildLocationPayload(locationData.getLocationId(), locationData.getLocationName(), locationData.getVideos(),
                        locationData.getFollowers()));
    }

    @Override
    public int getItemCount() {
        return this.searchItems.size();
    }

    @Override
    public void onBindViewHolder(LocationsAdapter.LocationViewHolder holder, int position) {
        // Every bind replaces the row's view model and both click listeners, so a recycled holder
        // does not keep the previous item's handlers.
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindViewModel(new PopularTagsViewModel(this.searchItems.get(position), this.context));
        ContactBinding2 itemBinding;
        // Followed rows show the following label in positiveGreen; other rows show the follow
        // label in whiteOne.
        if (this.searchItems.get(position).isFollowed()) {
            itemBinding = holder.getBinding();
            Intrinsics.checkNotNull((Object) itemBinding);
            itemBinding.actionButton.setText(this.context.getString(R.string.following_label));
            itemBinding = holder.getBinding();
            Intrinsics.checkNotNull((Object) itemBinding);
            itemBinding.actionButton.setTextColor(ContextCompat.getColor(this.context, R.color.positiveGreen));
        } else {
            itemBinding = holder.getBinding();
            Intrinsics.checkNotNull((Object) itemBinding);
            itemBinding.actionButton.setText(this.context.getString(R.string.follow_label));
            itemBinding = holder.getBinding();
            Intrinsics.checkNotNull((Object) itemBinding);
            itemBinding.actionButton.setTextColor(ContextCompat.getColor(this.context, R.color.whiteOne));
        }

        itemBinding = holder.getBinding();
        Intrinsics.checkNotNull((Object) itemBinding);
        LocationsAdapter adapter = this;
        itemBinding.actionButton.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                onFollowClick(position, adapter, it);
            }
        }));
        itemBinding = holder.getBinding();
        Intrinsics.checkNotNull((Object) itemBinding);
        itemBinding.detailText.setOnClickListener((new View.OnClickListener() {
            public final void onClick(View it) {
                onLocationClick(position, adapter, it);
            }
        }));
    }

    @Override
    public LocationsAdapter.LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the holder binds the
        // view in its constructor.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recyclerview_search_locations, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new LocationsAdapter.LocationViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(LocationsAdapter.LocationViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Binds only if the holder has no binding yet.
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(LocationsAdapter.LocationViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Detaches the binding from its data while the row is off screen.
        holder.unbind();
    }

    /**
     * Sets the locations list and the search listener
     */
    public final void setSearchItems(List<LocationsData> locations, SearchViewModelListener searchViewModelListener) {
        // The listener stored here is the one toggleFollow reports to; the list replaces the
        // adapter's current items by reference.
        Intrinsics.checkNotNullParameter(locations, "searchPeopleArraylist");
        Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
        this.searchViewModelListener = searchViewModelListener;
        this.searchItems = locations;
    }

    /**
     * Holds the row's ContactBinding2, which its constructor creates through ensureBinding.
     */
    public final class LocationViewHolder extends RecyclerView.ViewHolder {
        private ContactBinding2 binding;

        public LocationViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.ensureBinding();
        }

        /**
         * Creates the binding only when none exists and flushes pending bindings at once; if
         * DataBindingUtil.bind returns null, checkNotNull throws.
         */
        public final void ensureBinding() {
            if (this.binding == null) {
                ContactBinding2 boundBinding = (ContactBinding2) DataBindingUtil.bind(this.itemView);
                binding = boundBinding;
                Intrinsics.checkNotNull((Object) binding);
                binding.executePendingBindings();
            }

        }

        public final ContactBinding2 getBinding() {
            return this.binding;
        }

        /**
         * Skips without error when there is no binding.
         */
        public final void bindViewModel(PopularTagsViewModel viewModel) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            if (binding != null) {
                Intrinsics.checkNotNull((Object) binding);
                binding.setItem(viewModel);
            }

        }

        public final void unbind() {
            ViewDataBinding currentBinding = binding;
            if (currentBinding != null) {
                Intrinsics.checkNotNull((Object) currentBinding);
                currentBinding.unbind();
            }

        }
    }
}
