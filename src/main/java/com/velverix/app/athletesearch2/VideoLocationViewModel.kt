/*
 * Drives a location picker. Text typed into the field starts a place search, and the resulting
 * predictions fill a list adapter. Choosing a prediction fetches that place's details and then a
 * time zone for its coordinates. The view model is a data-binding observable, so each state change
 * is followed by notifyPropertyChanged calls that make bound views re-read the getters. Requests
 * go through the shared API proxy and answer on callbacks, which report errors and progress
 * through the listener. Selection data builds up across two separate callbacks, and
 * submitSelection hands it to the listener once every required part is set.
 */
package com.velverix.app.athletesearch2

import android.content.Context
import android.util.Log
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.LatLng2
import app.challenge.model.PlaceDetailResponse
import app.challenge.model.PlacePrediction2
import app.challenge.model.PlacePredictions
import app.challenge.model.TimeZoneResponse
import app.logging.AppLogger
import app.net.connectivity.NetworkUtils
import app.network.calls.DataCallback
import app.network.errors.ApiError
import app.time.TimeFormatter
import app.ui.toast.ToastUtils
import challenge.proxy.ChallengeApiProxy
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.views.upload.LocationsAdapter
import com.velverix.app.views.upload.VideoLocationViewModelListener

/**
 * The context must be a BaseActivity, because searches cast it to one before checking
 * connectivity. The recycler view and text field receive the adapter and threshold once results
 * arrive.
 */
