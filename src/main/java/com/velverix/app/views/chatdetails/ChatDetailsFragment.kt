/*
 * Shows one chat group's conversation and turns the user's actions into writes to local message
 * stores and events on the socket sender. These actions are sending text, links, link previews,
 * images and videos, cancelling or retrying uploads, and opening profiles, reports, challenges and
 * full-screen media. onCreateView reads the ChatGroupState from the arguments and builds a
 * ChatDetailsViewModel with this fragment as its listener. The view model then calls back through
 * the listener methods, and each send writes a row to GroupMessageStore before asking the view
 * model to reload. Between onResume and onPause, four local broadcast receivers feed sync,
 * message-update and user-update events into the view model, and the open group id is kept in
 * preferences. Image and video sends also go into pending queues, and an upload job is scheduled
 * only when that queue was empty before the insert.
 */
package com.velverix.app.views.chatdetails

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.cache.CancelledImageMessageStore
import app.chat.cache.CancelledVideoMessageStore
import app.chat.cache.ChatGroupUserDao
import app.chat.cache.GroupMessageStore
import app.chat.cache.PendingGroupMessageDao
import app.chat.cache.PendingVideoMessageStore
import app.idgen.IdGenerator
import app.chat.events.WebSocketEventSender
import com.telrilio.chat.proxy.model.ChatGroupMessage
import com.telrilio.chat.proxy.model.ChatMessageExtraData
import com.telrilio.chat.proxy.model.ChatUser
import com.telrilio.chat.uploadservice.UploadChatMuxVideoJobScheduler
import com.telrilio.chat.uploadservice.UploadFirebaseImageJobScheduler
import app.chat.group.ChatGroupState
import network.proxy.metadata.model.ChatLink
import app.database.DbPreferences
import app.db.UsersDatabase
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.UserProfileLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import app.dialog.DialogHelper
import app.ui.keyboard.KeyboardVisibilityListener
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.ProfileBaseBinding
import com.velverix.app.chat.message.ChatDetailsViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.chatgallery.ChatGalleryImageActivity
import com.velverix.app.views.messagevideo.MessageFullscreenActivity
import com.velverix.app.views.report.ReportActivity
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ChatDetailsFragment : VideoUploadFragment(), ChatDetailsViewModelListener {

    //region declarations
    private lateinit var chatGroupItemModel: ChatGroupState
    /**
     * Created in setupRecyclerViews and read through getLayoutManager by the list's scroll
     * listener on every scroll, so it is set before any scroll event can arrive.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Null until onCreateView. The receivers, the scroll listener and most listener methods
     * dereference it with !!, so none of them may run before the view is created.
     */
    private var presenter: ChatDetailsViewModel? = null
    private lateinit var fragmentChatDetailsBinding: ProfileBaseBinding
    /**
     * Gates the settings rationale dialog: requestStoragePermissions shows it only while this is
     * false and sets it to true, and either dialog button sets it back to false through
     * setRationaleShown.
     */
    private var rationaleShown: Boolean? = false
    //endregion

    private val messageSyncReceiver = object : BroadcastReceiver() {
        // Registered in onResume for "group_message_received_at_server". It reads no extras and
        // only asks the view model for messages newer than those already loaded.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From message Sync =======")
            presenter!!.loadNewerMessages()
        }
    }


    private val groupSyncReceiver = object : BroadcastReceiver() {
        // Registered for "group_messages_sync_complete". Besides pulling newer messages, it
        // recomputes both block flags and refetches the group's users through updateBlockStatus.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From Group message Sync =======")
            presenter!!.loadNewerMessages()
            updateBlockStatus()
        }
    }

    private val userUpdateReceiver = object : BroadcastReceiver() {
        // Swaps the other user on the shared group state for the serialized ChatUser in the
        // broadcast. It hands the same state object back to the view model before reloading that
        // user's info, so the header reflects the update. Broadcasts without extras, without the
        // "chat_user" key, or with a null value change nothing.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From user update Sync =======")
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("chat_user")) {
                    val updatedUser = intent.extras!!.getSerializable("chat_user") as ChatUser?
                    if (updatedUser != null) {
                        chatGroupItemModel.group!!.setOtherUser(updatedUser)
                        presenter!!.chatGroupHolder = chatGroupItemModel
                        presenter!!.loadOtherUserInfo()
                    }
                }
            }
        }
    }

    private val messageUpdateReceiver = object : BroadcastReceiver() {
        // Forwards a serialized ChatGroupMessage from the "group_message_updated" broadcast to the
        // view model so the matching row can be refreshed. A missing bundle, missing key or null
        // value is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From message update =======")
            if (intent.extras != null) {
                if (intent.extras!!.containsKey("chat_message_model")) {
                    val updatedMessage =
                        intent.extras!!.getSerializable("chat_message_model") as ChatGroupMessage?
                    if (updatedMessage != null) {
                        presenter!!.updateMessage(updatedMessage)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when write storage, camera and record audio are all granted. Otherwise it
     * asks the host activity for just the missing ones under request code 119 and returns false,
     * so callers stop. For example, with only camera granted, the request holds storage and audio.
     */
    private fun checkAndRequestPermissions(): Boolean {
        AppLogger.log("=====>  checkAndRequestPermissions")
        val writeStoragePermission =
            ContextCompat.checkSelfPermission(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        val cameraPermission =
            ContextCompat.checkSelfPermission(
                context as BaseActivity,
                Manifest.permission.CAMERA
            )
        val audioPermission =
            ContextCompat.checkSelfPermission(
                context as BaseActivity,
                Manifest.permission.RECORD_AUDIO
            )
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            (hostActivity as BaseActivity).requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                119
            )
            return false
        }
        return true
    }

    /**
     * Looks up this group's membership rows for the current user and for the other user, and
     * derives two block flags from each row's blockedBy text. otherUserBlocked is true when the
     * other user's blockedBy text contains the current user's id. For example, blockedBy "[u1]"
     * with current id "u1" makes both flags true. The match is a case-sensitive substring test on
     * toString().
     */
    private fun updateBlockStatus() {
        val chatGroupUserDao = ChatGroupUserDao.getInstance(context)!!
        val currentUser =
            chatGroupUserDao.findByChatUserAndGroup(
                context,
                UsersDatabase.getInstance(requireContext())!!.user.chatUserId,
                chatGroupItemModel.group!!.getGroupId()
            )

        val otherUser =
            ChatGroupUserDao.getInstance(context)!!.findByChatUserAndGroup(
                context, chatGroupItemModel.group!!.getOtherUser()!!.getUserId(),
                chatGroupItemModel.group!!.getGroupId()
            )

        if (otherUser != null && currentUser != null) {
            val otherUserBlocked: Boolean = otherUser.getBlockedBy().toString()
                .contains(currentUser.getChatUser()!!.getUserId()!!, false)
            // The second flag is also set whenever the first one is
            val thisUserBlocked: Boolean = otherUserBlocked || currentUser.getBlockedBy().toString()
                .contains(otherUser.getChatUser()!!.getUserId()!!, false)

            // Sent only when both rows exist; otherwise the view model keeps whatever block state
            // it had.
            presenter!!.updateBlockState(otherUserBlocked, thisUserBlocked)
        }
        // The group-user fetch runs even when either membership row is missing. A missing token falls
        // back to the default passed here.
        val token = DbPreferences.getInstance().getString(
            requireActivity(), "SESSION_TOKEN", ""
        )
        // Passes the group id, the literal "2" and the group's createdAt turned into a
        // whole-number string by toLong. The group's createdAt and the presenter must be non-null,
        // or the !! throws.
        presenter!!.fetchGroupUsers(
            context,
            token,
            chatGroupItemModel.group!!.getGroupId(),
            "2",
            chatGroupItemModel.group!!.getCreatedAt()!!.toLong().toString()
        )
    }

    //region lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout with data binding, takes the group state from the arguments, sets up
        // both lists and only then builds the view model. The order matters, because the view
        // model constructor reads chatGroupItemModel and the binding needs the finished view model
        // as its profile data.
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentChatDetailsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_chat_details, container, false
        )
        // Without arguments, or without CHAT_ITEM_MODEL, the lateinit group state stays unset and
        // reading it in the view model construction below throws.
        if (arguments != null) {
            if (requireArguments().containsKey("CHAT_ITEM_MODEL")) {
                chatGroupItemModel =
                    requireArguments().get("CHAT_ITEM_MODEL") as ChatGroupState
            }
        }
        setupRecyclerViews()
        presenter = ChatDetailsViewModel(requireActivity(), chatGroupItemModel, this)
        fragmentChatDetailsBinding.setProfileData(presenter)
        // Applies the binding at once so the returned root already shows the view model's data
        // rather than waiting for the next frame.
        fragmentChatDetailsBinding.executePendingBindings()
        return fragmentChatDetailsBinding.root
    }

    /**
     * Runs after a denied request. When none of the three permissions warrants a rationale, which
     * after a denial typically means the user chose not to be asked again, it shows the settings
     * dialog, but only if rationaleShown is false. Otherwise it requests the missing permissions
     * again.
     */
    private fun requestStoragePermissions() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity, Manifest.permission.CAMERA
            ) && !ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity, Manifest.permission.RECORD_AUDIO
            )
        ) {
            if (rationaleShown == false) {
                rationaleShown = true
                showRationaleDialog()
            }
        } else {
            checkAndRequestPermissions()
        }
    }

    /**
     * Both buttons reset rationaleShown to false, so a later denial can show the dialog again. The
     * positive button also opens this app's system settings, where the permissions can be granted
     * by hand.
     */
    private fun showRationaleDialog() {
        AppLogger.log("=====>  showRationalAlertDialog")
        DialogHelper.showRationaleDialog(
            context as BaseActivity,
            getString(R.string.rational_dialog_title),
            getString(R.string.rational_dialog_message),
            getString(R.string.rational_dialog_positive_button_text),
            getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    setRationaleShown(false)
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                override fun onNegative() {
                    setRationaleShown(false)
                }
            })
    }

    /**
     * Sets up a horizontal layout for the header's results list and a reversed vertical layout for
     * the message list. It then attaches the scroll listener that pages in older messages.
     */
    private fun setupRecyclerViews() {
        fragmentChatDetailsBinding.headerBinding.resultsList.setLayoutManager(
            LinearLayoutManager(
                fragmentChatDetailsBinding.headerBinding.resultsList.getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        linearLayoutManager = LinearLayoutManager(fragmentChatDetailsBinding.listView.context)
        // Reverse layout with stack-from-end puts adapter position 0, the newest message, at the
        // bottom. This is why showLatestMessages scrolls to position 0.
        linearLayoutManager!!.setReverseLayout(true)
        linearLayoutManager!!.setStackFromEnd(true)
        fragmentChatDetailsBinding.listView.setLayoutManager(linearLayoutManager)
        fragmentChatDetailsBinding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = getLayoutManager()!!.childCount
                val totalItemCount = getLayoutManager()!!.itemCount
                val firstVisiblePosition = getLayoutManager()!!.findFirstVisibleItemPosition()

                // Reacts only to upward scrolling, where dy is negative. With the reversed layout,
                // that moves toward higher adapter positions and older messages.
                if (dy < 0) {
                    // True once the last adapter position is on screen. For example, with 10
                    // items, first visible 2 and 8 children, 2 + 8 >= 10 loads older messages. It
                    // fires again on each further upward scroll event while that end stays
                    // visible.
                    if (firstVisiblePosition + visibleItemCount >= totalItemCount) {
                        AppLogger.log("===== Load more previous messages")
                        presenter!!.loadOlderMessages()
                    }
                }
            }
        })
    }

    /**
     * Schedules the image upload job under the fixed id 101 with any network. Cancelling that id
     * first leaves at most one such job queued. setPersisted keeps the job across reboots, which
     * JobScheduler permits only when the app holds RECEIVE_BOOT_COMPLETED.
     */
    private fun scheduleImageUpload() {
        AppLogger.log("###=> ChatDetails* initiateUploadImageJobService ")
        val componentName = ComponentName(
            requireContext(),
            UploadFirebaseImageJobScheduler::class.java
        )
        val jobId = 101

        val builder: JobInfo.Builder = JobInfo.Builder(
            jobId,
            componentName
        )
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPersisted(true)

        val jobInfo: JobInfo = builder.build()
        val scheduler =
            requireContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(jobId)
        scheduler.schedule(jobInfo)
    }

    /**
     * Same scheduling as the image job but under id 102 for the video upload job, so cancelling
     * one kind never removes the other.
     */
    private fun scheduleVideoUpload() {
        AppLogger.log("###=> ChatDetails* initiateUploadVideoJobService ")
        val componentName = ComponentName(
            requireContext(),
            UploadChatMuxVideoJobScheduler::class.java
        )
        val jobId = 102

        val builder: JobInfo.Builder = JobInfo.Builder(
            jobId,
            componentName
        )
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPersisted(true)

        val jobInfo: JobInfo = builder.build()
        val scheduler =
            requireContext().getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.cancel(jobId)
        scheduler.schedule(jobInfo)
    }

    /**
     * Copies a ChatLink's type and every detail field into extra data for a link-preview message.
     * Both the link and its details must be non-null or the !! throws. Orientation is filled with
     * Constants.emptyStringAlt rather than left unset.
     */
    private fun buildVideoExtraData(chatLink: ChatLink?): ChatMessageExtraData {
        val extraData = ChatMessageExtraData()
        extraData.setLinkType(chatLink!!.type)
        extraData.setImgOrientation(Constants.emptyStringAlt)

        val details = chatLink.details!!
        extraData.setVideoId(details.videoId)
        extraData.setVideoTitle(details.videoTitle)
        extraData.setVideoPrimaryAthlete(details.videoPrimaryAthlete)
        extraData.setVideoThumbnailUrl(details.videoThumbnailUrl)
        extraData.setVideoOwnerId(details.videoOwnerId)
        extraData.setVideoOwnerName(details.videoOwnerName)
        extraData.setChallengeId(details.challengeId)
        extraData.setChallengeSportId(details.challengeSportId)
        extraData.setChallengeTitle(details.challengeTitle)
        extraData.setUserId(details.userId)
        extraData.setUserName(details.userName)
        extraData.setUserProfileUrl(details.userProfileUrl)
        extraData.setUserType(details.userType)

        return extraData
    }

    /**
     * Returns quietly when detached or when the state has no group. A null group id throws at the
     * !!. For a non-empty id it sends a read event over the socket and marks the group read in
     * GroupMessageStore, so the remote and local unread state move together.
     */
    private fun markGroupAsRead() {
        val context = context ?: return
        val group = chatGroupItemModel.group ?: return
        val groupId = group.getGroupId()!!
        if (!TextUtils.isEmpty(groupId)) {
            WebSocketEventSender.instance.markGroupRead(requireContext(), groupId)
            val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
            store.markGroupRead(groupId)
        }
    }

    /**
     * Consumes only the Done action on the search field, hiding the keyboard via the passed view.
     * Every other action returns false so the field's default handling still runs.
     */
    private fun onEditorDone(
        editText: View,
        textView: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard(editText)
            return true
        }
        return false
    }

    /**
     * Builds the local copy of an outgoing text message with type 1, tenant "1" and
     * receivedAtServer 0. The sender is set as creator, updater and sole reader, and the generated
     * numeric id becomes the message id string.
     */
    private fun saveLocalMessage(
        id: Long,
        groupId: String,
        text: String,
        serverTime: Long,
    ) {
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val message = ChatGroupMessage()
        message.setCreatedAt(serverTime)
        message.setUpdatedAt(serverTime)
        message.setCreatedBy(user.chatUserId)
        message.setUpdatedBy(user.chatUserId)
        message.setMessageId(id.toString())
        message.setMessage(text)
        message.setMessageType(1)
        message.setGroupId(groupId)
        message.setTenantId("1")
        message.setReceivedAtServer(0)
        message.setSendByClientAt(serverTime)
        val readBy: MutableList<String> = ArrayList()
        readBy.add(user.chatUserId!!)
        message.setReadBy(readBy)
        val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
        store.insertMessage(context, message)
        // This reloads the initial page so the new row appears. sendTextMessage then sends the
        // same id over the socket.
        presenter!!.loadInitialMessages()
    }

    /**
     * Stores the open group id under "chat.active.group". onResume writes this screen's id and
     * onPause writes Constants.emptyStringAlt, so the key names a group only while this screen is
     * resumed.
     */
    private fun setActiveGroup(groupId: String) {
        DbPreferences.getInstance().putString(requireContext(), "chat.active.group", groupId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            // A PROFILE_PIC_KEY extra wins over the request code and skips the request-code
            // handling. A result with data but no extras falls through to the request code.
            if (data.extras?.containsKey("PROFILE_PIC_KEY") == true) {
                // The cast to String throws if the key is present but maps to null.
                val profilePic = data.extras?.getString("PROFILE_PIC_KEY") as String
                AppLogger.log("" + profilePic)
                presenter!!.onImagePicked(profilePic)
                return
            }
        }
        // 1022 is the report screen started by openReport, and its result is only logged. 1023 is
        // never started from this class.
        when (requestCode) {
            1023 -> AppLogger.log("Activity result received for unblock screen")
            1022 -> AppLogger.log("Activity result received for report screen")
            else -> presenter!!.discardPendingImages()
        }
    }

    /**
     * Refreshes on each return in this order: initial page, block state plus group users, active
     * group, then newer messages. Only then are the four receivers registered.
     * LocalBroadcastManager does not queue broadcasts for unregistered receivers, so events sent
     * while paused are lost and these reloads catch up instead.
     */
    override fun onResume() {
        super.onResume()
        presenter!!.loadInitialMessages()
        updateBlockStatus()
        // A missing group or group id stores Constants.emptyStringAlt, the same value onPause
        // writes.
        val activeGroupId: String = if (chatGroupItemModel.group != null) {
            if (chatGroupItemModel.group!!.getGroupId() != null) {
                chatGroupItemModel.group!!.getGroupId()!!
            } else {
                Constants.emptyStringAlt
            }
        } else {
            Constants.emptyStringAlt
        }
        setActiveGroup(activeGroupId)
        presenter!!.loadNewerMessages()

        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                groupSyncReceiver, IntentFilter("group_messages_sync_complete")
            )
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                messageSyncReceiver, IntentFilter("group_message_received_at_server")
            )
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                messageUpdateReceiver, IntentFilter("group_message_updated")
            )
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                userUpdateReceiver, IntentFilter("user_updated")
            )
        }
    }

    /**
     * Marks the group read as soon as the view exists. It wires the Done key on the search field
     * and scrolls to the newest message whenever the soft keyboard opens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markGroupAsRead()
        // The fragment's root view, not the edit text, is handed to onEditorDone as the view whose
        // keyboard gets hidden.
        fragmentChatDetailsBinding.headerBinding.searchEdit.setOnEditorActionListener { editText, actionId, keyEvent ->
            onEditorDone(
                view,
                editText,
                actionId,
                keyEvent
            )
        }
        KeyboardVisibilityListener.attach(requireActivity(), object : KeyboardVisibilityListener.Listener {
            override fun onKeyboardVisibilityChanged(visible: Boolean) {

                if (visible) {
                    showLatestMessages()
                }
            }
        })
    }

    /**
     * Mirrors onResume: clears the active group and unregisters the same four receivers from the
     * same LocalBroadcastManager, so no broadcast reaches the view model while paused.
     */
    override fun onPause() {
        super.onPause()
        presenter?.onScreenPaused()
        setActiveGroup(Constants.emptyStringAlt)
        if (context != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(groupSyncReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageSyncReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(messageUpdateReceiver)
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userUpdateReceiver)
        }
    }

    //endregion

    //region presenter navigators

    override fun sendUrlTextMessage(text: String?, groupId: String?) {
        // Writes a type 4 message, with the text as its body and empty extra data, to the local
        // store. It reloads newer messages so the row appears, then sends it on the socket. The
        // generated id string is parsed back to Long as the event id, so the row and the event
        // share one id.
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val createdAt = TimeFormatter.companion.dateToMillis(Date())
        val extraData = ChatMessageExtraData()
        val messageId = (IdGenerator.instance.nextId()).toString()
        val readBy: MutableList<String?> = ArrayList()
        AppLogger.log(readBy.toString())
        val chatMessage = ChatGroupMessage(
            messageId,
            "1",
            createdAt,
            createdAt,
            user.chatUserId,
            user.chatUserId,
            chatGroupItemModel.group!!.getGroupId(),
            4,
            null,
            text,
            0,
            createdAt,
            null,
            null,
            extraData
        )

        val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
        store.insertMessage(context, chatMessage)
        presenter!!.loadNewerMessages()
        val eventId = messageId.toLong()
        WebSocketEventSender.instance.sendMessage(
            requireContext(), eventId, chatGroupItemModel.group!!.getGroupId(),
            text, 4, createdAt, extraData
        )
        showLatestMessages()
    }

    override fun clearSearch() {
        // The !! assumes the search field holds an Editable. Clearing focus as well leaves the
        // field unfocused after the reset.
        fragmentChatDetailsBinding.headerBinding.searchEdit.text!!.clear()
        fragmentChatDetailsBinding.headerBinding.searchEdit.clearFocus()
    }

    override fun showMessageRes(messageResId: Int) {
        // Sends the resource id back to the view model, which decides how it is shown, instead of
        // showing it here.
        presenter!!.handleMessageRes(messageResId)
    }

    override fun openUserProfile(chatUser: ChatUser) {
        // A null profile image url becomes an empty string, but the client system id and user name
        // must be non-null or the !! throws.
        val imageUrl: String = if (chatUser.getProfileImageUrl() != null) {
            chatUser.getProfileImageUrl()!!
        } else {
            ""
        }
        UserProfileLauncher.openProfile(
            requireActivity(),
            chatUser.getClientSystemId()!!,
            chatUser.getUserName()!!,
            imageUrl
        )
    }

    override fun sendShareLinkMessage(url: String?, groupId: String?) {
        // Same flow as sendUrlTextMessage, but with type 5 and the url as the message body: local
        // insert, reload, socket send under the same id, then scroll.
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val createdAt = TimeFormatter.companion.dateToMillis(Date())
        val extraData = ChatMessageExtraData()
        val messageId = (IdGenerator.instance.nextId()).toString()
        val readBy: MutableList<String?> = ArrayList()
        AppLogger.log(readBy.toString())
        val chatMessage = ChatGroupMessage(
            messageId,
            "1",
            createdAt,
            createdAt,
            user.chatUserId,
            user.chatUserId,
            chatGroupItemModel.group!!.getGroupId(),
            5,
            null,
            url,
            0,
            createdAt,
            null,
            null,
            extraData
        )

        val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
        store.insertMessage(context, chatMessage)
        presenter!!.loadNewerMessages()
        val eventId = messageId.toLong()
        WebSocketEventSender.instance.sendMessage(
            requireContext(), eventId, chatGroupItemModel.group!!.getGroupId(),
            url, 5, createdAt, extraData
        )
        showLatestMessages()
    }

    override fun cancelImageUpload(chatGroupMessage: ChatGroupMessage) {
        // Moves a pending image into the cancelled state. The pending row, looked up by id, gets
        // type 12, is copied into CancelledImageMessageStore, is removed from the pending queue
        // and is rewritten into GroupMessageStore so the chat row carries the new type. Nothing
        // changes if no pending row has that id.
        AppLogger.log("###=> ChatDetails* imageUploadCancelButtonClicked ")
        val pendingDao = PendingGroupMessageDao.getInstance(context)!!
        val pendingMessage = pendingDao.getMessage(context, chatGroupMessage.getMessageId()!!)
        if (pendingMessage != null) {
            pendingMessage.setMessageType(12)
            val cancellationList = CancelledImageMessageStore.getInstance(context)!!
            cancellationList.insertMessage(context, pendingMessage)
            val pendingMessageStore = PendingGroupMessageDao.getInstance(context)!!
            pendingMessageStore.deleteMessage(context, pendingMessage.getMessageId()!!)
            val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
            store.insertMessage(context, pendingMessage)
            presenter!!.updateMessage(pendingMessage)
        }
    }


    override fun openFullScreenMessage(url: String?, messageType: Int?) {
        // VIDEO_DOWNLOAD_OPTION_HIDE is always false from this screen, and the url is passed
        // through even when null.
        val bundle = Bundle().apply {
            putString(
                "MESSAGE_FULL_SCREEN_URL",
                url
            )
            // messageType must not be null, or the !! throws before the screen opens.
            putInt("MESSAGE_TYPE", messageType!!)
            putBoolean("VIDEO_DOWNLOAD_OPTION_HIDE", false)
        }
        val intent = Intent(requireActivity(), MessageFullscreenActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun openChallenge(challengeId: String?) {
        // The challenge id is passed as given, even when null, and FROM_CHAT_FLOW is always true.
        // The screen opens through navigateTo with the context cast to BaseActivity.
        val bundle = Bundle()
        bundle.putString("CHALLENGE_ID", challengeId)
        bundle.putBoolean("FROM_CHAT_FLOW", true)

        navigateTo(
            context as BaseActivity,
            ChallengeDetailsActivity::class.java, bundle
        )
    }

    override fun openVideo(
        videoId: String,
        channelType: String,
        channelId: String,
        channelName: String,
        sortingType: String,
    ) {
        // Wraps the five arguments in a ShowChannelVideoModel together with the fixed values 1 and
        // "NORMAL_TYPE_FLOW".
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                videoId,
                channelType,
                channelId,
                channelName,
                sortingType,
                1,
                "NORMAL_TYPE_FLOW"
            )
        )
    }

    override fun showUnblockConfirmation() {
        // This requires the group and its other user, and that user's id and the group id, to be
        // non-null.
        // Reached only while the other user is blocked: the unblock confirmation, in the chat flow.
        CommonErrorScreenUtils.instance.showUnblockUserConfirmation(
            requireActivity(),
            chatGroupItemModel.group!!.getOtherUser()!!.getUserName(),
            chatGroupItemModel.group!!.getOtherUser()!!.getClientSystemId(),
            chatGroupItemModel.group!!.getOtherUser()!!.getUserId()!!,
            chatGroupItemModel.group!!.getGroupId()!!,
            true,
            true
        )
    }

    override fun cancelVideoUpload(chatGroupMessage: ChatGroupMessage) {
        // Video counterpart of cancelImageUpload using the video stores: the pending row gets type
        // 13, is copied to CancelledVideoMessageStore, is deleted from PendingVideoMessageStore
        // and is rewritten into GroupMessageStore.
        AppLogger.log("###=> ChatDetails* videoUploadCancelButtonClicked ")
        val pendingStore = PendingVideoMessageStore.getInstance(context)!!
        val messageId = chatGroupMessage.getMessageId()!!
        val pendingMessage = pendingStore.getMessage(messageId)
        if (pendingMessage != null) {
            pendingMessage.setMessageType(13)
            val cancellationList = CancelledVideoMessageStore.getInstance(context)!!
            cancellationList.insertMessage(context, pendingMessage)
            val pendingMessageStore = PendingVideoMessageStore.getInstance(context)!!
            pendingMessageStore.deleteMessage(pendingMessage.getMessageId()!!)
            val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
            store.insertMessage(context, pendingMessage)
            presenter!!.updateMessage(pendingMessage)
        }
    }

    override fun sendShareLinkPreviewMessage(url: String?, groupId: String?, link: ChatLink?) {
        // Type 5 like sendShareLinkMessage, but its extra data comes from buildVideoExtraData, so
        // the link and its details must be non-null. The same extra data is stored locally and
        // sent on the socket.
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val createdAt = TimeFormatter.companion.dateToMillis(Date())
        val extraData = buildVideoExtraData(link)

        val messageId = (IdGenerator.instance.nextId()).toString()
        val readBy: MutableList<String?> = ArrayList()
        AppLogger.log(readBy.toString())
        val chatMessage = ChatGroupMessage(
            messageId,
            "1",
            createdAt,
            createdAt,
            user.chatUserId,
            user.chatUserId,
            chatGroupItemModel.group!!.getGroupId(),
            5,
            null,
            url,
            0,
            createdAt,
            null,
            null,
            extraData
        )
        GroupMessageStore.getInstance(context)!!.insertMessage(context, chatMessage)

        presenter!!.loadNewerMessages()
        WebSocketEventSender.instance.sendMessage(
            requireContext(),
            messageId.toLong(),
            chatGroupItemModel.group!!.getGroupId(),
            url,
            5,
            createdAt,
            extraData
        )
        showLatestMessages()
    }

    override fun sendTextMessage(message: String?, groupId: String?) {
        // Does nothing when the text or group id is null or empty. Otherwise one generated id
        // serves as both the local message id and the socket event id, and the local save with its
        // reload happens before the send.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(groupId)) {
            val messageId = IdGenerator.instance.nextId()
            val createdAt = TimeFormatter.companion.dateToMillis(Date())
            saveLocalMessage(messageId, groupId!!, message!!, createdAt)
            WebSocketEventSender.instance.sendMessage(
                requireContext(), messageId, groupId,
                message, 1, createdAt, ChatMessageExtraData()
            )
            showLatestMessages()
        }
    }

    override fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }


    override fun sendImageMessage(
        imagePath: String?,
        groupId: String?,
        isLandscape: Boolean?,
    ) {
        // Stores the image path as the body of a type 10 message. The row goes both to
        // GroupMessageStore, for display, and to PendingGroupMessageDao, the queue the image
        // upload job works from.
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val currentTime = TimeFormatter.companion.dateToMillis(Date())

        val extraData = ChatMessageExtraData()
        // LANDSCAPE only when isLandscape is exactly true; null and false both give PORTRAIT.
        extraData.setImgOrientation(if (java.lang.Boolean.TRUE == isLandscape) "LANDSCAPE" else "PORTRAIT")

        val messageId = IdGenerator.instance.nextId()
        val chatMessageId = messageId.toString()
        val readBy: MutableList<String?> = ArrayList()
        AppLogger.log(readBy.toString())
        // The image path is sent as the message text.
        val chatMessage = ChatGroupMessage(
            chatMessageId,
            "1",
            currentTime,
            currentTime,
            user.chatUserId,
            user.chatUserId,
            groupId,
            10,
            null,
            imagePath,
            0,
            currentTime,
            null,
            null,
            extraData
        )
        // The queue is read before this message is added, so the job is scheduled only when this
        // image is the first pending one. For example, with two images already pending, a third is
        // only queued.
        val pendingGroupMessages = PendingGroupMessageDao.getInstance(context)!!
            .getAll()
        AppLogger.log("###=> ChatDetails* LoggedIn  list size => " + pendingGroupMessages.size)
        val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
        store.insertMessage(context, chatMessage)
        val pendingMessageStore =
            PendingGroupMessageDao.getInstance(context)!!
        pendingMessageStore.insertMessage(context, chatMessage)

        if (pendingGroupMessages.isEmpty()) {
            scheduleImageUpload()
        }
        presenter!!.loadNewerMessages()
        showLatestMessages()
    }

    override fun openGallery() {
        // Opens the gallery only when all three permissions are already granted. Otherwise
        // checkAndRequestPermissions has just requested them, and nothing here reopens the gallery
        // once they are granted.
        if (checkAndRequestPermissions()) {
            hideKeyboard(requireView())
            val intent = Intent(
                activity,
                ChatGalleryImageActivity::class.java
            )
            val bundle = Bundle()
            bundle.putInt("CHAT_FLOW_KEY", 4)
            intent.putExtras(bundle)
            // Results for 4009 reach onActivityResult and fall to discardPendingImages, unless
            // they carry PROFILE_PIC_KEY.
            startActivityForResult(intent, 4009)
        }
    }

    /**
     * Gives the scroll listener its layout manager. It returns null until setupRecyclerViews has
     * run.
     */
    fun getLayoutManager(): LinearLayoutManager? {
        return linearLayoutManager
    }

    override fun retryImageUpload(chatGroupMessage: ChatGroupMessage) {
        AppLogger.log("###=> ChatDetails* imageUploadRetryButtonClicked ")
        val cancellationList = CancelledImageMessageStore.getInstance(context)!!
        val pendingMessage = cancellationList.getMessage(context, chatGroupMessage.getMessageId()!!)
        if (pendingMessage != null) {
            // A retry resets the type to 10. That is the same type sendImageMessage gives a
            // newly queued message in PendingGroupMessageDao, so a retried image is handled like a
            // fresh one.
            pendingMessage.setMessageType(10)
            // Reverse of cancelImageUpload: the message moves from the cancelled store back into
            // the pending queue and is rewritten in GroupMessageStore. The queue is sampled before
            // reinsertion, so a job is scheduled only when the retried image is the sole pending
            // one.
            val pendingGroupMessages = PendingGroupMessageDao.getInstance(context)!!
                .getAll()
            AppLogger.log("###=> ChatDetails* LoggedIn user  list size => " + pendingGroupMessages.size)
            val pendingMessageStore =
                PendingGroupMessageDao.getInstance(context)!!
            pendingMessageStore.insertMessage(context, pendingMessage)
            val cancelledMessageStore = CancelledImageMessageStore.getInstance(context)!!
            cancelledMessageStore.deleteMessage(context, pendingMessage.getMessageId()!!)
            val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
            store.insertMessage(context, pendingMessage)
            presenter!!.updateMessage(pendingMessage)
            if (pendingGroupMessages.isEmpty()) {
                scheduleImageUpload()
            }
        }
    }

    override fun showLatestMessages() {
        AppLogger.log("===== smoothScrollToBottom")
        // Waits 100 ms on the current thread's looper so the reload triggered just before can
        // reach the list. It then scrolls to position 0, the newest message. The group is marked
        // read right away, since the newest messages are about to be shown.
        Handler().postDelayed({
            fragmentChatDetailsBinding.listView.smoothScrollToPosition(0)
        }, 100)
        markGroupAsRead()
    }

    override fun openReport() {
        // The report always carries IS_USER_BLOCKED false along with the other user's ids and
        // name. The other user must be non-null, and 1022 matches the report branch in
        // onActivityResult.
        val bundle = Bundle()
        bundle.putInt("REPORT_FEATURE_FLOW", 4)
        bundle.putString(
            "REPORT_USER_ID",
            chatGroupItemModel.group!!.getOtherUser()!!.getClientSystemId()
        )
        bundle.putString(
            "REPORT_CHAT_USER_ID",
            chatGroupItemModel.group!!.getOtherUser()!!.getUserId()
        )
        bundle.putString("REPORT_CHAT_GROUP_ID", chatGroupItemModel.group!!.getGroupId())
        bundle.putString(
            "REPORT_USER_NAME",
            chatGroupItemModel.group!!.getOtherUser()!!.getUserName()
        )
        bundle.putBoolean("IS_USER_BLOCKED", false)
        val intent = Intent(requireActivity(), ReportActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(
            intent,
            1022
        )
    }

    override fun retryVideoUpload(chatGroupMessage: ChatGroupMessage) {
        AppLogger.log("###=> ChatDetails* videoUploadRetryButtonClicked ")
        val cancellationList = CancelledVideoMessageStore.getInstance(context)!!
        val pendingMessage = cancellationList.getMessage(chatGroupMessage.getMessageId()!!)
        if (pendingMessage != null) {
            // A video retry resets the type to 11. That matches the type sendVideoMessage gives a newly
            // queued video message.
            pendingMessage.setMessageType(11)
            // The video queue is sampled before the retried message is put back, so the video job
            // is scheduled only when no other video is pending.
            val pendingGroupMessages = PendingVideoMessageStore.getInstance(context)!!
                .getAll()
            AppLogger.log("###=> ChatDetails* LoggedIn  list size => " + pendingGroupMessages.size)
            val pendingMessageStore = PendingVideoMessageStore.getInstance(context)!!
            pendingMessageStore.insertMessage(pendingMessage)
            val cancelledMessageStore = CancelledVideoMessageStore.getInstance(context)!!
            cancelledMessageStore.deleteMessage(context, pendingMessage.getMessageId()!!)
            val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
            store.insertMessage(context, pendingMessage)
            presenter!!.updateMessage(pendingMessage)
            if (pendingGroupMessages.isEmpty()) {
                scheduleVideoUpload()
            }
        }
    }

    override fun finishView() {
        // Hides the keyboard before going back, so it does not stay open over the previous screen.
        hideKeyboard(requireView())
        requireActivity().onBackPressed()
    }

    override fun removeImage(position: Int) {
        // Delegates straight to the view model, which owns the list of picked images.
        presenter!!.removeImage(position)
    }

    override fun onViewModelCreated() {
        AppLogger.log("===== ChatDetails view model ready")
    }

    override fun openProfile(
        clientSystemId: String?,
        userName: String?,
        imgUrl: String?,
    ) {
        // Unlike openUserProfile, all three values must be non-null here, including the image url,
        // or the !! throws.
        UserProfileLauncher.openProfile(requireActivity(), clientSystemId!!, userName!!, imgUrl!!)
    }

    override fun sendVideoMessage(message: String?, groupId: String?) {
        // Stores a type 11 message, with the given text as its body and empty extra data, in
        // GroupMessageStore and in PendingVideoMessageStore. The video job is scheduled only when
        // that queue was empty before this insert.
        val user = UsersDatabase.getInstance(requireContext())!!.user
        val createdAt = TimeFormatter.companion.dateToMillis(Date())
        val extraData = ChatMessageExtraData()
        val messageId = (IdGenerator.instance.nextId()).toString()
        val readBy: MutableList<String?> = ArrayList()
        AppLogger.log(readBy.toString())
        val chatMessage = ChatGroupMessage(
            messageId,
            "1",
            createdAt,
            createdAt,
            user.chatUserId,
            user.chatUserId,
            groupId,
            11,
            null,
            message,
            0,
            createdAt,
            null,
            null,
            extraData
        )
        val pendingGroupMessages = PendingVideoMessageStore.getInstance(context)!!
            .getAll()
        AppLogger.log("###=> ChatDetails* LoggedIn user list size => " + pendingGroupMessages.size)
        val store: GroupMessageStore = GroupMessageStore.getInstance(context)!!
        store.insertMessage(context, chatMessage)
        val pendingMessageStore = PendingVideoMessageStore.getInstance(context)!!
        pendingMessageStore.insertMessage(chatMessage)
        if (pendingGroupMessages.isEmpty()) {
            scheduleVideoUpload()
        }
        presenter!!.loadNewerMessages()
        showLatestMessages()
    }

    fun setRationaleShown(rationaleShown: Boolean?) {
        // Called with false by both rationale dialog buttons, allowing the dialog to appear again.
        this.rationaleShown = rationaleShown
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        AppLogger.log("=====>  onRequestPermissionsResult")
        // Handles 119, the code checkAndRequestPermissions uses, and 16. Every permission starts
        // as granted and is then overwritten by the actual results, so a permission left out of
        // the request counts as granted. For example, a denied request for camera alone leads to
        // requestStoragePermissions. Empty results, as from an interrupted request, are ignored.
        when (requestCode) {
            119, 16 -> {
                val perms: MutableMap<String?, Int?> = HashMap()
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.RECORD_AUDIO] = PackageManager.PERMISSION_GRANTED

                if (grantResults.isNotEmpty()) {
                    // Fill with actual results from user
                    for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                    if ((perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED)
                        && (perms[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) && (perms[Manifest.permission.RECORD_AUDIO] == PackageManager.PERMISSION_GRANTED)) {
                        AppLogger.log(Constants.emptyImplementationMessage)
                    } else {
                        requestStoragePermissions()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The bundle must carry a ChatGroupState under CHAT_ITEM_MODEL, which onCreateView needs
         * to build the view model.
         */
        fun newInstance(args: Bundle?): ChatDetailsFragment {
            val chatDetailsFragment = ChatDetailsFragment()
            chatDetailsFragment.arguments = args
            return chatDetailsFragment
        }
    }
    //endregion
}
