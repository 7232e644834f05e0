/*
 * Body for both of AuthApi's social session endpoints, Facebook and Google, which share this one
 * class. It holds both provider ids, a token, first and last name, email and deviceInfo, and all
 * of them start null. Unlike RegisterRequest it has no appleId. The class does not tie either id
 * to either endpoint, so whatever the caller fills is sent as it is. deviceInfo has a setter but
 * no getter.
 */
package app.model.request;

import app.model.device.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SocialLoginRequest {
	@Expose
	@SerializedName("googleId")
	private String googleId;
	@Expose
	@SerializedName("facebookId")
	private String facebookId;
	/**
	 * Sent under the same token key as RegisterRequest's token field.
	 */
	@Expose
	@SerializedName("token")
	private String token;
	@Expose
	@SerializedName("deviceInfo")
	private DeviceInfo deviceInfo;
	@Expose
	@SerializedName("firstName")
	private String firstName;
	@Expose
	@SerializedName("lastName")
	private String lastName;
	@Expose
	@SerializedName("email")
	private String email;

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

	public final String getToken() {
		return this.token;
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

	public final void setToken(String token) {
		this.token = token;
	}
}
