/*
 * Four required strings, written by Gson under the keys ab, gi, ti and id, with no behaviour
 * beyond holding them. @Expose on each field keeps it in the JSON when Gson is built to skip
 * unannotated fields. Every field is set by the only constructor, so there is no partly filled
 * state to handle.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Names a user, the group and tenant, and who added the user. The constructor and every setter
 * pass each value to Intrinsics.checkNotNullParameter first.
 */
public final class AddUser implements Serializable {
    @Expose
    @SerializedName("ab")
    private String addedBy;
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    /**
     * The user goes under id here, the key that CreateGroup uses for its groupId and DeleteMessage
     * for its messageId.
     */
    @Expose
    @SerializedName("id")
    private String userId;

    /**
     * All four arguments are Strings, so a swapped pair still compiles; the order is user, group,
     * tenant, then adder, unlike the field declaration order.
     */
    public AddUser(String userId, String groupId, String tenantId, String addedBy) {
        // The constructor fails before any field is assigned, so no instance comes back when an
        // argument is null.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(addedBy, "addedBy");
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
        // A null fails with <set-?> in the message, not the field name.
        Intrinsics.checkNotNullParameter(addedBy, "<set-?>");
        this.addedBy = addedBy;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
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
