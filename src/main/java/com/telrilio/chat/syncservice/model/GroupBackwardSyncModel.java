/*
 * Holds the five string parameters of a group sync request bounded by beforeTimestamp, set once in
 * the constructor and only read afterwards. equals and hashCode both walk the same five fields in
 * the same order, so two instances with equal strings match and hash alike in sets or map keys. No
 * field is parsed or checked, so count and offset may hold any text and every field may be null.
 */
package com.telrilio.chat.syncservice.model;

import java.util.Objects;

public final class GroupBackwardSyncModel {
    private final String token;
    private final String userId;
    private final String count;
    private final String offset;
    private final String beforeTimestamp;

    public GroupBackwardSyncModel(String token, String userId, String count, String offset, String beforeTimestamp) {
        this.token = token;
        this.userId = userId;
        this.count = count;
        this.offset = offset;
        this.beforeTimestamp = beforeTimestamp;
    }

    public final String getBeforeTimestamp() {
        return beforeTimestamp;
    }

    public final String getCount() {
        return count;
    }

    public final String getOffset() {
        return offset;
    }

    public final String getToken() {
        return token;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Objects.equals treats two nulls as equal, and the instanceof test rejects null and any other
     * class, including a GroupForwardSyncModel carrying identical strings.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupBackwardSyncModel)) {
            return false;
        }
        GroupBackwardSyncModel other = (GroupBackwardSyncModel) o;
        if (!Objects.equals(token, other.token)) {
            return false;
        }
        if (!Objects.equals(userId, other.userId)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        if (!Objects.equals(offset, other.offset)) {
            return false;
        }
        if (!Objects.equals(beforeTimestamp, other.beforeTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0 and the running sum is multiplied by 31 after each of the first
        // four fields, wrapping silently on int overflow; with only offset set to "a" (hash 97)
        // the result is (0 + 97) * 31 + 0 = 3007.
        int result = (token == null ? 0 : token.hashCode()) * 31;
        result = (result + (userId == null ? 0 : userId.hashCode())) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (offset == null ? 0 : offset.hashCode())) * 31;
        return result + (beforeTimestamp != null ? beforeTimestamp.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GroupBackwardSyncModel(token=" + token + ", userId=" + userId + ", count=" + count + ", offset=" + offset
                + ", beforeTimestamp=" + beforeTimestamp + ")";
    }
}
