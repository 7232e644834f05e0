/*
 * Four required strings, written by Gson under id, gi, ti and ubb, that name the affected user, a
 * group, a tenant and the acting user. There is no other logic. The single constructor fills every
 * field, and the setters keep each one non-null afterwards, so a built instance always has all
 * four values.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Counterpart of BlockUser, with unBlockedBy in place of blockedBy. All four fields go through Intrinsics.checkNotNullParameter
 * in the constructor and setters.
 */
public final class UnBlockUser implements Serializable {
    /**
     * The affected user goes under id, as in BlockUser.
     */
    @Expose
    @SerializedName("id")
    private String chatUserId;
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    /**
     * The actor goes under ubb; BlockUser uses bb for its actor.
     */
    @Expose
    @SerializedName("ubb")
    private String unBlockedBy;

    /**
     * The order is affected user, actor, group, tenant, the same as BlockUser, so an argument list
     * can be reused between the two classes.
     */
    public UnBlockUser(String chatUserId, String unBlockedBy, String groupId, String tenantId) {
        // The checks run in argument order, so with several nulls chatUserId is named first.
        Intrinsics.checkNotNullParameter(chatUserId, "chatUserId");
        Intrinsics.checkNotNullParameter(unBlockedBy, "unBlockedBy");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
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
        Intrinsics.checkNotNullParameter(chatUserId, "<set-?>");
        this.chatUserId = chatUserId;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUnBlockedBy(String unBlockedBy) {
        Intrinsics.checkNotNullParameter(unBlockedBy, "<set-?>");
        this.unBlockedBy = unBlockedBy;
    }
}
