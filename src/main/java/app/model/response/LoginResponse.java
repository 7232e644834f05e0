/*
 * Decoded reply to register, login and both social logins in AuthApi: the user's profile plus
 * session, Firebase and chat tokens. The class is read-only, with getters but no setters. The
 * three token strings start empty, so a reply that leaves out one of those keys yields "", while
 * an explicit JSON null yields null.
 */
package app.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
	@Expose
	@SerializedName("user")
	private UserProfile user;
	@Expose
	@SerializedName("sessionToken")
	private String sessionToken = "";
	@Expose
	@SerializedName("firebaseToken")
	private String firebaseToken = "";
	@Expose
	@SerializedName("chatAuthKey")
	private String chatAuthKey = "";

	public final String getChatAuthKey() {
		return this.chatAuthKey;
	}

	public final String getFirebaseToken() {
		return this.firebaseToken;
	}

	public final String getSessionToken() {
		return this.sessionToken;
	}

	public final UserProfile getUser() {
		return this.user;
	}
}
