/*
 * Shows one challenge's details in a fragment, with the data held by a ChallengeDetailsViewModel
 * that the fragment creates and then serves as a view through the callback methods it overrides.
 * newInstance stores the argument bundle. onCreateView inflates the binding and builds the
 * presenter, and onViewCreated sets up the lists before readArguments picks the challenge id and
 * starts the first load. The presenter reports back through callbacks such as setFollowState,
 * updateCoordinates and showUploadOptions, which change the binding or launch other screens. Later
 * resumes reload the challenge, and onActivityResult sends delete, leave and sponsor-reminder
 * results to handlers that finish the screen or call the presenter.
 */
package com.velverix.app.views.challengedetails

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.tabs.TabLayout
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.challenge.model.ChallengeSummary
import app.challenge.model.ChallengeParticipant
import app.challenge.model.Challenge
import app.challenge.model.Challenger
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.BrandProfileLauncher
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.SessionGuard
import com.telrilio.uiutils.UserProfileLauncher
import com.telrilio.uiutils.VideoActivityLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ProfileFragmentBinding3 as FragmentChallengeDetailsBinding
import com.velverix.app.challenge.adapter.TabSelectionListener
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.adapter.ChallengeDetailsViewModel
import com.velverix.app.views.athleteandfollowers.AthleteActivity
import com.velverix.app.views.eligibleprizemoney.EligibilityForPrizeMoneyActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.joinchallengesucess.JoinChallengeSuccessActivity
import com.velverix.app.views.paypalreminderaccount.ConnectPayPalReminderAccountActivity
import com.velverix.app.views.search.SearchActivity
import com.velverix.app.views.video.RecordVideoActivity
import com.velverix.app.views.webview.CustomWebViewActivity
import java.util.Locale

