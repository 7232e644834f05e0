/*
 * Holds a message payload for Gson: a numeric id, creation, update and client-send times, group,
 * creator, updater, an int type code, tenant, text and a ChatMessageExtraData. The two
 * constructors differ only in how extraData is set. The ten-argument form creates a fresh
 * ChatMessageExtraData. The eleven-argument form stores whatever it is given, null included. Only
 * createdBy, updatedBy and tenantId are null-checked, in both constructors and in their setters.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.telrilio.chat.proxy.model.ChatMessageExtraData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class PostNewMessage implements Serializable {
    @Expose
    @SerializedName("ca")
    private long createdAt;
    @Expose
    @SerializedName("cb")
    private String createdBy;
    @Expose
    @SerializedName("gi")
    private String groupId;
    /**
     * A long, written as a JSON number under id. DeleteMessage, ReceivedAtServer and
     * ReceivedReadByClient keep a message id under id as a String.
     */
    @Expose
    @SerializedName("id")
    private long messageId;
    /**
     * No getter or setter exists for extraData, so outside code reaches it only through the
     * constructors or serialization.
     */
    @Expose
    @SerializedName("ed")
    private ChatMessageExtraData extraData;
    @Expose
    @SerializedName("msg")
    private String message;
    /**
     * Stored as an int. ReceivedAtServer keeps a String under the same key mt.
     */
    @Expose
    @SerializedName("mt")
    private int messageType;
    /**
     * Set apart from createdAt, and no relation between the two times is checked.
     */
    @Expose
    @SerializedName("sbca")
    private long sendByClientAt;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    @Expose
    @SerializedName("ua")
    private long updatedAt;
    @Expose
    @SerializedName("ub")
    private String updatedBy;

    /**
     * Only createdBy, updatedBy and tenantId go through Intrinsics.checkNotNullParameter, so groupId and message may be null.
     */
    public PostNewMessage(long messageId, long createdAt, long updatedAt, String groupId, String createdBy, String updatedBy, int messageType, long sendByClientAt, String tenantId, String message) {
        // The order is id, createdAt, updatedAt, then group, creator, updater, type,
        // sendByClientAt, tenant, text. The first three longs can be swapped without a compile
        // error.
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(updatedBy, "updatedBy");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.groupId = groupId;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.messageType = messageType;
        this.sendByClientAt = sendByClientAt;
        this.tenantId = tenantId;
        this.message = message;
        // Each instance gets its own ChatMessageExtraData, so extraData is non-null after this
        // constructor.
        this.extraData = new ChatMessageExtraData();
    }

    /**
     * extraData is neither checked nor copied, so passing null leaves extraData null and passing a
     * shared instance shares it.
     */
    public PostNewMessage(long messageId, long createdAt, long updatedAt, String groupId, String createdBy, String updatedBy, int messageType, long sendByClientAt, String tenantId, String message, ChatMessageExtraData extraData) {
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(updatedBy, "updatedBy");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.groupId = groupId;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.messageType = messageType;
        this.sendByClientAt = sendByClientAt;
        this.tenantId = tenantId;
        this.message = message;
        this.extraData = extraData;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    public final int getMessageType() {
        return this.messageType;
    }

    public final long getSendByClientAt() {
        return this.sendByClientAt;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        Intrinsics.checkNotNullParameter(createdBy, "<set-?>");
        this.createdBy = createdBy;
    }

    /**
     * No null check, so groupId can be cleared after construction.
     */
    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Accepts null, matching the unchecked message argument in both constructors.
     */
    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final void setSendByClientAt(long sendByClientAt) {
        this.sendByClientAt = sendByClientAt;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        Intrinsics.checkNotNullParameter(updatedBy, "<set-?>");
        this.updatedBy = updatedBy;
    }
}
