/*
 * Builds the bindable header row for one TopAthlete on the leaderboard. It compares the athlete's
 * user id with the stored USER_ID to decide whether the row belongs to the signed-in user. The
 * constructor reads preferences, derives the average and rating-count labels, the avatar URL or
 * the EMPTY_IMAGE_ID marker, whether a video action is offered, the highlight flags, the
 * background and the rank text. The getters expose these under view-facing names, while
 * onUserClick and onActionClick forward the stored item to the LeaderBoardListener given at
 * construction.
 */
package com.velverix.app.leaderboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import com.velverix.app.views.leaderboard.LeaderBoardListener;

import app.athletes.response.TopAthlete;
import app.database.DbPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class LeaderBoardHeaderViewModel extends BaseObservable {
    private String averageLabel;
    private Boolean primaryHighlight;
    private String name;
    private String imageUrl;
    private LeaderBoardListener listener;
    private String ratingLabel;
    private Drawable background;
    private TopAthlete leaderBoardList;
    private String rankNumber;
    private Context context;
    private Boolean hasDescription;
    private Boolean secondaryHighlight;
    private String sessionToken;
    private String userId;

    public final String getTitle() {
        return this.averageLabel;
    }

    public final String getSubtitle() {
        return this.name;
    }

    public final String getAvatarUrl() {
        return this.imageUrl;
    }

    public final Drawable getHeaderBackground() {
        return this.background;
    }

    public final String getInfoText() {
        return this.rankNumber;
    }

    public final String getRatingLabel() {
        return this.ratingLabel;
    }

    public final Boolean getInfoVisible() {
        return this.primaryHighlight;
    }

    public final Boolean getDetailVisible() {
        return this.secondaryHighlight;
    }

    public final Boolean getActionVisible() {
        return this.hasDescription;
    }

    public LeaderBoardHeaderViewModel(Context ctx, TopAthlete item, int p, LeaderBoardListener listener) {
        super();
        this.imageUrl = "";
        this.rankNumber = "";
        this.primaryHighlight = true;
        this.secondaryHighlight = true;
        this.hasDescription = false;
        this.context = ctx;
        this.leaderBoardList = item;
        this.listener = listener;
        sessionToken = DbPreferences.Companion.getInstance().getString(context,"SESSION_TOKEN","");
        userId = DbPreferences.Companion.getInstance().getString(context,"USER_ID","");
        // login state check; it has no further effect here
        if (sessionToken.length() > 0 && userId.length() > 0) {
        }
        // The comparison ignores case, and its result alone selects between own-row and other-row
        // styling further down.
        boolean matches = StringsKt.equals(userId, item.getUserId(), true);
        this.setName(item.getName());
        // A null average or exactly 0.0 shows the no-rating string and never sets ratingLabel.
        // Otherwise 4.5 becomes "4.5 avg", and the count gives "1 rating" for 1, "12 ratings" for
        // 12, and "" for null or 0.
        if (item.getAverageRating() == null || Intrinsics.areEqual(item.getAverageRating(), 0.0)) {
            this.setAverageLabel(this.context.getString(R.string.no_rating_label));
        } else {
            this.setAverageLabel(item.getAverageRating() + " avg");
            String ratingText;
            if (item.getNoOfRatings() == null) {
                ratingText = "";
            } else {
                Integer ratings = item.getNoOfRatings();
                if (ratings != null && ratings == 0) {
                    ratingText = "";
                } else {
                    Integer ratingsCount = item.getNoOfRatings();
                    if (ratingsCount != null && ratingsCount == 1) {
                        ratingText = item.getNoOfRatings() + " rating";
                    } else {
                        ratingText = item.getNoOfRatings() + " ratings";
                    }
                }
            }
            this.setRatingLabel(ratingText);
        }
        // "EMPTY_IMAGE_ID" is a marker rather than a URL:
        // LeaderBoardItemViewModel.Companion.loadImageInto recognises it and shows the default
        // avatar. A null or empty profile image id keeps the marker.
        String url = "EMPTY_IMAGE_ID";
        if (item.getProfileImageId() != null) {
            CharSequence profileImageId = item.getProfileImageId();
            boolean hasImage;
            if (profileImageId != null && profileImageId.length() > 0) {
                hasImage = true;
            } else {
                hasImage = false;
            }

            if (hasImage) {
                url = Hosts.storage() + "o/images%2F" + item.getProfileImageId() + "?alt=media";
            }
        }
        this.imageUrl = url;
        notifyPropertyChanged(280);
        // hasDescription is true only for a non-empty video id. onActionClick depends on that id
        // being non-null.
        boolean hasVideo = false;
        if (item.getVideoId() != null) {
            CharSequence videoId = item.getVideoId();
            if (videoId.length() > 0) {
                hasVideo = true;
            }
        }

        this.hasDescription = hasVideo;
        notifyPropertyChanged(898);
        String src;
        // On the signed-in user's own row, a rank of 1 to 99 is printed as is, while a null rank
        // or one above 99 shows "--". For example, 150 gives "--". Other rows print String.valueOf
        // of the rank with no cap.
        if (matches) {
            this.setSecondaryHighlight(false);
            this.setPrimaryHighlight(true);
            this.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rectangle_white));
            if (item.getRank() != null) {
                Integer rank = item.getRank();
                Intrinsics.checkNotNull(rank);
                if (rank <= 99) {
                    src = String.valueOf(item.getRank());
                    this.setRankNumber(src);
                    // Returning here keeps the "--" fallback assigned below from overwriting the
                    // rank that was just set.
                    return;
                }
            }

            src = "--";
        } else {
            this.setSecondaryHighlight(true);
            this.setPrimaryHighlight(false);
            this.setBackground(ContextCompat.getDrawable(this.context, R.drawable.rectangle_light_grey));
            src = String.valueOf(item.getRank());
        }

        this.setRankNumber(src);
    }

    /**
     * The listener must be non-null, because checkNotNull throws otherwise. The whole TopAthlete
     * is passed on, not just its id.
     */
    public final void onUserClick() {
        LeaderBoardListener listener = this.listener;
        Intrinsics.checkNotNull(listener);
        listener.onEntryClick(this.leaderBoardList);
    }

    /**
     * Sends the athlete's video id with the fixed "most-recent" key and the athlete's user id.
     * checkNotNull throws if the video id is null, so this should only be reachable while
     * getActionVisible is true.
     */
    public final void onActionClick() {
        LeaderBoardListener listener = this.listener;
        Intrinsics.checkNotNull(listener);
        String videoId = this.leaderBoardList.getVideoId();
        Intrinsics.checkNotNull(videoId);
        listener.openVideo(videoId, "most-recent", this.leaderBoardList.getUserId());
    }

    public final void setAverageLabel(String averageLabel) {
        this.averageLabel = averageLabel;
        notifyPropertyChanged(30);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    public final void setBackground(Drawable background) {
        this.background = background;
        notifyPropertyChanged(460);
    }

    public final void setRankNumber(String rankNumber) {
        this.rankNumber = rankNumber;
        notifyPropertyChanged(461);
    }

    public final void setRatingLabel(String ratingLabel) {
        this.ratingLabel = ratingLabel;
        notifyPropertyChanged(465);
    }

    /**
     * Both highlight setters raise the same id, 697, so either call triggers the same refresh.
     */
    public final void setPrimaryHighlight(Boolean primaryHighlight) {
        this.primaryHighlight = primaryHighlight;
        notifyPropertyChanged(697);
    }

    public final void setSecondaryHighlight(Boolean secondaryHighlight) {
        this.secondaryHighlight = secondaryHighlight;
        notifyPropertyChanged(697);
    }


}
