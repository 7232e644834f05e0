/*
 * Retrofit interface for account calls: register, password and social login, logout, email and
 * username checks, verification resend, token refresh and password reset. Each method returns a
 * Call that does nothing until the caller runs execute or enqueue. Paths are resolved against the
 * Retrofit base URL.
 */
package app.network.auth;

import app.model.device.ForgotPasswordRequest;
import app.model.request.EmailRequest;
import app.model.request.FirstNameRequest;
import app.model.request.LoginRequest;
import app.model.request.RegisterRequest;
import app.model.request.SocialLoginRequest;
import app.model.response.LoginResponse;
import app.core.network.response.model.MessageResponse;
import app.network.errors.ApiError2;
import shared.core.network.common.result.StatusResponse;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AuthApi {
	/**
	 * DELETE with headers only and no body; the reply body decodes as ApiError2.
	 */
	@DELETE("users/session")
	Call<ApiError2> logout(@HeaderMap Map<String, String> headers);

	@POST("users")
	Call<LoginResponse> register(@HeaderMap Map<String, String> headers, @Body RegisterRequest register);

	@POST("users/session")
	Call<LoginResponse> login(@HeaderMap Map<String, String> headers, @Body LoginRequest login);

	/**
	 * Both social endpoints post the same SocialLoginRequest and return the same LoginResponse as
	 * password login.
	 */
	@POST("users/session/facebook")
	Call<LoginResponse> loginWithFacebook(@HeaderMap Map<String, String> headers, @Body SocialLoginRequest social);

	@POST("users/session/google")
	Call<LoginResponse> loginWithGoogle(@HeaderMap Map<String, String> headers, @Body SocialLoginRequest social);

	@POST("users/emailcheck")
	Call<StatusResponse> checkEmail(@HeaderMap Map<String, String> headers, @Body EmailRequest email);

	@POST("users/usernamecheck")
	Call<StatusResponse> checkUsername(@HeaderMap Map<String, String> headers, @Body FirstNameRequest firstName);

	/**
	 * Takes no header map, like forgotPassword, so this call adds no per-request headers.
	 */
	@POST("resent-verify-email")
	Call<MessageResponse> resendVerifyEmail(@Body EmailRequest email);

	/**
	 * Retrofit fills {userId} from the argument and URL-encodes it. The reply is read as a String,
	 * so the converter in use must produce one.
	 */
	@GET("users/{userId}/refresh-token")
	Call<String> refreshToken(@HeaderMap Map<String, String> headers, @Path("userId") String userId);

	@POST("forgot-password")
	Call<ApiError2> forgotPassword(@Body ForgotPasswordRequest forgotPassword);
}
