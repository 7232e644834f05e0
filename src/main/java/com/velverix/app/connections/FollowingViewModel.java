/*
 * Drives a searchable, paged list of followed users shown in a RecyclerView. The constructor reads
 * stored session values, builds the adapter over the following list and, when online, shows
 * progress and loads the first page. loadMore appends further pages from the current list size,
 * and filterQuery reloads the first page with the new search text. The FollowingListener receives
 * progress and error calls, while the loading flag and lastIndex suppress repeated loadMore calls
 * at the same list end during a request. Follow toggles update the row before the server call.
 */
package com.velverix.app.connections;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import app.network.calls.DataCallback;
import app.model.user.User;
import profile.proxy.ProfileApiProxy;
import app.video.response.ListResponse;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.invitefriends.FollowingAdapter;
import com.velverix.app.views.invitefriends.FollowingListener;

import java.util.ArrayList;
import java.util.List;

public final class FollowingViewModel extends BaseObservable {
    /**
     * Reassigned to the response's list on each fresh load.
     */
    private ArrayList<User> following;

    private final FollowingAdapter adapter;


    private Context context;
    private FollowingListener listener;
    private String query;
    /**
     * True from the start of a request until its callback runs; loadMore's guard reads it.
     */
    private boolean loading;
    /**
     * 0 for a fresh load, the current list size for loadMore.
     */
    private int offset;
    private int pageSize;
    private String sessionToken;
    private String userId;
    private boolean noData;
    /**
     * List index recorded when loadMore last sent a request; starts at 0.
     */
    private int lastIndex;

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final ArrayList<User> getFollowing() {
        return this.following;
    }

    public final void setFollowing(ArrayList<User> following) {
        this.following = following;
    }

    public final FollowingAdapter getRecyclerAdapter() {
        return this.adapter;
    }

    public final FollowingAdapter getAdapter() {
        return this.adapter;
    }

    public final FollowingListener getListener() {
        return this.listener;
    }

    /**
     * Returns noData, which is true when the last successful response left the list empty.
     */
    public final boolean isListEmpty() {
        return this.noData;
    }

    public final void setNoData(boolean noData) {
        this.noData = noData;
    }

    /**
     * Search text sent with every request; empty at start.
     */
    public final String getSearchQuery() {
        return this.query;
    }


