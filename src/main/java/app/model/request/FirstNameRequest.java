/*
 * Body with a single firstName field, which AuthApi posts to the username check endpoint.
 */
package app.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FirstNameRequest {
	@Expose
	@SerializedName("firstName")
	private String firstName;

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}
}
