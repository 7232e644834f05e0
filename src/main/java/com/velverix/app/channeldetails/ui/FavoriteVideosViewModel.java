/*
 * Drives a paged grid of the user's favorite videos. It sizes grid cells from the display width,
 * fetches pages of ten from ChannelsApiProxy and feeds them to a FavoriteVideosAdapter. refresh
 * and loadNextPage check connectivity, then call loadFavorites, which replaces the list from
 * offset 0, or loadMore, which appends the next page. After each page, offset is set to the list
 * size so it marks the start of the next request, and the empty flag is worked out again. Loading
 * and error display go through the FavoriteVideosListener, which is also asked to play from the
 * first video.
 */
package com.velverix.app.channeldetails.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;

import app.network.calls.DataCallback;
import app.network.channels.ChannelsApiProxy;
import app.api.model.Video;
import app.api.model.VideoPage;
import app.network.errors.ApiError;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.dimens.Dimens;
import app.ui.toast.ToastUtils;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.FavoriteVideosAdapter;
import com.velverix.app.views.channeldetails.FavoriteVideosListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteVideosViewModel extends BaseObservable {
    /**
     * Start index for the next request; it equals the number of videos held after each successful
     * load.
     */
    private int offset;
    private final Context context;
    private FavoriteVideosListener listener;
    private int screenWidth;
    private ArrayList<Video> videos;
    /**
     * Boxed flag: false until a page arrives, then true only when the list is empty.
     */
    private Boolean empty;
    /**
     * Page size sent as a string with every request; it stays at 10.
     */
    private int pageSize;
    private final FavoriteVideosAdapter adapter;

    public FavoriteVideosViewModel(Context context, FavoriteVideosListener favoriteVideosViewModelListener, int screenWidth) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(favoriteVideosViewModelListener, "favoriteVideosViewModelListener");
        this.context = context;
        this.listener = favoriteVideosViewModelListener;
        this.screenWidth = screenWidth;
        this.videos = new ArrayList<>();
        this.empty = Boolean.FALSE;
        this.pageSize = 10;
        // The width is measured from the activity's window, so the context must be a BaseActivity
        // or the cast fails.
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        this.screenWidth = widthPixels;
        int itemHeight;
        int itemWidth;
        // A zero width gives 0 by 0 cells. Example: on a 1080 px display where 50 dp converts to
        // 150 px, (1080 - 150) / 2 = 465 px wide, and 465 * 0.61 = 283.65 is truncated to 283 px
        // high.
        if (widthPixels != 0) {
            // Two items per row; the height keeps a 0.61 ratio of the width
            float itemSize = (widthPixels - Dimens.companion.dpToPx(context, 50)) / 2;
            itemHeight = (int) (itemSize * 0.61);
            itemWidth = (int) itemSize;
        } else {
            itemWidth = 0;
            itemHeight = 0;
        }
        // The adapter starts with the empty list; later pages reach it through setItems and
        // addItems.
        this.adapter = new FavoriteVideosAdapter(this.listener, this.videos, context, itemWidth, itemHeight);
    }

    /**
     * Static accessor the anonymous callbacks use to reach the listener.
     */
    public static final FavoriteVideosListener getListener(FavoriteVideosViewModel viewModel) {
        return viewModel.listener;
    }

    /**
     * Resets offset to 0 before the call, so this request always asks for the first page.
     */
    private final void loadFavorites() {
        this.offset = 0;
        this.listener.showLoading();
        ChannelsApiProxy.getInstance().fetchFavoriteVideos(this.context, new DataCallback<VideoPage>() {
            @Override
            public void onError(List<ApiError> list) {
                FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).hideLoading();
                // Loading is hidden in every case, but an error is shown only for a non-null first
                // error with a non-null value.
                if ((list == null ? null : list.get(0)) != null && list.get(0).getValue() != null) {
                    FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).showError(String.valueOf(list.get(0).getValue()));
                }
            }

            @Override
            public void onSuccess(VideoPage response) {
                FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).hideLoading();
                FavoriteVideosViewModel viewModel = FavoriteVideosViewModel.this;
                Intrinsics.checkNotNull(response);
                ArrayList<Video> list = response.getVideos();
                Intrinsics.checkNotNull(list);
                // Replaces the held list with the response's list; both the response and its list
                // must be non-null.
                viewModel.setVideos(list);
                FavoriteVideosViewModel viewModel1 = FavoriteVideosViewModel.this;
                viewModel1.setOffset(viewModel1.getVideos().size());
                FavoriteVideosViewModel.this.getAdapter().setItems(FavoriteVideosViewModel.this.getVideos());
                FavoriteVideosViewModel.this.updateEmptyState();
            }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset));
    }

    /**
     * Uses the current offset as the start, so it requests the right page only after a successful
     * loadFavorites or loadMore has set offset.
     */
    private final void loadMore() {
        this.listener.showLoading();
        ChannelsApiProxy.getInstance().fetchFavoriteVideos(this.context, new DataCallback<VideoPage>() {
            @Override
            public void onError(List<ApiError> list) {
                FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).hideLoading();
                if ((list == null ? null : list.get(0)) != null && list.get(0).getValue() != null) {
                    FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).showError(String.valueOf(list.get(0).getValue()));
                }
            }

            @Override
            public void onSuccess(VideoPage response) {
                FavoriteVideosViewModel.getListener(FavoriteVideosViewModel.this).hideLoading();
                ArrayList<Video> list = FavoriteVideosViewModel.this.getVideos();
                Intrinsics.checkNotNull(response);
                ArrayList<Video> list1 = response.getVideos();
                Intrinsics.checkNotNull(list1);
                list.addAll(list1);
                FavoriteVideosViewModel viewModel = FavoriteVideosViewModel.this;
                viewModel.setOffset(viewModel.getVideos().size());
                FavoriteVideosAdapter adapter = FavoriteVideosViewModel.this.getAdapter();
                int size = FavoriteVideosViewModel.this.getVideos().size();
                ArrayList<Video> list2 = response.getVideos();
                Intrinsics.checkNotNull(list2);
                // Index of the first appended item. Example: with 10 held and 10 received, size
                // becomes 20, start is 20 - 10 = 10 and the count is 10.
                int start = size - list2.size();
                ArrayList<Video> list3 = response.getVideos();
                Intrinsics.checkNotNull(list3);
                adapter.addItems(start, list3.size(), FavoriteVideosViewModel.this.getVideos());
                FavoriteVideosViewModel.this.updateEmptyState();
            }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset));
    }

    /**
     * When offline, no request is made and a no-internet toast is shown; the context must be a
     * BaseActivity.
     */
    public final void refresh() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            loadFavorites();
        } else {
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final void loadNextPage() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            loadMore();
        } else {
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final FavoriteVideosAdapter getAdapter() {
        return this.adapter;
    }

    public final ArrayList<Video> getVideos() {
        return this.videos;
    }

    public final Boolean isEmpty() {
        return this.empty;
    }

    /**
     * Starts playback at the first favorite, passing the favorite source, the signed-in user's id,
     * the Favorites label and most-recent ordering. Does nothing for an empty list.
     */
    public final void playAll() {
        ArrayList<Video> videos = this.videos;
        if (videos != null && videos.size() > 0) {
            FavoriteVideosListener listener = this.listener;
            String videoId = this.videos.get(0).getVideoId();
            Intrinsics.checkNotNull(videoId);
            listener.onFavoriteVideoPlayed(videoId, "favorite", DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", ""), "Favorites", "most-recent");
        }
    }

    /**
     * Called after every successful page so the flag follows the current list size.
     */
    public final void updateEmptyState() {
        this.empty = this.videos.size() == 0;
        notifyPropertyChanged(623);
    }

    /**
     * Only swaps the reference; callers must pass the list to the adapter themselves, as
     * loadFavorites does.
     */
    public final void setVideos(ArrayList<Video> videos) {
        Intrinsics.checkNotNullParameter(videos, "<set-?>");
        this.videos = videos;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
