/*
 * Shows the hashtags tab of the search screen. onCreateView inflates fragment_search_tag and binds
 * a SearchChannelsViewModel that receives this fragment as its navigation listener. onViewCreated
 * sets a vertical list layout. The parent screen feeds results through showTagVideos. Unlike the
 * other tabs, setLoading here changes nothing. The two navigation methods pass the channel id,
 * name and optional country flag to ChannelDetailsLauncher with the host activity.
 */
package com.velverix.app.views.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrilio.uiutils.ChannelDetailsLauncher;
import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.SearchResultBinding;
import com.velverix.app.bindings.SearchChannelsViewModel;

import app.search.model.challenge.SearchAllResponse;

/**
 * The hashtags tab of the search screen; a hashtag opens its channel.
 */
public final class SearchTagFragment extends VideoUploadFragment implements SearchChannelsNavigationListener {
    private SearchResultBinding binding;
    private SearchChannelsViewModel viewModel;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with the given bundle as its arguments, unchanged.
         */
        public final SearchTagFragment newInstance(Bundle bundle) {
            SearchTagFragment fragment = new SearchTagFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_tag, container, false);
        // The view model gets this fragment so that it can call openChannel or
        // openChannelWithCountry when a hashtag is chosen.
        viewModel = new SearchChannelsViewModel(this, requireActivity());
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /** The search results for this tab; call only after onCreateView. */
    public final void showTagVideos(SearchAllResponse response, SearchViewModelListener listener, String query) {
        // Forwards the response, the listener and the query as given; viewModel is null until
        // onCreateView has run.
        viewModel.bindSearchResponse(response, listener, query);
    }

    /**
     * Accepts the same call as the other tabs, so the parent can treat all tabs alike; the flag is
     * ignored.
     */
    public final void setLoading(boolean loading) {
        // The tag results have no loading state of their own.
    }

    @Override
    public void openChannelWithCountry(String channelId, String channelName, String countryFlag) {
        // requireActivity throws if the fragment is not attached, so navigation works only while
        // it is attached.
        ChannelDetailsLauncher.Companion.navigateToChannelWithCountry(requireActivity(), channelId, channelName, countryFlag);
    }

    @Override
    public void openChannel(String channelName, String channelId) {
        // The interface takes the name before the id, but the launcher takes the id first, so the
        // arguments are reordered here.
        ChannelDetailsLauncher.Companion.navigateToChannelById(requireActivity(), channelId, channelName);
    }
}
