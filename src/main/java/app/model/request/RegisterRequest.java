/*
 * Sign-up body that AuthApi posts to users. It carries email, names and password, the facebookId,
 * googleId and appleId social ids with a token, and timeZone and deviceInfo. Every field starts
 * null. appleId, timeZone and deviceInfo can only be set, while the rest have both a getter and a
 * setter. Nothing here checks which combination of password and social ids is filled in.
 */
package app.model.request;

import app.model.device.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RegisterRequest {
	@Expose
	@SerializedName("email")
	private String email;
	@Expose
	@SerializedName("firstName")
	private String firstName;
	@Expose
	@SerializedName("lastName")
	private String lastName;
	@Expose
	@SerializedName("password")
	private String password;
	/**
	 * The three social ids sit beside password in the same body, and the class sets none of them
	 * on its own.
	 */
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
	@SerializedName("token")
	private String token;
	/**
	 * Sent under timeZone with a capital Z, while UserProfile reads its zone from lower-case
	 * timezone.
	 */
	@Expose
	@SerializedName("timeZone")
	private String timeZone;
	@Expose
	@SerializedName("deviceInfo")
	private DeviceInfo deviceInfo;

	public final String getEmail() {
		return this.email;
	}

	public final String getFacebookId() {
		return this.facebookId;
	}

	public final String getFirstName() {
		return this.firstName;
	}

	public final String getGoogleId() {
		return this.googleId;
	}

	public final String getLastName() {
		return this.lastName;
	}

	public final String getPassword() {
		return this.password;
	}

	public final String getToken() {
		return this.token;
	}

	public final void setAppleId(String appleId) {
		this.appleId = appleId;
	}

	public final void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final void setGoogleId(String googleId) {
		this.googleId = googleId;
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public final void setToken(String token) {
		this.token = token;
	}
}
