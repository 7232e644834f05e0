/*
 * Builds the display state of one challenge card from a ChallengeData record and the current time,
 * all in the constructor. It picks the participant count text and thumbnail URLs from the featured
 * and joined flags, and sets a sport icon. It derives a status label, icon and time text from the
 * start, submission and end timestamps. Sponsors are shown only when the challenge is sponsored
 * and has sponsors. Opening a challenge converts the stored data to a Challenge through a Gson
 * round trip and hands the result to the listener.
 */
package com.velverix.app.bindings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.SponsorClickListener;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.views.search.ParticipantAdapter;
import com.velverix.app.views.search.SearchViewModelListener;
import com.velverix.app.views.search.SponsorAdapter;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeSponsor;
import app.database.DbPreferences;
import app.logging.AppLogger;
import app.search.model.challenge.ChallengeData;
import app.search.model.challenge.ChallengeParticipant;
import app.time.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import app.network.calls.Hosts;

/**
 * Acts as its own SponsorClickListener, so the sponsor adapter can call back into openChallenge.
 */
public final class ChallengeViewModel extends BaseObservable implements SponsorClickListener {

    private ChallengeData challengeResponse;
    private final ParticipantAdapter participantsAdapter;
    private String challengeName;
    private String countText;
    private Boolean isOpen;
    /**
     * Set only for challenges whose type is not "V", and true once the start time has passed.
     */
    private boolean pastDeadline;
    private String ownerName;
    private Boolean isFeatured;
    private String closingTime;
    private Drawable challengeImage;
    private String userImageUrl;
    private boolean selected;
    private Drawable statusIcon ;
    private String scoringStatus ;
    private boolean scoringClosed ;
    private String statusLabel;
    private final SponsorAdapter sponsorAdapter;
    private boolean sponsorsShown ;
    /**
     * Starts empty and is the list the sponsor adapter is constructed with.
     */
    private ArrayList<ChallengeSponsor> sponsors;
    private SearchViewModelListener viewModelListener;

    /**
     * Holds a video thumbnail URL or the "EMPTY_IMAGE_ID" sentinel. It stays empty for featured
     * challenges the user has not joined.
     */
    private String imageUrl;

    public final ParticipantAdapter getParticipantsAdapter() {
        return participantsAdapter;
    }

    public final String getChallengeName() {
        return challengeName;
    }

    public final String getCountText() {
        return countText;
    }

    public final Boolean getIsOpen() {
        return isOpen;
    }

