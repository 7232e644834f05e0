package com.telrilio.chat.proxy.model.event.type;

import g.f.c.x.a;
import g.f.c.x.c;

import i.z.d.i;

import java.io.Serializable;

/**
 * Names a user, the group and tenant, and who added the user. The constructor and every setter
 * pass each value to i.g first.
 */
public final class AddUser implements Serializable {
    @a
    @c("ab")
    private String addedBy;
    @a
    @c("gi")
    private String groupId;
    @a
    @c("ti")
    private String tenantId;
    @a
    @c("id")
    private String userId;

    /**
     * Argument order is userId, groupId, tenantId, addedBy. BlockUser differs, with the actor
     * second, and a swap still compiles because all four are strings.
     */
    public AddUser(String userId, String groupId, String tenantId, String addedBy) {
        i.g(userId, "userId");
        i.g(groupId, "groupId");
        i.g(tenantId, "tenantId");
        i.g(addedBy, "addedBy");
        this.userId = userId;
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.addedBy = addedBy;
    }

    public final String getAddedBy() {
        return this.addedBy;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setAddedBy(String addedBy) {
        i.g(addedBy, "<set-?>");
        this.addedBy = addedBy;
    }

    public final void setGroupId(String groupId) {
        i.g(groupId, "<set-?>");
        this.groupId = groupId;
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
