/*
 * Declares the Retrofit endpoints for challenges: reading feeds, details, competitors, judges,
 * videos and invitations, creating and deleting challenges, and sending invitations and actions,
 * plus three calls to the Maps Places and Time Zone web services. Each method only describes a
 * request; Retrofit builds the implementation, and each returned Call runs once, through execute
 * or enqueue. Authenticated calls take the header map as their first argument, while the public/
 * paths and the Maps calls take none. Paging uses limit and offset passed as strings, and Retrofit
 * leaves any null query argument out of the URL.
 */
package app.challenge.api;

import app.challenge.model.request.CreateChallengeBody;
import app.challenge.model.request.ParticipantsBody;
import app.challenge.model.request.UserIdRequest;
import app.challenge.model.ChallengeDetails;
import app.challenge.model.ChallengeList;
import app.challenge.model.ChallengePage;
import app.challenge.model.ChallengeListResponse;
import app.challenge.model.ChallengeRecordPage;
import app.challenge.model.Challenge;
import app.challenge.model.PlaceDetailResponse;
import app.challenge.model.PlacePredictions;
import app.challenge.model.TimeZoneResponse;
import app.challenge.model.UserChallengesResponse;
import app.network.errors.ApiError2;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChallengeApi {

    /**
     * Lists challenges the caller judges; it has the same path, parameters and result type as
     * getJudgeChallengeList.
     */
    @GET("challenges/judge")
    Call<ChallengePage> getJudgeChallenges(
            @HeaderMap Map<String, String> headers,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * An absolute URL overrides the Retrofit base URL, so this call and the next two go to the
     * Maps service and send no header map. location and radius are passed as ready-made strings,
     * and a null one is omitted from the query.
     */
    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json?")
    Call<PlacePredictions> getPlaceAutocomplete(
            @Query("key") String key,
            @Query("input") String input,
            @Query("location") String location,
            @Query("radius") String radius
    );

    /**
     * The query key is spelled placeid in lower case, unlike the Java parameter name.
     */
    @GET("https://maps.googleapis.com/maps/api/place/details/json?")
    Call<PlaceDetailResponse> getPlaceDetails(
            @Query("key") String key,
            @Query("placeid") String placeId
    );

    /**
     * timestamp is a string, so the caller must format the number itself; the zone id is then read
     * through TimeZoneResponse.getTimeZoneId.
     */
    @GET("https://maps.googleapis.com/maps/api/timezone/json?")
    Call<TimeZoneResponse> getTimeZone(
            @Query("location") String location,
            @Query("timestamp") String timestamp,
            @Query("key") String key
    );

    /**
     * A successful response body is parsed as ApiError2, like the other write calls.
     */
    @DELETE("challenges/{challengeId}")
    Call<ApiError2> deleteChallenge(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId
    );

    /**
     * Both ids fill path segments, and Retrofit throws when it builds the request if either path
     * value is null.
     */
    @DELETE("challenges/{challengeId}/videos/{videoId}")
    Call<ApiError2> deleteChallengeVideo(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Path("videoId") String videoId
    );

    /**
     * The response is parsed as ChallengeDetails, which exposes only getId.
     */
    @POST("challenges")
    Call<ChallengeDetails> createChallenge(
            @HeaderMap Map<String, String> headers,
            @Body CreateChallengeBody body
    );

    /**
     * ParticipantsBody starts with an empty list, so a body with no one added still carries an
     * empty challengeParticipants array.
     */
    @POST("challenges/{challengeId}/invitations")
    Call<ApiError2> createChallengeInvitations(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Body ParticipantsBody participantsBody
    );

    /**
     * getChallengeFeed, getChallengeList and getChallenges send the same GET with the same
     * parameters, so they return the same page for the same arguments.
     */
    @GET("challenges")
    Call<ChallengePage> getChallengeFeed(
            @HeaderMap Map<String, String> headers,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("challenges")
    Call<ChallengePage> getChallengeList(
            @HeaderMap Map<String, String> headers,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * This is a public path with no header map, so the request carries no caller headers.
     */
    @GET("public/challenges/recommended")
    Call<ChallengePage> getRecommendedChallenges(
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("challenges")
    Call<ChallengePage> getChallenges(
            @HeaderMap Map<String, String> headers,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Unauthenticated counterpart of getChallenge; both parse into Challenge.
     */
    @GET("public/challenges/{challengeId}")
    Call<Challenge> getPublicChallenge(
            @Path("challengeId") String challengeId
    );

    /**
     * Competitors come back as ChallengeList, whose data holds ChallengeParticipant entries.
     */
    @GET("public/challenges/{challengeId}/competitors")
    Call<ChallengeList> getPublicChallengeCompetitors(
            @Path("challengeId") String challengeId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Sends the same request as getPublicChallengeVideos; type is passed through unchanged as a
     * query value.
     */
    @GET("public/challenges/{challengeId}/videos")
    Call<ChallengeListResponse> getPublicChallengeVideoList(
            @Path("challengeId") String challengeId,
            @Query("type") String type,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Judges are parsed into ChallengeRecordPage: a list of ChallengeJudge plus count and
     * pagination.
     */
    @GET("public/challenges/{challengeId}/judges")
    Call<ChallengeRecordPage> getPublicChallengeJudges(
            @Path("challengeId") String challengeId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Takes no paging arguments, and the UserChallengesResponse it returns also carries active and
     * past totals.
     */
    @GET("challenges/judge-invitations")
    Call<UserChallengesResponse> getJudgeInvitations(
            @HeaderMap Map<String, String> headers
    );

    @GET("challenges/judge")
    Call<ChallengePage> getJudgeChallengeList(
            @HeaderMap Map<String, String> headers,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * action and judge travel as query parameters, with the boolean written as true or false in
     * the URL, while the user id goes in the JSON body.
     */
    @POST("challenges/{challengeId}/action")
    Call<ApiError2> submitChallengeAction(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Query("action") String action,
            @Query("judge") boolean judge,
            @Body UserIdRequest userIdRequest
    );

    /**
     * Authenticated counterpart of getPublicChallenge, with the same Challenge result.
     */
    @GET("challenges/{challengeId}")
    Call<Challenge> getChallenge(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId
    );

    @GET("challenges/{challengeId}/competitors")
    Call<ChallengeList> getChallengeCompetitors(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * getChallengeVideoPage and getChallengeVideos send the same request.
     */
    @GET("challenges/{challengeId}/videos")
    Call<ChallengeListResponse> getChallengeVideoPage(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Query("type") String type,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("challenges/{challengeId}/videos")
    Call<ChallengeListResponse> getChallengeVideos(
            @HeaderMap Map<String, String> headers,
            @Path("challengeId") String challengeId,
            @Query("type") String type,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("public/challenges/{challengeId}/videos")
    Call<ChallengeListResponse> getPublicChallengeVideos(
            @Path("challengeId") String challengeId,
            @Query("type") String type,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Has the same response type as getJudgeInvitations but a different path.
     */
    @GET("challenges/invitations")
    Call<UserChallengesResponse> getChallengeInvitations(
            @HeaderMap Map<String, String> headers
    );

    /**
     * getBrandChallenges and getBrandChallengeList send the same public request; brandId fills the
     * same path slot that getUserChallenges fills with userId.
     */
    @GET("public/users/{brandId}/challenges")
    Call<ChallengePage> getBrandChallenges(
            @Path("brandId") String brandId,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("public/users/{brandId}/challenges")
    Call<ChallengePage> getBrandChallengeList(
            @Path("brandId") String brandId,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    /**
     * Uses the same path as getBrandChallenges but adds the header map, and it is the same request
     * as getUserChallenges.
     */
    @GET("public/users/{userId}/challenges")
    Call<ChallengePage> getUserChallengeFeed(
            @HeaderMap Map<String, String> headers,
            @Path("userId") String userId,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("public/users/{userId}/challenges")
    Call<ChallengePage> getUserChallenges(
            @HeaderMap Map<String, String> headers,
            @Path("userId") String userId,
            @Query("type") String type,
            @Query("sportId") String sportId,
            @Query("limit") String limit,
            @Query("offset") String offset
    );
}
