/*
 * Provides the search screen for picking followers or rivals, backed by a SearchAthleteViewModel
 * that reports back through AthleteProfilesView. The arguments set the screen mode, an optional
 * challenge filter and the caller's current selection, which onViewCreated hands to the model's
 * cache. Scrolling to the last loaded result asks the model for the next page. When the model
 * reports a finished selection, the list goes into the activity result and the host activity
 * finishes.
 */
package com.velverix.app.views.athleteandfollowers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.ui.toast.ToastUtils
import app.model.user.User
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.SearchToolbarBinding as FragmentSearchAthleteBinding
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch.SearchAthleteViewModel

class SearchAthleteFragment : VideoUploadFragment(), AthleteProfilesView, ToolbarEventListener {

    private lateinit var fragmentSearchAthleteBinding: FragmentSearchAthleteBinding
    private var presenter: SearchAthleteViewModel? = null
    /**
     * Readable from outside but assigned only in onViewCreated, before the scroll listener that
     * dereferences it with !! is added.
     */
    var layoutManager: LinearLayoutManager? = null
        private set

    /**
     * Stays empty unless a CHALLENGE_ID argument is present.
     */
    private var challengeId = ""

    companion object {
        fun newInstance(bundle: Bundle?): SearchAthleteFragment {
            val fragment = SearchAthleteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Leaving by back or close finishes without a result bundle, so AthleteFragment finds no
     * selection extras and keeps its selection unchanged.
     */
    override fun onToolbarBackClicked() {
        NavigationHelper.navigateBack(context as Activity)
        activity?.finish()
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("No action required")
    }

    override fun onSearchClicked() {
        AppLogger.log("No action required")
    }

    override fun onCloseClicked() {
        onToolbarBackClicked()
    }

    override fun onNotificationsClicked() {
        AppLogger.log("No action required")
    }

    override fun onHelpClicked2() {
        AppLogger.log("No action required")
    }

    /**
     * Called by the model once a selection is final, and the list is returned as given.
     */
    override fun finishWithSelection(selected: ArrayList<User>) {
        returnSelectedAthletes(selected)
    }

    override fun showMessage(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showLoading() {
        AppLogger.log("No action required")
    }

    override fun hideLoading() {
        AppLogger.log("No action required")
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentSearchAthleteBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_search_athlete,
            container,
            false)

        presenter = SearchAthleteViewModel(requireActivity(),
            this)
        fragmentSearchAthleteBinding.viewModel = presenter
        fragmentSearchAthleteBinding.toolbar.setToolbarListener(this)
        fragmentSearchAthleteBinding.executePendingBindings()

        return fragmentSearchAthleteBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(activity)
        fragmentSearchAthleteBinding.resultList.layoutManager = layoutManager

        // Any present CHALLENGE_ID enables the model's filter, including the empty id
        // AthleteFragment sends outside invite mode.
        if (requireArguments().containsKey("CHALLENGE_ID")) {
            challengeId = requireArguments().getString("CHALLENGE_ID").toString()
            presenter!!.setFilterId(true, challengeId)
        }
        // The comparisons are case-sensitive. A null or unknown screen type matches neither
        // branch, which leaves the layout's default header and shows no hint.
        if (requireArguments().containsKey("KEY_SCREEN_TYPE")) {
            val screenType: String? = arguments?.get("KEY_SCREEN_TYPE") as String?
            if (screenType.equals("SEARCH_FOLLOWER_SCREEN_TYPE", false)) {
                val headerTitle = requireContext().getString(R.string.follower_selected_athelete_your_followers_header)
                fragmentSearchAthleteBinding.toolbar.setMainHeaderTitle(headerTitle)
                presenter!!.showFollowersHint()
            } else if (screenType.equals("SEARCH_RIVALS_SCREEN_TYPE", false)) {
                val headerTitle = requireContext().getString(R.string.follower_selected_athelete_your_rivals_header)
                fragmentSearchAthleteBinding.toolbar.setMainHeaderTitle(headerTitle)
                presenter!!.showRivalsHint()
            }
        }

            // Caches the caller's selection in the model so the user continues from it. The cast
            // requires the value to be an ArrayList of User.
            if (requireArguments().containsKey("SELECTED_ATHELETE_MODEL_LIST_KEY")) {
                val selectedAthletes = arguments?.getSerializable("SELECTED_ATHELETE_MODEL_LIST_KEY") as ArrayList<User>

                presenter!!.cacheListItems(selectedAthletes)
            }

            fragmentSearchAthleteBinding.resultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // When results is null, the size check passes but position + 1 never equals
                    // null, so nothing loads. With 20 results, the next page is requested once
                    // position 19 is visible.
                    val lastVisiblePosition: Int = layoutManager!!.findLastVisibleItemPosition()
                    // Requests the next page once the scroll position reaches the end of the loaded results
                    if (presenter?.results?.size != 0 && lastVisiblePosition + 1 == presenter?.results?.size) {
                        presenter?.loadNextPage()
                    }
                }
            })
    }

    /**
     * Returns the selection with result code 2, which AthleteFragment does not check because it
     * looks only for the list key. The keyboard is hidden first, while the view still exists.
     */
    private fun returnSelectedAthletes(cachedListItems: ArrayList<User>) {
        hideKeyboard(requireView())
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("SELECTED_ATHELETE_MODEL_LIST_KEY", cachedListItems)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }
}
