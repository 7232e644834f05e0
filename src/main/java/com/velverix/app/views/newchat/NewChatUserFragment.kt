/*
 * Lets the user search for another user and opens or creates a one-to-one chat with them. Choosing
 * a user first looks up an existing group in the local ChatGroupDao cache and opens
 * ChatDetailsActivity if one is found. If none is found, a create-group request is sent over
 * WebSocketEventSender and a progress dialog is shown. The "group_sync_complete" local broadcast
 * then looks the group up again using the stored selectedUserId and opens it. The receiver is
 * registered in onCreateView and unregistered in onDestroy, and the results list asks the view
 * model for more users as it scrolls.
 */
package com.velverix.app.views.newchat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.cache.ChatGroupDao
import app.chat.events.WebSocketEventSender
import app.db.UsersDatabase
import app.model.user.User
import app.chat.group.ChatGroupState
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.chat.proxy.model.ChatGroup
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.SearchBinding5 as FragmentNewChatUserBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.userprofile.NewChatUserViewModel
import com.velverix.app.views.chatdetails.ChatDetailsActivity

class NewChatUserFragment : VideoUploadFragment(), NewChatUserListener, ToolbarEventListener {

    /**
     * Chat id of the user whose group creation is pending; set in handleUserProfile, read by
     * groupSyncReceiver, and cleared only once the matching group is found and opened.
     */
    var selectedUserId: String? = null
    /**
     * Assigned in onCreateView; onViewCreated and onResume depend on that having already run.
     */
    private lateinit var fragmentNewChatUserBinding: FragmentNewChatUserBinding
    /**
     * Stays null until onCreateView; onResume dereferences it with !!.
     */
    private var presenter: NewChatUserViewModel? = null
    var layoutManager: LinearLayoutManager? = null

    override fun onUserSelected(userShortProfile: User) {
        hideKeyboard(requireView())
        openUserChat(userShortProfile)
    }

