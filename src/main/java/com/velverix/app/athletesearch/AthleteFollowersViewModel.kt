/*
 * Drives a screen for picking athletes from two paged user lists and sending or returning the
 * picks. One list is loaded with `ProfileApiProxy.getFollowers` and the other with `searchUsers`.
 * A third list holds the current selection, and the `followedFlag` on each `User` serves as the
 * selection mark. The adapters call back through `SelectedAdapterEventListener`. Each toggle
 * mirrors the user's state into the other list's adapter, then rebuilds the selection from the
 * flags in both lists. `init` must finish building the lists and adapters before any callback can
 * run. Submitting either sends an invite through `ChallengeApiProxy` or passes the selected ids to
 * the `AthleteListView` listener.
 */
package com.velverix.app.athletesearch

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.views.athleteandfollowers.AthleteFollowAdapter
import com.velverix.app.views.athleteandfollowers.AthleteListView
import com.velverix.app.views.athleteandfollowers.AthleteSelectAdapter
import com.velverix.app.views.athleteandfollowers.SelectedAdapterEventListener
import com.velverix.app.views.athleteandfollowers.SelectedRivalsAdapter
import app.network.calls.DataCallback
import app.model.user.User
import challenge.proxy.ChallengeApiProxy
import app.challenge.model.request.ParticipantsBody
import app.challenge.model.request.UserIdBody
import profile.proxy.ProfileApiProxy
import app.video.response.ListResponse
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.database.DbPreferences
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

/**
 * The `id` argument becomes `query`, which is used both as the search term for both loads and as
 * the target of the invite. `context` must be a `BaseActivity`, because every connectivity check
 * casts it.
 */
class AthleteFollowersViewModel(context: Context, athleteViewModelListener: AthleteListView, selectMode: Boolean, id: String) : BaseObservable(), SelectedAdapterEventListener {
    private val context: Context
    private var listener: AthleteListView
    private var athleteId: String
    var isSelectMode = false
        private set
    /**
     * Paging state for the first list: the offset counts the items received so far, the total is
     * the server's `count`, and `HasMore` turns false once the list size equals that total.
     */
    var hasRivals = true
    var rivalsOffset = 0
    var rivalsTotal = 0
    var rivalsHasMore = true
    val rivalsAdapter: AthleteFollowAdapter
    var followersOffset = 0
    var followersTotal = 0
    var followersHasMore = true
    val followersAdapter: AthleteSelectAdapter
    val selectedAdapter: SelectedRivalsAdapter
    var isHasSelected = false
        private set
    var isFirstLoad = true
        private set
    /**
     * Null only until `init` runs. After that it is the same list object that `selectedAdapter`
     * was built with, until `updateSelectedAthletes` swaps it.
     */
    var selectedAthletes: ArrayList<User>? = null
        private set
    var rivals: ArrayList<User>? = null
    var followers: ArrayList<User>? = null
    /**
     * Set from the constructor `id` by `configure`.
     */
    private var query = ""
    /**
     * Both lists request pages of 10 users.
     */
    private var rivalsPageSize = 10
    private var followersPageSize = 10
    var isRivalsEmpty = false
    var isFollowersEmpty = false
    /**
     * True only when both the stored session token and the stored user id are non-empty. Without
     * it, submitting in select mode does nothing.
     */
    private var hasSession = false
    private var sessionToken: String? = null
    private var userId: String? = null

    /**
     * Copies the given user's `followedFlag` onto the first rivals entry with the same `userId`,
     * compared case-sensitively. If no entry matches, nothing changes.
     */
    private fun updateRival(user: User) {
        var index = 0
        for (followerShortProfile in rivals!!) {
            if (rivals!![index].userId.equals(user.userId, ignoreCase = false)) {
                rivals!![index].followedFlag = user.followedFlag
                break
            }
            index++
        }
    }

    /**
     * Same as `updateRival`, applied to the followers list.
     */
    private fun updateFollower(user: User) {
        var index = 0
        for (followerShortProfile in followers!!) {
            if (followers!![index].userId.equals(user.userId, ignoreCase = false)) {
                followers!![index].followedFlag = user.followedFlag
                break
            }
            index++
        }
    }

