/*
 * Shows a gallery of images and turns a tapped image into a hand-off to a follow-up activity, then
 * relays that activity's result to the host. onCreateView binds a GalleryViewModel that gets this
 * fragment as both image and directory listener. onViewCreated sets up the two lists, then reads a
 * flow number from the arguments into galleryFlow and the model's filter. onImageClicked picks the
 * target activity by galleryFlow, size-checking the file in flows 2 and 3, and starts it for
 * result with requestCode. onActivityResult then finishes the host with result code 2, carrying a
 * bitmap only when one came back.
 */
package com.velverix.app.views.gallery.image

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ChallengeListBinding2 as FragmentGalleryImageBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.model.DirectoryItem
import com.velverix.app.gallery.binding.GalleryViewModel
import com.velverix.app.views.customthumbnail.SetCustomThumbnailActivity
import com.velverix.app.views.updateprofile.SetNewPhotoActivity
import app.logging.AppLogger
import app.ui.toast.ToastUtils
import shared.core.utils.validation.FileSizeValidator

import java.io.File

class GalleryImageFragment : VideoUploadFragment(), ToolbarEventListener,
    GalleryImageListener, GalleryImageDirectoryListener {

    private lateinit var binding: FragmentGalleryImageBinding
    private var presenter: GalleryViewModel? = null
    /**
     * Shared by startActivityForResult in onImageClicked and the check in onActivityResult;
     * results that arrive with any other request code are ignored.
     */
    private var requestCode = 1004
    /**
     * Stays 0 unless an argument sets it; with 0 no branch in onImageClicked matches, so a tap
     * starts nothing.
     */
    private var galleryFlow = 0
    /**
     * Set only when the arguments carry COVER_PHOTO_KEY, and passed on as the COVER_PHOTO_TITLE
     * extra in flow 3.
     */
    private var coverPhotoTitle: String? = null
    private var selectedBitmap: Bitmap? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gallery_image,
            container,
            false
        )
        presenter =
            GalleryViewModel(requireActivity(), this, this)
        binding.viewModel = presenter
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // detailsList gets a three-column grid, itemsList a vertical single-column list.
        val landscapeGridLayoutManager = GridLayoutManager(activity, 3)
        binding.detailsList.layoutManager = landscapeGridLayoutManager
        val landscapeLinearLayoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL,
            false
        )
        binding.itemsList.layoutManager = landscapeLinearLayoutManager

        // GALLERY_FLOW_KEY is checked first, so when both keys are present the cover photo title
        // is never read. Either flow value must be an Int or the cast throws; presenter is
        // non-null here because onCreateView has already set it.
        if (arguments != null) {
            if (requireArguments().containsKey("GALLERY_FLOW_KEY")) {
                galleryFlow = requireArguments().get("GALLERY_FLOW_KEY") as Int
                presenter!!.selectFilter(galleryFlow)
            } else if (requireArguments().containsKey("COVER_PHOTO_KEY")) {
                galleryFlow =
                    requireArguments().get("COVER_PHOTO_KEY") as Int
                presenter!!.selectFilter(galleryFlow)
                coverPhotoTitle =
                    requireArguments().get("COVER_PHOTO_TITLE") as String?
            }

        }
    }

    /**
     * Returns the chosen bitmap as a parcelable extra under PROFILE_PIC_KEY and ends the host with
     * result code 2. The keyboard is hidden first, which needs the fragment's view to still exist.
     */
    private fun finishWithBitmap(bitmap: Bitmap) {
        hideKeyboard(requireView())
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("PROFILE_PIC_KEY", bitmap)
        resultIntent.putExtras(bundle)
        activity?.setResult(2, resultIntent)
        activity?.finish()
    }

    /**
     * Uses the same result code 2 as finishWithBitmap but an empty intent, so the caller can tell
     * the two apart only by the missing PROFILE_PIC_KEY extra.
     */
    private fun finishWithCancel() {
        hideKeyboard(requireView())
        val resultIntent = Intent()
        activity?.setResult(2, resultIntent)
        activity?.finish()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onToolbarBackClicked() {
        AppLogger.log("")
    }

    override fun onBackRequested() {
        activity?.onBackPressed()
    }

    override fun onCloseClicked() {
        activity?.onBackPressed()
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun onDirectorySelected(directoryItem: DirectoryItem) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * The matching branch fills intent, bundle, key and value, and they are applied together
     * below. For an unknown flow, bundle stays null and the launch is skipped.
     */
    override fun onImageClicked(path: String) {
        var intent: Intent? = null
        var bundle: Bundle? = null
        var key = ""
        var value: String? = ""
        // 1: new profile photo, 2: custom thumbnail, 3: cover photo
        when (galleryFlow) {
            2 -> {
                val file = File(path)
                val fileSize: Long = file.length()
                // A file whose length FileSizeValidator rejects stops here with a toast. For a
                // path that does not exist, File.length returns 0, which is what gets validated.
                if (!FileSizeValidator.isAllowed(fileSize)) {
                    showToast(resources.getString(R.string.set_custom_thumbnail_size_error))
                    return
                }
                intent = Intent(activity, SetCustomThumbnailActivity::class.java)
                bundle = Bundle()
                key = "IMAGE_URI"
                value = path
            }
            1 -> {
                intent = Intent(activity, SetNewPhotoActivity::class.java)
                bundle = Bundle()
                key = "IMAGE_URI"
                value = path
            }
            // Cover photos reuse SetCustomThumbnailActivity. The path is stored here directly, so
            // the shared key and value slot below carries the title, which may be null.
            3 -> {
                val file = File(path)
                val fileSize: Long = file.length()
                if (!FileSizeValidator.isAllowed(fileSize)) {
                    showToast(resources.getString(R.string.set_custom_thumbnail_size_error))
                    return
                }
                intent = Intent(activity, SetCustomThumbnailActivity::class.java)
                bundle = Bundle()
                bundle.putString("IMAGE_URI", path)
                key = "COVER_PHOTO_TITLE"
                value = coverPhotoTitle
            }
        }

        // Flows 1 and 2 write IMAGE_URI as the path here, while flow 3 writes COVER_PHOTO_TITLE.
        if (bundle != null) {
            bundle.putString(key, value)
            intent?.putExtras(bundle)
            startActivityForResult(intent, requestCode)
        }
    }

    fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    /**
     * resultCode is not checked. If the extras hold PROFILE_PIC_KEY, the host finishes with the
     * bitmap; if they lack it, the host stays open. A null intent or missing extras make the elvis
     * branch finish with a cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            val extras = data?.extras
            extras?.let {
                if (it.containsKey("PROFILE_PIC_KEY")) {
                    selectedBitmap =
                        it.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                    finishWithBitmap(selectedBitmap!!)
                }
            } ?: finishWithCancel()
        }
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    companion object {
        fun newInstance(bundle: Bundle?): GalleryImageFragment {
            // A null bundle leaves arguments null, so galleryFlow stays 0.
            val fragment =
                GalleryImageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
