/*
 * Lets the user pick a gallery video or record a new one, then hands the chosen path to an editing
 * screen. onCreateView must run first: it builds the binding, creates the SelectVideoViewModel
 * presenter with this fragment as its listener, and keeps the camera view; later callbacks
 * dereference both with !!. onViewCreated reads the challenge, flow id and retake flag from the
 * arguments, sets up the three lists and starts the permission check. Storage, camera and audio
 * permissions decide whether the presenter refreshes its videos and directories and whether the
 * camera is bound to the activity lifecycle. Edit, record and challenge screens are started for a
 * result, and onActivityResult may finish the host activity from there.
 */
package com.velverix.app.views.video

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.cameraview.CameraView
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import app.challenge.model.Challenge
import app.video.model2.VideoCreateResponse
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoActivityLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.CameraBinding as FragmentSelectVideoBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.selectvideo.SelectVideoViewModel
import com.velverix.app.views.editvideo.EditVideoActivity
import java.util.ArrayList
import java.util.HashMap

/**
 * Serves as the upload fragment, the toolbar listener and the presenter's callback target, so the
 * presenter and toolbar report user actions back into this class.
 */
class SelectVideoFragment : VideoUploadFragment(), ToolbarEventListener,
    SelectVideoViewModelListener {

  companion object Factory {
    /**
     * Stores the given bundle as the fragment arguments; onViewCreated reads the challenge, flow
     * id and retake flag from them, and a null bundle leaves the defaults in place.
     */
    fun newInstance(bundle: Bundle?): SelectVideoFragment {
      val fragment = SelectVideoFragment()
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Stops the rationale dialog from opening again until one of its buttons resets this to false.
   */
  private var rationaleShown: Boolean? = false
  private lateinit var binding: FragmentSelectVideoBinding
  /**
   * Sent to the edit screen as IS_POST_WITH_CREATE_CHALLENGE; every path into startEditVideo sets
   * it first.
   */
  private var postWithChallenge: Boolean? = false
  private var challengeResponse: Challenge? = null
  /**
   * When true, picking a gallery video opens the post-choice dialog first; the SHOW_RETAKE_POPUP
   * argument can override it.
   */
  private var showRetakePopup: Boolean? = true
  private var presenter: SelectVideoViewModel? = null
  /**
   * Passed to the edit and record screens; a value of 2 also makes onViewCreated load the
   * presenter's first page.
   */
  private var flowId: Int = 0

  private var cameraView: CameraView? = null

  fun setRationaleShown(shown: Boolean?) {
    rationaleShown = shown
  }

  fun setPostWithChallenge(withChallenge: Boolean?) {
    postWithChallenge = withChallenge
  }

  override fun onProfileVideoSelected(videoId: String) {
    presenter!!.fetchVideo(videoId)
  }

  override fun onToolbarBackClicked() {
    AppLogger.log("")
  }

  override fun onToolbarTextChanged(text: Editable) {
    AppLogger.log("$text")
  }

  /**
   * Collects only the denied permissions and requests them together under code 119, so
   * onRequestPermissionsResult receives the answer. For example, if only CAMERA is denied, the
   * request array is [CAMERA] and the method returns false; it returns true only when all four are
   * granted.
   */
  override fun isUploadAllowed():Boolean {
    val readPermission =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
    val writePermission =
        ContextCompat.checkSelfPermission(
          context as BaseActivity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
      )

    val cameraPermission =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.CAMERA)

    val audioPermission =
        ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.RECORD_AUDIO)
    var deniedPermissions = ArrayList<String>()

    if (readPermission != PackageManager.PERMISSION_GRANTED) {
      deniedPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    if (writePermission != PackageManager.PERMISSION_GRANTED) {
      deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
      deniedPermissions.add(Manifest.permission.CAMERA)
    }

    if (audioPermission != PackageManager.PERMISSION_GRANTED) {
      deniedPermissions.add(Manifest.permission.RECORD_AUDIO)
    }

    if (!deniedPermissions.isEmpty()) {
      // 119 is the media permission request code
      requestPermissions(deniedPermissions.toTypedArray(), 119)
      return false
    } else{
      return true
    }
  }

  override fun onSearchClicked() {
  }

  /**
   * Leaves this screen through the host activity's back handling; nothing happens if the fragment
   * is detached.
   */
  override fun onCloseClicked() {
    this.activity?.onBackPressed()
  }

  override fun onNotificationsClicked() {
    AppLogger.log("TODO")
  }

  override fun showError(message: String) {
    ToastUtils.showShortToast(requireActivity(), message)
  }

  override fun hideProgress() {
    ProgressDialogFragment.hide(hostActivity as BaseActivity?)
  }

  /**
   * Storage read permission alone is enough to expand and refresh the gallery, but recording also
   * needs camera and audio. Any missing permission goes back through isUploadAllowed, which asks
   * again.
   */
  override fun onCaptureClicked() {
    val readPermission =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
   val cameraPermission =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.CAMERA)

    val audioPermission =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.RECORD_AUDIO)
    if (readPermission == PackageManager.PERMISSION_GRANTED) {
      presenter!!.isExpanded = true
      presenter!!.refreshVideos()
      presenter!!.refreshDirectories()

      if (
      cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
        cameraView!!.setLifecycleOwner(requireActivity())
        openRecordVideo()
      }else{
        isUploadAllowed()
      }
    } else {
      isUploadAllowed()
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Code 4023 comes from the edit and record screens started here, and 4005 from
    // postVideoToChallenge. Results without extras are ignored.
    if ((requestCode == 4023
          || requestCode == 4024
          || requestCode == 4005) &&
      data != null && data.extras != null
    ) {
      val bundle = data.extras
      if (bundle!!.containsKey("VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")) {
        if (bundle.getBoolean(
            "VIDEO_SUBMITTED_TO_CHALLENGE_SUCCESS_SCREEN_BACK_TO_CHALLENGE_CLICKED")
        ) {

          val dataIntent = Intent()
          val extras = Bundle()
          dataIntent.putExtras(extras)
          // Passes result code 2 with empty extras to whoever started the host activity, then
          // closes it, so the back-to-challenge choice skips this picker.
          activity?.setResult(2, dataIntent)
          activity?.finish()

        }
      }
    }
  }

  /**
   * Needs challengeResponse to have been read from the arguments; without it the !! throws. The
   * result comes back to onActivityResult under 4005.
   */
  override fun postVideoToChallenge(videoResponse: VideoCreateResponse) {
    VideoActivityLauncher.openAddVideoDetailsWithChallenge(
      requireActivity(),
      5,
      videoResponse,
      challengeResponse!!,
      4005
    )
  }

  override fun onHelpClicked2() {
    AppLogger.log("TODO")
  }

  override fun showProgress() {
    ProgressDialogFragment.show(hostActivity as BaseActivity?)
  }

  override fun onRefreshClicked() {
    AppLogger.log("")
  }

  /**
   * With the popup enabled, the user must choose between closing, posting or posting with a
   * challenge. The dialog is not cancelable, and the retake button is hidden because the video
   * came from the gallery. Without the popup, the path goes straight to editing as a plain post.
   */
  override fun onGalleryVideoSelected(
    path: String
  ) {
    if (showRetakePopup!!) {
      val dialog = Dialog(requireContext())
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
      val window: Window = dialog.window!!
      // A transparent background lets the layout's own shape show, and the width is then stretched
      // to the full screen while the height wraps the content.
      window.setBackgroundDrawableResource(android.R.color.transparent)
      dialog.setCancelable(false)
      dialog.setContentView(R.layout.dialog_select_post_category)
      val layoutParams = WindowManager.LayoutParams()
      layoutParams.copyFrom(dialog.window!!.attributes)
      layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
      layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
      layoutParams.gravity = Gravity.CENTER
      dialog.window!!.attributes = layoutParams
      val retakeButton = dialog.findViewById<View>(R.id.btn_retake) as Button
      val postButton = dialog.findViewById<View>(R.id.btn_post) as Button
      val postWithChallengeButton = dialog.findViewById<View>(R.id.btn_post_plus_challenge) as Button
      val closeIcon = dialog.findViewById<View>(R.id.iv_close) as ImageView
      retakeButton.visibility = View.GONE
      closeIcon.setOnClickListener { dismissRetakeDialog(dialog, this, it) }
      postButton.setOnClickListener { onPostClicked(dialog, this, path, it) }
      postWithChallengeButton.setOnClickListener {
        onPostWithChallengeClicked(
          dialog, this, path,
          it
        )
      }
      dialog.show()
    } else {
      postWithChallenge = false
      startEditVideo(path)
    }
  }

  /**
   * Brings the profile video list back to its first item when the presenter reports a profile
   * selection.
   */
  override fun onProfileVideosSelected() {
    binding.recyclerView.scrollToPosition(0)
  }

  private fun onPostClicked(
    dialog: Dialog,
    fragment: SelectVideoFragment, path: String?, it: View
  ) {
    dialog.dismiss()
    // Setting the flag before startEditVideo matters, because that method reads it into the edit
    // screen's extras.
    fragment.setPostWithChallenge(false)
    fragment.startEditVideo(path)
  }

  private fun dismissRetakeDialog(
    dialog: Dialog,
    fragment: SelectVideoFragment
    , it: View
  ) {
    dialog.dismiss()
    // Closing the popup goes through hideProgress, which hides the progress dialog.
    fragment.hideProgress()
  }

  private fun onPostWithChallengeClicked(
    dialog: Dialog,
    fragment: SelectVideoFragment, path: String?, it: View
  ) {
    dialog.dismiss()
    fragment.setPostWithChallenge(true)
    fragment.startEditVideo(path)
  }

  /**
   * Packs the path, flow id and challenge flag into the extras, plus the challenge when one
   * exists. The edit screen is then started under 4023, so its result lands in onActivityResult.
   */
  private fun startEditVideo(path: String?) {
    val intent = Intent(requireActivity(), EditVideoActivity::class.java)
    val bundle = Bundle()
    bundle.putString("GALLERY_OR_RECORDED_VIDEO_PATH_DATA", path)
    bundle.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
    bundle.putBoolean("IS_POST_WITH_CREATE_CHALLENGE", postWithChallenge!!)
    if (challengeResponse != null) bundle.putSerializable(
      "UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA",
      challengeResponse
    )
    intent.putExtras(bundle)
    startActivityForResult(intent, 4023)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The base class result is discarded; this fragment's view is the inflated binding root.
    super.onCreateView(inflater, container, savedInstanceState)
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_select_video,
      container, false
    )
    // The presenter gets the activity and this listener, and is bound as the layout's item so the
    // data-binding expressions read it. executePendingBindings applies that at once instead of on
    // the next frame.
    presenter = SelectVideoViewModel(requireActivity(), this)
    binding.item = presenter
    binding.toolbar.setToolbarListener(this)
    binding.executePendingBindings()
    cameraView = binding.cameraView
    // Binding the camera to the activity lifecycle lets the camera library open and close the
    // preview with it; onResume and the permission result bind it again once permissions allow.
    cameraView!!.setLifecycleOwner(requireActivity())

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (arguments != null) {
      // A challenge argument that is present but not a Challenge makes this cast throw.
      if (requireArguments().containsKey("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA")) {
        challengeResponse = requireArguments()
          .getSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA") as Challenge
      }
      if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
        flowId = requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")
      }
      if (arguments != null && requireArguments().containsKey("SHOW_RETAKE_POPUP")) {
        showRetakePopup = requireArguments().getBoolean("SHOW_RETAKE_POPUP")
      }
    }
    // The gallery thumbnails use 3 columns, the directory filter is a vertical list, and the
    // profile videos use 2 columns; the pagination listener relies on that 2-column grid manager.
    val galleryLayoutManager = GridLayoutManager(activity, 3)
    binding.thumbList.layoutManager = galleryLayoutManager
    val directoryLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    binding.filterList.layoutManager = directoryLayoutManager
    val videoLayoutManager = GridLayoutManager(activity, 2)
    binding.recyclerView.layoutManager = videoLayoutManager
    // Flow 2 gives the presenter the challenge as its profile and loads the first page before
    // scrolling can ask for more.
    if (flowId == 2) {
      presenter!!.profile = challengeResponse
      presenter!!.loadFirstPage()
    }
    // Asks for any missing permission as soon as the view exists; the boolean result is not needed
    // here.
    isUploadAllowed()
    binding.recyclerView.addOnScrollListener(PaginationScrollListener(videoLayoutManager, this))
  }

  override fun onDestroy() {
    super.onDestroy()
    // The camera is destroyed or closed only while both camera and audio are granted, matching the
    // condition under which it was bound.
    releaseCamera()
  }

  override fun onPause() {
    super.onPause()
    closeCamera()
  }

  override fun onResume() {
    super.onResume()
    // Fetch latest permissions when re-launched
    startCameraPreview()
  }

  /**
   * Release camera when not used.
   */
  private fun releaseCamera() {
    val cameraPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.CAMERA)
    val audioPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.RECORD_AUDIO)

    // Both permissions must still be granted here; if either was revoked, the camera view is left
    // alone.
    if (cameraPermission && audioPermission) {
      cameraView!!.destroy()
    }
  }


  /**
   * Closes the camera view
   */
  private fun closeCamera() {
    val cameraPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.CAMERA)
    val audioPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.RECORD_AUDIO)

    if (cameraPermission && audioPermission) {
      cameraView!!.close()
    }
  }

  /**
   * Shows the rationale dialog once while a rationale may be shown,
   * otherwise offers the settings dialog once.
   */
  private fun showPermissionRationale() {
    // While the system will still show a rationale for any of these, the rationale dialog is shown
    // once instead of requesting again.
    if (ActivityCompat.shouldShowRequestPermissionRationale(
        context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE
      ) || ActivityCompat.shouldShowRequestPermissionRationale(
        context as BaseActivity, Manifest.permission.CAMERA
      ) || ActivityCompat.shouldShowRequestPermissionRationale(
        context as BaseActivity,
        Manifest.permission.RECORD_AUDIO
      )
    ) {
      // Both branches behave the same way: the dialog opens only when rationaleShown is false, and
      // the flag turns true first, so repeated denials do not stack dialogs.
      if (rationaleShown == false) {
        rationaleShown = true
        showRationaleDialog()
      }
    } else if (rationaleShown == false) {
      rationaleShown = true
      showRationaleDialog()
    }
  }

  /**
   * If permission allowed create camera preview.
   */
  private fun startCameraPreview() {
    // Mirrors onCaptureClicked without starting a recording: storage permission refreshes the
    // gallery, and camera plus audio rebind the preview.
    val readPermission: Int =
      ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
   if (readPermission == PackageManager.PERMISSION_GRANTED) {
      presenter!!.isExpanded = true
      presenter!!.refreshVideos()
      presenter!!.refreshDirectories()
    }

    val cameraPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.CAMERA)
    val audioPermission = PackageManager.PERMISSION_GRANTED == ContextCompat
      .checkSelfPermission(context as BaseActivity, Manifest.permission.RECORD_AUDIO)

    if (cameraPermission && audioPermission) {
      cameraView!!.setLifecycleOwner(requireActivity())
    }
  }

  /**
   * Open screen to record video.
   */
  private fun openRecordVideo() {
    // Passes the flow id and, if present, the challenge to the record screen; it uses the same
    // 4023 request code as editing, so both results share one branch in onActivityResult.
    val intent = Intent(requireActivity(), RecordVideoActivity::class.java)
    val bundle = Bundle()
    bundle.putInt("UPLOAD_VIDEO_FLOW_ID", flowId)
    if (challengeResponse != null) {
      bundle.putSerializable("UPLOAD_VIDEO_CHALLENGE_RESPONSE_MODEL_DATA", challengeResponse)
    }
    intent.putExtras(bundle)
    startActivityForResult(intent, 4023)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>,
    grantResults: IntArray
  ) {
    AppLogger.log("Permission callback called-------")
    // Handles the answer to the 119 request made in isUploadAllowed, and also code 16.
    val permission = requestCode == 119 || requestCode == 16
    if (permission) {
      val resultPermissions = HashMap<String, Int>()
      // The three checked permissions start at 0, which equals PERMISSION_GRANTED, so a permission
      // missing from this request counts as granted. For example, a request of [CAMERA] answered
      // with -1 leaves CAMERA at -1 and the others at 0, so the rationale path runs.
      resultPermissions.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0)
      resultPermissions.put(Manifest.permission.CAMERA, 0)
      resultPermissions.put(Manifest.permission.RECORD_AUDIO, 0)
      // An empty result array, as when the request is interrupted, skips all handling.
      if (grantResults.isNotEmpty()) {
        for (i in permissions.indices) {
          resultPermissions.put(permissions.get(i), grantResults.get(i))
        }
        val readPermission = resultPermissions[Manifest.permission.READ_EXTERNAL_STORAGE]
        val cameraPermission = resultPermissions[Manifest.permission.CAMERA]
        val audioPermission = resultPermissions[Manifest.permission.RECORD_AUDIO]

        // Only when storage, camera and audio all end up granted are the gallery refreshed and the
        // camera bound; any other mix turns to the rationale dialog.
        if (readPermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED && audioPermission == PackageManager.PERMISSION_GRANTED) {
          presenter!!.isExpanded = true
          presenter!!.refreshVideos()
          presenter!!.refreshDirectories()

          cameraView!!.setLifecycleOwner(requireActivity())
        } else {
          showPermissionRationale()
        }
      }
    }
  }

  /**
   * Either button resets rationaleShown, so the dialog can appear again after a later denial. The
   * positive button also opens the app's system settings so permissions can be granted there.
   */
  private fun showRationaleDialog() {
    DialogHelper.showRationaleDialog(context as BaseActivity,
      requireContext().getString(R.string.rational_dialog_title),
      requireContext().getString(R.string.rational_dialog_message),
      requireContext().getString(R.string.rational_dialog_positive_button_text),
      requireContext().getString(R.string.rational_dialog_negative_button_text),
      object : DialogHelper.RationaleListener {
        override fun onPositive() {
          setRationaleShown(false)
          PermissionUtils.openAppSettings(context as BaseActivity)
        }
        override fun onNegative() {
          setRationaleShown(false)
        }
      }
    )
  }

  /**
   * Holds the fragment so it can read the presenter's video list each time the profile video grid
   * scrolls.
   */
  class PaginationScrollListener
    (
    private val layoutManager: GridLayoutManager,
    private val fragment: SelectVideoFragment
  ) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(
      recyclerView: RecyclerView,
      dx: Int,
      dy: Int
    ) {
      super.onScrolled(recyclerView, dx, dy)

      // findLastVisibleItemPosition is zero-based, hence the +1 when comparing with the list size.
      val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
      var size = fragment.presenter?.videos?.size

      // Load the next page once the last item becomes visible
      if (size != 0) {
        // For example, with 20 videos and item 19 visible, 19 + 1 equals 20, so the next page is
        // requested. A null presenter or list gives a null size, which never matches.
        if (lastVisibleItemPosition + 1 == fragment.presenter?.videos?.size) {
          fragment.presenter?.loadNextPage()
        }
      }
    }
  }
}
