/*
 * Lets the user search athletes and pick one as the videographer, returning that pick to the
 * hosting activity. onCreateView builds a SearchAthleteViewModel with this fragment as its
 * listener, binds it and asks it to refresh the athletes. onViewCreated installs the list layout
 * and, when the arguments carry a primary athlete, passes it and the logged-in flag to the view
 * model. Progress and error callbacks toggle the progress bar or show a toast, and
 * onAthleteSelected finishes with result code 2 and the chosen User. Back and close leave through
 * NavigationHelper without setting a result.
 */
package com.velverix.app.views.videographer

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
import com.velverix.app.binding.SearchFragmentBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.search.SearchAthleteViewModel
import com.velverix.app.views.upload.SearchAthleteListener

class VideographerTagFragment : VideoUploadFragment(),
    SearchAthleteListener, ToolbarEventListener {

    private var athleteModel: User? = null
    /**
     * Stays false unless both argument keys are present.
     */
    private var loggedInUser: Boolean? = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var binding: SearchFragmentBinding
    private var presenter: SearchAthleteViewModel? = null

    companion object {
        fun newInstance(bundle: Bundle?): VideographerTagFragment {
            val fragment = VideographerTagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tag_videographer, container, false)

        // Created here, before onViewCreated dereferences it with !!.
        presenter = SearchAthleteViewModel(requireActivity(), this)
        binding.viewModel = presenter

        binding.toolbar.setToolbarListener(this)
        // The refresh starts before onViewCreated passes any selected profile to the view model.
        presenter!!.refreshAthletes()
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager

        if (arguments != null) {
            // Both keys are required; if only one is present, neither field is read and both keep
            // their defaults.
            if (requireArguments().containsKey("PRIMARY_ATHLETE_MODEL")
                && requireArguments().containsKey("LOGGEDINUSER")
            ) {
                // The form passes null until a primary athlete is chosen.
                athleteModel = requireArguments().getSerializable("PRIMARY_ATHLETE_MODEL") as User?
                loggedInUser = requireArguments().getBoolean("LOGGEDINUSER")
            }
            // Skipped while athleteModel is null, whether because the keys were absent or because
            // the stored value was null.
            athleteModel?.let { presenter!!.setSelectedProfile(loggedInUser, it) }
        }
    }

    private fun navigateBackAndFinish() {
        // Needs the context to be an Activity, since it is cast before navigating.
        NavigationHelper.navigateBack(context as Activity)
        activity?.finish()
    }

    private fun returnSelectedModel(selectedItem: User) {
        // Hides the keyboard before the activity finishes, while the view still exists.
        hideKeyboard(requireView())
        val intent = Intent()
        val bundle = Bundle()
        // A single User is stored under this key and sent with result code 2.
        bundle.putSerializable("SELECTED_VIDEOGRAPHER_MODEL_LIST_KEY", selectedItem)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun returnSelectedAthletes(selectedList: ArrayList<String>) {
        AppLogger.log("selectedList")
    }

    override fun hideProgress() {
        // Hides the progress bar completely (GONE); showProgress below makes it VISIBLE again.
        binding.progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        // Shows the message as a short toast.
        ToastUtils.showShortToast(activity, message)
    }

    // ToolbarEventListener Implementation

    override fun onToolbarBackClicked() {
        navigateBackAndFinish()
    }

    override fun onCloseClicked() {
        navigateBackAndFinish()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("No action required")
    }

    override fun onSearchClicked() {
        AppLogger.log("No action required")
    }

    override fun onNotificationsClicked() {
        AppLogger.log("No action required")
    }

    override fun onHelpClicked2() {
        AppLogger.log("No action required")
    }

    // SearchAthleteListener Implementation

    override fun onAthleteSelected(selectedItem: User) {
        returnSelectedModel(selectedItem)
    }

}
