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
	@Expose
	@SerializedName("videos")
	private String videos;
	@Expose
	@SerializedName("createdAt")
	private Long createdAt;
	@Expose
	@SerializedName("followed")
	private Boolean followed = Boolean.FALSE;
	private Boolean followedFlag = this.followed;

	public final String getChatUserId() {
		return this.chatUserId;
	}

	/**
	 * Boxed like followers, so an explicit JSON null makes this null. Check before unboxing.
	 */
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

	public final void setChatUserId(String str) {
		this.chatUserId = str;
	}

	public final void setFollowed(Boolean bool) {
		this.followed = bool;
	}

	public final void setFollowers(Integer num) {
		this.followers = num;
	}

	public final void setName(String str) {
		this.name = str;
	}

	public final void setProfileImageId(String str) {
		this.profileImageId = str;
	}

	public final void setFollowedFlag(Boolean bool) {
		this.followedFlag = bool;
	}

	public final void setUserId(String str) {
		this.userId = str;
	}

	public final void setVideos(String str) {
		this.videos = str;
	}
}
