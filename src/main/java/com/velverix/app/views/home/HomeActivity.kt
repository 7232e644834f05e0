/*
 * Runs the app's home screen, a tab bar whose selections swap a fragment into one container, and
 * routes each launch intent either to a tab or straight to another screen. A push payload is
 * dispatched by its type code. Boolean extras pick a starting tab. A chat ("MN") payload is kept
 * in the payload field while a group sync runs; when the sync-complete broadcast arrives,
 * handlePayload opens the chat and clears the field. Three local broadcast receivers feed the
 * flow: one reconnects chat, one refreshes the unread-chat badge and one finishes chat payloads.
 * onCreate must assign binding before anything that calls setupTab or touches the tab bar.
 */
package com.velverix.app.views.home

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.cache.ChatGroupDao
import app.chat.cache.GroupMessageStore
import app.chat.events.WebSocketEventSender
import app.chat.events.WebSocketManager
import com.telrilio.chat.proxy.model.ChatGroup
import app.chat.sync.SyncManager
import app.db.UsersDatabase
import app.chat.group.ChatGroupState
import com.app.core.data.remote.notification.model.response.NotificationPayload
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.SessionGuard
import com.telrilio.uiutils.UserProfileLauncher
import com.telrilio.uiutils.VideoActivityLauncher
import com.telrilio.uiutils.VideoUploadFragment
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.TabContainerBinding
import com.velverix.app.constants.Constants
import com.velverix.app.brand.BrandFragment
import com.velverix.app.challenge.adapter.ChallengesFragment
import com.velverix.app.adapters.profile.ProfileFragment
import com.velverix.app.sporticons.SportIcons
import com.velverix.app.adapter2.WatchFragment
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.chat.ChatUserActivity
import com.velverix.app.views.leaderboard.ChannelLeaderBoardActivity
import com.velverix.app.views.leaderboard.LeaderboardFragment
import com.velverix.app.views.video.RecordVideoActivity
import java.util.Date

class HomeActivity : BaseActivity(), HomeVideoMenuListener {
    /**
     * Assigned in onCreate; setupTab, updateBadgeCount and the dialog handlers all read it, so
     * calling any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TabContainerBinding
        private set
    /**
     * Each fragment field holds the last instance built for its tab and stays null until that tab
     * is opened; onActivityResult forwards results only to the non-null ones.
     */
    private var challengesFragment: ChallengesFragment? = null
    private var leaderBoardFragment: LeaderboardFragment? = null
    private var profileFragment: ProfileFragment? = null
    private var brandFragment: BrandFragment? = null
    /**
     * Set from the launch intent; for an "MN" payload it stays set until a chat is opened or the
     * sync receiver consumes it, so the chat screen is opened once per notification.
     */
    var payload: NotificationPayload? = null

