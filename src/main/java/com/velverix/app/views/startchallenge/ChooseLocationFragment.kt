/*
 * Lets the user pick a place and then a date and time, and hands both back to the host activity.
 * onCreateView builds the binding and a ChooseLocationViewModel that receives this fragment, then
 * asks for the map; onMapReady sets up the location request, permission handling and map taps. A
 * device fix moves the camera, while a map tap or openLocationSearch opens EnterLocationActivity
 * (request 2000), whose result fills the shared location fields. openDateTimePicker then opens
 * SelectDateTimeActivity (request 1008), and its result triggers returnResult, which packs every
 * field and finishes the activity. googleMap must be ready before any method that moves the camera
 * or draws markers.
 */
package com.velverix.app.views.startchallenge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.velverix.app.R
import com.velverix.app.binding.EditTextFormBinding
import com.velverix.app.challenge.viewmodel.ChooseLocationViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.model.profile.ProfileSummary
import com.velverix.app.views.datetime.SelectDateTimeActivity
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import app.challenge.model.LatLng2
import app.challenge.model.PlacePrediction2
import app.dialog.DialogHelper
import app.logging.AppLogger
import app.permission.PermissionUtils
import java.io.IOException
import java.util.Locale
import androidx.core.content.ContextCompat

/**
 * The overrides here (onBack, openDateTimePicker, openLocationSearch, fitMapToLocations) are the
 * entry points the view model can reach, because the fragment passes itself to
 * ChooseLocationViewModel.
 */
