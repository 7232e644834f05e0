/*
 * Body for AuthApi's forgot-password call: a single email field that starts as an empty string
 * rather than null.
 */
package app.model.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ForgotPasswordRequest {
	@Expose
	@SerializedName("email")
	private String email = "";

	public final String getEmail() {
		return this.email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
}
