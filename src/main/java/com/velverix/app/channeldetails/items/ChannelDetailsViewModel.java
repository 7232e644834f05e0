/*
 * Builds the display state for one challenge card from a Challenge model in a single constructor
 * pass, then exposes it through getters. The constructor picks a participant's video thumbnail or
 * the challenge's own thumbnail for the main image. It turns each image into a storage URL or the
 * EMPTY_IMAGE_ID sentinel, and computes a "+ N" overflow label. It also derives the scoring label,
 * dates, location and closed flags from one captured instant. Last, it hands the participant list
 * to a ParticipantAdapter, without the first entry when that entry already supplies the main
 * image. The nested binder loads any of these URLs into a view, and openChallenge sends taps back
 * through the listener.
 */
package com.velverix.app.channeldetails.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;
import app.challenge.model.LocationInfo;
import app.challenge.model.SportInfo;
import app.database.DbPreferences;
import app.time.TimeFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ParticipantAdapter;
import com.velverix.app.sporticons.SportIcons;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import java.util.ArrayList;
import java.util.Calendar;
import app.network.calls.Hosts;

public final class ChannelDetailsViewModel extends BaseObservable {

  /**
   * Stateless image loader reached through the static imageBinder field; the private constructor
   * keeps creation inside the outer class, which builds the one shared instance below.
   */
  public static final class ChannelImageBinder {
    private ChannelImageBinder() {}

