/*
 * Holds a device's name, type and token, written out under JSON keys of the same names. It has
 * setters only and no getters. LoginRequest, RegisterRequest and SocialLoginRequest each carry one
 * as their deviceInfo field.
 */
package app.model.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {
	@Expose
	@SerializedName("deviceName")
	private String deviceName;
	@Expose
	@SerializedName("deviceType")
	private String deviceType;
	@Expose
	@SerializedName("deviceToken")
	private String deviceToken;

	public final void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public final void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public final void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
