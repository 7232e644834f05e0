/*
 * Backs a screen that searches either the user's followers or athletes, shows paged results
 * through a list adapter and keeps track of which users are chosen. A query change or a cached
 * selection calls reload. Reload first syncs the selection map from the loaded items and then, if
 * the device is online, fetches page one in the current mode. loadNextPage advances the offset and
 * appends the next page. Each successful response reapplies the selection map to the items, so
 * chosen users stay flagged across pages and queries. showFollowersHint or showRivalsHint picks
 * the mode, and submitSelected hands the flagged map entries back to the listener.
 */
package com.velverix.app.athletesearch

import android.content.Context
import androidx.databinding.BaseObservable
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.model.user.UserSummary
import com.velverix.app.views.athleteandfollowers.AthleteProfilesView
import com.velverix.app.views.athleteandfollowers.SearchFollowerRivalsAdapter
import com.velverix.app.views.athleteandfollowers.SelectedProfilesView
import app.network.errors.ApiError
import app.network.calls.DataCallback
import app.model.user.User
import profile.proxy.ProfileApiProxy
import app.video.response.ListResponse
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

/**
 * Passes itself to the adapter as its SelectedProfilesView, so the adapter reports selection
 * changes back here through onSelectionChanged.
 */
class SearchAthleteViewModel(private val context: Context, searchAthleteViewModelListener: AthleteProfilesView) : BaseObservable(), SelectedProfilesView {
    private var listener: AthleteProfilesView = searchAthleteViewModelListener
    val adapter    : SearchFollowerRivalsAdapter
    /**
     * Last item index at the time the previous page was requested; loadNextPage compares it with
     * the current last index to skip a repeated request while one is still loading.
     */
    private var lastIndex  = 0
    /**
     * Sent as the paging offset; it is reset to 0 on a fresh load and advanced by the result count
     * before each further page.
     */
    private var offset     = 0
    private var loading    = false
    var hasQuery   : Boolean = false
        private set
    var isEmpty    : Boolean = false
    var query      : String = ""
        private set
    var hint       : String = ""
        private set
    /**
     * Chosen users keyed by userId; this map lives apart from results, so choices survive reloads,
     * paging and query changes.
     */
    private val selectedItems = HashMap<String, User>()
    var isFirstPage  : Boolean = false
        private set
    var results      : ArrayList<User>? = null
    private var followersMode = true
    /**
     * Sent as a string page size with every request.
     */
    private var pageSize      = 10
    private var filterId      = ""

    init {
        this.isFirstPage = true
        this.results = ArrayList()
        UserSummary()
        // The adapter starts out holding the same list object as results; later fresh loads
        // replace results and pass the new list through setItems.
        this.adapter = SearchFollowerRivalsAdapter(context, this, results!!)
    }

