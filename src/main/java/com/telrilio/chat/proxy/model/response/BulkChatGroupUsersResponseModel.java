/*
 * One group's entry in the bulk group-user response, pairing a group id ("gi") and timestamp
 * ("urua") with that group's users ("cgu"). The sync service saves each entry's user list, then
 * inserts each user's chat user, and does this for every entry before its message sync starts.
 */
package com.telrilio.chat.proxy.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrilio.chat.proxy.model.ChatGroupUser;

import java.io.Serializable;
import java.util.ArrayList;

public final class BulkChatGroupUsersResponseModel implements Serializable {
    /**
     * The getter returns this list itself, not a copy, so a caller's changes show here. The sync
     * service's null check after saving fails on an entry whose "cgu" key was missing or null.
     */
    @Expose
    @SerializedName("cgu")
    private ArrayList<ChatGroupUser> chatGroupUsers;
    @Expose
    @SerializedName("gi")
    private String groupId;
    @Expose
    @SerializedName("urua")
    private Long lastUpdatedAt;


    public final ArrayList<ChatGroupUser> getChatGroupUsers() {
        return this.chatGroupUsers;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final Long getLastUpdatedAt() {
        return this.lastUpdatedAt;
    }

    public final void setChatGroupUsers(ArrayList<ChatGroupUser> chatGroupUsers) {
        this.chatGroupUsers = chatGroupUsers;
    }

    public final void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public final void setLastUpdatedAt(Long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
