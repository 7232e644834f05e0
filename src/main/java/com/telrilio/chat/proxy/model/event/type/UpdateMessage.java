/*
 * Holds one message-update event: which message in which group and tenant was changed, by whom and
 * when, with its new text, type and extra data. Each field has a short JSON key through Gson's
 * @SerializedName and is marked @Expose for Gson setups that serialize only exposed fields. Kotlin
 * Intrinsics checks in the constructor and setters throw when a reference value is null. The two
 * primitive fields need no such check.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrilio.chat.proxy.model.ChatMessageExtraData;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UpdateMessage implements Serializable {
    @Expose
    @SerializedName("id")
    private String messageId;
    @Expose
    @SerializedName("ua")
    private long updatedAt;
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("ub")
    private String updatedBy;
    @Expose
    @SerializedName("mt")
    private int messageType;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    @Expose
    @SerializedName("msg")
    private String message;
    @Expose
    @SerializedName("ed")
    private ChatMessageExtraData extraData;


    /**
     * Every reference argument is checked before any field is set, so a null argument throws
     * before any field is assigned. Gson can create this class without running the constructor,
     * and then an absent key leaves a reference field null and updatedAt or messageType 0.
     */
    public UpdateMessage(String messageId, long updatedAt, String groupId, String updatedBy, int messageType, String tenantId, String message, ChatMessageExtraData extraData) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(updatedBy, "updatedBy");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(extraData, "extraData");
        this.messageId = messageId;
        this.updatedAt = updatedAt;
        this.groupId = groupId;
        this.updatedBy = updatedBy;
        this.messageType = messageType;
        this.tenantId = tenantId;
        this.message = message;
        this.extraData = extraData;
    }

    public final ChatMessageExtraData getExtraData() {
        return this.extraData;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final int getMessageType() {
        return this.messageType;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final void setExtraData(ChatMessageExtraData extraData) {
        Intrinsics.checkNotNullParameter(extraData, "<set-?>");
        this.extraData = extraData;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    /**
     * Unlike the other setters, this null check names the parameter "messageId" instead of
     * "<set-?>"; only the exception text differs.
     */
    public final void setMessageId(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        this.messageId = messageId;
    }

    public final void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public final void setTenantId(String tenantId) {
        Intrinsics.checkNotNullParameter(tenantId, "<set-?>");
        this.tenantId = tenantId;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        Intrinsics.checkNotNullParameter(updatedBy, "<set-?>");
        this.updatedBy = updatedBy;
    }
}
