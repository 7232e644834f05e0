/*
 * Callbacks that challenge details rows and screens use to hand user actions and display changes
 * back to their owner. In this document, the competitor and video adapters call only
 * onItemSelected.
 */
package com.velverix.app.views.challengedetails;

import android.content.Context;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.Challenger;

public interface ChallengeDetailsListener {
        void shareChallenge();

        void openCompetitorToScore(String videoId);

        void setChallengerName(String name);

        void openLink(String linkType, String url);

        void setFollowState(boolean canFollow, boolean followed);

        void setNoVideoLabelVisible(boolean visible);

        void onError(String error);

        void showProgress();

        void refreshChallengeDetails(Challenge challenge);

        void openCompetitorProfile(ChallengeParticipant competitor);


        void updateCoordinates(double latitude, double longitude);

        void openInviteCompetitors();

        void openPrizeEligibility();

        void closeOnChallengeDeleted();

        void toggleFollow(boolean follow);

        void setOverflowIconVisible(boolean visible);

        void setVideoSectionVisible(boolean visible);

        void hideProgress();

        void closeOnInvitationRejected();

        void openAcceptSuccess();

        void showUploadOptions(Challenge challenge);

        void openFirstVideo();

        void openJoinSuccess();

        void openChallengerProfile(Challenger challenger);

        void shareLink(String link);

        void openBrandProfile(Context context, String userId, String imageId, String name);

        /**
         * CompetitorAdapter passes the competitor's video id from the star tap, and
         * VideoSectionAdapter passes the submission id from the card tap. Both pass the adapter
         * position captured at bind time.
         */
        void onItemSelected(String id, int position);

        void updateStatus(String paypalEmail, Boolean accepted);

}