    /**
     * This callback and the other empty toolbar callbacks below only log
     * Constants.emptyImplementationText.
     */
    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onCloseClicked() {
        hideKeyboard(requireView())
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * A null user or an empty chatUserId skips the cache lookup. A cached group whose deletedBy
     * list contains the current user's chatUserId counts as absent, so a new group is requested. A
     * null deletedBy counts as not deleted, because of the != true comparison.
     */
    fun openUserChat(user: User?) {
        if (user != null && !TextUtils.isEmpty(user.chatUserId)) {
            val item: ChatGroup? =
                ChatGroupDao.getInstance(context)!!
                    .getByOtherUserId(context, user.chatUserId!!)
            val entity = UsersDatabase.getInstance(requireContext())!!.user
            if (item != null && item.deletedBy
                    ?.contains(entity.chatUserId!!) != true
            ) {
                // The group is marked read before navigating, so it opens without unread state.
                val chatState = ChatGroupState()
                chatState.group = item
                WebSocketEventSender
                    .instance.markGroupRead(
                        requireContext(),
                        item.groupId!!
                    )
                openChatDetails(chatState)
                // Returning here keeps an existing group from also triggering a create-group
                // request.
                return
            }
        }
        // Reached for a null user, an empty chat id, no cached group, or a group the current user
        // deleted.
        handleUserProfile(user)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(getActivity(), message)
    }

    /**
     * Both progress helpers cast hostActivity to BaseActivity, which ProgressDialogFragment
     * requires.
     */
    private fun hideProgress() {
        ProgressDialogFragment.hide(this.hostActivity as BaseActivity)
    }

    private fun showProgress() {
        ProgressDialogFragment.show(this.hostActivity as BaseActivity)
    }

    /**
     * Connectivity is checked first, so the offline error is shown even when user is null. A null
     * user that is online does nothing. Otherwise the progress dialog stays up until the next sync
     * broadcast hides it.
     */
    private fun handleUserProfile(user: User?) {
        if (!NetworkUtils.isConnected(context)) {
            val error = requireContext().resources.getString(R.string.no_internet_connection)
            showError(error)
            return
        }
        if (user != null) {
            if (user.chatUserId == null || TextUtils.isEmpty(user.chatUserId)) {
                val error =
                    requireContext().resources.getString(R.string.user_not_available_for_chat)
                showError(error)
                return
            }
            selectedUserId = user.chatUserId
            showProgress()
            WebSocketEventSender
                .instance.createGroup(requireContext(), user.chatUserId!!)
        }
    }

    /**
     * Runs on every "group_sync_complete" broadcast, not only ones caused by this fragment. If
     * selectedUserId is null, or the group is still missing or deleted, it only hides the progress
     * dialog. In that case the pending id is kept, so a later broadcast can still open the chat.
     */
    private val groupSyncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== Broadcast received: ChatUserFragment groupSyncListener =======")
            selectedUserId?.let {
                val group: ChatGroup? = ChatGroupDao.getInstance(context)!!
                    .getByOtherUserId(
                        context,
                        it
                    )

                val currentUser = UsersDatabase.getInstance(context)!!.user
                if (group != null && group.deletedBy
                        ?.contains(currentUser.chatUserId!!) != true
                ) {
                    val chatState = ChatGroupState()
                    chatState.group = group
                    WebSocketEventSender
                        .instance.markGroupRead(
                            context,
                            group.groupId!!
                        )
                    // Cleared before navigating so that later sync broadcasts do not reopen the
                    // same chat.
                    selectedUserId = null
                    openChatDetails(chatState)
                }
            }
            // Runs whether or not a group was opened, so the dialog from handleUserProfile always
            // closes on the next broadcast.
            hideProgress()
        }
    }

    /**
     * Registration is skipped when the fragment has no context; it is matched by the unregister
     * call in onDestroy.
     */
    private fun registerGroupSyncReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(
                    groupSyncReceiver,
                    IntentFilter("group_sync_complete")
                )
        }
    }

    /**
     * The state is passed as a Serializable under "CHAT_ITEM_MODEL", and context is cast to
     * BaseActivity for navigateReplacing.
     */
    fun openChatDetails(
        data: ChatGroupState?
    ) {
        val bundle = Bundle()
        bundle.putSerializable(
            "CHAT_ITEM_MODEL",
            data
        )
        navigateReplacing(
            context as BaseActivity,
            ChatDetailsActivity::class.java,
            bundle
        )
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * The view model receives the activity, this fragment as its listener, and the search input
     * view. executePendingBindings applies the viewModel binding immediately, before the receiver
     * is registered.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentNewChatUserBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_new_chat_user,
            container,
            false
        ) as FragmentNewChatUserBinding
        presenter =
            NewChatUserViewModel(
                requireActivity(),
                this,
                fragmentNewChatUserBinding.searchInput
            )
        fragmentNewChatUserBinding.viewModel = presenter
        fragmentNewChatUserBinding.toolbar.setToolbarListener(this)
        fragmentNewChatUserBinding.executePendingBindings()
        registerGroupSyncReceiver()
        return fragmentNewChatUserBinding.root
    }

    /**
     * Unregistering is tied to onDestroy rather than onDestroyView, so broadcasts can still arrive
     * while the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(groupSyncReceiver)
        }
    }

    /**
     * Clears the query text and the view model's search state each time the fragment resumes, for
     * example on returning from a chat.
     */
    override fun onResume() {
        super.onResume()
        fragmentNewChatUserBinding.searchInput.text.clear()
        presenter!!.resetSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(getActivity())
        fragmentNewChatUserBinding.resultsList.layoutManager = layoutManager
        fragmentNewChatUserBinding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem =
                    layoutManager!!.findLastVisibleItemPosition()
                val totalListCount =
                    presenter?.users?.size
                // Load more results once the last item is visible and a search query is set
                if (totalListCount == null || totalListCount != 0) {
                    // Example: with 20 users loaded, last visible position 19 gives 19 + 1 == 20,
                    // so with a non-empty query refreshUsers is called. If users is null, the
                    // comparison with null is false and nothing loads.
                    val isLastItem = lastVisibleItem + 1 == presenter?.users?.size
                    val shouldLoadMore =
                        isLastItem && presenter!!.query.length > 0
                    if (shouldLoadMore) {
                        presenter?.refreshUsers()
                    }
                }
            }
        })
    }

    /**
     * The toolbar back button behaves like close: it hides the keyboard and finishes the activity.
     */
    override fun onToolbarBackClicked() {
        onCloseClicked()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments as given; passing null leaves arguments
         * null.
         */
        fun newInstance(bundle: Bundle?): NewChatUserFragment {
            val userSearchFragment =
                NewChatUserFragment()
            userSearchFragment.arguments = bundle
            return userSearchFragment
        }
    }
}
