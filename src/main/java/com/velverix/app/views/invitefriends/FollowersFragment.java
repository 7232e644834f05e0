/*
 * Creates a FollowersViewModel with itself as the view and hands that model to the layout's
 * binding. onCreateView must run before onViewCreated, because the scroll listener added there
 * reads the model's follower list and calls loadMore on it. Follow taps from the rows come back
 * through toggleFollow and are passed to the model along with the row position.
 */
package com.velverix.app.views.invitefriends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrilio.uiutils.VideoUploadFragment;
import com.velverix.app.R;
import com.velverix.app.binding.SearchResultsBinding3;
import com.velverix.app.connections.FollowersViewModel;

import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

/**
 * The followers tab: the signed-in user's followers, searchable, paged as the list is scrolled,
 * with a follow-back button on each row.
 */
public final class FollowersFragment extends VideoUploadFragment implements FollowersView {
    /**
     * Set in onCreateView; onViewCreated uses it to reach the results list.
     */
    private SearchResultsBinding3 binding;
    /**
     * Made per view creation, with this fragment as its view.
     */
    private FollowersViewModel followersViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers, container, false);
        // This has to exist before onViewCreated, since the scroll listener reads it on every
        // scroll.
        followersViewModel = new FollowersViewModel(requireContext(), this);
        binding.setViewModel(followersViewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.resultsList.setLayoutManager(layoutManager);
        binding.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages like the following tab: a list of 9 or more whose last row is visible.
                int size = followersViewModel.getFollowers().size();
                // With 12 followers, this fires once position 11 is the last visible row; every
                // scroll event while that holds calls loadMore again.
                if (size >= 9 && layoutManager.findLastVisibleItemPosition() + 1 == size) {
                    followersViewModel.loadMore();
                }
            }
        });
    }

    @Override
    public void onLoadFinished() {
        // Only writes an empty log line; no loading indicator is shown.
        AppLogger.log("");
    }

    @Override
    public void onLoadStarted() {
        // Only writes an empty log line; no loading indicator is shown.
        AppLogger.log("");
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.Companion.showLongToast(getActivity(), message);
    }

    @Override
    public void toggleFollow(String userId, boolean isFollowing, int position) {
        // The row position is passed on with the user id, so the model can update that row.
        followersViewModel.toggleFollow(userId, isFollowing, position);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * No arguments are set on the new fragment.
         */
        public final FollowersFragment newInstance() {
            return new FollowersFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
