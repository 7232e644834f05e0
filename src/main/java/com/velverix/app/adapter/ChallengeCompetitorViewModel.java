/*
 * Builds the bindable state for one competitor row of a challenge details list. The constructor
 * reads the stored session token and user id and decides whether the row belongs to the signed-in
 * user. It then resets the row's flags and texts and follows one status path to set the waiting,
 * decline, forfeit, remove, action, timer and score fields. That path depends on panel judging,
 * free-for-all type, invitation status, start and end times and whether a video thumbnail exists.
 * Last, it sets the avatar URL and the rank cell. Every setter stores its value and calls
 * notifyPropertyChanged so bound views refresh, and the static ImageLoader turns imageUrl into a
 * circular picture or a default avatar.
 */
package com.velverix.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengeParticipant;

import app.database.DbPreferences;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.velverix.app.R;
import com.velverix.app.views.challengedetails.ChallengeDetailsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import app.network.calls.Hosts;

public final class ChallengeCompetitorViewModel extends BaseObservable{
    /**
     * Used for string and drawable lookups in every update path, so it must stay valid for the
     * row's lifetime.
     */
    private Context context;
    private ChallengeDetailsListener listener;
    private ChallengeParticipant competitor;

    private int position;
    private Challenge challenge;
    /**
     * When false, updateRankDisplay sets the rank cell to GONE instead of running the schedule
     * logic.
     */
    private boolean showRankings = false;

    @Bindable
    private String description;

    @Bindable
    private String scoreText;

    @Bindable
    private String subtitle;


    @Bindable
    private Boolean showDivider;

    /**
     * Recomputed in the constructor as true only when the challenge type equals "FF" ignoring
     * case; it selects the free-for-all branches of both status paths.
     */
    @Bindable
    private Boolean isFreeForAll = false;

    @Bindable
    private Boolean showDetails;

    @Bindable
    private String displayName;

    @Bindable
    private Boolean showAvatar;

    @Bindable
    private Boolean separatorVisible;

    @Bindable
    private Boolean waitingVisible;

    private boolean showSubtitle;

    @Bindable
    private Boolean timerVisible = false;

    @Bindable
    private Boolean declineVisible;

    @Bindable
    private Drawable background;

    @Bindable
    private String rankText;

    /**
     * Holds an Android View visibility constant; 4 equals View.INVISIBLE, so the rank cell starts
     * hidden until updateRankDisplay picks a value.
     */
    @Bindable
    private Integer visibility = 4;


    @Bindable
    private Boolean showBorder;

    @Bindable
    private Boolean showPlace;


    /**
     * Written only by updateTopThreePlace: true when a medal background is used for a rated
     * top-three entry, false otherwise, and false by default.
     */
    private boolean hasPlace;


    @Bindable
    private Boolean highlighted;


    @Bindable
    private Boolean forfeitVisible;

    @Bindable
    private Boolean removeVisible;

    @Bindable
    private Boolean showScore;
    /**
     * Either a full storage download URL or the marker "EMPTY_IMAGE_ID", which ImageLoader checks
     * to fall back to the default avatar.
     */
    private String imageUrl = "";

    @Bindable
    private Boolean actionsVisible;

    /**
     * Both read from DbPreferences with an empty default; userId is compared case-insensitively
     * with the competitor's and the challenger's ids.
     */
    private String sessionToken;
    private String userId;

    @Bindable
    private Boolean scoreVisible;

