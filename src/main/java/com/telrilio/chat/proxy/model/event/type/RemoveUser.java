package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Mirrors AddUser with removedBy in place of addedBy. All four fields go through i.g in the
 * constructor and setters.
 */
public final class RemoveUser implements Serializable {
    @a
    @c("gi")
    private String groupId;
    @a
    @c("rb")
    private String removedBy;
    @a
    @c("ti")
    private String tenantId;
    @a
    @c("id")
    private String userId;

    /**
     * Argument order matches AddUser, with the actor last. BlockUser and UnBlockUser put the actor
     * second.
     */
    public RemoveUser(String userId, String groupId, String tenantId, String removedBy) {
        i.g(userId, "userId");
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        i.g(removedBy, "removedBy");
        this.userId = userId;
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.removedBy = removedBy;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getRemovedBy() {
        return this.removedBy;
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

    public final void setRemovedBy(String removedBy) {
        i.g(removedBy, "<set-?>");
        this.removedBy = removedBy;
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
