/*
 * Fetches the country list once, at construction, from the user metadata call and filters it
 * locally as the user types. The fetched list replaces the countries field and goes to the
 * adapter. Filtering builds a new list and leaves the field alone, so refresh can bring back the
 * full list. The empty flag follows whichever list was passed to updateEmptyState last.
 */
package com.velverix.app.location;

import android.content.Context;
import android.text.Editable;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.metadata.CountryAdapter;
import com.velverix.app.views.metadata.CountrySelectionListener;

import app.net.connectivity.NetworkUtils;
import app.network.errors.ApiError;
import app.ui.toast.ToastUtils;

import network.proxy.metadata.MetadataApiProxy;
import network.proxy.metadata.country.model.CountryModel;
import network.proxy.metadata.model.UserMetadataResponse;

import app.network.calls.DataCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The Country search view model.
 */
public final class CountrySearchViewModel extends BaseObservable {
    private CountrySelectionListener listener;
    private final CountryAdapter adapter;
    /**
     * Holds the full list from the last successful fetch. Filtering reads from it but does not
     * change it.
     */
    private ArrayList<CountryModel> countries;
    private boolean empty;
    private final Context context;

    public CountrySearchViewModel(Context context,
                                  CountrySelectionListener countrySelectionViewModelListener) {
        this.context = context;
        this.listener = countrySelectionViewModelListener;
        countries = new ArrayList<>();
        // The request starts here, and the adapter receives the fetched list only later, from the
        // success callback.
        requestCountries();
        adapter = new CountryAdapter(context, countries, listener);
    }

    public static final AdapterBinder binder = new AdapterBinder();

    /**
     * Binding entry point that sets the adapter on a recycler view.
     */
    public static void bindAdapter(RecyclerView view, CountryAdapter adapter) {
        binder.bind(view, adapter);
    }

    public static final class AdapterBinder {
        public void bind(RecyclerView recyclerView, CountryAdapter adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    public CountryAdapter getAdapter() {
        return adapter;
    }

    public CountryAdapter getCountryAdapter() {
        return adapter;
    }

    private void updateEmptyState(ArrayList<CountryModel> countries) {
        empty = countries == null || countries.isEmpty();
        notifyPropertyChanged(379);
    }

    public void setCountries(ArrayList<CountryModel> countries) {
        this.countries = countries;
    }

    private void requestCountries() {
        if (NetworkUtils.Companion.isConnected(
                (BaseActivity) context)) {
            // showLoading runs before the request, and hideLoading runs in both callbacks.
            listener.showLoading();
            fetchCountries();
        } else {
            ToastUtils.Companion.showShortToast(
                    context,
                    context.getString(R.string.no_internet_connection)
            );
        }
    }

    private void fetchCountries() {
        MetadataApiProxy.Companion.getInstance().fetchUserMetadata(
                context,
                new DataCallback<UserMetadataResponse>() {

            @Override
            public void onSuccess(UserMetadataResponse response) {
                listener.hideLoading();
                // The field is replaced by the response list. A null response makes it empty.
                ArrayList<CountryModel> fetched = response != null ? response.getCountries() : null;
                setCountries(fetched != null ? fetched : new ArrayList<CountryModel>());
                adapter.setCountries(countries);
                updateEmptyState(countries);
            }

            @Override
            public void onError(List<ApiError> errors) {
                   listener.hideLoading();
                   // Only the first error's message is shown. The adapter keeps its current list,
                   // and the empty flag is recomputed from the held countries.
                   if (errors != null && errors.get(0).getMessage() != null) {
                       listener.showMessage(
                               String.valueOf(errors.get(0).getMessage()));
                   }
                   updateEmptyState(countries);
            }
        });
    }

    /**
     * Returns the countries whose names start with the filter text, ignoring case. Example: filter
     * "ge" keeps "Germany" and "Georgia" but not "Algeria".
     */
    private ArrayList<CountryModel> filterCountries(final ArrayList<CountryModel> countries,
                                                    final String filterText) {
        ArrayList<CountryModel> filteredList = new ArrayList<>();
        for (CountryModel model : countries) {
            final String text = model.getName();

            // Case-insensitive prefix match
            if (text.regionMatches(true, 0, filterText, 0, filterText.length())) {
                filteredList.add(model);
            }
        }

        // With an empty filter and no matches, the full field list itself is returned instead of
        // the new empty list.
        if (filteredList.isEmpty() && String.valueOf(filterText).length() == 0) {
            filteredList = this.countries;
        }

        updateEmptyState(filteredList);
        return filteredList;
    }

    /**
     * Shows the full list again and recomputes the empty flag from it.
     */
    public void refresh() {
        adapter.setCountries(countries);
        updateEmptyState(countries);
    }

    /**
     * Each text change filters the full list, so deleting characters widens the result again.
     */
    public void onSearchTextChanged(Editable text) {
        ArrayList<CountryModel> filtered =
                filterCountries(countries, text.toString());
        adapter.setCountries(filtered);
    }

    public ArrayList<CountryModel> getCountries() {
        return countries;
    }

    public boolean isEmpty() {
        return empty;
    }
}