    public final boolean isPastDeadline() {
        return pastDeadline;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final Boolean getIsFeatured() {
        return isFeatured;
    }

    public final String getClosingTime() {
        return closingTime;
    }

    public final Drawable getChallengeImage() {
        return challengeImage;
    }

    public final String getUserImageUrl() {
        return userImageUrl;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final Drawable getStatusIcon() {
        return statusIcon;
    }

    public final String getScoringStatus() {
        return scoringStatus;
    }

    public final boolean isScoringClosed() {
        return scoringClosed;
    }

    public final String getStatusLabel() {
        return statusLabel;
    }

    public final SponsorAdapter getSponsorAdapter() {
        return sponsorAdapter;
    }

    public final boolean isSponsorsShown() {
        return sponsorsShown;
    }
    public final String getImageUrl() {
        return imageUrl;
    }

    public ChallengeViewModel(Context context, Boolean isFeatured, ChallengeData challengeResponseModel, int  position, SearchViewModelListener challengesViewModelListener) {
        // These defaults remain wherever a branch below leaves a field untouched. For example, a
        // type "V" challenge keeps closingTime "-" and an empty ownerName.
        this.challengeName = "";
        this.ownerName = "";
        this.closingTime = "-";
        this.isOpen = false;
        this.scoringStatus = "-";
        this.scoringClosed = false;
        this.statusLabel =
                context.getString(R.string.hosted_with_colon_label);
        this.challengeImage =
                ContextCompat.getDrawable(context, R.drawable.surf_small_selected);
        this.countText = "";
        this.userImageUrl = "";
        this.imageUrl = "";
        this.isFeatured = false;
        this.sponsors = new ArrayList<>();
        String imgBaseUrl =
                Hosts.storage() + "o/images%2F";

        this.challengeResponse = challengeResponseModel;
        this.viewModelListener = challengesViewModelListener;

        this.sponsorsShown = true;
        this.isFeatured = isFeatured;
        long startDateTime = 0;
        long submissionDateTime = 0;
        long endDateTime = 0;
        long currentTime = 0;
        String challengeType = "";
        int sportId = 0;

        // The time is read once and reused by every comparison below, so all status decisions
        // refer to the same instant.
        currentTime = Calendar.getInstance().getTimeInMillis();
        // The sport id arrives as a string, and a non-numeric id makes Integer.parseInt throw.
        sportId = Integer.parseInt(challengeResponse.getSport().getId());
        // Past challenges start in the selected state.
        setSelected(challengeResponse.isPastChallenge());

        this.notifyPropertyChanged(495);

        // The threshold is 4 when a video thumbnail is shown and 7 otherwise. When the listed
        // participants exceed it, the text is "+ " followed by the competitor total minus the
        // threshold. Example: 9 listed, 12 competitors, threshold 7 gives "+ 5"; 5 listed gives
        // "". The list size decides whether the text appears, but the number comes from
        // getNoOfCompetitors.
        if(isFeatured) {
            if(challengeResponse.isJoined()) {
                if(challengeResponse.isVideoSubmitted()) {
                    countText = challengeResponse.getChallengeParticipants().size() > 4 ? "+ " +
                            (challengeResponse.getNoOfCompetitors() - 4) : "";

                    imageUrl = !challengeResponse.getVideoThumbnailFileId().isEmpty() ?
                            imgBaseUrl + challengeResponse.getVideoThumbnailFileId() + "?alt=media" : "EMPTY_IMAGE_ID";

                    this.notifyPropertyChanged(913);

                    // user global id
                    String userGlobalId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");

                    // The stored user id picks out this user's own entry among the participants to
                    // get the avatar. The loop stops at the first match, and with no stored id the
                    // avatar URL stays empty.
                    if(!userGlobalId.isEmpty()){
                        for (ChallengeParticipant participant : challengeResponse.getChallengeParticipants()) {
                            if(userGlobalId.equals(participant.getUserId())) {
                                // An empty image id gives an empty URL here, not the sentinel used
                                // for thumbnails.
                                userImageUrl = !participant.getImageId().isEmpty() ?
                                        imgBaseUrl + participant.getImageId() + "?alt=media" : "";
                                this.notifyPropertyChanged(443);
                                break;
                            }
                        }
                    }

                }
                else{
                    countText = challengeResponse.getChallengeParticipants().size() > 7 ? "+ " +
                            (challengeResponse.getNoOfCompetitors() - 7) : "";
                }
            }
            else{
                countText = challengeResponse.getChallengeParticipants().size() > 7 ? "+ " +
                        (challengeResponse.getNoOfCompetitors() - 7) : "";
            }

        }
        else{
            // Non-featured cards read only the first participant, so the participant list must
            // hold at least one entry; get(0) throws on an empty list.
            if (!challengeResponse.getChallengeParticipants().get(0).getVideoThumbnailFileId().isEmpty()) {
                countText = challengeResponse.getChallengeParticipants().size() > 4 ?
                        "+ " + (challengeResponse.getNoOfCompetitors() - 4) : "";

                imageUrl = !challengeResponse.getChallengeParticipants().get(0).getVideoThumbnailFileId().isEmpty() ?
                        imgBaseUrl + challengeResponse.getChallengeParticipants().get(0).getVideoThumbnailFileId() + "?alt=media" : "EMPTY_IMAGE_ID";
                this.notifyPropertyChanged(913);
                // Here a missing avatar id yields the sentinel rather than an empty string.
                userImageUrl = !challengeResponse.getChallengeParticipants().get(0).getImageId().isEmpty() ?
                        imgBaseUrl + challengeResponse.getChallengeParticipants().get(0).getImageId() + "?alt=media" : "EMPTY_IMAGE_ID";
                this.notifyPropertyChanged(443);
            }
            else{
                countText = challengeResponse.getChallengeParticipants().size() > 7 ? "+ " +
                        (challengeResponse.getNoOfCompetitors() - 7) : "";
            }

        }
        challengeImage = SportIcons.instance.getSportIcon(context,sportId);

        challengeName = challengeResponse.getChallengeName();

        startDateTime = this.challengeResponse.getStartDateTime();
        submissionDateTime = this.challengeResponse.getSubmissionDateTime();
        endDateTime = this.challengeResponse.getEndDateTime();
        challengeType = challengeResponse.getChallengeType();

        // Both type branches derive the status the same way. Only non-"V" challenges go on to set
        // the open flags, the closing time and the owner name.
        if ("V".equalsIgnoreCase(challengeType)) {
            // While the end is still ahead, there are three cases. A future submission that is not
            // after the end shows the video-deadline label and the time until submission. A
            // submission after the end shows the end date. A passed submission shows the time
            // until the end. Once the end has passed, scoring is closed and the end date is shown.
            if (endDateTime > currentTime) {
                String timeLeft;

                if (submissionDateTime > currentTime) {

                    // Example: now 100, submission 200, end 300 gives the video-deadline label
                    // with timeSince(100, 200). With submission 400 it gives "scoring closes" with
                    // the end's long date.
                    if (submissionDateTime <= endDateTime) {
                        statusLabel = context.getString(R.string.video_deadline_with_colon_label);
                        statusIcon = ContextCompat.getDrawable(context, R.drawable.video_deadline_image);
                        timeLeft = TimeFormatter.companion.timeSince(currentTime, submissionDateTime);
                    } else {
                        statusLabel = context.getString(R.string.scoring_closes_label);
                        statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                        timeLeft = TimeFormatter.companion.formatLongDate(endDateTime);
                    }
                } else {
                    statusLabel = context.getString(R.string.scoring_closes_label);
                    statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                    timeLeft = currentTime <= endDateTime ? TimeFormatter.companion.timeSince(currentTime, endDateTime) : TimeFormatter.companion.formatLongDate(endDateTime);
                }
                // scoringStatus is always a space followed by the time text.
                scoringStatus = " " + timeLeft;
                scoringClosed = false;
            } else {
                statusLabel = context.getString(R.string.scoring_closed_with_colon_label);
                statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                scoringStatus = " " + TimeFormatter.companion.formatLongDate(endDateTime);
                scoringClosed = true;
            }
            notifyPropertyChanged(507);
        }
        else{
            if (endDateTime > currentTime) {
                String timeLeft;

                if (submissionDateTime > currentTime) {

                    if (submissionDateTime <= endDateTime) {
                        statusLabel = context.getString(R.string.video_deadline_with_colon_label);
                        statusIcon = ContextCompat.getDrawable(context, R.drawable.video_deadline_image);
                        timeLeft = TimeFormatter.companion.timeSince(currentTime, submissionDateTime);
                    } else {
                        statusLabel = context.getString(R.string.scoring_closes_label);
                        statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                        timeLeft = TimeFormatter.companion.formatLongDate(endDateTime);
                    }
                } else {
                    statusLabel = context.getString(R.string.scoring_closes_label);
                    statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                    timeLeft = currentTime <= endDateTime ? TimeFormatter.companion.timeSince(currentTime, endDateTime) : TimeFormatter.companion.formatLongDate(endDateTime);
                }
                scoringStatus = " " + timeLeft;
                scoringClosed = false;
            } else {
                statusIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                statusLabel = context.getString(R.string.scoring_closed_with_colon_label);
                scoringStatus = " " + TimeFormatter.companion.formatLongDate(endDateTime);
                scoringClosed = true;
            }

            // Before the start both flags stay false here. After the start, pastDeadline is true
            // and isOpen tells whether the end is still ahead. Example: start 100, end 300, now
            // 200 gives open and past deadline; now 400 gives closed but past deadline.
            isOpen = false;
            pastDeadline = false;

            if (startDateTime < currentTime) {

                isOpen = (endDateTime > currentTime);
                pastDeadline = true;
            }


            notifyPropertyChanged(507);

            // The time part always comes from startDateTime, with "AM"/"PM" lowercased. The date
            // is the start date before the start and the submission date after it. Example: a
            // future start at 3:05 PM gives " <start date> at 3:05 pm".
            String timeInfo = TimeFormatter.companion.formatDate(startDateTime, "h:mm a");
            timeInfo = (timeInfo.replace("AM", "am")).replace("PM", "pm");
            closingTime = (startDateTime > currentTime ? " " + TimeFormatter.companion.formatLongDate(startDateTime) : " " + (TimeFormatter.companion.formatLongDate(submissionDateTime))) + " at " + timeInfo;
            ownerName = (challengeResponse.getLocation().getLocationName());
        }

        // This runs for every challenge type: a challenge that has not started yet is reported
        // open, overriding the false value set above.
        if(currentTime < startDateTime){
            isOpen = true;
            this.notifyPropertyChanged(208);
        }

        // The adapters are built after the participant data is settled. The sponsor adapter starts
        // from the empty sponsors list.
        participantsAdapter = new ParticipantAdapter(challengeResponse, challengeResponse.getChallengeParticipants());
        sponsorAdapter = new SponsorAdapter(sponsors);

        // sponsorsShown starts as true and ends false unless the challenge is sponsored and has a
        // non-null, non-empty sponsor list. Only in that case is this view model registered as the
        // sponsor click listener.
        if(challengeResponse.isSponsored()){
            if ((!(challengeResponse.getChallengeSponsors() == null
                    || challengeResponse.getChallengeSponsors().isEmpty()))) {
                setSponsorsShown(true);
                sponsorAdapter.addSponsors(challengeResponse.getChallengeSponsors());
                sponsorAdapter.setSponsorViewModelListener(this);
            } else {
                setSponsorsShown(false);
            }
        }
        else {
            setSponsorsShown(false);
        }

    }

    /**
     * Data-binding entry point for the "challengeImagePath" attribute; it delegates to the shared
     * ImageBinder.
     */
    @BindingAdapter({ "challengeImagePath" })
    public static final void loadImage(AppCompatImageView view, String imagePath) {
        companion.loadImageInto(view, imagePath);
    }

    /**
     * Static, so it exists before any binding adapter call. It is the one ImageBinder created in
     * this class.
     */
    public static final ImageBinder companion = new ImageBinder();

    /**
     * Converts ChallengeData to Challenge by serializing it to JSON and parsing it back, which
     * carries over the fields whose JSON names match. Any exception, including one from a null
     * listener, is logged and swallowed, and the listener is then not called.
     */
    public final void sendChallengeToListener(){
        try {
            String json = new Gson().toJson(challengeResponse);
            Challenge jsonChallengeObject =  new Gson().fromJson(json, Challenge.class);
            viewModelListener.openChallenge(jsonChallengeObject);
        }
        catch (Exception e){
            AppLogger.Companion.log(String.valueOf(e));
        }
    }

    public final void setSelected(boolean value){
        selected = value;
        notifyPropertyChanged(495);
    }

    public final void setSponsorsShown(boolean value){
        sponsorsShown = value;
        notifyPropertyChanged(783);
    }

    @Override
    public void openChallenge() {
        try {
            String json = new Gson().toJson(challengeResponse);
            Challenge jsonChallengeObject =  new Gson().fromJson(json, Challenge.class);
            viewModelListener.openChallenge(jsonChallengeObject);
        }
        catch (Exception e){
            AppLogger.Companion.log(String.valueOf(e));
        }
    }

    public static final class ImageBinder {
        public final void loadImageInto(AppCompatImageView view, String imagePath) {
            // The "EMPTY_IMAGE_ID" sentinel, in any letter case, skips loading and shows the grey
            // color directly. Any other path goes to Glide, center-cropped, with the same grey
            // shown while loading and on error.
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imagePath)) {
                Glide.with(view.getContext()).load(imagePath).centerCrop().placeholder(R.color.ratingGrey).error(R.color.ratingGrey).into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.ratingGrey));
            }
        }
        private ImageBinder() {
        }
    }
}