    /**
     * Rebuilds the selection from the flags. For example, take a snapshot [A, B] where rivals hold
     * A flagged and C unflagged, and followers hold B unflagged. The merge call runs first, adds A
     * back and returns [C, B]. `excludeFrom` then drops B because it is in that list, and drops A
     * because it is already re-added. The final selection is [A]. Only snapshot users absent from
     * both loaded lists survive by this path.
     */
    private fun refreshSelectedList() {
        val updatedRivals = ArrayList<User>()
        updatedRivals.addAll(selectedAthletes!!)
        selectedAthletes!!.clear()
        val exclude = excludeFrom(updatedRivals, mergeSelectedAndRivals())
        selectedAthletes!!.addAll(exclude)
        selectedAdapter.items = selectedAthletes
        isHasSelected = selectedAthletes!!.size > 0
        notifyPropertyChanged(717)
    }

    /**
     * Only users in `selectedAdapter.items` whose `followedFlag` is true become participants. Both
     * callbacks hide the progress shown by `submitWithSession`. On error the first message is
     * shown; a null message is displayed as the text "null".
     */
    private fun submitSelectedAthletes(query: String) {
        val proxy: ChallengeApiProxy = ChallengeApiProxy.getInstance()
        val participantsBody: ParticipantsBody = ParticipantsBody()
        for (user in selectedAdapter.items) {
            if (user.followedFlag!!) {
                val userIdBody: UserIdBody = UserIdBody()
                userIdBody.setUserId(user.userId)
                participantsBody.participants.add(userIdBody)
            }
        }
        proxy.inviteMoreCompetitors(context, object : DataCallback<ApiError2> {
            override fun onSuccess(response: ApiError2?) {
                listener.hideProgress()
                listener.showInviteSent()
            }

            override fun onError(errors: List<ApiError>?) {
                listener.hideProgress()
                listener.showMessage(errors?.get(0)?.message.toString())
            }
        }, query, participantsBody)
    }


    /**
     * Every user in the list must have a non-null `followedFlag`, or the `!!` throws. The same
     * applies to `clearFollowerSelection`.
     */
    private fun clearRivalSelection() {
        if (rivals!!.size > 0) {
            var index = 0
            while (index < rivals!!.size) {
                if (rivals!![index].followedFlag!!) {
                    rivals!![index].followedFlag = false
                }
                index++
            }
        }
    }

    private fun clearFollowerSelection() {
        if (followers!!.size > 0) {
            var index = 0
            while (index < followers!!.size) {
                if (followers!![index].followedFlag!!) {
                    followers!![index].followedFlag = false
                }
                index++
            }
        }
    }

    /**
     * Has a side effect: it appends every flagged rival to `selectedAthletes` and returns the
     * unflagged ones. Both id maps are passed on to `mergeFollowers`, so a user present in both
     * lists is added once. Every `userId` must be non-null here.
     */
    private fun mergeSelectedAndRivals(): ArrayList<User> {
        val merged = ArrayList<User>()
        val selectedById = HashMap<String, User>()
        val mergedById = HashMap<String, User>()
        for (followerShortProfile in rivals!!) {
            if (followerShortProfile.followedFlag!!) {
                if (!selectedById.containsKey(followerShortProfile.userId)) {
                    selectedAthletes!!.add(followerShortProfile)
                    selectedById[followerShortProfile.userId!!] = followerShortProfile
                }
            } else {
                if (!mergedById.containsKey(followerShortProfile.userId)) {
                    merged.add(followerShortProfile)
                    mergedById[followerShortProfile.userId!!] = followerShortProfile
                }
            }
        }
        mergeFollowers(selectedById, mergedById, merged)
        return merged
    }

