/*
 * Collects the inputs for a new challenge and hands them to the scoring screen. onCreateView
 * builds the binding and the StartChallengeViewModel, so it must run before any callback that
 * touches presenter. openLocationChooser starts ChooseLocationActivity with request code 2000, and
 * onActivityResult passes a result holding all three expected keys to applyLocationResult. That
 * method copies the extras into fields, fills requestModel through fillRequest and refreshes the
 * view model. continueToScoring then reads those fields and the view model's text to build a
 * CreateChallengeBody and navigates to ScoringClosesActivity.
 */
package com.velverix.app.views.startchallenge

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.LatLng2
import app.challenge.model.PlacePrediction2
import app.challenge.model.request.ChallengeLocationBody
import app.challenge.model.request.CreateChallengeBody
import app.database.DbPreferences
import app.logging.AppLogger
import app.time.TimeFormatter
import com.facebook.FacebookSdk
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.AccountFormBinding as FragmentStartChallengeBinding
import com.velverix.app.challenge.viewmodel.StartChallengeViewModel
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.model.profile.ProfileSummary
import com.velverix.app.model.selection.SelectableItem
import java.util.Calendar

class StartChallengeFragment : VideoUploadFragment(), ToolbarEventListener, SportSelectionListener {
    /**
     * Builds an instance with no arguments bundle; all state comes later from callbacks and
     * activity results.
     */
    companion object Factory {
        fun create(): StartChallengeFragment {
            return StartChallengeFragment()
        }
    }

    /**
     * Assigned in onCreateView; reading it or presenter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentStartChallengeBinding: FragmentStartChallengeBinding
    private lateinit var presenter: StartChallengeViewModel
    /**
     * Stays 0 until a sport is selected, so continueToScoring sends "0" when none was picked.
     */
    private var sportId = 0

    /**
     * One object reused for every location result; each call to fillRequest overwrites its fields,
     * so the latest choice wins.
     */
    private var requestModel = ChallengeLocationBody()
    private var dateTimeModel: ProfileSummary? = null
    private var latLong: LatLng2? = null
    /**
     * These three keep their previous values when a later result lacks the matching key, because
     * they are only written when the key is present.
     */
    private var shortName = ""
    private var countryShortName = ""
    private var timezoneId: String? = null
    private var startDateTime = ""

    private var locationAddress: PlacePrediction2? = null

    /** Reads the chosen location and date from the result of ChooseLocationActivity. */
    private fun applyLocationResult(data: Intent?) {
        // The !! operators rely on onActivityResult having checked that extras is non-null before
        // calling this.
        if (data!!.extras!!.containsKey("LOCATION_SHORT_NAME"))
            shortName = data.extras!!.getString("LOCATION_SHORT_NAME", "")

        if (data.extras!!.containsKey("TIMEZONE_ID_KEY"))
            timezoneId = data.extras!!.getString("TIMEZONE_ID_KEY", "")

        if (data.extras!!.containsKey("LOCATION_COUNTRY_SHORT_NAME"))
            countryShortName = data.extras!!.getString("LOCATION_COUNTRY_SHORT_NAME", "")

        // The casts allow null, but fillRequest and the date label dereference the address,
        // coordinates and date model with !!, so a missing value throws.
        locationAddress =
            data.extras!!.getSerializable("LOCATION_ADDRESS_KEY") as PlacePrediction2?
        dateTimeModel =
            data.extras!!.getSerializable("DATE_TIME_MODEL_KEY") as ProfileSummary?
        latLong = data.extras!!.getSerializable("LATLONG_KEY") as LatLng2?

        fillRequest(latLong, locationAddress, shortName, countryShortName, timezoneId)
        TimeFormatter.companion.parseToMillis(dateTimeModel!!.dateText!!.trim(), "MMM dd, yyyy")
        // Builds the label passed on as START_DATE_TIME_KEY: date text, the localized "at"
        // string, then the time text.
        startDateTime = "${dateTimeModel!!.dateText!!.trim()} ${requireActivity().getString(R.string.at_string_label)} ${dateTimeModel!!.timeText!!.trim()}"
        // Runs after requestModel and startDateTime are set, so the view model sees the new
        // location before the proceed state is recomputed.
        presenter.bindLocation(locationAddress, dateTimeModel)
        presenter.updateProceed()
    }

