/*
 * Holds the state of a start-challenge form that has a sports grid and two modes, sports (virtual)
 * and face-to-face with a chosen location. init fills four sport items, measures the display width
 * and builds the SportsAdapter, which setupRecyclerView attaches. Text, focus and mode handlers
 * change private flags, which are read through the public getters and announced with
 * notifyPropertyChanged. updateProceed derives canProceed from the mode and the loaded location,
 * and updateButtonState requires both a selected sport and valid search text. The location modes
 * hand off to listener.openLocationChooser, whose chosen result comes back through bindLocation.
 */
package com.velverix.app.challenge.viewmodel

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.RecyclerView
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.AccountFormBinding
import com.velverix.app.model.profile.ProfileSummary
import com.velverix.app.model.selection.SelectableItem
import com.velverix.app.views.startchallenge.SportSelectionListener
import com.velverix.app.views.startchallenge.SportsAdapter
import app.challenge.model.PlacePrediction2
import app.logging.AppLogger

class StartChallengeViewModel(
    private val context: Context,
    private var screenWidth: Int?,
    private val listener: SportSelectionListener,
    private val binding: AccountFormBinding
) : BaseObservable() {

    /**
     * Only updateProceed changes this value, so it can lag behind mode changes that skip that
     * call.
     */
    val isProceedable: Boolean
        get() = canProceed
    private var canProceed: Boolean = false

    var locationText: String? = null
        private set
    /**
     * Keeps the last trimmed text longer than two characters; shorter text leaves the previous
     * value in place.
     */
    var searchText: String? = null
        private set
    /**
     * Set by bindLocation; outside sports mode canProceed needs it to be non-null.
     */
    private var selectedLocation: ProfileSummary? = null

    val isLocationLoadedFlag: Boolean
        get() = isLocationLoaded
    private var isLocationLoaded: Boolean = false

    val isSubmitEnabledFlag: Boolean
        get() = isSubmitEnabled
    val sports = ArrayList<SelectableItem>()
    private var isButtonEnabled = false
    private var hasValidText = false
    private var searchTextValid = false
    private var isSubmitEnabled: Boolean = false
    private var hasSportSelected: Boolean = false
    private var isSportsMode: Boolean = false
    private var isAllSportsOn: Boolean = false
    /**
     * Assigned in init after populateSports and the width measurement, so it gets the full list
     * and the display width.
     */
    val adapter: SportsAdapter

    companion object {
        @JvmStatic
        fun setupRecyclerView(recyclerView: RecyclerView, adapter: SportsAdapter) {
            recyclerView.adapter = adapter
        }
    }

    val isAllSportsOnFlag: Boolean
        get() = isAllSportsOn

    val isButtonEnabledFlag: Boolean get() = isButtonEnabled

    val hasValidTextFlag: Boolean
        get() = hasValidText

    val isSearchValidFlag: Boolean
        get() = searchTextValid

    val isVirtualMode: Boolean
        get() = isSportsMode

    /**
     * The mode starts as sports, and the screenWidth passed to the constructor is replaced by the
     * measured display width. The context cast throws unless the context is a BaseActivity.
     */
    init {
        isSportsMode = true
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        populateSports()
        val metrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        AppLogger.log(screenHeight.toString())

        adapter = SportsAdapter(
            sports,
            screenWidth,
            listener,
            context
        )

    }

    private fun populateSports() {
        // Ids run from 1 to 4 in list order, and every item starts unselected.
        val surf = SelectableItem(context.getString(R.string.surf), 1, false)
        val skate = SelectableItem(context.getString(R.string.skate), 2, false)
        val snow = SelectableItem(context.getString(R.string.snow), 3, false)
        val extreme = SelectableItem(context.getString(R.string.extreme), 4, false)

        sports.add(surf)
        sports.add(skate)
        sports.add(snow)
        sports.add(extreme)
    }

    /**
     * Needs both flags; for example, a selected sport with the text "ab" leaves the button
     * disabled.
     */
    private fun updateButtonState() {
        isButtonEnabled = hasSportSelected and hasValidText
        notifyPropertyChanged(598)
    }

    fun onBeforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        AppLogger.log("$start $before $count")
        locationText = s.toString().trim()
        notifyPropertyChanged(65)
    }

    /**
     * Sets three flags that nothing in this class resets. It does not call updateButtonState, so
     * the button flag changes on the next search-text change.
     */
    fun enableInputs() {
        hasSportSelected = true
        isAllSportsOn = true
        isSubmitEnabled = true
        notifyPropertyChanged(801)
        notifyPropertyChanged(587)
        notifyPropertyChanged(585)
    }

    fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        AppLogger.log(hasFocus.toString())
        val view = view as AppCompatEditText
    }

    @Suppress("unused")
    fun onFocusChanged(view: View, hasFocus: Boolean) {
        AppLogger.log(hasFocus.toString())
        // The cast throws for any view that is not an AppCompatEditText.
        val view = view as AppCompatEditText
        updateProceed()
    }

    @Suppress("unused")
    fun onSearchTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        AppLogger.log("$start $before $count")
        // Text is valid only above two trimmed characters: " ab " gives "ab", which fails, and
        // "abc" passes.
        if (binding.etName != null) {
            val searchValid = sequence.toString().trim().length > 2
            if (searchValid) {
                searchText = sequence.toString().trim()
            }
            hasValidText = searchValid
            searchTextValid = searchValid

            notifyPropertyChanged(78)
            notifyPropertyChanged(675)
            notifyPropertyChanged(756)

            updateProceed()
            updateButtonState()

        }
    }

    @Suppress("unused")
    fun continueToScoring() {
        listener.continueToScoring()
    }

    @Suppress("unused")
    fun selectLocation() {
        // Does not call updateProceed, so canProceed keeps its old value until the next recompute.
        isSportsMode = false
        notifyPropertyChanged(949)
        listener.openLocationChooser(selectedLocation, true)
    }

    @Suppress("unused")
    fun selectFaceToFace() {
        isSportsMode = false
        // Leaving sports mode makes canProceed false unless a location is already loaded and
        // selected.
        updateProceed()
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
        binding.footerText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        notifyPropertyChanged(949)
        listener.openLocationChooser(null, false)
    }

    @Suppress("unused")
    fun selectVirtual() {
        // Clears the loaded flag, but canProceed still becomes true because sports mode is on.
        isLocationLoaded = false
        isSportsMode = true
        updateProceed()
        binding.footerText.setTextColor(ContextCompat.getColor(context, R.color.whiteOne))
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.whiteThree))
        // Back in sports (virtual) mode, section5 is hidden again.
        binding.section5.visibility = View.GONE
        notifyPropertyChanged(353)
        notifyPropertyChanged(949)
    }

    fun bindLocation(prediction: PlacePrediction2?, location: ProfileSummary?) {
        selectedLocation = location
        // Both arguments must be non-null, with structured formatting, a date text and a time text, or
        // the !! operators throw.
        val formatting = prediction!!.structuredFormatting
        // "Paris" with the secondary text "France" gives "Paris, France"; a null or empty
        // secondary text gives just "Paris".
        val placeText =
            if (formatting!!.secondaryText != null && formatting.secondaryText!!.isNotEmpty()) "${formatting.mainText}, ${formatting.secondaryText}" else formatting.mainText
        binding.emailInput.setText(placeText)

        binding.passwordInput.setText(location!!.dateText!!.trim())
        binding.confirmInput.setText(location.timeText!!.trim())

        // canProceed is not recomputed here; that waits for a later updateProceed.
        isLocationLoaded = true
        notifyPropertyChanged(353)

    }

    /**
     * For example, sports mode alone gives true, while face-to-face mode needs both the loaded
     * flag and selectedLocation.
     */
    fun updateProceed() {
        canProceed = isSportsMode || (isLocationLoaded && selectedLocation != null)
        notifyPropertyChanged(56)
    }
}
