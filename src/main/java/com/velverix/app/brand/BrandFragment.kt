/*
 * Hosts a brand dashboard screen. onCreateView inflates fragment_brand, builds a
 * BrandProfileViewModel from the activity, this fragment as two listeners, an image view and the
 * screen width, binds it and wires the toolbar and tab listeners; onViewCreated then gives four
 * recycler views their layout managers. The view model calls back through ProfileViewModelListener
 * to show progress, errors and location, to share links and to open videos, email popups, profile
 * editing and settings. Edit-profile and challenge-details screens are started for a result, and
 * RESULT_OK from either reloads challenges through refreshProfile. Many interface methods only log
 * a fixed message.
 */
package com.velverix.app.brand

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
import app.challenge.model.Challenge
import app.challenge.model.ChallengeSummary
import app.database.DbPreferences
import app.logging.AppLogger
import app.model.response.UserProfile
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.video.model2.VideoCreateResponse
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.BrandProfileLauncher
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.adapters.profile.ProfileViewModelListener
import com.velverix.app.binding.ProfileBinding
import com.velverix.app.brandprofile.BrandProfileViewModel
import com.velverix.app.challenge.adapter.ChallengeDetailsActions
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.chat.ChatUserActivity
import com.velverix.app.views.customviews.myprofile.TabSelectionListener
import com.velverix.app.views.editprofile.EditProfileActivity
import com.velverix.app.views.edituseremail.EmailPopupActivity
import com.velverix.app.views.notification.InAppNotificationListActivity
import com.velverix.app.views.profilesettings.ProfileSettingsActivity
import com.velverix.app.views.search.SearchActivity

/**
 * Home tab 5 for brand accounts: the own-brand dashboard (brandprofile.BrandProfileViewModel) with
 * the brand's active and past challenges and its recent and top-rated videos. Like the athlete's
 * ProfileFragment it leads to the settings, profile editing and the email popups, and it shows the
 * brand's public page as others see it.
 */
