/*
 * Holds one user's membership in a chat group, mapped to and from JSON by Gson through the short
 * keys on its annotated fields. It pairs a group id with a nested ChatUser and keeps some
 * timestamps as single values and others as lists. It has only getters and setters and no logic of
 * its own.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-arg one leaves every field null until it is set.
 */
public final  class ChatGroupUser implements Serializable {

    @SerializedName("id")
    @Expose
    private String chatGroupUserId;

    @SerializedName("bb")
    @Expose
    private List<String> blockedBy;

    @SerializedName("gi")
    @Expose
    private String groupId;

    /**
     * A nested ChatUser, read from the JSON object under its key.
     */
    @SerializedName("usr")
    @Expose
    private ChatUser chatUser;

    @SerializedName("ti")
    @Expose
    private String tenantId;

    /**
     * A boxed Integer, so it is null when the key is absent, and callers that unbox it must check
     * for null first.
     */
    @SerializedName("ns")
    @Expose
    private Integer notificationStatus;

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
     * Holds a list of Long values rather than a single one, read from a JSON array. The getter
     * returns this same list, and the setter stores the caller's list by reference.
     */
    @SerializedName("la")
    @Expose
    private List<Long> leftAt;

    /**
     * Kept separately from leftAt; this class does not pair or order the entries of the two lists.
     */
    @SerializedName("aa")
    @Expose
    private List<Long> addedAt;

    /**
     * A single Long, unlike the two lists above; it stays null until set.
     */
    @SerializedName("lca")
    @Expose
    private Long lastClearAt;

    public final List<Long> getAddedAt() {
        return this.addedAt;
    }

    public final List<String> getBlockedBy() {
        return this.blockedBy;
    }

    public final String getChatGroupUserId() {
        return this.chatGroupUserId;
    }

    public final ChatUser getChatUser() {
        return this.chatUser;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final Long getLastClearAt() {
        return this.lastClearAt;
    }

    public final List<Long> getLeftAt() {
        return this.leftAt;
    }

    public final Integer getNotificationStatus() {
        return this.notificationStatus;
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

    public final void setAddedAt(List <Long> addedAt) {
        this.addedAt = addedAt;
    }

    public final void setBlockedBy(List <String> blockedBy) {
        this.blockedBy = blockedBy;
    }

    public final void setChatGroupUserId(String chatGroupUserId) {
        this.chatGroupUserId = chatGroupUserId;
    }

    public final void setChatUser(ChatUser chatUser) {
        this.chatUser = chatUser;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setLastClearAt(Long lastClearAt) {
        this.lastClearAt = lastClearAt;
    }

    public final void setLeftAt(List <Long> leftAt) {
        this.leftAt = leftAt;
    }

    public final void setNotificationStatus(Integer notificationStatus) {
        this.notificationStatus = notificationStatus;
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
}
