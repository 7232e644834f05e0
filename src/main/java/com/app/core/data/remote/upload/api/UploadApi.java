package com.app.core.data.remote.upload.api;

import j.f0;
import j.h0;

import java.util.Map;

import m.a0.j_2;
import m.a0.p;
import m.a0.w;
import m.a0.y;
import m.d_2;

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
    @w
    @p
    d_2<h0> uploadFile(@j_2 Map<String, String> header, @y String uploadUrl, @m.a0.a f0 requestBody);
}
