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
        void shareChallenge();

        void onVideoSelected(String videoId);

        void setChallengerName(String name);

        void showDialog(String message, String alertType);

        void setButtonsVisibility(boolean andLikeButtonsVisibility, boolean isLiked);

        void setSubmitEnabled(boolean isEligible);

        void onError(String error);

        void showProgress();

        void refreshChallengeDetails(Challenge challenge);

        void onCompetitorAdded(ChallengeParticipant competitor);


        void updateCoordinates(double latitude, double longitude);

        void openInviteCompetitors();

        void openPrizeEligibility();

        void closeOnChallengeDeleted();

        void toggleFollow(boolean follow);

        void setRefreshing(boolean enabled);

        void setVideoSectionVisible(boolean visible);

        void hideProgress();

        void closeOnInvitationRejected();

        void navigateToUpload();

        void setChallengeDetails(Challenge challengeDetails);

        void onSubmitClicked();

        void showEmptyState();

        void showVideo(Challenger submission);

        void showLink(String link);

        void openBrandProfile(Context context, String userId, String imageId, String name);

        /**
         * The first argument is a video id from CompetitorAdapter or a submission id from
         * VideoSectionAdapter; the second is the tapped row's position.
         */
        void onItemSelected(String id, int position);

        void updateStatus(String paypalEmail, Boolean accepted);

}
