/*
 * Holds four strings, a message id, a group, a tenant and a user, that Gson writes under id, gi,
 * ti and ui. The only constructor takes all four at once. Setters then replace single values with
 * the same null rules.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ReceivedReadByClient implements Serializable {
    @Expose
    @SerializedName("id")
    private String messageId;
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    /**
     * In this class the user goes under ui and id holds the message. AddUser and RemoveUser put
     * the user under id.
     */
    @Expose
    @SerializedName("ui")
    private String userId;

    /**
     * messageId is the one argument not given to Intrinsics.checkNotNullParameter, and its setter skips Intrinsics.checkNotNullParameter too, so it may be
     * null. The other three are checked here and in their setters.
     */
    public ReceivedReadByClient(String messageId, String groupId, String tenantId, String userId) {
        // The checks run in the order group, tenant, user, so with several nulls the exception
        // names groupId.
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(userId, "userId");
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
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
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
