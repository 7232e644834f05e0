/*
 * Receives the outcome of a follow or unfollow request for a challenge and reports it through the
 * listener taken from the owning ChallengeDetailsViewModel. On success the follow state becomes
 * the requested value, and only a follow, not an unfollow, is also tracked. On error the state is
 * set to the opposite of the request and the first error's message is passed on.
 */
package com.velverix.app.adapter;

import app.logging.AppLogger;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.video.model3.FollowRequest;

import java.util.List;

public final class ChallengeDetailsCallback implements DataCallback<ApiError2> {

    final FollowRequest followRequest;
    final ChallengeDetailsViewModel viewModel;

    ChallengeDetailsCallback(FollowRequest followRequest, ChallengeDetailsViewModel viewModel) {
        this.followRequest = followRequest;
        this.viewModel = viewModel;
    }

    @Override
    public void onError(List<ApiError> errors) {
        AppLogger.Companion.log("" + errors);
        // Undoes the optimistic change: a failed request with followed true restores the
        // not-followed state.
        ChallengeDetailsViewModel.getListener(viewModel).setFollowState(viewModel.getCanFollow(), !followRequest.getFollowed());
        ChallengeDetailsViewModel.getListener(viewModel).onError("" + errors.get(0).getMessage());
    }

    @Override
    public void onSuccess(ApiError2 successResponse) {
        AppLogger.Companion.log("" + successResponse);
        if (followRequest.getFollowed()) {
            viewModel.trackFollowChallenge();
        }
        ChallengeDetailsViewModel.getListener(viewModel).setFollowState(viewModel.getCanFollow(), followRequest.getFollowed());
    }
}
