/*
 * Turns one Challenge into ready-made display values for a challenge card: a title, two card
 * images, a "+ N" overflow label, a sport icon, a deadline label with its icon and time text, a
 * start date line, and two adapters, one for competitors and one for sponsors. The constructor
 * computes all of it against a single clock reading, so the getters only return stored fields.
 * Afterwards, only setExpanded and setCanJoin change state, and each notifies data binding. A
 * click on the card, or on a sponsor through SponsorClickListener, hands the model back to the
 * ChallengeDetailsActions listener. Image views are filled through the static setImage, which
 * delegates to Companion.loadImage and turns the "EMPTY_IMAGE_ID" marker into a placeholder.
 */
package com.velverix.app.challenge.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.SponsorClickListener;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.challenge.adapter.SponsorAdapter;
import com.velverix.app.sporticons.SportIcons;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.ChallengeSponsor;
import app.challenge.model.LocationInfo;
import app.challenge.model.SportInfo;

import app.database.DbPreferences;
import app.time.TimeFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import app.network.calls.Hosts;

/**
 * Implements SponsorClickListener so the sponsor adapter can call openChallenge on this card; the
 * card is registered as that listener only when the challenge has sponsors.
 */
public final class ChallengeItemViewModel extends BaseObservable implements SponsorClickListener {

    /**
     * Single shared Companion instance; the static setImage relies on it for Glide loading.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Adapter over this challenge's participants, minus the first one when that participant's
     * thumbnail already fills the main image; it is built once in the constructor.
     */
    private final ParticipantAdapter competitorsAdapter;
    /**
     * Wraps inviteList, and receives the sponsor list only for sponsored challenges with at least
     * one sponsor.
     */
    private final SponsorAdapter inviteAdapter;
    private Challenge challengeModel;
    /**
     * Starts equal to the challenge's pastChallenge flag and changes later only through
     * setExpanded.
     */
    private boolean expanded;
    private ChallengeDetailsActions listener;
    private ArrayList<ChallengeSponsor> inviteList;
    private String title;
    private String ownerName;
    private String dateText;
    /**
     * Boxed flag that stays false for challenge types starting with "V", unless the start time is
     * still in the future when the constructor runs.
     */
    private Boolean started;
    private String timeRemaining;
    private String statusLabel;
    private Drawable statusIcon;
    /**
     * Either empty, or "+ " followed by noOfCompetitors minus 4 or 7, depending on the layout
     * branch the constructor takes.
     */
    private String overflowText;
    /**
     * Holds a full storage URL or the "EMPTY_IMAGE_ID" marker. It stays empty on the branches that
     * never set it: individual mode without a first thumbnail, and team mode without a submitted
     * video or without a thumbnail id.
     */
    private String mainImageUrl;
    private String secondImageUrl;
    private Boolean teamMode;
    private boolean canJoin;
    /**
     * Set on every constructor path, either to the video deadline image or to the hourglass icon.
     */
    private Drawable deadlineIcon;
    /**
     * True only when the end time is not after the clock reading taken in the constructor.
     */
    private boolean ended;
    /**
     * Set only for challenge types not starting with "V". It is true once the start time has
     * passed, whether or not the challenge has ended.
     */
    private boolean hasResult;

