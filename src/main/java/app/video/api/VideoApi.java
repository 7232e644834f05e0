/*
 * Declares the Retrofit endpoints for videos: loading one video, a channel's video list, a Mux
 * asset, comments and judges' scores, and posting ratings, favorites and comment deletions. Each
 * method only builds a Call, so no request is sent until the caller executes or enqueues it, and
 * the response body is parsed into the model type named in the Call. Paths starting with public/
 * are separate endpoints that mirror their non-public twins. Two of the GET methods send no
 * per-call headers.
 */
package app.video.api;

import app.challenge.model.ParticipantPage;
import app.network.errors.ApiError2;
import app.video.model.ChannelVideoResponse;
import app.video.model.MuxAsset;
import app.video.model.Video;
import app.video.model.VideoCommentsResponse;
import app.video.model.VideoRating;
import app.video.rating.RatingRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoApi {
    /**
     * Both ids go into the path, and the response body is parsed as ApiError2.
     */
    @DELETE("videos/{videoId}/comments/{commentId}")
    Call<ApiError2> deleteComment(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Path("commentId") String commentId);

    @GET("videos/{videoId}")
    Call<Video> getVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Query("deviceUUID") String deviceId);

    /**
     * limit and offset are Strings and are sent as given, for example limit=20&offset=40, so the
     * caller formats the paging values.
     */
    @GET("public/channel/{channelId}/videos")
    Call<ChannelVideoResponse> getPublicChannelVideos(
            @HeaderMap Map<String, String> headers,
            @Path("channelId") String channelId,
            @Query("channelType") String channelType,
            @Query(value = "type") String type,
            @Query(value = "limit") String limit,
            @Query("offset") String offset
    );

    @GET("mux/assets/{ASSET_ID}")
    Call<MuxAsset> getMuxAsset(@HeaderMap Map<String, String> headers, @Path("ASSET_ID") String assetId);

    @GET("public/videos/{videoId}/judges-score")
    Call<ParticipantPage> getJudgesScore(@Path("videoId") String videoId,
                                         @Query(value = "limit") String limit,
                                         @Query("offset") String offset
    );

    /**
     * Like getJudgesScore, this takes no per-call headers, although its path has no public/
     * prefix.
     */
    @GET("videos/{videoId}/comments")
    Call<VideoCommentsResponse> getComments(@Path("videoId") String videoId,
                                            @Query(value = "limit") String limit,
                                            @Query("offset") String offset);

    @GET("public/videos/{videoId}")
    Call<Video> getPublicVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Query("deviceUUID") String deviceId);

    /**
     * favorite is rendered as the query value true or false, and the RatingRequest becomes the
     * JSON body.
     */
    @POST("videos/{videoId}/mark-as-favorite")
    Call<VideoRating> markAsFavorite(
            @HeaderMap Map<String, String> headers,
            @Path("videoId") String videoId,
            @Query("favorite") boolean favorite,
            @Body RatingRequest request
    );

    /**
     * Posts to the same path as rateVideo but also sends the isUpdate query flag; use this method
     * whenever that flag has to be present.
     */
    @POST("videos/{videoId}/rate")
    Call<VideoRating> rateVideoUpdate(@HeaderMap Map<String, String> headers,
                                      @Path("videoId") String videoId,
                                      @Query("deviceUUID") String deviceId,
                                      @Query("isUpdate") boolean isUpdate,
                                      @Body RatingRequest request
    );

    @POST("videos/{videoId}/rate")
    Call<VideoRating> rateVideo(@HeaderMap Map<String, String> headers,
                                @Path("videoId") String videoId,
                                @Query("deviceUUID") String deviceId,
                                @Body RatingRequest request
    );

    /**
     * Takes the same query parameters as getPublicChannelVideos, but on the path without the
     * public/ prefix.
     */
    @GET("channel/{channelId}/videos")
    Call<ChannelVideoResponse> getChannelVideos(
            @HeaderMap Map<String, String> headers,
            @Path("channelId") String channelId,
            @Query("channelType") String channelType,
            @Query(value = "type") String type,
            @Query(value = "limit") String limit,
            @Query("offset") String offset
    );
}