    private fun reload() {
        // Syncing before the request captures flag changes on the current items before the load
        // clears results.
        syncSelection()
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            listener.showLoading()
            if (followersMode) {
                loadFollowers()
            } else {
                loadRivals()
            }
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    private fun loadFollowers() {
        loading = true
        // A fresh search restarts paging at offset 0 and empties the shown list before the request
        // goes out.
        offset = 0
        if (results != null) {
            results!!.clear()
        }
        ProfileApiProxy.getInstance().getFollowers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.showMessage(errors!![0].message!!)
                }

                override fun onSuccess(result: ListResponse?) {
                    setLoading(false)
                    listener.hideLoading()
                    results = result!!.data
                    adapter.setItems(results)
                    markSelectedItems()
                    // Sets the empty state when the first page has no users, then notifies a bound
                    // property by its numeric id.
                    isEmpty = results!!.size <= 0
                    notifyPropertyChanged(379)
                }
            },
            pageSize.toString(),
            offset.toString(),
            query.toString(),
            filterId
        )
    }

    private fun loadMoreFollowers() {
        loading = true
        ProfileApiProxy.getInstance().getFollowers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.showMessage(errors!![0].message!!)
                }

                override fun onSuccess(result: ListResponse?) {
                    setLoading(false)
                    listener.hideLoading()
                    // A further page is appended through the adapter rather than assigned to
                    // results.
                    val manageItems = result!!.data!!
                    adapter.addItems(manageItems)
                    markSelectedItems()
                    isEmpty = results!!.size <= 0
                    notifyPropertyChanged(379)
                }
            },
            pageSize.toString(),
            offset.toString(),
            query.toString(),
            filterId
        )
    }

    fun loadNextPage() {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            // A second call for the same last index while a request is still loading is ignored;
            // in every other case a new page is requested.
            if (results!!.size - 1 == lastIndex) {
                if (loading) {
                    return
                }
            }
            lastIndex = results!!.size - 1
            listener.showLoading()
            // For example, after a first page of 10 items from offset 0, the offset becomes 10 and
            // the next request starts there.
            offset += results!!.size
            if (followersMode) {
                loadMoreFollowers()
            } else {
                loadMoreRivals()
            }
            return
        }
        ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
    }

    private fun loadRivals() {
        loading = true
        offset = 0
        if (results != null) {
            results!!.clear()
        }
        // Rivals mode differs from followers mode only in calling searchUsers with an extra fixed
        // argument.
        ProfileApiProxy.getInstance().searchUsers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.showMessage(errors!![0].message!!)
                }

                override fun onSuccess(result: ListResponse?) {
                    setLoading(false)
                    listener.hideLoading()
                    results = result!!.data
                    adapter.setItems(results)
                    markSelectedItems()
                    isEmpty = results!!.size <= 0
                    notifyPropertyChanged(379)
                }
            },
            pageSize.toString(),
            offset.toString(),
            query.toString(),
            filterId,
            "athletesUsers"
        )

    }

    private fun loadMoreRivals() {
        loading = true
        ProfileApiProxy.getInstance().searchUsers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.showMessage(errors!![0].message!!)
                }

                override fun onSuccess(result: ListResponse?) {
                    setLoading(false)
                    listener.hideLoading()
                    val manageItems = result!!.data!!
                    adapter.addItems(manageItems)
                    markSelectedItems()
                    isEmpty = results!!.size <= 0
                    notifyPropertyChanged(379)
                }
            },
            pageSize.toString(),
            offset.toString(),
            query.toString(),
            filterId,
            "athletesUsers"
        )
    }

    /**
     * Adds each user whose userId is not yet in the map and keeps the existing entry for a
     * repeated userId, then reloads so the selection shows on the fetched items.
     */
    fun cacheListItems(listData: ArrayList<User>) {
        for (user in listData) {
            if (!selectedItems.containsKey(user.userId)) {
                selectedItems[user.userId!!] = user
            }
        }
        reload()
    }

    // Brings the selection map in line with the followed flags of the loaded items
    private fun syncSelection() {
        for (athleteUser in results!!) {
            if (!selectedItems.containsKey(athleteUser.userId)) {
                // An item not yet in the map joins it only when it is followed; an entry whose
                // item is now unfollowed is dropped.
                if (athleteUser.followedFlag!!) {
                    selectedItems[athleteUser.userId!!] = athleteUser
                }
            } else if (!athleteUser.followedFlag!!) {
                selectedItems.remove(athleteUser.userId!!)
            }
        }
    }

    /**
     * Sets followedFlag on each loaded item whose userId is in the map and pushes that item to the
     * adapter at the same position; it never clears a flag.
     */
    private fun markSelectedItems() {
        if (results!!.size > 0) {
            val size = results!!.size
            for (i in 0..size - 1) {
                if (selectedItems.containsKey(results!![i].userId)) {
                    results!![i].followedFlag = true
                    adapter.replaceItem(results!![i], i)
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun showFollowersHint() {
        this.hint = context.getString(R.string.hint_search_your_follower)
        followersMode = true
        notifyPropertyChanged(524)
    }

    fun showRivalsHint() {
        this.hint = context.getString(R.string.hint_search_your_rivals)
        followersMode = false
        notifyPropertyChanged(524)
    }

    /**
     * Only the id is stored, and the selected flag is just logged; the id applies from the next
     * request onward.
     */
    fun setFilterId(selected: Boolean, id: String) {
        AppLogger.log("$selected")
        this.filterId = id
    }

    fun getListAdapter(): SearchFollowerRivalsAdapter {
        return adapter
    }

    /**
     * The adapter calls this with its current list; that list becomes results, and the map is
     * synced with its flags.
     */
    override fun onSelectionChanged(rivals: ArrayList<User>) {
        this.results = rivals
        syncSelection()
    }

    /**
     * Takes the adapter's current items as results and passes to the listener only the map entries
     * still flagged as followed, in map iteration order.
     */
    fun submitSelected() {
        val selectedItemList = ArrayList<User>()
        this.results = adapter.items
        for (key in selectedItems.keys) {
            if (selectedItems[key]!!.followedFlag!!) {
                selectedItemList.add(selectedItems[key]!!)
            }
        }
        listener.finishWithSelection(selectedItemList)
    }

    /**
     * Empties the shared list in place and refreshes the adapter without sending a request.
     */
    fun clearQuery() {
        this.query = ""
        results!!.clear()
        adapter.notifyDataSetChanged()
        notifyPropertyChanged(BR.query)
    }

    fun onQueryChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count ")
        // hasQuery ignores surrounding whitespace, so a query of only spaces counts as no query,
        // although the raw text is still stored and sent.
        hasQuery = s.trim().length > 0
        this.query = s.toString()
        notifyPropertyChanged(517)
        notifyPropertyChanged(BR.query)
        // Every text change triggers a fresh first-page load in the current mode.
        reload()
    }
}
