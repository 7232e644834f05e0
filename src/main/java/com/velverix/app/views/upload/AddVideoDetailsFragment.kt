/*
 * Drives the details form that a picked or recorded video goes through before it is posted to the
 * profile, sent to a challenge, used to create a challenge, or saved as an edit.
 * VideoDetailsPresenter holds the form state and does the network work, and this fragment binds it
 * to the layout, answers its callbacks and opens the picker and result screens it asks for.
 * Results from those screens come back through onActivityResult, are routed by request code, and
 * are written into the presenter. A broadcast receiver, registered in onResume and unregistered in
 * onDestroy, feeds upload progress, the returned asset and thumbnail file ids into the same
 * presenter. Submitting depends on the isReady and resumeReady flags that these broadcasts and the
 * signed-URL callback raise.
 */
package com.velverix.app.views.upload

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.facebook.FacebookSdk
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationResponse
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.SpotifyManager
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.CommonSuccessScreenUtils
import com.velverix.app.R
import com.velverix.app.athletesearch2.VideoDetailsPresenter
import com.velverix.app.binding.SettingsFormBinding as FragmentAddVideoDetailsBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.model.items.CountedSelectableItem
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.customviews.adddetails.AutoLabelUI
import com.velverix.app.views.editvideo.EditVideoActivity
import com.velverix.app.views.editvideo.EditVideoListener
import com.velverix.app.views.editvideo.EditVideoView
import com.velverix.app.views.gallery.image.GalleryImageActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.spotify.ConnectSpotifyAccountActivity
import com.velverix.app.views.spotifyplaylist.SelectSpotifyPlaylistActivity
import com.velverix.app.views.videographer.TagsVideoGraphsActivity
import com.velverix.app.views.videographer.WhichChallengeActivity

import app.database.DbPreferences
import app.challenge.model.request.ChallengeLocationBody
import app.challenge.model.request.CreateChallengeBody
import app.challenge.model.request.InvitedUserBody
import app.challenge.model.Challenge
import app.challenge.model.LatLng2
import app.challenge.model.PlacePrediction2
import app.logging.AppLogger
import app.model.user.User
import app.spotify.model.Playlist
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import app.dialog.DialogHelper
import app.progressdialog.ProgressDialogFragment
import app.permission.PermissionUtils
import app.dimens.Dimens
import com.telrilio.common.bitmap.BitmapProcessor
import app.api.model.Hashtag
import app.video.model2.VideoCreateResponse
import com.app.core.data.remote.video.model.response.VideoSource
import com.app.core.data.remote.video.model.response.VideoAsset

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * Fragment for the video details screen of the upload flow.
 * VideoDetailsPresenter holds the ui state of the screen and is bound to the layout.
 */
