/*
 * Five fields that Gson writes under gi, id, ti, ua and ub. There is only the implicit no-argument
 * constructor and no null check, so every field starts null and stays null until its setter or
 * Gson fills it. updatedAt is a boxed Long, unlike the primitive long in CreateGroup and
 * PostNewMessage, so a missing time reads as null rather than 0.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class DeleteMessage implements Serializable {

    @Expose
    @SerializedName("gi")
    private String groupId;
    /**
     * The message id is a String here. PostNewMessage holds its id under the same key as a long.
     */
    @Expose
    @SerializedName("id")
    private String messageId;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    @Expose
    @SerializedName("ua")
    private Long updatedAt;
    @Expose
    @SerializedName("ub")
    private String updatedBy;

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUpdatedBy() {
        return this.updatedBy;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }
}
