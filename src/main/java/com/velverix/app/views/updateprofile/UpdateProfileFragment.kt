/*
 * Fragment that edits a user profile: it inflates a data-bound layout and creates a
 * ProfileSetupViewModel with itself as the view, and that presenter reports back through the
 * UpdateProfileView callbacks. Country, city and gallery pickers are started with
 * startActivityForResult, and onActivityResult routes each result by request code to the
 * presenter. Before opening the gallery it checks storage permissions. If any is missing it
 * requests them under code 1, and onRequestPermissionsResult then opens the gallery, asks again,
 * or offers app settings. When the presenter reports success, the fragment starts HomeActivity and
 * closes the current task's activities.
 */
package com.velverix.app.views.updateprofile

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import common.core.data.network.api.metadata.model.city.City
import network.proxy.metadata.country.model.CountryModel
import app.model.response.UserProfile
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.ContactBinding
import com.velverix.app.constants.Constants
import com.velverix.app.profile.setup.ProfileSetupViewModel
import com.velverix.app.views.gallery.image.GalleryImageActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.metadata.CitySelectionActivity
import com.velverix.app.views.metadata.CountrySelectionActivity
import app.network.calls.Hosts

class UpdateProfileFragment : VideoUploadFragment(), UpdateProfileView {

    /**
     * Assigned in onCreateView. onViewCreated, onResume, onActivityResult and loadCountryFlag all
     * assume the view already exists, because reading a lateinit before assignment throws.
     */
    private lateinit var binding: ContactBinding

    /**
     * Null until onCreateView builds it, so the safe calls below do nothing if they run earlier.
     */
    private var presenter: ProfileSetupViewModel? = null

    /**
     * Replaced on each accepted country result. It starts as an empty model until a pick arrives.
     */
    private var selectedCountry: CountryModel = CountryModel()

    private var selectedCity: City = City()

    /**
     * The three request codes must stay distinct, because onActivityResult tells results apart by
     * code alone. They are separate from the permission request code 1.
     */
    private var countryRequestCode = 1001

    private var cityRequestCode = 1002

    private var galleryRequestCode = 1003

    /**
     * Keeps the last picture returned by the gallery, which is passed to the presenter and shown
     * in avatarTwo.
     */
    private var profileBitmap: Bitmap? = null

    /*
             Check if permission proceed or if not request
             */
    private fun checkStoragePermissions(): Boolean {
        // Collects only the permissions not yet granted. For example, read granted and write
        // denied gives a one-item request. It returns true only when nothing needs asking, and the
        // user's answer arrives later in onRequestPermissionsResult.
        val writePermission = ContextCompat.checkSelfPermission(
            context as BaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ContextCompat.checkSelfPermission(
            context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissionList = ArrayList<String>()
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (permissionList.isNotEmpty()) {
            requestPermissions(permissionList.toTypedArray(), 1)
            return false
        }
        return true
    }

    /*
             Shows the settings dialog when no rationale is to be shown, otherwise requests again
             */
    private fun requestStoragePermissions() {
        // When neither permission calls for a rationale, the settings dialog is shown instead of
        // prompting. Otherwise the missing permissions are requested again through
        // checkStoragePermissions.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {

            showPermissionRationale()
            return
        }
        checkStoragePermissions()
    }

    /*
               RATIONAL DIALOG FOR OPEN APP SETTING
             */
    private fun showPermissionRationale() {
        // The positive button opens this app's system settings so the user can grant storage
        // there. The negative button only logs.
        DialogHelper.showRationaleDialog(context as BaseActivity,
            requireContext().getString(R.string.rational_dialog_title),
            requireContext().getString(R.string.rational_dialog_message),
            requireContext().getString(R.string.rational_dialog_positive_button_text),
            requireContext().getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                override fun onNegative() {
                    AppLogger.log(Constants.emptyImplementationText)
                }
            })
    }

    override fun openCoverPhotoPicker() {
        AppLogger.log("TODO")
    }

