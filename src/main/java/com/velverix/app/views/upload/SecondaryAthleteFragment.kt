/*
 * Hosts a search screen for picking secondary athletes. The view model is built with this fragment
 * as its listener and does the searching, while the fragment wires up the layout, toolbar and
 * keyboard, shows progress and errors, and hands the result back to its activity. onCreateView
 * must run before onViewCreated, because the second uses the binding and view model that the first
 * creates. The primary profile and logged-in flag reach the view model only when the arguments
 * carry both keys. returnSelectedAthletes ends the activity with result code 2 and the view
 * model's selected list, while close or back ends it with no result set.
 */
package com.velverix.app.views.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.user.User
import com.telrilio.uiutils.VideoUploadFragment
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.ui.toast.ToastUtils
import com.velverix.app.R
import com.velverix.app.binding.SearchBinding
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch2.SearchAthleteViewModel

class SecondaryAthleteFragment : VideoUploadFragment(), SearchAthleteListener, ToolbarEventListener {
    private lateinit var binding: SearchBinding
    private var viewModel: SearchAthleteViewModel? = null
    private var  linearLayoutManager: LinearLayoutManager? = null
    private var loggedInUserProfile: User? = null
    private var isLoggedInUser: Boolean? = false

    /**
     * Returning true marks the IME "next" action as handled, so the keyboard is only hidden and
     * focus does not move on; any other action returns false and gets the default handling.
     */
    private fun handleEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard(requireView())
            return true
        }
        return false
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onAthleteSelected(selectedItem: User) {
        AppLogger.log("selectedList Implementation")
    }

    override fun onSearchClicked() {}
    override fun onCloseClicked() {
        // The cast and !! need the fragment to be attached to an activity or this throws; the
        // activity is then finished without any result being set.
        NavigationHelper.navigateBack((context as Activity?)!!)
        activity?.finish()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun hideProgress() {
        binding.progressBar.setVisibility(View.GONE)
    }

    override fun showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    companion object {
        fun newInstance(bundle: Bundle?): SecondaryAthleteFragment {
            val fragment = SecondaryAthleteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tags_secondary_athlete, container, false)
        // The view model gets this fragment as its listener before the binding sees it, and
        // refresh runs once each time the view is created.
        viewModel = SearchAthleteViewModel(requireActivity(), this)
        binding.viewModel = viewModel
        binding.toolbar.setToolbarListener(this)
        viewModel!!.refresh()
        binding.queryInput.setOnEditorActionListener { textView: TextView?, actionId: Int, event: KeyEvent? -> handleEditorAction(textView, actionId, event) }
        // Applies the pending binding now rather than at the next frame, so the returned view
        // already shows the view model's state.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linearLayoutManager = LinearLayoutManager(activity)
        binding.resultsList.setLayoutManager(linearLayoutManager)
        // Each RecyclerView needs a layout manager of its own, so a second one is made; after this
        // the field refers only to the suggestions list's manager.
        linearLayoutManager = LinearLayoutManager(activity)
        binding.suggestionsList.setLayoutManager(linearLayoutManager)
        // Both keys must be present or the view model gets no selected profile; the as User cast
        // throws if the stored value is not a User.
        if (arguments != null && requireArguments().containsKey("PRIMARY_ATHLETE_MODEL") && requireArguments().containsKey("LOGGEDINUSER")) {
            loggedInUserProfile = requireArguments().getSerializable("PRIMARY_ATHLETE_MODEL") as User
            isLoggedInUser = requireArguments().getBoolean("LOGGEDINUSER")
            viewModel!!.setSelectedProfile(isLoggedInUser, loggedInUserProfile!!)
        }
    }

    override fun onToolbarBackClicked() {
        onCloseClicked()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun returnSelectedAthletes(selectedList: ArrayList<String>) {
        hideKeyboard(requireView())
        val intent = Intent()
        val bundle = Bundle()
        // The result carries the view model's selectedRivals under this exact key, so whoever
        // reads the result must use the same spelling.
        bundle.putSerializable("SELECTED_SECONDARY_ATHLETE_MODEL_LIST_DATAs", viewModel!!.selectedRivals)
        intent.putExtras(bundle)
        // Result code 2 is set before finish so that the calling activity receives it together
        // with the intent.
        activity?.setResult(2, intent)
        activity?.finish()
    }

}
