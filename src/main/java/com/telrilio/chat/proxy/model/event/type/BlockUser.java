/*
 * Four required strings, written by Gson under the keys bb, id, gi and ti, that name the affected
 * user, the acting user, a group and a tenant. There is no other logic. The one constructor fills
 * every field, and the setters keep each one non-null afterwards. A caller builds an instance with
 * all four values and hands it to whatever serializes it.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Same shape as UnBlockUser, with blockedBy in place of unBlockedBy. All four fields go through
 * Intrinsics.checkNotNullParameter in the constructor and setters.
 */
public final class BlockUser implements Serializable {
    @Expose
    @SerializedName("bb")
    private String blockedBy;
    /**
     * The affected user goes under id, while the actor goes under bb.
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
     * The order is affected user, actor, group, tenant, which puts the actor second. AddUser and
     * RemoveUser put it last, so argument lists do not carry over between them.
     */
    public BlockUser(String chatUserId, String blockedBy, String groupId, String tenantId) {
        // The checks run in argument order. When several arguments are null, the exception names
        // chatUserId first.
        Intrinsics.checkNotNullParameter(chatUserId, "chatUserId");
        Intrinsics.checkNotNullParameter(blockedBy, "blockedBy");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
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
        Intrinsics.checkNotNullParameter(blockedBy, "<set-?>");
        this.blockedBy = blockedBy;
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
}
