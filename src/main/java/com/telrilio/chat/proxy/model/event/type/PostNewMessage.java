package com.telrilio.chat.proxy.model.event.type;

import com.telrilio.chat.proxy.model.ChatMessageExtraData;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Carries a new message. messageId is a long here, while the other events hold message ids as
 * strings.
 */
public final class PostNewMessage implements Serializable {
    @a
    @c("ca")
    private long createdAt;
    @a
    @c("cb")
    private String createdBy;
    @a
    @c("gi")
    private String groupId;
    @a
    @c("id")
    private long messageId;
    @a
    @c("ed")
    private ChatMessageExtraData extraData;
    @a
    @c("msg")
    private String message;
    @a
    @c("mt")
    private int messageType;
    /**
     * Kept apart from createdAt. Both are taken as given and never compared.
     */
    @a
    @c("sbca")
    private long sendByClientAt;
    @a
    @c("ti")
    private String tenantId;
    @a
    @c("ua")
    private long updatedAt;
    @a
    @c("ub")
    private String updatedBy;

    /**
     * Only createdBy, updatedBy and tenantId go through i.g, so groupId and message may be null.
     */
    public PostNewMessage(long messageId, long createdAt, long updatedAt, String groupId, String createdBy, String updatedBy, int messageType, long sendByClientAt, String tenantId, String message) {
        i.g(createdBy, "createdBy");
        i.g(updatedBy, "updatedBy");
        i.g(tenantId, "tenantId");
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
        // A fresh ChatMessageExtraData is created, so this constructor never leaves extraData
        // null.
        this.extraData = new ChatMessageExtraData();
    }

    /**
     * Same as the constructor above, except extraData is stored as passed. A null argument leaves
     * it null.
     */
    public PostNewMessage(long messageId, long createdAt, long updatedAt, String groupId, String createdBy, String updatedBy, int messageType, long sendByClientAt, String tenantId, String message, ChatMessageExtraData extraData) {
        i.g(createdBy, "createdBy");
        i.g(updatedBy, "updatedBy");
        i.g(tenantId, "tenantId");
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
        i.g(createdBy, "<set-?>");
        this.createdBy = createdBy;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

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
        i.g(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        i.g(updatedBy, "<set-?>");
        this.updatedBy = updatedBy;
    }
}
