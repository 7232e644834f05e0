/*
 * Holds tag search results for a data-bound list: a SearchTagsAdapter, an empty-state flag and the
 * message shown when nothing matched. The constructor starts with an empty list, so the empty
 * state and the generic no-data message show until the first search result arrives.
 * bindSearchResponse then replaces the list, refreshes the adapter, builds a query-specific
 * message and recomputes the flag. The static binding adapter attaches the adapter to a
 * RecyclerView through the "app:adapter" attribute.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.R;
import com.velverix.app.views.search.SearchChannelsNavigationListener;
import com.velverix.app.views.search.SearchTagsAdapter;
import com.velverix.app.views.search.SearchViewModelListener;

import app.search.model.challenge.SearchAllResponse;
import app.search.model.challenge.TagsData;

import java.util.ArrayList;
import java.util.List;

public final class SearchChannelsViewModel  extends BaseObservable {

    private final SearchTagsAdapter adapter;
    private Boolean isEmpty;
    private List<TagsData> channels;
    private String emptyMessage;
    private SearchAllResponse searchResponseModel;
    private final Context context;

    public final SearchTagsAdapter getAdapter() {
        return adapter;
    }
    public final String getEmptyMessage() {
        return emptyMessage;
    }
    public final Boolean getIsEmpty() {
        return isEmpty;
    }

    /**
     * Only re-fires the change notification, so bound views re-read getIsEmpty. The argument is
     * not stored.
     */
    public final void refreshEmptyState(boolean isEmpty) {
        notifyPropertyChanged(669);
    }

    public SearchChannelsViewModel(SearchChannelsNavigationListener searchChannelsNavigationListener, Context context) {
        this.context = context;
        this.isEmpty = true;
        channels = new ArrayList<>();
        this.emptyMessage = context.getString(R.string.no_data_available);
        // Always true here, since the list was just created.
        this.isEmpty = channels.isEmpty();
        notifyPropertyChanged(669);
        notifyPropertyChanged(455);
        // The tag listener is set on the adapter once. Each later search passes the new items
        // together with a SearchViewModelListener.
        adapter = new SearchTagsAdapter(channels,context);
        adapter.setTagListener(searchChannelsNavigationListener);
    }

    @androidx.databinding.BindingAdapter( { "app:adapter" })
    public static final void bindRecyclerView( RecyclerView recyclerView,  SearchTagsAdapter adapter) {
        binder.bindAdapter(recyclerView, adapter);
    }

    public static final RecyclerViewBinder binder = new RecyclerViewBinder();

    public final void bindSearchResponse( SearchAllResponse searchResponseModel,  SearchViewModelListener searchViewModelListener,  String query) {
        this.searchResponseModel = searchResponseModel;
        this.channels = (searchResponseModel.getTagsData());
        // The adapter is updated first, and notifyDataSetChanged redraws the rows before the
        // message and flag change.
        adapter.setTagItems(channels, searchViewModelListener);
        adapter.notifyDataSetChanged();
        // For query "surf" this gives "<no-tags label> 'surf'  were found", double space
        // included.
        emptyMessage = context.getString(R.string.no_tags_matching_label) + " '" + query + "'  were found";
        notifyPropertyChanged(455);

        // The flag is recomputed after the message is built, so both empty-state bindings refresh
        // with final values.
        isEmpty = (channels.isEmpty());
        notifyPropertyChanged(669);
    }

    public static final class RecyclerViewBinder {
        public final void bindAdapter( RecyclerView recyclerView,  SearchTagsAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }
        private RecyclerViewBinder() {
        }
    }
}
