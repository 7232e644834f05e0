/*
 * Drives an athlete search list. Each text change stores the query and, when the device is online,
 * restarts the search from the first page; loadMore fetches later pages once a first page has set
 * the total count. Both request methods share pageOffset, totalCount, athletes and the query, and
 * both report through the listener's showProgress, hideProgress and showError. A first page
 * replaces the adapter's items, with the selected profile placed first and duplicate user ids
 * merged when a rival is set, whereas each later page is appended. A reply to a query that has
 * since changed is dropped on the first page.
 */
package com.velverix.app.search;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.model.user.UserSummary;
import com.velverix.app.athletesearch2.ProfileListener;
import com.velverix.app.views.athleteandfollowers.SearchFollowerRivalsAdapter;
import com.velverix.app.views.upload.SearchAthleteAdapter;
import com.velverix.app.views.upload.SearchAthleteListener;

import app.network.errors.ApiError;
import app.network.calls.DataCallback;
import app.model.user.User;
import profile.proxy.ProfileApiProxy;
import app.video.response.ListResponse;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Backs the athlete search screen. It pages results from searchUsers using pageSize and
 * pageOffset and feeds them to one SearchAthleteAdapter. The ProfileListener callbacks only log.
 */
public final class SearchAthleteViewModel extends BaseObservable implements ProfileListener {

  public static final Binding binder;
  private final Context context;
  /**
   * This counts the server results received for the current query. loadFirstPage resets it to 0,
   * each request sends it as the offset, and loadMore uses it to test whether to stop.
   */
  private int pageOffset;
  /**
   * This value is sent as the page size, but the has-more tests use a literal 10, so the two agree
   * only while this stays 10.
   */
  private int pageSize;
  /**
   * The server's total for the query, set by each first page; it is 0 until one arrives, so
   * loadMore does nothing before that.
   */
  private int totalCount;
  private String query;
  /**
   * True when the text has any non-whitespace character; a request is still sent when the text is
   * blank.
   */
  private boolean hasQuery;
  /**
   * When true, the next first page puts selectedProfile at the top of the list.
   */
  private boolean hasRival;
  private boolean hasMore;
  private User selectedProfile;
  private Boolean hasMorePages;
  private SearchAthleteListener listener;
  /**
   * Each successful reply replaces this list with that reply's data, so it holds only the latest
   * page, not everything the adapter shows.
   */
  private ArrayList<User> athletes;
  private final SearchAthleteAdapter adapter;

