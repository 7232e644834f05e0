/*
 * Declares the Retrofit HTTP GET endpoints for channel details, channel video pages and the
 * signed-in user's followed lists. Each method returns a Call, which sends its request only when
 * the caller runs execute() or enqueue(). Every path is relative, so it resolves against the base
 * URL of the Retrofit instance that builds this interface. The response body is converted into the
 * model type named in the Call. Paging uses limit and offset query strings; a null @Query argument
 * drops that parameter, while a null @Path value makes Retrofit throw.
 */
package app.api;

import app.api.model.HashtagDetail;
import app.api.model.HashtagPage;
import app.api.model.LocationDetail;
import app.api.model.LocationPage;
import app.api.model.SportDetail;
import app.api.model.VideoPage;
import app.challenge.model.ChallengePage;
import app.api.model.PeoplePage;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;

public interface ChannelService {

    /**
     * The channel/{channelId} path is declared three times, with LocationDetail, HashtagDetail and
     * SportDetail bodies. The JSON is parsed into whichever type the chosen method names, so the
     * caller must pick the method that matches the channelType it sends.
     */
    @GET("channel/{channelId}")
    Call<LocationDetail> getLocationChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    /**
     * limit and offset are strings placed in the query as given, for example ?limit=20&offset=40.
     */
    @GET("following/recent-videos")
    Call<VideoPage> getFollowingRecentVideos(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

    @GET("public/channel/{channelId}")
    Call<SportDetail> getPublicSportChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    /**
     * Unlike channel/{channelId}/videos, this public route takes no header map.
     */
    @GET("public/channel/{channelId}/videos")
    Call<VideoPage> getPublicChannelVideos(@Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * getChannelVideos, getChannelVideosSecondary and getChannelVideosAlternate share this path
     * and parameter list, so each builds an identical request; getChannelVideosFiltered differs
     * only by adding filterType.
     */
    @GET("channel/{channelId}/videos")
    Call<VideoPage> getChannelVideos(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    @GET("channel/{channelId}")
    Call<HashtagDetail> getHashtagChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    @GET("following/hashtags")
    Call<HashtagPage> getFollowingHashtags(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * This has the same path as getPublicSportChannel and getPublicLocationChannel but is parsed
     * as HashtagDetail; unlike the public video routes, it still sends the header map.
     */
    @GET("public/channel/{channelId}")
    Call<HashtagDetail> getPublicHashtagChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    @GET("channel/{channelId}/videos")
    Call<VideoPage> getChannelVideosFiltered(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset, @Query("filterType") String filterType);

    @GET("following/locations")
    Call<LocationPage> getFollowingLocations(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * Passing null for filterType omits it, which gives the same URL as getPublicChannelVideos.
     */
    @GET("public/channel/{channelId}/videos")
    Call<VideoPage> getPublicChannelVideosFiltered(@Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset, @Query("filterType") String filterType);

    @GET("public/channel/{channelId}")
    Call<LocationDetail> getPublicLocationChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    @GET("channel/{channelId}/videos")
    Call<VideoPage> getChannelVideosSecondary(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    @GET("channel/{channelId}")
    Call<SportDetail> getSportChannel(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType);

    @GET("videos/favorites")
    Call<VideoPage> getFavoriteVideos(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * getPublicChannelVideos, getPublicChannelVideosAll and getPublicChannelVideosDefault share
     * one path and parameter list, so they produce identical requests.
     */
    @GET("public/channel/{channelId}/videos")
    Call<VideoPage> getPublicChannelVideosAll(@Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    @GET("channel/{channelId}/videos")
    Call<VideoPage> getChannelVideosAlternate(@HeaderMap Map<String, String> headers, @Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * The result type comes from the challenge model package rather than app.api.model.
     */
    @GET("following/challenges")
    Call<ChallengePage> getFollowingChallenges(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

    @GET("public/channel/{channelId}/videos")
    Call<VideoPage> getPublicChannelVideosDefault(@Path("channelId") String channelId, @Query("channelType") String channelType, @Query("type") String type, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * The path segment is peoples, and the body is parsed into a PeoplePage of Person entries.
     */
    @GET("following/peoples")
    Call<PeoplePage> getFollowingPeople(@HeaderMap Map<String, String> headers, @Query("limit") String limit, @Query("offset") String offset);

}
