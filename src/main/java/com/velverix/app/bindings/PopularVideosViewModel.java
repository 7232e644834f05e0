/*
 * Drives a single RecyclerView on the search screen that shows either trending videos or search
 * results, swapping its adapter between the two modes. The constructor sizes the tiles from the
 * display width and builds the search adapter once. loadPopularVideos or showPopularVideos then
 * build a fresh trending adapter, and showSearchResults puts the search adapter back with new
 * items. Each mode recomputes emptyState from its own list and exposes it, with expanded and
 * message, to data binding through change notifications.
 */
package com.velverix.app.bindings;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.search.PopularVideosAdapter;
import com.velverix.app.views.search.SearchVideoAdapter;
import com.velverix.app.views.search.SearchViewModelListener;

import app.search.model.challenge.SearchAllResponse;
import app.search.model.challenge.VideosData;
import app.video.model3.TrendingVideo;
import app.dimens.Dimens;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PopularVideosViewModel extends BaseObservable {
	public static final Companion companion = new Companion(null);
	private final Context context;

	private final RecyclerView recyclerView;

	private final SearchVideoAdapter searchAdapter;

	/**
	 * A new adapter is created on each refresh of trending videos; reading it through the getter
	 * before the first refresh throws.
	 */
	public PopularVideosAdapter trendingVideoAdapter;

	private int screenWidth;

	private int itemWidth;

	private int itemHeight;


	/**
	 * True until loadPopularVideos has run once; later calls to it skip showing videos.
	 */
	private boolean firstLoad;
	private List<VideosData> searchResults;
	private List<TrendingVideo> popularVideoItemsList;
	/**
	 * Stored by each load or show call and handed to the trending adapter; refreshTrendingAdapter
	 * throws if none was ever set.
	 */
	private SearchViewModelListener searchViewModelListener;

	private boolean expanded;

	private Boolean emptyState;

	private String message;
	private SearchAllResponse searchResponseModel;

	public PopularVideosViewModel(Context context, RecyclerView recycleViewPopularVideo, int screenWidth) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(recycleViewPopularVideo, "recycleViewPopularVideo");
		this.context = context;
		this.recyclerView = recycleViewPopularVideo;
		this.screenWidth = screenWidth;
		this.firstLoad = true;
		this.searchResults = new ArrayList();
		this.popularVideoItemsList = new ArrayList();
		this.expanded = true;
		this.emptyState = Boolean.TRUE;
		this.message = context.getString(R.string.no_data_available);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// The context must be a BaseActivity, because the window manager is taken from it; any
		// other Context fails this cast. The screenWidth argument is replaced just below by the
		// display's pixel width.
		BaseActivity baseActivity = (BaseActivity) context;
		Display display = baseActivity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		this.screenWidth = displayMetrics.widthPixels;
		// With a zero width the tile sizes stay 0, and the search adapter is still built with
		// them.
		if (this.screenWidth != 0) {
			// Half of the screen width left after 50dp of spacing
			float halfWidth = (this.screenWidth - Dimens.companion.dpToPx(this.context, 50)) / 2;
			this.itemWidth = (int) halfWidth;
			// Height is 0.61 of width. On a 1080 px wide screen where 50dp is 150 px, width is
			// (1080 - 150) / 2 = 465 and height is (int)(465 * 0.61) = 283.
			this.itemHeight = (int) (halfWidth * 0.61d);
		}
		// The search list is still empty here, so emptyState starts true.
		this.emptyState = this.searchResults.isEmpty();
		notifyPropertyChanged(669);
		notifyPropertyChanged(455);
		// The search adapter is built once with these sizes and reused by every showSearchResults
		// call, which only swaps its items.
		this.searchAdapter = new SearchVideoAdapter(this.searchResults, this.context, this.itemWidth, this.itemHeight);
	}

	public static final void bindAdapter(RecyclerView recyclerView, SearchVideoAdapter searchVideoAdapter) {
		companion.bindAdapter(recyclerView, searchVideoAdapter);
	}

	/**
	 * Builds a new trending adapter over the current list rather than updating the old one,
	 * attaches it to the shared RecyclerView and refreshes emptyState from the trending list. The
	 * cast holds because the list is either the constructor's ArrayList or the ArrayList passed to
	 * showPopularVideos.
	 */
	private final void refreshTrendingAdapter() {
		SearchViewModelListener searchViewModelListener = this.searchViewModelListener;
		if (searchViewModelListener == null) {
			Intrinsics.throwUninitializedPropertyAccessException("searchViewModelListener");
			throw null;
		}
		setTrendingVideoAdapter(new PopularVideosAdapter(searchViewModelListener, (ArrayList) this.popularVideoItemsList, this.context, this.itemWidth, this.itemHeight));
		this.recyclerView.setAdapter(getTrendingVideoAdapter());
		getTrendingVideoAdapter().notifyDataSetChanged();
		this.emptyState = this.popularVideoItemsList.isEmpty();
		notifyPropertyChanged(669);
	}

	public final SearchVideoAdapter getSearchAdapter() {
		return this.searchAdapter;
	}

	public final String getMessage() {
		return this.message;
	}

	public final Boolean getEmptyState() {
		return this.emptyState;
	}

	public final boolean getExpanded() {
		return this.expanded;
	}

	public final PopularVideosAdapter getTrendingVideoAdapter() {
		PopularVideosAdapter popularVideosAdapter = this.trendingVideoAdapter;
		if (popularVideosAdapter != null) {
			return popularVideosAdapter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("trendingVideoAdapter");
		throw null;
	}

	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
		notifyPropertyChanged(847);
	}

	/**
	 * Only the first call shows the given videos. After that the videos argument is ignored and
	 * only the listener is replaced, so a reload has to go through showPopularVideos.
	 */
	public final void loadPopularVideos(ArrayList<TrendingVideo> videos, SearchViewModelListener searchViewModelListener) {
		Intrinsics.checkNotNullParameter(videos, "popularVideoItemsList");
		Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
		this.searchViewModelListener = searchViewModelListener;
		if (this.firstLoad) {
			SearchViewModelListener searchViewModelListener2 = this.searchViewModelListener;
			if (searchViewModelListener2 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("searchViewModelListener");
				throw null;
			}
			showPopularVideos(videos, searchViewModelListener2);
		}
		notifyPropertyChanged(455);
		this.firstLoad = false;
	}

	public final void setTrendingVideoAdapter(PopularVideosAdapter popularVideosAdapter) {
		Intrinsics.checkNotNullParameter(popularVideosAdapter, "<set-?>");
		this.trendingVideoAdapter = popularVideosAdapter;
	}

	public final void showPopularVideos(ArrayList<TrendingVideo> videos, SearchViewModelListener searchViewModelListener) {
		Intrinsics.checkNotNullParameter(videos, "popularVideoItemsList");
		Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
		// The caller's list is stored as is and becomes the data of the next trending adapter.
		this.popularVideoItemsList = videos;
		this.searchViewModelListener = searchViewModelListener;
		refreshTrendingAdapter();
	}

	/**
	 * Switches the RecyclerView to the search adapter, collapses the view and sets a message
	 * naming the query for the empty state.
	 */
	public final void showSearchResults(SearchAllResponse searchAllResponse, SearchViewModelListener searchViewModelListener, String query) {
		Intrinsics.checkNotNullParameter(searchAllResponse, "searchResponseModel");
		Intrinsics.checkNotNullParameter(searchViewModelListener, "searchViewModelListener");
		Intrinsics.checkNotNullParameter(query, "query");
		this.searchViewModelListener = searchViewModelListener;
		this.searchResponseModel = searchAllResponse;
		SearchAllResponse searchAllResponse2 = this.searchResponseModel;
		if (searchAllResponse2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("bindSearchResponseModel");
			throw null;
		}
		// The response's video list replaces searchResults, so the adapter and emptyState both
		// reflect only the latest search.
		List<VideosData> videosData = searchAllResponse2.getVideosData();
		this.searchResults = videosData;
		this.searchAdapter.setSearchItems(videosData, searchViewModelListener);
		this.recyclerView.setAdapter(this.searchAdapter);
		this.searchAdapter.notifyDataSetChanged();
		this.expanded = false;
		notifyPropertyChanged(847);
		this.emptyState = this.searchResults.isEmpty();
		// For query "surf" this gives the label, then " 'surf'  were found" with two spaces.
		this.message = this.context.getString(R.string.no_videos_matching_label) + " '" + query + "'  were found";
		notifyPropertyChanged(455);
		notifyPropertyChanged(669);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		/**
		 * Backs the static bindAdapter; it only sets the given adapter on the view.
		 */
		public final void bindAdapter(RecyclerView recyclerView, SearchVideoAdapter searchVideoAdapter) {
			Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
			Intrinsics.checkNotNullParameter(searchVideoAdapter, "adapter");
			recyclerView.setAdapter(searchVideoAdapter);
		}
	}
}