    /**
     * Fills every display field from the model, so the model must carry the values it
     * dereferences: a numeric sport id, pastChallenge, endDateTime, startDateTime, challengeName
     * and sponsored, and on most paths submissionDateTime. Team mode also needs videoSubmitted,
     * and types not starting with "V" also need location. A null among these makes
     * Intrinsics.checkNotNull throw, and a non-numeric sport id makes Integer.parseInt throw
     * NumberFormatException. A null isTeamMode throws at the teamMode check.
     */
    public ChallengeItemViewModel(Context context, Boolean isTeamMode, Challenge challengeResponseModel, ChallengeDetailsActions challengesViewModelListener) {
        Boolean falseValue = Boolean.FALSE;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(challengeResponseModel, "challengeResponseModel");
        Intrinsics.checkNotNullParameter(challengesViewModelListener, "challengesViewModelListener");
        this.inviteList = new ArrayList<>();
        String overflow = "";
        this.title = "";
        this.ownerName = "";
        // Dash placeholders for the date and time texts; dateText keeps its dash for types
        // starting with "V", which never set it.
        this.dateText = "-";
        this.started = falseValue;
        this.timeRemaining = "-";
        // Provisional label and icon: the timing logic below replaces statusLabel on every path,
        // and the sport lookup replaces statusIcon.
        this.statusLabel = context.getString(R.string.hosted_with_colon_label);
        Drawable defaultIcon = ContextCompat.getDrawable(context, R.drawable.surf_small_selected);
        Intrinsics.checkNotNull(defaultIcon);
        this.statusIcon = defaultIcon;
        this.overflowText = "";
        this.mainImageUrl = "";
        this.secondImageUrl = "";
        this.teamMode = falseValue;
        // canJoin starts true, but the last step of the constructor always resets it through
        // setCanJoin.
        this.canJoin = true;
        this.challengeModel = challengeResponseModel;
        this.listener = challengesViewModelListener;
        this.teamMode = isTeamMode;
        // One clock reading is reused for every comparison below, so the deadline label, ended,
        // started and the date line all agree on the same instant.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        SportInfo sport = this.challengeModel.getSport();
        Intrinsics.checkNotNull(sport);
        String id = sport.getId();
        Intrinsics.checkNotNull(id);
        // Parsed here but used only after the image logic, to pick the sport icon.
        int parseInt = Integer.parseInt(id);
        Boolean pastChallenge = this.challengeModel.getPastChallenge();
        Intrinsics.checkNotNull(pastChallenge);
        // Past challenges start expanded; all others start collapsed.
        setExpanded(pastChallenge);
        notifyPropertyChanged(495);
        Intrinsics.checkNotNull(this.teamMode);
        // In individual mode the layout depends on the first participant's video thumbnail.
        // withoutThumbnail becomes true when the list exists and is either empty or has a first
        // entry whose thumbnail id is null or empty. A null list leaves it false, so the thumbnail
        // branch runs and writes the marker into both images.
        if (!this.teamMode) {
            boolean withoutThumbnail = false;
            if (!(this.challengeModel.getChallengeParticipants() == null)) {
                ArrayList<ChallengeParticipant> challengeParticipants = this.challengeModel.getChallengeParticipants();
                Intrinsics.checkNotNull(challengeParticipants);
                CharSequence videoThumbnailFileId = challengeParticipants.isEmpty() ? null : challengeParticipants.get(0).getVideoThumbnailFileId();
                withoutThumbnail = videoThumbnailFileId != null ? videoThumbnailFileId.length() == 0 : true;
            }
            if (withoutThumbnail) {
                ArrayList<ChallengeParticipant> challengeParticipants2 = this.challengeModel.getChallengeParticipants();
                Intrinsics.checkNotNull(challengeParticipants2);
                // The thumbnail-less layout counts beyond 7, using noOfCompetitors rather than the
                // list size. For example, 9 listed with noOfCompetitors 12 gives "+ 5", and 7 or
                // fewer listed leaves the label empty. Neither image is set here.
                if (challengeParticipants2.size() > 7) {
                    Integer noOfCompetitors = this.challengeModel.getNoOfCompetitors();
                    Intrinsics.checkNotNull(noOfCompetitors);
                    overflow = Intrinsics.stringPlus("+ ", Integer.valueOf(noOfCompetitors.intValue() - 7));
                }
                this.overflowText = overflow;
            } else {
                if (this.challengeModel.getChallengeParticipants() != null) {
                    ArrayList<ChallengeParticipant> challengeParticipants3 = this.challengeModel.getChallengeParticipants();
                    Intrinsics.checkNotNull(challengeParticipants3);
                    // The thumbnail layout uses a threshold of 4: 6 listed with noOfCompetitors 6
                    // gives "+ 2".
                    if (challengeParticipants3.size() > 4) {
                        Integer noOfCompetitors2 = this.challengeModel.getNoOfCompetitors();
                        Intrinsics.checkNotNull(noOfCompetitors2);
                        overflow = Intrinsics.stringPlus("+ ", Integer.valueOf(noOfCompetitors2.intValue() - 4));
                    }
                }
                this.overflowText = overflow;
                // The main image is the first participant's video thumbnail; a null list, null id
                // or empty id all become the "EMPTY_IMAGE_ID" marker that loadImage swaps for a
                // placeholder.
                if (this.challengeModel.getChallengeParticipants() == null) {
                    this.mainImageUrl = "EMPTY_IMAGE_ID";
                } else {
                    ArrayList<ChallengeParticipant> challengeParticipants4 = this.challengeModel.getChallengeParticipants();
                    Intrinsics.checkNotNull(challengeParticipants4);
                    if (challengeParticipants4.get(0).getVideoThumbnailFileId() == null) {
                        this.mainImageUrl = "EMPTY_IMAGE_ID";
                    } else {
                        ArrayList<ChallengeParticipant> challengeParticipants5 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants5);
                        CharSequence videoThumbnailFileId2 = challengeParticipants5.get(0).getVideoThumbnailFileId();
                        Intrinsics.checkNotNull(videoThumbnailFileId2);
                        if (videoThumbnailFileId2.length() > 0) {
                            ArrayList<ChallengeParticipant> challengeParticipants6 = this.challengeModel.getChallengeParticipants();
                            Intrinsics.checkNotNull(challengeParticipants6);
                            String videoThumbnailFileId3 = challengeParticipants6.get(0).getVideoThumbnailFileId();
                            Intrinsics.checkNotNull(videoThumbnailFileId3);
                            // Storage URL shape used throughout this package: the host, then
                            // "o/images%2F" with the id, then "?alt=media". %2F is a
                            // percent-encoded slash, so the object path is images/ followed by the
                            // id.
                            this.mainImageUrl = Hosts.storage() + "o/images%2F"
                                    + videoThumbnailFileId3 + "?alt=media";
                        } else {
                            this.mainImageUrl = "EMPTY_IMAGE_ID";
                        }
                    }
                }
                notifyPropertyChanged(913);
                // The second image is the first participant's own image id, with the same null and
                // empty handling as the main image.
                if (this.challengeModel.getChallengeParticipants() == null) {
                    this.secondImageUrl = "EMPTY_IMAGE_ID";
                } else {
                    ArrayList<ChallengeParticipant> challengeParticipants7 = this.challengeModel.getChallengeParticipants();
                    Intrinsics.checkNotNull(challengeParticipants7);
                    if (challengeParticipants7.get(0).getImageId() == null) {
                        this.secondImageUrl = "EMPTY_IMAGE_ID";
                    } else {
                        ArrayList<ChallengeParticipant> challengeParticipants8 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants8);
                        CharSequence imageId = challengeParticipants8.get(0).getImageId();
                        Intrinsics.checkNotNull(imageId);
                        if (imageId.length() > 0) {
                            ArrayList<ChallengeParticipant> challengeParticipants9 = this.challengeModel.getChallengeParticipants();
                            Intrinsics.checkNotNull(challengeParticipants9);
                            String imageId2 = challengeParticipants9.get(0).getImageId();
                            Intrinsics.checkNotNull(imageId2);
                            this.secondImageUrl = Hosts.storage() + "o/images%2F"
                                    + imageId2 + "?alt=media";
                        } else {
                            this.secondImageUrl = "EMPTY_IMAGE_ID";
                        }
                    }
                }
                notifyPropertyChanged(443);
            }
        } else {
            // In team mode, a submitted video with a non-null thumbnail id uses the threshold of 4
            // and fills both images. Every other case sets only the overflow label, with a
            // threshold of 7, and leaves both image URLs empty.
            Boolean videoSubmitted = this.challengeModel.getVideoSubmitted();
            Intrinsics.checkNotNull(videoSubmitted);
            if (videoSubmitted) {
                // Only nullness matters here: an empty thumbnail id still enters this branch and
                // then yields the marker below.
                Boolean videoThumbnailFileIdFlag = this.challengeModel.getVideoThumbnailFileId() != null;
                Intrinsics.checkNotNull(videoThumbnailFileIdFlag);
                if (videoThumbnailFileIdFlag) {
                    String teamOverflow = "";
                    if (this.challengeModel.getChallengeParticipants() != null) {
                        ArrayList<ChallengeParticipant> challengeParticipants10 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants10);
                        if (challengeParticipants10.size() > 4) {
                            Integer noOfCompetitors3 = this.challengeModel.getNoOfCompetitors();
                            Intrinsics.checkNotNull(noOfCompetitors3);
                            teamOverflow = Intrinsics.stringPlus("+ ", Integer.valueOf(noOfCompetitors3.intValue() - 4));
                        }
                    }
                    this.overflowText = teamOverflow;
                    if (this.challengeModel.getVideoThumbnailFileId() != null) {
                        CharSequence videoThumbnailFileId4 = this.challengeModel.getVideoThumbnailFileId();
                        Intrinsics.checkNotNull(videoThumbnailFileId4);
                        if (videoThumbnailFileId4.length() > 0) {
                            String videoThumbnailFileId5 = this.challengeModel.getVideoThumbnailFileId();
                            Intrinsics.checkNotNull(videoThumbnailFileId5);
                            this.mainImageUrl = Hosts.storage() + "o/images%2F"
                                    + videoThumbnailFileId5 + "?alt=media";
                        } else {
                            this.mainImageUrl = "EMPTY_IMAGE_ID";
                        }
                    } else {
                        this.mainImageUrl = "EMPTY_IMAGE_ID";
                    }
                    notifyPropertyChanged(913);
                    // The user id is read from DbPreferences under "USER_ID" and defaults to an
                    // empty string, which skips the search.
                    String userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
                    // With no user id or no participant list, the second image becomes the marker.
                    // If the search finds no matching participant, secondImageUrl keeps its empty
                    // initial value and no change is notified.
                    if ((userId.length() > 0) && this.challengeModel.getChallengeParticipants() != null) {
                        ArrayList<ChallengeParticipant> challengeParticipants11 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants11);
                        Iterator<ChallengeParticipant> iterator = challengeParticipants11.iterator();
                        // The current user's own picture is shown as the second image
                        while (iterator.hasNext()) {
                            ChallengeParticipant participant = iterator.next();
                            // Case-sensitive match; StringsKt.equals also accepts a null
                            // participant id and then returns false.
                            if (StringsKt.equals(userId, participant.getUserId(), false)) {
                                this.secondImageUrl = participant.getImageId() != null && participant.getImageId().length() > 0
                                        ? Hosts.storage() + "o/images%2F"
                                        + participant.getImageId() + "?alt=media" : "EMPTY_IMAGE_ID";
                                notifyPropertyChanged(443);
                                break;
                            }
                        }
                    } else {
                        this.secondImageUrl = "EMPTY_IMAGE_ID";
                        notifyPropertyChanged(443);
                    }
                } else {
                    if (this.challengeModel.getChallengeParticipants() != null) {
                        ArrayList<ChallengeParticipant> challengeParticipants12 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants12);
                        if (challengeParticipants12.size() > 7) {
                            Integer noOfCompetitors4 = this.challengeModel.getNoOfCompetitors();
                            Intrinsics.checkNotNull(noOfCompetitors4);
                            overflow = Intrinsics.stringPlus("+ ", Integer.valueOf(noOfCompetitors4.intValue() - 7));
                        }
                    }
                    this.overflowText = overflow;
                }
            } else {
                if (this.challengeModel.getChallengeParticipants() != null) {
                    ArrayList<ChallengeParticipant> challengeParticipants13 = this.challengeModel.getChallengeParticipants();
                    Intrinsics.checkNotNull(challengeParticipants13);
                    if (challengeParticipants13.size() > 7) {
                        Integer noOfCompetitors5 = this.challengeModel.getNoOfCompetitors();
                        Intrinsics.checkNotNull(noOfCompetitors5);
                        overflow = Intrinsics.stringPlus("+ ", Integer.valueOf(noOfCompetitors5.intValue() - 7));
                    }
                }
                this.overflowText = overflow;
            }
        }
        // The sport id parsed earlier picks the icon, replacing the default drawable.
        this.statusIcon = SportIcons.instance.getSportIcon(context, parseInt);
        String challengeName = this.challengeModel.getChallengeName();
        Intrinsics.checkNotNull(challengeName);
        this.title = challengeName;
        // Types starting with "V" (case-sensitive) get only the deadline label, icon and time
        // text; other types also get started, hasResult, dateText and ownerName. The deadline
        // cases are the same for both. While the end is still ahead, a submission time still ahead
        // and not after the end shows the video deadline with a countdown to submission. A
        // submission time after the end shows the formatted end date. A submission time already
        // passed shows a countdown to the end. Once the end has passed, scoring is closed and
        // ended is true.
        if (StringsKt.startsWith(this.challengeModel.getChallengeType(), "V", false)) {
            Long endDateTime = this.challengeModel.getEndDateTime();
            Intrinsics.checkNotNull(endDateTime);
            if (endDateTime.longValue() > timeInMillis) {
                String remaining;
                Long submissionDateTime = this.challengeModel.getSubmissionDateTime();
                Intrinsics.checkNotNull(submissionDateTime);
                // With now 1000: submission 3000 and end 5000 give the video deadline label and
                // timeSince(1000, 3000), while submission 6000 and end 5000 give "scoring closes"
                // with formatLongDate(5000).
                if (submissionDateTime.longValue() > timeInMillis) {
                    Long submissionDateTime2 = this.challengeModel.getSubmissionDateTime();
                    Intrinsics.checkNotNull(submissionDateTime2);
                    long submissionTime = submissionDateTime2.longValue();
                    Long endDateTime2 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime2);
                    if (submissionTime <= endDateTime2.longValue()) {
                        this.statusLabel = context.getString(R.string.video_deadline_with_colon_label);
                        Drawable videoDeadlineIcon = ContextCompat.getDrawable(context, R.drawable.video_deadline_image);
                        Intrinsics.checkNotNull(videoDeadlineIcon);
                        this.deadlineIcon = videoDeadlineIcon;
                        Long submissionDateTime3 = this.challengeModel.getSubmissionDateTime();
                        Intrinsics.checkNotNull(submissionDateTime3);
                        remaining = TimeFormatter.companion.timeSince(timeInMillis, submissionDateTime3.longValue());
                    } else {
                        this.statusLabel = context.getString(R.string.scoring_closes_label);
                        Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                        Intrinsics.checkNotNull(hourglassIcon);
                        this.deadlineIcon = hourglassIcon;
                        Long endDateTime3 = this.challengeModel.getEndDateTime();
                        Intrinsics.checkNotNull(endDateTime3);
                        remaining = TimeFormatter.companion.formatLongDate(endDateTime3.longValue());
                    }
                } else {
                    this.statusLabel = context.getString(R.string.scoring_closes_label);
                    Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                    Intrinsics.checkNotNull(hourglassIcon);
                    this.deadlineIcon = hourglassIcon;
                    Long endDateTime4 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime4);
                    long endTime = endDateTime4.longValue();
                    Long endDateTime5 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime5);
                    // The end is already known to be after now in this branch, so this comparison
                    // always picks the countdown.
                    if (timeInMillis <= endDateTime5.longValue()) {
                        remaining = TimeFormatter.companion.timeSince(timeInMillis, endTime);
                    } else {
                        remaining = TimeFormatter.companion.formatLongDate(endTime);
                    }
                }
                // A single space is prepended to every time text, as it is to dateText below.
                this.timeRemaining = Intrinsics.stringPlus(" ", remaining);
                this.ended = false;
            } else {
                this.statusLabel = context.getString(R.string.scoring_closed_with_colon_label);
                Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                Intrinsics.checkNotNull(hourglassIcon);
                this.deadlineIcon = hourglassIcon;
                Long endDateTime6 = this.challengeModel.getEndDateTime();
                Intrinsics.checkNotNull(endDateTime6);
                this.timeRemaining = Intrinsics.stringPlus(" ", TimeFormatter.companion.formatLongDate(endDateTime6.longValue()));
                this.ended = true;
            }
            notifyPropertyChanged(507);
        } else {
            // Same deadline cases as the "V" branch above.
            Long endDateTime7 = this.challengeModel.getEndDateTime();
            Intrinsics.checkNotNull(endDateTime7);
            if (endDateTime7.longValue() > timeInMillis) {
                String remaining;
                Long submissionDateTime4 = this.challengeModel.getSubmissionDateTime();
                Intrinsics.checkNotNull(submissionDateTime4);
                if (submissionDateTime4.longValue() > timeInMillis) {
                    Long submissionDateTime5 = this.challengeModel.getSubmissionDateTime();
                    Intrinsics.checkNotNull(submissionDateTime5);
                    long submissionTime = submissionDateTime5.longValue();
                    Long endDateTime8 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime8);
                    if (submissionTime <= endDateTime8.longValue()) {
                        this.statusLabel = context.getString(R.string.video_deadline_with_colon_label);
                        Drawable videoDeadlineIcon = ContextCompat.getDrawable(context, R.drawable.video_deadline_image);
                        Intrinsics.checkNotNull(videoDeadlineIcon);
                        this.deadlineIcon = videoDeadlineIcon;
                        Long submissionDateTime6 = this.challengeModel.getSubmissionDateTime();
                        Intrinsics.checkNotNull(submissionDateTime6);
                        remaining = TimeFormatter.companion.timeSince(timeInMillis, submissionDateTime6.longValue());
                    } else {
                        this.statusLabel = context.getString(R.string.scoring_closes_label);
                        Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                        Intrinsics.checkNotNull(hourglassIcon);
                        this.deadlineIcon = hourglassIcon;
                        Long endDateTime9 = this.challengeModel.getEndDateTime();
                        Intrinsics.checkNotNull(endDateTime9);
                        remaining = TimeFormatter.companion.formatLongDate(endDateTime9.longValue());
                    }
                } else {
                    this.statusLabel = context.getString(R.string.scoring_closes_label);
                    Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                    Intrinsics.checkNotNull(hourglassIcon);
                    this.deadlineIcon = hourglassIcon;
                    Long endDateTime10 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime10);
                    long endTime = endDateTime10.longValue();
                    Long endDateTime11 = this.challengeModel.getEndDateTime();
                    Intrinsics.checkNotNull(endDateTime11);
                    if (timeInMillis <= endDateTime11.longValue()) {
                        remaining = TimeFormatter.companion.timeSince(timeInMillis, endTime);
                    } else {
                        remaining = TimeFormatter.companion.formatLongDate(endTime);
                    }
                }
                this.timeRemaining = Intrinsics.stringPlus(" ", remaining);
                this.ended = false;
            } else {
                Drawable hourglassIcon = ContextCompat.getDrawable(context, R.drawable.hourglass_icon);
                Intrinsics.checkNotNull(hourglassIcon);
                this.deadlineIcon = hourglassIcon;
                this.statusLabel = context.getString(R.string.scoring_closed_with_colon_label);
                Long endDateTime12 = this.challengeModel.getEndDateTime();
                Intrinsics.checkNotNull(endDateTime12);
                this.timeRemaining = Intrinsics.stringPlus(" ", TimeFormatter.companion.formatLongDate(endDateTime12.longValue()));
                this.ended = true;
            }
            Long startDateTime = this.challengeModel.getStartDateTime();
            Intrinsics.checkNotNull(startDateTime);
            // When the start has passed, started is true only while the end is still ahead, and
            // hasResult becomes true whether or not the challenge has ended.
            if (startDateTime.longValue() < timeInMillis) {
                Long endDateTime13 = this.challengeModel.getEndDateTime();
                Intrinsics.checkNotNull(endDateTime13);
                this.started = endDateTime13.longValue() > timeInMillis;
                this.hasResult = true;
            } else {
                this.started = falseValue;
                this.hasResult = false;
            }
            notifyPropertyChanged(507);
            TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
            Long startDateTime2 = this.challengeModel.getStartDateTime();
            Intrinsics.checkNotNull(startDateTime2);
            // Start time-of-day in h:mm a with AM/PM lowercased, so 3:05 PM becomes "3:05 pm".
            String formatDate = timeFormatter.formatDate(startDateTime2, "h:mm a");
            Intrinsics.checkNotNull(formatDate);
            String startTime = StringsKt.replace(StringsKt.replace(formatDate, "AM", "am", false), "PM", "pm", false);
            Long startDateTime3 = this.challengeModel.getStartDateTime();
            Intrinsics.checkNotNull(startDateTime3);
            // Before the start, the line shows the start date; afterwards it shows the submission
            // date, always followed by the start time-of-day, as in " <date> at 3:05 pm".
            if (startDateTime3.longValue() > timeInMillis) {
                StringBuilder builder = new StringBuilder();
                builder.append(' ');
                Long startDateTime4 = this.challengeModel.getStartDateTime();
                Intrinsics.checkNotNull(startDateTime4);
                builder.append((Object) timeFormatter.formatLongDate(startDateTime4.longValue()));
                builder.append(" at ");
                builder.append(startTime);
                this.dateText = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(' ');
                Long submissionDateTime7 = this.challengeModel.getSubmissionDateTime();
                Intrinsics.checkNotNull(submissionDateTime7);
                builder.append((Object) timeFormatter.formatLongDate(submissionDateTime7.longValue()));
                builder.append(" at ");
                builder.append(startTime);
                this.dateText = builder.toString();
            }
            LocationInfo location = this.challengeModel.getLocation();
            Intrinsics.checkNotNull(location);
            // ownerName is filled from the location name only for these types, and location must
            // be non-null.
            this.ownerName = location.getLocationName();
        }
        // For every type, a start time still ahead of the clock reading sets started to true,
        // replacing the false set above for types not starting with "V".
        Long startDateTime5 = this.challengeModel.getStartDateTime();
        Intrinsics.checkNotNull(startDateTime5);
        if (timeInMillis < startDateTime5.longValue()) {
            this.started = true;
            notifyPropertyChanged(208);
        }
        // skipFirst is true only in individual mode when the first participant has a non-empty
        // thumbnail, which is exactly when that participant fills the main image.
        ArrayList<ChallengeParticipant> competitors = new ArrayList<>();
        boolean skipFirst = false;
        if (!isTeamMode && this.challengeModel.getChallengeParticipants() != null) {
            ArrayList<ChallengeParticipant> challengeParticipants14 = this.challengeModel.getChallengeParticipants();
            Intrinsics.checkNotNull(challengeParticipants14);
            CharSequence videoThumbnailFileId6 = challengeParticipants14.isEmpty() ? null : challengeParticipants14.get(0).getVideoThumbnailFileId();
            skipFirst = !(videoThumbnailFileId6 != null ? videoThumbnailFileId6.length() == 0 : true);
        }
        if (skipFirst) {
            // The first participant is already shown as the main image
            ArrayList<ChallengeParticipant> challengeParticipants15 = this.challengeModel.getChallengeParticipants();
            Intrinsics.checkNotNull(challengeParticipants15);
            int size = challengeParticipants15.size();
            // Copies indices 1 to size-1, so size 3 adds entries 1 and 2, and a single-entry list
            // yields no competitors.
            if (size > 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    if (index != 0) {
                        ArrayList<ChallengeParticipant> challengeParticipants16 = this.challengeModel.getChallengeParticipants();
                        Intrinsics.checkNotNull(challengeParticipants16);
                        competitors.add(challengeParticipants16.get(index));
                    }
                    if (nextIndex >= size) {
                        break;
                    }
                    index = nextIndex;
                }
            }
        } else if (!(this.challengeModel.getChallengeParticipants() == null)) {
            ArrayList<ChallengeParticipant> challengeParticipants17 = this.challengeModel.getChallengeParticipants();
            Intrinsics.checkNotNull(challengeParticipants17);
            competitors.addAll(challengeParticipants17);
        }
        // Both adapters are final, so they must be created on every path before the sponsor check
        // can return early.
        this.competitorsAdapter = new ParticipantAdapter(this.challengeModel, competitors, isTeamMode);
        this.inviteAdapter = new SponsorAdapter(this.inviteList);
        Boolean sponsored = this.challengeModel.getSponsored();
        Intrinsics.checkNotNull(sponsored);
        // canJoin ends true only for a sponsored challenge with a non-null, non-empty sponsor
        // list; in that case the sponsors go to the adapter and this card becomes its click
        // listener. Every other case, including an empty list, sets it false.
        if (sponsored) {
            Collection<ChallengeSponsor> challengeSponsors = this.challengeModel.getChallengeSponsors();
            if (challengeSponsors != null ? !challengeSponsors.isEmpty() : false) {
                setCanJoin(true);
                ArrayList<ChallengeSponsor> challengeSponsors2 = this.challengeModel.getChallengeSponsors();
                Intrinsics.checkNotNull(challengeSponsors2);
                this.inviteAdapter.addSponsors(challengeSponsors2);
                this.inviteAdapter.setSponsorListener(this);
                return;
            }
        }
        setCanJoin(false);
    }

    /**
     * Static entry point for image views that delegates to the shared Companion.loadImage.
     */
    public static final void setImage(AppCompatImageView view, String url) {
        companion.loadImage(view, url);
    }

    public final ParticipantAdapter getCompetitorsAdapter() {
        return this.competitorsAdapter;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getOverflowText() {
        return this.overflowText;
    }

    public final Boolean getStarted() {
        return this.started;
    }

    /**
     * Always false for challenge types starting with "V".
     */
    public final boolean hasResult() {
        return this.hasResult;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    /**
     * Never null after construction, since the constructor throws on a null isTeamMode.
     */
    public final Boolean getTeamMode() {
        return this.teamMode;
    }

    public final String getDateText() {
        return this.dateText;
    }

    public final Drawable getStatusIcon() {
        return this.statusIcon;
    }

    public final String getSecondImageUrl() {
        return this.secondImageUrl;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final Drawable getDeadlineIcon() {
        return this.deadlineIcon;
    }

    public final String getTimeRemaining() {
        return this.timeRemaining;
    }

    public final boolean isEnded() {
        return this.ended;
    }

    public final String getStatusLabel() {
        return this.statusLabel;
    }

    public final SponsorAdapter getInviteAdapter() {
        return this.inviteAdapter;
    }

    public final boolean canJoin() {
        return this.canJoin;
    }

    public final String getMainImageUrl() {
        return this.mainImageUrl;
    }

    /**
     * A card click and a sponsor refresh both pass the same challenge to onChallengeClicked.
     */
    public final void onChallengeClick() {
        this.listener.onChallengeClicked(this.challengeModel);
    }

    /**
     * Stores the flag and notifies data binding; the constructor calls it with the pastChallenge
     * value.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(495);
    }

    /**
     * Stores the flag and notifies data binding; the constructor calls it once as its last step.
     */
    public final void setCanJoin(boolean canJoin) {
        this.canJoin = canJoin;
        notifyPropertyChanged(783);
    }

    /**
     * SponsorClickListener callback, registered on the sponsor adapter only when sponsors exist;
     * it forwards the same model as onChallengeClick.
     */
    @Override
    public void openChallenge() {
        listener.onChallengeClicked(challengeModel);
    }

    /**
     * Holds the Glide loading logic; the outer class creates its single instance through the
     * constructor that takes a DefaultConstructorMarker.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The "EMPTY_IMAGE_ID" marker, compared ignoring case, loads the video_placeholder_four
         * drawable directly. Any other string is loaded as a URL with that drawable as both
         * placeholder and error image. Both requests use DiskCacheStrategy.ALL.
         */
        public final void loadImage(AppCompatImageView view, String imageUrl) {
            Intrinsics.checkNotNullParameter(view, "view");
            (!StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)
                    ? Glide.with(view.getContext()).load(imageUrl).placeholder(R.drawable.video_placeholder_four).error(R.drawable.video_placeholder_four)
                    : Glide.with(view.getContext()).load(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_four)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        }
    }
}