    /**
     * One shared instance serves every row through bindImage.
     */
    public static final ImageLoader imageLoader = new ImageLoader();
    /**
     * Steps run in order: plain fields and flags are reset first, so the status path's setters
     * have the final word, and the avatar and rank cell are computed last from the same
     * isCurrentUser value.
     */
    public ChallengeCompetitorViewModel(Context context, ChallengeDetailsListener listener, ChallengeParticipant challengeCompetitorsModel, int position, Challenge challengeResponseModel, boolean showRankings) {
        super();

        showDetails = false;
        subtitle = "";

        showAvatar = false;


        description = "";


        showScore = false;

        this.context = context;
        this.listener = listener;
        this.competitor = challengeCompetitorsModel;
        this.position = position;
        this.challenge = challengeResponseModel;
        this.showRankings = showRankings;
        this.imageUrl = "";
        this.isFreeForAll = false;
        this.timerVisible = false;
        this.visibility = 4;

        this.highlighted = true;
        this.showPlace = true;
        this.showBorder = true;
        this.showDivider = false;

        // Calling equalsIgnoreCase on the literal means a null challenge type yields false instead
        // of throwing.
        isFreeForAll = "FF".equalsIgnoreCase(challenge.getChallengeType());

        sessionToken = DbPreferences.Companion.getInstance().getString(this.context, "SESSION_TOKEN", "");
        userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");


        if(sessionToken.length() > 0){
            if(userId.length() > 0){
            }
        }

        // A null stored id matches only a competitor with a null id; otherwise the match ignores
        // case, so "AbC" and "abc" count as the same user.
        boolean isCurrentUser = userId == null ? competitor.getUserId() == null : userId.equalsIgnoreCase(competitor.getUserId());

        // The current user's row shows the name, a space and the localized "you" label.
        setDisplayName(isCurrentUser ? (competitor.getName() + " " + this.context.getString(R.string.you_label)) : competitor.getName());

        setWaitingVisible(false);
        setDeclineVisible(false);
        setForfeitVisible(false);
        setRemoveVisible(false);
        setScoreText("");
        setSeparatorVisible(false);
        setShowSubtitle(false);

        setShowAvatar(false);


        setShowScore(false);

        setShowDetails(false);
        setSubtitle("");
        setDescription("");

        // Panel-judged challenges go through updateFreeForAllStatus, which ends in
        // updateScoreDisplay with judge and fan averages; other challenges go through
        // updateStatus, which ends in updateAvgScoreOnly with the fan average only.
        if (challenge.getPanelJudging()) {
            updateFreeForAllStatus(isCurrentUser);
        } else {
            updateStatus(isCurrentUser);
        }

        updateImageUrl();
        updateRankDisplay(isCurrentUser);


    }

    /**
     * Free-for-all rows depend on invitation status and start time; other rows depend first on
     * whether a video thumbnail exists.
     */
    private void updateFreeForAllStatus(boolean isCurrentUser) {
        if (isFreeForAll) {
            updateAcceptedPending(isCurrentUser);
        } else {
            updateSubtitleVisibility(isCurrentUser);
        }
    }

    /**
     * For an image id "abc" the URL becomes Hosts.storage() + "o/images%2Fabc?alt=media", where
     * %2F is the URL-encoded slash of the images folder; a null or empty id gives the marker
     * instead.
     */
    private void updateImageUrl() {

        this.imageUrl =

                competitor.getImageId() != null && competitor.getImageId().length() > 0  ?

                    Hosts.storage() + "o/images%2F" + competitor.getImageId()+"?alt=media" : "EMPTY_IMAGE_ID";

        notifyPropertyChanged(280);
    }

