/*
 * One notification preference of a user, read from the userSettings array of a UserProfile. Only
 * notificationPreferenceId, preference and enabled can be read, and only enabled can be changed.
 * equals, hashCode and toString cover all nine fields, so two rows are equal only when every value
 * matches, ids and timestamps included.
 */
package app.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class UserSettings implements Serializable {
	@SerializedName("userId")
	private String userId;
	@SerializedName("notificationPreferenceId")
	private String notificationPreferenceId;
	@SerializedName("preference")
	private String preference;
	/**
	 * enabled and the two timestamps are primitives, so a missing key leaves false or 0 rather
	 * than null, unlike the String fields.
	 */
	@SerializedName("enabled")
	private boolean enabled;
	@SerializedName("id")
	private String id;
	@SerializedName("createdAt")
	private long createdAt;
	@SerializedName("createdBy")
	private String createdBy;
	@SerializedName("updatedAt")
	private long updatedAt;
	@SerializedName("updatedBy")
	private String updatedBy;

	public final String getNotificationPreferenceId() {
		return this.notificationPreferenceId;
	}

	public final String getPreference() {
		return this.preference;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * equals and hashCode both read enabled. A row stored in a HashSet or used as a HashMap key
	 * must be taken out before this call and put back after it.
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof UserSettings)) {
			return false;
		}
		UserSettings userSettings = (UserSettings) obj;
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
		// compare without throwing.
		if (!Intrinsics.areEqual(this.userId, userSettings.userId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.notificationPreferenceId, userSettings.notificationPreferenceId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.preference, userSettings.preference)) {
			return false;
		}
		if (this.enabled != userSettings.enabled) {
			return false;
		}
		if (!Intrinsics.areEqual(this.id, userSettings.id)) {
			return false;
		}
		if (this.createdAt != userSettings.createdAt) {
			return false;
		}
		if (!Intrinsics.areEqual(this.createdBy, userSettings.createdBy)) {
			return false;
		}
		if (this.updatedAt != userSettings.updatedAt) {
			return false;
		}
		if (!Intrinsics.areEqual(this.updatedBy, userSettings.updatedBy)) {
			return false;
		}
		return true;
	}

	/**
	 * Like equals, this accepts null String fields; a null one contributes 0.
	 * Each step is h * 31 + next, e.g. h = 2 and next = 5 give 67. enabled
	 * adds 1 when true and 0 when false.
	 */
	@Override
	public int hashCode() {
		int hashCode = (((((this.userId == null ? 0 : this.userId.hashCode()) * 31) + (this.notificationPreferenceId == null ? 0 : this.notificationPreferenceId.hashCode())) * 31) + (this.preference == null ? 0 : this.preference.hashCode())) * 31;
		boolean enabled = this.enabled;
		if (enabled) {
			enabled = true;
		}
		// Long.hashCode XORs the high and low 32 bits, so 1 and 4294967296 both give 1. The int
		// arithmetic wraps silently on overflow.
		return ((((((((((hashCode + (enabled ? 1 : 0)) * 31) + (this.id == null ? 0 : this.id.hashCode())) * 31) + Long.hashCode(this.createdAt)) * 31) + (this.createdBy == null ? 0 : this.createdBy.hashCode())) * 31) + Long.hashCode(this.updatedAt)) * 31) + (this.updatedBy == null ? 0 : this.updatedBy.hashCode());
	}

	@Override
	public String toString() {
		// Prints every field, timestamps included, with null fields shown as null.
		return "UserSettings(userId=" + this.userId + ", notificationPreferenceId=" + this.notificationPreferenceId + ", preference=" + this.preference + ", enabled=" + this.enabled + ", id=" + this.id + ", createdAt=" + this.createdAt + ", createdBy=" + this.createdBy + ", updatedAt=" + this.updatedAt + ", updatedBy=" + this.updatedBy + ")";
	}
}
