/*
 * Runs a paged athlete search and tracks a set of chosen rivals for data binding. Typing calls
 * onQueryChanged, which stores the text and calls refresh. refresh checks connectivity, shows
 * progress and calls loadFirstPage, while loadMore appends further pages until offset reaches
 * totalCount. Each response fills rivals, may drop the profile given to setSelectedProfile, goes
 * to rivalsAdapter and has its entries found in selectedRivals re-marked. The adapters report
 * selection changes through onSelectionChanged and onRivalRemoved, which recompute the boolean
 * flags and notify bindings.
 */
package com.velverix.app.athletesearch2

import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.model.user.UserSummary
import com.velverix.app.views.athleteandfollowers.SelectedAdapterEventListener
import com.velverix.app.views.upload.SearchAthleteListener
import com.velverix.app.views.upload.SearchFollowerRivalsAdapter
import com.velverix.app.views.upload.SelectedAthletesAdapter
import app.network.errors.ApiError
import app.network.calls.DataCallback
import app.model.user.User
import profile.proxy.ProfileApiProxy
import app.video.response.ListResponse
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

class SearchAthleteViewModel(
    private val context: Context,
    private var listener: SearchAthleteListener
) : BaseObservable(), ProfileListener, SelectedAdapterEventListener {
    var hasMore: Boolean? = false

    /**
     * The list currently shown; loadFirstPage and onSelectionChanged replace it by reference, so
     * later contents reach rivalsAdapter through setAthletes.
     */
    var rivals: ArrayList<User>? = ArrayList()
    var hasRivalsToShow = false
        private set
    /**
     * Count of results received for the current query, sent as the next page start; for example,
     * two pages of 10 give 20.
     */
    var offset = 0
    private var pageSize = 10
    var totalCount = 0
    /**
     * Both adapters get this same list at construction, so it is only ever changed in place, never
     * reassigned.
     */
    var selectedRivals = ArrayList<User>()
        private set
    /**
     * Index by userId, rebuilt on every markSelectedRivals call.
     */
    private var selectedNames: HashMap<String, User> = HashMap()
    var hasSelectedRivals = false
        private set
    var canSelectMore = false
        private set
    var hasSelectedItems = false
        private set
    var query: String = ""
        private set
    var hasQuery = false
        private set
    var userProfile = User()
        private set
    var isSelectionActive = false
        private set
    var hasSelectedRivalsList = false
        private set
    var enabled = true
        private set

    init {
        UserSummary()
    }

    /**
     * Field initializers run in declaration order, so rivals and selectedRivals must stay declared
     * above these adapters.
     */
    val rivalsAdapter =
        SearchFollowerRivalsAdapter(context, this, rivals!!, selectedRivals)

    val adapter: SearchFollowerRivalsAdapter
        get() = rivalsAdapter

    val searchAdapter = SelectedAthletesAdapter(context, selectedRivals, this)

    override fun onFollowerToggled(athletes: ArrayList<User>, item: User) {
        Log.d("<--", "" + athletes)
    }

    override fun onRivalToggled(athletes: ArrayList<User>, from: User) {
        Log.d("<--", "" + athletes)
    }

    override fun onRivalDeselected(rival: User) {
        Log.d("<--", "" + rival)
    }

    override fun onProfileClick(userShortProfile: User) {
        Log.d("<--", "" + userShortProfile)
    }

    fun refresh() {
        // The cast throws ClassCastException if the context is not a BaseActivity.
        val activity = context as BaseActivity
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
            return
        } else {
            // showProgress runs before the request, hideProgress on success; on error only showError
            // runs.
            listener.showProgress()
            loadFirstPage()
        }

    }

    private fun loadFirstPage() {
        offset = 0
        rivals?.clear()
        // Captures the query sent with this request so that onSuccess can tell whether the text
        // changed meanwhile.
        val requestQuery = query

        ProfileApiProxy.getInstance()
            .searchUsers(context, object : DataCallback<ListResponse> {
                override fun onError(errors: MutableList<ApiError>?) {
                    listener.showError(errors!![0].message!!)
                }

                override fun onSuccess(data: ListResponse?) {
                    // An answer to an older query is dropped; the current text's request fills the list.
                    if (requestQuery != query) return
                    totalCount = data!!.count
                    listener.hideProgress()
                    // offset was reset to 0 above, so it becomes the size of this first page.
                    offset += data.data!!.size
                    rivals = data.data
                    // Removes any result whose userId matches the profile passed to
                    // setSelectedProfile.
                    if (isSelectionActive)
                        rivals!!.removeIf { it.userId.equals(userProfile.userId) }
                    rivalsAdapter.setAthletes(rivals)

                    markSelectedRivals()
                    // With pageSize 10, totalCount 25 gives true and totalCount 8 gives false.
                    hasMore = totalCount > pageSize
                    notifyPropertyChanged(657)
                }
            }, pageSize.toString(), offset.toString(), query, "", "athletesUsers")
    }

    /**
     * Appends to the current list at the current offset, with no check against the query the way
     * loadFirstPage does it.
     */
    private fun loadNextPage() {
        ProfileApiProxy.getInstance()
            .searchUsers(context, object : DataCallback<ListResponse> {
                override fun onError(errors: MutableList<ApiError>?) {
                    listener.showError(errors!![0].message!!)
                }

                override fun onSuccess(data: ListResponse?) {
                    listener.hideProgress()
                    offset += data!!.data!!.size
                    rivals!!.addAll(data.data!!)

                    if (isSelectionActive)
                        rivals!!.removeIf { it.userId.equals(userProfile.userId) }
                    rivalsAdapter.setAthletes(rivals)

                    markSelectedRivals()
                    // A full page of 10 means more may follow; a page of 7 ends paging.
                    hasMore = data.data!!.size == 10
                    notifyPropertyChanged(657)
                }
            }, pageSize.toString(), offset.toString(), query, "", "athletesUsers")
    }


    /**
     * selected and selectedRivals are the same list, so rivals with followedFlag set are appended
     * to selectedRivals itself. The HashSet then collapses duplicates by User equality, and the
     * refill does not keep the order.
     */
    private fun updateSelectedState() {
        val selected = selectedRivals
        val rivals = rivals
        for (u in rivals!!) {
            if (u.followedFlag!!) {
                selected.add(u)
            }
        }
        val distinctById = HashSet<User>()
        distinctById.addAll(selectedRivals)
        selectedRivals.clear()
        selectedRivals.addAll(distinctById)

        for (r in selectedRivals) {
            if (!selected.contains(r)) {
                selected.add(r)
            }
        }

        // The selected adapter is updated only below six items; with five it refreshes, with six
        // it keeps its previous items.
        if (selected.size < 6)
            searchAdapter.setItems(selected)
        // All five flags track the same condition: a non-empty selection.
        hasRivalsToShow = selectedRivals.size > 0
        hasSelectedItems = selectedRivals.size > 0
        hasSelectedRivals = selectedRivals.size > 0
        hasSelectedRivalsList = selectedRivals.size > 0
        canSelectMore = selectedRivals.size > 0
        // generated binding ids of the selection flags
        notifyPropertyChanged(751)
        notifyPropertyChanged(675)
        notifyPropertyChanged(598)
        notifyPropertyChanged(717)
        notifyPropertyChanged(732)
        notifyPropertyChanged(611)
    }

    /**
     * Sets followedFlag to true and refreshes that row for each shown rival whose userId is in the
     * selection. It never clears flags.
     */
    private fun markSelectedRivals() {
        selectedNames.clear()
        for (r in selectedRivals) {
            r.userId?.let { selectedNames[it] = r }
        }
        // mark selected
        if (rivals!!.size > 0) {
            var i = 0
            while (i < rivals!!.size) {
                if (selectedNames.containsKey(rivals!![i].userId)) {
                    rivals!![i].followedFlag = true
                    val user = rivals!![i]
                    rivalsAdapter.updateAthlete(user, i)
                }
                i++
            }
        }
    }

    override fun onRivalRemoved(item: User) {
        // The flags use selectedRivals as it stands when this callback runs.
        hasSelectedRivals = selectedRivals.size > 0
        canSelectMore = selectedRivals.size > 0
        hasRivalsToShow = selectedRivals.size > 0
        hasSelectedRivalsList = selectedRivals.size > 0
        hasSelectedItems = selectedRivals.size > 0
        notifyPropertyChanged(598)
        notifyPropertyChanged(717)
        notifyPropertyChanged(732)
        notifyPropertyChanged(675)
        notifyPropertyChanged(751)
        notifyPropertyChanged(611)
        if (rivals!!.size > 0) {
            var i = 0
            while (i < rivals!!.size) {
                // Stops at the first rival with a matching userId, clears its flag and tells the
                // adapter which index to deselect.
                if (rivals!![i].userId == item.userId) {
                    rivals!![i].followedFlag = false
                    rivalsAdapter.deselectAthlete(i)
                    break
                }
                i++
            }
        }

    }

    fun returnSelectedAthleteIds() {
        var names = ArrayList<String>()
        // Reads the selected adapter's items rather than selectedRivals and keeps only those whose
        // followedFlag is true. A null flag or userId throws.
        for (u in searchAdapter.items) {
            if (u.followedFlag!!)
                names.add(u.userId!!)
        }
        listener.returnSelectedAthletes(names)
    }

    fun clearSearch() {
        // Empties the query and the list only; hasQuery, offset and totalCount keep their values,
        // and no request is sent.
        query = ""
        rivals!!.clear()
        rivalsAdapter.notifyDataSetChanged()
        notifyPropertyChanged(BR.query)
    }

    fun onQueryChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")
        // hasQuery uses trimmed text, but query keeps it raw. Typing only spaces gives hasQuery
        // false, yet a search is still sent for them.
        hasQuery = text.trim().toString().length > 0
        query = text.toString()
        notifyPropertyChanged(716)
        notifyPropertyChanged(BR.query)
        // Each keystroke starts a new first-page request; the query check in onSuccess lets only
        // the latest text fill the list.
        refresh()
    }

    fun setSelectedProfile(boolean: Boolean?, profile: User) {
        // A null flag throws here.
        isSelectionActive = boolean!!
        userProfile = profile
    }

    override fun onSelectionChanged(athletes: ArrayList<User>) {
        // Adopts the adapter's list as rivals before the selection is recomputed from its
        // followedFlag values.
        rivals = athletes
        updateSelectedState()
    }

    fun loadMore() {
        val activity = context as BaseActivity
        if (!NetworkUtils.isConnected(activity)) {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
            return

        } else {
            // No request is sent once every counted result has arrived, for example with offset 20
            // and totalCount 20.
            if (offset >= totalCount) return
            listener.showProgress()
            loadNextPage()
        }
    }

    companion object {
        // Attaches the selected athletes adapter to the given list
        @JvmStatic
        fun setAdapter(recyclerView: RecyclerView, adapter: SelectedAthletesAdapter) {
            recyclerView.adapter = adapter
        }
    }
}
