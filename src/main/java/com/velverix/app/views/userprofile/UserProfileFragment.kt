/*
 * Shows another user's profile and routes its taps to other screens. onCreate reads the user's
 * name and id from the arguments. onCreateView inflates the data-bound layout, builds a
 * UserProfileViewModel that calls back into this fragment, and binds the profile. Opening a chat
 * reuses a group already stored on the device. Otherwise it records the peer's chat id, shows a
 * loader and asks WebSocketEventSender to create a group; groupSyncReceiver then opens that group
 * when a "group_sync_complete" broadcast arrives. Report results come back through
 * onActivityResult, and scrolling to the end of the middle list asks the presenter for more
 * challenges.
 */
package com.velverix.app.views.userprofile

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
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.SportLabels
import app.chat.cache.ChatGroupDao
import app.chat.events.WebSocketEventSender
import app.chat.group.ChatGroupState
import app.db.UsersDatabase
import app.logging.AppLogger
import app.model.response.UserProfile
import app.net.connectivity.NetworkUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.video.response.ChannelMetadata
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.FacebookSdk
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.ChannelDetailsLauncher
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.adapters.profile.ItemSelectionListener
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.binding.PageBinding
import com.velverix.app.challenges.cards.UserProfileViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.chatdetails.ChatDetailsActivity
import com.velverix.app.views.report.ReportActivity
import com.velverix.app.views.sponsorship.SponsorshipPopupActivity
import app.network.calls.Hosts

// The Java launcher's nested class is also named Companion, so Kotlin reaches its static field only with the type given.
private val channelDetailsLauncher: ChannelDetailsLauncher.Companion = ChannelDetailsLauncher.Companion

class UserProfileFragment : VideoUploadFragment(), ToolbarEventListener, UserProfileListener, ItemSelectionListener {

    /**
     * Assigned only in onCreateView, so any member that reads it needs the view to have been
     * created first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentUserProfileBinding: PageBinding
    /**
     * Created in onCreateView, and the many presenter!! calls rely on that having happened.
     */
    var presenter: UserProfileViewModel? = null
        private set
    private var menuOpen: Boolean = false
    /**
     * Sent to ReportActivity with each report. It is updated from that screen's result under
     * request 1022 and reset to false under request 1023.
     */
    private var isBlocked: Boolean = false
    /**
     * Filled from "PROFILE_USER_NAME" in onCreate and stays "" when the arguments lack the key.
     */
    private var userName: String? = ""
    /**
     * Filled from "USER_ID" in onCreate. It is the id used for binding, sharing, reporting and
     * paging challenges.
     */
    var userId: String? = ""
        private set
    var layoutManager: LinearLayoutManager? = null
        private set

