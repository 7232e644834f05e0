/*
 * Lets the user pick hashtags and send the chosen list back to the host activity. onCreateView
 * reads any previously selected tags from the fragment arguments and builds an AddTagsViewModel
 * around them, the tag input view and the tag group view, with this fragment as the listener. The
 * view model then calls back into addTag, removeTag and returnSelectedTags. returnSelectedTags
 * puts the list in an Intent result and leaves the screen. Most toolbar, connection and progress
 * callbacks only write a log line.
 */
package com.velverix.app.views.upload

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import app.logging.AppLogger
import app.api.model.Hashtag
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.FormBinding2
import com.velverix.app.constants.Constants
import com.velverix.app.views.toolbar.TabEventListener
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.athletesearch2.AddTagsViewModel

class AddTagsFragment() : VideoUploadFragment(), TabEventListener, ToolbarEventListener,
    GoogleApiClient.OnConnectionFailedListener, SearchFollowerRivalsListener {
    private lateinit var binding: FormBinding2
    private var viewModel: AddTagsViewModel? = null
    /**
     * Starts empty and is replaced by the argument list when one is supplied; this list object is
     * what onCreateView hands to AddTagsViewModel.
     */
    private var selectedTags: ArrayList<Hashtag> = ArrayList()
    /**
     * Readable from outside but set only here; it stays null until onViewCreated runs, so the
     * scroll listener's !! relies on that order.
     */
    var layoutManager: LinearLayoutManager? = null
        private set

    override fun onSearchIconClicked() {

    }

    override fun onNotificationIconClicked() {
        AppLogger.log("bell click")
    }

    override fun onSearchClicked() {

    }

    /**
     * Both tag callbacks need onCreateView to have run first. Before that, viewModel is null and the
     * !! throws.
     */
    override fun addTag(tag: Hashtag?, position: Int) {
        viewModel!!.onTagClicked(tag, position)
    }

    override fun showError(message: String) {
        AppLogger.log("showError")
    }

    override fun hideProgressBar() {
        AppLogger.log("hideProgressBar")
    }

    override fun showProgressBar() {
        AppLogger.log("showProgressBar")
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onLoadMore() {
        AppLogger.log("clearClick")
    }

    override fun onHelpClicked2() {
        AppLogger.log("onClearClick")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_tags, container, false)
        var alreadySelectedTagsSize = 0
        // The null check comes first because requireArguments throws when no arguments were set.
        if (arguments != null && requireArguments().containsKey("SELECT_TAG_SCREEN_ALREADY_SELECTED_TAGS_SIZE")) {
            alreadySelectedTagsSize =
                requireArguments().getInt("SELECT_TAG_SCREEN_ALREADY_SELECTED_TAGS_SIZE")
        }

        if (arguments != null && requireArguments().containsKey("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST")) {
            val tags = requireArguments().get("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST")
            // The value is cast without a check, so whatever was stored under this key must be an
            // ArrayList of Hashtag.
            selectedTags = tags as ArrayList<Hashtag>
        }

        // The binding has to be inflated before this line, because its labelInput and tagGroup
        // views are passed into the view model.
        viewModel = AddTagsViewModel(requireActivity(), this, binding.labelInput, selectedTags, binding.tagGroup)
        binding.item = viewModel

        binding.toolbar.setToolbarListener(this)
        // Applies binding.item at once, so the returned root already reflects the view model.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(activity)
        binding.list.setLayoutManager(layoutManager)
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager!!.childCount
                val totalItemCount = layoutManager!!.itemCount
                val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                val currentLastItem = layoutManager!!.findLastVisibleItemPosition()
                // The last suggestion has been scrolled into view
                if (viewModel?.suggestions?.size != 0 &&
                        currentLastItem + 1 == viewModel?.suggestions?.size
                    ) {
                        AppLogger.log( Constants.emptyImplementationText)
                    }
            }
        })
    }

    override fun onCloseClicked() {
        AppLogger.log("onToolbarCloseClick")
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log("onTextChangeWatch")
    }

    override fun onNotificationsClicked() {
        AppLogger.log("TODO")
    }

    override fun onToolbarBackClicked() {
        requireActivity().onBackPressed()
    }

    override fun hideKeyboardInView() {
        hideKeyboard(requireView())
    }

    override fun removeTag(tag: Hashtag?) {
        viewModel!!.removeSelectedTag(tag)
    }

    /**
     * The list is stored under the same key that onCreateView reads, so a caller can feed the
     * result back in as arguments on a later visit.
     */
    override fun returnSelectedTags(addHashTagsArrayList: ArrayList<Hashtag>) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("SELECT_TAG_SCREEN_SELECTED_TAGS_LIST", addHashTagsArrayList)
        intent.putExtras(bundle)
        val activity = activity
        // The result code is 2. setResult is skipped when the fragment is detached, but
        // requireActivity on the next line would throw in that case.
        activity?.setResult(2, intent)
        requireActivity().onBackPressed()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        AppLogger.log("" + connectionResult)
    }

    companion object{
        /**
         * A null bundle leaves arguments null, and onCreateView then keeps its empty defaults.
         */
        fun newInstance(bundle: Bundle?): AddTagsFragment {
            val fragment = AddTagsFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