    override fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showProgress() {
        // Both progress calls cast hostActivity to BaseActivity, so the dialog is tied to that
        // activity.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun openGallery() {
        if (checkStoragePermissions()) {
            // The keyboard is hidden before leaving. The same GALLERY_FLOW_KEY extra is set in
            // onRequestPermissionsResult, so both launch paths start the gallery identically.
            hideKeyboard(requireView())
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("GALLERY_FLOW_KEY", 1)
            intent.putExtras(bundle)
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    override fun openCountrySelection() {
        hideKeyboard(requireView())
        startActivityForResult(
            Intent(
                activity, CountrySelectionActivity::class.java
            ), countryRequestCode
        )
    }

    override fun openCitySelection(countryId: String) {
        val bundle = Bundle()
        // The chosen country's id goes to the city picker under COUNTRY_ID.
        bundle.putString("COUNTRY_ID", countryId)
        val intent = Intent(activity, CitySelectionActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, cityRequestCode)
    }


    /**
     * A result is accepted by request code and by its extras holding the expected key. resultCode
     * is not consulted, so a picker that returns no extras leaves the current selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == countryRequestCode) {
            if (data?.extras != null && data.extras!!.containsKey("COUNTRY_MODEL_KEY")) {
                selectedCountry = data.extras?.getSerializable("COUNTRY_MODEL_KEY") as CountryModel
                presenter?.applyCountry(selectedCountry)
            }
        } else if (requestCode == cityRequestCode) {
            if (data?.extras != null && data.extras!!.containsKey("CITY_MODEL_KEY")) {
                selectedCity = data.extras?.getSerializable("CITY_MODEL_KEY") as City
                presenter?.applyCity(selectedCity)
            }
        } else if (requestCode == galleryRequestCode) {
            if (data?.extras != null && data.extras!!.containsKey("PROFILE_PIC_KEY")) {
                // The picture is stored, handed to the presenter and shown in avatarTwo right
                // away, without waiting for the presenter.
                profileBitmap = data.extras?.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                presenter?.setCroppedImage(profileBitmap!!)
                binding.avatarTwo.setImageBitmap(profileBitmap)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_profile, container, false)

        // The presenter must exist before onViewCreated runs, because loadProfile is called on it
        // there.
        presenter = ProfileSetupViewModel(requireActivity(), this)
        binding.setViewModel(presenter)
        binding.executePendingBindings()
        // Keeps the soft keyboard hidden when this window gains focus.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus stops a focused field from holding the keyboard open across the pause.
        requireActivity().window.decorView.clearFocus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {
                // Both entries default to granted, so a permission absent from this result counts
                // as granted. For example, if only WRITE was requested because READ was already
                // held, granting WRITE opens the gallery.
                val perms = HashMap<String, Int>()
                // Initialize the map with both permissions
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                // Fill with actual results from user
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) {
                        perms[permissions[i]] = grantResults[i]
                    }
                    // Check for write and read storage
                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                        && perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    ) {
                        val intent = Intent(activity, GalleryImageActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("GALLERY_FLOW_KEY", 1)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, galleryRequestCode)
                    } else {
                        // A denial goes to requestStoragePermissions, which may prompt again and
                        // lead back to this callback, or show the settings dialog.
                        requestStoragePermissions()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard(binding.nameInput)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The profile is pre-filled only when a USER_MODEL argument was supplied. A null bundle
        // from newInstance skips this step.
        if (arguments != null && requireArguments().containsKey("USER_MODEL")) {
            presenter?.loadProfile(arguments?.getSerializable("USER_MODEL") as UserProfile?)
        }

        binding.nameInput.imeOptions = EditorInfo.IME_ACTION_DONE
        // The Done action together with sentence-capitalised text is applied in code rather than
        // from the layout.
        binding.nameInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // Returning false leaves normal EditText touch handling in place. Lifting the finger
        // hands scrolling back to the parent.
        binding.nameInput.setOnTouchListener { v, ev ->
            // while the field has focus, keep the parent from intercepting its scrolling
            if (binding.nameInput.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (ev.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false lets the EditText still handle the touch for cursor placement and
            // focus.
            return@setOnTouchListener false
        }

        hideKeyboard(view)
    }

    override fun loadCountryFlag(flag: String) {
        // Glide callbacks can arrive after the fragment has been detached, so the guard stops
        // requireActivity from throwing.
        if (context == null) return
        // The flag file name is appended to the storage host path. The image is cached on disk for
        // reuse and shown cropped in avatarOne.
        Glide.with(requireActivity())
            .load("${Hosts.storage()}o/countries%2F" + flag + "?alt=media").centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.avatarOne)
    }

    override fun onProfileUpdated() {
        navigateToHome()
    }

    override fun navigateToHome() {
        navigateTo(context as BaseActivity, HomeActivity::class.java, null)
        // After HomeActivity is started, finishAffinity closes this activity and those below it in
        // the task, so Back cannot return to the profile screen.
        requireActivity().finishAffinity()
    }

    companion object {
        /**
         * Stores the bundle as the fragment's arguments, so onViewCreated can read USER_MODEL from
         * it.
         */
        fun newInstance(bundle: Bundle?): UpdateProfileFragment {
            val fragment = UpdateProfileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