    /**
     * Rankings are only computed when the caller asked for them; otherwise the cell is removed
     * from layout with GONE.
     */
    private void updateRankDisplay(boolean isCurrentUser) {
        if (showRankings) {

            updateBySchedule(isCurrentUser);
        } else {
            setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The free-for-all check comes first; otherwise an uploaded video thumbnail takes precedence
     * over invitation state. Private challenges then branch on "accepted" or "pending", so
     * getInvitationStatus must be non-null there, and any other status keeps the reset values.
     * Public challenges just show waiting.
     */
    private void updateStatus(boolean isCurrentUser) {
        if (isFreeForAll) {
            updateAcceptedOrPending(isCurrentUser);
        } else {
            if (competitor.getVideoThumbnailFileId() != null) {
                updateAvgScoreOnly(isCurrentUser);
            } else {
                if (!challenge.getPublicChallenge()) {
                    if (competitor.getInvitationStatus().equals("accepted")) {
                        updateAcceptedByTime(isCurrentUser);
                    } else if (competitor.getInvitationStatus().equals("pending")) {
                        updatePending(isCurrentUser);
                    }
                } else {
                    setWaitingVisible(true);
                    setActionsVisible(false);
                    setTimerVisible(false);
                }
            }
        }
    }

    // Ranks 1-3 depend on the challenge schedule, ranks 4-9 are shown once it has started.
    private void updateBySchedule(boolean isCurrentUser) {
        // position is zero-based: 0 to 2 are ranks 1 to 3 and go to updatePlacedCompetitor, 3 to 8
        // are ranks 4 to 9, and 9 or more are ranks 10 and above, which stay INVISIBLE but still
        // get their rank text.
        long now = Calendar.getInstance().getTimeInMillis();
        if (this.position < 3) {
            updatePlacedCompetitor(now, isCurrentUser);
        } else {
            Drawable background;
            if (this.position < 9) {
                // The comparison is strict, so a start time exactly equal to now still counts as
                // not started and hides the cell.
                if (this.challenge.getStartDateTime() < now) {
                    updateRankBackground(isCurrentUser);
                    return;
                }
                this.setVisibility(android.view.View.INVISIBLE);
                this.setRankText("");
                this.setHighlighted(false);
                this.setShowPlace(false);
                this.setShowBorder(false);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            } else if (isCurrentUser && this.competitor.getVideoThumbnailFileId() != null && (this.competitor.getAverageRating() != null || this.competitor.getJudgeAverageRating() != null)) {
                this.setVisibility(android.view.View.INVISIBLE);
                this.setRankText(""+(this.position+1));
                this.setHighlighted(false);
                this.setShowPlace(false);
                this.setShowBorder(true);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_white);
            } else {
                this.setVisibility(android.view.View.INVISIBLE);
                this.setRankText(""+(this.position+1));
                this.setHighlighted(false);
                this.setShowPlace(false);
                this.setShowBorder(true);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            }
            setBackground(background);
        }
    }

    /**
     * Used for ranks 4 to 9 once the challenge has started. A rated row becomes visible with its
     * number: white with a border for the current user, light grey and highlighted for others. An
     * unrated row is hidden with a transparent background.
     */
    private void updateRankBackground(boolean isCurrentUser){
        Drawable background;
        if (this.competitor.getVideoThumbnailFileId() != null && (this.competitor.getAverageRating() != null || this.competitor.getJudgeAverageRating() != null)) {
            this.setVisibility(android.view.View.VISIBLE);
            this.setRankText(""+(this.position+1));
            if (isCurrentUser) {
                this.setHighlighted(false);
                this.setShowPlace(false);
                this.setShowBorder(true);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_white);
            } else {
                this.setHighlighted(true);
                this.setShowPlace(false);
                this.setShowBorder(false);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_light_grey);
            }
        } else {
            this.setVisibility(android.view.View.INVISIBLE);
            this.setRankText("");
            this.setHighlighted(false);
            this.setShowPlace(false);
            background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            this.setShowBorder(false);
        }
        setBackground(background);
    }

    /**
     * Used for ranks 1 to 3 while the challenge is running; position 0 gets the green tinted
     * background and the place marker, and this check precedes the current-user check, so a
     * leading current user still gets green.
     */
    private void updateRankingWithColor(boolean isCurrentUser) {
        Drawable background;
        if (this.competitor.getVideoThumbnailFileId() != null && (this.competitor.getAverageRating() != null || this.competitor.getJudgeAverageRating() != null)) {
            this.setVisibility(android.view.View.VISIBLE);
            this.setRankText(""+(this.position+1));
            if (this.position == 0) {
                this.setHighlighted(false);
                this.setShowPlace(true);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_positive_green_with_opacity_ten);
                this.setShowBorder(false);
            } else if (isCurrentUser) {
                this.setHighlighted(false);
                this.setShowPlace(false);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_white);
                this.setShowBorder(true);
            } else {
                this.setHighlighted(true);
                this.setShowPlace(false);
                background = ContextCompat.getDrawable(context, R.drawable.rectangle_light_grey);
                this.setShowBorder(false);
            }
        } else {
            this.setVisibility(android.view.View.INVISIBLE);
            this.setRankText("");
            this.setHighlighted(false);
            this.setShowPlace(false);
            background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            this.setShowBorder(false);
        }
        setBackground(background);
    }

    /**
     * Public entry for changing the divider after construction; setShowDivider already stores the
     * value and raises its change.
     */
    public void updateDivider(boolean showDivider) {
        setShowDivider(showDivider);
        notifyPropertyChanged(276);
    }

    /**
     * Free-for-all, panel-judged path: accepted entries depend on the start time, while pending
     * entries hide actions and timer and show waiting for the current user and decline for others.
     */
    private void updateAcceptedPending(boolean isCurrentUser) {
        if (this.competitor.getInvitationStatus().equals("accepted")) {
            updateAcceptedNotStarted(isCurrentUser);
        } else if (this.competitor.getInvitationStatus().equals("pending")) {
            this.setActionsVisible(false);
            this.setTimerVisible(false);
            if (isCurrentUser) {
                this.setWaitingVisible(true);
            } else {
                this.setDeclineVisible(true);
            }
        }
    }

    /**
     * Free-for-all, non-panel path: once start time is at or before now an accepted entry goes to
     * updateFinished; before that the current user sees waiting and others see forfeit.
     */
    private void updateAcceptedOrPending(boolean isCurrentUser) {
        if (this.competitor.getInvitationStatus().equals("accepted")) {
            if (this.challenge.getStartDateTime() <= Calendar.getInstance().getTimeInMillis()) {
                updateFinished(isCurrentUser);
            } else {
                if (isCurrentUser) {
                    this.setWaitingVisible(true);
                } else {
                    this.setForfeitVisible(true);
                }
                this.setActionsVisible(false);
                this.setTimerVisible(false);
            }
        } else if (this.competitor.getInvitationStatus().equals("pending")) {
            this.setActionsVisible(false);
            this.setTimerVisible(false);
            if (isCurrentUser) {
                this.setWaitingVisible(true);
            } else {
                this.setDeclineVisible(true);
            }
        }
    }

    /**
     * Three windows: running when start is before now and end after now, ended when end is not
     * after now, not started otherwise. With start 1000, end 2000 and now 1500 the row is
     * coloured; with now 2000 it gets the medal layout.
     */
    private void updatePlacedCompetitor(long now, boolean isCurrentUser) {
        if (this.challenge.getStartDateTime() < now) {
            if (this.challenge.getEndDateTime() > now) {
                updateRankingWithColor(isCurrentUser);
            } else {
                updateTopThreePlace();
            }
        } else {
            this.setVisibility(android.view.View.INVISIBLE);
            this.setRankText("");
            this.setHighlighted(false);
            this.setShowPlace(false);
            this.setShowBorder(false);
            Drawable background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            this.setBackground(background);
        }
    }

    /**
     * An uploaded thumbnail moves the row to fan scoring; without one, the current user waits and
     * others see forfeit, with actions and timer hidden.
     */
    private void updateFinished(boolean isCurrentUser) {
        if (this.competitor.getVideoThumbnailFileId() != null) {
            updateAvgScoreOnly(isCurrentUser);
        } else {
            if (isCurrentUser) {
                this.setWaitingVisible(true);
            } else {
                this.setForfeitVisible(true);
            }
            this.setActionsVisible(false);
            this.setTimerVisible(false);
        }
    }

    /**
     * Only reached for positions 0 to 2 after the end time, so the switch picks the first, second
     * or third place drawable for every rated entry; unrated entries get the hidden transparent
     * layout and hasPlace false.
     */
    private void updateTopThreePlace() {
        Drawable background;
        if (this.competitor.getVideoThumbnailFileId() != null && (this.competitor.getAverageRating() != null || this.competitor.getJudgeAverageRating() != null)) {
            this.setVisibility(android.view.View.VISIBLE);
            this.hasPlace=true;

            this.setRankText(""+(this.position+1));

            this.setHighlighted(true);
            this.setShowPlace(false);
            this.setShowBorder(false);

            switch (this.position) {
                case 0:
                    background = ContextCompat.getDrawable(context, R.drawable.ic_first_place);
                    this.setBackground(background);
                    break;
                case 1:
                    background = ContextCompat.getDrawable(context, R.drawable.ic_second_place);
                    this.setBackground(background);
                    break;
                case 2:
                    background = ContextCompat.getDrawable(context, R.drawable.ic_third_place);
                    this.setBackground(background);
                    break;
            }
        } else {
            this.setVisibility(android.view.View.INVISIBLE);
            this.hasPlace=false;
            this.setRankText("");
            this.setHighlighted(false);
            this.setShowPlace(false);
            this.setShowBorder(false);
            background = ContextCompat.getDrawable(context, R.drawable.rectangle_transparent);
            this.setBackground(background);
        }
        notifyPropertyChanged(463);
     }

    /**
     * Panel-judged, non-free-for-all path: an uploaded thumbnail shows the judge scoring layout,
     * otherwise the unplayed status decides.
     */
    private void updateSubtitleVisibility(boolean isCurrentUser) {
        if (this.competitor.getVideoThumbnailFileId() != null) {
            updateScoreDisplay(isCurrentUser);
        } else {
            updateUnplayedStatus(isCurrentUser);
        }
    }

    /**
     * Accepted entries depend on the start time; pending entries hide actions and timer and show
     * waiting for the current user or decline for others.
     */
    private void updateAcceptedState(boolean isCurrentUser) {
        if (this.competitor.getInvitationStatus().equals("accepted")) {
            updateAcceptedFinished(isCurrentUser);
        } else if (this.competitor.getInvitationStatus().equals("pending")) {
            this.setActionsVisible(false);
            this.setTimerVisible(false);
            if (isCurrentUser) {
                this.setWaitingVisible(true);
            } else {
                this.setDeclineVisible(true);
            }
        }
    }

    /**
     * Actions are shown, and the timer (the row's delete arrow) only for the current user or the
     * challenger before the end time. Without a fan average only the separator appears. With one, remove is shown and the score reads e.g.
     * "4.5" + " " + the avg label.
     */
    private void updateAvgScoreOnly(boolean isCurrentUser) {
        this.setActionsVisible(true);
        boolean timerVisibility = false;
        if ((isCurrentUser || userId.equalsIgnoreCase(challenge.getChallenger().getUserId())) && this.challenge.getEndDateTime() > Calendar.getInstance().getTimeInMillis()) {
            timerVisibility = true;
        }
        this.setTimerVisible(timerVisibility);
        if (this.competitor.getAverageRating() == null) {
            this.setSeparatorVisible(true);
        } else {


            this.setRemoveVisible(true);


            this.setScoreText(this.competitor.getAverageRating() + " " + this.context.getString(R.string.avg_label));

        }
    }


    /**
     * Private, non-panel, accepted entry. Started with a thumbnail returns early into
     * updateAvgScoreOnly, keeping its actions and timer. Every other case falls through to hide
     * both. Started without a thumbnail shows waiting for everyone, and before the start others
     * see forfeit.
     */
    private void updateAcceptedByTime(boolean isCurrentUser) {
        if (this.challenge.getStartDateTime() <= Calendar.getInstance().getTimeInMillis()) {
            if (this.competitor.getVideoThumbnailFileId() != null) {
                updateAvgScoreOnly(isCurrentUser);
                return;
            } else {
                // Other competitors' rows clear decline, forfeit, remove and separator so only the
                // waiting marker remains.
                if (!isCurrentUser) {
                    this.setDeclineVisible(false);
                    this.setForfeitVisible(false);
                    this.setRemoveVisible(false);
                    this.setSeparatorVisible(false);
                }
                this.setWaitingVisible(true);
            }
        } else if (!isCurrentUser) {
            this.setForfeitVisible(true);
        } else {

            this.setWaitingVisible(true);
        }
        this.setActionsVisible(false);
        this.setTimerVisible(false);
    }

    /**
     * Pending invitation on a private, non-panel challenge: actions and timer stay hidden.
     */
    private void updatePending(boolean isCurrentUser) {
        this.setActionsVisible(false);
        this.setTimerVisible(false);
        if (isCurrentUser) {
            this.setWaitingVisible(true);
        } else {
            this.setDeclineVisible(true);
        }
    }


    /**
     * Private challenges follow invitation status; public ones only show waiting with actions and
     * timer hidden.
     */
    private void updateUnplayedStatus(boolean isCurrentUser) {
        if (!challenge.getPublicChallenge()) {
            updateAcceptedState(isCurrentUser);
        } else {
            setWaitingVisible(true);
            setActionsVisible(false);
            setTimerVisible(false);
        }
    }

    /**
     * Judge scoring layout. The timer shows for the current user or the challenger until the end
     * time, the description holds the judge average or the no-score label, and the subtitle holds
     * the fan average only when fan scoring is on.
     */
    private void updateScoreDisplay(boolean isCurrentUser) {
        setActionsVisible(true);
        boolean timerVisibility = false;
        if ((isCurrentUser || userId.equalsIgnoreCase(challenge.getChallenger().getUserId())) && challenge.getEndDateTime() > Calendar.getInstance().getTimeInMillis()) {
            timerVisibility = true;
        }
        setTimerVisible(timerVisibility);

        setShowSubtitle(true);

        setShowAvatar(true);

        setDescription(this.competitor.getJudgeAverageRating() == null ? context.getString(R.string.no_score_label) :
                this.competitor.getJudgeAverageRating() + " " + context.getString(R.string.avg_label));

        // startsWith means any judge invitation status beginning with "accepted" counts; showScore
        // is true only then and only while this competitor has no judge rating, e.g. "accepted"
        // with a null rating gives true.
        setShowScore(challenge.getJudgeInvitationStatus().startsWith("accepted") ? (this.competitor.getJudgeRating() == null) : false);
        if (challenge.getFanScoring()) {

            setShowDetails(true);

            setSubtitle(this.competitor.getAverageRating()==null ? context.getString(R.string.no_score_label) :
                    this.competitor.getAverageRating()+" "+context.getString(R.string.avg_label) ) ;
        } else {
            setShowDetails(false);

        }
    }

    /**
     * Static entry point that delegates to the shared ImageLoader so a view and URL pair can be
     * bound without an instance.
     */
    public static void bindImage(final CircleImageView imageView, String imageUrl) {
        imageLoader.loadImage(imageView, imageUrl);
    }
    public final static class ImageLoader {
        /**
         * The marker check ignores case; any other string, including an empty one, is handed to
         * Glide with a circle crop, while the marker sets the default user drawable directly.
         */
        public void loadImage(CircleImageView imageView, String imageUrl) {
            if(!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl)) {
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .apply(new RequestOptions().circleCrop())
                        .into(imageView);
            }else{
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.user_default_image));
            }
        }
    }


    public Boolean getShowDivider() {return this.showDivider;}

    public void setShowDivider(Boolean enabled) {

        this.showDivider = enabled;
        notifyPropertyChanged(276);
    }
    public String getDescription() {return this.description;}

    public void setDescription(String text) {

        this.description = text;
        notifyPropertyChanged(317);
    }
    public Boolean getTimerVisible() {return this.timerVisible;}

    public void setTimerVisible(Boolean enabled) {

        this.timerVisible = enabled;
        notifyPropertyChanged(368);
    }
    public Drawable getBackground() {return this.background;}

    public void setBackground(Drawable background) {

        this.background = background;
        notifyPropertyChanged(460);
    }
    public String getRankText() {return this.rankText;}

    public void setRankText(String text) {

        this.rankText = text;
        notifyPropertyChanged(461);
    }
    public Boolean getForfeitVisible() {return this.forfeitVisible;}

    public void setForfeitVisible(Boolean enabled) {

        this.forfeitVisible = enabled;
        notifyPropertyChanged(568);
    }
    public Boolean getRemoveVisible(){return this.removeVisible;}

    public void setRemoveVisible(Boolean enabled) {

        this.removeVisible = enabled;
        notifyPropertyChanged(578);
    }
    public String getScoreText() {return this.scoreText;}

    public void setScoreText(String text) {

        this.scoreText = text;
        notifyPropertyChanged(30);
    }
    public Boolean getShowDetails(){ return this.showDetails;}

    public void setShowDetails(Boolean enabled) {

        this.showDetails = enabled;
        notifyPropertyChanged(620);
    }
    public String getDisplayName(){ return this.displayName; }

    public void setDisplayName(String text) {

        this.displayName = text;
        notifyPropertyChanged(373);
    }
    public Boolean getShowAvatar(){ return this.showAvatar;}

    public void setShowAvatar(Boolean enabled) {

        this.showAvatar = enabled;
        notifyPropertyChanged(643);
    }
    public String getSubtitle(){ return this.subtitle;}

    public void setSubtitle(String text) {

        this.subtitle = text;
        notifyPropertyChanged(201);
    }
    public Boolean getSeparatorVisible(){return this.separatorVisible;}

    public void setSeparatorVisible(Boolean enabled) {

        this.separatorVisible = enabled;
        notifyPropertyChanged(668);
    }
    public Boolean getWaitingVisible(){return this.waitingVisible;}

    public void setWaitingVisible(Boolean enabled) {

        this.waitingVisible = enabled;
        notifyPropertyChanged(671);
    }
    public String getImageUrl(){return this.imageUrl;}

    /**
     * Returns a primitive boolean, unlike the Boolean getters around it.
     */
    public boolean getShowSubtitle(){return this.showSubtitle;}

    public void setShowSubtitle(boolean enabled) {

        this.showSubtitle = enabled;
        notifyPropertyChanged(677);
    }
    public Boolean getDeclineVisible(){return this.declineVisible;}

    public void setDeclineVisible(Boolean enabled) {

        this.declineVisible = enabled;
        notifyPropertyChanged(683);
    }

    public Integer getVisibility(){return this.visibility;}

    public void setVisibility(Integer visibility) {

        this.visibility = visibility;
        notifyPropertyChanged(694);
    }
    public Boolean getShowBorder(){return this.showBorder;}

    public void setShowBorder(Boolean enabled) {

        this.showBorder = enabled;
        notifyPropertyChanged(695);
    }

    /**
     * No setter exists; updateTopThreePlace is the only writer, so the value stays false for rows
     * outside the ended top three.
     */
    public boolean getHasPlace(){return this.hasPlace;}

    public Boolean getShowPlace(){return this.showPlace;}

    public void setShowPlace(Boolean enabled) {

        this.showPlace = enabled;
        notifyPropertyChanged(696);
    }

    public Boolean getHighlighted(){return this.highlighted;}

    public void setHighlighted(Boolean enabled) {

        this.highlighted = enabled;
        notifyPropertyChanged(697);
    }
    public Boolean getShowScore(){return this.showScore;}

    public void setShowScore(Boolean enabled) {

        this.showScore = enabled;
        notifyPropertyChanged(707);
    }

    public Boolean getActionsVisible(){return this.actionsVisible;}

    public void setActionsVisible(Boolean enabled) {

        this.actionsVisible = enabled;
        notifyPropertyChanged(746);
    }

    /**
     * Free-for-all, panel-judged, accepted entry. Only a started entry with a thumbnail reaches
     * updateScoreDisplay and keeps its actions; with no thumbnail, before or after the start,
     * others see forfeit and the current user sees waiting.
     */
    private void updateAcceptedNotStarted(boolean isCurrentUser) {
        if (this.challenge.getStartDateTime() <= Calendar.getInstance().getTimeInMillis()) {
            if (this.competitor.getVideoThumbnailFileId() != null) {
                updateScoreDisplay(isCurrentUser);
                return;
            } else {
                if (!isCurrentUser) {
                    setForfeitVisible(true);
                } else {
                    setWaitingVisible(true);
                }
            }
        } else {
            if (!isCurrentUser) {
                setForfeitVisible(true);
            } else {
                setWaitingVisible(true);
            }
        }
        setActionsVisible(false);
        setTimerVisible(false);
    }

    /**
     * Panel-judged, private, accepted entry; it mirrors updateAcceptedByTime but a started entry
     * with a thumbnail goes to the judge layout of updateScoreDisplay.
     */
    private void updateAcceptedFinished(boolean isCurrentUser) {
        if (challenge.getStartDateTime() <= Calendar.getInstance().getTimeInMillis()) {
            if (competitor.getVideoThumbnailFileId() != null) {
                updateScoreDisplay(isCurrentUser);
                return;
            } else {
                if (!isCurrentUser) {
                    setDeclineVisible(false);
                    setForfeitVisible(false);
                    setRemoveVisible(false);
                    setSeparatorVisible(false);
                }
                setWaitingVisible(true);
            }
        } else {
            if (!isCurrentUser) {
                setForfeitVisible(true);
            } else {
                setWaitingVisible(true);
            }
        }
        setActionsVisible(false);
        setTimerVisible(false);
    }

    /**
     * Hands this row's competitor to the listener to open that competitor's profile.
     */
    public void onClick() {
        listener.openCompetitorProfile(competitor);
    }
}