    /**
     * Quietly does nothing when there is no stored session. Without a connection it only shows a
     * toast and sends no request.
     */
    private fun submitWithSession() {
        if (!hasSession) return
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            listener.showProgress()
            submitSelectedAthletes(query)
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Keeps the entries of `list` whose `userId` is not in `selectedAthletes`, comparing each
     * pair, so the cost grows with the product of the two sizes.
     */
    private fun excludeSelected(list: ArrayList<User>): ArrayList<User> {
        val mergedList = ArrayList<User>()
        var matched: Boolean = true
        for (userShortProfile1 in list) {
            matched = false
            for (userShortProfile in selectedAthletes!!) {
                if (userShortProfile1.userId.equals(userShortProfile.userId)) {
                    matched = true
                    break
                }
            }
            if (!matched) {
                mergedList.add(userShortProfile1)
            }
        }
        return mergedList
    }

    /**
     * Keeps the entries of `list` whose id is not found in `target`. It then also removes anything
     * already in `selectedAthletes`.
     */
    private fun excludeFrom(list: ArrayList<User>, target: ArrayList<User>): ArrayList<User> {
        val mergedList = ArrayList<User>()
        var matched: Boolean = true
        for (userShortProfile1 in list) {
            matched = false
            for (userShortProfile in target) {
                if (userShortProfile1.userId.equals(userShortProfile.userId)) {
                    matched = true
                    break
                }
            }
            if (!matched) {
                mergedList.add(userShortProfile1)
            }
        }
        return excludeSelected(mergedList)
    }

    /**
     * Clears the current list before the request, and on success replaces `rivals` with the
     * response list. For example, a `count` of 25 with a first page of 10 gives an offset of 10
     * and `rivalsHasMore` true.
     */
    private fun loadRivals() {
        rivalsOffset = 0
        rivals?.clear()
        ProfileApiProxy.getInstance().getFollowers(context, object : DataCallback<ListResponse> {
            override fun onSuccess(response: ListResponse?) {
                rivalsTotal = response!!.count
                listener.hideProgress()
                rivalsOffset += response.data!!.size
                rivals = response.data
                hasRivals = rivals!!.size > 0
                notifyPropertyChanged(627)
                rivalsAdapter.setProfiles(rivals)
                isRivalsEmpty = rivals!!.size <= 0
                rivalsHasMore = if (rivals!!.size == rivalsTotal) false else true
                notifyPropertyChanged(382)
                notifyPropertyChanged(628)
            }

            override fun onError(errors: List<ApiError>?) {
                // Both `errors` and the first message must be non-null, or this handler throws.
                listener.showMessage(errors!![0].message!!)
            }
        }, rivalsPageSize.toString() + "", rivalsOffset.toString() + "", "", query)
    }

    /**
     * Before passing the page to the adapter, any incoming user whose id is already selected gets
     * flagged. This keeps earlier picks marked on later pages.
     */
    private fun appendRivals() {
        ProfileApiProxy.getInstance().getFollowers(context, object : DataCallback<ListResponse> {
            override fun onSuccess(response: ListResponse?) {
                listener.hideProgress()
                // The offset advances by the size of the page received, so the next request starts
                // after it.
                rivalsOffset += response!!.data!!.size
                if (response.data != null && response.data!!.size > 0) {
                    for (user in selectedAthletes!!) {
                        for (userShortProfile in response.data!!) {
                            if (user.userId.equals(userShortProfile.userId)) {
                                userShortProfile.followedFlag = true
                            }
                        }
                    }
                }
                rivalsAdapter.addProfiles(response.data!!)
                isRivalsEmpty = rivals!!.size <= 0
                rivalsHasMore = if (rivals!!.size == rivalsTotal) false else true
                notifyPropertyChanged(382)
                notifyPropertyChanged(628)
            }

            override fun onError(errors: List<ApiError>?) {
                listener.showMessage(errors!![0].message!!)
            }
        }, rivalsPageSize.toString() + "", rivalsOffset.toString() + "", "", query)
    }

    /**
     * Same paging pattern as `appendRivals`, but it uses `searchUsers` with the extra
     * `"athletesUsers"` argument and the followers offset, total and page size.
     */
    private fun appendFollowers() {
        ProfileApiProxy.getInstance().searchUsers(context, object : DataCallback<ListResponse> {
            override fun onSuccess(response: ListResponse?) {
                listener.hideProgress()
                followersOffset += response!!.data!!.size
                if (response.data != null && response.data!!.size > 0) {
                    for (user in selectedAthletes!!) {
                        for (userShortProfile in response.data!!) {
                            if (user.userId.equals(userShortProfile.userId)) {
                                userShortProfile.followedFlag = true
                            }
                        }
                    }
                }
                followersAdapter.addProfiles(response.data!!)
                isFollowersEmpty = followers!!.size <= 0
                followersHasMore = if (followers!!.size == followersTotal) false else true
                notifyPropertyChanged(387)
                notifyPropertyChanged(711)
            }

            override fun onError(errors: List<ApiError>?) {
                listener.showMessage(errors!![0].message!!)
            }
        }, followersPageSize.toString() + "", followersOffset.toString() + "", "", query, "athletesUsers")
    }

    /**
     * Clears the followers list, then on success takes the response list and its `count`. It hands
     * that list to `followersAdapter` and computes the empty and has-more states from it.
     */
    private fun loadFollowers() {
        rivalsOffset = 0
        followers?.clear()
        ProfileApiProxy.getInstance().searchUsers(context, object : DataCallback<ListResponse> {
            override fun onSuccess(response: ListResponse?) {
                followersTotal = response!!.count
                listener.hideProgress()
                followersOffset += response.data!!.size
                followers = response.data
                followersAdapter.setProfiles(followers)
                isFollowersEmpty = followers!!.size <= 0
                followersHasMore = if (followers!!.size == followersTotal) false else true
                notifyPropertyChanged(387)
                notifyPropertyChanged(711)
            }

            override fun onError(errors: List<ApiError>?) {
                listener.showMessage(errors!![0].message!!)
            }
        }, followersPageSize.toString() + "", followersOffset.toString() + "", "", query, "athletesUsers")
    }

    /**
     * Continues the pass started in `mergeSelectedAndRivals` with the same id maps. A user already
     * selected or merged from rivals is skipped here.
     */
    private fun mergeFollowers(selectedById: HashMap<String, User>, mergedById: HashMap<String, User>, merged: ArrayList<User>): ArrayList<User> {
        for (followerShortProfile in followers!!) {
            if (followerShortProfile.followedFlag!!) {
                if (!selectedById.containsKey(followerShortProfile.userId)) {
                    selectedAthletes!!.add(followerShortProfile)
                    selectedById[followerShortProfile.userId!!] = followerShortProfile
                }
            } else {
                if (!mergedById.containsKey(followerShortProfile.userId)) {
                    merged.add(followerShortProfile)
                    mergedById[followerShortProfile.userId!!] = followerShortProfile
                }
            }
        }
        return merged
    }

    /**
     * Runs from `init` before any load, so the requests see the final `query`.
     */
    private fun configure(selectMode: Boolean, query: String) {
        isSelectMode = selectMode
        this.query = query
        notifyPropertyChanged(72)
    }

    fun getRivalsListAdapter(): AthleteFollowAdapter {
        return rivalsAdapter
    }

    fun getFollowersListAdapter(): AthleteSelectAdapter {
        return followersAdapter
    }

    /**
     * `isHasSelected` is computed from the selection as it stands when this runs. Then only the
     * first rival with a matching id is unflagged and reset in its adapter.
     */
    override fun onRivalDeselected(userShortProfile: User) {
        var item = 0
        isHasSelected = selectedAthletes!!.size > 0
        notifyPropertyChanged(717)
        if (rivals!!.size > 0) {
            while (item < rivals!!.size) {
                if (rivals!![item].userId.equals(userShortProfile.userId, ignoreCase = false)) {
                    rivals!![item].followedFlag = false
                    rivalsAdapter.resetFollow(item)
                    break
                }
                item++
            }
        }
    }

    /**
     * Adopts the list the adapter passes in as `rivals`. It pushes the toggled user's state to the
     * matching row of the followers adapter, then rebuilds the selection from both lists.
     */
    override fun onRivalToggled(rivals: ArrayList<User>, userShortProfile: User) {
        this.rivals = rivals
        var index = 0
        for (followerShortProfile in followers!!) {
            if (followers!![index].userId.equals(userShortProfile.userId, ignoreCase = false)) {
                followersAdapter.updateProfile(userShortProfile, index)
                break
            }
            index++
        }
        refreshSelectedList()
    }

    /**
     * Mirror of `onRivalToggled`: it adopts the followers list, updates the matching row of the
     * rivals adapter, then rebuilds the selection.
     */
    override fun onFollowerToggled(followerList: ArrayList<User>, userShortProfile: User) {
        followers = followerList
        var index = 0
        for (followerShortProfile in this.rivals!!) {
            if (this.rivals!![index].userId.equals(userShortProfile.userId, ignoreCase = false)) {
                rivalsAdapter.updateProfile(userShortProfile, index)
                break
            }
            index++
        }
        refreshSelectedList()
    }

    /**
     * Like `onRivalDeselected`, but it clears the flag on the matching entry in the followers
     * list.
     */
    override fun onRivalRemoved(userShortProfile: User) {
        var item = 0
        isHasSelected = selectedAthletes!!.size > 0
        notifyPropertyChanged(717)
        if (followers!!.size > 0) {
            while (item < followers!!.size) {
                if (followers!![item].userId.equals(userShortProfile.userId, ignoreCase = false)) {
                    followers!![item].followedFlag = false
                    followersAdapter.resetFollow(item)
                    break
                }
                item++
            }
        }
    }

    /**
     * Requests nothing once the list size equals the server total. This includes an empty list
     * with a total of 0.
     */
    fun loadMoreRivals() {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            if (rivals!!.size == rivalsTotal) return
            listener.showProgress()
            appendRivals()
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    /**
     * Same guard as `loadMoreRivals`, applied to the followers list.
     */
    fun loadMoreFollowers() {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            if (followers!!.size == followersTotal) return
            listener.showProgress()
            appendFollowers()
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    fun onAddClick() {
        listener.openRivalSearch()
    }

    fun openFollowerSearch() {
        listener.openFollowerSearch()
    }

    // In select mode the selection is sent as an invite, otherwise the selected ids go back to the listener.
    fun submitSelection() {
        // Ids are taken only from selected-adapter items whose `followedFlag` is true.
        val selectedIds = ArrayList<String>()
        for (user in selectedAdapter.items) {
            if (user.followedFlag!!) {
                selectedIds.add(user.userId!!)
            }
        }
        if (isSelectMode) {
            submitWithSession()
        } else {
            listener.openReviewChallenge(selectedIds)
        }
    }

    /**
     * Replaces the selection wholesale. It clears every flag in both lists, then re-flags entries
     * whose ids appear in `list`. All three adapters are then re-fed, so `list` itself becomes the
     * selected adapter's items.
     */
    fun updateSelectedAthletes(list: ArrayList<User>) {
        selectedAthletes = list
        clearRivalSelection()
        clearFollowerSelection()
        if (list.size > 0) {
            for (items in list) {
                updateRival(items)
            }
        }
        if (list.size > 0) {
            for (items in list) {
                updateFollower(items)
            }
        }
        selectedAdapter.items = selectedAthletes
        rivalsAdapter.setProfiles(rivals)
        followersAdapter.setProfiles(followers)
        isHasSelected = selectedAthletes!!.size > 0
        notifyPropertyChanged(717)
    }

    /**
     * The order matters here. `configure` sets `query` before the loads start. The three lists
     * exist before the adapters are built over them. Both loads start together, and each one's
     * success hides the progress indicator.
     */
    init {
        this.context = context
        listener = athleteViewModelListener
        athleteId = id
        sessionToken = DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")
        userId = DbPreferences.getInstance().getString(context, "USER_ID", "")
        hasSession = sessionToken!!.length > 0 && userId!!.length > 0
        configure(selectMode, athleteId)
        selectedAthletes = ArrayList()
        rivals = ArrayList()
        followers = ArrayList()
        selectedAdapter = SelectedRivalsAdapter(context, selectedAthletes!!, this)
        rivalsAdapter = AthleteFollowAdapter(context, rivals!!, true, this)
        followersAdapter = AthleteSelectAdapter(context, followers!!, this)
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            listener.showProgress()
            loadRivals()
            loadFollowers()
        } else {
            ToastUtils.showShortToast(context, context.getString(R.string.no_internet_connection))
        }
    }

    companion object {
        @JvmStatic
        fun bindRivalsAdapter(recyclerView: RecyclerView, adapter: AthleteFollowAdapter) {
            recyclerView.adapter = adapter
        }

        @JvmStatic
        fun bindFollowersAdapter(recyclerView: RecyclerView, adapter: AthleteSelectAdapter) {
            recyclerView.adapter = adapter
        }

        @JvmStatic
        fun bindSelectedAdapter(recyclerView: RecyclerView, adapter: SelectedRivalsAdapter) {
            recyclerView.adapter = adapter
        }
    }
}
