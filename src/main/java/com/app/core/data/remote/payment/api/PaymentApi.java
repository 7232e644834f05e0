package com.app.core.data.remote.payment.api;

import com.app.core.common.model.ApiError2;
import com.app.core.data.remote.payment.model.request.SponsorEmailRequest;
import com.app.core.data.remote.payment.model.request.UserTokenRequest;
import com.app.core.data.remote.payment.model.response.PaypalOrderResponse;

import java.util.Map;

import m.a0.j_2;
import m.a0.o;
import m.a0.p;
import m.a0.s;
import m.d_2;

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
    @o("paypal/orders")
    d_2<PaypalOrderResponse> createPaypalOrder(@j_2 Map<String, String> header, @m.a0.a UserTokenRequest tokenQuantity);

    /**
     * This method is used to capture transaction done with Paypal order before
     *
     * @param header       Contains user access token
     * @param orderId      parameter to capture paypal order
     * @return ApiError2
     */
    @p("paypal/orders/{orderId}/capture")
    d_2<ApiError2> capturePaypalOrder(@j_2 Map<String, String> header, @s("orderId") String orderId);

    /**
     * This method is used to send sponsor email
     *
     * @param header Contains user access token
     * @param sponsorEmailRequestModel contains user sponsor details
     * @return ApiError2
     */
    @o("users/sponsor-email")
    d_2<ApiError2> sendSponsorEmail(@j_2 Map<String, String> header, @m.a0.a SponsorEmailRequest sponsorEmailRequestModel);
}
