/*
 * Holds one message of a chat group, mapped to and from JSON by Gson through the short keys on its
 * annotated fields. It can be built empty or with every exposed field at once. Messages order by
 * createdAt, so sorting puts the oldest first, while equals and hashCode identify a message by its
 * messageId read as a long number. The isRead flag carries no annotations and lives only on the
 * object, through its accessors.
 */
package com.telrilio.chat.proxy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

/**
 * Ordering and equality use different fields, so two distinct messages created at the same instant
 * compare as 0, and a sorted set that relies on this ordering keeps only one of them.
 */
public final class ChatGroupMessage implements Serializable, Comparable<ChatGroupMessage> {
    

    @SerializedName("id")
    @Expose
    private String messageId;
    @SerializedName("ti")
    @Expose
    private String tenantId;
    @SerializedName("ca")
    @Expose
    private Long createdAt;
    @SerializedName("ua")
    @Expose
    private Long updatedAt;
    @SerializedName("cb")
    @Expose
    private String createdBy;
    @SerializedName("ub")
    @Expose
    private String updatedBy;
    @SerializedName("gi")
    @Expose
    private String groupId;
    @SerializedName("mt")
    @Expose
    private Integer messageType;
    @SerializedName("db")
    @Expose
    private List<String> deletedBy;
    @SerializedName("msg")
    @Expose
    private String message;
    @SerializedName("ras")
    @Expose
    private Long receivedAtServer;
    @SerializedName("sbca")
    @Expose
    private Long sendByClientAt;
    @SerializedName("dt")
    @Expose
    private List<String> deliveredTo;
    @SerializedName("rb")
    @Expose
    private List<String> readBy;
    /**
     * Nests a ChatMessageExtraData object under its key, so this field is read from a JSON object
     * rather than a string.
     */
    @SerializedName("ed")
    @Expose
    private ChatMessageExtraData extraData;


    /**
     * Neither exposed nor renamed, so a Gson instance set to keep only exposed fields leaves it
     * out; it starts false and neither constructor sets it.
     */
    private boolean isRead;

    /**
     * Leaves every reference field null and isRead false, for callers that fill the object through
     * setters.
     */
    public ChatGroupMessage() {
    }

    /**
     * Copies each argument into the field of the same name with no null checks. The three list
     * arguments and extraData are stored by reference, so later changes to those objects show
     * through this message.
     */
    public ChatGroupMessage(String messageId, String tenantId, Long createdAt, Long updatedAt, String createdBy, String updatedBy, String groupId, Integer messageType, List<String> deletedBy, String message, Long receivedAtServer, Long sendByClientAt, List<String> deliveredTo, List<String> readBy, ChatMessageExtraData extraData) {
        this.messageId = messageId;
        this.tenantId = tenantId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.groupId = groupId;
        this.messageType = messageType;
        this.deletedBy = deletedBy;
        this.message = message;
        this.receivedAtServer = receivedAtServer;
        this.sendByClientAt = sendByClientAt;
        this.deliveredTo = deliveredTo;
        this.readBy = readBy;
        this.extraData = extraData;
    }

    @Override
    public int compareTo(ChatGroupMessage message) {
        Long ownCreatedAt = this.createdAt;
        Intrinsics.checkNotNull(ownCreatedAt);
        long ownTime = (long) ownCreatedAt;
        Long otherCreatedAt = message.createdAt;
        Intrinsics.checkNotNull(otherCreatedAt);
        if (ownTime > (long) otherCreatedAt)
            return 1;
        ownCreatedAt = this.createdAt;
        Intrinsics.checkNotNull(ownCreatedAt);
        ownTime = (long) ownCreatedAt;
        otherCreatedAt = message.createdAt;
        Intrinsics.checkNotNull(otherCreatedAt);
        if (ownTime < (long) otherCreatedAt)
            return -1;
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact runtime class, so only ChatGroupMessage instances get past this test.
        if (!Intrinsics.areEqual(ChatGroupMessage.class, obj.getClass())) {
            return false;
        }
        ChatGroupMessage other = (ChatGroupMessage) obj;
        String id = this.messageId;
        Intrinsics.checkNotNull(id);
        // Ids compare as numbers, so "7" and "007" match; both ids must be non-null and parse as a
        // long, or the call throws.
        long ownId = Long.parseLong(id);
        id = other.messageId;
        Intrinsics.checkNotNull(id);
        long otherId = Long.parseLong(id);

        return ownId == otherId;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0 instead of failing.
        if (this.messageId == null)
            return 0;
        try {
            // Boxes the parsed id and uses Long.hashCode, so numerically equal ids hash alike. An
            // id of 4294967297 (2^32 + 1) gives 1 XOR 1, which is 0.
            return Long.valueOf(Long.parseLong(this.messageId)).hashCode();
        } catch (NumberFormatException e) {
            // An id that is not a number falls back to the string's own hash.
            return this.messageId.hashCode();
        }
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

    public final List<String> getDeliveredTo() {
        return this.deliveredTo;
    }

    public final ChatMessageExtraData getExtraData() {
        return this.extraData;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final Integer getMessageType() {
        return this.messageType;
    }

    public final List<String> getReadBy() {
        return this.readBy;
    }

    public final Long getReceivedAtServer() {
        return this.receivedAtServer;
    }

    public final Long getSendByClientAt() {
        return this.sendByClientAt;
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

    /**
     * Reports the local read flag, not the readBy list; this class does not keep the two in step.
     */
    public final boolean isRead() {
        return this.isRead;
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

    public final void setDeliveredTo(List <String> deliveredTo) {
        this.deliveredTo = deliveredTo;
    }

    public final void setExtraData(ChatMessageExtraData extraData) {
        this.extraData = extraData;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public final void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public final void setReadBy(List <String> readBy) {
        this.readBy = readBy;
    }

    public final void setReceivedAtServer(Long receivedAtServer) {
        this.receivedAtServer = receivedAtServer;
    }

    public final void setSendByClientAt(Long sendByClientAt) {
        this.sendByClientAt = sendByClientAt;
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
