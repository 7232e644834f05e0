/*
 * Builds the bindable row for one HashTagLocation entry, which is shown either as a location
 * (country flag and location name) or as a hashtag ("#" plus its name), depending on the mode
 * flag. The constructor derives the title, follower and video-count labels and the rank text. It
 * then sizes thumbnails from the display width and creates a VideoAdapter over its own list of the
 * entry's top videos. openChannel and onTopRated branch on the same stored mode to call the
 * LeaderBoardListener for a location or a hashtag. The static loadAvatar loads a URL into a
 * circular image view, or shows the default avatar for the EMPTY_IMAGE_ID marker.
 */
package com.velverix.app.leaderboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.views.leaderboard.LeaderBoardListener;
import com.velverix.app.views.leaderboard.VideoAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.athletes.response.HashTagLocation;
import app.athletes.response.TopVideo;
import app.database.DbPreferences;
import app.dimens.Dimens;
import app.logging.AppLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import app.network.calls.Hosts;

public final class LeaderBoardItemViewModel extends BaseObservable {
    /**
     * A single shared Companion instance carries the image-loading helper used by loadAvatar.
     */
    public static final Companion Companion = new Companion(null);
    private String imageUrl;
    private String title;
    private int rank;
    private Context context;
    private String followerLabel;
    private String videoCountLabel;
    private int screenWidth;
    private HashTagLocation leaderBoardList;
    private String rankNumber;
    private LeaderBoardListener listener;
    private Boolean followed;
    private Boolean locationMode;
    private String sessionToken;
    private VideoAdapter adapter;
    private ArrayList<TopVideo> items;
    private Boolean highlight;
    private String userId;

    /**
     * This static entry point only delegates to Companion.loadImageInto, so both paths behave the
     * same.
     */
    public static final void loadAvatar(final CircleImageView imageView, final String url) {
        Companion.loadImageInto(imageView, url);
    }

    public final VideoAdapter getVideoAdapter() {
        return this.adapter;
    }

