/*
 * Lets the user search for and choose a primary athlete, then returns the choice to the host
 * activity. onCreateView reads the logged-in user and an optional list of secondary athletes from
 * the arguments. It builds an AthleteSearchViewModel with the user and this fragment as its
 * UploadCallback, and excludes the secondary athletes from the results. onViewCreated starts the
 * search. Loading and error callbacks toggle the progress bar or show a toast, and
 * returnSelectedAthlete ends the screen with the chosen user as the result.
 */
package com.velverix.app.views.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.ui.toast.ToastUtils
import app.model.user.User
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.UploadBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch2.AthleteSearchViewModel
import com.velverix.app.athletesearch2.UploadCallback

class TagsPrimaryAthletesFragment() : VideoUploadFragment(), UploadCallback, ToolbarEventListener {
    private lateinit var binding: UploadBinding
    private var viewModel: AthleteSearchViewModel? = null
    private var primaryAthlete: User? = null
    private var secondaryAthletes:ArrayList<User> = ArrayList()

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onSearchClicked() {
    }

    override fun onCloseClicked() {
        // Needs the fragment to be attached: a null context makes the !! throw before finish is
        // reached.
        NavigationHelper.navigateBack((context as Activity?)!!)
        activity?.finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun hideLoading() {
        binding.progressBar.setVisibility(View.GONE)
    }

    override fun showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tag_athlete, container, false)

        if (arguments!=null && requireArguments().containsKey("LOGGEDIN_USER_PROFILE_DATA")) {
            primaryAthlete =
                requireArguments().getSerializable("LOGGEDIN_USER_PROFILE_DATA") as User
        }

        if (arguments!=null && requireArguments().containsKey("SECONDARY_ATHLETE_BUNDLE_DATA")) {
            secondaryAthletes =
                requireArguments().getSerializable("SECONDARY_ATHLETE_BUNDLE_DATA") as ArrayList<User>
        }

        // The LOGGEDIN_USER_PROFILE_DATA argument is required; without it primaryAthlete stays
        // null and the !! throws here.
        viewModel =
            AthleteSearchViewModel(requireActivity(),primaryAthlete!!,this)
        binding.item = viewModel

        binding.toolbar.setToolbarListener(this)

        // Exclusion is applied only when the list is non-empty, so an absent or empty argument
        // leaves the search unfiltered.
        if (secondaryAthletes.size > 0) viewModel!!.setExcludedAthletes(secondaryAthletes)

        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        binding.resultList.setLayoutManager(layoutManager)
        // The search starts only after the result list has its layout manager, and after
        // onCreateView has created the view model that the !! depends on.
        viewModel!!.searchAthletes()
    }


    override fun onToolbarBackClicked() {
        // Back and close share one path, so both navigate back and finish the activity.
        onCloseClicked()
    }

    override fun returnSelectedAthlete(userShortProfile: User) {
        // Hides the keyboard while the view still exists, before the activity finishes.
        hideKeyboard(requireView())
        // Return the selected athlete to the calling activity
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("SELECTED_PRIMARY_ATHLETE_USER_DATA", userShortProfile)
        intent.putExtras(bundle)
        val activity = activity
        // Uses the same result code 2 as the tag picker. The user goes under
        // SELECTED_PRIMARY_ATHLETE_USER_DATA, and the caller reads it from the extras under that
        // key.
        activity?.setResult(2, intent)
        activity?.finish()
    }

    companion object {
        /**
         * Whatever bundle is passed becomes the arguments that onCreateView reads; it must carry
         * the logged-in user.
         */
        fun newInstance(bundle: Bundle?): TagsPrimaryAthletesFragment {
            val fragment = TagsPrimaryAthletesFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