class AddVideoDetailsFragment : VideoUploadFragment(), ToolbarEventListener, VideoDetailsViewer,
        EditVideoListener, EditVideoView {

    //UI Model Presenter
    private lateinit var mSettingsFormPresenter: VideoDetailsPresenter

    //Data binding object
    private lateinit var fragmentAddVideoDetailsBinding: FragmentAddVideoDetailsBinding
    /**
     * Sport id of the upload. It starts at 0 and is taken from the passed challenge in
     * readFragmentArguments, or from the list position of the sport tapped in onSportSelected. It
     * is pushed to the presenter again before the flow is closed.
     */
    private var sportId: Int = 0
    private var locationAddress: PlacePrediction2? = null
    private var locationData: LatLng2? = null
    /**
     * Coordinates of the picked place. They are reset to 0.0 when the location screen reports that
     * no place was chosen, and they are overwritten from the LATLONG_KEY extra when it carries
     * one.
     */
    private var latitude: Double? = 0.0
    private var longitude: Double? = 0.0
    private lateinit var uploadStatusFilter: IntentFilter
    private var timezoneId: String? = null
    private var selectedCountryCode: String? = null
    /**
     * Request code for the image gallery. The same value is used when the gallery is opened
     * directly and when it is opened from the permission callback, so both paths end in
     * handleProfilePicResult.
     */
    private var galleryRequestCode = 1030
    private var profilePicBitmap: Bitmap? = null
    /**
     * Last percentage reported by the upload service, from 0 to 100. It is set to 100 outright
     * when the arguments say the asset upload already finished.
     */
    var uploadProgress: Int = 0
    /**
     * Becomes true once the asset data is known, either from the broadcast or from the arguments.
     * It is never set back to false here.
     */
    var muxCompleted: Boolean? = false
    /**
     * Set when submit is pressed before the thumbnail ids have arrived. The presenter is told
     * through markSubmitPending so it can finish the submit later.
     */
    private var pendingAction: Boolean = false
    /**
     * Raised in handleThumbUploadResult once the thumbnail file ids are stored. Until then, submit
     * in the non-create-challenge path only marks the action as pending.
     */
    private var resumeReady: Boolean = false
    private var flowId: Int = 0
    private var challengeResponse: Challenge? = null
    /**
     * File ids of the thumbnails returned by the thumbnail service or read from an existing video.
     * Each one is mirrored into the presenter right after it is assigned.
     */
    private var selectedBitmapFileId: String? = null
    private var firstDefaultBitmapFileId: String? = null
    private var secondDefaultBitmapFileId: String? = null
    private var customBitmapFileId: String? = null
    /**
     * Asset returned by the service for this upload, or passed in through the arguments. The
     * presenter gets a copy through setMuxData.
     */
    var muxData: VideoAsset? = null
    private var videoResponse: VideoCreateResponse? = null
    /**
     * Secondary athletes picked on the athlete screen. The list is handed back to the
     * primary-athlete picker so it can exclude or show them.
     */
    private var secondaryAthletes: ArrayList<User> = ArrayList()
    /**
     * Set once in onCreateView: 1 for flow 1 and -1 for every other flow id.
     */
    private var uploadType: Int = 0
    /**
     * Local path or URI string of the video. It is used for frame extraction, the editor, the
     * preview and the thumbnail uploads, and it is replaced when the editor returns an edited
     * file.
     */
    private var videoPath: String? = ""
    /**
     * True when the post also creates a new challenge. Location and sport changes are then copied
     * into uploadRequest, and submit builds the challenge body.
     */
    private var isPostWithCreateChallenge: Boolean = false
    private var shortLocationName = ""
    private var countryCode = ""

    /**
     * Location part of the create-challenge request. It is filled by fillLocationBody and attached
     * to uploadRequest.location.
     */
    private var videoDetails = ChallengeLocationBody()
    /**
     * Create-challenge request that accumulates sport, location, dates, owner and participants. It
     * is pushed to the presenter after each change so the presenter always holds the latest copy.
     */
    private var uploadRequest = CreateChallengeBody()
    /**
     * Participants added on submit. The list is a field, so entries added by an earlier submit
     * stay in it.
     */
    private var tagList = arrayListOf<InvitedUserBody>()
    /**
     * Until this is true, submit only starts the file upload. It is raised by setReady, which is
     * called from the MUX_UPLOAD_COMPLETED argument path and from the delayed block in
     * onUploadUrlReceived.
     */
    private var isReady: Boolean? = false
    /**
     * Delay of 1000 ms between receiving the signed upload URL and marking the upload ready.
     */
    private val delayMillis: Long = 1000L
    /**
     * Read from the IS_VIDEO_CAN_EDIT argument and handed to the presenter's constructor.
     */
    private var canEditVideo: Boolean = false

    // Receives status updates from the video and thumbnail upload services
    private val uploadStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Each action is handled on the UI thread because every branch touches the presenter,
        // views or toasts. Branches that read extras use !!, so the service must attach a bundle
        // to those broadcasts.
        override fun onReceive(context: Context?, intent: Intent) {
            // runOnUiThread calls requireActivity, so a broadcast that arrives after the fragment
            // is detached would throw here instead of being dropped.
            requireActivity().runOnUiThread {
                val extras = intent.extras
                when (intent.action) {
                    "Action.Upload.To.Mux.Successful" -> {
                        AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Completed ")
                    }
                    "Action.Update.Video.Upload.Status.Successful" -> {
                        AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Completed ")
                    }
                    "Action.Get.MuxData.By.UploadId.Successful" -> {
                        AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Completed ")
                        // The asset arrives as a Serializable extra and is cast directly. A
                        // missing or differently typed extra throws, so the service must send a
                        // VideoAsset under this key.
                        muxData = extras!!.getSerializable("VIDEO_SERVICE_GET_MUX_DATA_RESPONSE") as VideoAsset
                        AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API response is " + Gson().toJson(muxData))
                        mSettingsFormPresenter.setMuxData(muxData!!)
                        // muxCompleted and the presenter flag are set together, so the form and
                        // the fragment agree that the asset is available.
                        muxCompleted = true
                        mSettingsFormPresenter.setMuxUploadCompleted(true)
                    }
                    "Action.Upload.To.Mux.Failed" -> {
                        AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Failed ")
                        val error = extras!!.getString("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR") as String
                        AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Failed with Error " + error)
                        // onUploadFailed shows the upload-failed screen. Every API failure shows that screen
                        // and then stops the upload service.
                        onUploadFailed()
                        stopVideoUploadService()
                    }
                    "Action.Update.Video.Upload.Status.Failed" -> {
                        AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Failed ")
                        val error = extras!!.getString("VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR") as String
                        AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Failed with Error " + error)
                        onUploadFailed()
                        stopVideoUploadService()
                    }
                    "Action.Get.MuxData.By.UploadId.Failed" -> {
                        AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed ")
                        val error = extras!!.getString("VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR") as String
                        AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed " + error)
                        onUploadFailed()
                        stopVideoUploadService()
                    }
                    "Action.Get.Internet.Error" -> {
                        // This error stops the service without calling onUploadFailed, so no
                        // upload-failed screen is shown for it.
                        AppLogger.log(" =====> Broadcast From Service: Internet Error occurred")
                        val error = extras!!.getString("VIDEO_SERVICE_INTERNET_ERROR") as String
                        AppLogger.log(" =====> Broadcast From Service: Internet Error occurred with error" + error)
                        stopVideoUploadService()
                    }
                    "Action.Get.Upload.Service.Progress.Update" -> {
                        val progress = extras!!.getInt("VIDEO_SERVICE_PROGRESS")
                        // At 100 the service is stopped first, but the value still flows on, so
                        // the presenter and the stored preference both end at 100.
                        if (progress == 100) {
                            stopVideoUploadService()
                        }
                        uploadProgress = progress
                        mSettingsFormPresenter.setUploadProgress(progress)
                        // The percentage is also stored in preferences under a fixed key, so other
                        // screens can read the last known progress.
                        DbPreferences.getInstance().putInt(requireActivity(), "upload.progress.status.percentage", progress)
                    }
                    // Thumbnail success and failure both hide the thumbnail progress. Only success
                    // stores the returned file ids.
                    VideoUploadFragment.thumbUploadSuccessAction -> {
                        AppLogger.log("=====<< ThumbService Thumb uploaded successfully")
                        mSettingsFormPresenter.hideThumbProgress()
                        handleThumbUploadResult(extras)
                    }
                    VideoUploadFragment.thumbUploadErrorAction -> {
                        AppLogger.log("=====<< ThumbService Thumb uploaded got error")
                        mSettingsFormPresenter.hideThumbProgress()
                        ToastUtils.showShortToast(
                            requireActivity(),
                            requireActivity().getString(R.string.thumb_upload_failed_error)
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles the buttons of the submitted-to-challenge success screen. Keys are checked in a
     * fixed order and the first one present wins. Back-to-challenge closes this activity with
     * result 2, view-challenge opens the challenge details, and go-to-profile opens the home
     * profile tab. A null intent or a bundle with none of the keys does nothing.
     */
    private fun handleChallengeSuccessResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
            val backToChallenge = data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
            if (backToChallenge) {
                val returnIntent = Intent()
                val extras = Bundle()
                // The upload service is stopped before the activity finishes, because nothing on
                // this screen will listen to it afterwards.
                stopVideoUploadService()
                extras.putBoolean(
                    "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED",
                    data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
                )
                returnIntent.putExtras(extras)
                // Result code 2 is what every setResult call in this class uses. The caller tells
                // the outcomes apart by the boolean extras that are copied over.
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        } else if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_VIEW_CHALLENGE_CLICKED")) {
            if (data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_VIEW_CHALLENGE_CLICKED")) {
                // Open Challenge Details Screen
                openChallengeDetails(data.extras!!.getString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID")!!)
            }
        } else if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
            if (data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
                openProfile()
            }
        }
    }

    /**
     * Same pattern as the challenge success handler, for the profile success screen: done closes
     * with result 2 and the done flag, and go-to-profile jumps to the home profile tab.
     */
    private fun handleProfileSuccessResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
            val doneClicked = data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")
            if (doneClicked) {
                val returnIntent = Intent()
                val extras = Bundle()
                stopVideoUploadService()
                extras.putBoolean(
                    "VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED",
                    data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")
                )
                returnIntent.putExtras(extras)
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        } else if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
            if (data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
                openProfile()
            }
        }
    }

    /**
     * Mirrors the back-to-challenge branch of handleChallengeSuccessResult but leaves the upload
     * service running. It is reached through request code 4034.
     */
    private fun handleChallengeBackResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
            val backToChallenge = data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
            if (backToChallenge) {
                val returnIntent = Intent()
                val extras = Bundle()
                extras.putBoolean(
                    "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED",
                    data.extras!!.getBoolean("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
                )
                returnIntent.putExtras(extras)
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        }
    }

    /**
     * Handles the submit-choice screen. Choosing a challenge opens the challenge picker only when
     * the active-challenge list came back with the result. Choosing the profile sets the sport id
     * and closes the flow through the presenter.
     */
    private fun handleSubmitChoiceResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_CHALLENGE_CHOICE_SELECTED")) {
            if (data.extras!!.getBoolean("VIDEO_SUBMIT_CHOICE_SCREEN_CHALLENGE_CHOICE_SELECTED")) {
                if (data.extras!!.containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA")) {
                    @Suppress("UNCHECKED_CAST")
                    val activeChallengeList =
                        data.extras!!["VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA"] as ArrayList<Challenge>
                    openWhichChallenge(activeChallengeList)
                }
            }
        } else if (data?.extras != null && data.extras!!.containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_PROFILE_CHOICE_SELECTED")) {
            if (data.extras!!.getBoolean("VIDEO_SUBMIT_CHOICE_SCREEN_PROFILE_CHOICE_SELECTED")) {
                // The sport id is pushed again before closeFlow so the presenter posts with the
                // latest choice.
                mSettingsFormPresenter.setSportId(sportId)
                mSettingsFormPresenter.closeFlow()
            }
        }
    }

    /**
     * The picked videographer is always stored. The separate display name is set only when the
     * picked user's name equals the stored user name.
     */
    private fun handleVideographerSelected(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("SELECTED_VIDEOGRAPHER_MODEL_LIST_KEY")) {
            val videographer =
                data.extras!!.getSerializable("SELECTED_VIDEOGRAPHER_MODEL_LIST_KEY") as User
            val videographerName = videographer.name
            val username = DbPreferences.getInstance().getString(requireContext(), "USER_NAME", "")
            // equals with ignoreCase false compares case-sensitively, so "Ana" and "ana" count as
            // different names.
            if (videographerName.equals(username, false)) {
                mSettingsFormPresenter.setVideographerName(videographer.name)
            }
            mSettingsFormPresenter.setVideographer(videographer)
        }
    }

    /**
     * Called only from handleWhichChallengeResult, which has already checked that extras exist, so
     * the !! here relies on that caller.
     */
    private fun handlePostbackResult(data: Intent) {
        if (data.extras!!.getBoolean("WHICH_CHALLENGE_SCREEN_POSTBACK_BUTTON_CLICKED")) {
            if (data.extras!!.containsKey("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA")) {
                @Suppress("UNCHECKED_CAST")
                val activeChallengeList =
                    data.extras!!["VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA"] as ArrayList<Challenge>
                showChallengeChooser(activeChallengeList)
            }
        }
    }

    /**
     * The selected challenge is stored with true as its second argument, the same as the
     * selected-challenge-location branch. Only the add-details-location branch passes false.
     */
    private fun handleFaceToFaceLocation(data: Intent) {
        if (data.extras!!.getBoolean("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
            if (data.extras!!.containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA")) {
                val selectedChallenge =
                    data.extras!!["FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_SELECTED_CHALLENGE_DATA"] as Challenge
                mSettingsFormPresenter.setSelectedChallenge(selectedChallenge, true)
            }
        }
    }

    /**
     * The add-details-location case passes false to setSelectedChallenge, while the other two
     * challenge-picker cases pass true.
     */
    private fun handleAddDetailsLocation(data: Intent) {
        if (data.extras!!.getBoolean("WHICH_CHALLENGE_SCREEN_POST_WITH_ADD_DETAILS_SCREEN_LOCATION_DATA")) {
            if (data.extras!!.containsKey("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA")) {
                val selectedChallenge =
                    data.extras!!["WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA"] as Challenge
                mSettingsFormPresenter.setSelectedChallenge(selectedChallenge, false)
            }
        }
    }

    private fun handleSelectedChallengeLocation(data: Intent) {
        if (data.extras!!.getBoolean("WHICH_CHALLENGE_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
            if (data.extras!!.containsKey("WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA")) {
                val selectedChallenge =
                    data.extras!!["WHICH_CHALLENGE_SCREEN_SELECTED_CHALLENGE_DATA"] as Challenge
                mSettingsFormPresenter.setSelectedChallenge(selectedChallenge, true)
            }
        }
    }

    /**
     * Routes the challenge picker's result by which key is present, checked in this order. A
     * bundle with none of the four keys is ignored.
     */
    private fun handleWhichChallengeResult(data: Intent?) {
        if (data?.extras != null) {
            if (data.extras!!.containsKey("WHICH_CHALLENGE_SCREEN_POSTBACK_BUTTON_CLICKED")) {
                handlePostbackResult(data)
            } else if (data.extras!!.containsKey("WHICH_CHALLENGE_SCREEN_POST_WITH_ADD_DETAILS_SCREEN_LOCATION_DATA")) {
                handleAddDetailsLocation(data)
            } else if (data.extras!!.containsKey("WHICH_CHALLENGE_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
                handleSelectedChallengeLocation(data)
            } else if (data.extras!!.containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
                handleFaceToFaceLocation(data)
            }
        }
    }

    /**
     * Checks write and read storage access and asks only for those not yet granted, under request
     * code 1. It returns true only when both are already granted. Otherwise it returns false and
     * the caller stops, and the gallery is opened later from onRequestPermissionsResult.
     */
    private fun requestStoragePermissionsIfNeeded(): Boolean {
        var hasWritePermissionGranted = false
        var hasReadPermissionGranted = false
        val permissionToRequestList = ArrayList<String>()
        hasWritePermissionGranted =
            ContextCompat.checkSelfPermission(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        hasReadPermissionGranted =
            ContextCompat.checkSelfPermission(
                context as BaseActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

        if (!hasWritePermissionGranted) {
            permissionToRequestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (!hasReadPermissionGranted) {
            permissionToRequestList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // The list is never null here, so this reduces to a non-empty check. For example, with
        // read granted and write denied, only write is requested and false is returned.
        if (!permissionToRequestList.isNullOrEmpty()) {
            requestPermissions(
                permissionToRequestList.toTypedArray(),
                1
            )
        } else {
            return true
        }
        return false
    }

    /**
     * Opens the challenge details screen of the submitted challenge
     */
    private fun openChallengeDetails(challengeId: String) {
        // The flow id and a details-flow flag travel with the challenge id so the challenge screen
        // knows it was reached from an upload.
        val extras = Bundle()
        extras.putString("UPLOAD_VIDEO_CHALLENGE_VIDEO_SUBMITTED_CHALLENGE_ID", challengeId)
        extras.putBoolean("KEY_VIDEO_DETAILS_FLOW", true)
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
        // navigateReplacing is inherited from the base fragment and is handed the host activity,
        // the target class and the extras.
        navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, extras)
    }

    /**
     * Opens the profile tab of the home screen
     */
    private fun openProfile() {
        // The home screen is opened on its profile tab, and finishAffinity then closes every
        // activity of this task below it, including the upload screens.
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("profile_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    /**
     * Lets the user pick which active challenge the video is submitted to.
     */
    private fun openWhichChallenge(activeChallengeList: ArrayList<Challenge>) {
        val intent = Intent(context as BaseActivity, WhichChallengeActivity::class.java)
        val extras = Bundle()
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
        // The location is attached only when one was picked, so the challenge picker can compare
        // it with challenge locations. With no location the key is simply absent.
        if (locationData != null)
            extras.putSerializable("UPLOAD_VIDEO_LOCATION_DATA", locationData)
        extras.putSerializable("VIDEO_SUBMIT_CHOICE_SCREEN_ACTIVE_CHALLENGES_DATA", activeChallengeList)
        intent.putExtras(extras)
        // The answer comes back through onActivityResult under 4019 and is handled by
        // handleWhichChallengeResult.
        startActivityForResult(intent, 4019)
    }

    /**
     * Opens the videographer picker with the current primary athlete. Its result returns under
     * 4028 and is routed by dispatchActivityResult to handleVideographerSelected.
     */
    private fun openTagsVideographers() {
        val intent = Intent(activity, TagsVideoGraphsActivity::class.java)
        val extras = Bundle()
        extras.putSerializable("PRIMARY_ATHLETE_MODEL", mSettingsFormPresenter.getPrimaryAthlete())
        extras.putBoolean("LOGGEDINUSER", true)
        intent.putExtras(extras)
        startActivityForResult(
            intent,
            4028
        )
    }

    /**
     * The okay button of the edit-saved screen closes this activity with result 2 and an empty
     * extras bundle, after stopping the upload service.
     */
    private fun handleEditSuccessResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("EDIT_VIDEO_SCREEN_SUCCESS_SCREEN_OKAY_CLICKED")) {
            val okayClicked = data.extras!!.getBoolean("EDIT_VIDEO_SCREEN_SUCCESS_SCREEN_OKAY_CLICKED")
            if (okayClicked) {
                val returnIntent = Intent()
                val extras = Bundle()
                stopVideoUploadService()
                returnIntent.putExtras(extras)
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        }
    }

    /**
     * The editor reports whether the video can still be edited and, under EDIT_VIDEO_PATH, the
     * path of the edited file. Both default thumbnails are then extracted again from that file.
     */
    private fun handleEditVideoPathResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("IS_VIDEO_CAN_EDIT")) {
            videoPath = data.extras!!.getString("EDIT_VIDEO_PATH")
            mSettingsFormPresenter.setCanEditVideo(data.extras!!.getBoolean("IS_VIDEO_CAN_EDIT"))
            // The path is read with !!, so the editor must send EDIT_VIDEO_PATH whenever it sends
            // IS_VIDEO_CAN_EDIT.
            val bitmapOne = retrieveFirstVideoFrame(videoPath!!)
            val bitmapTwo = retrieveSecondVideoFrame(videoPath!!)
            mSettingsFormPresenter.setEditThumbnails(bitmapOne, bitmapTwo)
        }
    }

    /**
     * Deletion goes through the presenter only after the confirmation screen reports its positive
     * button. The presenter later calls onVideoDeleted.
     */
    private fun handleDeleteConfirmed(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
            val deleteConfirmed = data.extras!!.getBoolean("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED")
            if (deleteConfirmed) {
                mSettingsFormPresenter.deleteVideo()
            }
        }
    }

    /**
     * Shown for the upload flows 1 to 4 from onCancelClicked. The edit flows use the next method.
     */
    private fun showDetailsLeaveConfirmation() {
        CommonErrorScreenUtils.instance
            .showEditVideoLeaveConfirmation(requireActivity())
    }

    private fun showEditVideoDetailsLeaveConfirmation() {
        CommonErrorScreenUtils.instance
            .showEditVideoDetailsLeaveConfirmation(requireActivity())
    }

    private fun showEditSaveSuccess() {
        CommonSuccessScreenUtils.instance
            .showEditVideoSaveSuccessScreen(context as BaseActivity)
    }

    private fun showDeleteVideoConfirmation() {
        CommonErrorScreenUtils.instance
            .showDeleteVideoConfirmation(requireActivity())
    }

    /**
     * Positive answer on the leave dialog with request code 4036: stops the upload service, then
     * closes with result 2 and the leave flag set.
     */
    private fun handleAddDetailsLeaveConfirmed(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
            val leaveConfirmed = data.extras!!.getBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")
            if (leaveConfirmed) {
                val returnIntent = Intent()
                val extras = Bundle()
                extras.putBoolean(
                    "ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED",
                    true
                )
                stopVideoUploadService()
                returnIntent.putExtras(extras)
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        }
    }

    /**
     * Same result as handleAddDetailsLeaveConfirmed, but for request code 4013, and the upload
     * service is left running.
     */
    private fun handleLeaveConfirmedSetResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
            val leaveConfirmed = data.extras!!.getBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")
            if (leaveConfirmed) {
                val returnIntent = Intent()
                val extras = Bundle()
                extras.putBoolean(
                    "ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED",
                    true
                )
                returnIntent.putExtras(extras)
                activity?.setResult(2, returnIntent)
                activity?.finish()
            }
        }
    }

    /**
     * The error screen's boolean is passed on unchanged as the close status.
     */
    private fun handleUploadErrorResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("KEY_SCREEN_VIDEO_UPLOAD_ERROR")) {
            closeWithUploadError(data.extras!!.getBoolean("KEY_SCREEN_VIDEO_UPLOAD_ERROR"))
        }
    }

    /**
     * The face-to-face location screen confirmed posting. The loading dialog is hidden and the
     * video is submitted to the chosen challenge, or to the passed one when none was chosen.
     */
    private fun handleFaceToFaceResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
            if (data.extras!!.getBoolean("FACE_TO_FACE_LOCATION_COMPARISION_SCREEN_POST_WITH_SELECTED_CHALLENGE_LOCATION_DATA")) {
                // hideLoading hides the progress dialog before the face-to-face submit starts.
                hideLoading()
                // At least one of selectedChallenge and challengeResponse must be set, or the !!
                // throws.
                mSettingsFormPresenter.submitFaceToFaceVideo((mSettingsFormPresenter.selectedChallenge ?: challengeResponse)!!.id)
            }
        }
    }

    /**
     * A NO_LOCATION_SELECTED key clears every stored location field and the presenter's location.
     * Any other bundle is treated as a picked place.
     */
    private fun handleLocationResult(data: Intent?) {
        if (data?.extras != null) {
            if (data.extras!!.containsKey("NO_LOCATION_SELECTED")) {
                locationAddress = null
                locationData = null
                latitude = 0.0
                longitude = 0.0
                timezoneId = null
                selectedCountryCode = null
                mSettingsFormPresenter.setLocationAddress(null)
                mSettingsFormPresenter.clearLocation()
            } else {
                handleLocationSelected(data)
            }
        }
    }

    /**
     * Copies whichever location keys are present. Keys that are absent keep their earlier values,
     * so a partial result merges with the previous selection.
     */
    private fun handleLocationSelected(data: Intent) {
        if (data.extras!!.containsKey("LOCATION_SHORT_NAME")) {
            shortLocationName = data.extras!!.getString("LOCATION_SHORT_NAME", "")
        }
        if (data.extras!!.containsKey("COUNTRY_CODE_KEY")) {
            countryCode = data.extras!!.getString("COUNTRY_CODE_KEY", "")
        }
        if (data.extras!!.containsKey("LOCATION_ADDRESS_KEY")) {
            locationAddress = data.extras!!.getSerializable("LOCATION_ADDRESS_KEY") as PlacePrediction2?
            mSettingsFormPresenter.setLocationAddress(placeText(locationAddress))
        }
        if (data.extras!!.containsKey("LATLONG_KEY")) {
            locationData = data.extras!!.getSerializable("LATLONG_KEY") as LatLng2?
            latitude = locationData!!.lat
            longitude = locationData!!.lng
            LatLng(latitude!!, longitude!!)
        }
        if (data.extras!!.containsKey("TIMEZONE_ID_KEY")) {
            timezoneId = data.extras!!.getString("TIMEZONE_ID_KEY", "")
        }
        if (data.extras!!.containsKey("COUNTRY_CODE_KEY")) {
            selectedCountryCode = data.extras!!.getString("COUNTRY_CODE_KEY", "")
        }
        if (isPostWithCreateChallenge) {
            fillLocationBody(locationData, locationAddress, shortLocationName, countryCode, timezoneId)
        }
        // Both locationData and locationAddress are dereferenced with !!. A picked-place result
        // must therefore carry LATLONG_KEY and LOCATION_ADDRESS_KEY, or a place must already be
        // stored from before. The coordinates go over as "lat,lng", for example "48.85,2.35".
        mSettingsFormPresenter.setLocationData("${locationData!!.lat},${locationData!!.lng}", placeText(locationAddress!!), timezoneId, selectedCountryCode)
    }

    /** A place as "main text, secondary text", or the main text alone. */
    private fun placeText(place: PlacePrediction2?): String? {
        // Returns null when the place or its structured formatting is absent. For example, main
        // "Paris" with secondary "France" gives "Paris, France", and an empty secondary gives
        // "Paris".
        val formatting = place?.structuredFormatting ?: return null
        val secondary = formatting.secondaryText
        return if (secondary != null && secondary.isNotEmpty()) "${formatting.mainText}, $secondary" else formatting.mainText
    }

    /**
     * Any OK result from the upload-failed screen stops the service and closes with result 2,
     * passing the OK flag back unchanged.
     */
    private fun handleUploadFailedResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("UPLOAD_VIDEO_FAILED_OK_CLICKED")) {
            val returnIntent = Intent()
            val extras = Bundle()
            stopVideoUploadService()
            extras.putBoolean(
                "UPLOAD_VIDEO_FAILED_OK_CLICKED",
                data.extras!!.getBoolean("UPLOAD_VIDEO_FAILED_OK_CLICKED")
            )
            returnIntent.putExtras(extras)
            activity?.setResult(2, returnIntent)
            activity?.finish()
        }
    }

    /**
     * The picked primary athlete is stored only in the presenter. This fragment keeps no copy of
     * it.
     */
    private fun handlePrimaryAthleteResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("SELECTED_PRIMARY_ATHLETE_USER_DATA")) {
            val primaryAthlete =
                data.extras!!.getSerializable("SELECTED_PRIMARY_ATHLETE_USER_DATA") as User
            mSettingsFormPresenter.setPrimaryAthlete(primaryAthlete)
        }
    }

    /**
     * The list replaces the fragment's copy, which is later handed to openAthletePicker, and the
     * presenter's copy.
     */
    private fun handleSecondaryAthletesResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("SELECTED_SECONDARY_ATHLETE_MODEL_LIST_DATAs")) {
            @Suppress("UNCHECKED_CAST")
            secondaryAthletes =
                data.extras!!.getSerializable("SELECTED_SECONDARY_ATHLETE_MODEL_LIST_DATAs") as ArrayList<User>
            mSettingsFormPresenter.setSecondaryAthletes(secondaryAthletes)
        }
    }

    /**
     * The hashtag list replaces the presenter's selection as a whole.
     */
    private fun handleTagsResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST")) {
            @Suppress("UNCHECKED_CAST")
            val selectedTags =
                data.extras!!.getSerializable("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST") as ArrayList<Hashtag>
            mSettingsFormPresenter.setHashtags(selectedTags)
        }
    }

    /**
     * The picked image is processed with a 2 dp value before it becomes the custom thumbnail, and
     * the thumbnail frame is resized to half the usable screen width. For example, on a screen
     * 1080 px wide at density 3, 56 dp is 168 px, 1080 minus 168 is 912, and the width becomes 456
     * px.
     */
    private fun handleProfilePicResult(data: Intent?) {
        if (data?.extras != null && data.extras!!.containsKey("PROFILE_PIC_KEY")) {
            val bitmap = data.extras?.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
            profilePicBitmap = bitmap
            profilePicBitmap = BitmapProcessor.process(
                bitmap,
                DialogHelper.dpToPx(context as BaseActivity, 2)
            )
            // The presenter is lateinit, so it is checked before use. The image view below is
            // updated in either case.
            if (this::mSettingsFormPresenter.isInitialized) {
                mSettingsFormPresenter.setCustomThumbnail(profilePicBitmap!!)
            }
            val metrics = DisplayMetrics()
            (context as BaseActivity).windowManager.defaultDisplay.getMetrics(metrics)
            val widthPixels = metrics.widthPixels
            if (widthPixels != 0) {
                // A width of 0 from the display metrics skips the resize and leaves the layout
                // width as it is.
                val width = widthPixels - Dimens.companion.dpToPx(context as BaseActivity, 56)
                fragmentAddVideoDetailsBinding.layoutCustomThumbnail.layoutParams.width = (width / 2).toInt()
            }
            fragmentAddVideoDetailsBinding.imgCustomThumbnail.setImageBitmap(profilePicBitmap)
        }
    }

    /**
     * Stores each file id that the thumbnail service returned and mirrors it into the presenter.
     * It then marks the upload resumable and resumes it, even when the bundle held none of the
     * ids.
     */
    private fun handleThumbUploadResult(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("SELECTED_BITMAP_FILE_ID")) {
            selectedBitmapFileId = bundle.getString("SELECTED_BITMAP_FILE_ID")
            mSettingsFormPresenter.setSelectedBitmapFileId(selectedBitmapFileId!!)
        }
        if (bundle != null && bundle.containsKey("FIRST_DEFAULT_BITMAP_FILE_ID")) {
            firstDefaultBitmapFileId = bundle.getString("FIRST_DEFAULT_BITMAP_FILE_ID")
            mSettingsFormPresenter.setFirstDefaultBitmapFileId(firstDefaultBitmapFileId!!)
        }
        if (bundle != null && bundle.containsKey("SECOND_DEFAULT_BITMAP_FILE_ID")) {
            secondDefaultBitmapFileId = bundle.getString("SECOND_DEFAULT_BITMAP_FILE_ID")
            mSettingsFormPresenter.setSecondDefaultBitmapFileId(secondDefaultBitmapFileId!!)
        }
        if (bundle != null && bundle.containsKey("CUSTOM_BITMAP_FILE_ID")) {
            customBitmapFileId = bundle.getString("CUSTOM_BITMAP_FILE_ID")
            mSettingsFormPresenter.setCustomBitmapFileId(customBitmapFileId!!)
        }
        // This is the only place resumeReady becomes true. A submit pressed before it set
        // pendingAction instead.
        resumeReady = true
        mSettingsFormPresenter.resumeUpload()
    }

    /**
     * galleryRequestCode is 1030, the code used when the gallery is opened from openCustomThumbnailPicker and from the
     * permission callback.
     */
    private fun dispatchActivityResult(requestCode: Int, data: Intent?) {
        // Second half of result routing, for the request codes that onActivityResult does not
        // handle itself. Unknown codes fall through and are ignored. resultCode is not checked, so
        // a cancelled screen is only told apart by its missing extras.
        if (requestCode == 4017) {
            handleProfileSuccessResult(data)
        } else if (requestCode == 4022) {
            handleLocationResult(data)
        } else if (requestCode == 4025) {
            handleTagsResult(data)
        } else if (requestCode == 4026) {
            handlePrimaryAthleteResult(data)
        } else if (requestCode == 4027) {
            handleSecondaryAthletesResult(data)
        } else if (requestCode == 4028) {
            handleVideographerSelected(data)
        } else if (requestCode == galleryRequestCode) {
            handleProfilePicResult(data)
        } else if (requestCode == 1007) {
            handleUploadErrorResult(data)
        } else if (requestCode == 4033) {
            handleFaceToFaceResult(data)
        } else if (requestCode == 4034) {
            handleChallengeBackResult(data)
        }
    }

    /**
     * Every action that uploadStatusReceiver handles is listed here. A new action must be added
     * both here and in the receiver's when, or it is never delivered.
     */
    private fun setupUploadStatusFilter() {
        uploadStatusFilter = IntentFilter()
        uploadStatusFilter.addAction("Action.Upload.To.Mux.Successful")
        uploadStatusFilter.addAction("Action.Update.Video.Upload.Status.Successful")
        uploadStatusFilter.addAction("Action.Get.MuxData.By.UploadId.Successful")
        uploadStatusFilter.addAction("Action.Upload.To.Mux.Failed")
        uploadStatusFilter.addAction("Action.Update.Video.Upload.Status.Failed")
        uploadStatusFilter.addAction("Action.Get.MuxData.By.UploadId.Failed")
        uploadStatusFilter.addAction("Action.Get.Internet.Error")
        uploadStatusFilter.addAction("Action.Get.Upload.Service.Progress.Update")
        uploadStatusFilter.addAction(VideoUploadFragment.thumbUploadSuccessAction)
        uploadStatusFilter.addAction(VideoUploadFragment.thumbUploadErrorAction)
    }

    /**
     * Reads the challenge, upload and edit video data passed to this screen
     */
    private fun readFragmentArguments() {
        // Must run after the presenter is created, since every branch writes into it. It reads, in
        // order, the challenge, the asset upload state, the video being edited and the Spotify
        // edit settings.
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")) {
            challengeResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge?
            mSettingsFormPresenter.setChallengeResponse(challengeResponse)
            // A passed challenge must carry a sport id, or the !! throws.
            sportId = challengeResponse!!.sportId!!
            mSettingsFormPresenter.setSportId(sportId)
        }
        // Only the presence of the key matters for setReady. Its boolean value decides whether the
        // asset data is also taken over.
        if (arguments != null && requireArguments().containsKey("MUX_UPLOAD_COMPLETED")) {
            // The thumbnail step hands over the upload the edit step started: submit uploads no
            // second copy of the file.
            setReady(true)
            // When true, the asset must also be passed, since the cast value is dereferenced with
            // !!.
            if (requireArguments().getBoolean("MUX_UPLOAD_COMPLETED", false)) {
                uploadProgress = 100
                muxData = requireArguments().getSerializable("MUX_DATA_RESPONSE_MODEL") as VideoAsset?
                mSettingsFormPresenter.setMuxData(muxData!!)
                muxCompleted = true
                mSettingsFormPresenter.setMuxData(muxData!!)
                mSettingsFormPresenter.setUploadProgress(100)
                mSettingsFormPresenter.setMuxUploadCompleted(true)
            } else {
                mSettingsFormPresenter.setMuxUploadCompleted(false)
            }
        }
        if (arguments != null && requireArguments().containsKey("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA")) {
            videoResponse =
                requireArguments().getSerializable("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA") as VideoCreateResponse?
            val spotifyConnected: Boolean =
                DbPreferences.getInstance().getBoolean(requireContext(), "spotify.connected", false)
            // Expiry is stored in epoch milliseconds, and 0 means no token.
            val expiryTime: Long =
                DbPreferences.getInstance().getLong(requireActivity(), "spotify.access.token.expiry.time", 0L)
            // The stored original-audio flag must be non-null; music is on without it. A missing playlist id is passed as an empty
            // string.
            if (videoResponse!!.spotifyPlaylistId != null) {
                mSettingsFormPresenter.setSpotifyMusicState(
                    !videoResponse!!.originalAudio!!,
                    videoResponse!!.spotifyPlaylistId!!
                )
            } else {
                mSettingsFormPresenter.setSpotifyMusicState(!videoResponse!!.originalAudio!!, "")
            }
            // The playlist is loaded only while a token exists and its expiry is still in the
            // future. Otherwise all three stored Spotify values are reset, so the next Spotify
            // action asks the user to connect again.
            if (spotifyConnected && expiryTime != 0L && expiryTime > Calendar.getInstance().timeInMillis) {
                if (videoResponse!!.spotifyPlaylistId != null) {
                    mSettingsFormPresenter.loadSpotifyPlaylist(videoResponse!!.spotifyPlaylistId!!)
                }
            } else {
                // clear access token data (set it false, clear from the shared prefs)
                DbPreferences.getInstance().putBoolean(requireContext(), "spotify.connected", false)
                DbPreferences.getInstance().putString(requireContext(), "spotify.access.token", "")
                DbPreferences.getInstance().putLong(requireContext(), "spotify.access.token.expiry.time", 0L)
            }
            // Privacy follows the edited video's public flag.
            mSettingsFormPresenter.setVideoPrivacy(videoResponse!!.public)
        }
        // Both keys are needed. With only IS_SPOTIFY_EDIT_AUDIO the flag is read and then dropped.
        if (arguments != null && arguments!!.containsKey("IS_SPOTIFY_EDIT_AUDIO")) {
            val isSpotifyEditAudio = arguments!!.getBoolean("IS_SPOTIFY_EDIT_AUDIO")
            if (arguments != null && arguments!!.containsKey("SPOTIFY_SELECTED_PLAYBACK_ID")) {
                val playbackId = arguments!!.getString("SPOTIFY_SELECTED_PLAYBACK_ID")!!
                mSettingsFormPresenter.setSpotifyEditAudio(isSpotifyEditAudio, playbackId)
            }
        }
    }

    /**
     * Sets up the toolbar and the screen state for the given upload flow id
     */
    private fun handleFlowStep(flowId: Int) {
        // Flows 1, 3 and 4 get the default header, and flow 2 gets the challenge header. Only
        // flows 5 and 6 reach updateStateFromVideoResponse below, so they need a video response
        // with thumbnails and an active thumbnail id. Any other id leaves the header as the layout
        // sets it.
        when (flowId) {
            1, 3, 4 -> {
                updateToolbarState()
                return
            }
            2 -> {
                mSettingsFormPresenter.setupChallengeHeader(challengeResponse, fragmentAddVideoDetailsBinding.headerToolbarContainer)
                if (challengeResponse != null)
                    mSettingsFormPresenter.setupChallengeFlow(challengeResponse, flowId)
                return
            }
            5 -> {
                mSettingsFormPresenter.setupVideoHeader(videoResponse, fragmentAddVideoDetailsBinding.headerToolbarContainer)
                mSettingsFormPresenter.setupVideoFlow(videoResponse, flowId)
            }
            6 -> {
                mSettingsFormPresenter.setupVideoHeaderWithOptions(videoResponse, fragmentAddVideoDetailsBinding.headerToolbarContainer)
                mSettingsFormPresenter.setupEditFlow(videoResponse, flowId)
            }
            else -> return
        }
        // Reached only for flows 5 and 6.
        updateStateFromVideoResponse()
    }

    private fun updateToolbarState() {
        mSettingsFormPresenter.setupDefaultHeader(fragmentAddVideoDetailsBinding.headerToolbarContainer)
    }

    /**
     * Fills the challenge location body from the selected place and location data
     */
    private fun fillLocationBody(
        locationData: LatLng2?,
        locationAddress: PlacePrediction2?,
        locationShortName: String,
        countryCode: String,
        timeZoneId: String?
    ) {

        // Requires a place with structured formatting and coordinates, since all three are
        // dereferenced with !!.
        val prediction = locationAddress!!.structuredFormatting

        val secondaryText = prediction!!.secondaryText
        val location: String? = if (secondaryText != null && secondaryText.isNotEmpty()) {
            "${locationAddress.structuredFormatting!!.mainText}, ${locationAddress.structuredFormatting!!.secondaryText}"
        } else {
            locationAddress.structuredFormatting!!.mainText
        }

        videoDetails.locationName = location
        videoDetails.setLatitude(locationData!!.lat)
        videoDetails.setLongitude(locationData.lng)
        // An empty short name falls back to the full location text. For example, a short name of
        // "" with "Paris, France" stores "Paris, France".
        videoDetails.setLocationShortName(if (locationShortName.isNotEmpty()) locationShortName else location)
        videoDetails.countryCode = countryCode
        videoDetails.setTimezone(timeZoneId)
        // The request object is shared, so the presenter receives the same instance that is
        // updated in place by later changes.
        uploadRequest.location = videoDetails
        mSettingsFormPresenter.setCreateChallengeBody(uploadRequest)
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * Retrieves the video frame closest to the first millisecond of the video,
     * used as a default thumbnail.
     */
    private fun retrieveFirstVideoFrame(videoFilePath: String): Bitmap? {
        // Returns the frame nearest 1000 µs, that is 1 ms into the video. Any failure to open or
        // decode the file is logged and yields null, and the retriever is released in every case.
        var image: Bitmap? = null
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, Uri.parse(videoFilePath))
            // getFrameAtTime takes microseconds, and OPTION_CLOSEST may return a frame that is not
            // a key frame.
            image = mmr.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (exception: Exception) {
            //Handle video/file resource exception
            Log.d("SelectThumbFrag", "#===> Exception in retrieveFirstVideoFrameFromVideo" + exception.message)
        } finally {
            mmr.release()
        }
        return image
    }

    /**
     * Retrieves the video frame at the middle of the video,
     * used as the second default thumbnail.
     */
    private fun retrieveSecondVideoFrame(videoFilePath: String): Bitmap? {
        var image: Bitmap? = null
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, Uri.parse(videoFilePath))
            val duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // With no readable duration this stays at 1000 µs, so the interval below is 1000 / 6 =
            // 166 µs and the kept frame is at 498 µs.
            var timeInMicroseconds: Long = 1000
            if (duration != null && duration != "" && !duration.equals("null", true)) {
                val timeInmillisec = duration.toInt()
                timeInMicroseconds = timeInmillisec.toLong() * 1000
            }
            // The duration is cut into 6 steps and all six frames are extracted, but only the one
            // at index 3, half of the duration, is kept. For example, a 12 000 ms video gives 12
            // 000 000 µs, a step of 2 000 000 µs, and the frame at 6 s.
            val n = 6;
            val interval = timeInMicroseconds / n
            for (i in 0 until n) {
                val bitFrame =
                    mmr.getFrameAtTime(i * interval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                // If the frame at index 3 cannot be decoded, the method returns null even when
                // other frames succeeded.
                if (i == 3 && bitFrame != null) {
                    image = bitFrame
                }
            }
        } catch (exception: Exception) {
            //Handle video/file resource exception
            Log.d("SelectThumbFrag", "#===> Exception in retrieveSecondVideoFrameFromVideo" + exception.message)
        } finally {
            mmr.release()
        }
        return image
    }

    /**
     * The progress dialog is attached to the host activity that the base fragment supplies.
     */
    override fun showLoading() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideLoading() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    /**
     * A selected row sets the sport id to the row's list position, clears the old selection and
     * stores the new id. A deselected row leaves the id as it was. Either way, the adapter is
     * refreshed and the create-challenge body is pushed to the presenter again.
     */
    override fun onSportSelected(sportsItem: CountedSelectableItem) {
        if(sportsItem.isSelected){
            // set sport id of video upload
            sportId = sportsItem.position
            mSettingsFormPresenter.clearSportSelection()
            mSettingsFormPresenter.setSportId(sportId)
        }

        if(isPostWithCreateChallenge){
            // The create-challenge body stores the position as a string, and it is updated even
            // when the row was deselected.
            uploadRequest.sportId = sportsItem.position.toString()
        }

        mSettingsFormPresenter.updateSportsAdapter()

        mSettingsFormPresenter.setCreateChallengeBody(uploadRequest)
    }

    override fun onCloseClicked() {
        AppLogger.log("onToolbarBellIconClick")
    }

    override fun onHelpClicked2() {
        AppLogger.log("onClearClick")
    }

    override fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    /**
     * Takes file ids from the first two entries of the video's thumbnails. Callers guarantee at
     * least two entries, and each id must be non-null.
     */
    private fun setDefaultBitmapIds() {
        firstDefaultBitmapFileId = videoResponse!!.videoThumbnails!![0].thumbnailFileId!!
        mSettingsFormPresenter.setFirstDefaultBitmapFileId(firstDefaultBitmapFileId!!)
        secondDefaultBitmapFileId = videoResponse!!.videoThumbnails!![1].thumbnailFileId!!
        mSettingsFormPresenter.setSecondDefaultBitmapFileId(secondDefaultBitmapFileId!!)
    }

    /**
     * Copies an existing video into the form: active and default thumbnail ids, athletes and the
     * credited videographer. A thumbnail list of any size other than 2 or 3 sets only the active
     * id.
     */
    private fun updateStateFromVideoResponse() {
        mSettingsFormPresenter.setSelectedBitmapFileId(videoResponse!!.activeThumbnailFileId!!)
        // With three thumbnails, the third one is the custom thumbnail.
        if (videoResponse!!.videoThumbnails!!.size == 2) {
            setDefaultBitmapIds()
        } else {
            if (videoResponse!!.videoThumbnails!!.size == 3) {
                setDefaultBitmapIds()
                customBitmapFileId = videoResponse!!.videoThumbnails!![2].thumbnailFileId!!
                mSettingsFormPresenter.setCustomBitmapFileId(customBitmapFileId!!)
            }
        }
        // A null or empty athlete list leaves both athlete slots untouched. Otherwise the
        // secondary list is replaced even when every entry was primary.
        if (videoResponse!!.videoAthletes != null) {
            if (videoResponse!!.videoAthletes!!.size > 0) {
                val localVideoAthletes = ArrayList<User>()
                for (athletes in videoResponse!!.videoAthletes!!) {
                    // primaryAthlete marks the primary athlete here and must be non-null. If several
                    // entries are marked, the last one set wins. The rest go to the secondary
                    // list, which may end up empty.
                    val primaryAthlete = athletes.primaryAthlete!!
                    val shortProfile = User()
                    shortProfile.userId = athletes.userId
                    shortProfile.name = athletes.name
                    shortProfile.profileImageId = athletes.profileImageId
                    shortProfile.followers = athletes.followers
                    shortProfile.followed = athletes.followed
                    shortProfile.videos = athletes.videos.toString()

                    if (primaryAthlete) {
                        mSettingsFormPresenter.setPrimaryAthlete(shortProfile)
                    }else{
                        localVideoAthletes.add(shortProfile)
                    }
                }
                mSettingsFormPresenter.setSecondaryAthletes(localVideoAthletes)
            }
        }
        // The credited user is copied field by field into a new User, the same way the athletes
        // are copied above.
        if(videoResponse!!.videoCreditUser != null){
            val user = User()
            user.userId = videoResponse!!.videoCreditUser!!.userId
            user.name = videoResponse!!.videoCreditUser!!.name
            user.profileImageId = videoResponse!!.videoCreditUser!!.profileImageId
            user.followers = videoResponse!!.videoCreditUser!!.followers
            user.followed = videoResponse!!.videoCreditUser!!.followed
            user.videos = videoResponse!!.videoCreditUser!!.videos.toString()
            mSettingsFormPresenter.setVideographer(user)
        }
    }

    /**
     * When the system says a rationale should be shown, the permissions are requested again.
     * Otherwise a dialog is shown whose positive button opens the app settings.
     */
    private fun requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) || ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            // The boolean result is ignored here, and a grant that follows comes back through
            // onRequestPermissionsResult.
            requestStoragePermissionsIfNeeded()
        } else {
            showStoragePermissionRationale()
        }
    }

    /**
     * The dialog only offers the app settings page. Declining just logs, and the custom thumbnail
     * stays unpicked.
     */
    private fun showStoragePermissionRationale() {
        DialogHelper.showRationaleDialog(
            context as BaseActivity, requireContext().getString(
                R.string.rational_dialog_title
            ), requireContext().getString(
                R.string.rational_dialog_message
            ), requireContext().getString(
                R.string.rational_dialog_positive_button_text
            ), requireContext().getString(
                R.string.rational_dialog_negative_button_text
            ), object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                override fun onNegative() {
                    AppLogger.log(Constants.emptyImplementationText)
                }
            })
    }

    /**
     * Opens the home screen on its watch tab and closes every activity of this task, in the same
     * way openProfile opens the profile tab.
     */
    override fun onFinished() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        intent.putExtra("watch_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    /**
     * Until isReady is set, a submit only starts the video file upload. The ready flag is raised
     * when the thumbnail step hands over a running upload, or in onUploadUrlReceived after the signed URL
     * response, and the upload is resumed there.
     */
    override fun onSubmitClicked() {
        if (!isReady!!) {
            mSettingsFormPresenter.uploadVideoFile(videoPath!!)
        } else {
            // isVisibleFlag is set before the body is built, so a second tap skips this branch and
            // goes to the resume path below instead of creating a second challenge.
            if (isPostWithCreateChallenge && !mSettingsFormPresenter.isVisibleFlag) {
                    mSettingsFormPresenter.setVisibleFlag(true)

                uploadRequest.challengeName = mSettingsFormPresenter.challengeName
                uploadRequest.description  = mSettingsFormPresenter.description
                uploadRequest.challengeType = mSettingsFormPresenter.challengeType
                // The challenge starts now. It ends the chosen number of days ahead, and
                // submissions close at half of that, rounded.
                val cal = Calendar.getInstance()
                uploadRequest.startDate = cal.timeInMillis
                val duration = mSettingsFormPresenter.duration
                // roundToInt rounds halves up. For example, 5 days gives 2.5, then 3, and 15 days
                // gives 7.5, then 8.
                val submissionDate = (duration/2.toDouble()).roundToInt()
                uploadRequest.endDate = TimeFormatter.companion.daysAheadMillis(duration.toInt())
                uploadRequest.setSubmissionDate(TimeFormatter.companion.daysAheadMillis(submissionDate))
                uploadRequest.setOwnerUserId(
                    DbPreferences.getInstance().getString(requireActivity(),"USER_ID",""))

                // Every profile in the presenter's list is a User, and its
                // userId becomes an invited participant.
                for (i in 0 until mSettingsFormPresenter.getProfileList().size){
                    val participant = InvitedUserBody("")
                    participant.setUserId(mSettingsFormPresenter.getProfileList().get(i).userId)
                    tagList.add(participant)
                }
                uploadRequest.participants = tagList

                mSettingsFormPresenter.setCreateChallengeBody(uploadRequest)
                mSettingsFormPresenter.submitUpload()

            } else {
                // Without the thumbnail ids, the action is recorded as pending and the presenter
                // finishes it later. Flows 5 and 6 do nothing on this path once resumeReady is
                // set.
                if (!resumeReady) {
                    pendingAction = true
                    mSettingsFormPresenter.markSubmitPending()
                } else {
                    // Flows 1, 3 and 4 finish through the presenter. Flow 2 sets the sport id
                    // first and closes, the same way handleSubmitChoiceResult does for a profile
                    // choice.
                    if (flowId == 1 || flowId == 3 || flowId == 4) {
                        mSettingsFormPresenter.finishFlow()
                    } else if (flowId == 2) {
                        mSettingsFormPresenter.setSportId(sportId)
                        mSettingsFormPresenter.closeFlow()
                    }
                }
            }
        }
    }

    /**
     * Upload flows 1 to 4 ask before leaving, and edit flows 5 and 6 use their own dialog. Any
     * other id does nothing.
     */
    override fun onCancelClicked() {
        if (flowId == 1 || flowId == 2 || flowId == 3 || flowId == 4) {
            showDetailsLeaveConfirmation()
        } else if (flowId == 5 || flowId == 6) {
            showEditVideoDetailsLeaveConfirmation()
        }
    }

    private fun showChallengeChooser(activeChallengeList: ArrayList<Challenge>) {
        CommonErrorScreenUtils.instance
            .showVideoSubmitChoice(requireActivity(), activeChallengeList)
    }

    private fun showProfileSubmittedSuccess() {
        CommonErrorScreenUtils.instance.showVideoSubmittedToProfileSuccess(context as BaseActivity)
    }

    /**
     * Reads the flow settings, builds the presenter and binds it, reads the remaining arguments
     * and prepares the receiver filter. onViewCreated later uses the presenter and binding made
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        fragmentAddVideoDetailsBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_add_video_details,
                container,
                false
            )


        // Every argument read checks arguments first, because create may have set them to null.
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            flowId = requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")
        }
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")) {
            challengeResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge?
        }
        // The presenter receives flowId and challengeResponse in its constructor, so both are read
        // before it is built.
        if (flowId == 1) {
            uploadType = 1
        } else {
            uploadType = -1
        }

        if (arguments != null && requireArguments().containsKey("IS_POST_WITH_CREATE_CHALLENGE")) {
            isPostWithCreateChallenge = requireArguments().getBoolean("IS_POST_WITH_CREATE_CHALLENGE")
        }
        if (arguments != null && requireArguments().containsKey("IS_VIDEO_CAN_EDIT")) {
            canEditVideo = requireArguments().getBoolean("IS_VIDEO_CAN_EDIT")
        }

        //Init UI Model Presenter
        // The layout's binding (SettingsFormBinding) wires the tag group's cancel icon, the public
        // checkbox, the sports list and the thumbnail itself through the presenter it is given.
        mSettingsFormPresenter = VideoDetailsPresenter(activity!!, fragmentAddVideoDetailsBinding.rvSports.width, this,
                fragmentAddVideoDetailsBinding.tagGroup, flowId, challengeResponse,
                isPostWithCreateChallenge, canEditVideo)
        // The width of the sports list is read before layout, so the presenter most likely
        // receives 0 as its width.
        readFragmentArguments()

        fragmentAddVideoDetailsBinding.settingsModel = mSettingsFormPresenter
        fragmentAddVideoDetailsBinding.headerToolbarContainer.setToolbarListener(this)
        // executePendingBindings applies the presenter to the views right away instead of on the
        // next frame, so later calls see bound views.
        fragmentAddVideoDetailsBinding.executePendingBindings()
        setupUploadStatusFilter()

        // Five days is the default duration label, and the onFiveDaysSelected, onEightDaysSelected
        // and onFifteenDaysSelected methods replace it.
        fragmentAddVideoDetailsBinding.tvSelectedDuration.text = Html.fromHtml(requireContext().getString(R.string.five_days))


        fragmentAddVideoDetailsBinding.rvSports.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val size = fragmentAddVideoDetailsBinding.settingsModel!!.getSportsItems().size
                val layoutManager = recyclerView.layoutManager!!
                // Scrolling stops whenever the presenter's sport count is at most the adapter's
                // item count, which is the case whenever the adapter shows the presenter's whole
                // list.
                if (size <= layoutManager.itemCount) {
                    recyclerView.stopScroll()
                }
            }
        })

        return fragmentAddVideoDetailsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is set up before flowId and challengeResponse are read again below. The
        // values are the same ones onCreateView already read from the same arguments.
        handleFlowStep(flowId)
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            flowId = requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")
        }
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")) {
            challengeResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge?
        }
        // With a path argument, both default frames are extracted on the main thread and passed to
        // the presenter as the initial thumbnails.
        if (arguments != null && requireArguments().containsKey("EDIT_VIDEO_PATH")) {
            videoPath = requireArguments().getString("EDIT_VIDEO_PATH")
            val bitmapOne = retrieveFirstVideoFrame(videoPath!!)
            val bitmapTwo = retrieveSecondVideoFrame(videoPath!!)
            mSettingsFormPresenter.setThumbnails(bitmapOne, bitmapTwo)
            AppLogger.log("$bitmapOne $bitmapTwo")
        }
        LinearLayoutManager(activity)
        // Both lists use layout managers built on the Facebook SDK's application context. The
        // sports list scrolls horizontally.
        fragmentAddVideoDetailsBinding.rvSports.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.HORIZONTAL, false)
        // Tagged users and secondary athletes share the one user-details list of this layout.
        fragmentAddVideoDetailsBinding.rvUserDetails.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.VERTICAL, false)

    }

    /**
     * Only request code 1, from requestStoragePermissionsIfNeeded, is handled. On full grant the
     * gallery opens under galleryRequestCode. On denial the user goes through
     * requestStoragePermissions again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {

                // Both permissions start as granted, because the request may have listed only the
                // missing one. For example, if only write was requested and granted, read keeps
                // its preset value and the gallery opens.
                val perms = HashMap<String, Int>()

                // Initial
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED

                // An empty result array, which the system gives when the request is interrupted,
                // skips the whole check.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices)
                        perms[permissions[i]] = grantResults[i]

                    // Check for both permissions
                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
                        && perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.READ_EXTERNAL_STORAGE] != null
                        && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    ) {
                        val intent = Intent(activity, GalleryImageActivity::class.java)
                        val extras = Bundle()
                        extras.putInt("GALLERY_FLOW_KEY", 2)
                        intent.putExtras(extras)
                        startActivityForResult(intent, galleryRequestCode)
                    } else {
                        // if permission denied then checking if request will ask again or not
                        requestStoragePermissions()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerUploadReceiver3()
    }

    private var uploadReceiverRegistered = false

    /**
     * The flag keeps repeated onResume calls from registering the receiver twice.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
     */
    private fun registerUploadReceiver3() {
        if (uploadReceiverRegistered) return
        uploadReceiverRegistered = true
        requireActivity().registerReceiver(
            uploadStatusReceiver,
            uploadStatusFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Unregistering happens only in onDestroy, so the receiver stays active while the fragment is
     * paused or in the background.
     */
    private fun unregisterUploadReceiver3() {
        if (!uploadReceiverRegistered) return
        requireActivity().unregisterReceiver(uploadStatusReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterUploadReceiver3()
    }

    /**
     * Handles the request codes that need more than a single handler call, Spotify auth and the
     * editor first. All other codes go to dispatchActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4021) {
            handleEditSuccessResult(data)
        } else if (requestCode == 4036) {
            handleAddDetailsLeaveConfirmed(data)
        } else if (requestCode == 4013) {
            handleLeaveConfirmedSetResult(data)
        } else if (requestCode == 4015) {
            handleSubmitChoiceResult(data)
        } else if (requestCode == 4014) {
            handleDeleteConfirmed(data)
        } else if (requestCode == 4011) {
            handleUploadFailedResult(data)
        } else if (requestCode == 4019) {
            handleWhichChallengeResult(data)
        } else if (requestCode == 4016) {
            handleChallengeSuccessResult(data)
        } else if (requestCode == 4037) {
            // A picked playlist replaces the presenter's current one. A closed picker without the
            // key changes nothing.
            if (data != null && data.extras != null) {
                if (data.extras!!.containsKey("SPOTIFY_SELECTED_PLAYLIST")) {
                    val playlist = data.extras!!.getSerializable("SPOTIFY_SELECTED_PLAYLIST") as Playlist
                    this.mSettingsFormPresenter.setSpotifyPlaylist(playlist)
                }
            }
        } else if (requestCode == 4039 && data?.extras != null) {
            if (data.extras!!.containsKey("CONNECT_SPOTIFY_CLICKED")) {
                // The extra is cast to Boolean directly, so the connect screen must send a boolean
                // under this key.
                val clicked = data.extras!!.get("CONNECT_SPOTIFY_CLICKED") as Boolean
                if (clicked) {
                    SpotifyManager.initiateAuthorization(activity as BaseActivity)
                }
            }
        } else if (requestCode == SpotifyManager.requestCodeValue) {
            // The Spotify SDK turns the activity result into a typed response. Only TOKEN counts
            // as connected, and every other type clears the stored token.
            val response = AuthenticationClient.getResponse(resultCode, data)
            AppLogger.log("#===> onActivityResult => response = > " + response.type)
            AppLogger.log("#===> onActivityResult => response CODE= > " + response.code)

            when (response.type) {
                AuthenticationResponse.Type.TOKEN -> {
                    handleSpotifyAuthResponse(response)
                }
                AuthenticationResponse.Type.ERROR -> {
                    handleSpotifyAuthResponse(null)
                    AppLogger.log("#===>auth response Error= > " + response.error)
                    ToastUtils.showShortToast(activity, response.error)
                }
                else -> {
                    handleSpotifyAuthResponse(null)
                    AppLogger.log("#===> auth response Unknown Error= > " + response.error)
                }
            }
        } else if (requestCode == 4041) {
            // Request code 4041 is the editor opened by openVideoEditor.
            handleEditVideoPathResult(data)
        } else {
            dispatchActivityResult(requestCode, data)
        }
    }



    /**
     * Stores the connection state and token. A token counts as valid for 3 300 000 ms, which is 55
     * minutes from now. Without a response, the token and expiry are cleared. On success,
     * videoResponse is dereferenced with !!, so this path needs a video being edited.
     */
    private fun handleSpotifyAuthResponse(response: AuthenticationResponse?) {
        DbPreferences.getInstance().putBoolean(activity!!,"spotify.connected",response != null)
        if(response != null){
            DbPreferences.getInstance().putString(activity!!,"spotify.access.token",response.accessToken)
            DbPreferences.getInstance().putLong(activity!!,"spotify.access.token.expiry.time",Calendar.getInstance().timeInMillis + 3300000)
            AppLogger.log("#===> Spotify connetion successfully done")
            // A video that already has a playlist loads it directly. Otherwise the playlist picker
            // opens, and its answer returns under 4037.
            if(videoResponse!!.spotifyPlaylistId != null){
                // we have saved spotify selected playlist for this video, so load that playlist
                mSettingsFormPresenter.loadSpotifyPlaylist(videoResponse!!.spotifyPlaylistId!!)
            }else{
                // select a spotify playlist
                startActivityForResult(Intent(hostActivity, SelectSpotifyPlaylistActivity::class.java),
                    4037
                )
            }
        }else{
            DbPreferences.getInstance().putString(activity!!,"spotify.access.token","")
            DbPreferences.getInstance().putLong(activity!!,"spotify.access.token.expiry.time",0)
            AppLogger.log("#===> Spotify connetion failed")
        }
    }

    /**
     * Opens the editor on the current file with the flow settings. The editor's answer comes back
     * under 4041 and is handled by handleEditVideoPathResult.
     */
    override fun openVideoEditor() {
        val intent = Intent(requireActivity(), EditVideoActivity::class.java)
        val extras = Bundle()
        extras.putString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA", videoPath)
        extras.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
        extras.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", isPostWithCreateChallenge)
        if(challengeResponse != null)
            extras.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challengeResponse)
        extras.putBoolean("FROM_ADD_VIDEO",true)
        intent.putExtras(extras)
        startActivityForResult(intent, 4041)
    }

    /**
     * Loads the custom thumbnail image, or the placeholder when no image id is set
     */
    fun showCustomThumbnail(customThumbUrlImage: String) {
        // The marker id is compared without regard to case. Glide shows the placeholder while
        // loading and on error, and the marker shows the placeholder directly.
        if(!customThumbUrlImage.equals("EMPTY_IMAGE_ID", true)){
            Glide.with((fragmentAddVideoDetailsBinding.imgCustomThumbnail.context)).load(customThumbUrlImage)
                .placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two)
                .into(fragmentAddVideoDetailsBinding.imgCustomThumbnail)
        }else{
            fragmentAddVideoDetailsBinding.imgCustomThumbnail.setImageDrawable(
                ContextCompat.getDrawable(fragmentAddVideoDetailsBinding.imgCustomThumbnail.context, R.drawable.video_placeholder_two))
        }

    }

    override fun setLoading(loading: Boolean) {
    }

    /**
     * A processed thumbnail image is uploaded for the current video path under the given id.
     */
    override fun onImageReady(originalRS: Bitmap?, enhancedRS: Bitmap?, id: Int) {
        uploadThumbnail(videoPath,id)
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * Only the enlarged original is uploaded. The degraded and enhanced bitmaps are ignored.
     */
    override fun onImagesProcessed(degradedBitmap: Bitmap?, enhancedBitmap: Bitmap?, originalEnlargedBitmap: Bitmap?, imageId: Int) {
        uploadCustomThumbnail(videoPath,originalEnlargedBitmap,imageId,true)
    }


    /**
     * Closes the activity with result 2 and the upload-error status under
     * KEY_SCREEN_VIDEO_UPLOAD_ERROR, so the caller can react to a failed upload.
     */
    fun closeWithUploadError(status: Boolean){
        val returnIntent = Intent()
        val extras = Bundle()
        extras.putBoolean(
            "KEY_SCREEN_VIDEO_UPLOAD_ERROR",
            status
        )
        returnIntent.putExtras(extras)
        activity?.setResult(2, returnIntent)
        activity?.finish()
    }

    /**
     * Null is accepted, but onSubmitClicked dereferences isReady with !!, so a null must never be
     * stored.
     */
    fun setReady(ready: Boolean?) {
        isReady = ready
    }

    /**
     * Only the label changes here. The duration value itself is kept by the presenter.
     */
    fun onFiveDaysSelected() {
        this@AddVideoDetailsFragment.fragmentAddVideoDetailsBinding.tvSelectedDuration.text =
            Html.fromHtml(
                requireContext().getString(
                    R.string.five_days
                )
            )
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("onTextChangeWatch")
    }

    /**
     * Shows the shared upload-error screen on the host activity. The receiver stops the service
     * right after calling it.
     */
    fun onUploadFailed() {
        CommonErrorScreenUtils.instance.showVideoUploadError(requireActivity())
    }

    /**
     * A place picked earlier is sent back to the picker. Without one, the country code of the
     * edited video's location is offered as preselected text. The answer returns under 4022.
     */
    override fun openLocationPicker() {

        val intent = Intent(activity, VideoLocationActivity::class.java)
        if (locationAddress != null) {
            val extras = Bundle()
            extras.putSerializable("LOCATION_ADDRESS_KEY", locationAddress)
            intent.putExtras(extras)
        } else {
            if (videoResponse != null){
                if(videoResponse!!.location!= null){
                    if(videoResponse!!.location!!.countryCode != null){
                        val bundle = Bundle()
                        bundle.putString("PRESELECTED_LOCATION_TEXT", videoResponse!!.location!!.countryCode)
                        intent.putExtras(bundle)
                    }
                }
            }
        }
        startActivityForResult(intent, 4022)
    }

    override fun onUploadUrlReceived(response: VideoSource) {
        // The one-second delay runs on the thread that called onUploadUrlReceived, through its Looper. After it,
        // the upload is marked ready and resumed.
        Handler().postDelayed({
            setReady(true)
            mSettingsFormPresenter.resumeUpload()
        }, delayMillis)
    }

    /**
     * Label change for the 15-day duration, the same as the five- and eight-day variants.
     */
    fun onFifteenDaysSelected() {
        this.fragmentAddVideoDetailsBinding.tvSelectedDuration.text =
            Html.fromHtml(
                requireContext().getString(
                    R.string.fiftheen_days
                )
            )
    }

    fun onEightDaysSelected() {
        this.fragmentAddVideoDetailsBinding.tvSelectedDuration.text =
            Html.fromHtml(
                requireContext().getString(
                    R.string.eight_days
                )
            )
    }

    /**
     * The header's notification button opens the header options through the presenter.
     */
    override fun onNotificationsClicked() {
        mSettingsFormPresenter.onHeaderOptionsClicked()
    }

    override fun openPlaylistPicker() {
        openSpotifyPlaylist()
    }

    override fun onDeleteVideoRequested() {
        showDeleteVideoConfirmation()
    }

    /**
     * A profile picked in the user list becomes an athlete tag in the presenter.
     */
    override fun onUserProfileSelected(shortProfile: User) {
        mSettingsFormPresenter.addAthleteTag(shortProfile)
    }

    fun onSubmittedToChallenge(challengeId: String) {
        showChallengeSubmittedSuccess(challengeId)
    }

    fun onSubmittedToProfile() {
        showProfileSubmittedSuccess()
    }

    /**
     * Face-to-face success screens also get the flow id, unlike the virtual challenge screen.
     */
    fun onSubmittedFaceToFace(challengeId: String) {
       showFaceToFaceSubmitted(challengeId)
    }

    /**
     * The presenter calls this when the face-to-face submit needs the user to confirm or cancel.
     * The shared screen shows the challenge.
     */
    override fun onFaceToFaceSubmitWithCancel(challenge: Challenge) {
        CommonErrorScreenUtils.instance
            .showFaceToFaceVideoSubmitWithCancel(context as Activity, challenge)
    }

    private fun showFaceToFaceSubmitted(challengeId: String) {
        CommonErrorScreenUtils.instance.showFfVideoSubmittedToChallengeSuccess(
            context as Activity,
            flowId, challengeId
        )
    }

    private fun showChallengeSubmittedSuccess(challengeId: String) {
        CommonErrorScreenUtils.instance.showVideoSubmittedToChallengeSuccess(context as Activity, challengeId)
    }

    override fun openVideographerPicker() {
        openTagsVideographers()
    }

    /**
     * The file upload starts first. The one-second ready timer in onUploadUrlReceived starts right
     * after, without waiting for the upload.
     */
    override fun onSignedUrlReady(path: String, muxSignedUrlResponseModel: VideoSource) {
        uploadVideo(path,muxSignedUrlResponseModel)
        onUploadUrlReceived(muxSignedUrlResponseModel)
    }

    /**
     * Opens the secondary-athlete picker with the current primary athlete. Its answer returns
     * under 4027.
     */
    override fun openSecondaryAthletePicker() {
        val intent = Intent(activity, TagsSecondaryAthletesActivity::class.java)
        val extras = Bundle()
        extras.putSerializable("PRIMARY_ATHLETE_MODEL", mSettingsFormPresenter.getPrimaryAthlete())
        extras.putBoolean("LOGGEDINUSER", true)
        intent.putExtras(extras)
        startActivityForResult(intent, 4027)
    }


    /**
     * With active challenges and no create-challenge post, the chooser is shown and the flow stays
     * open. With active challenges in a create-challenge post, the flow closes without setting the
     * sport id. With none, the sport id is set and the flow closes.
     */
    override fun onActiveChallengesLoaded(activeChallengeList: ArrayList<Challenge>) {
        if (activeChallengeList.size > 0) {
            if(!isPostWithCreateChallenge){
                showChallengeChooser(activeChallengeList)
                return
            }
        } else {
            mSettingsFormPresenter.setSportId(sportId)
        }
        mSettingsFormPresenter.closeFlow()
    }

    fun onEditSaved() {
        showEditSaveSuccess()
    }

    /**
     * The keyboard is hidden before leaving so it does not stay open over the previous screen.
     */
    override fun onToolbarBackClicked() {
        val rootView = requireView()
        hideKeyboard(rootView)
        requireActivity().onBackPressed()
    }

    /**
     * The secondary athletes are sent only when there are any, and the picker's answer returns
     * under 4026.
     */
    override fun openAthletePicker() {
        val intent = Intent(activity, TagsPrimaryAthletesActivity::class.java)
        val extras = Bundle()
        if (secondaryAthletes.size > 0) {
            extras.putSerializable("SECONDARY_ATHLETE_BUNDLE_DATA", secondaryAthletes)
        }
        extras.putSerializable(
            "LOGGEDIN_USER_PROFILE_DATA",
            mSettingsFormPresenter.getLoggedInUser()
        )
        intent.putExtras(extras)
        startActivityForResult(intent, 4026)
    }

    /**
     * The gallery opens at once only when storage access is already granted. Otherwise the
     * permission callback opens it under the same request code.
     */
    override fun openCustomThumbnailPicker() {
        if(requestStoragePermissionsIfNeeded()){
            val rootView = requireView()
            hideKeyboard(rootView)
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val extras = Bundle()
            extras.putInt("GALLERY_FLOW_KEY", 2)
            intent.putExtras(extras)
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    /**
     * Needs a video being edited, since videoResponse is dereferenced with !!. A valid token opens
     * the playlist picker under 4037. Otherwise the stored token is reset and the connect screen
     * opens under 4039.
     */
    fun openSpotifyPlaylist() {
        val spotifyConnected: Boolean = DbPreferences.getInstance().getBoolean(context!!,"spotify.connected",false)
        val expiryTime: Long = DbPreferences.getInstance().getLong(activity!!,"spotify.access.token.expiry.time",0)
        // set selected spotify playlist (video editing)
        if(videoResponse!!.spotifyPlaylistId != null){
            mSettingsFormPresenter.setSpotifyPlaylistId(videoResponse!!.spotifyPlaylistId!!)
        }else{
            mSettingsFormPresenter.setSpotifyPlaylistId("")
        }
        // For example, an expiry stored 10 minutes ahead opens the picker, while 0 or a past time
        // forces the connect screen.
        val openSelectedPlaylist: Boolean = spotifyConnected && expiryTime != 0L && expiryTime > Calendar.getInstance().timeInMillis
        val openActivityRequestCode:Int
        val openActivityIntent:Intent
        if(openSelectedPlaylist){
            // we have access token and access token is ready to use
            openActivityIntent = Intent(hostActivity,SelectSpotifyPlaylistActivity::class.java)
            openActivityRequestCode = 4037
        }else{
            // clear access token data (set it false, clear from the shared prefs)
            DbPreferences.getInstance()
                .putBoolean(
                    context!!,
                    "spotify.connected",false
                )
            DbPreferences.getInstance()
                .putString(
                    context!!,
                    "spotify.access.token",""
                )
            DbPreferences.getInstance()
                .putLong(
                    context!!,
                    "spotify.access.token.expiry.time",0
                )
            // ask for connect the account
            openActivityIntent = Intent(activity, ConnectSpotifyAccountActivity::class.java)
            openActivityRequestCode = 4039
        }

        startActivityForResult(openActivityIntent,openActivityRequestCode)
    }

    /**
     * The picker receives the number of labels currently shown and the presenter's hashtags, and
     * its answer returns under 4025.
     */
    override fun openTagsPicker() {
        val intent = Intent(activity, AddTagsActivity::class.java)
        intent.putExtra(
            "SELECT_TAG_SCREEN_ALREADY_SELECTED_TAGS_SIZE",
            fragmentAddVideoDetailsBinding.tagGroup.labels.size
        )
        intent.putExtra(
            "SELECT_TAG_SCREEN_SELECTED_TAGS_LIST",
            mSettingsFormPresenter.getHashtags()
        )
        startActivityForResult(intent, 4025)
    }

    /**
     * The record is saved: an edit shows its success screen, a post (also a profile video sent to
     * a challenge, flow 5) the submitted screen of where it went (the profile, or the chosen or
     * passed challenge, face to face or virtual).
     */
    override fun onVideoSaved(video: VideoCreateResponse) {
        // The challenge chosen on this screen is preferred over the one passed in.
        val challenge = mSettingsFormPresenter.selectedChallenge ?: challengeResponse
        when {
            // The && binds tighter than the ||, so flow 6 always shows the edit success screen,
            // but flow 5 does so only without a challenge. For example, flow 5 with an "FF"
            // challenge reaches the face-to-face success screen.
            flowId == 6 || flowId == 5 && challenge == null -> onEditSaved()
            challenge == null -> onSubmittedToProfile()
            challenge.challengeType == "FF" -> onSubmittedFaceToFace(challenge.id)
            else -> onSubmittedToChallenge(challenge.id)
        }
    }

    /** The video is gone: the screen closes with result code 2, like after a saved edit. */
    override fun onVideoDeleted() {
        // The service is stopped before closing, the same way the other closing handlers stop it.
        stopVideoUploadService()
        activity?.setResult(2, Intent())
        activity?.finish()
    }

    /** Plays the picked file in a video player, when the device has one. */
    override fun openVideoPreview() {
        // Nothing happens without a path, or when no app can play video.
        if (videoPath.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoPath), "video/*")
        if (intent.resolveActivity(requireActivity().packageManager) != null) startActivity(intent)
    }

    /** No sport is chosen: the sports list is brought into focus. */
    override fun onValidationFailed() {
        // Focus moves to the sports list so the user sees where a choice is needed.
        fragmentAddVideoDetailsBinding.rvSports.requestFocus()
    }

    // Row and edit callbacks that this screen does not use.
    override fun onTagsUpdated() {}
    override fun onCropFinished() {}
    override fun onTitleChanged(title: String) {}
    override fun onCancel() {}
    override fun onCameraClicked() {}
    override fun onNameChanged(name: String) {}
    override fun refreshUser() {}
    override fun onRetry() {}
    override fun onItemClicked(challenge: Challenge) {}
    override fun onLabelSelected(autoLabelUI: AutoLabelUI) {}
    override fun onRefresh() {}
    override fun onDoneClicked() {}
    override fun onGalleryClicked() {}
    override fun onNextClicked() {}
    override fun onSearchQueryChanged() {}
    override fun onPageOpened() {}
    override fun onItemRemoved() {}
    override fun onDeleteClicked() {}
    override fun onFilterSelected(filter: String) {}
    override fun showUploadError(message: String) {}
    override fun onImageLoaded() {}
    override fun hideUploadProgress() {}
    override fun showUploadProgress() {}
    override fun onUploadUrlReady(videoPath: String, videoSource: VideoSource) {}

    companion object Factory {
        /**
         * The bundle becomes the fragment's arguments as given. A null bundle is allowed, and
         * every argument read checks for it.
         */
        fun create(bundle: Bundle?): AddVideoDetailsFragment {
            val fragment = AddVideoDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