    public final void loadImage(AppCompatImageView view, String imageUrl) {
      // The sentinel is matched ignoring case, and only it skips Glide and sets the placeholder
      // drawable directly; any other URL loads with that same drawable as placeholder and as error
      // image.
      if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl))
      {
        ((RequestBuilder)((RequestBuilder)Glide.with(view.getContext()).load(imageUrl).placeholder(R.drawable.video_placeholder_four)).error(R.drawable.video_placeholder_four)).into(view);
      }
      else view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.video_placeholder_four));

    }
  }

  public static final ChannelImageBinder imageBinder = new ChannelImageBinder();

  private final ParticipantAdapter videoList;

  private String channelId;

  /**
   * Overflow label such as "+ 3", or empty when the participant list does not exceed the number of
   * visible slots.
   */
  private String moreCount;

  /**
   * Stays false unless a challenge whose type does not start with "V" has already started; see the
   * date block at the end of the constructor.
   */
  private Boolean isClosed = Boolean.valueOf(false);

  private boolean isExpired;

  private String location = "";

  private Boolean isLive = Boolean.valueOf(false);

  private String closingTime = "-";

  private Drawable placeholder;

  private String thumbUrl = "";

  private String dateText = "-";

  /**
   * Starts as the hosted label but is always replaced at the end of the constructor by the closes
   * or closed label.
   */
  private String scoringLabel;

  /**
   * Holds a storage download URL, the EMPTY_IMAGE_ID sentinel, or the initial empty string in
   * branches that never set it; thumbUrl follows the same rule.
   */
  private String imageUrl = "";

  private Challenge detailsModel;
  private ChannelDetailsViewModelListener listener;

  public ChannelDetailsViewModel(Context context, Boolean isLive, Challenge challengeResponseModel, ChannelDetailsViewModelListener channelDetailsViewModelListener) {
    this.detailsModel = challengeResponseModel;
    this.listener = channelDetailsViewModelListener;
    this.scoringLabel = context.getString(R.string.hosted_with_colon_label);
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.surf_small_selected);
    this.placeholder = drawable;
    this.channelId = "";
    this.moreCount = "";
    this.imageUrl = "";
    this.thumbUrl = "";
    this.isLive = isLive;
    // Captured once, so every open or closed comparison below uses the same instant.
    long current = Calendar.getInstance().getTimeInMillis();
    SportInfo sportInfo = this.detailsModel.getSport();
    String id = sportInfo.getId();
    // The sport id arrives as a string, and a non-numeric id makes parseInt throw
    // NumberFormatException out of the constructor.
    int sportId = Integer.parseInt(id);
    if (!isLive.booleanValue()) {
      ArrayList<ChallengeParticipant> participants = this.detailsModel.getChallengeParticipants();
      // An empty participant list is treated like a first entry without a video.
      CharSequence firstThumbnail = (participants != null && !participants.isEmpty()) ? participants.get(0).getVideoThumbnailFileId() : null;
      // Reached with a non-null list that is empty or whose first entry has no thumbnail; a null
      // list goes to the else branch, which guards each read.
      if (participants != null && (firstThumbnail == null || firstThumbnail.length() == 0)) {
        // without a first video only the count of further participants is shown
        if (participants.size() > 7) {
          Integer competitors = this.detailsModel.getNoOfCompetitors();
          // The label counts from the competitor total, not the list size: 10 competitors with 8
          // listed gives "+ 3". No image URLs are set here, so both stay empty strings.
          this.moreCount = "+ " + (competitors.intValue() - 7);
        } else {
          this.moreCount = "";
        }
      } else {
        // Here the first participant has a video that fills one slot as the main image, so the
        // threshold drops to 4: 9 competitors with 5 listed gives "+ 5".
        String moreCount = "";
        if (this.detailsModel.getChallengeParticipants() != null) {
          ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
          if (participantList.size() > 4) {
            Integer competitors = this.detailsModel.getNoOfCompetitors();
            moreCount = "+ " + (competitors.intValue() - 4);
          }
        }
        this.moreCount = moreCount;
        if (this.detailsModel.getChallengeParticipants() != null) {
          ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
          // In this branch a non-null list always has a first entry with a non-empty thumbnail, so
          // get(0) succeeds and the URL is built from that thumbnail.
          if (participantList.get(0).getVideoThumbnailFileId() != null) {
            CharSequence thumbnailId = participantList.get(0).getVideoThumbnailFileId();
            if (thumbnailId.length() > 0)
            {
              String fileId = participantList.get(0).getVideoThumbnailFileId();
              // URL shape is the storage host, then "o/images%2F", the file id and "?alt=media";
              // an id abc ends the URL with o/images%2Fabc?alt=media.
              this.imageUrl = Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
            }
            else
            {
              this.imageUrl = "EMPTY_IMAGE_ID";
            }
          }
          else
          {
            this.imageUrl = "EMPTY_IMAGE_ID";
          }
        } else {
          this.imageUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(913);
        if (this.detailsModel.getChallengeParticipants() != null) {
          ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
          // The small thumbnail uses the first participant's image id rather than the video file,
          // and falls back to the sentinel when that id is null or empty.
          if (participantList.get(0).getImageId() != null) {
            CharSequence firstImageId = participantList.get(0).getImageId();
            if (firstImageId.length() > 0) {
              String imageId = participantList.get(0).getImageId();
              this.thumbUrl = Hosts.storage() + "o/images%2F" + imageId + "?alt=media";
            }
            else
            {
              this.thumbUrl = "EMPTY_IMAGE_ID";
            }
          }
          else
          {
            this.thumbUrl = "EMPTY_IMAGE_ID";
          }
        } else {
          this.thumbUrl = "EMPTY_IMAGE_ID";
        }
        notifyPropertyChanged(443);
      }
    } else {
      // Live cards: getJoined and getVideoSubmitted are unboxed, so both must return non-null
      // values.
      Boolean joined = this.detailsModel.getJoined();
      if (joined.booleanValue()) {
        Boolean videoSubmitted = this.detailsModel.getVideoSubmitted();
        if (videoSubmitted.booleanValue()) {
          // The user joined and submitted, so the main image comes from the challenge's own
          // thumbnail and the overflow threshold is 4.
          String moreCount; if (this.detailsModel.getChallengeParticipants() != null) {
            ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
            if (participantList.size() > 4) {
              Integer competitors = this.detailsModel.getNoOfCompetitors();
              moreCount = "+ " + (competitors.intValue() - 4);
            } else {
              moreCount = "";
            }
          } else {
            moreCount = "";
          }  this.moreCount = moreCount;
          if (this.detailsModel.getVideoThumbnailFileId() != null) {
            CharSequence thumbnailId = this.detailsModel.getVideoThumbnailFileId();
            if (thumbnailId.length() > 0)
            {
              String fileId = this.detailsModel.getVideoThumbnailFileId();
              this.imageUrl = Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
            }
            else
            {
              this.imageUrl = "EMPTY_IMAGE_ID";
            }
          }
          else
          {
            this.imageUrl = "EMPTY_IMAGE_ID";
          }
          notifyPropertyChanged(913);
          // the thumbnail shows the signed-in user's own entry
          String userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
          // An empty stored user id or a null list sets the sentinel; a non-empty id that matches
          // no participant leaves thumbUrl at its initial empty string and notifies nothing.
          if (userId.length() > 0 && this.detailsModel.getChallengeParticipants() != null) {
            ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
            ChallengeParticipant ownEntry = null;
            // Linear scan that stops at the first participant whose user id equals the stored one.
            for (ChallengeParticipant participant : participantList) {
              if (userId.equals(participant.getUserId())) {
                ownEntry = participant;
                break;
              }
            }
            if (ownEntry != null) {
              if (ownEntry.getImageId() != null && ownEntry.getImageId().length() > 0) {
                this.thumbUrl = Hosts.storage() + "o/images%2F" + ownEntry.getImageId() + "?alt=media";
              } else {
                this.thumbUrl = "EMPTY_IMAGE_ID";
              }
              notifyPropertyChanged(443);
            }
          } else {
            this.thumbUrl = "EMPTY_IMAGE_ID";
            notifyPropertyChanged(443);
          }
        } else {
          // Joined without a submitted video: no image is set, both URLs stay empty strings, and
          // the overflow threshold is 7.
          if (this.detailsModel.getChallengeParticipants() != null) {
            ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
            if (participantList.size() > 7) {
              Integer competitors = this.detailsModel.getNoOfCompetitors();
              this.moreCount = "+ " + (competitors.intValue() - 7);
            } else {
              this.moreCount = "";
            }
          } else {
            this.moreCount = "";
          }
        }
      } else {

        // Not joined: handled like the joined-without-video case, with only the overflow label
        // computed.
        if (this.detailsModel.getChallengeParticipants() != null) {
          ArrayList<ChallengeParticipant> participantList = this.detailsModel.getChallengeParticipants();
          if (participantList.size() > 7) {
            Integer competitors = this.detailsModel.getNoOfCompetitors();
            this.moreCount = "+ " + (competitors.intValue() - 7);
          } else {
            this.moreCount = "";
          }
        } else {
          this.moreCount = "";
        }
      }
    }
    // Replaces the drawable set at the start with the icon for the parsed sport id; this runs in
    // every branch.
    this.placeholder = SportIcons.instance.getSportIcon(context, sportId);
    this.channelId = this.detailsModel.getChallengeName();
    // Types starting with "V" show only the end date. Every other type also fills the start clock,
    // the location and the isClosed and isExpired flags. Both paths compare the end time with the
    // captured instant to choose the closes or closed label.
    if (this.detailsModel.getChallengeType().startsWith("V")) {
      Long endDateTime = this.detailsModel.getEndDateTime();
      this.scoringLabel = (endDateTime.longValue() > current) ? context.getString(R.string.scoring_closes_with_colon_label) : context.getString(R.string.scoring_closed_with_colon_label);

      TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
      Long endDate = this.detailsModel.getEndDateTime();
      this.dateText = " " + timeFormatter.formatLongDate(endDate);
    } else {
      Long endDateTime = this.detailsModel.getEndDateTime();
      this.scoringLabel = (endDateTime.longValue() > current) ? context.getString(R.string.scoring_closes_with_colon_label) : context.getString(R.string.scoring_closed_with_colon_label);
      Long startDateTime = this.detailsModel.getStartDateTime();
      // Only once the start has passed: isClosed then holds whether the end is still ahead of now,
      // and isExpired becomes true; before the start both keep their false defaults.
      if (startDateTime.longValue() < current) {
        Long endTime = this.detailsModel.getEndDateTime();
        this.isClosed = Boolean.valueOf((endTime.longValue() > current));
        this.isExpired = true;
      }

      TimeFormatter.Companion timeFormatter = TimeFormatter.companion;
      Long endDate = this.detailsModel.getEndDateTime();
      this.dateText = " " + timeFormatter.formatLongDate(endDate);
      Long startTime = this.detailsModel.getStartDateTime();
      String startClock = timeFormatter.formatDate(startTime, "h:mm a");
      // Lowercases the marker, so "7:30 PM" becomes "7:30 pm"; closingTime then reads a space, the
      // long start date, " at " and that clock.
      String lowerCaseClock = startClock.replace("AM", "am").replace("PM", "pm");
      Long startDate = this.detailsModel.getStartDateTime();
      this.closingTime = " " + timeFormatter.formatLongDate(startDate) + " at " + lowerCaseClock;
      LocationInfo locationInfo = this.detailsModel.getLocation();
      // A null location makes this call throw NullPointerException.
      this.location = locationInfo.getLocationName();
    }
    // a first participant with a video is already shown as the main image
    if (!isLive.booleanValue() && this.detailsModel.getChallengeParticipants() != null && !this.detailsModel.getChallengeParticipants().isEmpty()) {
      // Only a non-empty list is inspected here.
      ArrayList<ChallengeParticipant> challengeParticipants = this.detailsModel.getChallengeParticipants();
      CharSequence firstVideoId = challengeParticipants.get(0).getVideoThumbnailFileId();
      boolean noFirstVideo = (firstVideoId == null || firstVideoId.length() == 0);
      if (!noFirstVideo) {
        ArrayList<ChallengeParticipant> remainingParticipants = this.detailsModel.getChallengeParticipants();
        remainingParticipants.remove(0);
      }
    }
    // Built last so it receives the participant list after the possible removal above, together
    // with the model and the live flag.
    this.videoList = new ParticipantAdapter(this.detailsModel, this.detailsModel.getChallengeParticipants(), isLive);
  }


  /**
   * Static entry point that delegates to the shared binder.
   */
  public static final void loadImage(AppCompatImageView view, String url) {
    imageBinder.loadImage(view, url);
  }

  public final ParticipantAdapter getVideoList() {
    return this.videoList;
  }


  public final String getChannelId() {
    return this.channelId;
  }


  public final String getMoreCount() {
    return this.moreCount;
  }


  public final Boolean getIsClosed() {
    return this.isClosed;
  }


  public final boolean isExpired() {
    return this.isExpired;
  }


  public final String getLocation() {
    return this.location;
  }


  public final Boolean getIsLive() {
    return this.isLive;
  }


  public final String getClosingTime() {
    return this.closingTime;
  }


  public final Drawable getPlaceholder() {
    return this.placeholder;
  }


  public final String getThumbUrl() {
    return this.thumbUrl;
  }


  public final String getDateText() {
    return this.dateText;
  }


  public final String getScoringLabel() {
    return this.scoringLabel;
  }


  public final String getImageUrl() {
    return this.imageUrl;
  }

  /**
   * Hands the whole challenge model, not just its id, to the listener.
   */
  public final void openChallenge() {
    this.listener.openChallenge(this.detailsModel);
  }
}
