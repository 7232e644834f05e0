/*
 * Backs a list of challenge search results for data binding, holding the RecyclerView adapter, an
 * empty-state flag and an empty-state message. The constructor starts from an empty list and a
 * generic no-data message. bindSearchResponse hands the response's challenges to the adapter,
 * rewrites the message around the query and recomputes the flag. bindRecyclerView is the static
 * entry that binding code calls to attach the adapter to a RecyclerView through the shared Binder.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.challenge.ChallengeData;
import app.search.model.challenge.SearchAllResponse;
import com.velverix.app.R;
import com.velverix.app.views.search.ChallengeAdapter;
import com.velverix.app.views.search.SearchViewModelListener;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeSearchViewModel extends BaseObservable {
    public static final ChallengeSearchBinder Binder = new ChallengeSearchBinder();
    private List<ChallengeData> items = new ArrayList<>();
    private Boolean isEmpty = Boolean.FALSE;
    private final ChallengeAdapter adapter;
    private final Context context;
    private SearchViewModelListener searchListener;
    private SearchAllResponse searchResponse;
    private String emptyMessage;

    public static final class ChallengeSearchBinder {
        private ChallengeSearchBinder() {
        }

        public final void bind(RecyclerView recyclerView, ChallengeAdapter challengeAdapter) {
            recyclerView.setAdapter(challengeAdapter);
        }
    }

    public ChallengeSearchViewModel(Context context) {

        this.context = context;
        this.emptyMessage = context.getString(R.string.no_data_available);
        this.isEmpty = Boolean.valueOf(this.items.isEmpty());
        notifyPropertyChanged(669);
        notifyPropertyChanged(455);
        // The adapter is built around the initial empty list; later results reach it through
        // updateData, not through this list reference.
        this.adapter = new ChallengeAdapter(this.items, Boolean.TRUE);
        notifyPropertyChanged(669);
    }

    public static final void bindRecyclerView(RecyclerView recyclerView, ChallengeAdapter challengeAdapter) {
        Binder.bind(recyclerView, challengeAdapter);
    }

    public final ChallengeAdapter getAdapter() {
        return this.adapter;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final Boolean getEmpty() {
        return this.isEmpty;
    }

    /**
     * The loading value is not stored; the call only signals a property change.
     */
    public final void setLoading(boolean loading) {
        notifyPropertyChanged(847);
    }

    public final void bindSearchResponse(SearchAllResponse searchAllResponse, SearchViewModelListener searchViewModelListener, String query) {
        this.searchListener = searchViewModelListener;
        this.searchResponse = searchAllResponse;
        this.items = searchAllResponse.getChallengesData();
        this.adapter.updateData(this.searchResponse.getChallengesData(), searchViewModelListener);
        this.adapter.notifyDataSetChanged();
        // For example, query "run" gives the label, then " 'run'  were found", with two
        // spaces before "were".
        this.emptyMessage = this.context.getString(R.string.no_challenges_matching_label) + " '" + query + "'  were found";
        // The flag is computed from the new list, so it matches what the adapter was just given; a
        // response with zero challenges sets it to true.
        this.isEmpty = Boolean.valueOf(this.items.isEmpty());
        notifyPropertyChanged(669);
        notifyPropertyChanged(455);
    }
}
