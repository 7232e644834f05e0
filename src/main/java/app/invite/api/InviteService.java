/*
 * Retrofit endpoints for recommended users and a user's recent tagged videos; each method builds a
 * Call that runs only when executed or enqueued.
 */
package app.invite.api;

import app.invite.request.TokenBody;
import app.invite.response.InviteFriendsWhoFollowResponse;
import app.invite.response.TaggedVideosResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface InviteService {

    /**
     * POSTs the TokenBody as the request body with the headers from the map; limit and offset are
     * sent as string query values.
     */
    @POST("users/recommended")
    Call<InviteFriendsWhoFollowResponse> postRecommendedUsers(
            @HeaderMap Map<String, String> headers,
            @Body TokenBody body,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("users/{userId}/recent-tagged-videos")
    Call<TaggedVideosResponse> getRecentTaggedVideos(
            @Path("userId") String userId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );
}
