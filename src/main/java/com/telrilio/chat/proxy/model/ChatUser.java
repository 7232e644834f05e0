/*
 * Holds one chat user as mapped to and from JSON by Gson, with each field bound to a short key by
 * its annotation, plus a nested extra-data object. It has no constructor or logic, only getters
 * and setters that read and store the fields as given.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable. Its own fields are Strings, Longs, Booleans and one ChatUserExtraData,
 * and that last type must also be serializable for Java serialization of a user with extra data to
 * succeed.
 */
public final class ChatUser implements Serializable {

    @SerializedName("id")
    @Expose
    private String userId;
    @SerializedName("ti")
    @Expose
    private String tenantId;
    @SerializedName("cb")
    @Expose
    private String createdBy;
    @SerializedName("ca")
    @Expose
    private Long createdAt;
    @SerializedName("ub")
    @Expose
    private String updatedBy;
    @SerializedName("ua")
    @Expose
    private Long updatedAt;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when the key is missing.
     */
    @SerializedName("act")
    @Expose
    private Boolean isActive;
    @SerializedName("csi")
    @Expose
    private String clientSystemId;
    /**
     * A nested object read from the JSON object under its key; null when the key is absent.
     */
    @SerializedName("ed")
    @Expose
    private ChatUserExtraData extraData;
    @SerializedName("nm")
    @Expose
    private String userName;
    /**
     * Also a boxed Boolean, so it can be null as well as true or false.
     */
    @SerializedName("onl")
    @Expose
    private Boolean isOnline;
    @SerializedName("lsoa")
    @Expose
    private Long lastSeenOnlineAt;
    @SerializedName("piu")
    @Expose
    private String profileImageUrl;
    @SerializedName("pitu")
    @Expose
    private String profileImageThumbUrl;

    public final String getClientSystemId() {
        return this.clientSystemId;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final ChatUserExtraData getExtraData() {
        return this.extraData;
    }

    public final Long getLastSeenOnlineAt() {
        return this.lastSeenOnlineAt;
    }

    public final String getProfileImageThumbUrl() {
        return this.profileImageThumbUrl;
    }

    public final String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * Returns the boxed value; a caller writing if (user.isActive()) unboxes it and throws
     * NullPointerException when the field is null.
     */
    public final Boolean isActive() {
        return this.isActive;
    }

    /**
     * Carries the same null caveat as isActive, so check the result before unboxing it.
     */
    public final Boolean isOnline() {
        return this.isOnline;
    }

    /**
     * The setter drops the is prefix while the field keeps it, and it stores null as given.
     */
    public final void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public final void setClientSystemId(String clientSystemId) {
        this.clientSystemId = clientSystemId;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setExtraData(ChatUserExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Stores the value as given, null included; nothing here relates it to isOnline.
     */
    public final void setLastSeenOnlineAt(Long lastSeenOnlineAt) {
        this.lastSeenOnlineAt = lastSeenOnlineAt;
    }

    public final void setOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setProfileImageThumbUrl(String profileImageThumbUrl) {
        this.profileImageThumbUrl = profileImageThumbUrl;
    }

    public final void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }
}
