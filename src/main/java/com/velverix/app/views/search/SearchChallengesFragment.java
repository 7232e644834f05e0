/*
 * Shows the challenges tab of the search screen. onCreateView inflates fragment_search_challenges,
 * builds a ChallengeSearchViewModel on the host activity and binds it as the layout's section.
 * onViewCreated then gives the list a vertical LinearLayoutManager. The parent search screen
 * pushes results in through showChallenges and switches the spinner through setLoading, and both
 * calls go straight to the view model. viewModel is set only in onCreateView, so either call made
 * before the view exists throws a NullPointerException.
 */
package com.velverix.app.views.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.RivalsListBinding;
import com.velverix.app.bindings.ChallengeSearchViewModel;

import app.search.model.challenge.SearchAllResponse;

/**
 * The challenges tab of the search screen.
 */
public final class SearchChallengesFragment extends VideoUploadFragment {
    private RivalsListBinding binding;
    private ChallengeSearchViewModel viewModel;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the fragment with the given bundle as its arguments, unchanged.
         */
        public final SearchChallengesFragment newInstance(Bundle bundle) {
            SearchChallengesFragment fragment = new SearchChallengesFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_challenges, container, false);
        // A new view model is made each time the view is created, so results bound to an earlier
        // view are not carried over and must be bound again.
        viewModel = new ChallengeSearchViewModel(requireActivity());
        binding.setSection(viewModel);
        // Applies the view model to the views now rather than on the next frame, so the returned
        // root is already filled in.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    /** The search results for this tab; call only after onCreateView. */
    public final void showChallenges(SearchAllResponse response, SearchViewModelListener listener, String query) {
        viewModel.bindSearchResponse(response, listener, query);
    }

    public final void setLoading(boolean loading) {
        viewModel.setLoading(loading);
    }
}
