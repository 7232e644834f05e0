/*
 * Runs a place search and turns the chosen result into a location with a time zone. Text changes
 * start a prediction search through ChallengeApiProxy, and an accepted reply rebuilds the adapter
 * on the bound suggestion list. Clicking a prediction chains three requests: place details, then
 * locality and country short names taken from the address components, then a time-zone lookup for
 * the coordinates, ending in listener.returnLocation. latestQuery is shared between the text
 * handlers and the search callback, so that only the reply for the newest query fills the list.
 */
package com.velverix.app.challenge.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.CountrySelectBinding
import com.velverix.app.views.startchallenge.EnterLocationAdapter
import com.velverix.app.views.startchallenge.EnterLocationView
import app.challenge.model.LatLng2
import app.challenge.model.PlaceDetailResponse
import app.challenge.model.PlacePrediction2
import app.challenge.model.PlacePredictions
import app.challenge.model.TimeZoneResponse
import app.network.calls.DataCallback
import app.network.errors.ApiError
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils
import app.time.TimeFormatter
import app.logging.AppLogger
import challenge.proxy.ChallengeApiProxy

class EnterLocationViewModel2(
    val context: Context,
    private val binding: CountrySelectBinding,
    val listener: EnterLocationView
) : BaseObservable() {
    /**
     * Replaced by each accepted search reply and cleared in place when the text empties or
     * clearInput runs.
     */
    var predictions: ArrayList<PlacePrediction2>? = null
    /**
     * Holds the time-zone id from the last successful lookup and is passed on to returnLocation.
     */
    var placeName: String? = null
    /**
     * Sent as the location argument of every searchPlaces call; within this class it is only
     * initialised to empty.
     */
    var latLong: String = ""
    /**
     * Query of the newest search; it is set to null on empty text, so any reply still in flight
     * fails the match and is dropped.
     */
    private var latestQuery: String? = null

    val isHasText: Boolean
        get() = hasText
    private var hasText: Boolean = false
    private var hasValidInput: Boolean = false
    /**
     * Recreated by setupViews on each accepted reply; callers check isInitialized before touching
     * it.
     */
    lateinit var enterLocationAdapter: EnterLocationAdapter

    val isHasValidInput: Boolean
        get() = hasValidInput

    fun onPredictionClicked(predictionModel: PlacePrediction2) {
        fetchPlaceDetails(predictionModel.placeId, predictionModel)
    }

    /**
     * The context cast throws if the context is not a BaseActivity. The query "Hawaiian Kingdom",
     * in any letter case, is sent as "Hawaii", and every other query is sent as it is. Offline, a
     * toast is shown and no request is made.
     */
    private fun searchPredictions(query: String) {
        if (NetworkUtils.isConnected(context as BaseActivity)) {
            fetchPredictions(
                if ("Hawaiian Kingdom".equals(
                        query, true
                    )
                ) "Hawaii" else query
            )
        } else ToastUtils.showShortToast(
            context,
            context.getString(R.string.no_internet_connection)
        )
    }

    /**
     * The null id reaches the request as the text "null", because it goes through toString.
     */
    private fun fetchPlaceDetails(placeId: String?, predictionModel: PlacePrediction2) {
        ChallengeApiProxy.getInstance().getPlaceDetails(
            context,
            object : DataCallback<PlaceDetailResponse> {
                override fun onSuccess(response: PlaceDetailResponse?) {
                    handleDetails(response, predictionModel)
                }

                override fun onError(errors: List<ApiError>?) {
                    listener.showMessage(errors?.get(0)?.message.toString())
                }
            },
            context.getString(R.string.GOOGLE_APP_ID),
            placeId.toString(),
        )
    }

    /**
     * Without address components the geometry step still runs, with empty locality and country.
     */
    private fun handleDetails(response: PlaceDetailResponse?, prediction: PlacePrediction2) {
        if (response?.result?.addressComponents != null) extractLocation(response, "", "", prediction) else resolveGeometry(
            response, prediction, "", ""
        )
    }

    /**
     * Later matches overwrite earlier ones, so the last component typed "locality" or "country"
     * wins. Example: [{locality, "A"}, {country, "B"}] gives "A" and "B", and with no match both
     * stay "".
     */
    private fun extractLocation(
        response: PlaceDetailResponse?,
        initialLocality: String,
        initialCountry: String,
        prediction: PlacePrediction2,
    ) {
        var locality = initialLocality
        var country = initialCountry
        for (component in response!!.result!!.addressComponents!!) {
            val types = component.types
            if (types != null) {
                if (types.isNotEmpty()) {
                    for (type in types) {
                        if (type.equals("locality", true)) {
                            locality = component.shortName!!
                        } else if (type.equals("country", true)) country = component.shortName!!
                    }
                }
            }
        }
        resolveGeometry(response, prediction, locality, country)
    }

    /**
     * Builds "lat,lng" text, for example 21.3 and -157.8 give "21.3,-157.8". Without a location
     * nothing further happens.
     */
    private fun resolveGeometry(
        response: PlaceDetailResponse?,
        prediction: PlacePrediction2,
        locality: String,
        country: String,
    ) {
        val result = response?.result
        if (result?.geometry?.location != null) {
            validateLocation(
                "${result.geometry!!.location!!.lat},${result.geometry!!.location!!.lng}",
                result.geometry!!.location!!,
                prediction,
                locality,
                country
            )
        }
    }

    /**
     * Clears the old list and records latestQuery before sending, so the callback compares against
     * this query.
     */
    private fun fetchPredictions(query: String) {
        predictions?.clear()
        latestQuery = query
        ChallengeApiProxy.getInstance().searchPlaces(
            context,
            object : DataCallback<PlacePredictions> {
                override fun onSuccess(response: PlacePredictions?) {
                    if (query != latestQuery) return
                    setLoading(false)
                    listener.hideProgressBar()
                    predictions = response?.predictions as ArrayList<PlacePrediction2>?
                    setupViews()
                }

                // Errors are not checked against latestQuery, so a failing older search still
                // shows its message.
                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.hideProgressBar()
                    listener.showMessage(errors?.get(0)?.message.toString())
                }
            },
            context.getString(R.string.GOOGLE_APP_ID),
            query,
            latLong,
            "",
        )
    }

    private fun validateLocation(
        latLng: String,
        location: LatLng2,
        prediction: PlacePrediction2,
        locality: String,
        country: String,
    ) {
        // The lookup uses the current time in seconds as its timestamp.
        val currentTimeStamp = TimeFormatter.companion.nowSeconds().toString()
        ChallengeApiProxy.getInstance().getTimeZone(
            context,
            object : DataCallback<TimeZoneResponse> {
                override fun onSuccess(response: TimeZoneResponse?) {
                    // A reply without a time-zone id shows a message and does not call
                    // returnLocation.
                    if (response!!.timeZoneId != null) {
                        placeName = response.timeZoneId
                        listener.returnLocation(
                            location,
                            prediction,
                            locality,
                            country,
                            placeName
                        )
                    } else listener.showMessage(context.getString(R.string.please_enter_valid_location))
                }

                override fun onError(errors: List<ApiError>?) {
                    setLoading(false)
                    listener.showMessage(errors?.get(0)?.message.toString())
                }
            },
            latLng,
            currentTimeStamp,
            context.getString(R.string.GOOGLE_APP_ID),
        )
    }


    fun setLoading(loading: Boolean) {
    }

    /**
     * Each reply gets a new adapter attached to suggestionList, then the bound properties are
     * refreshed.
     */
    private fun setupViews() {
        enterLocationAdapter = EnterLocationAdapter(context, predictions, listener)
        binding.suggestionList.adapter = enterLocationAdapter
        binding.searchInput.threshold = 1
        enterLocationAdapter.updateItems(predictions!!)
        notifyPropertyChanged(494)
        notifyPropertyChanged(185)
    }

    @Suppress("unused")
    fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")
        // Whitespace-only text counts as empty: the flags drop and the list is cleared instead of
        // searching. Before any successful search there is nothing to clear.
        if (sequence.trim().isNotEmpty()) {
            hasText = true
            hasValidInput = true
            // The trimmed text is searched, for example "  Paris " is sent as "Paris".
            searchPredictions(sequence.toString().trim())
        } else {
            hasText = false
            hasValidInput = false
            latestQuery = null
            predictions?.clear()
            if (::enterLocationAdapter.isInitialized) enterLocationAdapter.notifyDataSetChanged()
            notifyPropertyChanged(494)
            notifyPropertyChanged(185)
        }

        // Both branches refresh the bindings that read the two input flags.
        notifyPropertyChanged(582)
        notifyPropertyChanged(752)
    }

    /**
     * Empties the input, clears the list and refreshes the adapter if one exists.
     */
    fun clearInput() {
        binding.searchInput.setText("")
        predictions?.clear()
        if (::enterLocationAdapter.isInitialized) enterLocationAdapter.notifyDataSetChanged()
        notifyPropertyChanged(494)
        notifyPropertyChanged(185)
    }

}
