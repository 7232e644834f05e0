/*
 * Carries optional details attached to a chat message: string fields about a linked video, a
 * challenge, a user and an image orientation, each bound by Gson to a JSON key of the same name.
 * Every field starts as a one-space string, so a field that is never assigned holds that value
 * rather than null. The full constructor rejects any null argument. The setters other than
 * setImgOrientation store whatever they receive, null included.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ChatMessageExtraData implements Serializable {

    /**
     * The one-space default also stays in place when Gson builds the object through the no-arg
     * constructor and the JSON lacks this key; the same holds for every field below.
     */
    @SerializedName("linkType")
    @Expose
    private String linkType = " ";

    @SerializedName("videoId")
    @Expose
    private String videoId = " ";

    @SerializedName("videoTitle")
    @Expose
    private String videoTitle = " ";

    @SerializedName("videoPrimaryAthlete")
    @Expose
    private String videoPrimaryAthlete = " ";

    @SerializedName("videoThumbnailUrl")
    @Expose
    private String videoThumbnailUrl = " ";

    @SerializedName("videoOwnerId")
    @Expose
    private String videoOwnerId = " ";

    @SerializedName("videoOwnerName")
    @Expose
    private String videoOwnerName = " ";

    @SerializedName("challengeId")
    @Expose
    private String challengeId = " ";

    @SerializedName("challengeSportId")
    @Expose
    private String challengeSportId = " ";

    @SerializedName("challengeTitle")
    @Expose
    private String challengeTitle = " ";

    @SerializedName("userId")
    @Expose
    private String userId = " ";

    @SerializedName("userName")
    @Expose
    private String userName = " ";

    @SerializedName("userProfileUrl")
    @Expose
    private String userProfileUrl = " ";

    @SerializedName("userType")
    @Expose
    private String userType = " ";

    @SerializedName("imgOrientation")
    @Expose
    private String imgOrientation = " ";


    /**
     * Keeps the one-space defaults for all fifteen fields.
     */
    public ChatMessageExtraData() {
    }

    /**
     * Takes all fifteen values in field order, with imgOrientation last.
     */
    public ChatMessageExtraData(String linkType, String videoId, String videoTitle, String videoPrimaryAthlete, String videoThumbnailUrl, String videoOwnerId, String videoOwnerName, String challengeId, String challengeSportId, String challengeTitle, String userId, String userName, String userProfileUrl, String userType, String imgOrientation) {
        // Each check throws before any field is assigned, so a null argument stops construction,
        // and the exception names the offending parameter.
        Intrinsics.checkNotNullParameter(linkType, "linkType");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(videoTitle, "videoTitle");
        Intrinsics.checkNotNullParameter(videoPrimaryAthlete, "videoPrimaryAthlete");
        Intrinsics.checkNotNullParameter(videoThumbnailUrl, "videoThumbnailUrl");
        Intrinsics.checkNotNullParameter(videoOwnerId, "videoOwnerId");
        Intrinsics.checkNotNullParameter(videoOwnerName, "videoOwnerName");
        Intrinsics.checkNotNullParameter(challengeId, "challengeId");
        Intrinsics.checkNotNullParameter(challengeSportId, "challengeSportId");
        Intrinsics.checkNotNullParameter(challengeTitle, "challengeTitle");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userProfileUrl, "userProfileUrl");
        Intrinsics.checkNotNullParameter(userType, "userType");
        Intrinsics.checkNotNullParameter(imgOrientation, "imgOrientation");
        // Assignment starts only after all fifteen checks pass.
        this.linkType = linkType;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoPrimaryAthlete = videoPrimaryAthlete;
        this.videoThumbnailUrl = videoThumbnailUrl;
        this.videoOwnerId = videoOwnerId;
        this.videoOwnerName = videoOwnerName;
        this.challengeId = challengeId;
        this.challengeSportId = challengeSportId;
        this.challengeTitle = challengeTitle;
        this.userId = userId;
        this.userName = userName;
        this.userProfileUrl = userProfileUrl;
        this.userType = userType;
        this.imgOrientation = imgOrientation;
    }

    /**
     * Returns the one-space default until the field is set. After setChallengeId(null) it returns
     * null, and the other getters behave the same after their unchecked setters.
     */
    public final String getChallengeId() {
        return this.challengeId;
    }

    public final String getChallengeSportId() {
        return this.challengeSportId;
    }

    public final String getChallengeTitle() {
        return this.challengeTitle;
    }

    public final String getImgOrientation() {
        return this.imgOrientation;
    }

    public final String getLinkType() {
        return this.linkType;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserProfileUrl() {
        return this.userProfileUrl;
    }

    public final String getUserType() {
        return this.userType;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoOwnerId() {
        return this.videoOwnerId;
    }

    public final String getVideoOwnerName() {
        return this.videoOwnerName;
    }

    public final String getVideoPrimaryAthlete() {
        return this.videoPrimaryAthlete;
    }

    public final String getVideoThumbnailUrl() {
        return this.videoThumbnailUrl;
    }

    public final String getVideoTitle() {
        return this.videoTitle;
    }

    /**
     * Accepts null without a check, unlike the constructor, so the field can lose its non-null
     * default.
     */
    public final void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public final void setChallengeSportId(String challengeSportId) {
        this.challengeSportId = challengeSportId;
    }

    public final void setChallengeTitle(String challengeTitle) {
        this.challengeTitle = challengeTitle;
    }

    public final void setImgOrientation(String imgOrientation) {
        // The only setter here that checks for null; the exception reports a placeholder parameter
        // name instead of imgOrientation.
        Intrinsics.checkNotNullParameter(imgOrientation, "<set-?>");
        this.imgOrientation = imgOrientation;
    }

    /**
     * No null check, so a null passed here is stored and later returned by getLinkType.
     */
    public final void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setUserProfileUrl(String userProfileUrl) {
        this.userProfileUrl = userProfileUrl;
    }

    public final void setUserType(String userType) {
        this.userType = userType;
    }

    public final void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public final void setVideoOwnerId(String videoOwnerId) {
        this.videoOwnerId = videoOwnerId;
    }

    public final void setVideoOwnerName(String videoOwnerName) {
        this.videoOwnerName = videoOwnerName;
    }

    public final void setVideoPrimaryAthlete(String videoPrimaryAthlete) {
        this.videoPrimaryAthlete = videoPrimaryAthlete;
    }

    public final void setVideoThumbnailUrl(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
    }

    /**
     * Like every setter except setImgOrientation, stores null as given.
     */
    public final void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
