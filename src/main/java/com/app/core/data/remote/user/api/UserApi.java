package com.app.core.data.remote.user.api;

import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.model.device.DeviceInfo;
import app.model.response.UserProfile;
import app.account.request.ActionRequest;
import app.account.request.ChangePasswordRequest;
import app.account.request.EmailUpdateRequest;
import app.account.request.PayPalEmailRequest;
import app.account.request.PaypalConnectRequest;
import app.account.request.UserSettingsRequest;
import app.account.request.ProfileUpdateRequest;
import app.video.response.VideoDetailListResponse;
import app.video.response.ChannelListResponse;
import app.video.response.EmailVerificationResponse;
import app.video.response.VideoBriefListResponse;
import app.video.response.ListResponse;
import app.video.response.VictoryVideoListResponse;
import app.video.response.VideoListResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;

/**
 * The public/ endpoints and the victory, challenge and recent video lists take no header map, and
 * every other call here takes one. Limit and offset are passed as strings, so callers format the
 * numbers themselves.
 */
public interface UserApi {
    /**
     * @return UpdateUserResponse returned by server for the updated user
     */
    @PUT("users/{userId}")
    Call<UserProfile> updateUser(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body ProfileUpdateRequest userProfileBody);

    /**
     * @return UserProfile has current user data returned by server
     */
    @GET("users/self")
    Call<UserProfile> getCurrentUser(@HeaderMap Map<String, String> header);


    /**
     * @return UserProfile has specified user data returned by server
     */
    @GET("users/{userId}")
    Call<UserProfile> getUser(@HeaderMap Map<String, String> header, @Path("userId") String userId);

    /**
     * @return ApiError
     */
    @DELETE("users/{userId}")
    Call<ApiError> deleteUser(@HeaderMap Map<String, String> header, @Path("userId") String userId);

    /**
     * @return User details (UserProfile object) for specified user which is publicly available
     */
    @GET("public/users/{userId}")
    Call<UserProfile> getPublicUser(@Path("userId") String userId);

    /**
     * Mirrors the public/ path below, which takes the same user id and paging values but no header
     * map.
     */
    @GET("users/{userId}/on-board")
    Call<ChannelListResponse> getOnBoard(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    @GET("public/users/{userId}/on-board")
    Call<ChannelListResponse> getPublicOnBoard(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    @GET("users")
    Call<ListResponse> searchUsers(
        @HeaderMap Map<String, String> header,
        @Query("limit") String limit,
        @Query("offset") String offset,
        @Query("search") String search,
        @Query("projection") String projection,
        @Query("challengeId") String challengeId
    );

    /**
     * Shares the videos path with the next method, which only adds a challengeId query value.
     */
    @GET("videos")
    Call<VideoListResponse> getVideos(@HeaderMap Map<String, String> header, @Query("limit") String limit, @Query("offset") String offset, @Query("projection") String projection);

    @GET("videos")
    Call<VideoListResponse> getVideosByChallenge(@HeaderMap Map<String, String> header, @Query("challengeId") String challengeId, @Query("limit") String limit, @Query("offset") String offset, @Query("projection") String projection);

    @POST("users/{userId}/action")
    Call<ApiError2> performUserAction(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body ActionRequest action);

    /**
     * Unlike most calls in this interface, the path carries no user id.
     */
    @PUT("users/refresh-device-token")
    Call<ApiError2> refreshDeviceToken(@HeaderMap Map<String, String> header, @Body DeviceInfo deviceInfo);

    /**
     * @return refreshed token
     */
    @GET("users/{userId}/refresh-token")
    Call<String> refreshToken(@HeaderMap Map<String, String> header, @Path("userId") String userId);

    /**
     * Returns ApiError, while several neighbouring calls return ApiError2. Keep the matching type
     * when moving code between them.
     */
    @PUT("users/{userId}/settings")
    Call<ApiError> updateSettings(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body UserSettingsRequest updateSettingsRequestModel);

    /**
     * This method is used to update user email
     */
    @PUT("users/{userId}/email")
    Call<ApiError> updateEmail(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body EmailUpdateRequest emailUpdateRequest);

    /**
     * This method is used to update user password
     */
    @POST("users/{userId}/change-password")
    Call<ApiError> changePassword(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body ChangePasswordRequest changePasswordRequestModel);

    /**
     * connectPaypal and linkPaypalAccount post to the same path but send different body types and
     * expect different response types. Changing the path on one does not change the other.
     */
    @POST("users/{userId}/paypal-connect")
    Call<EmailVerificationResponse> connectPaypal(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body PaypalConnectRequest requestModel);

    /**
     * @return ApiError2
     */
    @POST("users/{userId}/paypal-connect")
    Call<ApiError2> linkPaypalAccount(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body PayPalEmailRequest payPalEmailRequest);

    /**
     * Reuses the PayPalEmailRequest body of linkPaypalAccount, but on the paypal-email path and
     * with an ApiError result.
     */
    @PUT("users/{userId}/paypal-email")
    Call<ApiError> updatePaypalEmail(@HeaderMap Map<String, String> header, @Path("userId") String userId, @Body PayPalEmailRequest payPalEmail);

    /**
     * This method removes the tag from the given video
     *
     * @param videoId
     * @return ApiError2
     */

    @DELETE("videos/{videoId}/remove-tag")
    Call<ApiError2> removeVideoTag(@HeaderMap Map<String, String> header, @Path("videoId") String videoId);

    /**
     * This method retrieves list of victory videos associated with user profile
     *
     * @param userId
     * @return list of victory videos
     */

    @GET("users/{userId}/victory-videos")
    Call<VictoryVideoListResponse> getVictoryVideos(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * This method retrieves list of challenged videos associated with user profile
     *
     * @param userId
     * @return list of challenged videos
     */

    @GET("users/{userId}/challenge-videos")
    Call<VideoDetailListResponse> getChallengeVideos(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * This method retrieves list of recent videos of user profile
     *
     * @param userId
     * @return list of recent videos
     */

    @GET("users/{userId}/recent-videos")
    Call<VideoBriefListResponse> getRecentVideos(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);
}
