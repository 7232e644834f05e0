/*
 * Describes a new group in twelve Gson-mapped fields: tenant and group ids, creator and updater
 * with their long times, a one-to-one flag, the other user's id, an admin list, a name and two
 * image paths. The constructor takes ten of these and sets both image paths to the empty string.
 * Most string fields are null-checked in the constructor and in their setters. The image paths,
 * the admin list and the tenant setter are not.
 */
package com.telrilio.chat.proxy.model.event.type;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class CreateGroup implements Serializable {
    @Expose
    @SerializedName("adms")
    private List<String> admins;
    /**
     * No unit is fixed here; createdAt and updatedAt are plain longs, and any value, including 0
     * or a negative, is accepted.
     */
    @Expose
    @SerializedName("ca")
    private long createdAt;
    @Expose
    @SerializedName("cb")
    private String createdBy;
    @Expose
    @SerializedName("gip")
    private String groupIconPath;
    @Expose
    @SerializedName("id")
    private String groupId;
    @Expose
    @SerializedName("gitp")
    private String groupImageThumbnailPath;
    @Expose
    @SerializedName("gn")
    private String groupName;
    /**
     * oneToOne and otherUserId are independent: the constructor still requires a non-null
     * otherUserId when oneToOne is false.
     */
    @Expose
    @SerializedName("oto")
    private boolean oneToOne;
    @Expose
    @SerializedName("ou")
    private String otherUserId;
    @Expose
    @SerializedName("ti")
    private String tenantId;
    @Expose
    @SerializedName("ua")
    private long updatedAt;
    @Expose
    @SerializedName("ub")
    private String updatedBy;

    /**
     * The order is tenant, group, createdAt, updatedAt, createdBy, updatedBy, flag, admins, name,
     * other user. Two adjacent longs and two adjacent Strings can be swapped without a compile
     * error.
     */
    public CreateGroup(String tenantId, String groupId, long createdAt, long updatedAt, String createdBy, String updatedBy, boolean oneToOne, List<String> admins, String groupName, String otherUserId) {
        // tenantId is stored as given here. setTenantId also stores it as given.
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(updatedBy, "updatedBy");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        Intrinsics.checkNotNullParameter(otherUserId, "otherUserId");
        this.tenantId = tenantId;
        this.groupId = groupId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
        this.oneToOne = oneToOne;
        // The image paths are not parameters. They start as "" and change only through their
        // setters, which accept null.
        this.groupIconPath = "";
        this.groupImageThumbnailPath = "";
        // admins is stored as passed, not copied, and is not given to Intrinsics.checkNotNullParameter, so it may be null.
        this.admins = admins;
        this.groupName = groupName;
        this.otherUserId = otherUserId;
    }

    /**
     * The caller gets the stored list itself, so adding to it changes this object's admins.
     */
    public final List<String> getAdmins() {
        return this.admins;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCreatedBy() {
        return this.createdBy;
    }

    public final String getGroupIconPath() {
        return this.groupIconPath;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getGroupImageThumbnailPath() {
        return this.groupImageThumbnailPath;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final boolean getOneToOne() {
        return this.oneToOne;
    }

    public final String getOtherUserId() {
        return this.otherUserId;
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

    /**
     * Accepts null and keeps the caller's list instance.
     */
    public final void setAdmins(List<String> admins) {
        this.admins = admins;
    }

    /**
     * Nothing here keeps updatedAt at or after createdAt; either can be set alone.
     */
    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setCreatedBy(String createdBy) {
        Intrinsics.checkNotNullParameter(createdBy, "<set-?>");
        this.createdBy = createdBy;
    }

    public final void setGroupIconPath(String groupIconPath) {
        this.groupIconPath = groupIconPath;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    public final void setGroupImageThumbnailPath(String groupImageThumbnailPath) {
        this.groupImageThumbnailPath = groupImageThumbnailPath;
    }

    public final void setGroupName(String groupName) {
        Intrinsics.checkNotNullParameter(groupName, "<set-?>");
        this.groupName = groupName;
    }

    public final void setOneToOne(boolean oneToOne) {
        this.oneToOne = oneToOne;
    }

    public final void setOtherUserId(String otherUserId) {
        Intrinsics.checkNotNullParameter(otherUserId, "<set-?>");
        this.otherUserId = otherUserId;
    }

    // The argument is stored as the tenant.
    public final void setTenantId(String tenantId) {
        // No null check runs here, unlike in the constructor, so tenantId can become null after
        // construction.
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