class VideoLocationViewModel(
    val context: Context,
    val videoLocationViewModelListener: VideoLocationViewModelListener,
    private val recycleViewLocation: RecyclerView,
    private val edtLocation: AppCompatAutoCompleteTextView
) : BaseObservable() {
    /**
     * Set by setSelectedPrediction or setDisplayText. reset checks it to decide between keeping a
     * selection marked as made and clearing the predictions.
     */
    private var selectedText: String? = null
    private var locationSelected = false
    private var detailsReady = false
    /**
     * Created anew on every successful search, so it stays uninitialized until the first results
     * arrive; reset guards against that.
     */
    lateinit var videoLocationAdapter: LocationsAdapter
    /**
     * Assigned only in applySelectedLocation. Together with the prediction, formatted address and
     * country, it gates submitSelection.
     */
    private var geoPoint: LatLng2? = null
    private var selectedPrediction: PlacePrediction2? = null
    private var locality: String? = null
    private var country: String? = null
    /**
     * Holds the time zone id from the time zone lookup rather than address text, and stays null
     * until that request succeeds.
     */
    private var formattedAddress: String? = null
    private var displayText: String? = null
    private var textPresent = false
    private var searchInProgress = false
    /**
     * Starts empty, is cleared before each search and is replaced by the response's list on
     * success.
     */
    private var predictions: ArrayList<PlacePrediction2>? = ArrayList()
    /**
     * Empty until a place's details arrive, then holds the last chosen place's "lat,lng", which is
     * sent with every later search.
     */
    private var locationBias = ""
    fun isLocationSelected(): Boolean = locationSelected
    /**
     * Only starts the details request; the selection fields are filled later from its callback.
     */
    fun selectPrediction(predictionModel: PlacePrediction2) = fetchPlaceDetails(predictionModel.placeId, predictionModel)
    fun getDisplayText(): String? = displayText
    fun isTextPresent(): Boolean = textPresent
    fun isDetailsReady(): Boolean = detailsReady
    fun isSearchInProgress(): Boolean = searchInProgress
    fun reset() {
        // With a chosen text, the place data is cleared, yet detailsReady and locationSelected are
        // set true and the predictions are kept. Without one, only the list is emptied and the
        // adapter refreshed.
        if (!selectedText.isNullOrEmpty()) {
            displayText = ""
            selectedPrediction = null
            country = null
            formattedAddress = null
            detailsReady = true
            locationSelected = true
            notifyPropertyChanged(352)
            notifyPropertyChanged(56)
        } else {
            displayText = ""
            predictions!!.clear()
            detailsReady = false
            // The guard avoids touching the adapter before any search has created it.
            if (::videoLocationAdapter.isInitialized) videoLocationAdapter.notifyDataSetChanged()
            notifyPropertyChanged(352)
            notifyPropertyChanged(494)
            notifyPropertyChanged(918)
        }


        notifyPropertyChanged(598)
        // Both paths end with the keyboard dismissed and textPresent false.
        videoLocationViewModelListener.dismissKeyboard()
        textPresent = false
        notifyPropertyChanged(582)

    }


    fun submitSelection() {
        val point = geoPoint
        val prediction = selectedPrediction
        val formatted = formattedAddress
        val city = locality
        val countryName = country
        // The time zone callback sets formattedAddress and the details callback sets the rest, so
        // nothing is sent until both have succeeded. After reset clears the prediction, nothing is
        // sent either.
        if (point != null && prediction != null && formatted != null && countryName != null) {
            videoLocationViewModelListener.onLocationPicked(point, prediction, formatted, countryName, city!!)
        }
    }

    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")
        // Input that trims to empty, such as three spaces, clears the state and returns early.
        // Otherwise, for "Paris ", displayText keeps the raw text while the search gets "Paris".
        if (s.toString().trim() == "") {
            displayText = ""
            textPresent = false
            searchInProgress = false
            detailsReady = false
            predictions!!.clear()
            videoLocationViewModelListener.dismissKeyboard()
            notifyPropertyChanged(582)
            notifyPropertyChanged(753)
            notifyPropertyChanged(494)
            notifyPropertyChanged(598)
            notifyPropertyChanged(352)
            return
        } else if (s.toString().trim().isNotEmpty()) {
            displayText = s.toString()
            textPresent = true
            searchInProgress = true
            // searchInProgress stays true until a search callback calls setLoading(false) or blank
            // input clears it.
            searchPredictions(s.toString().trim())

        } else {
            textPresent = false
            searchInProgress = false
            detailsReady = false
            predictions!!.clear()
            videoLocationAdapter.notifyDataSetChanged()
            notifyPropertyChanged(494)
            notifyPropertyChanged(918)
            notifyPropertyChanged(598)
        }
        notifyPropertyChanged(352)
        notifyPropertyChanged(582)
        notifyPropertyChanged(753)
    }

    // Launches a search whose results fill `predictions`
    private fun searchPredictions(query: String) {
        // When offline, only a toast is shown, and searchInProgress keeps the value onTextChanged
        // gave it.
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            // The comparison ignores case, so "hawaiian kingdom" is also sent as "Hawaii".
            val fixedQuery = if ("Hawaiian Kingdom".equals(query, ignoreCase = true)) "Hawaii" else query
            fetchPredictions(fixedQuery)
        } else {
            ToastUtils.showShortToast(
                context,
                context.getString(R.string.no_internet_connection)
            )
        }
    }

    private fun fetchPredictions(query: String) {
        // Clears the list object the current adapter was built with before the new request goes
        // out.
        predictions?.clear()

        ChallengeApiProxy.getInstance().searchPlaces(
            context,
            object : DataCallback<PlacePredictions> {
                override fun onError(errors: List<ApiError?>?) {
                    setLoading(false)
                    videoLocationViewModelListener.hideProgress()
                    videoLocationViewModelListener.showMessage(errors?.get(0)?.message.toString())
                }

                override fun onSuccess(response: PlacePredictions?) {
                    setLoading(false)
                    videoLocationViewModelListener.hideProgress()
                    // The response's list replaces the field by reference, and setupAdapter
                    // rebuilds the adapter around it.
                    predictions = response?.predictions as ArrayList<PlacePrediction2>?
                    setupAdapter()
                }
            },
            context.getString(R.string.GOOGLE_APP_ID),
            query,
            locationBias,
            ""
        )
    }

    private fun setupAdapter() {
        videoLocationAdapter = LocationsAdapter(context, predictions, videoLocationViewModelListener)
        recycleViewLocation.adapter = videoLocationAdapter
        // A threshold of 1 lets the text field react from the first character.
        edtLocation.threshold = 1
        videoLocationAdapter.setLocations(predictions!!)
        notifyPropertyChanged(494)
        notifyPropertyChanged(918)
    }

    private fun fetchPlaceDetails(
        placeId: String?,
        prediction: PlacePrediction2
    ) {
        ChallengeApiProxy.getInstance().getPlaceDetails(
            context,
            object : DataCallback<PlaceDetailResponse> {
                override fun onError(errors: List<ApiError?>?) {
                    // Unlike the search callbacks, this one changes no loading state or progress.
                    videoLocationViewModelListener.showMessage(errors?.get(0)?.message.toString())
                }

                override fun onSuccess(response: PlaceDetailResponse?) {
                    // handleGeocodeResponse stores the selection before the keyboard is dismissed.
                    handleGeocodeResponse(response, prediction)
                    videoLocationViewModelListener.dismissKeyboard()
                }
            },
            context.getString(R.string.GOOGLE_APP_ID),
            placeId.toString()
        )
    }

    /**
     * After we have both geometry and address components,
     * extract city/country then call applySelectedLocation(...)
     */
    private fun applyAddressComponents(
        response: PlaceDetailResponse,
        city: String,
        country: String,
        prediction: PlacePrediction2
    ) {
        var localCity = city
        var localCountry = country

        // Later components overwrite earlier ones, and components matching neither type leave the
        // defaults. Example: [{types: locality, shortName: Paris}, {types: country, shortName:
        // FR}] gives city Paris and country FR.
        response.result!!.addressComponents!!.forEach { comp ->
            if (!comp!!.types.isNullOrEmpty()) {
                comp.types!!.forEach { type ->
                    if ("locality".equals(type, ignoreCase = true)) {
                        localCity = comp.shortName!!
                    } else if ("country".equals(type, ignoreCase = true)) {
                        localCountry = comp.shortName!!
                    }
                }
                AppLogger.log(localCity)
            }
        }

        // The coordinates come from the same response, so geometry must be present as well as the
        // address components.
        val latLng = response.result!!.geometry!!.location!!
        applySelectedLocation(latLng, prediction, localCountry, localCity)
    }

    /**
     * Stores all the fetched “selected” data and updates observable fields.
     */
    private fun applySelectedLocation(
        latLng: LatLng2,
        prediction: PlacePrediction2,
        country: String?,
        city: String?
    ) {
        geoPoint = latLng
        selectedPrediction = prediction
        locality = city
        this.country = country
        // displayText shows only the main text, such as Paris, not the combined text built by
        // setSelectedPrediction.
        displayText = prediction.structuredFormatting!!.mainText.toString()
        detailsReady = true
        locationSelected = true

        // Trigger databinding updates
        notifyPropertyChanged(598)
        notifyPropertyChanged(56)
        notifyPropertyChanged(352)
    }

    private fun geocodeAddress(query: String) {
        // The "lat,lng" string and the current time in seconds are sent to the time zone lookup;
        // on success, the zone id becomes formattedAddress.
        ChallengeApiProxy.getInstance().getTimeZone(
            context,
            object : DataCallback<TimeZoneResponse> {
                override fun onError(errors: List<ApiError?>?) {
                    setLoading(false)

                    videoLocationViewModelListener.showMessage(errors?.get(0)?.message.toString())

                }

                override fun onSuccess(response: TimeZoneResponse?) {
                    // A response without a zone id shows a prompt to enter a valid location and
                    // leaves formattedAddress unchanged.
                    if (response!!.timeZoneId != null) {
                        val timezoneID = response.timeZoneId!!
                        setFormattedAddress(timezoneID)
                    } else {
                        videoLocationViewModelListener.showMessage(context.getString(R.string.please_enter_valid_location))

                    }

                }
            },
            query,
            TimeFormatter.companion.nowSeconds().toString(),
            context.getString(R.string.GOOGLE_APP_ID)
        )
    }

    /**
     * Applies the place details: uses the address components when present,
     * otherwise only the location.
     */
    private fun handlePlaceDetails(
        response: PlaceDetailResponse,
        prediction: PlacePrediction2
    ) {
        // Without address components, city and country are stored as empty strings, which still
        // pass submitSelection's non-null check.
        if (response.result?.addressComponents != null) {
            applyAddressComponents(response, "", "", prediction)
        } else {
            val latLng = response.result!!.geometry!!.location!!
            applySelectedLocation(latLng, prediction, "", "")
        }
    }

    /**
     * Handles the place details response: builds a “lat,lng” string, looks up its time zone
     * and then applies the details via handlePlaceDetails(...)
     */
    private fun handleGeocodeResponse(
        response: PlaceDetailResponse?,
        prediction: PlacePrediction2
    ) {
        Log.d("<--geocoder", response.toString())
        val latLng =
            "${response!!.result!!.geometry!!.location!!.lat},${response.result!!.geometry!!.location!!.lng}"
        // Stored before the lookups, so later searches are biased toward this place.
        locationBias = latLng
        // The time zone result arrives through its own callback, separately from
        // handlePlaceDetails, which runs right away on this response.
        geocodeAddress(latLng)
        handlePlaceDetails(response, prediction)
    }

    // Loading state is not tracked.
    /** The search in progress ends (or starts): the binding shows the empty view only meanwhile. */
    fun setLoading(isLoading: Boolean) {
        // Both search callbacks call this with false to end the search state.
        searchInProgress = isLoading
        notifyPropertyChanged(753)
    }

    fun setSelectedPrediction(prediction: PlacePrediction2?) {
        selectedPrediction = prediction
        val formatting = prediction!!.structuredFormatting!!
        // mainText Paris with secondaryText France gives "Paris, France"; empty or null secondary
        // text gives just "Paris".
        val text = if (!formatting.secondaryText.isNullOrEmpty()) {
            formatting.mainText.toString() + ", " + formatting.secondaryText
        } else {
            formatting.mainText
        }
        selectedText = text
        displayText = selectedText
        textPresent = true
        notifyPropertyChanged(582)
        notifyPropertyChanged(352)
    }

    fun setDisplayText(text: String?) {
        // Empty text is ignored, leaving the previous text and flags in place.
        if (text!!.isNotEmpty()) {
            selectedText = text
            displayText = text
            textPresent = true
            notifyPropertyChanged(582)
            notifyPropertyChanged(352)
        }
    }

    fun setPredictions(predictions: ArrayList<PlacePrediction2>?) {
        // Replaces the list without refreshing the adapter; the next fetchPredictions clears
        // whatever list is set here.
        this.predictions = predictions
    }

    fun setFormattedAddress(status: String?) {
        // Called from the time zone callback with the zone id.
        this.formattedAddress = status
    }
}
