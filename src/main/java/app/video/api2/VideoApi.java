/*
 * Declares the Retrofit endpoints for video records: create, fetch, update, delete, record a view,
 * get download data, set a video's challenge and file, and post comments. Each method only builds
 * a Call, and nothing is sent until the caller executes or enqueues it. Every method takes a
 * header map, so the caller supplies any per-request headers.
 */
package app.video.api2;

import app.network.errors.ApiError2;
import app.video.model2.VideoComment;
import app.video.model2.VideoCreateResponse;
import app.video.model2.VideoDownloadResponse;
import app.video.request.VideoCommentRequest;
import app.video.request.VideoCreateRequest;
import app.video.request.VideoRequest;
import app.video.request.VideoUpdateRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface VideoApi {

    /**
     * Sends the full VideoRequest as the body. The new record comes back as a VideoCreateResponse,
     * the same type that getVideo and both update calls return.
     */
    @POST("videos")
    Call<VideoCreateResponse> createVideo(@HeaderMap Map<String, String> headers, @Body VideoRequest videoRequest);

    /**
     * The videoId is URL-encoded into the path. Retrofit rejects a null videoId or a null header
     * map with an IllegalArgumentException.
     */
    @PUT("videos/{videoId}/view")
    Call<ApiError2> recordView(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId);

    @DELETE("videos/{videoId}")
    Call<ApiError2> deleteVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId);

    @GET("videos/{videoId}")
    Call<VideoCreateResponse> getVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId);

    /**
     * The brand create and update calls take the smaller VideoCreateRequest instead of
     * VideoRequest.
     */
    @POST("videos/brand")
    Call<VideoCreateResponse> createBrandVideo(@HeaderMap Map<String, String> headers, @Body VideoCreateRequest videoCreateRequest);

    @GET("videos/{videoId}/download")
    Call<VideoDownloadResponse> downloadVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId);

    @PUT("videos/{videoId}")
    Call<VideoCreateResponse> updateVideo(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Body VideoRequest videoRequest);

    @PUT("videos/{videoId}/brand")
    Call<VideoCreateResponse> updateVideoBrand(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Body VideoCreateRequest videoCreateRequest);

    @PUT("videos/{videoId}/map")
    Call<ApiError2> updateVideoMap(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Body VideoUpdateRequest videoUpdateRequest);

    @POST("videos/{videoId}/comments")
    Call<VideoComment> postComment(@HeaderMap Map<String, String> headers, @Path("videoId") String videoId, @Body VideoCommentRequest videoCommentRequest);
}
