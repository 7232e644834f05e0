package app.video.api3;

import app.challenge.model.ChallengePage;
import app.highlight.reel.HighlightReelsVideoResponse;
import app.network.errors.ApiError2;
import app.recommended.video.RecommendedVideoResponseModel;
import app.video.model.ChannelVideoResponse;
import app.video.model3.FeatureVideoResponse;
import app.video.model3.FollowRequest;
import app.video.model3.FollowingRecentVideoResponse;
import app.video.model3.TrendingVideoResponse;

import java.util.Map;

import m.a0.f_2;
import m.a0.j_2;
import m.a0.p;
import m.a0.t;
import m.d_2;
import m.a0.a;

/**
 * Paths are relative strings; every method returns a d_2 typed with its response model.
 */
public interface VideoService {

    /**
     * limit and offset are Strings, so callers format the numbers themselves. For pages of 20, the
     * third page is limit "20", offset "40".
     */
    @f_2("videos/trending")
    public abstract d_2<TrendingVideoResponse> fetchTrendingVideos(
        @j_2 Map<String, String> params,
        @t("limit") String limit,
        @t("offset") String offset
    );


    @f_2("following/recent-videos")
    public abstract d_2<FollowingRecentVideoResponse> fetchFollowingRecentVideos(
        @j_2 Map<String, String> params, 
        @t("limit") String limit, 
        @t("offset") String offset
    );

    @f_2("public/highlight-reels")
        public abstract d_2<HighlightReelsVideoResponse> fetchHighlightReels(
            @j_2 Map<String, String> params,
            @t("limit") String limit,
            @t("offset") String offset
    );

    @f_2("public/challenges/watch/recommended")
    public abstract d_2<ChallengePage> fetchRecommendedChallenges(
        @j_2 Map<String, String> params,
        @t("limit") String limit,
        @t("offset") String offset
    );

    /**
     * Unlike the other methods, this one and fetchPublicRecommendedVideos take no params map.
     */
    @f_2("public/channel/recent-videos")
    public abstract d_2<ChannelVideoResponse> fetchChannelRecentVideos(
            @t("limit") String limit,
            @t("offset") String offset
    );

    @f_2("public/recommended-videos")
    public abstract d_2<RecommendedVideoResponseModel> fetchPublicRecommendedVideos(
            @t("limit") String limit,
            @t("offset") String offset
    );




    /**
     * videoType sits between limit and offset, so callers passing arguments by position must keep
     * this order.
     */
    @f_2("feature-videos/mux")
    d_2<FeatureVideoResponse> fetchFeatureVideos(
            @j_2 Map<String, String> params,
            @t("limit") String limit,
            @t("videoType") String videoType,
            @t("offset") String offset
    );


    /**
     * Returns the same model as fetchPublicRecommendedVideos, but the path has no public/ prefix
     * and the method takes params.
     */
    @f_2("recommended-videos")
    d_2<RecommendedVideoResponseModel> fetchRecommendedVideos(
            @j_2 Map<String, String> params,
            @t("limit") String limit,
            @t("offset") String offset
    );



    /**
     * The body is a FollowRequest, and the reply is typed as ApiError2.
     */
    @p("follows")
    public abstract d_2<ApiError2> updateFollow(
            @j_2 Map<String, String> params,
            @a FollowRequest followRequest
    );
}
