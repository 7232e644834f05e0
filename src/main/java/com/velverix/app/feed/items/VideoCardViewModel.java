/*
 * Builds the observable state of one recommended-video card in the watch grid. The constructor
 * gives every field a default, then sets the label, thumbnail and profile URLs and loads the
 * profile image straight into the given CircleImageView. Visibility comes from the card's grid
 * position and any challenge. The channel type then picks label and highlight: location and
 * hashtag channels relabel the card. A challenge sets the category icon on the given image view
 * and a scoring-time text. A sponsored challenge also sets the badge, the score flag and the
 * challenge image. Each setter notifies its own property id, and the static bindImage hook
 * forwards to a shared VideoCardImageLoader.
 */
package com.velverix.app.feed.items;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velverix.app.R;

import app.recommended.video.RecommendedVideoData;
import app.util.WatchGridLayout;
import app.time.TimeFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import app.network.calls.Hosts;

public final class VideoCardViewModel extends BaseObservable {
    /**
     * Single shared loader used by the static bindImage hook.
     */
    public static final VideoCardImageLoader binder = new VideoCardImageLoader();
    private String badgeText;
    private Boolean highlighted;
    private String label;
    /**
     * Used in the constructor to resolve the scoring label strings.
     */
    private Context context;
    private String thumbnailUrl;
    private String profileImageUrl;
    /**
     * The card's index in the grid. It is checked against the layout's left and right column lists
     * to decide visibility.
     */
    private int position;
    private String challengeImageUrl;
    private Boolean visible;
    private String username;
    private String scoreText;
    private Boolean showScore;