  public SearchAthleteViewModel(
      Context context,
      SearchAthleteListener searchAthleteViewModelListener
  ) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(
        searchAthleteViewModelListener,
        "searchAthleteViewModelListener"
    );
    this.context = context;
    this.listener = searchAthleteViewModelListener;
    this.query = "";
    new HashMap<>();
    this.selectedProfile = new User();
    this.hasMorePages = false;
    this.pageSize = 10;
    this.athletes = new ArrayList<>();
    new UserSummary();
    ArrayList<User> initialAthletes = this.athletes;
    Intrinsics.checkNotNull(initialAthletes);
    // The adapter is created once here and kept for the view model's life; later results reach it
    // only through setItems or appendItems.
    this.adapter = new SearchAthleteAdapter(
        context, this, initialAthletes, this.listener
    );
  }

  private final void loadNextPage() {
    ProfileApiProxy.Companion
        .getInstance()
        .searchUsers(
            this.context,
            new DataCallback<ListResponse>() {

              @Override
              public void onError(
                  List<ApiError> error
              ) {
                SearchAthleteListener errorListener = SearchAthleteViewModel.this.listener;
                Intrinsics.checkNotNull(error);
                // Only the first ApiError's message is shown; an empty error list would throw
                // IndexOutOfBoundsException here.
                String message = error.get(0).getMessage();
                Intrinsics.checkNotNull(message);
                errorListener.showError(message);
              }

              @Override
              public void onSuccess(
                  ListResponse response
              ) {
                SearchAthleteViewModel.this.listener.hideProgress();
                SearchAthleteViewModel viewModel = SearchAthleteViewModel.this;
                int offset = viewModel.getPageOffset();
                Intrinsics.checkNotNull(response);
                ArrayList<User> page = response.getData();
                Intrinsics.checkNotNull(page);
                // The offset grows by this page's size: from 10, a page of 4 makes it 14, which
                // loadMore then compares with totalCount.
                viewModel.setPageOffset(offset + page.size());
                SearchAthleteViewModel.this.setAthletes(response.getData());
                // appendItems receives only this page, because setAthletes has just replaced
                // athletes with it.
                SearchAthleteViewModel.this.getListAdapter()
                    .appendItems(SearchAthleteViewModel.this.getAthletes());
                SearchAthleteViewModel current = SearchAthleteViewModel.this;
                ArrayList<User> loaded = current.getAthletes();
                Intrinsics.checkNotNull(loaded);
                // A page of exactly 10 sets hasMorePages to true; any shorter page sets it to
                // false.
                current.setHasMorePages(loaded.size() == 10);
                SearchAthleteViewModel.this.notifyPropertyChanged(657);
              }
            }, String.valueOf(this.pageSize), String.valueOf(this.pageOffset), this.query, "", "athletesUsers");
  }

  private final void loadFirstPage() {
    this.pageOffset = 0;
    // Captured so the callback can tell whether the text changed while the request was in flight.
    final String requestQuery = this.query;
    ArrayList<User> previous = this.athletes;
    if (previous != null) {
      previous.clear();
    }

    ProfileApiProxy.Companion
        .getInstance()
        .searchUsers(
            this.context,
            new DataCallback<ListResponse>() {

              @Override
              public void onError(
                  List<ApiError> error
              ) {
                SearchAthleteListener errorListener = SearchAthleteViewModel.this.listener;
                Intrinsics.checkNotNull(error);
                String message = error.get(0).getMessage();
                Intrinsics.checkNotNull(message);
                errorListener.showError(message);
              }

              @Override
              public void onSuccess(
                  ListResponse response
              ) {
                SearchAthleteViewModel viewModel = SearchAthleteViewModel.this;
                // A response to an older query is dropped; the current text's own request fills the list.
                if (!requestQuery.equals(viewModel.query)) {
                  return;
                }
                Intrinsics.checkNotNull(response);
                // The count is the server's total for the query, not the size of this page.
                viewModel.setTotalCount(response.getCount());
                SearchAthleteViewModel.this.listener.hideProgress();
                int offset = viewModel.getPageOffset();
                ArrayList<User> page = response.getData();
                Intrinsics.checkNotNull(page);
                // The offset grows by the server page's size before the selected profile is
                // inserted, so the inserted entry never shifts the offsets of later pages.
                viewModel.setPageOffset(offset + page.size());
                viewModel.setAthletes(response.getData());
                ArrayList<User> resultList;
                SearchAthleteAdapter listAdapter;
                if (viewModel.isHasRival()) {
                  ArrayList<User> withRival = viewModel.getAthletes();
                  Intrinsics.checkNotNull(withRival);
                  // This changes athletes itself, so athletes also carries the selected profile
                  // after this line.
                  withRival.add(0, viewModel.getSelectedProfile());
                  // Drops duplicate athletes by user id, keeping the first occurrence
                  Map<String, User> byUserId = new LinkedHashMap<>();
                  ArrayList<User> current = viewModel.getAthletes();
                  Intrinsics.checkNotNull(current);
                  int size = current.size();
                  for (int i = 0; i < size; i++) {
                    ArrayList<User> keySource = viewModel.getAthletes();
                    Intrinsics.checkNotNull(keySource);
                    String userId = keySource.get(i).getUserId();
                    Intrinsics.checkNotNull(userId);
                    ArrayList<User> valueSource = viewModel.getAthletes();
                    Intrinsics.checkNotNull(valueSource);
                    User athlete = valueSource.get(i);
                    Intrinsics.checkNotNullExpressionValue(
                        athlete,
                        "searchAthleteResponseModelList!![i]"
                    );
                    // put on an id that is already present keeps that id's first position but
                    // stores the later User. So a selected profile with id a at index 0 and a
                    // result with id a at index 3 leave one entry at the top, holding the result's
                    // object. A null user id throws.
                    byUserId.put(userId, athlete);
                  }
                  resultList = new ArrayList<>(byUserId.values());
                  listAdapter = viewModel.getListAdapter();
                } else {
                  listAdapter = viewModel.getListAdapter();
                  resultList = viewModel.getAthletes();
                }
                // setItems replaces the adapter's whole list, unlike appendItems in loadNextPage.
                listAdapter.setItems(resultList);

                // Example: a count of 25 gives true here. loadMore then requests offsets 10 and
                // 20, and stops once pageOffset reaches 25.
                viewModel.setHasMorePages(viewModel.getTotalCount() > 10);
                viewModel.notifyPropertyChanged(657);
              }
            }, String.valueOf(this.pageSize), String.valueOf(this.pageOffset), this.query, "", "athletesUsers");
  }

  public final int getTotalCount() {
    return this.totalCount;
  }

  /**
   * Returns the same instance as getListAdapter.
   */
  public final SearchAthleteAdapter getAdapter() {
    return this.adapter;
  }

  public final void refreshAthletes() {
    // The context must be a BaseActivity, or this cast throws ClassCastException. When offline, a
    // toast is shown, no request is made and the current list stays as it is.
    if (NetworkUtils.Companion
        .isConnected((BaseActivity) this.context)) {
      this.listener.showProgress();
      this.loadFirstPage();
    } else {
      Context toastContext = this.context;
      String message = toastContext.getString(R.string.no_internet_connection);
      Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
      ToastUtils.Companion.showShortToast(toastContext, message);
    }
  }

  public final User getSelectedProfile() {
    return this.selectedProfile;
  }

  public final boolean isHasMore() {
    return this.hasMore;
  }

  public final int getPageOffset() {
    return this.pageOffset;
  }

  public final ArrayList<User> getAthletes() {
    return this.athletes;
  }

  public final String getQuery() {
    return this.query;
  }

  public final SearchAthleteAdapter getListAdapter() {
    return this.adapter;
  }

  public final Boolean getHasMorePages() {
    return this.hasMorePages;
  }

  public final boolean isHasQuery() {
    return this.hasQuery;
  }

  public final boolean isHasRival() {
    return this.hasRival;
  }

  /**
   * Empties athletes and refreshes the adapter without any network request; pageOffset and
   * totalCount keep their values.
   */
  public final void clearSearch() {
    this.query = "";
    ArrayList<User> current = this.athletes;
    Intrinsics.checkNotNull(current);
    current.clear();
    this.adapter.notifyDataSetChanged();
    this.notifyPropertyChanged(BR.query);
    this.notifyPropertyChanged(304);
  }

  public final void onTextChanged(
      CharSequence s,
      int start,
      int before,
      int count
  ) {
    Intrinsics.checkNotNullParameter(s, "s");
    // Logs start, before and count joined by spaces; for example, one character typed at position
    // 3 logs 3 0 1.
    AppLogger.Companion
        .log(start + " " + before + " " + count);
    // hasQuery comes from StringsKt.trim of the text, while the query that gets sent is the raw text.
    this.hasQuery = StringsKt.trim(
        s
    )
        .toString()
        .length() > 0;
    this.query = s.toString();
    this.notifyPropertyChanged(716);
    this.notifyPropertyChanged(BR.query);
    // Each change starts its own first-page request: typing a then b sends the queries a and ab,
    // and a reply for a that arrives after the text became ab is skipped.
    this.refreshAthletes();
  }

  public final void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public final void setPageOffset(int pageOffset) {
    this.pageOffset = pageOffset;
  }

  /**
   * hasRival must be non-null or checkNotNull throws; the new values take effect at the next
   * first-page load, not on the list already shown.
   */
  public final void setSelectedProfile(
      Boolean hasRival,
      User userShortProfile
  ) {
    Intrinsics.checkNotNullParameter(userShortProfile, "userShortProfile");
    Intrinsics.checkNotNull(hasRival);
    this.hasRival = hasRival
        .booleanValue();
    this.selectedProfile = userShortProfile;
  }

  public final void setAthletes(ArrayList<User> athletes) {
    this.athletes = athletes;
  }

  public final void setHasMorePages(Boolean hasMorePages) {
    this.hasMorePages = hasMorePages;
  }

  public final void loadMore() {
    if (NetworkUtils.Companion
        .isConnected((BaseActivity) this.context)) {
      ArrayList<User> current = this.athletes;
      Intrinsics.checkNotNull(current);
      // Everything has already been loaded
      if (this.pageOffset >= this.totalCount) {
        return;
      }

      // The progress indicator is shown only when a request will follow; loadNextPage's success
      // callback hides it.
      this.listener.showProgress();
      this.loadNextPage();
    } else {
      Context toastContext = this.context;
      String message = toastContext.getString(R.string.no_internet_connection);
      Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
      ToastUtils.Companion.showShortToast(toastContext, message);
    }
  }

  @Override
  public void onProfileClick(User rivals) {
    Intrinsics.checkNotNullParameter(rivals, "rivals");
    AppLogger.Companion.log("rivals");
  }

  @Override
  public void onSelectionChanged(ArrayList<User> rivals) {
    Intrinsics.checkNotNullParameter(rivals, "rivals");
    AppLogger.Companion.log("rivals");
  }

  /**
   * Takes a SearchFollowerRivalsAdapter, not the SearchAthleteAdapter held here, and attaches
   * whatever adapter it is given.
   */
  public static final void bindAdapter(
      RecyclerView recyclerView,
      SearchFollowerRivalsAdapter adapter
  ) {
    binder.bind(recyclerView, adapter);
  }

  static {
    // Built through the constructor that takes the marker, which only delegates to the private
    // one.
    binder = new Binding((DefaultConstructorMarker) null);
  }

  /**
   * Holds no state; its one job is to set the adapter on a RecyclerView for bindAdapter.
   */
  public static final class Binding {

    private Binding() {
    }

    public final void bind(
        RecyclerView recyclerView,
        SearchFollowerRivalsAdapter adapter
    ) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      recyclerView.setAdapter(adapter);
    }

    public Binding(DefaultConstructorMarker marker) {
      this();
    }
  }
}
