/*
 * Shows a gallery grid bound to a GalleryImageViewModel and sends a tapped item's path to
 * SetNewPhotoActivity, expecting a result back. When that activity returns with the matching
 * request code, the fragment passes the returned bitmap, or its absence, on as the host activity's
 * result and finishes the host. onCreateView assigns the binding that onViewCreated later uses, so
 * the order of those two callbacks matters. Most toolbar callbacks only log.
 */
package com.velverix.app.views.gallery.video

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.GalleryBinding2 as FragmentGalleryVideoBinding
import com.velverix.app.constants.Constants
import com.velverix.app.gallery.binding.GalleryImageViewModel
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.views.gallery.image.GalleryImageListener
import com.velverix.app.views.updateprofile.SetNewPhotoActivity
import app.logging.AppLogger

class GalleryVideoFragment : VideoUploadFragment(),
    ToolbarEventListener,
    GalleryImageListener {


    private lateinit var fragmentGalleryVideoBinding: FragmentGalleryVideoBinding
    private lateinit var viewModel: GalleryImageViewModel

    /**
     * Links the launch in onImageClicked to the check in onActivityResult; results carrying any
     * other request code are ignored.
     */
    private var photoRequestCode = 1004

    private var profilePhoto: Bitmap? = null

    companion object {
        fun create() = GalleryVideoFragment()
    }

    override fun onToolbarBackClicked() {
        AppLogger.log("")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * The path is passed under the "IMAGE_URI" extra; the reply comes back through
     * onActivityResult.
     */
    override fun onImageClicked(path: String) {
        val mIntent = Intent(activity, SetNewPhotoActivity::class.java)
        val extras = Bundle()
        extras.putString("IMAGE_URI", path)
        mIntent.putExtras(extras)
        startActivityForResult(mIntent, photoRequestCode)
    }

    override fun onCloseClicked() {
        activity?.onBackPressed()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    /**
     * There are three outcomes: extras containing "PROFILE_PIC_KEY" lead to finishWithPhoto;
     * extras without that key leave the host open; null data or null extras lead to
     * finishWithoutPhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == photoRequestCode) {
            if (data?.extras != null) {
                if (data.extras!!.containsKey("PROFILE_PIC_KEY")) {
                    val bitmap = data.extras?.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                    profilePhoto = bitmap
                    finishWithPhoto(bitmap)
                }
            } else {
                finishWithoutPhoto()
            }
        }
    }

    /**
     * Both finish paths set result code 2, so the caller tells them apart only by whether
     * "PROFILE_PIC_KEY" is present. requireView throws if the fragment has no view.
     */
    private fun finishWithoutPhoto() {
        hideKeyboard(requireView())
        val intent = Intent()
        activity?.setResult(2, intent)
        activity?.finish()
    }

    private fun finishWithPhoto(bitmap: Bitmap) {
        hideKeyboard(requireView())
        val intent = Intent()
        val bundle = Bundle()
        // The bitmap goes back under the same key it arrived with.
        bundle.putParcelable("PROFILE_PIC_KEY", bitmap)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentGalleryVideoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gallery_video, container, false)
        // This fragment is passed in, and it implements GalleryImageListener.
        viewModel = GalleryImageViewModel(requireActivity(), this)
        fragmentGalleryVideoBinding.item = viewModel
        fragmentGalleryVideoBinding.toolbar.setToolbarListener(this)
        // Applies the pending binding now, so the returned root already reflects the view model.
        fragmentGalleryVideoBinding.executePendingBindings()
        return fragmentGalleryVideoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A span count of 3 places three gallery items in each row.
        val layoutManager = GridLayoutManager(activity, 3)
        fragmentGalleryVideoBinding.galleryList.layoutManager = layoutManager
    }
}
