package com.velverix.app.adapters.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.DbPreferences
import app.logging.AppLogger
import app.model.response.UserProfile
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.video.model2.VideoCreateResponse
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.ChannelDetailsLauncher
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.binding.ProfileFragmentBinding2
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.profile.ProfileViewModel
import com.velverix.app.views.channeldetails.FavoriteVideosActivity
import com.velverix.app.views.chat.ChatUserActivity
import com.velverix.app.views.customviews.myprofile.TabSelectionListener
import com.velverix.app.views.editprofile.EditProfileActivity
import com.velverix.app.views.edituseremail.EmailPopupActivity
import com.velverix.app.views.invitefriends.InviteFriendsActivity
import com.velverix.app.views.notification.InAppNotificationListActivity
import com.velverix.app.views.profilesettings.ProfileSettingsActivity
import com.velverix.app.views.search.SearchActivity

/**
 * Home tab 5 for athlete accounts: the signed-in user's own profile (ProfileViewModel) with the
 * recent, top-rated and tagged video tabs and the followed challenge channels. It is the way to
 * the settings screens (toolbar settings icon), profile editing and the login or sponsorship email
 * popups.
 */
class ProfileFragment : VideoUploadFragment(), ProfileViewModelListener, ItemSelectionListener,
    ToolbarEventListener, TabSelectionListener {

    private lateinit var binding: ProfileFragmentBinding2
    private var presenter: ProfileViewModel? = null

    companion object {
        /**
         * HomeActivity passes its own intent extras; nothing in them is read here.
         */
        fun newInstance(args: Bundle?): ProfileFragment {
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }

        // Request code for the edit-profile screen; a RESULT_OK reloads the profile.
        private const val EDIT_PROFILE_REQUEST = 4040
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        // The view model starts the profile and channel loads itself when a session is stored.
        presenter = ProfileViewModel(
            requireActivity(), this, this, binding.settingsImage,
            resources.displayMetrics.widthPixels
        )
        binding.setProfile(presenter)
        binding.toolbarView.setToolbarListener(this)
        binding.tabsView.setProfileTabsListener(this)
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The video adapters size their cells to half the screen width, so they sit two a row;
        // the followed channels scroll sideways.
        binding.gridList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.tabsRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.tabsList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The favourites entry opens the videos this user marked favourite.
        view.findViewById<View>(R.id.tv_favorites).setOnClickListener {
            navigateReplacing(requireActivity(), FavoriteVideosActivity::class.java, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EDIT_PROFILE_REQUEST && resultCode == Activity.RESULT_OK) {
            presenter?.reloadProfile()
        } else if (requestCode == 1025 && data?.getBooleanExtra("POSITIVE_BUTTON_CLICKED", false) == true) {
            // The remove-yourself confirmation hands back the tagged video and its row.
            presenter?.removeTaggedVideo(data.getStringExtra("videoId"), data.getIntExtra("position", 0))
        }
    }

    private fun userId(): String =
        DbPreferences.getInstance().getString(requireContext(), "USER_ID", "") ?: ""

    private fun userName(): String =
        DbPreferences.getInstance().getString(requireContext(), "USER_NAME", "") ?: ""

    private fun openVideo(videoId: String, sortingType: String, position: Int) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(videoId, "athlete", userId(), userName(), sortingType, position, "")
        )
    }

    private fun openEmailPopup(email: String?, userId: String?, isSponsorship: Boolean) {
        val bundle = Bundle()
        bundle.putString(Constants.instance.emailSettingKey, email)
        bundle.putString(Constants.instance.userIdSettingKey, userId)
        bundle.putBoolean(Constants.instance.sponsorshipSettingKey, isSponsorship)
        navigateReplacing(requireActivity(), EmailPopupActivity::class.java, bundle)
    }

    private fun share(link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, null))
    }

    // ProfileViewModelListener

    override fun showProgress() = ProgressDialogFragment.show(requireActivity() as BaseActivity)

    // the host kept from onCreateView: a profile tab replaced while loading (a chat push for a
    // deleted conversation selects tab 5 again) still gets its answers, detached
    override fun hideProgress() = ProgressDialogFragment.hide(hostActivity as BaseActivity)

    override fun showError(message: String) = ToastUtils.showShortToast(context, message)

    override fun showVideo(video: VideoCreateResponse) = openVideo(video.id!!, "most-recent", 1)

    override fun shareLink(link: String) = share(link)

    override fun showLocation(location: String) {
        binding.locationText.text = location
    }

    /** The tagged row's option panel: remove oneself from the video, once confirmed (HomeActivity passes the result back). */
    override fun openTaggedItem(videoId: String, position: Int) =
        CommonErrorScreenUtils.instance.showRemoveYourselfTagConfirmation(requireActivity(), videoId, position)

    override fun composeSponsorEmail(sponsorEmail: String, userId: String) =
        openEmailPopup(sponsorEmail, userId, true)

    override fun composeUserEmail(userEmail: String, userId: String) = openEmailPopup(userEmail, userId, false)

    override fun showFollowers(userId: String) =
        startActivity(Intent(requireActivity(), InviteFriendsActivity::class.java))

    override fun showEditProfile(profile: UserProfile) {
        val intent = Intent(requireActivity(), EditProfileActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("USER_MODEL", profile)
        intent.putExtras(bundle)
        startActivityForResult(intent, EDIT_PROFILE_REQUEST)
    }

    override fun showEditFollowers(userId: String) = showFollowers(userId)

    override fun hideDialog() = hideProgress()

    override fun hideSponsor() {
        presenter?.updateSponsor(false, "")
    }

    override fun openVideoList(videoId: String, sortingType: String, position: Int) =
        openVideo(videoId, sortingType, position + 1)

    // The own-brand dashboard's callbacks; ProfileViewModel never makes them.
    override fun showLoading() = showProgress()

    override fun hideLoading() = hideProgress()

    override fun onVideoUploaded(video: VideoCreateResponse) = showVideo(video)

    override fun showSharedLink(link: String) = share(link)

    override fun setLocation(location: String) = showLocation(location)

    override fun showBrandProfile(brand: UserProfile) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun navigateToSponsorProfile(sponsorEmail: String, userId: String) =
        composeSponsorEmail(sponsorEmail, userId)

    override fun navigateToSponsorEdit(userEmail: String, userId: String) = composeUserEmail(userEmail, userId)

    override fun navigateToBrandEdit(brand: UserProfile) = showEditProfile(brand)

    override fun openSettings(userId: String) = onHelpClicked2()

    override fun refreshProfile() {
        presenter?.reloadProfile()
    }

    // ItemSelectionListener: a followed channel (hashtag) opens its channel screen.
    override fun onItemSelected(channelName: String, channelId: String) =
        ChannelDetailsLauncher.startChannelById(requireActivity(), channelName, channelId)

    // TabSelectionListener: the three video tabs.
    override fun onVideoTabSelected(tab: TabLayout.Tab) {
        when (tab.text) {
            "Recent Uploads" -> presenter?.filterRecentVideos(userId())
            "Top Rated" -> presenter?.filterTopRatedVideos(userId())
            "Tagged" -> presenter?.filterTaggedVideos(userId())
        }
    }

    // ToolbarEventListener

    /** The toolbar's messages icon opens the inbox, as the chat push route does. */
    override fun onToolbarBackClicked() = navigateReplacing(requireActivity(), ChatUserActivity::class.java, null)

    override fun onNotificationsClicked() =
        navigateReplacing(requireActivity(), InAppNotificationListActivity::class.java, null)

    override fun onSearchClicked() = navigateReplacing(requireActivity(), SearchActivity::class.java, null)

    override fun onCloseClicked() = AppLogger.log("onCloseClicked")

    override fun onRefreshClicked() = refreshProfile()

    /**
     * The toolbar's settings icon.
     */
    override fun onHelpClicked2() {
        val bundle = Bundle()
        bundle.putString(Constants.instance.userIdSettingKey, userId())
        navigateReplacing(requireActivity(), ProfileSettingsActivity::class.java, bundle)
    }

    override fun onToolbarTextChanged(editable: Editable) = AppLogger.log("onToolbarTextChanged")
}
