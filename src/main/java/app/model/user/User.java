/*
 * Compact user entry with ids, name, profile image, follower and video counts and follow state,
 * decoded from JSON and Serializable. It differs from UserProfile in two ways: videos is a String
 * here, and there is a separate followedFlag next to followed.
 */
package app.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class User implements Serializable {
	@Expose
	@SerializedName("userId")
	private String userId;
	@Expose
	@SerializedName("chatUserId")
	private String chatUserId;
	@Expose
	@SerializedName("name")
	private String name;
	@Expose
	@SerializedName("profileImageId")
	private String profileImageId;
	@Expose
	@SerializedName("followers")
	private Integer followers;
	/**
	 * A String, whereas UserProfile.getVideos returns an Integer; code that moves a count between
	 * the two must convert it.
	 */
	@Expose
	@SerializedName("videos")
	private String videos;
	@Expose
	@SerializedName("createdAt")
	private Long createdAt;
	@Expose
	@SerializedName("followed")
	private Boolean followed = Boolean.FALSE;
	/**
	 * Copies followed once at construction, so it starts FALSE, and it has no Gson annotations.
	 * After that the two fields are independent: setFollowed(TRUE) leaves followedFlag FALSE until
	 * setFollowedFlag is called.
	 */
	private Boolean followedFlag = this.followed;

	public final String getChatUserId() {
		return this.chatUserId;
	}

	public final Boolean getFollowed() {
		return this.followed;
	}

	public final Integer getFollowers() {
		return this.followers;
	}

	public final String getName() {
		return this.name;
	}

	public final String getProfileImageId() {
		return this.profileImageId;
	}

	public final String getUserId() {
		return this.userId;
	}

	public final String getVideos() {
		return this.videos;
	}

	public final Boolean getFollowedFlag() {
		return this.followedFlag;
	}

	public final void setChatUserId(String chatUserId) {
		this.chatUserId = chatUserId;
	}

	public final void setFollowed(Boolean followed) {
		this.followed = followed;
	}

	public final void setFollowers(Integer followers) {
		this.followers = followers;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setProfileImageId(String profileImageId) {
		this.profileImageId = profileImageId;
	}

	public final void setFollowedFlag(Boolean followedFlag) {
		this.followedFlag = followedFlag;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setVideos(String videos) {
		this.videos = videos;
	}
}
