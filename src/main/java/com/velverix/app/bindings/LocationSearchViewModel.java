/*
 * Backs a list of location search results for data binding, holding an adapter, an empty-state
 * flag and an empty-state message. The constructor starts from an empty list and a generic no-data
 * message, and wires the adapter with the navigation listener it receives. Each bindSearchResponse
 * call swaps in the response's locations, pushes them to the adapter before asking it to redraw,
 * rebuilds the message around the query, and then recomputes the flag.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.challenge.LocationsData;
import app.search.model.challenge.SearchAllResponse;
import com.velverix.app.R;
import com.velverix.app.views.search.LocationsAdapter;
import com.velverix.app.views.search.SearchChannelsNavigationListener;
import com.velverix.app.views.search.SearchViewModelListener;

import java.util.ArrayList;
import java.util.List;

public final class LocationSearchViewModel extends BaseObservable {
    public static final LocationSearchBinder Binder = new LocationSearchBinder();
    private List<LocationsData> locations = new ArrayList<>();
    private Boolean isEmpty = Boolean.TRUE;

    private final LocationsAdapter adapter;
    private SearchViewModelListener searchListener;
    private SearchAllResponse searchResponse;
    private String emptyMessage;
    private final Context context;
    public static final class LocationSearchBinder {
        private LocationSearchBinder() {
        }

        public final void bind(RecyclerView recyclerView, LocationsAdapter locationsAdapter) {
            recyclerView.setAdapter(locationsAdapter);
        }
    }

    public LocationSearchViewModel(SearchChannelsNavigationListener searchChannelsNavigationListener, Context context) {

        this.context = context;
        this.emptyMessage = context.getString(R.string.no_data_available);
        this.isEmpty = Boolean.valueOf(this.locations.isEmpty());
        notifyPropertyChanged(669);
        notifyPropertyChanged(455);
        // Unlike the challenge and people lists, this adapter also takes the navigation listener
        // and the context.
        this.adapter = new LocationsAdapter(searchChannelsNavigationListener, this.locations, this.context);
    }


    /**
     * Static entry for binding code: it delegates to the shared Binder, which sets the adapter on
     * the RecyclerView.
     */
    public static final void bindRecyclerView(RecyclerView recyclerView, LocationsAdapter locationsAdapter) {
        Binder.bind(recyclerView, locationsAdapter);
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final LocationsAdapter getAdapter() {
        return this.adapter;
    }

    public final Boolean getEmpty() {
        return this.isEmpty;
    }

    public final void setLoading(boolean loading) {
        notifyPropertyChanged(847);
    }

    public final void bindSearchResponse(SearchAllResponse searchAllResponse, SearchViewModelListener searchViewModelListener, String query) {
        this.searchListener = searchViewModelListener;
        this.searchResponse = searchAllResponse;
        this.locations = searchAllResponse.getLocationsData();
        List<LocationsData> list = this.locations;
        LocationsAdapter locationsAdapter = this.adapter;
        // setSearchItems runs before notifyDataSetChanged below, so the redraw works from the new
        // locations.
        locationsAdapter.setSearchItems(list, searchViewModelListener);
        // For example, query "rome" gives the label, then " 'rome'  were found"; the double
        // space comes from the literal.
        this.emptyMessage = this.context.getString(R.string.no_location_matching_label) + " '" + query + "'  were found";
        locationsAdapter.notifyDataSetChanged();
        // Computed after the adapter update; a response with no locations sets it to true, and the
        // two property notifications follow so listeners reread both values.
        this.isEmpty = Boolean.valueOf(this.locations.isEmpty());
        notifyPropertyChanged(455);
        notifyPropertyChanged(669);


    }
}