    /**
     * Runs for every "group_sync_complete" local broadcast while registered, but opens a chat only
     * when startChat has left a pending chat id. hideLoader runs on every broadcast, pending or
     * not.
     */
    private val groupSyncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AppLogger.log("======== Broadcast received: ChatUserFragment groupSyncListener =======")
            if (chatUserIdValue != null) {

                // Looks the group up by the peer's chat id saved in startChat.
                val group = ChatGroupDao.getInstance(context)!!.getByOtherUserId(context, chatUserIdValue!!)
                val user = UsersDatabase.getInstance(context)!!.user
                // A group the local user has deleted is skipped. chatUserIdValue then stays set,
                // so a later broadcast can still match it.
                if (group != null && group.deletedBy?.contains(user.chatUserId!!) != true) {
                    val chatGroupState = ChatGroupState()
                    chatGroupState.group = group
                    WebSocketEventSender.instance.markGroupRead(context, group.groupId!!)
                    // Cleared before navigating, so a repeated broadcast does not open the same
                    // chat again.
                    chatUserIdValue = null
                    openChatDetails(chatGroupState)
                }

            }
            hideLoader()
        }
    }

    /**
     * Does nothing without a user, and shows a no-connection error when offline.
     */
    private fun startChat(user: UserProfile?) {
        if (NetworkUtils.isConnected(context)) {
            if (user != null) {

                // A null or empty chat id shows an error and returns before any loader is shown.
                if (user.chatUserId == null || TextUtils.isEmpty(user.chatUserId)) {
                    val text = requireContext().resources.getString(R.string.user_not_available_for_chat)
                    this.showError(text)
                    return
                }

                // Stored before createGroup so the receiver can find the new group when the sync
                // broadcast arrives. The loader shown next stays up until the receiver hides it.
                chatUserIdValue = user.chatUserId
                showLoader()
                WebSocketEventSender.instance.createGroup(requireContext(), user.chatUserId!!)
            }
        } else {
            val text = requireContext().resources.getString(R.string.no_internet_connection)
            showError(text)
        }
    }

    /**
     * Pending peer chat id, shared by startChat, groupSyncReceiver and the public accessors.
     */
    private var chatUserIdValue: String? = null

    /**
     * Skipped when the fragment is detached. The matching unregister is in onDestroy.
     */
    private fun registerGroupSyncReceiver() {
        if (context != null) {
            LocalBroadcastManager.getInstance(
                requireContext()
            ).registerReceiver(groupSyncReceiver, IntentFilter("group_sync_complete"))
        }
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("onTextChangeWatch")
    }

    override fun shareProfile() {
        presenter!!.shareEntity(userId, "profile")
    }

    override fun onPostClicked(channelMetadata: ChannelMetadata) {
        // Only channels of type "challenge" open anything here, and other types are ignored.
        if (channelMetadata.channelType.equals("challenge", ignoreCase = true)) {
            val bundle = Bundle()
            bundle.putString("CHALLENGE_ID", channelMetadata.channelId)
            bundle.putBoolean("FROM_IN_APP_NOTIFICATION_FLOW", true)
            navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, bundle)
        }
    }

    override fun onSearchClicked() {
        requireActivity().onBackPressed()
    }

    override fun onReportUser() {
        val bundle = Bundle()
        bundle.putInt("REPORT_FEATURE_FLOW", 3)
        bundle.putString("REPORT_USER_ID", userId)
        bundle.putString("REPORT_USER_NAME", userName)
        bundle.putBoolean("IS_USER_BLOCKED", isBlocked)
        val intent = Intent(requireActivity(), ReportActivity::class.java)
        intent.putExtras(bundle)
        // Request code 1022 is the one onActivityResult checks for a returned "IS_USER_BLOCKED"
        // flag.
        startActivityForResult(intent, 1022)
    }

    override fun onCloseClicked() {
        requireActivity().onBackPressed()
    }

    override fun onNotificationsClicked() {
        // Opens the overflow menu when it is closed (its entry's tap closes it), else closes it.
        menuOpen = !presenter!!.isOptionsVisible
        presenter!!.setOptionsVisible(menuOpen)
    }

    override fun onUnblockUser() {
        CommonErrorScreenUtils.instance.showUnblockUserConfirmation(
            requireActivity(),
            userName,
            userId, "", "", false, true
        )
    }

    /**
     * A null user, or one without a chat id, falls through to startChat, which does nothing for
     * null and shows the not-available error for an empty id.
     */
    fun openChat(user: UserProfile?) {
        if (user != null && !TextUtils.isEmpty(user.chatUserId)) {
            val group = ChatGroupDao.getInstance(context)!!.getByOtherUserId(context, user.chatUserId!!)
            val localUser: UserProfile = UsersDatabase.getInstance(requireContext())!!.user
            // An existing group is reused unless its deletedBy list holds the local user's chat
            // id; otherwise a new group is created through startChat.
            if (group != null && group.deletedBy?.contains(localUser.chatUserId!!) != true) {
                val chatGroupState = ChatGroupState()
                chatGroupState.group = group
                // The group is marked read before the chat screen opens.
                WebSocketEventSender.instance.markGroupRead(requireContext(), group.groupId!!)
                openChatDetails(chatGroupState)
                return
            }
        }

        startChat(user)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showLoader() {
        // showLoader and hideLoader cast hostActivity to BaseActivity, so both need that host
        // type.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideLoader() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun onToolbarBackClicked() {
        AppLogger.log("onToolbarBackClick")
    }

    override fun onHelpClicked2() {
        AppLogger.log("Empty Implementation")
    }

    override fun openSponsor(
        sponsorUserId: String, userEmail: String, userName: String,
        lastName: String, userProfileId: String
    ) {
        val intent = Intent()
        // The sponsor's email, id, names and profile id travel as extras under the Constants
        // setting keys.
        val bundle = Bundle()
        bundle.putString(Constants.emailSettingKey, userEmail)
        bundle.putString(Constants.userIdSettingKey, sponsorUserId)
        bundle.putString(Constants.usernameSettingKey, userName)
        bundle.putString(Constants.userLastNameSettingKey, lastName)
        bundle.putString(Constants.userProfileSettingKey, userProfileId)
        bundle.putString(
            Constants.topSportSettingKey,
            SportLabels.sportLabel(presenter!!.sportType)
        )
        intent.putExtras(bundle)
        navigateReplacing(requireActivity(), SponsorshipPopupActivity::class.java, bundle)
    }

    override fun closeScreen() {
        requireActivity().onBackPressed()
    }

    override fun onItemSelected(channelName: String, channelId: String) {
        // Goes through the file-level launcher holder declared above the class.
        channelDetailsLauncher.navigateToChannelById(
            requireActivity(), channelId, channelName
        )
    }

    override fun openVideo(
        videoId: String, channelType: String, channelId: String,
        channelName: String, sortingType: String
    ) {
        // The video's ids, type, channel name and sorting type are passed through unchanged inside
        // a ShowChannelVideoModel.
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(videoId, channelType, channelId, channelName, sortingType, 1, "")
        )
    }

    override fun loadCountryFlag(countryCode: String) {
        if (context != null) {
            // The country code becomes the final path segment under the countries folder of the
            // storage URL.
            Glide.with(requireActivity())
            .load("${Hosts.storage()}o/countries%2F$countryCode?alt=media")
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(fragmentUserProfileBinding.avatarImage)
        }
    }

    override fun onChallengeSelected(channelMetadata: ChannelMetadata) {
        // A challenge opens its details screen, and a sport opens its channel. Any other type is
        // ignored. The sport path needs non-null channelId and channelName.
        if (channelMetadata.channelType.equals("challenge", ignoreCase = true)) {
            val bundle = Bundle()
            bundle.putString("CHALLENGE_ID", channelMetadata.channelId)
            bundle.putBoolean("FROM_IN_APP_NOTIFICATION_FLOW", true)
            navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, bundle)
        } else if (channelMetadata.channelType.equals("sport", ignoreCase = true)) {
            channelDetailsLauncher.navigateToSportsChannel(
                requireActivity(), channelMetadata.channelId!!, channelMetadata.channelName!!
            )
        }
    }

    fun openChatDetails(chatGroupState: ChatGroupState) {
        val bundle = Bundle()
        // putSerializable requires ChatGroupState to be Serializable.
        bundle.putSerializable("CHAT_ITEM_MODEL", chatGroupState)
        // The host must be an BaseActivity for this cast to succeed.
        navigateReplacing(context as BaseActivity, ChatDetailsActivity::class.java, bundle)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    /**
     * Setting a non-null id makes the next "group_sync_complete" broadcast try to open that peer's
     * group.
     */
    fun setChatUserIdValue(chatUserId: String?) {
        this.chatUserIdValue = chatUserId
    }

    fun getChatUserIdValue(): String? {
        return chatUserIdValue
    }

    override fun shareLink(link: String) {
        // The link is shared as plain text through the system chooser, with no title.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    override fun openChatWith(user: UserProfile) {
        openChat(user)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: ReportActivity returns IS_USER_BLOCKED=true, so isBlocked becomes true and the
        // profile is bound again. Without that extra, nothing changes.
        if (requestCode == 1022) {
            if (data != null && data.extras != null && data.extras!!.containsKey(
                    "IS_USER_BLOCKED"
                )
            ) {
                isBlocked = data.extras!!.getBoolean("IS_USER_BLOCKED")
                presenter!!.bindProfile(
                    userId,
                    fragmentUserProfileBinding.headerToolbarContainer.contentToolbarViewBinding.micIcon
                )
            }
        } else if (requestCode == 1023 && data != null && data.extras != null) {
            // For 1023, any result with extras resets the blocked flag and rebinds, then applies
            // the blocked state with false.
            isBlocked = false
            presenter!!.bindProfile(
                userId,
                fragmentUserProfileBinding.headerToolbarContainer.contentToolbarViewBinding.micIcon
            )
            presenter!!.applyBlockedState(isBlocked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is read only when arguments exist and hold its key; otherwise the field keeps
        // "".
        if (arguments != null && requireArguments()
                .containsKey("PROFILE_USER_NAME")
        ) userName = requireArguments().getString("PROFILE_USER_NAME")
        if (arguments != null && requireArguments()
                .containsKey("USER_ID")
        ) userId = requireArguments().getString("USER_ID")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root is not attached here because the fragment's container adds the returned view.
        fragmentUserProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false)
        activity

        // The fragment serves as both listener arguments. The list width falls back to 0 when the
        // header has no recycler view.
        presenter = UserProfileViewModel(
            context as FragmentActivity, this,
            this, fragmentUserProfileBinding.listHeader.recyclerView?.getWidth() ?: 0, fragmentUserProfileBinding.avatarImage
        )
        fragmentUserProfileBinding.viewModel = presenter
        // Binds the profile for userId and hands over the toolbar's mic icon view.
        presenter!!.bindProfile(
            userId,
            fragmentUserProfileBinding.headerToolbarContainer.contentToolbarViewBinding.micIcon
        )
        fragmentUserProfileBinding.headerToolbarContainer.setToolbarListener(this)
        fragmentUserProfileBinding.executePendingBindings()
        // The toolbar icons are set after executePendingBindings has applied the layout's
        // bindings.
        fragmentUserProfileBinding.headerToolbarContainer.contentToolbarViewBinding.micIcon
            .setImageResource(R.drawable.overflow_menu_selector)
        fragmentUserProfileBinding.headerToolbarContainer.contentToolbarViewBinding.clearIcon
            .setImageResource(R.drawable.cancel_button_selector)
        // Registered each time the view is created, and unregistered once in onDestroy.
        registerGroupSyncReceiver()

        return fragmentUserProfileBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering needs an attached context. While detached the call is skipped.
        if (context != null) {
            LocalBroadcastManager.getInstance(
                requireContext()
            ).unregisterReceiver(groupSyncReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LinearLayoutManager(activity)
        // The header, bottom and top lists scroll horizontally and use the application context
        // from FacebookSdk.
        fragmentUserProfileBinding.listHeader.recyclerView?.setLayoutManager(
            LinearLayoutManager(
                FacebookSdk.getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        LinearLayoutManager(activity)
        fragmentUserProfileBinding.listBottom.setLayoutManager(
            LinearLayoutManager(
                FacebookSdk.getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        LinearLayoutManager(activity)
        fragmentUserProfileBinding.listTop.setLayoutManager(
            LinearLayoutManager(
                FacebookSdk.getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        )

        // Kept in a field so the scroll listener can read the last visible position of the middle
        // list.
        layoutManager = LinearLayoutManager(activity)
        fragmentUserProfileBinding.listMiddle.setLayoutManager(layoutManager)
        fragmentUserProfileBinding.listMiddle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val childCount = layoutManager!!.childCount
                val itemCount = layoutManager!!.itemCount
                val firstVisibleItem: Int = layoutManager!!.findFirstVisibleItemPosition()
                val lastVisibleItem: Int = layoutManager!!.findLastVisibleItemPosition()
                // Requests the next page once the last loaded item is reached
                if (presenter?.challengeItems?.size != 0) {
                    // Example: with 20 challenge items, a last visible position of 19 gives
                    // 19 + 1 = 20 and triggers the next load.
                    if ((lastVisibleItem + 1) == presenter?.challengeItems?.size) {
                        // Loads the next page of challenges for the profile's userId.
                        presenter?.loadMoreChallenges(userId)
                    }
                }
            }
        })
    }

    companion object {

        /**
         * The arguments should carry "USER_ID" and "PROFILE_USER_NAME", which onCreate reads.
         */
        fun newInstance(args: Bundle?): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