    /**
     * Fires on the "socket_connection_failure" broadcast and asks SyncManager to connect the
     * socket again if the user is logged in.
     */
    private val socketFailureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            initChatSync()
        }
    }

    /**
     * The listener is attached before the default tab is set, then the chat badge is recomputed,
     * so every path that picks a tab also refreshes the badge.
     */
    private fun setupTab(container: TabContainerBinding, tab: Int) {
        container.tabBar.setTabListener(this)
        container.tabBar.setDefaultTab(tab)
        updateBadgeCount()
    }

    private fun showVideoDialogIfAllowed() {
        if (SessionGuard.isLoggedIn(this)) {
            showVideoCategoryDialog()
        }
    }

    /**
     * Fires on "UPDATE_BADGE_COUNT" and recomputes the unread-chat badge from the local database.
     */
    private val badgeCountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateBadgeCount()
        }
    }

    /**
     * Fires on "group_messages_sync_complete" but acts only while a pending payload has type "MN"
     * (case-insensitive); the payload is cleared afterwards so later sync broadcasts do not reopen
     * the same chat.
     */
    private val groupSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== From Group message Sync =======")
            payload?.let {
                if (it.type.equals("MN", true)) {
                    handlePayload(it)
                    payload = null
                }
            }
        }
    }

    /**
     * Compares type codes without case, so "cwn" and "CWN" behave the same. "MN" selects tab 5 and
     * starts the chat flow. "SN", "FWN", "AN" and unknown codes select tab 1, and "CNC" selects
     * tab 4. The challenge, video, leaderboard and profile codes launch another screen without
     * calling setupTab.
     */
    private fun handleNotificationPayload(payload: NotificationPayload) {

        if (payload.type.equals("MN", true)) {
            // Only starts the chat flow: the chat screen itself is opened later by handlePayload
            // once the sync-complete broadcast arrives.
            setupTab(binding, 5)
            openChatGroupOrHome(payload)

        } else if (
            payload.type.equals("CN", true) ||
            payload.type.equals("CWN", true) ||
            payload.type.equals("SCN", true)
        ) {

            openChallengeDetails(payload)

        } else if (payload.type.equals("VN", true)) {

            openVideoIfPresent(payload)

        } else if (payload.type.equals("FVN", true)) {

            openVideoForFvn(payload)

        } else if (payload.type.equals("LBN", true)) {

            openChannelLeaderBoard(payload)

        } else if (payload.type.equals("WL", true)) {

            openUserProfile(payload)

        } else if (payload.type.equals("VCN", true)) {

            openVideoForVcn(payload)

        } else if (payload.type.equals(
                "SN",
                true
            ) || payload.type.equals("FWN", true)
        ) {
            setupTab(binding, 1)

        } else if (payload.type.equals("CNC", true)) {
            setupTab(binding, 4)
        } else if (payload.type.equals("AN", true)) {
            setupTab(binding, 1)
        } else {
            // Unrecognised notification types open the first tab
            setupTab(binding, 1)
        }

    }

    /**
     * Passes the challenge id with the push flag so the details screen knows it was opened from a
     * notification.
     */
    private fun openChallengeDetails(it: NotificationPayload) {
        val extras = Bundle()
        extras.putString("CHALLENGE_ID", it.challengeId)
        extras.putBoolean("FROM_PUSH_NOTIFICATION_FLOW", true)
        navigateReplacing(
            this,
            ChallengeDetailsActivity::class.java,
            extras
        )
    }

    /**
     * videoId and userId are forced non-null, so an "FVN" payload missing either throws
     * NullPointerException; currentActivity must also be set.
     */
    private fun openVideoForFvn(it: NotificationPayload) {
        RatingCommentLauncher.openRatingCommentVideoFromPush(
            currentActivity!!,
            it.videoId!!,
            "athlete",
            it.userId!!,
            "",
            "most-recent"
        )
    }

    /**
     * sportId must be non-null; the name lookup receives it unchanged, while CHANNEL_ID gets it
     * converted with toInt.
     */
    private fun openChannelLeaderBoard(it: NotificationPayload) {
        val extras = Bundle()
        extras.putString(
            "CHANNEL_NAME",
            SportIcons.instance.getSportName(it.sportId)
        )
        extras.putInt("CHANNEL_ID", it.sportId!!.toInt())
        extras.putBoolean("FROM_PUSH_NOTIFICATION_FLOW", true)
        navigateReplacing(
            this,
            ChannelLeaderBoardActivity::class.java, extras
        )
    }

    /**
     * Request code 4023 comes back through onActivityResult, which hands it to the stored
     * fragments rather than handling it here.
     */
    private fun launchRecordVideo() {
        val recordIntent = Intent(this, RecordVideoActivity::class.java)
        val extras = Bundle()
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", 1)
        recordIntent.putExtras(extras)
        startActivityForResult(recordIntent, 4023)
    }

    /**
     * Same launch as the "FVN" case, with the same non-null requirements on videoId and userId.
     */
    private fun openVideoForVcn(it: NotificationPayload) {
        RatingCommentLauncher.openRatingCommentVideoFromPush(
            currentActivity!!,
            it.videoId!!,
            "athlete",
            it.userId!!,
            "",
            "most-recent"
        )

    }

    /**
     * A null or empty videoId makes this a no-op, and since the "VN" branch never calls setupTab,
     * no tab is selected on that path; userId must still be non-null when a video id is present.
     */
    private fun openVideoIfPresent(it: NotificationPayload) {
        if (it.videoId != null && it.videoId!!.isNotEmpty()) {
            RatingCommentLauncher.openRatingCommentVideoFromPush(
                currentActivity!!,
                it.videoId!!,
                "athlete",
                it.userId!!,
                "",
                "most-recent"
            )
        }
    }

    private fun openUserProfile(it: NotificationPayload) {
        UserProfileLauncher.openProfileFromPush(this, it.userId!!)
    }

    private fun initChatSync() {
        SyncManager.instance.connectSocketIfLoggedIn(applicationContext)
    }

    /**
     * Counts groups, not messages. Up to "50" groups updated before now are read, groups whose
     * deletedBy contains the current chat user id are dropped, and each remaining group with at
     * least one unread message adds one. For example, 50 groups with 3 deleted by the user and 2
     * of the other 47 unread give a badge of 2. With no chat user id the badge is hidden.
     */
    private fun updateBadgeCount() {
        val db = UsersDatabase.getInstance(applicationContext)!!
        val loginResponse = db.user
        val currentUserId = loginResponse.chatUserId
        if (currentUserId != null) {
            val chatGroupList = ChatGroupDao.getInstance(applicationContext)!!.getUpdatedBeforeLimited(
                applicationContext,
                TimeFormatter.companion.dateToMillis(Date()),
                "50"
            )
            val keptGroups: MutableList<ChatGroup> = ArrayList()
            for (i in chatGroupList.indices) {
                val deletedBy = chatGroupList[i].deletedBy
                if (deletedBy == null || !deletedBy.contains(currentUserId)) {
                    keptGroups.add(chatGroupList[i])
                }
            }
            var unreadGroupCount = 0
            for (i in keptGroups.indices) {
                // groupId is forced non-null, so a stored group without an id throws here.
                if (GroupMessageStore.getInstance(applicationContext)!!
                        .getUnreadMessages(keptGroups[i].groupId!!, currentUserId).size > 0
                ) {
                    unreadGroupCount += 1
                }
            }

            binding.tabBar.showChatBadge(
                unreadGroupCount > 0,
                unreadGroupCount
            )
        } else {
            binding.tabBar.showChatBadge(false, 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Marks the user online and subscribes with the stored chat user id each time the activity
        // becomes visible.
        WebSocketEventSender.instance.userOnline(applicationContext)
        WebSocketEventSender.instance.subscribe(
            applicationContext,
            UsersDatabase.getInstance(applicationContext)!!.user.chatUserId
        )
        // Registered in onStart, while the badge and group-sync receivers are registered in
        // onResume; each is dropped first so it is held once, and all three stay until onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(socketFailureReceiver)
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            socketFailureReceiver,
            IntentFilter("socket_connection_failure")
        )
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(badgeCountReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(groupSyncReceiver)
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            badgeCountReceiver,
            IntentFilter("UPDATE_BADGE_COUNT")
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            groupSyncReceiver,
            IntentFilter("group_messages_sync_complete")
        )
    }

    /**
     * The dialog cannot be cancelled, so only the close, record and upload controls dismiss it.
     * Each of them restores the capture button style, because the tab bar's capture button is
     * otherwise left in its pressed look.
     */
    private fun showVideoCategoryDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_select_video_category)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialog.window!!.attributes = lp

        // The casts throw if the dialog layout lacks any of these ids or they are different view
        // types.
        val btnRecord = dialog.findViewById<View>(R.id.btn_record) as Button
        val btnUpload = dialog.findViewById<View>(R.id.btn_upload) as Button
        val ivClose = dialog.findViewById<View>(R.id.iv_close) as ImageView

        ivClose.setOnClickListener {
            dialog.dismiss()
            binding.tabBar.restoreCaptureButtonStyle()
        }

        btnRecord.setOnClickListener {
            // Handle record video click
            dialog.dismiss()
            binding.tabBar.restoreCaptureButtonStyle()
            launchRecordVideo()
        }

        btnUpload.setOnClickListener {
            // Handle upload video click
            dialog.dismiss()
            binding.tabBar.restoreCaptureButtonStyle()
            // Any account type not starting with the typeB prefix counts as intro; the upload flow
            // returns with request code 4001.
            val isFromIntro = !UsersDatabase.getInstance(this)!!.user.accountType.startsWith(
                Constants.instance.typeB
            )
            VideoActivityLauncher.openVideoFlow(
                this,
                1,
                null,
                4001,
                isFromIntro
            )
        }

        dialog.show()
    }

    /**
     * binding is assigned before handleLaunchIntent because every branch of that method calls
     * setupTab, which reads binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_home
        )
        binding.executePendingBindings()
        handleLaunchIntent()
    }

    /**
     * A push payload under the model key wins over all tab flags, and the flags are checked in
     * order, so only the first true one applies. On the push path, chat setup runs only when an
     * "MN" payload's group is not found locally; every other path calls initChatSettings.
     */
    private fun handleLaunchIntent() {
        if (intent.extras != null && intent.extras!!.containsKey(Constants.instance.pushNotificationModelKey)) {
            payload = intent.extras!!.getSerializable(
                Constants.instance.pushNotificationModelKey
            ) as NotificationPayload
            if (payload != null) {
                handleNotificationPayload(payload!!)
            } else {
                AppLogger.log("Push notification not having payload.")
            }
        } else if (intent.getBooleanExtra("challenge_tab", false)) {
            initChatSettings()
            setupTab(binding, 4)
        } else if (intent.getBooleanExtra("profile_tab", false)) {
            initChatSettings()
            setupTab(binding, 5)
        } else if (intent.getBooleanExtra("leaderboard_tab", false)) {
            initChatSettings()
            setupTab(binding, 2)
        } else if (intent.getBooleanExtra("video_icon_tab", false)) {
            setupTab(binding, 1)
            initChatSettings()
            // Runs after the tab and chat setup so the video category dialog opens over the watch
            // tab; logged-out users get no dialog.
            reopenVideoDialog()
        } else {
            initChatSettings()
            setupTab(binding, 1)
        }
    }

    /**
     * Logged-out users get no fragment swap, so the container keeps whatever it showed. A typeB
     * account gets BrandFragment and others ProfileFragment, both built from the launch extras,
     * and the matching field is updated so activity results reach it.
     */
    private fun loadSessionFragment() {
        if (SessionGuard.isLoggedIn(this)) {
            val isTypeBAccount = UsersDatabase.getInstance(this)!!.user.accountType.startsWith(
                Constants.instance.typeB
            )
            var fragment: VideoUploadFragment? = null
            if (isTypeBAccount) {
                brandFragment = BrandFragment.newInstance(intent?.extras)
                fragment = brandFragment
            } else {
                profileFragment = ProfileFragment.newInstance(intent?.extras)
                fragment = profileFragment
            }

            replaceBaseFragment(fragment!!, binding.containerLayout.id)
        }
    }

    private fun reopenVideoDialog() {
        showVideoDialogIfAllowed()
    }


    /**
     * Every selection builds a fresh fragment; tab 1's WatchFragment is not stored, and tab 3 or
     * any other number returns without replacing the container.
     */
    override fun onTabSelected(tab: Int) {
        var fragment: VideoUploadFragment? = null

        when (tab) {
            1 -> fragment = WatchFragment.newInstance()
            2 -> {
                leaderBoardFragment = LeaderboardFragment.FACTORY.newInstance(intent?.extras)
                fragment = leaderBoardFragment!!
            }
            4 -> {
                challengesFragment = ChallengesFragment.newInstance()
                fragment = challengesFragment!!
            }

            5 -> {
                loadSessionFragment()
                return
            }

            else -> return
        }
        replaceBaseFragment(fragment, binding.containerLayout.id)

    }

    /**
     * Sets the tab bar's selection and then calls onTabSelected itself, so the challenges fragment
     * is swapped in by this call.
     */
    fun selectChallengeTab() {
        binding.tabBar.setDefaultTab(4)
        onTabSelected(4)
    }

    /**
     * Runs after a group sync for a chat payload. A group found locally gets a forward sync and
     * the progress dialog hidden; if this user is not in its deletedBy, it is marked read and the
     * chat screen opens with the payload cleared. A deleted group shows a toast, and a group
     * missing from the database falls back to tab 5. A payload without a groupId does nothing.
     */
    fun handlePayload(payload: NotificationPayload) {
        if (payload.groupId != null) {
            val chatGroup = ChatGroupDao.getInstance(this)!!.getByGroupId(
                this,
                payload.groupId!!
            )
            val db = UsersDatabase.getInstance(this)!!
            val loginResponse = db.user
            if (chatGroup != null) {
                SyncManager.instance.startGroupForwardSync(this, chatGroup.groupId!!)
                // Hides the progress dialog that openChatGroupOrHome showed before the sync
                // started.
                ProgressDialogFragment.hide(currentActivity as BaseActivity)
                val deletedBy = chatGroup.deletedBy
                // Only this user's own entry in deletedBy counts as having deleted the group.
                if (deletedBy == null || !deletedBy.contains(loginResponse.chatUserId!!)) {
                    val chatItem = ChatGroupState()
                    chatItem.setGroup(chatGroup)

                    val groupId = chatGroup.groupId!!
                    // The group is marked read before navigating so the badge logic no longer
                    // counts it once the chat is open.
                    WebSocketEventSender.instance.markGroupRead(this, groupId)

                    val extras = Bundle()
                    extras.putBoolean("FROM_PUSH_NOTIFICATION_FLOW", true)
                    extras.putSerializable("CHAT_ITEM_MODEL", chatItem)
                    navigateReplacing(
                        this,
                        ChatUserActivity::class.java,
                        extras
                    )
                    this.payload = null
                } else {
                    AppLogger.log("=== Chat Push Notification is for deleted group")
                    ToastUtils.showShortToast(
                        this,
                        "Group is already deleted, Please search user and start the conversation again."
                    )
                    setupTab(binding, 5)
                    ProgressDialogFragment.hide(currentActivity as BaseActivity)
                }
            } else {
                AppLogger.log("=== Chat Push Notification Group id not found in DB")
                setupTab(binding, 5)
                ProgressDialogFragment.hide(currentActivity as BaseActivity)
            }
        }
    }

    /**
     * Forwards to the account-type fragment and always to challengesFragment; each is null until its tab
     * has been opened, in which case the result is dropped for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val db = UsersDatabase.getInstance(this)!!
        val loginResponse = db.user
        val isTypeBAccount = loginResponse.accountType.startsWith(
            Constants.instance.typeB
        )

        // The account type is read again on each result, so the result goes to whichever of
        // brandFragment or profileFragment matches the current account.
        if (isTypeBAccount) {
            brandFragment?.onActivityResult(requestCode, resultCode, data)
        } else {
            profileFragment?.onActivityResult(requestCode, resultCode, data)
        }
        challengesFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // With fragments on the back stack, back pops them. With none, finishAffinity closes this
        // activity and every activity below it in the same task.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finishAffinity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(socketFailureReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(badgeCountReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(groupSyncReceiver)
    }

    override fun onVideoMenuClicked(view: View) {
        // The menu view is disabled for 1000 ms so rapid taps cannot open two video dialogs at
        // once.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1000)
        showVideoDialogIfAllowed()
    }

    /**
     * Both found and not-found cases show the progress dialog. A known group gets a forward sync;
     * an unknown one runs the full chat setup so the group may arrive in the database. Either way
     * the sync-complete broadcast leads to handlePayload, which hides the dialog. A null groupId
     * shows nothing.
     */
    private fun openChatGroupOrHome(payload: NotificationPayload) {
        if (payload.groupId != null) {
            val chatGroup = ChatGroupDao.getInstance(this)!!.getByGroupId(
                this,
                payload.groupId!!
            )
            if (chatGroup != null) {
                ProgressDialogFragment.show(currentActivity as BaseActivity)
                SyncManager.instance.startGroupForwardSync(this, chatGroup.groupId!!)
            } else {
                ProgressDialogFragment.show(currentActivity as BaseActivity)
                initChatSettings()
            }
        }
    }

    private fun initChatSettings() {
        // getClient is forced non-null. The socket is connected only when the client reports it is
        // not connected, but chat sync is started on every call.
        val client = WebSocketManager.instance.getClient(applicationContext)!!
        if (!client.isConnected) {
            initChatSync()
        }
        SyncManager.instance.startChatSync(applicationContext)
    }
}