    /**
     * mode must be non-null, because it is unboxed in the if tests. ctx must be a BaseActivity,
     * because it is cast to read display metrics. The screenWidth argument is replaced later by
     * the display's width, and p is stored as rank for onTopRated.
     */
    public LeaderBoardItemViewModel(Context ctx, HashTagLocation leaderBoardItem, int p, LeaderBoardListener leaderBoardListener, int screenWidth, Boolean mode) {
        imageUrl = "";
        items = new ArrayList<TopVideo>();
        title = "-";
        rankNumber = "1";
        followed = false;
        highlight = false;
        videoCountLabel = "-";
        followerLabel = "-";
        locationMode = false;
        context = ctx;
        leaderBoardList = leaderBoardItem;
        rank = p;
        listener = leaderBoardListener;
        this.screenWidth = screenWidth;
        // This stores mode in locationMode, which openChannel and onTopRated branch on
        // later.
        this.locationMode = mode;
        if (mode) {
            this.setTitle(leaderBoardItem.getLocationName());
        } else {
            this.setTitle("#"+leaderBoardItem.getHashTagName());
        }
        sessionToken = DbPreferences.Companion.getInstance().getString(context,"SESSION_TOKEN","");
        userId = DbPreferences.Companion.getInstance().getString(context,"USER_ID","");
        // login state check; it has no further effect here
        if (sessionToken.length() > 0 && userId.length() > 0) {
        }
        // This case-insensitive match against the hashtag id alone chooses between the two styling
        // branches below.
        boolean matches = StringsKt.equals(userId, leaderBoardItem.getHashTagId(), true);
        // For example, 1 video gives "1 " plus the singular string, while 0 or 5 use the plural
        // string. Followers follow the same rule.
        this.setVideoCountLabel(this.buildVideosLabel(leaderBoardItem.getVideos()));
        this.setFollowerLabel(this.buildFollowersLabel(leaderBoardItem.getFollowers()));
        if (mode) {
            String url;
            // A flag name f yields storage() + "o/countries%2F" + f + "?alt=media". A missing
            // country or an empty flag gives the EMPTY_IMAGE_ID marker instead. In hashtag mode
            // imageUrl stays "".
            if (leaderBoardItem.getCountry() != null && leaderBoardItem.getCountry().getFlag().length() > 0) {
                url = Hosts.storage() + "o/countries%2F" + leaderBoardItem.getCountry().getFlag() + "?alt=media";
            } else {
                url = "EMPTY_IMAGE_ID";
            }

            this.setImageUrl(url);
            notifyPropertyChanged(136);
        }

        leaderBoardItem.getTopVideos().isEmpty();
        notifyPropertyChanged(898);

        String src;
        // In the matching branch a rank above 99 shows "--", so 120 gives "--" and 7 gives "7".
        // The other branch prints the rank with no cap.
        if (matches) {
            this.setRankHighlight(this.highlight);
            this.setTextHighlight(true);
            this.setBackground(ContextCompat.getDrawable(ctx, R.drawable.rectangle_white));
            leaderBoardItem.getRank();
            if (leaderBoardItem.getRank() > 99) {
                src = "--";
            } else {
                src = String.valueOf(leaderBoardItem.getRank());
            }
        } else {
            this.setRankHighlight(true);
            this.setTextHighlight(this.highlight);
            this.setBackground(ContextCompat.getDrawable(ctx, R.drawable.rectangle_light_grey));
            src = String.valueOf(leaderBoardItem.getRank());
        }
        this.setRankNumber(src);

        int thumbnailWidth = 0;
        int thumbnailHeight = 0;
        // For example, with widthPixels 1080 and dpToPx(context, 50) returning 150, v is (1080 -
        // 150) / 2 = 465, so the width is 465 and the height is (int)(465 * 0.61) = 283. A width
        // of 0 leaves both sizes at 0.
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        if (this.screenWidth != 0) {
            float v = ((this.screenWidth) - Dimens.companion.dpToPx(context, 50)) / 2;
            thumbnailHeight = (int) (v * 0.61);
            thumbnailWidth = (int) v;
        }
        // The adapter gets this same list, and getShowEmpty reads it too, so its emptiness decides
        // which layout shows.
        this.items.addAll(leaderBoardItem.getTopVideos());
        adapter = new VideoAdapter(leaderBoardListener, items, thumbnailWidth, thumbnailHeight, context, leaderBoardItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only a count of exactly 1 takes the singular string, so 0 and 2 both take the plural.
     */
    private final String buildFollowersLabel(int count) {
        String label;
        if (count == 1) {
            label = count + " " + this.context.getString(R.string.follower_label);
        } else {
            label = count + " " + this.context.getString(R.string.followers_label);
        }
        return label;
    }

    private final String buildVideosLabel(int count) {

        String label;
        if (count == 1) {
            label = count + " " + this.context.getString(R.string.video_label);
        } else {
            label = count + " " + this.context.getString(R.string.videos_label);
        }
        return label;
    }

    public final void onAvatarClick() {
        AppLogger.Companion.log("");
    }


    public final String getAvatarUrl() {
        return this.imageUrl;
    }

    public final String getBio() {
        return this.followerLabel;
    }

    public final String getName() {
        return this.title;
    }

    public final Boolean getShowAvatar() {
        return this.locationMode;
    }

    /** The top videos list gives way to the rank layout when the row has no top video. */
    public final Boolean getShowEmpty() {
        return this.items.isEmpty();
    }

    /** Rows arrive with their top videos, so no row shows its own loading bar. */
    public final Boolean getLoading() {
        return Boolean.FALSE;
    }

    public final Boolean getHighlight() {
        return this.highlight;
    }

    public final String getRank() {
        return this.rankNumber;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final String getVideoCount() {
        return this.videoCountLabel;
    }

    /**
     * In location mode the country must be non-null. A country name starting with "Hawaiian
     * Kingdom" (any case) is sent as a fixed flag file name, and any other country name is passed
     * through unchanged. A missing listener does nothing in location mode but throws in hashtag
     * mode, because of checkNotNull.
     */
    public final void openChannel() {
        Boolean isLocation = this.locationMode;
        if (isLocation) {
            String locationName = this.leaderBoardList.getLocationName();
            String locationId = this.leaderBoardList.getLocationId();
            String countryImageName;
            if (StringsKt.startsWith(leaderBoardList.getCountry().getName(), "Hawaiian Kingdom", true)) {
                countryImageName = "hawaii_kingdom_flag.png";
            } else {
                countryImageName = leaderBoardList.getCountry().getName();
            }
            if (this.listener != null) {
                this.listener.openLocation(locationId, locationName, countryImageName);
            }
        } else {
            LeaderBoardListener listener = this.listener;
            Intrinsics.checkNotNull(listener);
            listener.openHashtagChannel(this.leaderBoardList.getHashTagName(), this.leaderBoardList.getHashTagId());
        }

    }

    /**
     * Opens the first top video with the "top-rated" key and the stored position plus one, so p 0
     * is sent as 1. The hashtag branch sends the hashtag id and "#" plus the name where the
     * location branch sends the location id and name. Null or empty top videos, or a missing
     * listener, do nothing.
     */
    public final void onTopRated() {
        Boolean isLocation = this.locationMode;
        if (isLocation) {
            if (this.leaderBoardList.getTopVideos() != null && !this.leaderBoardList.getTopVideos().isEmpty()) {
                LeaderBoardListener listener = this.listener;
                if (listener == null) {
                    return;
                }
                String videoId = this.leaderBoardList.getTopVideos().get(0).getVideoId();
                String locationId = this.leaderBoardList.getLocationId();
                String locationName = this.leaderBoardList.getLocationName();
                listener.openChannelVideo(videoId, "location", locationId, locationName, "top-rated", this.rank + 1);
            }
        } else if (this.leaderBoardList.getTopVideos() != null && !this.leaderBoardList.getTopVideos().isEmpty()) {
            LeaderBoardListener listener = this.listener;
            if (listener == null) {
                return;
            }
            String videoId = this.leaderBoardList.getTopVideos().get(0).getVideoId();
            String locationId = this.leaderBoardList.getHashTagId();
            String hashTagName = "#" + this.leaderBoardList.getHashTagName();
            listener.openChannelVideo(videoId, "hashtag", locationId, hashTagName, "top-rated", this.rank + 1);
        }

    }


    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(136);
    }


    public final void setFollowerLabel(String followerLabel) {
        this.followerLabel = followerLabel;
        notifyPropertyChanged(221);
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(260);
    }

    public final void setFollowed(Boolean followed) {
        this.followed = followed;
        notifyPropertyChanged(350);
    }

    public final void setBackground(Drawable background) {
        notifyPropertyChanged(460);
    }

    public final void setRankNumber(String rankNumber) {
        this.rankNumber = rankNumber;
        notifyPropertyChanged(461);
    }

    public final void setTextHighlight(Boolean textHighlight) {
        notifyPropertyChanged(697);
    }

    public final void setRankHighlight(Boolean rankHighlight) {
        notifyPropertyChanged(697);
    }

    public final void setVideoCountLabel(String videoCountLabel) {
        this.videoCountLabel = videoCountLabel;
        notifyPropertyChanged(903);
    }


    /**
     * loadImageInto compares the URL with the marker, ignoring case. A non-marker URL is loaded by
     * Glide with a circle crop and uses the default avatar as both placeholder and error image.
     * The marker sets the default avatar directly without a request.
     */
    public static final class Companion {
        public final void loadImageInto(CircleImageView imageView, String url) {
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(imageView);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.user_default_image));
            }

        }

        private Companion() {

        }

        /**
         * This constructor ignores its marker argument and exists so the Companion field can be
         * created with new Companion(null).
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
