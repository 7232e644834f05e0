/*
 * Shows a people-search list and passes loading state and search results from its host to a
 * PeopleSearchViewModel bound to the layout. The view model is created in onCreateView, so
 * setLoading and search must not run before the view exists. Once the view is created, the
 * recycler view gets a vertical list layout.
 */
package com.velverix.app.views.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.model.challenge.SearchAllResponse
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ListHeaderBinding
import com.velverix.app.bindings.PeopleSearchViewModel
import com.velverix.app.constants.Constants

class SearchPeopleFragment : VideoUploadFragment() {

    private lateinit var fragmentSearchPeopleBinding: ListHeaderBinding

    /**
     * Stays null until onCreateView, so the !! in setLoading and search throws
     * NullPointerException if either is called earlier.
     */
    private var viewModel: PeopleSearchViewModel? = null

    fun setLoading(loading: Boolean) {
        viewModel!!.setLoading(loading)
    }

    fun search(
        response: SearchAllResponse,
        searchViewModelListener: SearchViewModelListener,
        query: String
    ) {
        viewModel!!.bindSearchResponse(
            response,
            searchViewModelListener,
            query
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        fragmentSearchPeopleBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_people,
            container,
            false
        )
        activity
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val model = PeopleSearchViewModel(requireActivity())
        viewModel = model
        fragmentSearchPeopleBinding.viewModel = model
        // Applies the view model binding now rather than on the next frame.
        fragmentSearchPeopleBinding.executePendingBindings()
        return fragmentSearchPeopleBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LinearLayoutManager(activity)

        if (arguments != null) {
            if (requireArguments().containsKey(Constants.searchVideoResponseKey)) {
                val model = arguments?.get(Constants.searchVideoResponseKey) as SearchAllResponse
            }
        }
        fragmentSearchPeopleBinding.recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    companion object Factory {
        /**
         * The bundle becomes the fragment's arguments, which onViewCreated checks for
         * searchVideoResponseKey.
         */
        fun newInstance(bundle: Bundle): SearchPeopleFragment {
            val fragment = SearchPeopleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
