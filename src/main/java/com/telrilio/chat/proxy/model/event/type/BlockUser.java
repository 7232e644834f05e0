package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Same shape as UnBlockUser, with blockedBy in place of unBlockedBy. All four fields go through
 * i.g in the constructor and setters.
 */
public final class BlockUser implements Serializable {
    @a
    @c("bb")
    private String blockedBy;
    @a
    @c("id")
    private String chatUserId;
    @a
    @c("gi")
    private String groupId;
    @a
    @c("ti")
    private String tenantId;

    /**
     * The actor comes second here but last in AddUser and RemoveUser. Swapping positions compiles
     * silently because all four are strings.
     */
    public BlockUser(String chatUserId, String blockedBy, String groupId, String tenantId) {
        i.g(chatUserId, "chatUserId");
        i.g(blockedBy, "blockedBy");
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        this.chatUserId = chatUserId;
        this.blockedBy = blockedBy;
        this.groupId = groupId;
        this.tenantId = tenantId;
    }

    public final String getBlockedBy() {
        return this.blockedBy;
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

    public final void setBlockedBy(String blockedBy) {
        i.g(blockedBy, "<set-?>");
        this.blockedBy = blockedBy;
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
}
