/*
 * Holds three required strings, a message id, a group and a tenant, plus a receivedAtServer time,
 * all taken by the constructor. Two optional fields, a String messageType and a boxed
 * userRecordsUpdatedAt, are filled only by their setters or by Gson. The required strings are
 * null-checked in the constructor and in their setters. The optional two accept null and start as
 * null.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ReceivedAtServer implements Serializable {
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("id")
    private String messageId;
    /**
     * A String under mt, whereas PostNewMessage writes mt as an int, so comparing the two values
     * needs a conversion.
     */
    @Expose
    @SerializedName("mt")
    private String messageType;
    @Expose
    @SerializedName("ras")
    private long receivedAtServer;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    /**
     * Boxed so that "not set" (null) stays distinct from a time of 0.
     */
    @Expose
    @SerializedName("urua")
    private Long userRecordsUpdatedAt;

    /**
     * The order is message, group, tenant, then the time. The three Strings can be swapped without
     * a compile error.
     */
    public ReceivedAtServer(String messageId, String groupId, String tenantId, long receivedAtServer) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        this.messageId = messageId;
        this.groupId = groupId;
        this.tenantId = tenantId;
        this.receivedAtServer = receivedAtServer;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final long getReceivedAtServer() {
        return this.receivedAtServer;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final Long getUserRecordsUpdatedAt() {
        return this.userRecordsUpdatedAt;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setMessageId(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "<set-?>");
        this.messageId = messageId;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final void setReceivedAtServer(long receivedAtServer) {
        // Any long is accepted, including 0 or a negative value.
        this.receivedAtServer = receivedAtServer;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUserRecordsUpdatedAt(Long userRecordsUpdatedAt) {
        this.userRecordsUpdatedAt = userRecordsUpdatedAt;
    }
}
