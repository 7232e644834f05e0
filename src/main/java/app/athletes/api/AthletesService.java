/*
 * Declares Retrofit endpoints for ranked locations, ranked hashtags and top athletes; each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it.
 */
package app.athletes.api;

import app.athletes.response.AthletesResponse;
import app.athletes.response.HashTagLocationsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface AthletesService {

    @GET("public/ranked-locations")
    Call<HashTagLocationsResponse> getRankedLocations(@Query("projection") String projection);

    /**
     * Shares HashTagLocationsResponse with the ranked-locations call, so one item type carries
     * both the hashtag and the location fields.
     */
    @GET("public/ranked-hashtags")
    Call<HashTagLocationsResponse> getRankedHashtags(@Query("projection") String projection);

    @GET("public/users/top-athletes")
    Call<AthletesResponse> getTopAthletes(
            @Query("sportId") String sportId,
            @Query("projection") String projection
    );

    @GET("users/top-athletes")
    Call<AthletesResponse> getUserTopAthletes(
            @HeaderMap Map<String, String> headers,
            @Query("sportId") String sportId,
            @Query("projection") String projection
    );
}
