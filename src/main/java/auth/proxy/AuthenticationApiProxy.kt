/*
 * Wraps the authentication endpoints of AuthApi as callback-style methods that hand each request
 * to the shared ApiCall queue. Each public method builds an anonymous RequestSupplier whose get
 * creates an AuthApi service from the inherited Retrofit instance and returns the matching Call.
 * ApiCall then enqueues that Call and delivers the outcome to the given DataCallback. Methods for
 * signed-in users read the session token, and for token refresh the user id, from DbPreferences.
 * Other methods pass an empty token to AuthHeaders.getHeaders or send no headers at all.
 */
package auth.proxy

import android.content.Context
import app.database.DbPreferences
import app.model.device.ForgotPasswordRequest
import app.model.request.EmailRequest
import app.model.request.FirstNameRequest
import app.model.request.LoginRequest
import app.model.request.RegisterRequest
import app.model.request.SocialLoginRequest
import app.model.response.LoginResponse
import app.network.auth.AuthApi
import app.network.calls.ApiCall
import app.network.calls.BaseApiProxy
import app.network.calls.DataCallback
import app.network.calls.RequestSupplier
import app.network.auth.AuthHeaders
import app.network.errors.ApiError2
import app.core.network.response.model.MessageResponse
import shared.core.network.common.result.StatusResponse
import retrofit2.Call

/**
 * The constructor is private, so instances come only from getInstance. The pinning strings are
 * forwarded unchanged to BaseApiProxy.
 */
class AuthenticationApiProxy private constructor(vararg certificatePinningInfo:String): BaseApiProxy(*certificatePinningInfo) {

    companion object {

        /**
         * This field holds the single shared proxy. It stays null until the first getInstance
         * call.
         */
        private var instance: AuthenticationApiProxy? = null


        /**
         * This method is synchronized on the companion, so concurrent first calls cannot build two
         * proxies. Only the first call's pinning strings are used: if the first call passes "a"
         * and a later call passes "b", both get the proxy built with "a".
         */
        @JvmStatic
        @Synchronized
        fun getInstance(vararg certificatePinningInfo: String): AuthenticationApiProxy {
            if (instance == null) {
                instance = AuthenticationApiProxy(*certificatePinningInfo)
            }
            // The cast cannot fail, because the field was filled above while the lock was held.
            return instance as AuthenticationApiProxy
        }
    }

    /**
     * This method passes an empty token to AuthHeaders.getHeaders, so it does not depend on a
     * stored session.
     */
    fun login(context: Context, dataCallback: DataCallback<LoginResponse>, loginRequest: LoginRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<LoginResponse>> {
            override fun get():Call<LoginResponse> {
                // A fresh AuthApi service is created each time get runs, from whatever Retrofit
                // instance getRetrofit returns at that moment.
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .login(AuthHeaders.getHeaders(""), loginRequest)
            }
        }, dataCallback)
    }

    fun loginWithFacebook(context: Context, dataCallback: DataCallback<LoginResponse>, socialLoginRequest: SocialLoginRequest) {
        ApiCall.getInstance().enqueue(context, object :RequestSupplier<Call<LoginResponse>> {
            override fun get(): Call<LoginResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .loginWithFacebook(AuthHeaders.getHeaders(""), socialLoginRequest)
            }

        }, dataCallback)
    }

    fun loginWithGoogle(context: Context, dataCallback: DataCallback<LoginResponse>, socialLoginRequest: SocialLoginRequest) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<LoginResponse>> {
            override fun get(): Call<LoginResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .loginWithGoogle(AuthHeaders.getHeaders(""), socialLoginRequest)
            }
        },dataCallback)
    }


    /**
     * The session token is read inside get, so the value sent is the one stored when ApiCall asks
     * for the Call. If no token is stored, "" is sent.
     */
    fun logout(context: Context, dataCallback: DataCallback<ApiError2>) {
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>> {
            override fun get():Call<ApiError2> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .logout(AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")))
            }
        }, dataCallback)
    }

    /**
     * This method sends both the stored SESSION_TOKEN and USER_ID. Each falls back to "" when
     * absent, and both are read when the request is built.
     */
    fun refreshFirebaseToken(context: Context, dataCallback: DataCallback<String>){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<String>>{
            override fun get(): Call<String> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java).refreshToken(
                    AuthHeaders.getHeaders(DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")),
                    DbPreferences.getInstance().getString(context, "USER_ID", "")
                )
            }
        }, dataCallback)
    }

    /**
     * This request carries no AuthHeaders, unlike checkEmail, which checks the address
     * with an empty-token header.
     */
    fun resendVerificationEmail(context: Context, dataCallback: DataCallback<MessageResponse>, emailRequest: EmailRequest){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<MessageResponse>> {
            override fun get(): Call<MessageResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .resendVerifyEmail(emailRequest)
            }
        }, dataCallback)
    }
    /**
     * Like resendVerificationEmail, this request is created with no AuthHeaders argument and only
     * the request body.
     */
    fun forgotPassword(context: Context, dataCallback: DataCallback<ApiError2>, forgotPasswordRequest: ForgotPasswordRequest){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<ApiError2>>{
            override fun get(): Call<ApiError2> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .forgotPassword(forgotPasswordRequest)
            }
        }, dataCallback)
    }
    /**
     * Registration answers with the same LoginResponse type as login, so one DataCallback type can
     * handle either flow.
     */
    fun signUp(context: Context, dataCallback: DataCallback<LoginResponse>, registerRequest: RegisterRequest){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<LoginResponse>> {
            override fun get(): Call<LoginResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .register(AuthHeaders.getHeaders(""), registerRequest)
            }
        }, dataCallback)
    }
    /**
     * This method sends a FirstNameRequest to the checkUsername endpoint, with an empty-token
     * header. The server's verdict arrives in StatusResponse.
     */
    fun checkUsername(context: Context, dataCallback: DataCallback<StatusResponse>, firstNameRequest: FirstNameRequest){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<StatusResponse>> {
            override fun get(): Call<StatusResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .checkUsername(AuthHeaders.getHeaders(""), firstNameRequest)
            }
        }, dataCallback)
    }
    /**
     * This method asks the server about the email in emailRequest, with an empty-token header. The
     * result comes back as a StatusResponse through dataCallback.
     */
    fun checkEmail(context: Context, dataCallback: DataCallback<StatusResponse>, emailRequest: EmailRequest){
        ApiCall.getInstance().enqueue(context, object : RequestSupplier<Call<StatusResponse>>{
            override fun get(): Call<StatusResponse> {
                return this@AuthenticationApiProxy.getRetrofit().create<AuthApi>(AuthApi::class.java)
                    .checkEmail(AuthHeaders.getHeaders(""), emailRequest)
            }
        }, dataCallback)
    }
}
