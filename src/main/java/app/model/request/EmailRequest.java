/*
 * Body with a single email field, used by AuthApi's email check and verification resend; it stays
 * null until set.
 */
package app.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EmailRequest {
	@Expose
	@SerializedName("email")
	private String email;

	public final void setEmail(String email) {
		this.email = email;
	}
}
