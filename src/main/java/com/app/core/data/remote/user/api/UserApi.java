package com.app.core.data.remote.user.api;

import com.app.core.common.model.ApiError;
import com.app.core.common.model.ApiError2;
import app.model.device.DeviceInfo;
import com.app.core.data.remote.account.model.response.UserProfile;
import app.account.request.ActionRequest;
import app.account.request.ChangePasswordRequest;
import app.account.request.EmailUpdateRequest;
import app.account.request.PayPalEmailRequest;
import app.account.request.PaypalConnectRequest;
import com.app.core.data.remote.user.model.request.UpdateSettingsRequest;
import com.app.core.data.remote.user.model.request.UpdateUserRequest;
import com.app.core.data.remote.user.model.response.ChallengeVideosResponse;
import app.video.response.ChannelListResponse;
import app.video.response.EmailVerificationResponse;
import com.app.core.data.remote.user.model.response.RecentVideosResponse;
import com.app.core.data.remote.user.model.response.UpdateUserResponse;
import com.app.core.data.remote.user.model.response.UserListResponse;
import com.app.core.data.remote.user.model.response.VictoryVideosResponse;
import app.video.response.VideoListResponse;

import java.util.Map;

import m.a0.f_2;
import m.a0.j_2;
import m.a0.o;
import m.a0.p;
import m.a0.s;
import m.a0.t;
import m.d_2;

/**
 * The public/ endpoints and the victory, challenge and recent video lists take no header map, and
 * every other call here takes one. Limit and offset are passed as strings, so callers format the
 * numbers themselves.
 */
public interface UserApi {
    /**
     * @return UpdateUserResponse returned by server for the updated user
     */
    @p("users/{userId}")
    d_2<UpdateUserResponse> updateUser(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a UpdateUserRequest userProfileBody);

    /**
     * @return UserProfile has current user data returned by server
     */
    @f_2("users/self")
    d_2<UserProfile> getCurrentUser(@j_2 Map<String, String> header);


    /**
     * @return UserProfile has specified user data returned by server
     */
    @f_2("users/{userId}")
    d_2<UserProfile> getUser(@j_2 Map<String, String> header, @s("userId") String userId);

    /**
     * @return ApiError
     */
    @m.a0.b("users/{userId}")
    d_2<ApiError> deleteUser(@j_2 Map<String, String> header, @s("userId") String userId);

    /**
     * @return User details (UserProfile object) for specified user which is publicly available
     */
    @f_2("public/users/{userId}")
    d_2<UserProfile> getPublicUser(@s("userId") String userId);

    /**
     * Mirrors the public/ path below, which takes the same user id and paging values but no header
     * map.
     */
    @f_2("users/{userId}/on-board")
    d_2<ChannelListResponse> getOnBoard(@j_2 Map<String, String> header, @s("userId") String userId, @t("limit") String limit, @t("offset") String offset);

    @f_2("public/users/{userId}/on-board")
    d_2<ChannelListResponse> getPublicOnBoard(@s("userId") String userId, @t("limit") String limit, @t("offset") String offset);

    @f_2("users")
    d_2<UserListResponse> searchUsers(
        @j_2 Map<String, String> header,
        @t("limit") String limit,
        @t("offset") String offset,
        @t("search") String search,
        @t("projection") String projection,
        @t("challengeId") String challengeId
    );

    /**
     * Shares the videos path with the next method, which only adds a challengeId query value.
     */
    @f_2("videos")
    d_2<VideoListResponse> getVideos(@j_2 Map<String, String> header, @t("limit") String limit, @t("offset") String offset, @t("projection") String projection);

    @f_2("videos")
    d_2<VideoListResponse> getVideosByChallenge(@j_2 Map<String, String> header, @t("challengeId") String challengeId, @t("limit") String limit, @t("offset") String offset, @t("projection") String projection);

    @o("users/{userId}/action")
    d_2<ApiError2> performUserAction(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a ActionRequest action);

    /**
     * Unlike most calls in this interface, the path carries no user id.
     */
    @p("users/refresh-device-token")
    d_2<ApiError2> refreshDeviceToken(@j_2 Map<String, String> header, @m.a0.a DeviceInfo deviceInfo);

    /**
     * @return refreshed token
     */
    @f_2("users/{userId}/refresh-token")
    d_2<String> refreshToken(@j_2 Map<String, String> header, @s("userId") String userId);

    /**
     * Returns ApiError, while several neighbouring calls return ApiError2. Keep the matching type
     * when moving code between them.
     */
    @p("users/{userId}/settings")
    d_2<ApiError> updateSettings(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a UpdateSettingsRequest updateSettingsRequestModel);

    /**
     * This method is used to update user email
     */
    @p("users/{userId}/email")
    d_2<ApiError> updateEmail(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a EmailUpdateRequest emailUpdateRequest);

    /**
     * This method is used to update user password
     */
    @o("users/{userId}/change-password")
    d_2<ApiError> changePassword(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a ChangePasswordRequest changePasswordRequestModel);

    /**
     * connectPaypal and linkPaypalAccount post to the same path but send different body types and
     * expect different response types. Changing the path on one does not change the other.
     */
    @o("users/{userId}/paypal-connect")
    d_2<EmailVerificationResponse> connectPaypal(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a PaypalConnectRequest requestModel);

    /**
     * @return ApiError2
     */
    @o("users/{userId}/paypal-connect")
    d_2<ApiError2> linkPaypalAccount(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a PayPalEmailRequest payPalEmailRequest);

    /**
     * Reuses the PayPalEmailRequest body of linkPaypalAccount, but on the paypal-email path and
     * with an ApiError result.
     */
    @p("users/{userId}/paypal-email")
    d_2<ApiError> updatePaypalEmail(@j_2 Map<String, String> header, @s("userId") String userId, @m.a0.a PayPalEmailRequest payPalEmail);

    /**
     * This method removes the tag from the given video
     *
     * @param videoId
     * @return ApiError2
     */

    @m.a0.b("videos/{videoId}/remove-tag")
    d_2<ApiError2> removeVideoTag(@j_2 Map<String, String> header, @s("videoId") String videoId);

    /**
     * This method retrieves list of victory videos associated with user profile
     *
     * @param userId
     * @return list of victory videos
     */

    @f_2("users/{userId}/victory-videos")
    d_2<VictoryVideosResponse> getVictoryVideos(@s("userId") String userId, @t("limit") String limit, @t("offset") String offset);

    /**
     * This method retrieves list of challenged videos associated with user profile
     *
     * @param userId
     * @return list of challenged videos
     */

    @f_2("users/{userId}/challenge-videos")
    d_2<ChallengeVideosResponse> getChallengeVideos(@s("userId") String userId, @t("limit") String limit, @t("offset") String offset);

    /**
     * This method retrieves list of recent videos of user profile
     *
     * @param userId
     * @return list of recent videos
     */

    @f_2("users/{userId}/recent-videos")
    d_2<RecentVideosResponse> getRecentVideos(@s("userId") String userId, @t("limit") String limit, @t("offset") String offset);
}