    /**
     * Linear scan of the grid's left-column positions. An empty list gives false.
     */
    private final boolean isLeftColumn(int position) {
        List<Integer> leftColumnPositions = WatchGridLayout.INSTANCE.firstIdList();
        // For a non-null list the instanceof test always holds, so the loop runs only when the
        // list has entries.
        if (!(leftColumnPositions instanceof Collection) || !leftColumnPositions.isEmpty()) {
            Iterator<Integer> it = leftColumnPositions.iterator();
            while (it.hasNext()) {
                // Each entry is unboxed with intValue, so list entries must be non-null.
                if (it.next().intValue() == position) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan of the grid's right-column positions. An empty list gives false.
     */
    private final boolean isRightColumn(int position) {
        List<Integer> rightColumnPositions = WatchGridLayout.INSTANCE.secondIdList();
        // Same check as in isLeftColumn, applied to the right column list.
        if (!(rightColumnPositions instanceof Collection) || !rightColumnPositions.isEmpty()) {
            Iterator<Integer> it = rightColumnPositions.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == position) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * recommendedVideoData and its owner user must be non-null. The circle view gets the profile
     * image at once. The image view is touched only for challenge channels.
     */
    public VideoCardViewModel(RecommendedVideoData recommendedVideoData, CircleImageView circleImageView, int position, AppCompatImageView appCompatImageView, Context context) {
        this.position = position;
        this.context = context;
        // The strings start as "" and the flags as FALSE, so a path that skips a setter still
        // leaves non-null values for binding.
        this.thumbnailUrl = "";
        this.profileImageUrl = "";
        this.challengeImageUrl = "";
        // One FALSE and one TRUE reference are reused for all the Boolean fields below.
        Boolean falseValue = Boolean.FALSE;
        this.visible = falseValue;
        this.username = "";
        this.scoreText = "";
        this.showScore = falseValue;
        // The badge starts as "Acme" and highlighted starts TRUE. Only a sponsored challenge
        // replaces the badge text.
        this.badgeText = "Acme";
        Boolean trueValue = Boolean.TRUE;
        this.highlighted = trueValue;
        // The owner's name is the default label. Location and hashtag channels overwrite it
        // further down.
        setLabel(recommendedVideoData.getOwnerUser().getName());
        setDescription(recommendedVideoData.getTitle());
        if (recommendedVideoData.getActiveThumbnailFileId() != null && recommendedVideoData.getActiveThumbnailFileId().length() > 0) {
            setThumbnailUrl(Hosts.storage() + "o/images%2F"
                    + recommendedVideoData.getActiveThumbnailFileId() + "?alt=media");
        } else {
            setThumbnailUrl("");
        }
        notifyPropertyChanged(830);
        if (recommendedVideoData.getOwnerUser().getImageId() == null || recommendedVideoData.getOwnerUser().getImageId().length() <= 0) {
            setProfileImageUrl("");
        } else {
            setProfileImageUrl(Hosts.storage() + "o/images%2F"
                    + recommendedVideoData.getOwnerUser().getImageId() + "?alt=media");
        }
        notifyPropertyChanged(445);
        // This uses the URL just stored, so it must run after setProfileImageUrl.
        bindProfileImage(circleImageView, this.profileImageUrl);
        // When channel metadata is present its name must be non-null. Null metadata or an empty
        // name leaves username as "".
        if (recommendedVideoData.getChannelMetadata() != null && recommendedVideoData.getChannelMetadata().getChannelName().length() > 0) {
            setUsername(recommendedVideoData.getChannelMetadata().getChannelName());
        }
        // Cards at half-width grid positions are always visible. Otherwise the card is visible only
        // with no challenge or a close time that casts to int 0. The cast keeps the low 32 bits,
        // so 4294967296 also counts as 0.
        if (isRightColumn(this.position) || isLeftColumn(this.position)) {
            setVisible(trueValue);
        } else {
            setVisible(Boolean.valueOf(recommendedVideoData.getChannelMetadata() == null || recommendedVideoData.getChannelMetadata().getChallenge() == null || ((int) recommendedVideoData.getChannelMetadata().getChallenge().getScoringCloses()) == 0));
        }
        // A null metadata or any type other than "challenge" takes the first block. When metadata
        // exists its type must be non-null, because equals is called on it.
        if (recommendedVideoData.getChannelMetadata() == null || !recommendedVideoData.getChannelMetadata().getChannelType().equals("challenge")) {
            if (recommendedVideoData.getChannelMetadata() != null) {
                // Location shows the channel name and hashtag shows it with a '#' prefix; for
                // example, the name surf gives "#surf". Both keep highlighted TRUE, and any other
                // type clears it.
                if (recommendedVideoData.getChannelMetadata().getChannelType().equals("location")) {
                    setHighlighted(trueValue);
                    setLabel(recommendedVideoData.getChannelMetadata().getChannelName());
                    notifyPropertyChanged(373);
                } else if (recommendedVideoData.getChannelMetadata().getChannelType().equals("hashtag")) {
                    setHighlighted(trueValue);
                    setLabel("#" + recommendedVideoData.getChannelMetadata().getChannelName());
                    notifyPropertyChanged(373);
                } else {
                    setHighlighted(falseValue);
                }
            } else {
                setHighlighted(falseValue);
            }
        } else {
            // The current time in epoch milliseconds, which the scoring close time is compared
            // against below.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            // The challenge's sport id picks the icon. For example, 3 gives the snowflake icon,
            // and any value outside 2 to 6 gives the surfboard icon.
            appCompatImageView.setBackgroundResource(getCategoryIcon(recommendedVideoData.getChannelMetadata().getChallenge().getSportId()));
            // Scoring is still open while its closing time lies in the future.
            int labelId;
            if (recommendedVideoData.getChannelMetadata().getChallenge().getScoringCloses() > timeInMillis) {
                labelId = R.string.scoring_closes_with_colon_label;
            } else {
                labelId = R.string.scoring_closed_with_colon_label;
            }
            // The chosen label and the formatted close date are joined with a single space.
            String string = this.context.getString(labelId);
            setScoreText(string + " " + TimeFormatter.companion.formatLongDate(recommendedVideoData.getChannelMetadata().getChallenge().getScoringCloses()));
            // Only a sponsored challenge shows the score, clears the highlight and replaces the
            // badge and the challenge image.
            if (recommendedVideoData.getChannelMetadata().getChallenge().isSponsored()) {
                setShowScore(trueValue);
                notifyPropertyChanged(768);
                setHighlighted(falseValue);
                notifyPropertyChanged(96);
                // The badge takes the challenge owner's name in place of the default "Acme".
                setBadgeText(recommendedVideoData.getChannelMetadata().getChallenge().getOwnerName());
                if (recommendedVideoData.getChannelMetadata().getChallenge().getImageId() != null && recommendedVideoData.getChannelMetadata().getChallenge().getImageId().length() > 0) {
                    setChallengeImageUrl(Hosts.storage() + "o/images%2F"
                            + recommendedVideoData.getChannelMetadata().getChallenge().getImageId() + "?alt=media");
                } else {
                    setChallengeImageUrl("");
                }
                notifyPropertyChanged(47);
            }
            // highlighted can still be TRUE here only for an unsponsored challenge. It stays TRUE
            // when the card is hidden and is cleared when the card is visible. The early returns
            // skip the final notify because the highlight did not change on those paths.
            Boolean highlightedValue = this.highlighted;
            if (!highlightedValue.booleanValue()) {
                return;
            }
            Boolean visibleValue = this.visible;
            if (!visibleValue.booleanValue()) {
                return;
            }
            setHighlighted(falseValue);
        }
        // Reached by every non-challenge path and by a visible unsponsored challenge.
        notifyPropertyChanged(96);
    }

    /**
     * Same sport-to-icon mapping as SportTypeViewModel: 2 skateboard, 3 snowflake, 4 extreme, 5
     * hashtag, 6 locations, and anything else surfboard.
     */
    private final int getCategoryIcon(int category) {
        return category != 2 ? category != 3 ? category != 4 ? category != 5 ? category != 6 ? R.drawable.surfboard_category_icon : R.drawable.locations_category_icons : R.drawable.hashtag_channel_icon : R.drawable.extreme_category_icon : R.drawable.snowflake_category_icon : R.drawable.skateboard_category_icon;
    }

    /**
     * Static binding hook that forwards to the shared VideoCardImageLoader.
     */
    public static final void bindImage(AppCompatImageView appCompatImageView, String url) {
        binder.loadImage(appCompatImageView, url);
    }

    public final String getChallengeImageUrl() {
        return this.challengeImageUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    public final Boolean isHighlighted() {
        return this.highlighted;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final String getScoreText() {
        return this.scoreText;
    }

    public final Boolean isVisible() {
        return this.visible;
    }

    public final Boolean getShowScore() {
        return this.showScore;
    }

    public final String getBadgeText() {
        return this.badgeText;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    /**
     * Called from the constructor. A null or empty URL sets skull_overlay directly. Otherwise
     * Glide loads the URL circle-cropped, with skull_overlay as both placeholder and error image.
     */
    public final void bindProfileImage(CircleImageView circleImageView, String url) {
        if (url == null || url.length() == 0) {
            circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.skull_overlay));
        } else {
            Glide.with(circleImageView.getContext()).load(url).apply(new RequestOptions().circleCrop()).error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).into(circleImageView);
        }
    }

    public final void setChallengeImageUrl(String challengeImageUrl) {
        this.challengeImageUrl = challengeImageUrl;
        notifyPropertyChanged(47);
    }

    // The description is not stored; only the change is signalled.
    public final void setDescription(String description) {
        notifyPropertyChanged(160);
    }

    public final void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(93);
    }

    /**
     * Notifies id 96, which the constructor also sends again at its end.
     */
    public final void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
        notifyPropertyChanged(96);
    }

    public final void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(373);
    }

    public final void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
        notifyPropertyChanged(445);
    }

    public final void setScoreText(String scoreText) {
        this.scoreText = scoreText;
        notifyPropertyChanged(511);
    }

    public final void setVisible(Boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(763);
    }

    public final void setShowScore(Boolean showScore) {
        this.showScore = showScore;
        notifyPropertyChanged(768);
    }

    public final void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        notifyPropertyChanged(777);
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        notifyPropertyChanged(830);
    }

    public static final class VideoCardImageLoader {
        private VideoCardImageLoader() {
        }

        /**
         * Unlike ThumbnailLoader, this sets no disk cache strategy and fits the image to the
         * view's centre.
         */
        public final void loadImage(AppCompatImageView appCompatImageView, String url) {
            if (url == null || url.length() == 0) {
                Glide.with(appCompatImageView.getContext()).load(Integer.valueOf(R.drawable.default_video_placeholder)).into(appCompatImageView);
            } else {
                Glide.with(appCompatImageView.getContext()).load(url).placeholder(R.drawable.default_video_placeholder).error(R.drawable.default_video_placeholder).fitCenter().into(appCompatImageView);
            }
        }
    }
}
