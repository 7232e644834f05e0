/*
 * Declares the Retrofit endpoints for video lists, highlight reels, recommended challenges and
 * follow updates. Retrofit turns each method into an HTTP request, and the caller runs the
 * returned Call with execute or enqueue. Headers are supplied per call through a HeaderMap, and
 * paging goes through limit and offset query strings.
 */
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

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.http.Body;

/**
 * Paths are relative strings; every method returns a Call typed with its response model.
 */
public interface VideoService {

    /**
     * limit and offset are sent as strings. Retrofit leaves out a query parameter whose value is
     * null, so passing null for offset drops it from the URL. A null header map is rejected when
     * Retrofit builds the request.
     */
    @GET("videos/trending")
    public abstract Call<TrendingVideoResponse> fetchTrendingVideos(
        @HeaderMap Map<String, String> headers,
        @Query("limit") String limit,
        @Query("offset") String offset
    );


    /**
     * Takes the same headers and paging as fetchTrendingVideos, but the body is read into
     * FollowingRecentVideoResponse, whose items are RecentVideo objects.
     */
    @GET("following/recent-videos")
    public abstract Call<FollowingRecentVideoResponse> fetchFollowingRecentVideos(
        @HeaderMap Map<String, String> headers, 
        @Query("limit") String limit, 
        @Query("offset") String offset
    );

    /**
     * The response type comes from the highlight reel package rather than from model3.
     */
    @GET("public/highlight-reels")
        public abstract Call<HighlightReelsVideoResponse> fetchHighlightReels(
            @HeaderMap Map<String, String> headers,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Returns a ChallengePage from the challenge package, using the same header and paging
     * parameters.
     */
    @GET("public/challenges/watch/recommended")
    public abstract Call<ChallengePage> fetchRecommendedChallenges(
        @HeaderMap Map<String, String> headers,
        @Query("limit") String limit,
        @Query("offset") String offset
    );

    /**
     * Unlike the other methods, this one and fetchPublicRecommendedVideos take no header map.
     */
    @GET("public/channel/recent-videos")
    public abstract Call<ChannelVideoResponse> fetchChannelRecentVideos(
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Any value the other calls carry in their header map is absent from this request.
     */
    @GET("public/recommended-videos")
    public abstract Call<RecommendedVideoResponseModel> fetchPublicRecommendedVideos(
            @Query("limit") String limit,
            @Query("offset") String offset
    );




    /**
     * videoType is a third query parameter. Retrofit appends query parameters in declaration
     * order, so the URL reads limit, videoType, offset. Items come back as FeatureVideo objects.
     */
    @GET("feature-videos/mux")
    Call<FeatureVideoResponse> fetchFeatureVideos(
            @HeaderMap Map<String, String> headers,
            @Query("limit") String limit,
            @Query("videoType") String videoType,
            @Query("offset") String offset
    );


    /**
     * Returns the same model as fetchPublicRecommendedVideos, but the path has no public/ prefix
     * and the method takes headers.
     */
    @GET("recommended-videos")
    Call<RecommendedVideoResponseModel> fetchRecommendedVideos(
            @HeaderMap Map<String, String> headers,
            @Query("limit") String limit,
            @Query("offset") String offset
    );



    /**
     * The FollowRequest is written as the request body by the configured converter, and the
     * response body is read as ApiError2. Set entityType, entityId, userId and followed on the
     * request before the call.
     */
    @PUT("follows")
    public abstract Call<ApiError2> updateFollow(
            @HeaderMap Map<String, String> headers,
            @Body FollowRequest followRequest
    );
}