class BrandFragment : VideoUploadFragment(), ProfileViewModelListener, ChallengeDetailsActions,
    ToolbarEventListener, TabSelectionListener {

    /**
     * Assigned in onCreateView; setLocation and onViewCreated read it, so they need the view to
     * exist first.
     */
    private lateinit var binding: ProfileBinding
    /**
     * Nullable, so tab, refresh and result callbacks use safe calls and do nothing before
     * onCreateView assigns it.
     */
    private var presenter: BrandProfileViewModel? = null

    companion object {
        /**
         * HomeActivity passes its own intent extras; nothing in them is read here.
         */
        fun newInstance(args: Bundle?): BrandFragment {
            val fragment = BrandFragment()
            // The bundle, null included, becomes the fragment's arguments unchanged.
            fragment.arguments = args
            return fragment
        }

        // Request codes whose RESULT_OK reloads the dashboard.
        private const val EDIT_PROFILE_REQUEST = 4040
        private const val CHALLENGE_DETAILS_REQUEST = 4030
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is discarded; the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand, container, false)
        // The view model starts the brand and video loads itself when a session is stored.
        presenter = BrandProfileViewModel(
            requireActivity(), this, this, binding.imageOne,
            resources.displayMetrics.widthPixels
        )
        binding.setViewModel(presenter)
        binding.toolbar.setToolbarListener(this)
        binding.profileTabs.setProfileTabsListener(this)
        // Runs the first binding pass now, so the views hold the model's values before the root is
        // returned instead of on a later frame.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Challenges list one under the other; the video adapters size their cells to half the
        // screen width, so they sit two a row.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerOne.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerTwo.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerThree.layoutManager = GridLayoutManager(requireContext(), 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes share one outcome; a cancelled result or any other code leaves the
        // screen as it is.
        if ((requestCode == EDIT_PROFILE_REQUEST || requestCode == CHALLENGE_DETAILS_REQUEST) &&
            resultCode == Activity.RESULT_OK
        ) {
            refreshProfile()
        }
    }

    /**
     * Both helpers turn a missing or null stored value into an empty string, so callers never
     * receive null.
     */
    private fun userId(): String =
        DbPreferences.getInstance().getString(requireContext(), "USER_ID", "") ?: ""

    private fun userName(): String =
        DbPreferences.getInstance().getString(requireContext(), "USER_NAME", "") ?: ""

    /**
     * Every video opens with the stored user id and name, the fixed type "athlete" and an empty
     * last argument; position is passed through as given.
     */
    private fun openVideo(videoId: String, sortingType: String, position: Int) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(videoId, "athlete", userId(), userName(), sortingType, position, "")
        )
    }

    private fun openEmailPopup(email: String?, userId: String?, isSponsorship: Boolean) {
        // Keys come from Constants.instance; a null email or user id is stored as null.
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
        // A chooser with a null title shows the system picker each time instead of going straight
        // to a default app.
        startActivity(Intent.createChooser(intent, null))
    }

    // ProfileViewModelListener, as brandprofile.BrandProfileViewModel calls it

    override fun showLoading() = ProgressDialogFragment.show(requireActivity() as BaseActivity)

    /**
     * Both loading calls cast the host to BaseActivity, so any other host activity throws
     * ClassCastException.
     */
    override fun hideLoading() = ProgressDialogFragment.hide(requireActivity() as BaseActivity)

    override fun showError(message: String) = ToastUtils.showShortToast(context, message)

    /**
     * The !! throws NullPointerException when the upload has no id; otherwise the video opens in
     * "most-recent" order at position 1.
     */
    override fun onVideoUploaded(video: VideoCreateResponse) = openVideo(video.id!!, "most-recent", 1)

    override fun showSharedLink(link: String) = share(link)

    override fun setLocation(location: String) {
        binding.textFour.text = location
    }

    /**
     * The brand's public page, as other users see it.
     */
    override fun showBrandProfile(brand: UserProfile) =
        BrandProfileLauncher.startBrandProfileActivity(
            requireActivity(), brand.id ?: userId(), userName(), brand.profileImageFileId ?: ""
        )

    /**
     * true marks the popup as a sponsorship contact; navigateToSponsorEdit passes false for the
     * same popup.
     */
    override fun navigateToSponsorProfile(sponsorEmail: String, userId: String) =
        openEmailPopup(sponsorEmail, userId, true)

    override fun navigateToSponsorEdit(userEmail: String, userId: String) = openEmailPopup(userEmail, userId, false)

    override fun navigateToBrandEdit(brand: UserProfile) {
        val intent = Intent(requireActivity(), EditProfileActivity::class.java)
        val bundle = Bundle()
        // The whole profile travels serialized under "USER_MODEL"; its RESULT_OK returns to
        // onActivityResult as EDIT_PROFILE_REQUEST.
        bundle.putSerializable("USER_MODEL", brand)
        intent.putExtras(bundle)
        startActivityForResult(intent, EDIT_PROFILE_REQUEST)
    }

    /**
     * The userId argument is ignored; settings get the stored id through onHelpClicked2.
     */
    override fun openSettings(userId: String) = onHelpClicked2()

    override fun refreshProfile() {
        // Only challenges reload; onActivityResult, refresh and onRefreshClicked all end here, and
        // none of them reloads the video lists.
        presenter?.reloadChallenges()
    }

    /**
     * Shifts the position by one before opening: list position 0 opens as 1, matching
     * openTaggedItem.
     */
    override fun openVideoList(videoId: String, sortingType: String, position: Int) =
        openVideo(videoId, sortingType, position + 1)

    // The athlete profile's callbacks; the brand view model never makes them.
    override fun showProgress() = showLoading()

    override fun hideProgress() = hideLoading()

    override fun showVideo(video: VideoCreateResponse) = onVideoUploaded(video)

    override fun shareLink(link: String) = share(link)

    override fun showLocation(location: String) = setLocation(location)

    override fun openTaggedItem(videoId: String, position: Int) = openVideo(videoId, "tagged", position + 1)

    /**
     * Forwards with isSponsorship true; composeUserEmail below reaches the same popup with false.
     */
    override fun composeSponsorEmail(sponsorEmail: String, userId: String) =
        navigateToSponsorProfile(sponsorEmail, userId)

    override fun composeUserEmail(userEmail: String, userId: String) = navigateToSponsorEdit(userEmail, userId)

    /**
     * Only logs; showEditFollowers forwards here, so it only logs too.
     */
    override fun showFollowers(userId: String) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun showEditProfile(profile: UserProfile) = navigateToBrandEdit(profile)

    override fun showEditFollowers(userId: String) = showFollowers(userId)

    override fun hideSponsor() = AppLogger.log(Constants.instance.emptyImplementationMessage)

    // ChallengeDetailsActions, from the challenge lists

    override fun hideDialog() = hideLoading()

    /**
     * A challenge card was tapped: its details screen gets the whole challenge.
     */
    override fun onChallengeClicked(challenge: Challenge) {
        val intent = Intent(requireActivity(), ChallengeDetailsActivity::class.java)
        val extras = Bundle()
        // The whole challenge travels serialized under "challenge.response.model"; RESULT_OK from
        // that screen reloads challenges via onActivityResult.
        extras.putSerializable("challenge.response.model", challenge)
        intent.putExtras(extras)
        startActivityForResult(intent, CHALLENGE_DETAILS_REQUEST)
    }

    /**
     * Like most ChallengeDetailsActions callbacks below, it only logs; hideDialog,
     * onChallengeClicked and refresh do real work.
     */
    override fun onChallengeListEmpty() = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun onInvitationClicked(challengeSummary: ChallengeSummary) =
        AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun onPageLoaded() = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun onChallengePicked(challenge: Challenge) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun onLocationNotMatched(challenge: Challenge) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun onLocationMatched(challenge: Challenge) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun refresh() = refreshProfile()

    override fun showEmptyState() = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun showInvitations(invitations: ArrayList<ChallengeSummary>) =
        AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun openLearnMorePage(pageKey: String, url: String) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun showJudgeInvitations(invitations: ArrayList<ChallengeSummary>) =
        AppLogger.log(Constants.instance.emptyImplementationMessage)

    // TabSelectionListener: the two video tabs of a brand.
    override fun onVideoTabSelected(tab: TabLayout.Tab) {
        // Compares the tab's visible text exactly; any other text, or null, matches neither branch
        // and nothing loads.
        when (tab.text) {
            "Recent Uploads" -> {
                presenter?.setRecentSelected(true)
                presenter?.reloadRecentVideos()
            }
            "Top Rated" -> {
                presenter?.setRecentSelected(false)
                // The recent flag is cleared before the top-rated load, mirroring the order in the
                // branch above.
                presenter?.loadTopRatedSorted("top-rated")
            }
        }
    }

    // ToolbarEventListener

    override fun onToolbarBackClicked() = navigateReplacing(requireActivity(), ChatUserActivity::class.java, null)

    override fun onNotificationsClicked() =
        navigateReplacing(requireActivity(), InAppNotificationListActivity::class.java, null)

    override fun onSearchClicked() = navigateReplacing(requireActivity(), SearchActivity::class.java, null)

    /**
     * Only logs, as does onToolbarTextChanged, so typing in the toolbar does not search here.
     */
    override fun onCloseClicked() = AppLogger.log("onCloseClicked")

    override fun onRefreshClicked() = refreshProfile()

    /**
     * The toolbar's settings icon.
     */
    override fun onHelpClicked2() {
        val bundle = Bundle()
        // The stored user id, empty when none is stored, goes to settings under
        // Constants.instance.userIdSettingKey.
        bundle.putString(Constants.instance.userIdSettingKey, userId())
        navigateReplacing(requireActivity(), ProfileSettingsActivity::class.java, bundle)
    }

    override fun onToolbarTextChanged(editable: Editable) = AppLogger.log("onToolbarTextChanged")
}
