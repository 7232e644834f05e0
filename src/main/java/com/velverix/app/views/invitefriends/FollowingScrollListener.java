/*
 * Loads more rows when the list is scrolled to its end. On each scroll it reads the last visible
 * position from the layout manager and the current list from the fragment's FollowingViewModel. It
 * calls loadMore when that position is the list's last entry. A list with fewer than nine users
 * never triggers it.
 */
package com.velverix.app.views.invitefriends;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.connections.FollowingViewModel;

import app.model.user.User;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FollowingScrollListener extends RecyclerView.OnScrollListener {
    final LinearLayoutManager layoutManager;
    final FollowingFragment fragment;

    FollowingScrollListener(LinearLayoutManager layoutManager, FollowingFragment fragment) {
        super();
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
        if (this.fragment.getViewModel() != null) {
            Integer size;
            FollowingViewModel viewModel = this.fragment.getViewModel();
            Intrinsics.checkNotNull(viewModel);
            ArrayList<User> following = viewModel.getFollowing();
            if (following == null) {
                size = null;
            } else {
                size = following.size();
            }
            // An empty list stops here; a null list passes this test and then makes the
            // checkNotNull below throw.
            if (!(size != null && size.intValue() == 0)) {
                Integer size1;
                FollowingViewModel viewModel1 = this.fragment.getViewModel();
                Intrinsics.checkNotNull(viewModel1);
                ArrayList<User> following1 = viewModel1.getFollowing();
                if (following1 == null) {
                    size1 = null;
                } else {
                    size1 = following1.size();
                }
                Intrinsics.checkNotNull(size1);
                if (size1.intValue() >= 9) {
                    // This turns the zero-based position into a count: with 12 users and last
                    // visible position 11, the value becomes 12, matches the size, and loadMore
                    // runs; at position 10 it does not.
                    lastVisibleItem = lastVisibleItem + 1;
                    FollowingViewModel viewModel2 = this.fragment.getViewModel();
                    Intrinsics.checkNotNull(viewModel2);
                    ArrayList<User> following2 = viewModel2.getFollowing();
                    Integer size2 = null;
                    if (following2 != null) {
                        size2 = following2.size();
                    }
                    if (size2 != null && lastVisibleItem == size2.intValue()) {
                        FollowingViewModel viewModel3 = this.fragment.getViewModel();
                        if (viewModel3 != null) {
                            // This runs on every scroll event while the last row is visible, so
                            // loadMore can be called more than once.
                            viewModel3.loadMore();
                        }
                    }
                }
            }
        }
    }


}
