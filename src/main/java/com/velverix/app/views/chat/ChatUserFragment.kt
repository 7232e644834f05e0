/*
 * Shows the chat groups held by a ChatListViewModel, loaded in pages of 50, with swipe-to-delete
 * rows and a toolbar whose trailing icon opens a new chat. Four local broadcasts trigger reloads
 * or per-user updates. They are registered in onCreateView and unregistered in onDestroy. Tapping
 * a group, or arriving with a "CHAT_ITEM_MODEL" argument, opens ChatDetailsActivity. Call order
 * matters: onCreateView creates the binding and view model, onViewCreated builds the layout
 * manager and touchListener, and onResume uses both.
 */
package com.velverix.app.views.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrilio.chat.proxy.model.ChatUser
import app.chat.group.ChatGroupState
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.RefreshListBinding as FragmentChatUserListBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.chatlist.ChatListViewModel
import com.velverix.app.views.chatdetails.ChatDetailsActivity
import com.velverix.app.views.newchat.NewChatUserActivity

class ChatUserFragment : VideoUploadFragment(), ChatUserListener, ToolbarEventListener {
    /**
     * Assigned in onViewCreated. onResume removes it and then adds it again, so it stays attached
     * only once across resume cycles.
     */
    private lateinit var touchListener: SwipeTouchListener
    /**
     * Read by the scroll listener to find the last visible row.
     */
    var layoutManager: LinearLayoutManager? = null