    /** Fills the location part of the request from the chosen place. */
    private fun fillRequest(
        latLong: LatLng2?,
        locationAddress: PlacePrediction2?,
        shortName: String,
        countryCode: String,
        timezone: String?
    ) {
        // With mainText "Central Park" and secondaryText "New York, NY, USA", this gives "Central
        // Park, New York, NY, USA"; a null or empty secondaryText leaves just "Central Park".
        val mainText = if (locationAddress!!.structuredFormatting!!.secondaryText != null
            && locationAddress.structuredFormatting!!.secondaryText!!.isNotEmpty()
        ) "${locationAddress.structuredFormatting!!.mainText}, ${locationAddress.structuredFormatting!!.secondaryText}"
        else locationAddress.structuredFormatting!!.mainText

        requestModel.locationName = mainText
        requestModel.setLatitude(latLong!!.lat)
        requestModel.setLongitude(latLong.lng)

        // Without a short name, the combined place text from above is used as the short name.
        val cityExists = shortName.isNotEmpty()

        if (cityExists) requestModel.setLocationShortName(shortName)
        else requestModel.setLocationShortName(mainText)

        requestModel.countryCode = countryCode
        // May be null when the result carried no TIMEZONE_ID_KEY.
        requestModel.setTimezone(timezone)
    }

    /**
     * This callback and the other toolbar callbacks that only log do nothing else.
     */
    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * Only a selected item changes state; a deselection keeps the previous sportId and does not
     * disable inputs. The id sent is the item's position.
     */
    override fun onSportSelected(sportsItem: SelectableItem) {
        if (sportsItem.isSelected) {
            this.sportId = sportsItem.position
            presenter.enableInputs()
        }
    }

