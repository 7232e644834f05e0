package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Identifies one message in a group and tenant, plus the user it concerns.
 */
public final class ReceivedReadByClient implements Serializable {
    @a
    @c("id")
    private String messageId;
    @a
    @c("gi")
    private String groupId;
    @a
    @c("ti")
    private String tenantId;
    @a
    @c("ui")
    private String userId;

    /**
     * messageId is the one argument not given to i.g, and its setter skips i.g too, so it may be
     * null. The other three are checked here and in their setters.
     */
    public ReceivedReadByClient(String messageId, String groupId, String tenantId, String userId) {
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        i.g(userId, "userId");
        this.messageId = messageId;
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.userId = userId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setGroupId(String groupId) {
        i.g(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setTenantId(String tenantId) {
        i.g(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUserId(String userId) {
        i.g(userId, "<set-?>");
        this.userId = userId;
    }
}
