package com.velverix.app.views.challengedetails;

import android.content.Context;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.Challenger;

/**
 * Callbacks from the challenge details screens. Both adapters use onItemSelected to report row
 * taps.
 */
public interface ChallengeDetailsListener {
        void navigateBack();

        void onVideoSelected(String videoId);

        void showMessage(String message);

        void showDialog(String message, String alertType);

        void setButtonsVisibility(boolean andLikeButtonsVisibility, boolean isLiked);

        void setSubmitEnabled(boolean isEligible);

        void onError(String error);

        void onRefresh();

        void refreshChallengeDetails(Challenge challenge);

        void onCompetitorAdded(ChallengeParticipant competitor);


        void updateCoordinates(double latitude, double longitude);

        void onBackClicked();

        void hideProgress();

        void showProgress();

        void setLoading(boolean loading);

        void setRefreshing(boolean enabled);

        void setSwipeEnabled(boolean enabled);

        void onLoadStart();

        void onJoinClicked();

        void navigateToUpload();

        void setChallengeDetails(Challenge challengeDetails);

        void onSubmitClicked();

        void showEmptyState();

        void showVideo(Challenger submission);

        void showLink(String link);

        void showShareSheet(Context context, String userId, String imageId, String name);

        /**
         * The first argument is a video id from CompetitorAdapter or a submission id from
         * VideoSectionAdapter; the second is the tapped row's position.
         */
        void onItemSelected(String id, int position);

        void updateStatus(String paypalEmail, Boolean accepted);

}