    override fun onSearchClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun onCloseClicked() {
        // Closing delegates to the activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    /**
     * In edit mode, the flag and current date model go to the chooser; otherwise it opens without
     * extras. Both paths use 2000, the code that onActivityResult checks.
     */
    override fun openLocationChooser(dateModel: ProfileSummary?, editLocation: Boolean) {
        if (editLocation) {
            val intent = Intent(activity, ChooseLocationActivity::class.java)
            val args = Bundle()
            args.putBoolean("editLocation", editLocation)
            args.putSerializable("dateModel", dateModel)
            intent.putExtras(args)
            startActivityForResult(intent, 2000)
        } else {
            val intent = Intent(activity, ChooseLocationActivity::class.java)
            startActivityForResult(intent, 2000)
        }
    }

    override fun onRefreshClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun continueToScoring() {
        val extrasBundle = Bundle()

        val startChallengeRequest = CreateChallengeBody()
        // Falls back to an empty owner id when no USER_ID is stored.
        startChallengeRequest.setOwnerUserId(
            DbPreferences.getInstance().getString(requireActivity(), "USER_ID", ""))
        startChallengeRequest.sportId = sportId.toString()
        startChallengeRequest.challengeName = presenter.searchText
        startChallengeRequest.description = presenter.locationText

        // Virtual mode ignores the chosen date: it starts now and ends 30 days ahead.
        if (presenter.isVirtualMode) {
            startChallengeRequest.challengeType = "V"
            startChallengeRequest.startDate = TimeFormatter.companion.parsedNowMillis()
            startChallengeRequest.endDate = TimeFormatter.companion.thirtyDaysAheadMillis()
        } else {
            // Calendar starts at the current moment, so seconds and milliseconds from now are
            // kept. dateTimeModel.month goes straight into Calendar.MONTH, which is zero-based. If
            // dateTimeModel is null, startDate and endDate keep CreateChallengeBody's defaults.
            startChallengeRequest.challengeType = "FF"

            val calendar = Calendar.getInstance()
            dateTimeModel?.let {
                calendar.set(Calendar.YEAR, dateTimeModel!!.year!!)
                calendar.set(Calendar.MONTH, dateTimeModel!!.month!!)
                calendar.set(Calendar.DAY_OF_MONTH, dateTimeModel!!.dayOfMonth!!)
                calendar.set(Calendar.HOUR_OF_DAY, dateTimeModel!!.hour!!)
                calendar.set(Calendar.MINUTE, dateTimeModel!!.minute!!)
                startChallengeRequest.startDate = calendar.timeInMillis
                // Adding 30 days rolls months and years over as needed; for a start at 18:30, the
                // end is 18:30 thirty days later.
                calendar.add(Calendar.DAY_OF_MONTH, 30)
                startChallengeRequest.endDate = calendar.timeInMillis
            }
        }

        startChallengeRequest.location = requestModel
        extrasBundle.putSerializable(
            "START_CHALLENGE_REQUEST_MODEL_KEY", startChallengeRequest
        )
        // Empty when no location result has been applied yet.
        extrasBundle.putString("START_DATE_TIME_KEY", startDateTime)

        // The host activity must be an BaseActivity, or this cast throws.
        navigateReplacing(
            context as BaseActivity,
            ScoringClosesActivity::class.java,
            extrasBundle
        )
    }

    /**
     * resultCode is not checked; only the request code and the presence of all three keys decide
     * whether the result is applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2000 && data?.extras != null) {
            if (data.extras!!.containsKey("LOCATION_ADDRESS_KEY")
                && data.extras!!.containsKey("DATE_TIME_MODEL_KEY")
                && data.extras!!.containsKey("LATLONG_KEY")
            ) {
                applyLocationResult(data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The value from super is discarded; this fragment's own binding root is returned below.
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentStartChallengeBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_start_challenge,
            container,
            false
        )

        // avatarList.width is read before the view is laid out, so it is normally 0 here.
        presenter = StartChallengeViewModel(
            requireActivity(),
            fragmentStartChallengeBinding.avatarList.width,
            this,
            fragmentStartChallengeBinding
        )

        fragmentStartChallengeBinding.viewModel = presenter
        fragmentStartChallengeBinding.toolbar.setToolbarListener(this)
        // Applies the view model binding now instead of on the next frame.
        fragmentStartChallengeBinding.executePendingBindings()

        // Compares the number of sports with the layout manager's count while scrolling
        fragmentStartChallengeBinding.avatarList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Stops the scroll once the list holds no more sports than there are child views
                // attached to the layout manager.
                if (fragmentStartChallengeBinding.viewModel!!.sports.size
                    <= recyclerView.layoutManager!!.childCount
                ) {
                    recyclerView.stopScroll()
                }
            }
        })

        return fragmentStartChallengeBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LinearLayoutManager(activity)
        // Lays the sport list out horizontally. The context comes from FacebookSdk, which needs
        // that SDK to be initialized first.
        fragmentStartChallengeBinding.avatarList.setLayoutManager(
            LinearLayoutManager(
                /*context=*/FacebookSdk.getApplicationContext(),
                /*orientation=*/LinearLayoutManager.HORIZONTAL,
                /*reverseLayout=*/false
            )
        )

        // Shows a Done action on the keyboard and capitalizes sentences, with plain text as the
        // input class.
        fragmentStartChallengeBinding.phoneInput.imeOptions = EditorInfo.IME_ACTION_DONE
        fragmentStartChallengeBinding.phoneInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }

    override fun onToolbarBackClicked() {
        AppLogger.log(Constants.instance.emptyImplementationText)
    }
}
