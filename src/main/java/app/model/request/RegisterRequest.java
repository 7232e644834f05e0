package app.model.request;

import app.model.device.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field starts null, and by default Gson drops null fields, so only what the caller sets is
 * sent. appleId, timeZone and deviceInfo can be set but have no getters.
 */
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
	@Expose
	@SerializedName("facebookId")
	private String facebookId;
	@Expose
	@SerializedName("googleId")
	private String googleId;
	@Expose
	@SerializedName("appleId")
	private String appleId;
	/**
	 * One body holds both the password and the social ids. Nothing here checks that any of them is
	 * present or that they agree.
	 */
	@Expose
	@SerializedName("token")
	private String token;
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

	public final void setAppleId(String str) {
		this.appleId = str;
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

	public final void setPassword(String str) {
		this.password = str;
	}

	public final void setTimeZone(String str) {
		this.timeZone = str;
	}

	public final void setToken(String str) {
		this.token = str;
	}
}