class ChallengeDetailsFragment : VideoUploadFragment(),
    ToolbarEventListener, OnMapReadyCallback, ChallengeDetailsListener,
    TabSelectionListener, ChallengeDetailsCallbacks {

  /**
   * Assigned in onCreateView; a lateinit read before that throws, so every binding access depends
   * on the view having been created.
   */
  private lateinit var fragmentChallengeDetailsBinding: FragmentChallengeDetailsBinding
  /**
   * Created in initViews, and most uses dereference it with !!, so callbacks and argument reading
   * must not run before onCreateView.
   */
  private var presenter: ChallengeDetailsViewModel? = null
  /**
   * Stays null until onMapReady delivers the map; updateCoordinates does nothing while it is null.
   */
  private var googleMap: GoogleMap? = null
  /**
   * Set by readArguments, and changed again there in the video-details flow; onResume uses it for
   * reloads and openInviteCompetitors passes it on.
   */
  private var challengeId: String? = null
  /**
   * Toggled by onNotificationsClicked and reset to false on every resume, so the options menu
   * always starts hidden.
   */
  private var isExpanded = false
  private var challengeInvitation: ChallengeSummary = ChallengeSummary()
  /**
   * Replaced by refreshChallengeDetails whenever the presenter reports fresh data;
   * startRecordVideo and shareChallenge read whatever value it holds at the time.
   */
  private var challengeResponseModel: Challenge = Challenge()
  /**
   * Despite its name, true means a resume has already happened; the first resume skips the reload
   * because readArguments has just started one.
   */
  private var isFirstResume: Boolean? = false
  /**
   * Gates the submitted-challenge override in readArguments; it stays false when the argument is
   * absent.
   */
  private var isVideoDetailsFlow: Boolean? = false
  /**
   * Must hold one of the literal tab texts "Most Recent" or "Top Rated". openFirstVideo,
   * onItemSelected and setVideoSectionVisible branch on these exact strings.
   */
  private var sortOrder = "Most Recent"

  // Shows the details panel when the last line of the description is ellipsized.
  private fun checkEllipsisAndCollapse(challengeDetailsFragment: ChallengeDetailsFragment) {
    // Runs from a global layout listener; the short description has no layout while it is gone
    // (the details panel shows the full text). Only the last line is checked, because an
    // ellipsis at the end means the description was cut off.
    val layout = challengeDetailsFragment.fragmentChallengeDetailsBinding.toolbarBinding.descriptionText.layout ?: return
    val lines: Int = layout.lineCount
    if (lines > 0) {
      val ellipsisCount = layout.getEllipsisCount(lines - 1)
      if (ellipsisCount > 0) {
        // The global layout listener fires on every layout pass, so this check runs many times,
        // and it calls collapseDetails only while the presenter reports the panel as hidden.
        if (!challengeDetailsFragment.presenter!!.isDetailsPanelVisible) {
          challengeDetailsFragment.presenter!!.collapseDetails()
        }
      }
    }
  }

  /**
   * The three id sources are tried in order and the first match wins: invitation, then response
   * model, then a plain CHALLENGE_ID. Only the invitation branch marks the presenter as coming
   * from an invitation. With no arguments, nothing loads.
   */
  private fun readArguments() {
    if (arguments != null &&
        requireArguments().containsKey("challenge.invitation")
    ) {
      challengeInvitation =
          arguments?.get("challenge.invitation") as ChallengeSummary
      presenter!!.setFromInvitation(true)
      challengeId = challengeInvitation.id
      presenter!!.loadChallenge(challengeInvitation.id)
    } else if (arguments != null &&
        requireArguments().containsKey("challenge.response.model")
    ) {
      challengeResponseModel =
          arguments?.get("challenge.response.model") as Challenge
      presenter!!.setFromInvitation(false)
      challengeId = challengeResponseModel.id
      presenter!!.loadChallenge(challengeResponseModel.id)
    } else if (arguments != null && requireArguments().containsKey("CHALLENGE_ID")) {
      challengeId = arguments?.getString("CHALLENGE_ID")
      presenter!!.setFromInvitation(false)
      presenter!!.loadChallenge(challengeId)
    }

    // A second, independent step. If the flow flag is true and a submitted id is present, it
    // replaces challengeId and loads again. For example, CHALLENGE_ID "a" plus a submitted id "b"
    // loads "a" and then "b", and challengeId ends as "b".
    if (arguments != null && requireArguments().containsKey("KEY_VIDEO_DETAILS_FLOW")) {
      isVideoDetailsFlow = arguments?.getBoolean("KEY_VIDEO_DETAILS_FLOW")
    }
    if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID")
    ) {
      // When the flag key is missing the field keeps its default of false, so the override is
      // skipped.
      if (isVideoDetailsFlow!!) {
        challengeId =
            arguments?.getString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID")!!
        presenter!!.setFromInvitation(false)
        presenter!!.loadChallenge(challengeId)
      }
    }
  }

  /**
   * Acts only when the returned intent carries the delete/leave flag, and records the leave before
   * navigating.
   */
  private fun handleLeaveChallengeResult(data: Intent?) {
    if (data != null && data.extras != null &&
        data.extras!!.containsKey("CHALLENGE_DELETE_LEAVE_SUCCESSFULL")
    ) {
      presenter!!.trackLeaveChallenge()
      // Requires the fragment to have arguments. A freshly created challenge returns to the home
      // screen on its challenge tab and clears the task with finishAffinity. Otherwise it hands
      // result code 2 and the flag back to the calling activity.
      if (requireArguments().containsKey("NEW_CHALLENGE_CREATED_WITH_FINISH")) {
        val homeIntent = Intent(activity, HomeActivity::class.java)
        homeIntent.putExtra("challenge_tab", true)
        startActivity(homeIntent)
        requireActivity().finishAffinity()
      } else {
        val returnIntent = Intent()
        val bundle = Bundle()
        returnIntent.putExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", true)
        returnIntent.putExtras(bundle)
        activity?.setResult(2, returnIntent)
        activity?.finish()
      }
    }
  }

  /**
   * Follows the same navigation rules as handleLeaveChallengeResult and differs only in recording
   * a delete instead of a leave.
   */
  private fun handleDeleteChallengeResult(data: Intent?) {
    if (data != null && data.extras != null &&
        data.extras!!.containsKey("CHALLENGE_DELETE_LEAVE_SUCCESSFULL")
    ) {
      presenter!!.trackDeleteChallenge()
      if (requireArguments().containsKey("NEW_CHALLENGE_CREATED_WITH_FINISH")) {
        val homeIntent = Intent(activity, HomeActivity::class.java)
        homeIntent.putExtra("challenge_tab", true)
        startActivity(homeIntent)
        requireActivity().finishAffinity()
      } else {
        val returnIntent = Intent()
        val bundle = Bundle()
        returnIntent.putExtra("CHALLENGE_DELETE_LEAVE_SUCCESSFULL", true)
        returnIntent.putExtras(bundle)
        activity?.setResult(2, returnIntent)
        activity?.finish()
      }
    }
  }

  /**
   * Acts only when the reminder screen returns the key. True accepts the challenge (PayPal is
   * connected) and false rejects it.
   */
  private fun handleSponsorReminderResult(data: Intent?) {
    if (data != null && data.extras != null &&
        data.extras!!.containsKey("SPONSOR_REMINDER_JOIN_CHALLENGE_FLOW")
    ) {
      if (data.extras!!.getBoolean("SPONSOR_REMINDER_JOIN_CHALLENGE_FLOW")) {
        presenter!!.acceptChallenge()
      } else {
        presenter!!.rejectChallenge()
      }
    }
  }

  /**
   * Builds the presenter with this fragment as both of its callback interfaces, binds it to the
   * layout and wires the toolbar and follow container. It then asks the embedded map fragment for
   * the map, which arrives later in onMapReady.
   */
  private fun initViews() {
    presenter = ChallengeDetailsViewModel(requireActivity(), this, this)
    fragmentChallengeDetailsBinding.viewModel = presenter
    fragmentChallengeDetailsBinding.toolbar.setToolbarListener(this)
    fragmentChallengeDetailsBinding.executePendingBindings()
    fragmentChallengeDetailsBinding.followContainer.init(requireActivity(), this)
    fragmentChallengeDetailsBinding.followContainer.setTabListener(this)
    val searchButton = fragmentChallengeDetailsBinding.toolbar.findViewById<AppCompatImageView>(
        R.id.iv_search_button
    )
    searchButton!!.setImageResource(R.drawable.search_invitation_button_selector)

    // The cast and the !! require the layout to contain a SupportMapFragment with id map_view.
    val mapFragment =
        childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment?
    mapFragment!!.getMapAsync(this)
  }

  /**
   * Opens the recorder in upload flow 2 with the retake popup off, passing the current challenge
   * model. Request code 4023 has no case of its own, so onActivityResult only logs that result.
   */
  private fun startRecordVideo() {
    val intent = Intent(activity, RecordVideoActivity::class.java)
    val bundle = Bundle()
    bundle.putInt("UPLOAD_VIDEO_FLOW_ID", 2)
    bundle.putBoolean("SHOW_RETAKE_POPUP", false)
    if (challengeResponseModel != null) {
      bundle.putSerializable(
          "UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA",
          challengeResponseModel
      )
    }
    intent.putExtras(bundle)
    startActivityForResult(intent, 4023)
  }

  /**
   * The PayPal path starts the reminder screen through the host activity with request code 4035,
   * the code that onActivityResult sends to handleSponsorReminderResult. On that path
   * isSponsorAdded must not be null. The other path opens the prize eligibility screen with an
   * empty email and user id.
   */
  private fun openPayPalOrPrizeFlow(isPayPal: Boolean, email: String, isSponsorAdded: Boolean?) {
    val prizeIntent = Intent()
    val bundle = Bundle()
    if (isPayPal) {
      val intent = Intent(requireActivity(), ConnectPayPalReminderAccountActivity::class.java)
      bundle.putString(Constants.emailSettingKey, email)
      bundle.putBoolean(Constants.joinChallengeFlowKey, isSponsorAdded!!)
      intent.putExtras(bundle)
      requireActivity().startActivityForResult(
          intent,
          4035
      )
    } else {
      bundle.putString(Constants.emailSettingKey, "")
      bundle.putString(Constants.userIdSettingKey, "")
      prizeIntent.putExtras(bundle)
      navigateReplacing(
          requireActivity(), EligibilityForPrizeMoneyActivity::class
          .java, bundle
      )
    }
  }

  /**
   * Lowercases the whole URL and, when it starts with the www prefix constant, puts the https
   * prefix in front before opening it with ACTION_VIEW. An empty string opens nothing, and any
   * exception, such as having no app to handle the intent, is logged and swallowed.
   */
  private fun openUrl(url: String) {
    try {
      var urlStr = url
      if (urlStr.isNotEmpty()) {
        urlStr = urlStr.lowercase(Locale.getDefault())
        if (urlStr.startsWith(Constants.wwwPrefix)) {
          urlStr = String.format(
              "%s%s", Constants.httpsPrefix,
              urlStr
          )
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(urlStr)
        startActivity(intent)
      }
    } catch (ex: Exception) {
      AppLogger.log("url issue found")
    }
  }

  /**
   * The dialog cannot be cancelled, so only the close icon, record and upload buttons dismiss it.
   */
  private fun showUploadOptionsDialog(challengeResponseModel: Challenge) {
    val dialog = Dialog(requireActivity())
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.dialog_select_video_category)

    val lp = WindowManager.LayoutParams()
    // Copies the current window attributes first so that only width, height and gravity change:
    // full width, content height, centered.
    lp.copyFrom(dialog.window!!.attributes)
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    lp.gravity = Gravity.CENTER
    dialog.window!!.attributes = lp

    val btnRecord = dialog.findViewById<View>(R.id.btn_record) as Button
    val btnUpload = dialog.findViewById<View>(R.id.btn_upload) as Button
    val ivClose = dialog.findViewById<View>(R.id.iv_close) as ImageView
    ivClose.setOnClickListener {
      dismissDialog(dialog, it)
    }
    btnRecord.setOnClickListener {
      onRecordVideoClicked(dialog, this, it)
    }

    btnUpload.setOnClickListener {
      onUploadVideoClicked(dialog, this, challengeResponseModel, it)
    }
    dialog.show()
  }

  private fun dismissDialog(dialog: Dialog, view: View) {
    dialog.dismiss()
  }

  private fun onRecordVideoClicked(
    dialog: Dialog,
    challengeDetailsFragment: ChallengeDetailsFragment,
    view: View,
  ) {
    dialog.dismiss()
    challengeDetailsFragment.startRecordVideo()
  }

  private fun onUploadVideoClicked(
    dialog: Dialog,
    challengeDetailsFragment: ChallengeDetailsFragment,
    challengeResponseModel: Challenge,
    view: View,
  ) {
    dialog.dismiss()
    // Hands the challenge to the shared video flow in upload flow 2 with request code 4002.
    VideoActivityLauncher.openVideoFlow(
        challengeDetailsFragment.requireActivity(),
        2, challengeResponseModel, 4002, false
    )
  }

  override fun setChallengerName(challengerName: String) {
    fragmentChallengeDetailsBinding.followContainer.setChallengerName(challengerName)
  }

  override fun openBrandProfile(
    context: Context,
    userId: String?,
    imageId: String?,
    name: String?,
  ) {
    // All three values are force-unwrapped, so the presenter must supply a non-null id, name and
    // image id.
    BrandProfileLauncher.navigateToBrandProfile(context, userId!!, name!!, imageId!!)
  }

  override fun openPrizeEligibility() {
    AppLogger.log("")
    openPayPalOrPrizeFlow(false, "", false)
  }

  override fun onToolbarTextChanged(text: Editable) {
    AppLogger.log("onTextChangeWatch")
  }

  override fun refreshChallengeDetails(challengeResponseModel: Challenge) {
    this.challengeResponseModel = challengeResponseModel
  }

  override fun closeOnChallengeDeleted() {
    requireActivity().onBackPressed()
  }

  override fun setFollowState(canFollow: Boolean, followed: Boolean) {
    fragmentChallengeDetailsBinding.followContainer.updateFollowingState(
        canFollow,
        followed
    )
  }

  override fun showUploadOptions(challengeResponseModel: Challenge) {
    showUploadOptionsDialog(challengeResponseModel)
  }

  override fun openChallengerProfile(challenger: Challenger) {
    // The challenger's id and name must be present, and a missing image id is passed as an empty
    // string.
    UserProfileLauncher.openProfile(
        requireActivity(),
        challenger.userId!!,
        challenger.name!!,
        challenger.imageId ?: ""
    )
  }

  /**
   * Sends the invite label and the challenge id from readArguments to the athlete list screen.
   */
  override fun openInviteCompetitors() {
    val extras = Bundle()
    extras.putString(
        "invite_competitor", requireContext().resources.getString(
        R.string.invite_more_competitor)
    )
    extras.putString("CHALLENGE_ID", challengeId)
    navigateReplacing(context as BaseActivity, AthleteActivity::class.java, extras)
  }

  override fun toggleFollow(follow: Boolean) {
    // The follow change reaches the presenter only when the session check passes.
    if (SessionGuard.checkLoginOrSignUp(requireActivity())) {
      presenter!!.onFollowChanged(follow)
    }
  }

  override fun onSearchClicked() {
    navigateReplacing(requireActivity(), SearchActivity::class.java, null)
  }

  /**
   * Matches the tab's visible text exactly. Any other text changes nothing, and a null tab throws.
   */
  override fun onTabSelected(selectedTab: TabLayout.Tab?) {
    when (selectedTab!!.text.toString()) {
      "Most Recent" -> {
        sortOrder = "Most Recent"
        presenter!!.fetchScorers()
      }

      "Top Rated" -> {
        sortOrder = "Top Rated"
        presenter!!.fetchInvitedJudges()
      }
    }
  }

  override fun onCloseClicked() {
    AppLogger.log("close Click")
  }

  override fun setNoVideoLabelVisible(visible: Boolean) {
    fragmentChallengeDetailsBinding.followContainer.setNoVideoSubmissionLabelVisibility(visible)
  }

  /**
   * Each time the section is shown, the list for the current sort order is fetched again.
   */
  override fun setVideoSectionVisible(visible: Boolean) {
    fragmentChallengeDetailsBinding.followContainer.setVideoSectionVisibility(visible)
    if (visible) {
      when (sortOrder) {
        "Most Recent" -> presenter!!.fetchScorers()
        "Top Rated" -> presenter!!.fetchInvitedJudges()
      }
    }
  }

  override fun onNotificationsClicked() {
    isExpanded = !isExpanded
    // Each click flips the options menu between shown and hidden.
    fragmentChallengeDetailsBinding.viewModel!!.updateOptionsMenuVisible(isExpanded)
  }

  override fun onMapReady(map: GoogleMap) {
    googleMap = map
  }

  override fun openAcceptSuccess() {
    val intent = Intent(requireActivity(), JoinChallengeSuccessActivity::class.java)
    val bundle = Bundle()
    // Kotlin's == on a nullable String is false for null, so a missing status just leaves
    // the judge flag out.
    if (presenter!!.details.judgeInvitationStatus == "pending") {
      bundle.putBoolean("JUDGE_INVITATION_FLOW", true)
    }
    intent.putExtras(bundle)
    requireActivity().startActivityForResult(intent, Constants.code100)
  }

  /**
   * Registers a further listener on each call, and onResume calls it on every resume.
   */
  fun addEllipsisLayoutListener() {
    val observer: ViewTreeObserver = fragmentChallengeDetailsBinding.toolbarBinding.descriptionText.viewTreeObserver
    observer.addOnGlobalLayoutListener(
        fun() {
          checkEllipsisAndCollapse(this)
        }
    )
  }

  override fun setOverflowIconVisible(visible: Boolean) {
    fragmentChallengeDetailsBinding.toolbar.setOverflowIconVisible(visible)
  }

  override fun onError(message: String) {
    ToastUtils.showShortToast(activity, message)
  }

  /**
   * Sponsor links open outside the app, and eligibility-rule and learn-more links open in the
   * in-app web view. Any other view type is ignored.
   */
  override fun openLink(viewType: String, website: String) {
    if (viewType == Constants.sponsorViewKey) {
      openUrl(website)
    } else if (viewType == Constants.eligibilityRulesKey ||
        viewType == Constants.learnMoreKey
    ) {
      val extra = Bundle()
      extra.putString("KEY_WEB_VIEW_URL", website)
      navigateReplacing(
          context as BaseActivity, CustomWebViewActivity::class.java,
          extra
      )
    }
  }

  override fun showProgress() {
    // Requires the host activity to be a BaseActivity; the cast throws otherwise.
    ProgressDialogFragment.show(hostActivity as BaseActivity)
  }

  override fun hideProgress() {
    ProgressDialogFragment.hide(hostActivity as BaseActivity)
  }

  /**
   * Opens the tapped video in the rating and comment viewer. It needs a non-null sport, challenge
   * id and challenge name, and it does nothing when the sport has no name.
   */
  override fun onItemSelected(id: String?, position: Int) {
    if (presenter != null) {
      val sport = presenter!!.details.sport!!
      if (sport.sportName != null) {
        // The condition reduces to sortOrder == "Top Rated": "Top Rated" gives "top-rated", and
        // "Most Recent" or any other value gives "most-recent".
        val sortValue: String = if (sortOrder != "Most Recent" &&
            sortOrder == "Top Rated") {
          "top-rated"
        } else {
          "most-recent"
        }
        val challengeId = presenter!!.details.id!!

        val challengeName = presenter!!.details.challengeName!!
        // The viewer position is one-based, so the adapter's position 0 is sent as 1.
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                id!!,
                "challenge",
                challengeId,
                challengeName, sortValue, position + 1, "",
            ),
        )
      }
    }
  }

  override fun updateStatus(paypalEmail: String, accepted: Boolean?) {
    AppLogger.log("")
    // The accepted flag becomes the join-challenge flag on the PayPal reminder screen.
    openPayPalOrPrizeFlow(true, paypalEmail, accepted)
  }

  override fun openCompetitorProfile(challengeCompetitorsModel: ChallengeParticipant) {
    UserProfileLauncher.openProfile(
        requireActivity(), challengeCompetitorsModel.userId!!, challengeCompetitorsModel.name!!,
        challengeCompetitorsModel.imageId ?: ""
    )
  }

  override fun onRefreshClicked() {
    AppLogger.log("")
  }

  override fun openJoinSuccess() {
    val intent = Intent(requireActivity(), JoinChallengeSuccessActivity::class.java)
    val bundle = Bundle()
    // Same judge-invitation rule as openAcceptSuccess, but with request code code102.
    if (presenter!!.details.judgeInvitationStatus == "pending") {
      bundle.putBoolean("JUDGE_INVITATION_FLOW", true)
    }
    intent.putExtras(bundle)
    requireActivity().startActivityForResult(intent, Constants.code102)
  }

  override fun shareLink(shareLink: String) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_TEXT, shareLink)
    share.type = "text/plain"
    // A null chooser title lets the system choose its default heading.
    startActivity(Intent.createChooser(share, null))
  }

  override fun onHelpClicked2() {
    AppLogger.log("onClearClick")
  }

  /**
   * Unlike onItemSelected, the competitor-scoring view always starts at position 1 with "oldest"
   * ordering, whatever the current tab.
   */
  override fun openCompetitorToScore(id: String?) {
    if (presenter != null) {
      val sport = presenter!!.details.sport!!
      if (sport.sportName != null) {
        val challengeId = presenter!!.details.id!!

        val challengeName = presenter!!.details.challengeName!!
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                id!!,
                "scoreCompetitors",
                challengeId,
                challengeName, "oldest", 1, "",
            ),
        )
      }
    }
  }

  /**
   * The lists get their layout managers first. readArguments runs last and relies on the presenter
   * built in onCreateView.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    fragmentChallengeDetailsBinding.toolbar.setToolbarRightView(true)
    val layoutManager = LinearLayoutManager(activity)
    fragmentChallengeDetailsBinding.tabsList.layoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val horizontalLayoutManager = LinearLayoutManager(activity)
    fragmentChallengeDetailsBinding.gridList.layoutManager = horizontalLayoutManager
    val layoutManagerJudges =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    fragmentChallengeDetailsBinding.toolbarBinding.dividerLayout.layoutManager = layoutManagerJudges
    val layoutManagerFeed =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    fragmentChallengeDetailsBinding.feedList.layoutManager = layoutManagerFeed
    val layoutManagerCompetitors =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    fragmentChallengeDetailsBinding.tabsBinding.rvCompetitionList.layoutManager = layoutManagerCompetitors
    val layoutManagerComments =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    fragmentChallengeDetailsBinding.commentsList.layoutManager = layoutManagerComments
    readArguments()
  }

  override fun closeOnInvitationRejected() {
    requireActivity().onBackPressed()
  }

  override fun shareChallenge() {
    // Uses the id of the current challenge model, either from the arguments or from the latest
    // refreshChallengeDetails.
    presenter!!.onShareClicked(
        "challenge", challengeResponseModel.id
    )
  }

  /**
   * Opens the first entry of the list matching the current sort order at position 1, and does
   * nothing when that list is empty.
   */
  override fun openFirstVideo() {
    if (sortOrder == "Most Recent") {
      if (presenter!!.scorers.isNotEmpty()) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                presenter!!.scorers[0].id!!,
                "challenge", presenter!!.details.id!!,
                presenter!!.details.challengeName!!, "most-recent", 1, "",
            ),
        )
      }
    } else if (sortOrder == "Top Rated") {
      if (presenter!!.invitedJudges.isNotEmpty()) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(),
            ShowChannelVideoModel(
                presenter!!.invitedJudges[0].id!!,
                "challenge", presenter!!.details.id!!,
                presenter!!.details.challengeName!!, "top-rated", 1, "",
            ),
        )
      }
    }
  }

  override fun onToolbarBackClicked() {
    requireActivity().onBackPressed()
  }

  override fun updateCoordinates(latitude: Double, longitude: Double) {
    // Coordinates that arrive before the map is ready are dropped rather than queued.
    if (googleMap != null) {
      presenter!!.initMap(googleMap, latitude, longitude)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // The binding must exist before initViews, which reads it straight away.
    fragmentChallengeDetailsBinding = DataBindingUtil.inflate(
        inflater, R.layout.fragment_challenge_details, container, false
    )
    initViews()
    return fragmentChallengeDetailsBinding.root
  }

  /**
   * Resets the options menu and reloads the challenge on every resume after the first. For
   * example, returning from the recorder reloads the challenge, while the first display relies on
   * the load started in readArguments.
   */
  override fun onResume() {
    super.onResume()
    isExpanded = false
    fragmentChallengeDetailsBinding.viewModel!!.updateOptionsMenuVisible(isExpanded)
    if (challengeId != null) {
      if (isFirstResume!!) {
        presenter!!.loadChallenge(challengeId)
      }
    }
    if (isFirstResume == false) {
      isFirstResume = true
    }
    addEllipsisLayoutListener()
  }

  /**
   * 4031 handles delete, 4036 handles leave and 4035 handles the sponsor reminder. code100,
   * code102 and any other code are only logged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      Constants.code100, Constants.code102 -> {
        AppLogger.log(Constants.emptyImplementationText)
      }
      4031 -> {
        handleDeleteChallengeResult(data)
      }
      4036 -> {
        handleLeaveChallengeResult(data)
      }
      4035 -> {
        handleSponsorReminderResult(data)
      }
      else -> {
        AppLogger.log(Constants.emptyImplementationText)
      }
    }
  }

  companion object FACTORY {
    /**
     * The bundle becomes the fragment's arguments. A null bundle leaves readArguments with nothing
     * to load and makes the delete and leave handlers throw at requireArguments.
     */
    fun newInstance(bundle: Bundle?): ChallengeDetailsFragment {
      val fragment = ChallengeDetailsFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
