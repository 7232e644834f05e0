/*
 * Drives a new-chat user picker. With an empty query it lists people from chat groups updated in
 * the last week; with a non-empty query it searches users over the network in pages of pageSize.
 * onQueryChanged switches between the two modes by setting recentLabel, and the network callbacks
 * check that label so replies arriving after a return to the recent list are ignored. users is the
 * list given to NewChatUserAdapter in init. Search results reach the adapter through setUsers and
 * addUsers, and the bindable setters notify the layout of each change.
 */
package com.velverix.app.userprofile

import android.content.Context
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.cache.ChatGroupDao
import app.db.UsersDatabase
import app.model.user.User
import app.network.calls.DataCallback
import app.network.errors.ApiError
import app.net.connectivity.NetworkUtils
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import app.video.response.ListResponse
import app.logging.AppLogger
import com.telrilio.chat.proxy.model.ChatGroup
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.views.newchat.NewChatUserAdapter
import com.velverix.app.views.newchat.NewChatUserListener
import profile.proxy.ProfileApiProxy
import java.util.Calendar

class NewChatUserViewModel(
    val context: Context,
    private val newChatUserViewModelListener: NewChatUserListener,
    private val edtSearchUser: AppCompatAutoCompleteTextView
):BaseObservable() {

    /**
     * Reset to 0 for a new search and set to the current user count before loading more, so the
     * next page starts after the rows already shown.
     */
    private var offset = 0
    private var pageSize = 10

    @get:Bindable
    var users: ArrayList<User>? = null
        set(value) {
            field = value
            // Notifies adapterView rather than users, so bindings to getAdapterView refresh.
            notifyPropertyChanged(BR.adapterView)
        }

    @get:Bindable
    var searchActive: Boolean? = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.searchActive)
        }

    @get:Bindable
    var recentLabel: String? = context.getString(R.string.label_recent)
        set(value) {
            field = value
            notifyPropertyChanged(BR.recentLabel)
        }

    @get:Bindable
    var searchHint = context.getString(R.string.search_enter_name)

    /**
     * Exposed to bindings through the getter name getSearchText; onQueryChanged stores the trimmed
     * text here.
     */
    @get:Bindable
    @get:JvmName("getSearchText")
    var query = ""

    private var lastQuery = ""

    @get:Bindable
    var isEmpty = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.empty)
        }

    @get:Bindable
    var isLoadingMore = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loadingMore)
        }

    @get:Bindable
    var isLoading = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    val adapter: NewChatUserAdapter

    @Bindable
    fun getAdapterView() = adapter

    /**
     * users must exist and be filled before the adapter is built, because loadLocalUsers writes
     * into it and the adapter receives the same list.
     */
    init {
        users = ArrayList()
        loadLocalUsers()

        adapter = NewChatUserAdapter(context, newChatUserViewModelListener, users!!)
    }

    private fun checkConnectionAndFetch(){

        // context must be a BaseActivity for this cast to succeed.
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            fetchUsers()
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    private fun fetchUsers() {
        // A new search starts from the first page and empties the current list before the request
        // is sent.
        offset = 0
        users?.clear()
        // Captured so onSuccess can tell whether the query changed before the reply arrived.
        val requestQuery = query
        ProfileApiProxy.getInstance().searchUsers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    // Only the first error's message is passed on; errors and that message are
                    // assumed non-null.
                    newChatUserViewModelListener.showError(errors!![0].message!!)
                }

                override fun onSuccess(response: ListResponse?) {
                    // Results are applied only while the label still reads "results" and the query
                    // is still the one this request was made for. If the query
                    // was cleared meanwhile, a late response is dropped and the recent list is
                    // left as it is.
                    if (recentLabel.equals(context.getString(R.string.label_results)) && requestQuery == query) {
                        users = response!!.data
                        adapter.setUsers(users!!)
                        // Example: 3 results give isEmpty false, isLoading false and
                        // setSearching(true); 0 results leave isLoading true and signal searching
                        // false.
                        isEmpty = users!!.size <= 0
                        isLoading = isEmpty
                        setSearching(!isLoading)
                        isLoadingMore = false
                    }
                }
            },
            pageSize.toString(),
            offset.toString(),
            query,
            lastQuery,
            "chat-users"
        )
    }

    private fun loadLocalUsers() {
        val lastWeekCalendar = Calendar.getInstance()
        // Going back 6 days gives a window of today plus the six days before it, passed on as
        // milliseconds.
        lastWeekCalendar.add(Calendar.DAY_OF_MONTH, -6)

        val groupsList = ChatGroupDao.getInstance(context)!!.getUpdatedAfter(context, TimeFormatter.companion.dateToMillis(lastWeekCalendar.time))
        val user = UsersDatabase.getInstance(context)!!.user
        val participants = ArrayList<ChatGroup>()
        for (i in 0..groupsList.size - 1) {
            // Any group whose deletedBy list holds the current chatUserId is skipped.
            // chatUserId must be non-null.
            if (groupsList[i].deletedBy
                    ?.contains(user.chatUserId!!) != true
            ) {
                participants.add(groupsList[i])
            }
        }

        users!!.clear()

        // Each kept group becomes one User from its otherUser, which must be non-null;
        // clientSystemId becomes userId and otherUser's userId becomes chatUserId.
        participants.forEach {
            val user = User().apply {
                this.userId = it.otherUser!!.clientSystemId
                this.chatUserId = it.otherUser!!.userId
                this.name = it.otherUser!!.userName
                this.profileImageId = it.otherUser!!.profileImageUrl
            }
            users!!.add(user)
        }

        isEmpty = users!!.size <= 0
        isLoading = false
        setSearching(true)
        // isLoadingMore is true only when no recent users were found.
        isLoadingMore = isEmpty

    }

    private fun loadMoreUsers(){
        // Example: with 10 users shown, the next request asks for offset 10 with pageSize 10.
        offset = users!!.size
        ProfileApiProxy.getInstance().searchUsers(
            context,
            object : DataCallback<ListResponse> {
                override fun onError(errors: List<ApiError>?) {
                    newChatUserViewModelListener.showError(errors!![0].message!!)
                }

                override fun onSuccess(response: ListResponse?) {
                    // Only the label is checked here, not the query the request was made with.
                    if (recentLabel.equals(context.getString(R.string.label_results))) {
                        adapter.addUsers(response!!.data)
                        users!!.addAll(response.data!!)
                        isEmpty = users!!.size <= 0
                        isLoading = isEmpty
                        setSearching(!isLoading)
                        isLoadingMore = false
                    }
                }
            },
            pageSize.toString(),
            offset.toString(),
            query,
            lastQuery,
            "chat-users"
        )
    }

    fun refreshUsers(){
        if (NetworkUtils.isConnected((context as BaseActivity))) {
            loadMoreUsers()
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    /**
     * Empties the edit text and the stored query, then turns the search state off.
     */
    fun clearSearch(){
        edtSearchUser.text.clear()
        query = ""
        searchActive = false
        notifyPropertyChanged(BR.query)
    }

    fun onQueryChanged(s:CharSequence, start:Int, before:Int, count:Int){
        AppLogger.log("$s $start $before $count")
        query = s.toString().trim()
        // Whitespace-only input trims to empty and returns to the recent list; otherwise the label
        // changes before the fetch so its callback accepts the reply.
        if (query.isNotEmpty()) {
            recentLabel = context.getString(R.string.label_results)
            users!!.clear()
            searchActive = true
            checkConnectionAndFetch()
        } else {
            searchActive = false
            recentLabel = context.getString(R.string.label_recent)
            users!!.clear()
            adapter.notifyDataSetChanged()
            loadLocalUsers()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Unlike an empty query in onQueryChanged, this leaves query and the edit text as they are and
     * takes focus off the search field.
     */
    fun resetSearch() {
        recentLabel = context.getString(R.string.label_recent)
        searchActive = false
        loadLocalUsers()
        edtSearchUser.clearFocus()
        adapter.notifyDataSetChanged()
    }

    @Bindable
    fun setSearching(value: Boolean) {
        notifyPropertyChanged(BR.searching)
    }

    companion object {
        @BindingAdapter("adapter")
        @JvmStatic
        fun bindAdapter(recyclerView: RecyclerView, adapter: NewChatUserAdapter) {
            recyclerView.adapter = adapter
        }
    }

}
