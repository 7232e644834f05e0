/*
 * Lets the user edit a profile: it inflates a data-bound layout, builds an EditProfileViewModel
 * with this fragment as its view, and then acts on that view model's callbacks. The view model
 * asks the fragment to open the country, city, profile-picture and cover-photo pickers, show
 * progress or toasts, load a flag, and finish. Each picker's result comes back through
 * onActivityResult, which tells them apart by request code and hands the selection back to the
 * view model. Both image pickers wait on storage permissions, and pendingCoverPicker records which
 * picker asked, so that a grant reopens the same one.
 */
package com.velverix.app.views.editprofile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.util.DisplayMetrics
import android.util.Log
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
import common.core.data.network.api.metadata.model.city.City
import network.proxy.metadata.country.model.CountryModel
import app.model.response.UserProfile
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.common.bitmap.BitmapProcessor
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.ProfileEditBinding3
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.editprofile.EditProfileViewModel
import com.velverix.app.views.gallery.image.GalleryImageActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.metadata.CitySelectionActivity
import com.velverix.app.views.metadata.CountrySelectionActivity
import com.velverix.app.views.updateprofile.UpdateProfileView
import app.network.calls.Hosts

/**
 * Acts both as the view for EditProfileViewModel and as the toolbar's listener; onCreateView
 * registers it with both.
 */
