/*
 * Declares a Retrofit POST to the relative path report that sends a ReportRequest as the body,
 * with caller-given headers.
 */
package app.report.api;

import app.network.errors.ApiError;
import app.report.model.ReportRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("report")
    Call<ApiError> reportContent(
            @HeaderMap Map<String, String> headers,
            @Body ReportRequest reportRequest
    );
}
