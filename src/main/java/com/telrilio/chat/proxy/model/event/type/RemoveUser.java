/*
 * Four required strings, written by Gson under the keys gi, rb, ti and id, that name a user, a
 * group, a tenant and the acting user. There is no other logic. The one constructor sets every
 * field, and each setter keeps it non-null. Building one needs all four values up front.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Mirrors AddUser with removedBy in place of addedBy. All four fields go through Intrinsics.checkNotNullParameter in the
 * constructor and setters.
 */
public final class RemoveUser implements Serializable {
    @Expose
    @SerializedName("gi")
    private String groupId;
    /**
     * The acting user goes under rb; AddUser uses ab for its actor.
     */
    @Expose
    @SerializedName("rb")
    private String removedBy;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    /**
     * The removed user goes under id, as in AddUser.
     */
    @Expose
    @SerializedName("id")
    private String userId;

    /**
     * The order is user, group, tenant, remover, the same as AddUser, so a call can move between
     * the two classes without reordering its arguments.
     */
    public RemoveUser(String userId, String groupId, String tenantId, String removedBy) {
        // The constructor fails before any assignment, and the exception names the first null
        // argument in this order.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(removedBy, "removedBy");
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
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setRemovedBy(String removedBy) {
        Intrinsics.checkNotNullParameter(removedBy, "<set-?>");
        this.removedBy = removedBy;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
