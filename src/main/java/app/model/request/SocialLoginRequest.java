package app.model.request;

import app.model.device.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One body type serves both the facebook and google session endpoints. Both id fields exist, and
 * either may stay null. Under default Gson settings, unset fields are not sent.
 */
public final class SocialLoginRequest {
	@Expose
	@SerializedName("googleId")
	private String googleId;
	@Expose
	@SerializedName("facebookId")
	private String facebookId;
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

	public final void setEmail(String str) {
		this.email = str;
	}

	public final void setFacebookId(String str) {
		this.facebookId = str;
	}

	public final void setFirstName(String str) {
		this.firstName = str;
	}

	public final void setGoogleId(String str) {
		this.googleId = str;
	}

	public final void setLastName(String str) {
		this.lastName = str;
	}

	public final void setToken(String str) {
		this.token = str;
	}
}