class ChooseLocationFragment : VideoUploadFragment(), StartChallengeListener,
    OnMapReadyCallback {

    /**
     * fitMapToLocations reads this and updateLocationLatLng, and does nothing until both are assigned, by
     * onMapReady's fallback or by a fix.
     */
    lateinit var currentLocationLatLng: LatLng
    /**
     * Only setMapLocation assigns this, and the location callback removes that marker when a new
     * fix arrives.
     */
    var marker: Marker? = null
        private set
    /**
     * Built only in onMapReady. Every call to checkLocationPermission happens after that, so the
     * permission result handler can reuse it.
     */
    lateinit var locationRequest: LocationRequest
    /**
     * Set by setUpdateLocation from each fix, or to (0,0) when no fix can arrive. setMapLocation
     * never changes it.
     */
    private lateinit var updateLocationLatLng: LatLng
    private lateinit var fragmentChooseALocationBinding: EditTextFormBinding
    private lateinit var googleMap: GoogleMap
    /**
     * Assigned in onCreateView; each use goes through ?. and does nothing while it is null.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Filled only from the request-2000 result and passed to returnResult as LOCATION_ADDRESS_KEY;
     * it stays null if no address came back.
     */
    private var locationAddress: PlacePrediction2? = null
    private var dateModel: ProfileSummary? = null
    /**
     * Set only when EnterLocationActivity returns LATLONG_KEY. Until then returnResult sends null
     * for that key.
     */
    private var latLong: LatLng2? = null
    /**
     * Along with countryShortName and timezoneId, keeps its default ("" or null) in the returned
     * bundle unless the matching result key arrived.
     */
    private var shortName: String = ""
    private var countryShortName: String = ""
    private var timezoneId: String? = null
    private var editLocation: Boolean? = false
    /**
     * Both start at 0.0, so openLocationSearch sends "0.0,0.0" until a fix or a returned location sets them.
     */
    var latitude: Double? = 0.0
    var longitude: Double? = 0.0
    /**
     * Created in onCreateView; the `!!` uses in handleMapClick and restoreFromIntent rely on
     * onCreateView having run first.
     */
    private var presenter: ChooseLocationViewModel? = null

    /**
     * Registered with fusedLocationClient in onMapReady or after a permission grant, and removed
     * in onPause.
     */
    private var locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            val list = locationResult.locations

            if (!list.isEmpty()) {
                // Uses only the last location in the delivered batch and ignores the earlier ones.
                val location = list[list.size - 1]
                onLocationChanged(location)

                // No new marker is drawn for the fix; the camera just moves to it.
                marker?.remove()
                val latLng = LatLng(location.latitude, location.longitude)
                latitude = location.latitude
                longitude = location.longitude
                // After this, currentLocationLatLng and updateLocationLatLng hold the same point,
                // so fitMapToLocations centres on that single point.
                currentLocationLatLng = latLng
                setUpdateLocation(currentLocationLatLng)
            }
        }
    }

    companion object {
        /**
         * The bundle can carry "dateModel" and "editLocation", which onCreateView reads.
         */
        fun newInstance(bundle: Bundle?): ChooseLocationFragment {
            val chooseLocationFragment = ChooseLocationFragment()
            chooseLocationFragment.arguments = bundle

            return chooseLocationFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding: EditTextFormBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_choose_a_location,
            container,
            false
        )

        fragmentChooseALocationBinding = binding
        presenter = ChooseLocationViewModel(this)
        fragmentChooseALocationBinding.setViewModel(presenter)
        fragmentChooseALocationBinding.executePendingBindings()

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The layout must contain a SupportMapFragment with id map_view, or the `!!` throws.
        // getMapAsync calls onMapReady later, once the map exists.
        val supportMapFragment =
            childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment?
        supportMapFragment!!.getMapAsync(this)

        // Checking arguments first keeps requireArguments, which throws on null, from being
        // reached without a bundle.
        if (arguments != null && requireArguments().containsKey("dateModel")) {
            dateModel = requireArguments().getSerializable("dateModel") as ProfileSummary?
        }

        // editLocation is only ever assigned false or a real Boolean, which keeps the `!!` in
        // openDateTimePicker from throwing.
        if (arguments != null && requireArguments().containsKey("editLocation")) {
            editLocation = requireArguments().getBoolean("editLocation")
        }
        return fragmentChooseALocationBinding.root
    }

    override fun onPause() {
        super.onPause()
        // locationCallback is private, so only onMapReady and onRequestPermissionsResult in this
        // class register it again.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    override fun onBack() {
        requireActivity().onBackPressed()
    }

    /**
     * In edit mode it passes the current dateModel as selectDateTimeModel; otherwise it opens the
     * picker with no extras. The reply comes back under request 1008.
     */
    override fun openDateTimePicker() {
        val intent : Intent
        if(editLocation!!){
            intent = Intent(
                activity, SelectDateTimeActivity::class.java
            )
            val bundle = Bundle()
            bundle.putSerializable("selectDateTimeModel", dateModel)
            intent.putExtras(bundle)
        }
        else{
            intent = Intent(
                activity, SelectDateTimeActivity::class.java
            )
        }
        startActivityForResult(intent, 1008)
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // googleMap is assigned only here. handleMapClick, setMapLocation, setUpdateLocation and
        // fitMapToLocations all need it, so they must not run before the map is ready.
        this.googleMap = googleMap
        this.googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        // My-location stays off until both the permission and a location provider are confirmed
        // below.
        this.googleMap.setMyLocationEnabled(false)

        this.googleMap.uiSettings.setMyLocationButtonEnabled(false)

        locationRequest = LocationRequest()
        // 2 * 60 * 1000 = 120000 ms, so fixes arrive at most once every two minutes; the fastest
        // interval uses the same value.
        locationRequest.setInterval(2 * 60 * 1000.toLong())
        locationRequest.setFastestInterval((2 * 60 * 1000).toLong())
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

        // checkLocationPermission also asks for the permission when it is missing. The answer
        // comes back in onRequestPermissionsResult with request code 1, which then starts updates.
        if (!checkLocationPermission()) {
            // The (0,0) placeholders give fitMapToLocations's bounds two defined points when no fix can
            // arrive.
            currentLocationLatLng = LatLng(0.0, 0.0)
            updateLocationLatLng = LatLng(0.0, 0.0)
        } else if (isLocationEnabled()) {
            // Updates are requested here, but the two LatLng fields stay unassigned until the
            // first fix, so fitMapToLocations returns early until then.
            fusedLocationClient?.requestLocationUpdates(locationRequest, this.locationCallback, Looper.myLooper()
            )
            this@ChooseLocationFragment.googleMap.setMyLocationEnabled(true)
        } else {
            currentLocationLatLng = LatLng(0.0, 0.0)
            updateLocationLatLng = LatLng(0.0, 0.0)
        }
        // The tap listener is set in every branch, so picking on the map works even without a
        // location permission.
        this.googleMap.setOnMapClickListener {
            handleMapClick(it)
        }
    }

    private fun handleMapClick(mapClick: LatLng) {
        // Clearing removes every marker, including the one setMapLocation stored, before the
        // tapped point gets its own marker.
        googleMap.clear()
        val markerOptions = MarkerOptions()
        markerOptions.position(mapClick)
        markerOptions.icon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.marker
            )
        )


        googleMap.addMarker(markerOptions)

        // getFromLocation runs synchronously on the calling thread, and the default locale sets
        // the language of the address line.
        val geocoder = Geocoder(requireActivity(), Locale.getDefault())
        // At most one result is asked for; only its first address line is used. A failed lookup
        // (no network, geocoder service down) counts as no address.
        var addresses: List<Address> = try {
            geocoder.getFromLocation(mapClick.latitude, mapClick.longitude, 1) ?: emptyList()
        } catch (e: IOException) {
            emptyList()
        }
        if (addresses.isNotEmpty()) {
            // The view model and EnterLocationActivity (as MARKER_ADDRESS) get the same first
            // address line.
            presenter!!.setLocation(addresses[0].getAddressLine(0)!!)
            var intent = Intent(
                activity, EnterLocationActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString(
                "MARKER_ADDRESS",
                addresses[0].getAddressLine(0)!!
            )
            intent.putExtras(bundle)
            startActivityForResult(intent, 2000)
        }
        else{
            // With no address, it falls back to the same LATLONG_KEY extra openLocationSearch sends, built
            // from the latitude and longitude fields.
            val intent = Intent(
                activity, EnterLocationActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString(
                "LATLONG_KEY",
                latitude.toString()+","+longitude!!
            )
            intent.putExtras(bundle)
            startActivityForResult(intent, 2000)
        }

    }

    /**
     * Only restoreFromIntent calls this, with coordinates returned from EnterLocationActivity. It
     * zooms to level 11 and redraws a single marker, which is then kept in marker.
     */
    private fun setMapLocation(latLng : LatLng) {
        currentLocationLatLng = latLng
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                currentLocationLatLng,
                11.0f
            )
        )
        googleMap.clear()
        val markerOptions = MarkerOptions()
        markerOptions.position(currentLocationLatLng)
        markerOptions.icon(
            BitmapDescriptorFactory.fromResource(
                R.drawable.marker
            )
        )
        marker = googleMap.addMarker(markerOptions)

        Log.d("<--latitude", "latitude" + latitude + "longitude" + longitude)
    }

    override fun openLocationSearch() {
        val intent = Intent(
            activity, EnterLocationActivity::class.java
        )
        val bundle = Bundle()
        // Double?.toString() builds the value, e.g. latitude 51.5 and longitude -0.12 give
        // "51.5,-0.12". The result comes back under request 2000.
        bundle.putString(
            "LATLONG_KEY",
            latitude.toString()+","+longitude!!
        )
        intent.putExtras(bundle)
        startActivityForResult(intent, 2000)
    }

    private fun checkLocationPermission(): Boolean {

        val listPermissionsNeeded: MutableList<String> = mutableListOf()

        // Only fine location is checked. The context must be a BaseActivity, or the cast throws
        // ClassCastException.
        val fineLocation = ContextCompat.checkSelfPermission(context as BaseActivity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (fineLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            // Request code 1 must match the branch in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                (context as BaseActivity),
                listPermissionsNeeded.toTypedArray(),
                1
            )

            return false
        }

        return true
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either provider being on counts as enabled.
        return (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    }

    /**
     * Receives each fix just before the callback updates the fields; here it has no effect.
     */
    fun onLocationChanged(location: Location?) {

    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        AppLogger.log("Permission callback called-------")
        when (requestCode) {
            1 -> {
                val perms = HashMap<String, Int>()
                // Initialize the map with the location permission
                perms[Manifest.permission.ACCESS_FINE_LOCATION] = PackageManager.PERMISSION_GRANTED
                // An empty grantResults, as when the request is interrupted, leaves everything
                // unchanged.
                if (grantResults.isNotEmpty()) {
                    // Pairs each permission with its result by index, overwriting the preset
                    // entry.
                    for (i in permissions.indices) {
                        perms[permissions[i]] = grantResults[i]
                    }

                    val fineLocation = perms[Manifest.permission.ACCESS_FINE_LOCATION]
                    if (fineLocation != null && fineLocation == PackageManager.PERMISSION_GRANTED) {
                        fusedLocationClient?.requestLocationUpdates(
                            locationRequest,
                            this.locationCallback,
                            Looper.myLooper()
                        )
                        this@ChooseLocationFragment.googleMap.setMyLocationEnabled(true)
                    } else {
                        val fineLocationShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                            (context as BaseActivity),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        // A true rationale means the user denied but can still be asked, so the
                        // request is made again at once. Otherwise the dialog offers the app
                        // settings instead.
                        if (fineLocationShowRationale) {
                            checkLocationPermission()
                        } else {
                            showRationaleDialog()

                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the camera to the fix at zoom 11 without adding a marker.
     */
    fun setUpdateLocation(latLng: LatLng) {
        updateLocationLatLng = latLng
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11.0f))
    }

    override fun fitMapToLocations() {
        // Returns early before both points exist, e.g. when updates are on but no fix has arrived
        // yet.
        if (!::currentLocationLatLng.isInitialized || !::updateLocationLatLng.isInitialized) {
            return
        }
        val builder = LatLngBounds.Builder()
        builder.include(currentLocationLatLng)
        builder.include(updateLocationLatLng)
        // Fits both points with a 10-pixel padding; when they are equal, the bounds collapse to
        // one point.
        val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 10)
        googleMap.moveCamera(cu)
        googleMap.animateCamera(cu)
    }

    private fun showRationaleDialog() {
        DialogHelper.showRationaleDialog(context as BaseActivity,
            requireContext().getString(R.string.rational_dialog_title),
            requireContext().getString(R.string.rational_dialog_message),
            requireContext().getString(R.string.rational_dialog_positive_button_text),
            requireContext().getString(R.string.rational_dialog_negative_button_text),
            object : DialogHelper.RationaleListener {
                // Opens the app's settings screen, where the permission can be granted by hand.
                override fun onPositive() {
                    PermissionUtils.openAppSettings(context as BaseActivity)
                }

                override fun onNegative() {
                    AppLogger.log(
                        Constants.instance.emptyImplementationText
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so any returned extras are applied.
        when (requestCode) {
            2000 -> restoreFromIntent(data)
            1008 -> {
                // Only a returned DATE_TIME_MODEL_KEY ends the flow; a location pick beforehand is
                // not required, so locationAddress may still be null.
                if (data?.extras != null) {
                    if (data.extras!!.containsKey("DATE_TIME_MODEL_KEY")) {
                        dateModel =
                            data.extras!!.getSerializable("DATE_TIME_MODEL_KEY") as ProfileSummary?

                        returnResult(locationAddress, dateModel)
                    }
                }
            }
        }
    }

    /**
     * Each key is applied on its own, so a partial result updates only the fields it carries.
     */
    private fun restoreFromIntent(data: Intent?) {
        if (data?.extras != null) {
            if (data.extras!!.containsKey("LOCATION_ADDRESS_KEY")) {
                locationAddress =
                    data.extras!!.getSerializable("LOCATION_ADDRESS_KEY") as PlacePrediction2?
                presenter!!.applyLocationItem(locationAddress)
            }

            if (data.extras!!.containsKey("LATLONG_KEY")) {
                // Comes back as a serialized LatLng2, while outgoing intents put LATLONG_KEY as a
                // "lat,lng" string.
                latLong =
                    data.extras!!.getSerializable("LATLONG_KEY") as LatLng2?
                latitude = latLong!!.lat
                longitude = latLong!!.lng
                setMapLocation(LatLng(latitude!!, longitude!!))
            }

            if (data.extras!!.containsKey("LOCATION_SHORT_NAME")) {
                // The "" default applies only if the key maps to null, since containsKey was
                // already checked.
                shortName =
                    data.extras!!.getString("LOCATION_SHORT_NAME", "")
            }
            if (data.extras!!.containsKey("LOCATION_COUNTRY_SHORT_NAME")) {
                countryShortName =
                    data.extras!!.getString("LOCATION_COUNTRY_SHORT_NAME", "")
            }

            if (data.extras!!.containsKey("TIMEZONE_ID_KEY")) {
                timezoneId =
                    data.extras!!.getString("TIMEZONE_ID_KEY", "")
            }
        }
    }

    /**
     * Packs every collected field into one bundle. The caller must expect result code 2 and these
     * keys; the host activity is then finished.
     */
    fun returnResult(locationAddress: PlacePrediction2?, dateModel: ProfileSummary?) {
        val data = Intent()
        val bundle = Bundle()
        bundle.putSerializable("LOCATION_ADDRESS_KEY", locationAddress)
        bundle.putSerializable("DATE_TIME_MODEL_KEY", dateModel)
        bundle.putSerializable("LATLONG_KEY", latLong)
        bundle.putString("LOCATION_SHORT_NAME",shortName)
        bundle.putString("TIMEZONE_ID_KEY",timezoneId)
        bundle.putString("LOCATION_COUNTRY_SHORT_NAME",countryShortName)
        data.putExtras(bundle)

        activity?.setResult(2,data)
        activity?.finish()
}
}
