/*
 * One entry of a bulk group-user request, sent under "gi" and "urua". The sync service builds one
 * per group that has both an id and a creation time, and it puts that creation time in
 * lastUpdatedAt. Neither field is checked here, so both may be null.
 */
package com.telrilio.chat.proxy.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BulkChatGroupUserModel implements Serializable {
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("urua")
    private Long lastUpdatedAt;


    public final String getGroupId() {
        return this.groupId;
    }

    public final Long getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
