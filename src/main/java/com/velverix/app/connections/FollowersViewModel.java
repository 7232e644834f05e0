/*
 * Drives a searchable, paged list of followers shown in a RecyclerView. The constructor reads
 * stored session values, builds the adapter over the followers list and, when online, starts the
 * first page load. loadMore then fetches further pages from the current list size, and
 * onQueryTextChanged restarts from the first page with the new search text. Load state goes to the
 * FollowersView listener, and the loading flag plus lastIndex stop repeated loadMore calls at the
 * same list end while a request is in flight. Follow toggles update the row at once, then send the
 * change to the server.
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
import com.google.gson.Gson;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.views.invitefriends.FollowersAdapter;
import com.velverix.app.views.invitefriends.FollowersView;

import java.util.ArrayList;
import java.util.List;

public final class FollowersViewModel extends BaseObservable {
    /**
     * The field is reassigned to the response's list on each fresh load.
     */
    private ArrayList<User> followers;

    private final FollowersAdapter adapter;


    private Context context;
    private FollowersView listener;
    private String query;
    /**
     * True from the start of a request until its callback runs; loadMore's guard reads it.
     */
    private boolean loading;
    /**
     * Row offset sent with each request: 0 for a fresh load, the current list size for loadMore.
     */
    private int offset;
    /**
     * Rows asked for per request, sent as a string.
     */
    private int pageSize;
    private String sessionToken;
    private String userId;
    /**
     * True when the last successful response left the list empty.
     */
    private boolean noData;
    /**
     * List index recorded when loadMore last sent a request; starts at 0.
     */
    private int lastIndex;

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final ArrayList<User> getFollowers() {
        return this.followers;
    }

    public final void setFollowers(ArrayList<User> followers) {
        this.followers = followers;
    }

    public final FollowersAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the same instance as getAdapter.
     */
    public final FollowersAdapter getRecyclerAdapter() {
        return this.adapter;
    }

    public final FollowersView getListener() {
        return this.listener;
    }

    public final boolean getNoData() {
        return this.noData;
    }

    public final void setNoData(boolean noData) {
        this.noData = noData;
    }

    public final String getQuery() {
        return this.query;
    }


    public FollowersViewModel(Context context,FollowersView followersViewModelListener) {
        super();
        this.query = "";
        this.pageSize = 10;
        this.context = context;
        this.listener = followersViewModelListener;
        // The stored session token and user id fall back to an empty string when absent.
        this.sessionToken = DbPreferences.Companion.getInstance().getString(this.context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        this.sessionToken.length();
        this.userId.length();
        this.followers = new ArrayList<>();

        // The adapter is built over the list object the followers field holds at this point.
        this.adapter = new FollowersAdapter(this.context, this.followers, this.listener);
        // The context must be a BaseActivity, or the cast throws ClassCastException. Offline, no
        // load starts and only a toast is shown.
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            this.listener.onLoadStarted();
            this.loadFollowers();


        } else {
            Context ctx=this.context;String message = ctx.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(ctx, message);
        }

    }

    /**
     * Sets the adapter on the RecyclerView through the shared BINDER instance.
     */
    public static final void bindAdapter(RecyclerView recyclerView, FollowersAdapter adapter) {
        BINDER.bindAdapter(recyclerView, adapter);
    }

    /**
     * Sends the follow change to the server. sendFollowRequest has already updated the row, so a
     * failure only shows the first error message and a success is only logged.
     */
    private final void lookupUserId(FollowRequest fr) {
        WatchApiProxy.Companion.getInstance().updateFollow(this.context, new DataCallback<ApiError2>() {
            @Override
            public void onError(List<ApiError> errors) {
                AppLogger.Companion.log("" + errors);
                if (errors != null && !errors.isEmpty()) {
                    FollowersViewModel.this.getListener().showMessage(String.valueOf(errors.get(0).getMessage()));
                }

            }

            @Override
            public void onSuccess(ApiError2 item) {
                AppLogger.Companion.log("" + item);
            }
        }, fr);
    }

    /**
     * Starts over from the first page with the current query: the offset resets to 0 and the list
     * is cleared in place before the request.
     */
    private final void loadFollowers() {
        this.loading = true;
        this.offset = 0;
        ArrayList<User> followerList = this.followers;
        if (followerList != null) {
            followerList.clear();
        }

        ProfileApiProxy.Companion.getInstance().getFollowers(this.context, new DataCallback<ListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // Both callbacks end the loading state and tell the listener before they handle
                // the result.
                FollowersViewModel.this.setLoading(false);
                FollowersViewModel.this.getListener().onLoadFinished();
                if (errors != null && !errors.isEmpty()) {
                    FollowersViewModel.this.getListener().showMessage(errors.get(0).getMessage());
                }
            }

            @Override
            public void onSuccess(ListResponse response) {
                FollowersViewModel.this.setLoading(false);
                FollowersViewModel.this.getListener().onLoadFinished();
                // The adapter is emptied and then given the response list, which also becomes the
                // followers field.
                FollowersViewModel.this.getAdapter().clearItems();
                FollowersViewModel.this.setFollowers(response.getData());
                FollowersViewModel.this.getAdapter().setItems(FollowersViewModel.this.getFollowers());

                AppLogger.Companion.log("-------Followers--------" + new Gson().toJson(response));

                FollowersViewModel viewModel=FollowersViewModel.this;
                ArrayList<User> list=viewModel.getFollowers();

                // An empty page sets noData true; any rows set it false.
                viewModel.setNoData(list.size() <= 0);
                FollowersViewModel.this.notifyPropertyChanged(379);

            }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset), this.query, "");
    }

    /**
     * Requests the page at the offset loadMore set and appends it to the adapter instead of
     * replacing the list.
     */
    private final void fetchNextFollowers() {
        this.loading = true;
        ProfileApiProxy.Companion.getInstance().getFollowers(this.context, new DataCallback<ListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                // Resetting the loading flag lets a later loadMore call retry.
                FollowersViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    FollowersViewModel.this.getListener().showMessage(errors.get(0).getMessage());
                }
            }

            @Override
            public void onSuccess(ListResponse response) {
                AppLogger.Companion.log("Follower more");
                FollowersViewModel.this.setLoading(false);
                FollowersViewModel.this.getListener().onLoadFinished();
                FollowersViewModel.this.getAdapter().appendItems(response.getData());
                FollowersViewModel viewModel=FollowersViewModel.this;
                ArrayList<User> list=viewModel.getFollowers();

                    // noData is recomputed from the followers field.
                    viewModel.setNoData(list.size() <= 0);
                    FollowersViewModel.this.notifyPropertyChanged(379);
                 }
        }, String.valueOf(this.pageSize), String.valueOf(this.offset), this.query, "");
    }

    public final void loadMore() {
        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)) {
            // Skips the request only when the list end matches the one recorded last time and a
            // request is still loading. Example: with 10 rows, a first call sees 9 != 0, records
            // lastIndex 9 and sends offset 10; a second call before the response sees 9 == 9 with
            // loading true and does nothing.
            if(this.followers.size()-1 != lastIndex || (this.followers.size()-1 == lastIndex && !this.loading)) {
                this.listener.onLoadStarted();
                this.lastIndex = this.followers.size() - 1;
                ArrayList<User> followerList = this.followers;

                // The next page starts after the rows already loaded. For example, 20 loaded
                // items give a next request at offset 20.
                this.offset = followerList.size();
                this.fetchNextFollowers();
            }
        } else {
            Context ctx = this.context;
            String message = ctx.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(ctx, message);
        }



    }

    /**
     * followingId is used as both the entity id and the user id. The call needs a logged-in
     * session and a connection; if either check fails, nothing is sent and the no-connection toast
     * appears.
     */
    public final void sendFollowRequest(String followingId, String entityType, boolean followed,  int position) {
        FollowRequest fr = new FollowRequest();
        fr.setEntityType(entityType);
        fr.setEntityId(followingId);
        fr.setUserId(followingId);
        fr.setFollowed(followed);
        if(SessionGuard.Companion.isLoggedIn(this.context) && NetworkUtils.Companion.isConnected((Activity)this.context)) {
            // position must be a valid index into the list, or get throws. The local flag is set
            // and the row redrawn before the server call, so the change shows at once.
            User user = this.followers == null ? null : this.followers.get(position);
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
     * query, notifies the binding and reloads from the first page, so every keystroke sends a
     * request.
     */
    public final void onQueryTextChanged( CharSequence s,  int start,  int before,  int count) {
        AppLogger.Companion.log(start + " " + before + " " + count);
        this.query = s.toString();
        this.notifyPropertyChanged(BR.query);


        if(!this.followers.isEmpty())
            this.followers.clear();

       this.loadFollowers();

    }

   /**
    * Its private constructor leaves BINDER as the only instance.
    */
   public static final class AdapterBinder {
      public final void bindAdapter(RecyclerView recyclerView, FollowersAdapter adapter) {
         recyclerView.setAdapter(adapter);
      }

      private AdapterBinder() {
      }
   }

   public static final FollowersViewModel.AdapterBinder BINDER= new FollowersViewModel.AdapterBinder();


}
