/*
 * Holds one user's account, profile, sponsorship, challenge and social data as Gson decodes it
 * from the JSON keys named on each field, and LoginResponse.getUser returns it. Most fields are
 * boxed and stay null when their key is absent, while the chat and token strings, the counters and
 * the follow flags start with defaults. Setters exist only for a subset, mostly identity, contact,
 * image, token and timestamp fields. Java serialization of a profile also writes the City,
 * Subscription and UserSettings objects it holds, so each of those must be Serializable as well.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import common.core.data.network.api.metadata.model.city.City;

public final class UserProfile implements Serializable {
	@Expose
	@SerializedName("facebookId")
	private String facebookId;
	@Expose
	@SerializedName("googleId")
	private String googleId;
	@Expose
	@SerializedName("appleId")
	private String appleId;
	@Expose
	@SerializedName("accountType")
	private String accountType;
	/**
	 * Boolean, Integer, Long and Double fields without an initializer read null when the reply
	 * leaves their key out. A caller must check before unboxing them into boolean, int, long or
	 * double, or it throws NullPointerException.
	 */
	@Expose
	@SerializedName("openToSponsor")
	private Boolean openToSponsor;
	@Expose
	@SerializedName("bio")
	private String bio;
	@Expose
	@SerializedName("videoAutoEligible")
	private Boolean videoAutoEligible;
	@Expose
	@SerializedName("countryId")
	private String countryId;
	@Expose
	@SerializedName("cityId")
	private String cityId;
	@Expose
	@SerializedName("paypalAccountEmail")
	private String paypalAccountEmail;
	/**
	 * Read from lower-case timezone, whereas RegisterRequest sends timeZone. The two keys differ
	 * in case and are not linked here.
	 */
	@Expose
	@SerializedName("timezone")
	private String timezone;
	@Expose
	@SerializedName("active")
	private Boolean active;
	@Expose
	@SerializedName("blockedByUserID")
	private String blockedByUserID;
	@Expose
	@SerializedName("profileImageFileId")
	private String profileImageFileId;
	/**
	 * Decoded from the nested city object, independently of cityId. setCityId changes only the id
	 * and leaves this object as it was.
	 */
	@Expose
	@SerializedName("city")
	private City city;
	@Expose
	@SerializedName("wifiUpload")
	private Boolean wifiUpload;
	/**
	 * Null when the reply has no userSettings key. getUserSettings returns this same list object,
	 * so adding to or removing from it changes the profile and what getSettingsCount reports.
	 */
	@Expose
	@SerializedName("userSettings")
	private List<UserSettings> userSettings;
	@Expose
	@SerializedName("coverImageFileId")
	private String coverImageFileId;
	@Expose
	@SerializedName("createdBy")
	private String createdBy;
	@Expose
	@SerializedName("updatedBy")
	private String updatedBy;
	/**
	 * Raw Long values as sent. Their unit is whatever the server uses, and nothing here converts
	 * or checks them.
	 */
	@Expose
	@SerializedName("createdAt")
	private Long createdAt;
	@Expose
	@SerializedName("sportId")
	private String sportId;
	@Expose
	@SerializedName("sportRank")
	private String sportRank;
	@Expose
	@SerializedName("website")
	private String website;
	@Expose
	@SerializedName("priceMoney")
	private Double priceMoney;
	@Expose
	@SerializedName("sponsorshipAmount")
	private Double sponsorshipAmount;
	@Expose
	@SerializedName("respect")
	private String respect;
	@Expose
	@SerializedName("challengesWon")
	private Integer challengesWon;
	@Expose
	@SerializedName("activeChallenges")
	private Integer activeChallenges;
	@Expose
	@SerializedName("pastChallenges")
	private Integer pastChallenges;
	@Expose
	@SerializedName("updatedAt")
	private Long updatedAt;
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("firstName")
	private String firstName;
	@Expose
	@SerializedName("lastName")
	private String lastName;
	@Expose
	@SerializedName("email")
	private String email;
	@Expose
	@SerializedName("fPass")
	private String fPass;
	@Expose
	@SerializedName("emailVerified")
	private Boolean emailVerified;
	@Expose
	@SerializedName("firstTimeLogin")
	private Boolean firstTimeLogin;
	/**
	 * These four strings start as "", so a reply missing one of these keys leaves an empty string,
	 * while a key sent as JSON null sets null. sessionToken, firebaseToken and chatAuthKey reuse
	 * the key names LoginResponse has at its top level, and each object keeps its own copy.
	 */
	@Expose
	@SerializedName("chatUserId")
	private String chatUserId = "";
	@Expose
	@SerializedName("sessionToken")
	private String sessionToken = "";
	@Expose
	@SerializedName("firebaseToken")
	private String firebaseToken = "";
	@Expose
	@SerializedName("chatAuthKey")
	private String chatAuthKey = "";
	/**
	 * Initializers run in declaration order when the object is built, before Gson writes any keys.
	 * videos gets 0, followers copies that 0 and winChallengs copies followers; followed is FALSE,
	 * and followedMe and blocked copy it in turn. Each copy is taken only once, so a reply that
	 * sets videos to 7 but omits followers leaves followers at 0.
	 */
	@Expose
	@SerializedName("videos")
	private Integer videos = 0;
	@Expose
	@SerializedName("followers")
	private Integer followers = this.videos;
	@Expose
	@SerializedName("averageRating")
	private Double averageRating = 0.0;
	@Expose
	@SerializedName("winChallengs")
	private Integer winChallengs = this.followers;
	@Expose
	@SerializedName("followed")
	private Boolean followed = Boolean.FALSE;
	@Expose
	@SerializedName("followedMe")
	private Boolean followedMe = this.followed;
	@Expose
	@SerializedName("blocked")
	private Boolean blocked = this.followedMe;

	/**
	 * Optional flags and counts some screens read; each is null when the server leaves it out.
	 */
	@Expose
	@SerializedName("featuredFlag")
	private Integer featuredFlag;
	@Expose
	@SerializedName("recentPostsCount")
	private Integer recentPostsCount;
	@Expose
	@SerializedName("verificationStatus")
	private Integer verificationStatus;
	@Expose
	@SerializedName("sponsorName")
	private String sponsorName;
	@Expose
	@SerializedName("sponsorshipInfo")
	private String sponsorshipInfo;
	@Expose
	@SerializedName("source")
	private String source;
	@Expose
	@SerializedName("phone")
	private String phone;
	/**
	 * Null when the reply has no subscription object. Even when it is present, any of planName,
	 * planId and status can be null.
	 */
	@Expose
	@SerializedName("subscription")
	private Subscription subscription;

	/**
	 * The user's plan: name, id and status.
	 */
	public static final class Subscription implements Serializable {
		/**
		 * Subscription has getters only, so these values come from the decoded JSON and cannot be
		 * changed through this class.
		 */
		@Expose
		@SerializedName("planName")
		private String planName;
		@Expose
		@SerializedName("planId")
		private String planId;
		@Expose
		@SerializedName("status")
		private String status;

		public final String getPlanName() {
			return this.planName;
		}

		public final String getPlanId() {
			return this.planId;
		}

		public final String getStatus() {
			return this.status;
		}
	}

	public final Integer getFeaturedFlag() {
		return this.featuredFlag;
	}

	public final Integer getRecentPostsCount() {
		return this.recentPostsCount;
	}

	public final Integer getVerificationStatus() {
		return this.verificationStatus;
	}

	public final String getSponsorName() {
		return this.sponsorName;
	}

	public final String getSponsorshipInfo() {
		return this.sponsorshipInfo;
	}

	public final String getSource() {
		return this.source;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final Subscription getSubscription() {
		return this.subscription;
	}

	/** How many settings the profile carries (0 without a settings list). */
	public final int getSettingsCount() {
		return this.userSettings == null ? 0 : this.userSettings.size();
	}

	public final String getAccountType() {
		return this.accountType;
	}

	public final Boolean getActive() {
		return this.active;
	}

	public final Integer getActiveChallenges() {
		return this.activeChallenges;
	}

	public final String getAppleId() {
		return this.appleId;
	}

	public final Double getAverageRating() {
		// Reads 0.0 rather than null when the rating key is absent, because of its initializer.
		// The counters with no initializer return null instead.
		return this.averageRating;
	}

	public final String getBio() {
		return this.bio;
	}

	public final Boolean getBlocked() {
		// FALSE by default, through the copy from followedMe, until the reply sends blocked.
		return this.blocked;
	}

	public final String getBlockedByUserID() {
		return this.blockedByUserID;
	}

	public final String getChatAuthKey() {
		return this.chatAuthKey;
	}

	public final String getChatUserId() {
		return this.chatUserId;
	}

	public final City getCity() {
		return this.city;
	}

	public final String getCityId() {
		return this.cityId;
	}

	public final String getCountryId() {
		return this.countryId;
	}

	public final String getCoverImageFileId() {
		return this.coverImageFileId;
	}

	public final Long getCreatedAt() {
		return this.createdAt;
	}

	public final String getCreatedBy() {
		return this.createdBy;
	}

	public final String getEmail() {
		return this.email;
	}

	public final Boolean getEmailVerified() {
		return this.emailVerified;
	}

	public final String getFacebookId() {
		return this.facebookId;
	}

	public final String getFirebaseToken() {
		return this.firebaseToken;
	}

	public final String getFirstName() {
		return this.firstName;
	}

	public final Boolean getFirstTimeLogin() {
		return this.firstTimeLogin;
	}

	public final Boolean getFollowed() {
		return this.followed;
	}

	public final Boolean getFollowedMe() {
		return this.followedMe;
	}

	public final Integer getFollowers() {
		// 0 on a fresh object through the copy from videos; the server's followers key, when sent,
		// replaces it.
		return this.followers;
	}

	public final String getGoogleId() {
		return this.googleId;
	}

	public final String getId() {
		return this.id;
	}

	public final String getLastName() {
		return this.lastName;
	}

	public final Boolean getOpenToSponsor() {
		return this.openToSponsor;
	}

	public final Integer getPastChallenges() {
		return this.pastChallenges;
	}

	public final String getPaypalAccountEmail() {
		return this.paypalAccountEmail;
	}

	public final Double getPriceMoney() {
		return this.priceMoney;
	}

	public final String getProfileImageFileId() {
		return this.profileImageFileId;
	}

	public final String getRespect() {
		return this.respect;
	}

	public final String getSessionToken() {
		// Empty string, not null, when the profile JSON lacks sessionToken. This is a separate
		// value from LoginResponse.getSessionToken on the outer reply.
		return this.sessionToken;
	}

	public final Double getSponsorshipAmount() {
		return this.sponsorshipAmount;
	}

	public final String getSportId() {
		return this.sportId;
	}

	public final String getSportRank() {
		return this.sportRank;
	}

	public final String getTimezone() {
		return this.timezone;
	}

	public final Long getUpdatedAt() {
		return this.updatedAt;
	}

	public final String getUpdatedBy() {
		return this.updatedBy;
	}

	public final List<UserSettings> getUserSettings() {
		return this.userSettings;
	}

	public final Boolean getVideoAutoEligible() {
		return this.videoAutoEligible;
	}

	public final Integer getVideos() {
		return this.videos;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final Boolean getWifiUpload() {
		return this.wifiUpload;
	}

	public final Integer getWinChallengs() {
		return this.winChallengs;
	}

	/**
	 * Only fields with a setter can be changed locally. videos, followers, ratings, challenge
	 * counts, sponsorship values, follow flags, city, userSettings and the optional fields from
	 * featuredFlag on have getters only.
	 */
	public final void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public final void setActive(Boolean active) {
		this.active = active;
	}

	public final void setAppleId(String appleId) {
		this.appleId = appleId;
	}

	public final void setBio(String bio) {
		this.bio = bio;
	}

	public final void setBlockedByUserID(String blockedByUserID) {
		this.blockedByUserID = blockedByUserID;
	}

	/**
	 * Changes only this profile's chatAuthKey. A LoginResponse holding the same key keeps its own
	 * value, so code that reads both must update each.
	 */
	public final void setChatAuthKey(String chatAuthKey) {
		this.chatAuthKey = chatAuthKey;
	}

	public final void setChatUserId(String chatUserId) {
		this.chatUserId = chatUserId;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public final void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public final void setCoverImageFileId(String coverImageFileId) {
		this.coverImageFileId = coverImageFileId;
	}

	public final void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public final void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setEmailVerified(Boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public final void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public final void setFirebaseToken(String firebaseToken) {
		this.firebaseToken = firebaseToken;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final void setGoogleId(String googleId) {
		this.googleId = googleId;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setOpenToSponsor(Boolean openToSponsor) {
		this.openToSponsor = openToSponsor;
	}

	public final void setPaypalAccountEmail(String paypalAccountEmail) {
		this.paypalAccountEmail = paypalAccountEmail;
	}

	public final void setProfileImageFileId(String profileImageFileId) {
		this.profileImageFileId = profileImageFileId;
	}

	public final void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public final void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public final void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public final void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public final void setVideoAutoEligible(Boolean videoAutoEligible) {
		this.videoAutoEligible = videoAutoEligible;
	}

	public final void setWifiUpload(Boolean wifiUpload) {
		this.wifiUpload = wifiUpload;
	}
}
