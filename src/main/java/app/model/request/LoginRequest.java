/*
 * Email-and-password login body that AuthApi posts to users/session. email and password start as
 * empty strings, so their getters return "" rather than null until set. deviceInfo stays null
 * unless setDeviceInfo is called, and it has no getter.
 */
package app.model.request;

import app.model.device.DeviceInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginRequest {
	@Expose
	@SerializedName("deviceInfo")
	private DeviceInfo deviceInfo;
	@Expose
	@SerializedName("email")
	private String email = "";
	@Expose
	@SerializedName("password")
	private String password = "";

	public final String getEmail() {
		return this.email;
	}

	public final String getPassword() {
		return this.password;
	}

	public final void setDeviceInfo(DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final void setPassword(String password) {
		this.password = password;
	}
}
