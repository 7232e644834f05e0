/*
 * Drives a paged city search for one country. setCountryId, resetSearch and text changes fetch a
 * fresh first page through fetchCities, and loadMore appends later pages through loadNextPage.
 * Both paths share the cities list, offset, loading flag and total. Without a connection, each
 * entry point shows a toast instead of sending a request. A first page replaces the held list and
 * updates the empty flag, while a later page goes straight to the adapter and refreshes the total
 * that loadMore checks.
 */
package com.velverix.app.location;

import android.content.Context;
import android.text.Editable;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.metadata.CityAdapter;
import com.velverix.app.views.metadata.CityFragmentView;

import app.net.connectivity.NetworkUtils;
import app.network.errors.ApiError;
import app.ui.toast.ToastUtils;

import network.proxy.metadata.MetadataApiProxy;
import common.core.data.network.api.metadata.model.city.City;
import app.sdk.network.api.service.metadata.model.response.CityResponse;

import app.network.calls.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The city search view model.
 */
public final class CitySearchViewModel extends BaseObservable {
    private CityFragmentView listener;
    /**
     * This is the start index sent with each request. It is reset to 0 for a first page and set to
     * the current list size before a next page.
     */
    private int offset;
    private int pageSize;
    private String countryId;
    private String searchText;
    private final CityAdapter adapter;
    private boolean empty;
    private final Context context;
    private ArrayList<City> cities;
    /**
     * Set from a next-page response or setTotal. While it is 0 and the list is empty, loadMore
     * returns at once because 0 equals 0.
     */
    private int total;
    /**
     * True from sending a request until its callback runs, so loadMore does not start a second
     * page request while one is in flight.
     */
    private boolean loading;

    public CitySearchViewModel(Context context, CityFragmentView citySelectionViewModelListener) {
        countryId = "";
        searchText = "";
        pageSize = 100;
        this.context = context;
        this.listener = citySelectionViewModelListener;
        cities = new ArrayList<>();
        // The adapter starts with the same list object that the view model holds here.
        adapter = new CityAdapter(cities, listener);
    }

    public static final AdapterBinder binder = new AdapterBinder();

    /**
     * Binding entry point that sets the adapter on a recycler view.
     */
    public static void bindAdapter(RecyclerView view, CityAdapter adapter) {
        binder.bind(view, adapter);
    }

    public static final class AdapterBinder {

        public void bind(RecyclerView recyclerView, CityAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void loadMore() {
        if (NetworkUtils.Companion.isConnected(
                (BaseActivity) context)) {
            // Paging stops while a request is running, or when the list size equals the total
            // from the last page response.
            if (cities.size() == total || isLoading()) {
                return;
            }
            listener.showLoading();
            // Example: with 100 cities loaded, offset becomes 100, so the next request asks for up
            // to 100 items starting at index 100.
            offset = cities.size();
            loadNextPage();
        } else {
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    public CityAdapter getAdapter() {
        return adapter;
    }

    public CityAdapter getCityAdapter() {
        return adapter;
    }

    public void setCountryId(String id) {
        this.countryId = id;
        if (NetworkUtils.Companion.isConnected(
                (BaseActivity) context)) {
            listener.showLoading();
            offset = 0;
            fetchCities(id, searchText, pageSize, offset);
        } else {
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * Clears the query and the list, shows the empty list, then refetches the first page for the
     * current country through setCountryId.
     */
    public void resetSearch() {
        searchText = "";
        offset = 0;
        if (cities != null) {
            cities.clear();
        }
        adapter.setCities(cities);
        setCountryId(countryId);
    }

    /**
     * Each text change restarts from the first page with the new query for the current country.
     */
    public void onSearchTextChanged(Editable text) {
       this.searchText = text.toString();
       requestCities(countryId, searchText);
    }

    private void requestCities(final String countryId, final String searchText) {
        this.countryId = countryId;
        if (NetworkUtils.Companion.isConnected(
                (BaseActivity) context)) {
            // showLoading runs before each request, and hideLoading runs in every callback,
            // whether it succeeds or fails.
            listener.showLoading();
            offset = 0;
            fetchCities(countryId, searchText, pageSize, offset);
        } else {
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    /**
     * Empties the held list before sending, so cities from the previous query are dropped. Page
     * size and offset travel to the API as strings.
     */
    private void fetchCities(final String countryId,
           final String query,
           final int pageSize,
           final int offset) {

        if (cities != null) {
            cities.clear();
        }

        loading = true;
        MetadataApiProxy.Companion.getInstance()
                .searchCities(context, new DataCallback<CityResponse>() {

            @Override
            public void onSuccess(CityResponse model){
                loading = false;
                listener.hideLoading();
                    // This replaces the list reference rather than its contents. A null model
                    // gives an empty list.
                    cities = model != null ? model.getCities() : new ArrayList<City>();
                    adapter.setCities(cities);
                    updateEmptyState(cities);
            }

            @Override
            public void onError(List<ApiError> errors) {
                loading = false;
                listener.hideLoading();
                // Only the first error's message is shown, and the empty flag is recomputed from
                // whatever list is held at that point.
                if( errors != null &&
                        errors.get(0) != null &&
                        errors.get(0).getMessage() != null) {
                    listener.showMessage(
                            String.valueOf(errors.get(0).getMessage()));
                }
                updateEmptyState(cities);
            }
        }, countryId, query, String.valueOf(pageSize), String.valueOf(offset));
    }

    /**
     * Reads countryId, searchText and offset from the fields instead of taking parameters, so
     * loadMore must set offset before calling it.
     */
    private void loadNextPage() {
        loading = true;
        MetadataApiProxy.Companion.getInstance()
                .searchCities(context, new DataCallback<CityResponse>() {
            @Override
            public void onSuccess(CityResponse model) {
                loading = false;
                total = model.getTotal();
                listener.hideLoading();
                // New cities are appended through the adapter. The total stored above is what
                // loadMore later compares with the list size.
                adapter.addCities(model.getCities());
            }

            @Override
            public void onError(List<ApiError> errors) {
                loading = false;
                listener.hideLoading();
                if( errors != null &&
                        errors.get(0) != null &&
                        errors.get(0).getMessage() != null) {
                    listener.showMessage(
                            String.valueOf(errors.get(0).getMessage()));
                }
            }
        }, countryId, searchText, String.valueOf(pageSize), String.valueOf(offset));
    }

    /**
     * A null or zero-size list counts as empty, and the notification lets bound views react to the
     * flag.
     */
    private void updateEmptyState(ArrayList<City> cities) {
        empty = cities == null || cities.isEmpty();
        notifyPropertyChanged(379);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Replaces the held list without passing it to the adapter.
     */
    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
    }
}
