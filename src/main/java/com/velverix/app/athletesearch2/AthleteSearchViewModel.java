/*
 * Runs a paged athlete search through the profile API proxy and feeds the results to an
 * UploadAdapter. searchAthletes, which onTextChanged calls on every text change, fetches a first
 * page from offset zero. loadMore fetches later pages from the current loadedCount. First-page
 * responses go through replacePage and applyResults, and later pages through appendPage. Every
 * successful response then passes through refreshExclusions, which drops excluded users and hands
 * the list to the adapter. The list, loadedCount and totalCount are shared across these calls, and
 * the listener shows and hides loading and reports errors.
 */
package com.velverix.app.athletesearch2;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.model.user.UserSummary;
import com.velverix.app.views.upload.UploadAdapter;
import app.network.errors.ApiError;
import app.network.calls.DataCallback;
import app.model.user.User;
import app.video.response.ListResponse;
import profile.proxy.ProfileApiProxy;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public final class AthleteSearchViewModel extends BaseObservable {
    private final Context context;
    private final UploadAdapter adapter;
    /**
     * The constructor shares this list with the adapter, but applyResults can swap in the
     * response's own list, so refreshExclusions always passes the current reference to the adapter
     * through setItems.
     */
    private ArrayList<User> searchAthleteResponseModelList;
    private ArrayList<User> excludedAthletes;
    private Boolean hasMore;
    private boolean emptyState;
    private boolean hasSearchText;
    private String searchText;
    /**
     * Paging offset sent with each request: reset to zero for a first page and increased by the
     * size of every response's data, including empty ones.
     */
    private int loadedCount;
    /**
     * Set only from first-page responses; it drives hasMore in applyResults and the stop check in
     * loadMore.
     */
    private int totalCount;
    private int pageSize;
    private UploadCallback listener;
    private User loggedUserAthlete;

    public AthleteSearchViewModel(Context context,
                                  User loggedUserAthlete,
                                  UploadCallback selectPrimaryAthleteViewModelListener) {
        this.context = context;
        this.loggedUserAthlete = loggedUserAthlete;
        this.listener = selectPrimaryAthleteViewModelListener;
        this.searchText = "";
        this.hasMore = false;
        this.pageSize  = 10;
        this.excludedAthletes = new ArrayList<>();
        this.searchAthleteResponseModelList  = new ArrayList<>();

        new UserSummary();
        ArrayList<User> searchAthleteResponseModelList =
                this.searchAthleteResponseModelList;
        adapter = new UploadAdapter(context, searchAthleteResponseModelList, listener);
    }

    /**
     * Sends pageSize and the current loadedCount as strings along with the search text; a success
     * appends through appendPage.
     */
    private void requestNextPage() {
        ProfileApiProxy.Companion.getInstance().searchUsers(context,
                new DataCallback<ListResponse>() {
                    @Override
                    public void onSuccess(ListResponse response) {
                        appendPage(response);
                    }

                    @Override
                    public void onError(List<ApiError> errors) {
                        // Only the first error's message is shown.
                        listener.showError(errors.get(0).getMessage());
                    }
                },  String.valueOf(pageSize),
                String.valueOf(loadedCount),
                searchText,
                "", "athletesUsers");
    }

    private void requestFirstPage() {
        // The offset and list are reset before the request, so the first page starts at zero and
        // replaces any earlier results.
        loadedCount = 0;
        if (searchAthleteResponseModelList != null) {
            searchAthleteResponseModelList.clear();
        }

        ProfileApiProxy.Companion.getInstance().searchUsers(context,
                new DataCallback<ListResponse>() {
                    @Override
                    public void onSuccess(ListResponse response) {
                        replacePage(response);
                    }

                    @Override
                    public void onError(List<ApiError> errors) {
                        listener.showError(errors.get(0).getMessage());
                    }
                },
                String.valueOf(pageSize),
                String.valueOf(loadedCount),
                searchText,
                "", "athletesUsers");
    }

    /**
     * With empty search text the list becomes the logged-in athlete followed by the page, and
     * hasMore is true only when totalCount exceeds 10: a count of 25 gives true, 8 gives false.
     * With search text and no data, emptyState is set and the method returns early, leaving the
     * list as requestFirstPage cleared it.
     */
    private void applyResults(ListResponse response) {
        if (searchText.length() == 0) {
            searchAthleteResponseModelList.clear();
            if (response.getData().size() <= 0) {
                searchAthleteResponseModelList.add(0, loggedUserAthlete);
                setHasMore(false);
            } else {
                searchAthleteResponseModelList.add(0, loggedUserAthlete);
                searchAthleteResponseModelList.addAll(response.getData());
                setHasMore(totalCount > 10);
            }
        } else{
            if (response.getData().size() <= 0) {
                setHasMore(false);
                setEmptyState(true);
                return;
            } else {
                this.searchAthleteResponseModelList = response.getData();
                setHasMore(totalCount > 10);
            }
        }

        setEmptyState(false);
    }

    private void appendPage(ListResponse response) {
        listener.hideLoading();
        loadedCount += response.getData().size();
        if (response.getData().size() > 0) {
            searchAthleteResponseModelList.addAll(response.getData());
            refreshExclusions();
        } else {
            setHasMore(false);
        }
    }

    private void refreshExclusions() {
        if (excludedAthletes.size() > 0) {
            Iterator<User> iterator = searchAthleteResponseModelList.iterator();
            while (iterator.hasNext()) {
                User next = iterator.next();
                for (int i = 0, size = excludedAthletes.size(); i < size; i++) {
                    String excluded = excludedAthletes.get(i).getUserId();
                    if (next.getUserId().equals(excluded)) {
                        iterator.remove();
                    }
                }
            }
        }

        adapter.setItems(searchAthleteResponseModelList);
    }

    private void replacePage(ListResponse response) {
        totalCount = response.getCount();
        listener.hideLoading();
        loadedCount += response.getData().size();
        applyResults(response);
        refreshExclusions();
    }

    public UploadAdapter getAdapter() {
        return adapter;
    }

    public void searchAthletes() {
        // The context is cast to BaseActivity, so the constructor must receive one or this throws
        // ClassCastException.
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            listener.showLoading();
            requestFirstPage();
        } else {
            Context context = AthleteSearchViewModel.this.context;
            String string = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public boolean isEmptyState() {
        return emptyState;
    }//getEmptyState

    private void setEmptyState(boolean emptyState) {
        this.emptyState = emptyState;
        notifyPropertyChanged(379);
    }//setEmptyState

    public String getSearchText() {
        return searchText;
    }//getSearchText


    public Boolean getHasMore() {
        return hasMore;
    }//getHasMore

    public boolean hasSearchText() {
        return hasSearchText;
    }//hasSearchText

    /**
     * Resets the text and empties the shared list in place, so the adapter's view clears without a
     * new request.
     */
    public void clearSearch() {
        searchText = "";
        searchAthleteResponseModelList.clear();
        adapter.notifyDataSetChanged();
        setHasMore(false);
        notifyPropertyChanged(537);
    }//clearSearch

    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyPropertyChanged(657);
    }//setHasMore

    /**
     * hasSearchText uses the trimmed text, but searchText keeps it untrimmed. Whitespace-only
     * input is therefore sent to the server as is, and applyResults treats it as a non-empty
     * search.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AppLogger.Companion.log(start + " " + before + " " + count);
        hasSearchText = StringsKt.trim(s).toString().length() > 0;
        this.searchText = s.toString();
        notifyPropertyChanged(716);
        notifyPropertyChanged(537);
        searchAthletes();
    }

    /**
     * The new list is applied only at the next refreshExclusions, not to results already shown.
     */
    public void setExcludedAthletes(ArrayList<User> excludedAthletes) {
        this.excludedAthletes = excludedAthletes;

    }//setExcludedAthletes

    /**
     * The next page is requested unless the list size minus one equals totalCount: with totalCount
     * 25, a list of 26 stops paging, while 11 requests more.
     */
    public void loadMore() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            // The list holds the logged-in athlete in addition to the loaded results
            if (searchAthleteResponseModelList.size()-1 != totalCount) {
                listener.showLoading();
                requestNextPage();
            }
        } else {
            Context context = AthleteSearchViewModel.this.context;
            String string = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }

    }//loadMore
}
