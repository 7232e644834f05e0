/*
 * Shows the progress of a video upload run by a background service and reacts to the service's
 * broadcasts until the upload ends or is cancelled. The receiver is registered in onStart with the
 * filter built in onCreateView and unregistered in onStop, so it only gets broadcasts while the
 * fragment is started. Progress broadcasts feed the view model, the data broadcast hands it the
 * uploaded asset, and failures finish the activity. Failures, internet errors and a progress of
 * 100 then stop the service. A separate cancel dialog activity is launched under request code
 * 4029, and its result stops the service and closes the screen.
 */
package com.velverix.app.views.upload

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.databinding.DataBindingUtil
import com.app.core.data.remote.video.model.response.VideoAsset
import app.database.DbPreferences
import com.telrilio.uiutils.VideoUploadFragment
import app.logging.AppLogger
import com.velverix.app.R
import com.velverix.app.binding.LoadingButtonBinding
import com.velverix.app.athletesearch2.VideoProcessingViewModel
import com.velverix.app.views.commonscreens.error.common.CancelUploadDialogScreenActivity
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.network.calls.Hosts

class VideoProcessingDialogFragment : VideoUploadFragment(), VideoUploadListener {
    /**
     * Set by the receiver when the asset data broadcast arrives and then handed to the view model;
     * it stays null until then.
     */
    var muxVideoData: VideoAsset? = null
    private var thumbFileId: String? = null
    /**
     * Last percentage reported by the service; getInt yields 0 when the broadcast lacks the
     * progress key.
     */
    var progress: Int? = 0
    private lateinit var binding: LoadingButtonBinding
    private var viewModel: VideoProcessingViewModel? = null
    private var intentFilter: IntentFilter? = null

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Handles one broadcast per call, chosen by action. The two plain successes only log and
     * return. The data success stores the asset, passes it to the view model and sets the
     * processing flag. The three failures log and finish the activity, the internet error only
     * logs, and unknown actions return. Only the branches that do not return reach
     * stopVideoUploadService at the end: the three failures, the internet error and a progress of
     * exactly 100.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A receiver registered without a handler runs on the main thread, so runOnUiThread
            // runs the block at once; requireActivity needs the fragment to be attached.
            requireActivity().runOnUiThread(Runnable {
                val extras = intent.extras
                val action = intent.action
                if (action == "Action.Upload.To.Mux.Successful") {
                    AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Completed ")
                    return@Runnable
                } else if (action == "Action.Update.Video.Upload.Status.Successful") {
                    AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Completed ")
                    return@Runnable
                } else if (action == "Action.Get.MuxData.By.UploadId.Successful") {
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Completed ")
                    // extras!! and the cast require the broadcast to carry a VideoAsset under this
                    // key, or this throws inside the runnable.
                    val muxData = extras!!.getSerializable("VIDEO_SERVICE_GET_MUX_DATA_RESPONSE") as VideoAsset
                    muxVideoData = muxData
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API response is " + Gson().toJson(muxVideoData))
                    viewModel!!.setModel(muxVideoData!!)
                    viewModel!!.setProcessingFlag(true)
                    return@Runnable
                } else if (action == "Action.Upload.To.Mux.Failed") {
                    AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Failed ")
                    // The as String cast throws if the error key is missing, since getString then
                    // gives null; the same holds for the two failure branches below.
                    val error = extras!!.getString("VIDEO_SERVICE_MUX_UPLOAD_API_FAILED_ERROR") as String
                    AppLogger.log(" =====> Broadcast From Service: MUX Video Upload API Failed with Error $error")
                    // The activity is finished first, then control falls through to
                    // stopVideoUploadService below.
                    finishActivity()
                } else if (action == "Action.Update.Video.Upload.Status.Failed") {
                    AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Failed ")
                    val error = extras!!.getString("VIDEO_SERVICE_UPDATE_UPLOAD_STATUS_API_FAILED_ERROR") as String
                    AppLogger.log(" =====> Broadcast From Service: Update video status by Upload Id API Failed with Error $error")
                    finishActivity()
                } else if (action == "Action.Get.MuxData.By.UploadId.Failed") {
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed ")
                    val error = extras!!.getString("VIDEO_SERVICE_GET_MUX_DATA_API_FAILED_ERROR") as String
                    AppLogger.log(" =====> Broadcast From Service: Get Mux data by Upload Id API Failed $error")
                    finishActivity()
                } else if (action == "Action.Get.Internet.Error") {
                    AppLogger.log(" =====> Broadcast From Service: Internet Error occurred")
                    val error = extras!!.getString("VIDEO_SERVICE_INTERNET_ERROR") as String
                    // There is no return here, so an internet error also stops the service but
                    // leaves the screen open.
                    AppLogger.log(" =====> Broadcast From Service: Internet Error occurred with error$error")
                } else if (action == "Action.Get.Upload.Service.Progress.Update") {
                    progress = extras!!.getInt("VIDEO_SERVICE_PROGRESS")
                    viewModel!!.setProgress(progress!!)
                    // For example, 40 updates the bar and returns; only exactly 100 falls through
                    // to stop the service.
                    if (progress != 100) {
                        return@Runnable
                    }
                } else {
                    return@Runnable
                }
                stopVideoUploadService()
            })
        }
    }

    /**
     * Lists the same eight actions the receiver branches on; an action left out here would never
     * reach onReceive.
     */
    private fun createIntentFilter() {
        intentFilter = IntentFilter()
        intentFilter!!.addAction("Action.Upload.To.Mux.Successful")
        intentFilter!!.addAction("Action.Update.Video.Upload.Status.Successful")
        intentFilter!!.addAction("Action.Get.MuxData.By.UploadId.Successful")
        intentFilter!!.addAction("Action.Upload.To.Mux.Failed")
        intentFilter!!.addAction("Action.Update.Video.Upload.Status.Failed")
        intentFilter!!.addAction("Action.Get.MuxData.By.UploadId.Failed")
        intentFilter!!.addAction("Action.Get.Internet.Error")
        intentFilter!!.addAction("Action.Get.Upload.Service.Progress.Update")
    }

    private fun registerReceiver() {
        // RECEIVER_NOT_EXPORTED exists from API 33; from then on the receiver takes no broadcasts
        // from other apps, while older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    override fun closeScreen() {
        // Checking activity first turns a call after detaching into a no-op instead of a throw
        // from requireActivity.
        if (activity != null) requireActivity().finish()
    }

    override fun updateProgressAnimation(progress: Int) {
        // Given a single value, ObjectAnimator starts from the bar's current progress: a bar at 20
        // given 60 runs from 20 to 60 over 500 ms, slowing toward the end.
        val animation = ObjectAnimator.ofInt(binding.progressBar, "progress", progress)
        animation.duration = 500 // in milliseconds
        animation.interpolator = DecelerateInterpolator()
        animation.start()
    }

    override fun launchCancelDialog() {
        // The request code 4029 must match the check in onActivityResult, which is the only place
        // where the dialog's answer is read.
        startActivityForResult(Intent(activity, CancelUploadDialogScreenActivity::class.java), 4029)
    }

    fun loadThumbnail(thumbUrl: String) {
        // EMPTY_IMAGE_ID is the sentinel that onViewCreated builds for a missing id, and it is
        // matched ignoring case; Glide shows the same placeholder while loading and when the load
        // fails.
        if (!thumbUrl.equals("EMPTY_IMAGE_ID", ignoreCase = true)) {
            Glide.with(binding.iconImage.context).load(thumbUrl).placeholder(R.drawable.video_placeholder_two).error(R.drawable.video_placeholder_two).into(binding.iconImage)
        } else {
            binding.iconImage.setImageDrawable(ContextCompat.getDrawable(binding.iconImage.context, R.drawable.video_placeholder_two))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not consulted; only the request code and the presence of the cancel
        // key decide what happens.
        val extras = if (data == null) null else data.extras
        if (requestCode == 4029) {
            if (extras != null) {
                // The upload is cancelled when the key is present, whatever its value: stopping
                // the service cancels the file's PUT in flight and clears the pending upload.
                if (extras.containsKey("CANCEL_UPLOAD_CLICKED")) {
                    stopVideoUploadService()
                    closeScreen()
                }
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): VideoProcessingDialogFragment {
            val fragment = VideoProcessingDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_processing_dialog, container, false)
        setupFragment()
        viewModel = VideoProcessingViewModel(requireActivity(), this)
        binding.viewModel = viewModel
        binding.executePendingBindings()
        // The filter is built here so that it exists before onStart registers the receiver.
        createIntentFilter()
        return binding.root
    }

    /**
     * The upload service reports progress as a percentage, so the bar runs from 0 to 100.
     */
    private fun setupFragment() {
        binding.progressBar.max = 100
    }

    override fun onStart() {
        super.onStart()
        registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering pairs with the registration in onStart; the platform throws when asked to
        // unregister a receiver that is not registered.
        requireActivity().unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = DbPreferences.getInstance()
        // Restores the stored percentage, or 0 if none is stored, so the bar starts from that
        // value rather than empty.
        val savedProgress = prefs.getInt(requireActivity(), "upload.progress.status.percentage", 0)
        viewModel!!.setProgress(savedProgress)
        if (arguments != null) {
            if (requireArguments().containsKey("UPLOADED_SELECTED_THUMB_FILE_ID")) {
                // A null or empty id becomes the EMPTY_IMAGE_ID sentinel, so loadThumbnail shows
                // the placeholder; any other id is placed into a URL on the storage host.
                thumbFileId = requireArguments().getString("UPLOADED_SELECTED_THUMB_FILE_ID") as String?
                val imageUrl = if (thumbFileId != null && thumbFileId!!.length > 0) "${Hosts.storage()}o/images%2F" + thumbFileId + "?alt=media" else "EMPTY_IMAGE_ID"
                loadThumbnail(imageUrl)
            }
        }
    }

}
