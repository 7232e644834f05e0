package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * messageType is a String here but an int in PostNewMessage, so values do not carry over between
 * the two without conversion.
 */
public final class ReceivedAtServer implements Serializable {
    @a
    @c("gi")
    private String groupId;
    @a
    @c("id")
    private String messageId;
    @a
    @c("mt")
    private String messageType;
    @a
    @c("ras")
    private long receivedAtServer;
    @a
    @c("ti")
    private String tenantId;
    /**
     * Boxed Long, so null means not set. Unboxing it while unset throws NullPointerException.
     */
    @a
    @c("urua")
    private Long userRecordsUpdatedAt;

    /**
     * messageType and userRecordsUpdatedAt are not set here and stay null until their setters run.
     */
    public ReceivedAtServer(String messageId, String groupId, String tenantId, long receivedAtServer) {
        i.g(messageId, "messageId");
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        this.messageId = messageId;
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.receivedAtServer = receivedAtServer;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final long getReceivedAtServer() {
        return this.receivedAtServer;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final Long getUserRecordsUpdatedAt() {
        return this.userRecordsUpdatedAt;
    }

    public final void setGroupId(String groupId) {
        i.g(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setMessageId(String messageId) {
        i.g(messageId, "<set-?>");
        this.messageId = messageId;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final void setReceivedAtServer(long receivedAtServer) {
        this.receivedAtServer = receivedAtServer;
    }

    public final void setTenantId(String tenantId) {
        i.g(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUserRecordsUpdatedAt(Long userRecordsUpdatedAt) {
        this.userRecordsUpdatedAt = userRecordsUpdatedAt;
    }
}
