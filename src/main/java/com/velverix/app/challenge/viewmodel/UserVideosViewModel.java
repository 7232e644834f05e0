/*
 * Loads a user's tagged videos page by page through InviteFriendsApiProxy and feeds them to
 * ProfileVideosAdapter. loadVideosForUser fetches the first page and replaces the list, while
 * loadNextPage requests from the current list size onward. Both check connectivity first and show
 * a toast when offline. isLoading is set before each request and cleared in both callbacks, which
 * also hide progress.
 */
package com.velverix.app.challenge.viewmodel;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.startchallenge.ProfileVideosAdapter;
import com.velverix.app.views.startchallenge.UserVideosView;

import app.dimens.Dimens;
import app.invite.InviteFriendsApiProxy;
import app.invite.response.TaggedVideo;
import app.invite.response.TaggedVideosResponse;
import app.model.response.UserProfile;
import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class UserVideosViewModel extends BaseObservable {

    private Context context;
    private UserVideosView listener;
    private int screenWidth;
    private final ProfileVideosAdapter adapter;
    private ArrayList<TaggedVideo> videos = new ArrayList<>();
    private boolean isLoading;
    private boolean hasMore;
    private int pageSize = 10;
    private int lastIndex;
    private int offset;

    /**
     * The context must be a BaseActivity, since it is cast for the window manager and connectivity
     * checks. The screenWidth argument is overwritten by the display's pixel width.
     */
    public UserVideosViewModel(Context context, UserVideosView userVideosViewModelListener, int screenWidth) {
        super();
        this.context = context;
        this.listener = userVideosViewModelListener;
        this.screenWidth = screenWidth;

        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) this.context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;

        int thumbWidth = 0;
        int thumbHeight = 0;

        if (this.screenWidth != 0) {
            // Two thumbnails share the width left after 50dp. Example: 1080 px with 50dp at 150 px
            // gives (1080 − 150) / 2 = 465 wide and 465 × 0.61 = 283 high.
            float halfWidth = (this.screenWidth - Dimens.companion.dpToPx(this.context, 50)) / 2;
            thumbHeight = (int) (halfWidth * 0.61);
            thumbWidth = (int) halfWidth;
        }
        // The adapter receives the current videos list object at construction.
        this.adapter = new ProfileVideosAdapter(this.videos, this.context,
                userVideosViewModelListener, thumbWidth,
                thumbHeight);
    }

    public void loadNextPage(String userId) {
        if (NetworkUtils.isConnected((BaseActivity) this.context)) {
            // A request is skipped only while isLoading is true and videos.size() − 1 equals
            // lastIndex. Otherwise the next page is fetched.
            if (this.videos.size() - 1 != this.lastIndex || !this.isLoading) {
                // showProgress runs before each request and hideProgress when it succeeds.
                this.listener.showProgress();
                // offset is set to the current list size before the request is sent.
                this.offset = this.videos.size();
                requestVideos(userId);
                return;
            }
            return;
        }
        // Offline, no request is made and only a toast is shown.
        ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
    }

    private void requestVideos(String userId) {
        // Sends the page size 10 and the offset as strings.
        this.isLoading = true;
        InviteFriendsApiProxy.Companion.getInstance().getRecentTaggedVideos(this.context, new DataCallback<TaggedVideosResponse>() {

            @Override
            public void onSuccess(TaggedVideosResponse response) {
                isLoading = false;
                listener.hideProgress();
                adapter.addVideos(response.getData());
                // hasMore is true only when the videos list is empty after the response.
                hasMore = videos.size() <= 0;
                notifyPropertyChanged(379);
            }

            @Override
            public void onError(List<ApiError> list) {
                isLoading = false;
                listener.hideProgress();
                // Expects at least one error in the list, since element 0 is read directly.
                listener.showMessage(list.get(0).getMessage());
            }
        }, userId, String.valueOf(pageSize), String.valueOf(offset));
    }

    private void requestFirstPage(String userId) {
        this.isLoading = true;
        this.offset = 0;
        // Resets the offset and empties the list before the request, so a first-page load always
        // starts from zero.
        this.videos.clear();

        InviteFriendsApiProxy.Companion.getInstance().getRecentTaggedVideos(this.context, new DataCallback<TaggedVideosResponse>() {

            @Override
            public void onSuccess(TaggedVideosResponse response ) {
                isLoading = false;
                listener.hideProgress();
                // Replaces the list object with the response data, so getVideos returns the new
                // list from then on.
                videos = response.getData();
                adapter.setVideos(videos);
                hasMore = videos.size() <= 0;
                notifyPropertyChanged(379);
            }

            @Override
            public void onError(List<ApiError> list) {
                isLoading = false;
                listener.hideProgress();
                String message = null;
                if (list != null) {
                    ApiError error = list.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                // With no message, String.valueOf(null) shows the text "null".
                listener.showMessage(String.valueOf(message));
            }
        }, userId, String.valueOf(pageSize), String.valueOf(offset));
    }

    public void loadVideosForUser(UserProfile user) {
        if (NetworkUtils.isConnected((BaseActivity) this.context)) {
            this.listener.showProgress();
            // The user's id selects whose videos are fetched.
            requestFirstPage(user.getId());
            return;
        }
        ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
    }


    public boolean getHasMore() {
        return this.hasMore;
    }

    public ArrayList<TaggedVideo> getVideos() {
        return this.videos;
    }

    public ProfileVideosAdapter getAdapter() {
        return this.adapter;
    }

    public UserVideosView getListener() {
        return this.listener;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setVideos(ArrayList<TaggedVideo> videos) {
        this.videos = videos;
    }

}
