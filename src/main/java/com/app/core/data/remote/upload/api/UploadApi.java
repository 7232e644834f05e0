package com.app.core.data.remote.upload.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.Call;
import retrofit2.http.Body;

/**
 * @Description: Upload APIs interface
 */
public interface UploadApi {
    /**
     * This is used to upload file to server
     *
     * @param header,     for header object map
     * @param uploadUrl,  video upload url
     * @param requestBody file
     * @return response body
     */
    @Streaming
    @PUT
    Call<ResponseBody> uploadFile(@HeaderMap Map<String, String> header, @Url String uploadUrl, @Body RequestBody requestBody);
}
