/*
 * A serializable, mutable contact record with value semantics: equals and hashCode both cover all
 * nine fields, so two instances with the same contents compare equal whatever their identity. The
 * no-argument constructor goes through the mask constructor, which swaps masked arguments for
 * defaults and delegates to the full constructor. A default instance therefore holds empty
 * strings, 0L timestamps and invite flag 0 rather than nulls. Only the full constructor and the
 * setters can put nulls into the object.
 */
package com.velverix.app.model.contact;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class UserContactModel implements Serializable {
    private String contactId;
    private String contactName;
    private String contactNumbers;
    private String contactPhoto;
    private Long createdAt;
    private String createdBy;
    private Long updatedAt;
    private String updatedBy;
    private int inviteFlag;

    public UserContactModel() {
        // 511 is the sum of bits 1 through 256 (1+2+4+...+256), so every one of the nine arguments
        // is replaced by its default and the nulls passed here are never stored.
        this(null, null, null, null, null, null, null, null, 0, 511, null);
    }

    public UserContactModel(String contactId, String contactName, String contactNumbers, String contactPhoto, Long createdAt, String createdBy, Long updatedAt, String updatedBy, int inviteFlag) {
        this.contactId = contactId;
        this.contactName = contactName;
        this.contactNumbers = contactNumbers;
        this.contactPhoto = contactPhoto;
        this.createdAt = createdAt;
        this.createdBy = createdBy;
        this.updatedAt = updatedAt;
        this.updatedBy = updatedBy;
        this.inviteFlag = inviteFlag;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public UserContactModel(String contactId, String contactName, String contactNumbers, String contactPhoto, Long createdAt, String createdBy, Long updatedAt, String updatedBy, int inviteFlag, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 sets bits 1 and 4, so contactId and contactNumbers become "" while
        // the other seven arguments pass through unchanged, nulls included.
        this(
                (mask & 1) != 0 ? "" : contactId,
                (mask & 2) != 0 ? "" : contactName,
                (mask & 4) != 0 ? "" : contactNumbers,
                (mask & 8) != 0 ? "" : contactPhoto,
                (mask & 16) != 0 ? Long.valueOf(0L) : createdAt,
                (mask & 32) != 0 ? "" : createdBy,
                (mask & 64) != 0 ? Long.valueOf(0L) : updatedAt,
                (mask & 128) != 0 ? "" : updatedBy,
                (mask & 256) != 0 ? 0 : inviteFlag);
    }

    public final String getContactId() {
        return contactId;
    }

    public final String getContactName() {
        return contactName;
    }

    public final String getContactNumbers() {
        return contactNumbers;
    }

    public final String getContactPhoto() {
        return contactPhoto;
    }

    public final Long getCreatedAt() {
        return createdAt;
    }

    @Override
    public boolean equals(Object obj) {
        // Intrinsics.areEqual is null-safe: two null fields match, and a null against a non-null
        // value does not. The int inviteFlag is compared directly, last.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserContactModel)) {
            return false;
        }
        UserContactModel userContactModel = (UserContactModel) obj;
        if (!Intrinsics.areEqual(contactId, userContactModel.contactId)) {
            return false;
        }
        if (!Intrinsics.areEqual(contactName, userContactModel.contactName)) {
            return false;
        }
        if (!Intrinsics.areEqual(contactNumbers, userContactModel.contactNumbers)) {
            return false;
        }
        if (!Intrinsics.areEqual(contactPhoto, userContactModel.contactPhoto)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdAt, userContactModel.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(createdBy, userContactModel.createdBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedAt, userContactModel.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(updatedBy, userContactModel.updatedBy)) {
            return false;
        }
        return inviteFlag == userContactModel.inviteFlag;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final int getInviteFlag() {
        return inviteFlag;
    }

    public final Long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields that equals compares, with 0
        // for each null, so equal objects hash equally. Int overflow wraps silently. All eight
        // reference fields null and inviteFlag 2 give 0 through the chain, then 0 + 2 = 2.
        int hashCode = (((((((
                (contactId == null ? 0 : contactId.hashCode()) * 31
                + (contactName == null ? 0 : contactName.hashCode())) * 31
                + (contactNumbers == null ? 0 : contactNumbers.hashCode())) * 31
                + (contactPhoto == null ? 0 : contactPhoto.hashCode())) * 31
                + (createdAt == null ? 0 : createdAt.hashCode())) * 31
                + (createdBy == null ? 0 : createdBy.hashCode())) * 31
                + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31
                + (updatedBy != null ? updatedBy.hashCode() : 0)) * 31;
        return hashCode + inviteFlag;
    }

    public final String getUpdatedBy() {
        return updatedBy;
    }

    /**
     * Every setter changes a field that equals and hashCode read. An instance mutated while it is
     * a key in a hash-based set or map can no longer be found there.
     */
    public final void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public final void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public final void setContactNumbers(String contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public final void setContactPhoto(String contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    public final void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final void setInviteFlag(int inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    public final void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    @Override
    public String toString() {
        // Prints all nine fields by name, with a null field shown as the text null.
        return "UserContactModel(contactId=" + contactId + ", contactName=" + contactName + ", contactNumbers=" + contactNumbers + ", contactPhoto=" + contactPhoto + ", createdAt=" + createdAt + ", createdBy=" + createdBy + ", updatedAt=" + updatedAt + ", updatedBy=" + updatedBy + ", inviteFlag=" + inviteFlag + ')';
    }
}
