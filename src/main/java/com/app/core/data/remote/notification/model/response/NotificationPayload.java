package com.app.core.data.remote.notification.model.response;

import g.f.c.x.a;
import g.f.c.x.c;

import java.io.Serializable;

/**
 * Every field is a String with no default, so each getter may return null.
 */
public final class NotificationPayload implements Serializable {

    @a
    @c("userId")
    private String userId;

    @a
    @c("type")
    private String type;

    @a
    @c("title")
    private String title;

    @a
    @c("message")
    private String message;

    @a
    @c("videoId")
    private String videoId;

    @a
    @c("challengeId")
    private String challengeId;

    @a
    @c("logoType")
    private String logoType;

    @a
    @c("groupId")
    private String groupId;

    @a
    @c("channelName")
    private String channelName;

    @a
    @c("sportId")
    private String sportId;

    @a
    @c("profileImageId")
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
     * Only type, userId and videoId have setters; all other fields can only be read.
     */
    public final void setType(String type1) {
        this.type = type1;
    }

    public final void setUserId(String userId1) {
        this.userId = userId1;
    }

    public final void setVideoId(String videoId1) {
        this.videoId = videoId1;
    }
}
