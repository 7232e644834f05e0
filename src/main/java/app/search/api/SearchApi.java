/*
 * Declares two Retrofit GET calls with the same query parameters, one to search and one to
 * public/search, each parsed into a SearchAllResponse.
 */
package app.search.api;

import app.search.model.challenge.SearchAllResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface SearchApi {


    /**
     * limit and offset go out as strings; Retrofit leaves out any query parameter whose value is
     * null.
     */
    @GET("search")
    Call<SearchAllResponse> search(
            @HeaderMap Map<String, String> headers,
            @Query("projection") String projection,
            @Query("search") String search,
            @Query("limit") String limit,
            @Query("offset") String offset
    );

    @GET("public/search")
    Call<SearchAllResponse> searchPublic(
            @HeaderMap Map<String, String> headers,
            @Query("projection") String projection,
            @Query("search") String search,
            @Query("limit") String limit,
            @Query("offset") String offset
    );
}
