/*
 * Runs the screen for editing an uploaded video's title and thumbnail. It reads a
 * VideoCreateResponse from the fragment arguments and passes its title and thumbnails to a
 * VideoThumbnailPresenter, which is bound to the layout as its view model. The presenter calls
 * back through UploadActionListener to show progress, errors and thumbnails, and to save, delete
 * or close. A custom thumbnail comes from a gallery activity that is launched only once storage
 * permission is granted. Answers from other screens arrive in onActivityResult, where the request
 * code picks a handler; most handlers set result code 2 on the host activity and then finish it.
 */
package com.velverix.app.views.upload

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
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
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.CommonSuccessScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.athletesearch2.VideoThumbnailPresenter
import com.velverix.app.binding.ToolbarSearchBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.views.gallery.image.GalleryImageActivity
import com.velverix.app.views.home.HomeActivity
import app.video.model2.VideoCreateResponse
import com.app.core.data.remote.video.model.response.VideoSource
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.permission.PermissionUtils
import app.dimens.Dimens
import app.ui.toast.ToastUtils
import com.telrilio.common.bitmap.BitmapProcessor

class BrandEditVideoFragment : VideoUploadFragment(), UploadActionListener, ToolbarEventListener {

    /**
     * All view access goes through this binding. It is assigned in onCreateView, so calling any
     * method that touches it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentBrandEditVideoBinding: ToolbarSearchBinding
    /**
     * Only onViewCreated sets this, from the arguments. saveVideo and the delete handler
     * dereference it with !!, so without that argument they throw.
     */
    private var videoResponseData: VideoCreateResponse? = null
    private var muxUrlResponse: VideoSource? = null
    /**
     * Holds the picked gallery image after BitmapProcessor has run; the presenter and the icon
     * view both get this processed copy.
     */
    private var thumbBitmap: Bitmap? = null
    private var screenWidth: Int = 0
    /**
     * The same code is used to launch the gallery in openGallery and in the permission callback,
     * and onActivityResult matches it to route the result to handleProfilePicResult.
     */
    private var galleryRequestCode: Int = 1030
    /**
     * Created in onCreateView. onViewCreated, saveVideo and the thumbnail helpers dereference it
     * with !!, so they depend on onCreateView having run first.
     */
    private var presenter: VideoThumbnailPresenter? = null
    /**
     * These ids are only set when the video has exactly two or three thumbnails, and the third
     * only when it has three; with any other count they stay uninitialized.
     */
    private lateinit var firstThumbId: String
    private lateinit var secondThumbId: String
    private lateinit var thirdThumbId: String

    companion object {
        /**
         * The bundle goes into Fragment.arguments rather than a constructor, so the platform
         * restores it when it recreates the fragment.
         */
        fun newInstance(args: Bundle?): BrandEditVideoFragment {
            val newFragment = BrandEditVideoFragment()
            newFragment.arguments = args
            return newFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentBrandEditVideoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_brand_edit_video, container, false)

        // The presenter is created here, before onViewCreated, because populateFromVideoResponse
        // in onViewCreated needs a non-null presenter.
        presenter = VideoThumbnailPresenter(requireActivity(), fragmentBrandEditVideoBinding.toolbar.width, this)
        fragmentBrandEditVideoBinding.viewModel = presenter
        fragmentBrandEditVideoBinding.toolbar.setToolbarListener(this)
        // Applies the viewModel binding right away, so the views reflect the presenter before the
        // root view is returned.
        fragmentBrandEditVideoBinding.executePendingBindings()

        return fragmentBrandEditVideoBinding.root
    }


    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    /**
     * The string "EMPTY_IMAGE_ID", matched case-insensitively, means there is no image and the
     * local placeholder is set directly. Any other string is loaded as a URL by Glide, which shows
     * the same placeholder while loading and on failure.
     */
    override fun loadThumbnail(customThumbUrlImage: String) {
        if (!customThumbUrlImage.equals("EMPTY_IMAGE_ID", ignoreCase = true)) {
            Glide.with(fragmentBrandEditVideoBinding.iconView.context)
                .load(customThumbUrlImage)
                .placeholder(R.drawable.video_placeholder_two)
                .error(R.drawable.video_placeholder_two)
                .into(fragmentBrandEditVideoBinding.iconView)
        } else {
            fragmentBrandEditVideoBinding.iconView.setImageDrawable(
                ContextCompat.getDrawable(
                    fragmentBrandEditVideoBinding.iconView.context,
                    R.drawable.video_placeholder_two
                )
            )
        }
    }

