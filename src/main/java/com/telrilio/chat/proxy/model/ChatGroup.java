/*
 * Holds one chat group as it is read from and written to JSON by Gson, with each field bound to a
 * short JSON key by its annotation, plus three fields that carry no annotations and are filled
 * through setters. Groups order by lastUpdatedAt through compareTo, so sorting a list puts the
 * least recently updated group first. Equality and hashing instead identify a group by its groupId
 * read as a long number. Outside code reaches the private fields through plain getters and
 * setters, and list and object fields are handed out and stored by reference, not copied.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

/**
 * Ordering and equality use different fields, so two groups with equal lastUpdatedAt compare as 0
 * even when their ids differ.
 */
public final class ChatGroup implements Serializable, Comparable<ChatGroup> {

    @SerializedName("id")
    @Expose
    private String groupId;

    @SerializedName("adms")
    @Expose
    private List<String> admins;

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

    @SerializedName("db")
    @Expose
    private List<String> deletedBy;

    @SerializedName("gip")
    @Expose
    private String groupImagePath;

    @SerializedName("gitp")
    @Expose
    private String groupImageThumbnailPath;

    @SerializedName("gn")
    @Expose
    private String groupName;

    @SerializedName("urua")
    @Expose
    private Long lastUpdatedAt;

    @SerializedName("ou")
    @Expose
    private ChatUser otherUser;

    private String lastMessage;

    private Long lastMessageTime;

    /**
     * A primitive int, so it starts at 0 rather than null.
     */
    private int unreadMessageCount;

    /**
     * Orders by lastUpdatedAt ascending and needs it non-null on both groups, because checkNotNull
     * throws otherwise. Example: 1700 against 1500 returns 1, 1500 against 1700 returns -1, and
     * equal values return 0. The second block reads the same two fields again before testing
     * less-than.
     */
    @Override
    public int compareTo(ChatGroup group) {
        Long ownUpdatedAt = this.lastUpdatedAt;
        Intrinsics.checkNotNull(ownUpdatedAt);
        long ownTime = (long) ownUpdatedAt;
        Long otherUpdatedAt = group.lastUpdatedAt;
        Intrinsics.checkNotNull(otherUpdatedAt);
        if (ownTime > (long) otherUpdatedAt)
            return 1;
        ownUpdatedAt = this.lastUpdatedAt;
        Intrinsics.checkNotNull(ownUpdatedAt);
        ownTime = (long) ownUpdatedAt;
        otherUpdatedAt = group.lastUpdatedAt;
        Intrinsics.checkNotNull(otherUpdatedAt);
        if (ownTime < (long) otherUpdatedAt)
            return -1;
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact runtime class; ChatGroup is final, so only ChatGroup instances get
        // past this test.
        if (!Intrinsics.areEqual(ChatGroup.class, obj.getClass())) {
            return false;
        }
        ChatGroup other = (ChatGroup) obj;
        String id = this.groupId;
        Intrinsics.checkNotNull(id);
        // Ids are compared as numbers, so "42" and "042" give the same long and count as equal;
        // both ids must be non-null and parse as a long, or this call throws.
        long ownId = Long.parseLong(id);
        id = other.groupId;
        Intrinsics.checkNotNull(id);
        long otherId = Long.parseLong(id);

        return ownId == otherId;
    }

    @Override
    public int hashCode() {
        // A missing id hashes to 0 instead of failing.
        if (this.groupId == null)
            return 0;
        try {
            long td = Long.parseLong(this.groupId);
            // Folds the 64-bit id into 32 bits the same way Long.hashCode does, so numerically
            // equal ids such as "42" and "042" hash alike. An id of 4294967296 (2^32) has low half
            // 0 and high half 1, so it hashes to 1.
            return (int) (td ^ (td >>> 32));
        } catch (NumberFormatException e) {
            // An id that is not a number falls back to the string's own hash.
            return this.groupId.hashCode();
        }
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it also change this group.
     */
    public final List<String> getAdmins() {
        return this.admins;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final List<String> getDeletedBy() {
        return this.deletedBy;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGroupImagePath() {
        return this.groupImagePath;
    }

    public final String getGroupImageThumbnailPath() {
        return this.groupImageThumbnailPath;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final Long getLastMessageTime() {
        return this.lastMessageTime;
    }

    public final Long getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public final ChatUser getOtherUser() {
        return this.otherUser;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final int getUnreadMessageCount() {
        return this.unreadMessageCount;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final void setAdmins(List <String> admins) {
        this.admins = admins;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setDeletedBy(List <String> deletedBy) {
        this.deletedBy = deletedBy;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setGroupImagePath(String groupImagePath) {
        this.groupImagePath = groupImagePath;
    }

    public final void setGroupImageThumbnailPath(String groupImageThumbnailPath) {
        this.groupImageThumbnailPath = groupImageThumbnailPath;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final void setLastMessageTime(Long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public final void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public final void setOtherUser(ChatUser otherUser) {
        this.otherUser = otherUser;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
