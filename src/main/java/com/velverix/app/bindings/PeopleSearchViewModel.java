/*
 * Backs a list of people search results for data binding, holding the adapter, an empty-state
 * message and an empty-state flag. The constructor seeds an empty list and a generic no-data
 * message and builds the adapter with the context. bindSearchResponse replaces the people with the
 * response's list, passes them to the adapter along with the listener, redraws it, and rebuilds
 * the message from the query. bindRecyclerView attaches the adapter to a RecyclerView through the
 * shared Binder.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.challenge.PeoplesData;
import app.search.model.challenge.SearchAllResponse;
import com.velverix.app.R;
import com.velverix.app.views.search.SearchPeopleAdapter;
import com.velverix.app.views.search.SearchViewModelListener;

import java.util.ArrayList;
import java.util.List;

public final class PeopleSearchViewModel extends BaseObservable {
    public static final PeopleSearchBinder Binder = new PeopleSearchBinder();
    private List<PeoplesData> people = new ArrayList<>();
    private String emptyMessage;
    private Boolean isEmpty = Boolean.TRUE;

    private final SearchPeopleAdapter adapter;
    private final Context context;

    private SearchAllResponse searchResponse;





    public static final class PeopleSearchBinder {
        private PeopleSearchBinder() {
        }

        public final void bind(RecyclerView recyclerView, SearchPeopleAdapter searchPeopleAdapter) {
            recyclerView.setAdapter(searchPeopleAdapter);
        }
    }

    public PeopleSearchViewModel(Context context) {

        this.context = context;
        this.emptyMessage = context.getString(R.string.no_data_available);
        this.isEmpty = Boolean.valueOf(this.people.isEmpty());
        notifyPropertyChanged(455);
        notifyPropertyChanged(669);
        // The adapter starts from the same empty list that the flag was just computed from.
        this.adapter = new SearchPeopleAdapter(this.people, context);

    }






    public static final void bindRecyclerView(RecyclerView recyclerView, SearchPeopleAdapter searchPeopleAdapter) {
        Binder.bind(recyclerView, searchPeopleAdapter);
    }

    public final SearchPeopleAdapter getAdapter() {
        return this.adapter;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final Boolean getEmpty() {
        return this.isEmpty;
    }

    /**
     * Only signals a property change; the loading value is not kept.
     */
    public final void setLoading(boolean loading) {
        notifyPropertyChanged(847);
    }

    public final void bindSearchResponse(SearchAllResponse searchAllResponse, SearchViewModelListener searchViewModelListener, String query) {
        this.searchResponse = searchAllResponse;
        this.people = searchAllResponse.getPeoplesData();
        List<PeoplesData> peoplesData = this.people;
        this.adapter.updateData(peoplesData, searchViewModelListener);
        this.adapter.notifyDataSetChanged();
        // For example, query "ann" gives the label, then " 'ann'  were found".
        this.emptyMessage = this.context.getString(R.string.no_people_matching_label) + " '" + query + "'  were found";
        // This notification fires before isEmpty is reassigned, so a listener that calls getEmpty
        // while handling it still gets the previous value; the other notification follows the
        // update.
        notifyPropertyChanged(455);
        this.isEmpty = Boolean.valueOf(this.people.isEmpty());
        notifyPropertyChanged(669);
    }
}