class EditProfileFragment : VideoUploadFragment(), UpdateProfileView,
    ToolbarEventListener {

    /**
     * Stays null until onCreateView, so every presenter?. call made before then does nothing.
     */
    private var presenter: EditProfileViewModel? = null
    private lateinit var binding: ProfileEditBinding3
    /**
     * The request codes 1001 to 1004 (with 54, 55 and 60) must all differ, because
     * onActivityResult picks its branch by comparing against them in turn.
     */
    private var countryRequestCode = 1001
    private var cityRequestCode = 1002
    private var galleryRequestCode = 1003
    /**
     * Holds the last profile image returned by the gallery picker.
     */
    private var profileBitmap: Bitmap? = null
    /**
     * Holds the cover image, first as returned by the picker and then as rewritten by
     * BitmapProcessor.
     */
    private var croppedBitmap: Bitmap? = null
    /**
     * Stays a default-constructed model until the country picker returns one.
     */
    private var selectedCountry: CountryModel = CountryModel()
    private var selectedCity: City = City()
    private var coverPhotoRequestCode = 1004
    /**
     * openCoverPhotoPicker sets this to true and openGallery sets it to false;
     * onRequestPermissionsResult reads it to choose which picker to reopen.
     */
    private var pendingCoverPicker = false

    /**
     * The result comes back under cityRequestCode and carries the city in "CITY_MODEL_KEY".
     */
    override fun openCitySelection(countryId: String) {
        val bundle = Bundle()
        bundle.putString("COUNTRY_ID", countryId)
        val intent = Intent(activity, CitySelectionActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, cityRequestCode)
    }

    override fun openCountrySelection() {
        hideKeyboard(requireView())
        val intent = Intent(activity, CountrySelectionActivity::class.java)
        startActivityForResult(intent, countryRequestCode)
    }

    override fun showToast(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    /**
     * Sets result code RESULT_FIRST_USER + 1, which is 2 because RESULT_FIRST_USER is 1, with an
     * empty extras bundle, then closes the host activity.
     */
    override fun onProfileUpdated() {
        val bundle = Bundle()
        val intent = Intent()
        intent.putExtras(bundle)
        activity?.setResult(Activity.RESULT_FIRST_USER + 1, intent)
        activity?.finish()
    }

    override fun loadCountryFlag(flag: String) {
        // Skips loading while the fragment is detached, since requireActivity would otherwise
        // throw.
        if (context != null) {
            // With flag "fr.png" the URL is the storage host followed by
            // "o/countries%2Ffr.png?alt=media".
            val url = Hosts.storage() +
                    "o/" +
                    "countries%2F" + flag + "?alt=media"
            Glide.with(requireActivity())
                .load(url)
                .centerCrop()
                .into(binding.avatarImage)
        }
    }

    override fun navigateToHome() {
        // finishAffinity closes this activity and the activities below it in the task, so Home
        // opens on its profile tab with nothing behind it.
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("profile_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()
    }

    override fun showProgress() {
        // showProgress and hideProgress show and hide the same progress dialog on the host
        // activity.
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }


    /**
     * This code handles the result from the activity started for a result.
     * @param  requestCode The requestCode parameter is an integer value that identifies the request
     * that was made to start the activity.
     * @param  resultCode The resultCode parameter is an integer value that indicates the result of the
     * activity that was launched.
     * @param  data The "data" parameter in the onActivityResult function is an Intent object that
     * contains the result data returned by the launched activity.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        // resultCode is never read: a branch acts only when data is non-null and its extras
        // contain the expected key.
        if (requestCode == countryRequestCode) {
            if (data == null) return
            data.extras?.let {
                if (it.containsKey("COUNTRY_MODEL_KEY")) {
                    // An extra that is not a CountryModel makes the cast throw ClassCastException.
                    selectedCountry = it.getSerializable("COUNTRY_MODEL_KEY") as CountryModel
                    presenter?.applyCountry(selectedCountry)
                }
            }
        } else if (requestCode == cityRequestCode) {
            if (data == null) return
            data.extras?.let {
                if (it.containsKey("CITY_MODEL_KEY")) {
                    selectedCity = it.getSerializable("CITY_MODEL_KEY") as City
                    presenter?.applyCity(selectedCity)
                }
            }
        } else if (requestCode == galleryRequestCode) {
            if (data == null) return
            data.extras?.let {
                if (it.containsKey("PROFILE_PIC_KEY")) {
                    Log.e("onActivityResult", "urls->" + data.extras)
                    // The non-null cast throws if the key is present but holds null.
                    profileBitmap = it.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                    Log.e("onActivityResult", "urls->" + profileBitmap)
                    presenter?.onProfileCropped(profileBitmap!!)
                }
            }
        } else if (requestCode == coverPhotoRequestCode) {
            if (data == null) return
            data.extras?.let {
                if (it.containsKey("PROFILE_PIC_KEY")) {
                    // The cover branch reads the same "PROFILE_PIC_KEY" as the gallery branch;
                    // only the request code separates the two.
                    croppedBitmap = it.getParcelable<Bitmap>("PROFILE_PIC_KEY") as Bitmap
                    // The second argument is 2 dp passed through DialogHelper.dpToPx, so its pixel
                    // value depends on screen density.
                    croppedBitmap = BitmapProcessor
                        .process(
                            croppedBitmap!!,
                            DialogHelper.dpToPx(
                                context as BaseActivity,
                                2
                            )
                        )
                    val displaymetrics = DisplayMetrics()
                    (context as BaseActivity)
                        .windowManager.defaultDisplay
                        .getMetrics(displaymetrics)
                    // The view model receives the processed bitmap, not the raw one from the
                    // picker.
                    presenter?.onCoverCropped(croppedBitmap!!)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // super's returned view is ignored; the binding root is what this method returns.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_profile,
            container,
            false
        )
        // Must run after inflation, because the view model takes binding views as constructor
        // arguments.
        presenter = EditProfileViewModel(
            requireActivity(), this,
            binding.bannerAvatar,
            binding.imgCustomThumbnail, binding.badgeAvatar
        )
        // The view model is set before executePendingBindings, so the layout expressions see it on
        // the first bind.
        binding.setViewModel(presenter)
        binding.toolbar.setToolbarListener(this)
        binding.executePendingBindings()
        // The mode is set on the host activity's window, so it applies to the whole activity and
        // not just this fragment.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause keeps a field from holding focus while the screen is not in the
        // foreground.
        requireActivity().window.decorView.clearFocus()
    }

    /**
     * Returns true only when both permissions are granted; otherwise it requests just the missing
     * ones under code 1 and returns false. For example, if read is granted but write is not, only
     * WRITE_EXTERNAL_STORAGE is requested. The caller then stops, and onRequestPermissionsResult
     * continues the flow.
     */
    private fun checkStoragePermissions(): Boolean {
        val writeStoragePermission = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readStoragePermission = ContextCompat.checkSelfPermission(
            context as BaseActivity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val listPermissionsNeeded = mutableListOf<String>()
        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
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
     * If neither permission calls for a rationale, the settings dialog is shown; otherwise the
     * missing permissions are requested again through checkStoragePermissions.
     */
    private fun requestStoragePermissions() {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                context as BaseActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(
                (context as BaseActivity),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            showPermissionRationaleDialog()
        } else {
            checkStoragePermissions()
        }

    }

    /**
     * Only request code 1 is handled; any other code does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {
                // Both entries start as granted, so a permission missing from the results counts
                // as granted. If only WRITE was requested, READ keeps PERMISSION_GRANTED and the
                // check depends on WRITE alone.
                val perms = hashMapOf<String, Int>()
                // Initial
                perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED
                perms[Manifest.permission.READ_EXTERNAL_STORAGE] =
                    PackageManager.PERMISSION_GRANTED
                // Fill with results
                if (grantResults.isNotEmpty()) {
                    // permissions and grantResults are indexed together, so the two arrays must
                    // have the same length.
                    for (i in permissions.indices) perms[permissions[i]] = grantResults[i]
                    // Check for both storage permissions
                    if (perms[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED &&
                        perms[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    ) {

                        // A grant continues with the picker that triggered the request.
                        if (pendingCoverPicker) openCoverPhotoPicker() else openGalleryForProfilePic()
                    } else {
                        // A denial of either permission goes back through
                        // requestStoragePermissions, which shows the settings dialog or asks
                        // again.
                        requestStoragePermissions()
                    }
                }
            }
        }
    }


    override fun openGallery() {
        // Cleared before the permission check, so a grant that arrives later reopens the profile
        // picker and not the cover picker.
        pendingCoverPicker = false
        if (checkStoragePermissions()) {
            hideKeyboard(requireView())
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val extras = Bundle()
            extras.putInt("GALLERY_FLOW_KEY", 1)
            intent.putExtras(extras)
            startActivityForResult(intent, galleryRequestCode)
        }
    }

    /**
     * Opens the gallery to pick a new profile picture.
     */
    private fun openGalleryForProfilePic() {
        // Builds the same intent as openGallery but skips the permission check and keyboard
        // hiding; it is called once the permissions have been granted.
        val intent = Intent(activity, GalleryImageActivity::class.java)
        val extras = Bundle()
        extras.putInt("GALLERY_FLOW_KEY", 1)
        intent.putExtras(extras)
        startActivityForResult(intent, galleryRequestCode)
    }


    /**
     * The positive button opens the app's settings screen. No code here checks the result or
     * reopens a picker after the user returns, and the negative button only logs.
     */
    private fun showPermissionRationaleDialog() {
        DialogHelper.showRationaleDialog(
            context as BaseActivity,
            requireContext().getString(R.string.rational_dialog_title),
            requireContext().getString(R.string.rational_dialog_message),
            requireContext().getString(R.string.rational_dialog_positive_button_text),
            requireContext().getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                override fun onPositive() {
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                override fun onNegative() {
                    AppLogger.log(Constants.instance.emptyImplementationText)
                }

            }
        )
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden on every resume, using the name field.
        hideKeyboard(binding.nameInput)
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    /**
     * This and the following toolbar callbacks only write a log line and change no state.
     */
    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("TODO")
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onSearchClicked() {
        AppLogger.log("TODO")
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    override fun onCloseClicked() {
        AppLogger.log("TODO")
    }

    override fun openCoverPhotoPicker() {
        // Set before the permission check so that a later grant reopens the cover picker.
        pendingCoverPicker = true
        if (checkStoragePermissions()) {
            hideKeyboard(requireView())
            val intent = Intent(activity, GalleryImageActivity::class.java)
            val extras = Bundle()
            // The cover flow uses "COVER_PHOTO_KEY" with a title extra in place of the profile
            // flow's "GALLERY_FLOW_KEY".
            extras.putInt("COVER_PHOTO_KEY", 3)
            extras.putString("COVER_PHOTO_TITLE", requireActivity().getString(R.string.set_new_photo))
            intent.putExtras(extras)
            startActivityForResult(intent, coverPhotoRequestCode)
        }
    }

    /**
     * The suppression covers the touch listener below, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    /**
     * Binds the user passed in the arguments, if any, and sets up the text input.
     * @param savedInstanceState This is the bundle that is passed to the fragment when it is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is bound only when the arguments contain "USER_MODEL"; a null value under
        // that key is still passed through as null.
        if (arguments != null) {
            if (requireArguments().containsKey("USER_MODEL")) {
                val user: UserProfile? = arguments
                    ?.getSerializable("USER_MODEL") as UserProfile?
                presenter?.bindProfile(user, binding.bannerAvatar)
            }
        }
        // The keyboard shows a Done action and capitalises the start of each sentence.
        binding.nameInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.nameInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // While the name field has focus, the parent is told not to intercept touches so the field
        // can scroll its own text; lifting the finger hands scrolling back to the parent. Returning
        // false keeps the field's normal touch handling.
        binding.nameInput.setOnTouchListener { v, event ->
            if (binding.nameInput.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK removes the pointer-index bits, so only the last finger lifting
                // (ACTION_UP) hands interception back to the parent.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        hideKeyboard(view)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }


        companion object {
            /**
             * The bundle may be null; onViewCreated reads "USER_MODEL" from it when it is present.
             */
            fun newInstance(bundle: Bundle?): EditProfileFragment {
                val fragment = EditProfileFragment()
                fragment.arguments = bundle
                return fragment
            }
        }
    }