    companion object {
        /**
         * The bundle becomes the arguments unchanged. ChatUserActivity passes its whole intent
         * extras, so a "CHAT_ITEM_MODEL" there also triggers the automatic open in onCreateView.
         */
        fun newInstance(bundle: Bundle?): ChatUserFragment {
            val fragment = ChatUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Does nothing when the fragment has no context. onDestroy unregisters these same four
     * receivers.
     */
    private fun registerReceivers() {
        context?.let {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(groupSyncReceiver, IntentFilter("group_sync_complete"))
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(groupMessagesSyncReceiver, IntentFilter("group_messages_sync_complete"))
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(syncCompleteReceiver, IntentFilter("sync_complete"))
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(userUpdateReceiver, IntentFilter("user_updated"))
        }
    }

    private lateinit var fragmentChatUserListBinding: FragmentChatUserListBinding
    /**
     * Null until onCreateView. Every use of it with !! assumes that method has already run.
     */
    private var viewModel: ChatListViewModel? = null

    /**
     * Only the delete_task view deletes anything. The position is handed unchanged to
     * deleteGroupAt.
     */
    private fun onSwipeAction(viewId: Int, position: Int) {
        if (viewId == R.id.delete_task) {
            viewModel!!.deleteGroupAt(position)
        }
    }

    /* sync complete*/
    private val syncCompleteReceiver = object : BroadcastReceiver() {
        // All three sync receivers call refreshChats, so after any sync the list shrinks back to
        // its first 50 groups.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== Broadcast received: ChatUserFragment syncCompleteListener =======")
            refreshChats()
        }
    }
    private val groupMessagesSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== Broadcast received: ChatUserFragment groupMessagesSyncListener =======")
            refreshChats()
        }
    }
    private val groupSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== Broadcast received: ChatUserFragment groupSyncListener =======")
            refreshChats()
        }
    }
    private val userUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From user update Sync =======")
            AppLogger.log("======== Broadcast received: ChatUserFragment userUpdateListener =======")
            // Acts only when the extras hold a non-null "chat_user". That user goes to the view
            // model's updateGroupFor instead of causing a full reload.
            if (intent.extras != null && intent.extras!!.containsKey("chat_user")) {
                val chatUser = intent.extras!!.getSerializable("chat_user") as ChatUser?
                if (chatUser != null) {
                    viewModel!!.updateGroupFor(chatUser)
                }
            }
        }
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    /**
     * onCreateView reskins the trailing toolbar icon as a new-message button, so this callback
     * opens a new chat instead of a search.
     */
    override fun onSearchClicked() {
        openNewChat()
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    /**
     * Sends the tapped group under the same "CHAT_ITEM_MODEL" key that ChatUserActivity reads.
     */
    override fun onItemClicked(chatGroupItemModel: ChatGroupState) {
        val extras = Bundle()
        extras.putSerializable("CHAT_ITEM_MODEL", chatGroupItemModel)
        // Throws ClassCastException if the host is not an BaseActivity.
        navigateReplacing(context as BaseActivity, ChatDetailsActivity::class.java, extras)
    }

    override fun onCloseClicked() {
        requireActivity().finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationMessage)
    }

    override fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showProgress() {
        // showProgress shows the progress dialog and hideProgress hides it. Both require the base
        // activity to be an BaseActivity.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    fun openNewChat() {
        val extras = Bundle()
        extras.putInt("CHAT_FLOW_KEY", 4)
        navigateReplacing(context as BaseActivity, NewChatUserActivity::class.java, extras)
    }

    @Synchronized
    fun refreshChats() {
        viewModel!!.pageSize = 50
        viewModel!!.reloadGroups()
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentChatUserListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_user_list, container, false)
        // Each inflation creates a fresh view model with this fragment as its listener, replacing
        // any earlier one.
        viewModel = ChatListViewModel(requireActivity(), this)
        fragmentChatUserListBinding.refreshModel = viewModel
        fragmentChatUserListBinding.toolbarView.setToolbarListener(this)
        fragmentChatUserListBinding.executePendingBindings()
        // No search field here; the toolbar's trailing icon (its tap is onSearchClicked) becomes
        // the new-message icon.
        fragmentChatUserListBinding.toolbarView.contentToolbarViewBinding.etSearchView.visibility = View.GONE
        fragmentChatUserListBinding.toolbarView.contentToolbarViewBinding.moreIcon.apply {
            setImageResource(R.drawable.edit_message_button_selector)
        }
        // Runs on every view creation. The matching unregistration happens once, in onDestroy.
        registerReceivers()
        // When opened with a group argument, the details screen opens at once, as if the user had
        // tapped that group.
        if(arguments != null && requireArguments().containsKey("CHAT_ITEM_MODEL")){
            onItemClicked(requireArguments().get("CHAT_ITEM_MODEL") as ChatGroupState)
        }
        return fragmentChatUserListBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the four receivers added in registerReceivers. It is skipped when there is
        // no context.
        context?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(groupSyncReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncCompleteReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(groupMessagesSyncReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userUpdateReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads from the first page, discarding pages added by scrolling.
        refreshChats()
        // onViewCreated has already added the listener. Removing it first keeps the first resume
        // from attaching it a second time.
        fragmentChatUserListBinding.recyclerView.removeOnItemTouchListener(touchListener)
        fragmentChatUserListBinding.recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(activity)
        fragmentChatUserListBinding.recyclerView.layoutManager = layoutManager
        fragmentChatUserListBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This is a zero-based index. The increment below turns it into a count of rows
                // seen so the code can compare it with groups.size.
                var pastVisibleItems = layoutManager!!.findLastVisibleItemPosition()
                // Load the next page once the end of a full page has been reached
                if (viewModel != null) {
                    if (viewModel!!.groups.size != 0) {
                        // Example: with pageSize 50 and 50 groups loaded, reaching last index 49
                        // gives 50. That equals the size and is at least pageSize, so pageSize
                        // becomes 100 and the groups reload. If a reload then yields only 60
                        // groups, 60 < 100 and no further page is requested.
                        if (viewModel!!.groups.size >= 49) {
                            pastVisibleItems++
                            if (pastVisibleItems == viewModel!!.groups.size && viewModel!!.groups.size >= viewModel!!.pageSize) {
                                viewModel!!.pageSize += 50
                                viewModel!!.reloadGroups()
                            }
                        }
                    }
                }
            }
        })
        // Must be built before onResume runs, because that method removes and re-adds this
        // listener.
        touchListener = SwipeTouchListener(activity, fragmentChatUserListBinding.recyclerView);
        touchListener.setItemClickListener(ItemClickListener())
        touchListener.setDeleteViewId(R.id.delete_task)
        // Swipe actions are passed on with the view id and row position. onSwipeAction deletes
        // only for delete_task.
        touchListener.setSwipeActionListener(R.id.rowFG, R.id.rowBG) { viewId, position -> onSwipeAction(viewId, position) }
        fragmentChatUserListBinding.recyclerView.addOnItemTouchListener(touchListener)
    }

    /**
     * Only logs clicks and swipes; it opens or deletes nothing.
     */
    class ItemClickListener : SwipeTouchListener.SwipeListener {
        override fun onItemClick(viewId: Int, position: Int) {
            AppLogger.log("Item Click")
        }

        override fun onSwipe(position: Int) {
            AppLogger.log("")
        }
    }
}