    /**
     * The host must be an BaseActivity. Any other host makes the cast throw.
     */
    override fun showSaveSuccess() {
        CommonSuccessScreenUtils.instance
            .showEditVideoSaveSuccessScreen(context as BaseActivity)
    }

    override fun closeScreen() {
        requireActivity().finish()
    }

    override fun onSearchClicked() {

    }

    /**
     * The close button does not finish the screen directly; it opens the leave confirmation screen
     * instead.
     */
    override fun onCloseClicked() {
        showLeaveConfirmation()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun hideProgress() {
        ProgressDialogFragment.show(this.hostActivity as BaseActivity)
    }

    override fun showProgress() {
        ProgressDialogFragment.hide(this.hostActivity as BaseActivity)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun saveVideo() {
        // Sends the video data from the arguments to the presenter for updating. It throws a
        // NullPointerException if the presenter or the video data is missing.
        presenter!!.updateVideo(videoResponseData!!)
    }

    override fun showDeleteConfirmation() {
        CommonErrorScreenUtils.instance.showDeleteVideoConfirmation(requireActivity())
    }

    /**
     * When a permission is missing, hasStoragePermissions starts the request and returns false.
     * The gallery is then launched later from onRequestPermissionsResult, so nothing more happens
     * here.
     */
    override fun openGallery() {
        if (hasStoragePermissions()) {
            val view: View = requireView()
            hideKeyboard(view)
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val bundle = Bundle()
            // The flow value 2 and the request code must match the launch in
            // onRequestPermissionsResult, so that both paths deliver the image to the same
            // handler.
            bundle.putInt("GALLERY_FLOW_KEY", 2)
            intent.putExtras(bundle)
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    /**
     * Not a pure check, because it also requests every missing permission under request code 1,
     * which onRequestPermissionsResult handles. For example, if read is granted but write is
     * denied, it requests only write and returns false.
     */
    private fun hasStoragePermissions(): Boolean {
        val writeExternalPermission = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readExternalPermission = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val listPermissionsNeeded = ArrayList<String>()
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (listPermissionsNeeded.isNotEmpty()) {
            requestPermissions(
                listPermissionsNeeded.toTypedArray(),
                1
            )
            return false
        }
        return true
    }

    /**
     * Unlike the other handlers, this acts on the key's presence whatever its boolean value is,
     * and it forwards that value. It stops the upload service before setting result 2 and
     * finishing the host.
     */
    private fun handleSelectThumbLeaveResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED")) {
                val intent = Intent()
                val bundleResult = Bundle()
                stopVideoUploadService()
                bundleResult.putBoolean(
                    "SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED", bundle.getBoolean(
                        "SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED"
                    )
                )
                intent.putExtras(bundleResult)
                activity?.setResult(2, intent)
                activity?.finish()
            }
        }
    }

    /**
     * Runs only when the flag is true. It stops the upload service and returns result 2 with an
     * empty extras bundle.
     */
    private fun handleEditVideoSuccessResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("EDIT_VIDEO_SCREEN_SUCCESS_SCREEN_OKAY_CLICKED")) {
                if (bundle.getBoolean("EDIT_VIDEO_SCREEN_SUCCESS_SCREEN_OKAY_CLICKED")) {
                    val intent = Intent()
                    val bundleResult = Bundle()
                    stopVideoUploadService()
                    intent.putExtras(bundleResult)
                    activity?.setResult(2, intent)
                    activity?.finish()
                }
            }
        }
    }


    /**
     * Returns result 2 with the flag set to true. This path does not call stopVideoUploadService.
     */
    private fun handleLeaveDetailsResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                if (bundle.getBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                    val intent = Intent()
                    val bundleResult = Bundle()
                    bundleResult.putBoolean(
                        "ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED",
                        true
                    )
                    intent.putExtras(bundleResult)
                    activity?.setResult(2, intent)
                    activity?.finish()
                }
            }
        }
    }


    /**
     * On a confirmed delete, the presenter removes the video by its id. It throws if the video
     * data or its id is null.
     */
    private fun handleDeleteVideoResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                if (bundle.getBoolean("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED")) {
                    presenter!!.removeVideo(videoResponseData!!.id!!)
                }
            }
        }
    }

    /**
     * The done key is checked first. If both keys are present, only the done branch runs, even
     * when its value is false.
     */
    private fun handleVideoSubmittedResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
                if (bundle.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")) {
                    val intent = Intent()
                    val bundleResult = Bundle()
                    stopVideoUploadService()
                    bundleResult.putBoolean(
                        "VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED",
                        bundle.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_DONE_CLICKED")
                    )
                    intent.putExtras(bundleResult)
                    activity?.setResult(2, intent)
                    activity?.finish()
                }
            } else if (bundle.containsKey("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
                if (bundle.getBoolean("VIDEO_SUBMITTED_TO_PROFILE_SUCCESS_SCREEN_GO_TO_PROFILE_CLICKED")) {
                    goToProfile()
                }
            }
        }
    }

    /**
     * Starts HomeActivity with the profile_tab flag, then calls finishAffinity. That finishes this
     * activity and every activity below it in the task that shares its affinity, so the new Home
     * screen is left on top.
     */
    private fun goToProfile() {
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("profile_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    /**
     * Needs a non-null Bitmap under PROFILE_PIC_KEY. If the key is present but its value is null,
     * the !! throws.
     */
    private fun handleProfilePicResult(data: Intent?) {
        val bundle = data?.extras
        if (bundle != null) {
            if (bundle.containsKey("PROFILE_PIC_KEY")) {
                thumbBitmap = bundle.getParcelable<Bitmap>("PROFILE_PIC_KEY")!!
                thumbBitmap = BitmapProcessor.process(
                    thumbBitmap!!,
                    DialogHelper.dpToPx(context as BaseActivity, 2)
                )
                presenter?.setCustomThumb(thumbBitmap!!)
                val displayMetrics = DisplayMetrics()
                (context as BaseActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                screenWidth = displayMetrics.widthPixels
                // Sizes the form layout from the screen width minus 56 dp, halved, with a height
                // of 0.61 times that width. For example, if 56 dp converts to 168 px on a 1080 px
                // wide screen, the width is (1080 − 168) / 2 = 456 px and the height is 278 px
                // (278.16 truncated).
                if (screenWidth != 0) {
                    val calcWidth =
                        (screenWidth.toFloat() - Dimens.companion.dpToPx(context as BaseActivity, 56)) / 2
                    val calcHeight = (calcWidth * 0.61).toInt()
                    fragmentBrandEditVideoBinding.formLayout.layoutParams.height = calcHeight
                    fragmentBrandEditVideoBinding.formLayout.layoutParams.width = calcWidth.toInt()
                    fragmentBrandEditVideoBinding.iconView.setImageBitmap(thumbBitmap)
                }
                fragmentBrandEditVideoBinding.iconView.setImageBitmap(thumbBitmap)
            }
        }
    }

    /**
     * Each request code maps to exactly one handler. A code that matches none is only logged, and
     * every handler ignores resultCode and reads only the extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4010) {
            handleSelectThumbLeaveResult(data)
        } else if (requestCode == 4014) {
            handleDeleteVideoResult(data)
        } else if (requestCode == galleryRequestCode) {
            handleProfilePicResult(data)
        } else if (requestCode == 4017) {
            handleVideoSubmittedResult(data)
        } else if (requestCode == 4013) {
            handleLeaveDetailsResult(data)
        } else if (requestCode == 4021) {
            handleEditVideoSuccessResult(data)
        } else {
            AppLogger.log("")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {

                // Both permissions start out as granted and are then overwritten by the reported
                // results. A permission that was not in this request, because it was already
                // granted, therefore counts as granted. For example, a request for write alone
                // that comes back denied leaves read granted and write denied.
                val perms: MutableMap<String?, Int?> = HashMap()
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                // An empty grantResults, which happens when the request was interrupted, falls
                // through with no launch and no rationale.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) perms[permissions[i]] = grantResults[i]

                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Same launch as openGallery, with the same flow value and request code, so
                        // the picked image reaches handleProfilePicResult.
                        val intent = Intent(activity, GalleryImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("GALLERY_FLOW_KEY", 2)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, galleryRequestCode)
                    } else {
                        checkPermissionRationale()
                    }
                }
            }
        }
    }

    /**
     * shouldShowRequestPermissionRationale returns false for both permissions after a denial with
     * no further prompts allowed, and in that case the settings dialog is shown. Otherwise the
     * permissions are requested again, and the Boolean that hasStoragePermissions returns is not
     * used.
     */
    private fun checkPermissionRationale() {
        val showRationaleWriteExternal = ActivityCompat.shouldShowRequestPermissionRationale(
            context as BaseActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val showRationaleReadExternal = ActivityCompat.shouldShowRequestPermissionRationale(
            context as BaseActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (!showRationaleWriteExternal && !showRationaleReadExternal) {
            showRationaleDialog()
        } else hasStoragePermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_FLOW_ID")) {
            requireArguments().getInt("UPLOAD_VIDEO_FLOW_ID")
        }
        // The serialized response is cast to VideoCreateResponse. populateFromVideoResponse then
        // pushes its fields into the presenter, which was already created in onCreateView.
        if (arguments != null && requireArguments().containsKey("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA")) {
            videoResponseData =
                requireArguments().getSerializable("EDIT_VIDEO_SCREEN_VIDEO_RESPONSE_DATA") as VideoCreateResponse?
            populateFromVideoResponse()
        }
        if (arguments != null && requireArguments().containsKey("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA")) {
            muxUrlResponse =
                requireArguments().getSerializable("UPLOAD_VIDEO_MUX_SIGNED_URL_RESPONSE_DATA") as VideoSource?
            AppLogger.log("" + muxUrlResponse)
        }
        // Makes the item list scroll horizontally. It is built with the application context from
        // FacebookSdk rather than the fragment's context.
        fragmentBrandEditVideoBinding.itemList.layoutManager =
            LinearLayoutManager(FacebookSdk.getApplicationContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * Requires at least two thumbnails with non-null file ids; fewer entries make the index or the
     * !! throw.
     */
    private fun setThumbnailIds() {
        firstThumbId = videoResponseData!!.videoThumbnails!![0].thumbnailFileId!!
        presenter!!.setFirstThumbId(firstThumbId)
        secondThumbId = videoResponseData!!.videoThumbnails!![1].thumbnailFileId!!
        presenter!!.setSecondThumbId(secondThumbId)
    }

    /**
     * Requires a non-null title source, thumbnail list and active thumbnail id. With three
     * thumbnails, the third is selected after bindThumbnails runs; with two, no explicit selection
     * is made here; with one, or four or more, no ids are stored.
     */
    private fun populateFromVideoResponse() {
        presenter!!.title = videoResponseData!!.title
        presenter!!.setDefaultThumbId(videoResponseData!!.activeThumbnailFileId!!)
        presenter!!.bindThumbnails(
            videoResponseData!!.videoThumbnails!!,
            videoResponseData!!.activeThumbnailFileId!!
        )
        if (videoResponseData!!.videoThumbnails!!.size == 2) {
            setThumbnailIds()
        } else if (videoResponseData!!.videoThumbnails!!.size == 3) {
            setThumbnailIds()
            thirdThumbId = videoResponseData!!.videoThumbnails!![2].thumbnailFileId!!
            presenter!!.selectThumbnail(thirdThumbId)
        }
    }


    private fun showLeaveConfirmation() {
        CommonErrorScreenUtils.instance.showEditVideoDetailsLeaveConfirmation(requireActivity())
    }

    /**
     * The positive button opens this app's settings page, where the user can grant storage access
     * by hand. The negative button only logs.
     */
    private fun showRationaleDialog() {
        DialogHelper.showRationaleDialog(
            context as BaseActivity,
            requireContext().getString(R.string.rational_dialog_title),
            requireContext().getString(R.string.rational_dialog_message),
            requireContext().getString(R.string.rational_dialog_positive_button_text),
            requireContext().getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    PermissionUtils.openAppSettings(this@BrandEditVideoFragment.context as BaseActivity)
                }

                override fun onNegative() {
                    AppLogger.log("")
                }
            }
        )
    }
}
