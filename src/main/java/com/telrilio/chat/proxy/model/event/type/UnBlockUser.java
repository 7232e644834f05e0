package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Counterpart of BlockUser, with unBlockedBy in place of blockedBy. All four fields go through i.g
 * in the constructor and setters.
 */
public final class UnBlockUser implements Serializable {
    @a
    @c("id")
    private String chatUserId;
    @a
    @c("gi")
    private String groupId;
    @a
    @c("ti")
    private String tenantId;
    @a
    @c("ubb")
    private String unBlockedBy;

    /**
     * Same argument order as BlockUser: user first, the actor second, then groupId and tenantId. A
     * swap compiles silently because all four are strings.
     */
    public UnBlockUser(String chatUserId, String unBlockedBy, String groupId, String tenantId) {
        i.g(chatUserId, "chatUserId");
        i.g(unBlockedBy, "unBlockedBy");
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        this.chatUserId = chatUserId;
        this.unBlockedBy = unBlockedBy;
        this.groupId = groupId;
        this.tenantId = tenantId;
    }

    public final String getChatUserId() {
        return this.chatUserId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUnBlockedBy() {
        return this.unBlockedBy;
    }

    public final void setChatUserId(String chatUserId) {
        i.g(chatUserId, "<set-?>");
        this.chatUserId = chatUserId;
    }

    public final void setGroupId(String groupId) {
        i.g(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setTenantId(String tenantId) {
        i.g(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUnBlockedBy(String unBlockedBy) {
        i.g(unBlockedBy, "<set-?>");
        this.unBlockedBy = unBlockedBy;
    }
}
