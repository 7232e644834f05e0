package com.app.core.data.remote.payment.api;

import app.network.errors.ApiError2;
import com.app.core.data.remote.payment.model.request.SponsorEmailRequest;
import com.app.core.data.remote.payment.model.request.UserTokenRequest;
import com.app.core.data.remote.payment.model.response.PaypalOrderResponse;

import java.util.Map;

import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.Call;
import retrofit2.http.Body;

/**
 * @Description :Interface contains all payment related apis
 */
public interface PaymentApi {

    /**
     * This method is used to create Paypal order
     *
     * @param header         Contains user access token
     * @param tokenQuantity  request with user id and amount for the Paypal order
     * @return PaypalOrderResponse
     */
    @POST("paypal/orders")
    Call<PaypalOrderResponse> createPaypalOrder(@HeaderMap Map<String, String> header, @Body UserTokenRequest tokenQuantity);

    /**
     * This method is used to capture transaction done with Paypal order before
     *
     * @param header       Contains user access token
     * @param orderId      parameter to capture paypal order
     * @return ApiError2
     */
    @PUT("paypal/orders/{orderId}/capture")
    Call<ApiError2> capturePaypalOrder(@HeaderMap Map<String, String> header, @Path("orderId") String orderId);

    /**
     * This method is used to send sponsor email
     *
     * @param header Contains user access token
     * @param sponsorEmailRequestModel contains user sponsor details
     * @return ApiError2
     */
    @POST("users/sponsor-email")
    Call<ApiError2> sendSponsorEmail(@HeaderMap Map<String, String> header, @Body SponsorEmailRequest sponsorEmailRequestModel);
}
