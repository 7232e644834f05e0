/*
 * Carries a notification's content as flat String fields, each filled by Gson from the JSON key
 * named in its @SerializedName, and Notification embeds it as its payload. Display text (title,
 * message, type, logo type) sits beside related ids for a user, video, challenge, group, channel,
 * sport and profile image. Each field stays null when its key is absent from the JSON.
 * Implementing Serializable lets a Notification that holds this object go through Java
 * serialization.
 */
package com.app.core.data.remote.notification.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class NotificationPayload implements Serializable {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("videoId")
    private String videoId;

    @Expose
    @SerializedName("challengeId")
    private String challengeId;

    @Expose
    @SerializedName("logoType")
    private String logoType;

    @Expose
    @SerializedName("groupId")
    private String groupId;

    @Expose
    @SerializedName("channelName")
    private String channelName;

    @Expose
    @SerializedName("sportId")
    private String sportId;

    @Expose
    @SerializedName("profileImageId")
    private String profileImageId;

    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getLogoType() {
        return this.logoType;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getProfileImageId() {
        return this.profileImageId;
    }

    public final String getSportId() {
        return this.sportId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    /**
     * Only type, user id and video id can be overwritten after parsing; every other field is
     * read-only through its getter.
     */
    public final void setType(String type) {
        this.type = type;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