    public FollowingViewModel(Context context, FollowingListener followingViewModelListener) {
        super();
        this.query = "";
        this.pageSize = 10;
        this.context = context;
        this.listener = followingViewModelListener;
        // The stored session token and user id fall back to an empty string when absent.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(this.context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        this.sessionToken.length();
        this.userId.length();
        this.following = new ArrayList<>();

        this.adapter = new FollowingAdapter(this.context, this.following, this.listener);
        // The context must be a BaseActivity, or the cast throws ClassCastException. Offline, only
        // a toast is shown and nothing loads.
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            this.listener.showProgress();
            this.loadFollowing();


        } else {
            Context ctx=this.context;String message = ctx.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(ctx, message);
        }

    }

    public static final void bindAdapter(RecyclerView recyclerView, FollowingAdapter adapter) {
        BINDER.bindAdapter(recyclerView, adapter);
    }

    /**
     * Sends the follow change to the server. The row is already updated, so a failure only shows
     * the first error message and a success is only logged.
     */
    private final void lookupUserId(FollowRequest fr) {
        WatchApiProxy.Companion.getInstance().updateFollow(this.context, new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> errors) {
                AppLogger.Companion.log("" + errors);
                if (errors != null && !errors.isEmpty()) {
                    FollowingViewModel.this.getListener().showError(String.valueOf(errors.get(0).getMessage()));
                }

            }

            @Override
            public void onSuccess(ApiError2 item) {
                AppLogger.Companion.log("" + item);
            }
        }, fr);
    }

    /**
     * Resets the offset to 0 and clears the list in place, so filterQuery needs no separate clear.
     */
    private final void loadFollowing() {
        this.loading = true;
        this.offset = 0;
        ArrayList<User> followerList = this.following;
        if (followerList != null) {
            followerList.clear();
        }

        ProfileApiProxy.Companion.getInstance().getFollowing(this.context, new DataCallback<ListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // Both callbacks end the loading state and hide progress before they handle the
                // result.
                FollowingViewModel.this.setLoading(false);
                FollowingViewModel.this.getListener().hideProgress();
                if (errors != null && !errors.isEmpty()) {
                    FollowingViewModel.this.getListener().showError(errors.get(0).getMessage());
                }
            }

            @Override
            public void onSuccess(ListResponse response) {
                FollowingViewModel.this.setLoading(false);
                FollowingViewModel.this.getListener().hideProgress();
                // The response list becomes the following field and is handed to the adapter's
                // setItems.
                FollowingViewModel.this.setFollowing(response.getData());
                FollowingViewModel.this.getAdapter().setItems(FollowingViewModel.this.getFollowing());

                FollowingViewModel viewModel=FollowingViewModel.this;
                ArrayList<User> list=viewModel.getFollowing();

                // An empty page sets noData true; any rows set it false.
                viewModel.setNoData(list.size() <= 0);
                FollowingViewModel.this.notifyPropertyChanged(379);

            }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset), this.query, "");
    }

    /**
     * Requests the page at the offset loadMore set and appends it to the adapter.
     */
    private final void fetchNextFollowing() {
        this.loading = true;
        ProfileApiProxy.Companion.getInstance().getFollowing(this.context, new DataCallback<ListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // Resetting the loading flag lets a later loadMore call retry.
                FollowingViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    FollowingViewModel.this.getListener().showError(errors.get(0).getMessage());
                }
            }

            @Override
            public void onSuccess(ListResponse response) {
                FollowingViewModel.this.setLoading(false);
                FollowingViewModel.this.getListener().hideProgress();
                FollowingViewModel.this.getAdapter().appendItems(response.getData());
                FollowingViewModel viewModel=FollowingViewModel.this;
                ArrayList<User> list=viewModel.getFollowing();

                viewModel.setNoData(list.size() <= 0);
                FollowingViewModel.this.notifyPropertyChanged(379);
            }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset), this.query, "");
    }

    public final void loadMore() {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            // Skips only when the list end matches the recorded one and a request is still
            // loading. Example: with 20 rows and lastIndex 0, a call sees 19 != 0, records 19 and
            // sends offset 20; a repeat before the response sees 19 == 19 with loading true and
            // returns.
            if(this.following.size()-1 != lastIndex || (this.following.size()-1 == lastIndex && !this.loading)) {
                this.listener.showProgress();
                this.lastIndex = this.following.size() - 1;
                ArrayList<User> followingList = this.following;

                // The next page starts after the rows already listed. For example, 20 listed
                // items give a next request at offset 20.
                this.offset = followingList.size();
                this.fetchNextFollowing();
            }
        } else {
            Context ctx = this.context;
            String message = ctx.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(ctx, message);
        }



    }

    /**
     * followingId fills both the entity id and the user id. If the session check or the connection
     * check fails, nothing is sent and the no-connection toast appears.
     */
    public final void sendFollowRequest(String followingId, String entityType, boolean followed,  int position) {
        FollowRequest fr = new FollowRequest();
        fr.setEntityType(entityType);
        fr.setEntityId(followingId);
        fr.setUserId(followingId);
        fr.setFollowed(followed);
        if(SessionGuard.Companion.isLoggedIn(this.context) && NetworkUtils.Companion.isConnected((Activity)this.context)) {
            // position must be a valid list index, or get throws. The row is redrawn with the new
            // flag before the request goes out.
            User user = this.following == null ? null : this.following.get(position);
            if(user!=null) {
                user.setFollowed(followed);
            }
            adapter.notifyItemChanged(position);

            this.lookupUserId(fr);
        } else {
            Context ctx = this.context;
            String message = ctx.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(ctx, message);
        }
    }

    public final void toggleFollow(String userId, boolean isFollowing, int position) {
        // Asks for the opposite of the current state, with entity type UF.
        sendFollowRequest(userId, "UF", !isFollowing, position);
    }

    /**
     * Only s is used; the other text-change arguments are only logged. Each change stores the
     * query, notifies the binding and reloads the first page.
     */
    public final void filterQuery( CharSequence s,  int start,  int before,  int count) {
        AppLogger.Companion.log(start + " " + before + " " + count);
        this.query = s.toString();
        this.notifyPropertyChanged(537);

        this.loadFollowing();

    }

   /**
    * Its private constructor leaves BINDER as the only instance.
    */
   public static final class AdapterBinder {
      public final void bindAdapter(RecyclerView recyclerView, FollowingAdapter adapter) {
         recyclerView.setAdapter(adapter);
      }

      private AdapterBinder() {
      }
   }

   public static final FollowingViewModel.AdapterBinder BINDER= new FollowingViewModel.AdapterBinder();


}
