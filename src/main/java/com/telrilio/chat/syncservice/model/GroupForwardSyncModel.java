/*
 * Holds the five string parameters of a group sync request bounded by afterTimestamp, assigned in
 * the constructor and exposed through getters with no setters. equals and hashCode compare and mix
 * the same five fields in the same order, keeping equal instances in the same hash bucket. Values
 * stay raw strings: count and offset are never parsed, and any field may be null.
 */
package com.telrilio.chat.syncservice.model;

import java.util.Objects;

public final class GroupForwardSyncModel {
    private final String token;
    private final String userId;
    private final String count;
    private final String offset;
    private final String afterTimestamp;

    public GroupForwardSyncModel(String token, String userId, String count, String offset, String afterTimestamp) {
        this.token = token;
        this.userId = userId;
        this.count = count;
        this.offset = offset;
        this.afterTimestamp = afterTimestamp;
    }

    public final String getAfterTimestamp() {
        return afterTimestamp;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test returns false for null and for other classes, so a
        // GroupBackwardSyncModel never equals this type even with the same values.
        if (!(o instanceof GroupForwardSyncModel)) {
            return false;
        }
        GroupForwardSyncModel other = (GroupForwardSyncModel) o;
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
        if (!Objects.equals(afterTimestamp, other.afterTimestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, and ints overflow without error; with only afterTimestamp set
        // to "b" (hash 98) every earlier step stays 0 and the result is 98.
        int result = (token == null ? 0 : token.hashCode()) * 31;
        result = (result + (userId == null ? 0 : userId.hashCode())) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (offset == null ? 0 : offset.hashCode())) * 31;
        return result + (afterTimestamp != null ? afterTimestamp.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GroupForwardSyncModel(token=" + token + ", userId=" + userId + ", count=" + count + ", offset=" + offset
                + ", afterTimestamp=" + afterTimestamp + ")";
    }
}
