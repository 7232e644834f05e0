package app.account.request;

/**
 * Body of POST users/{userId}/paypal-connect: the authorization code PayPal's connect page
 * returned.
 */
public class PaypalConnectRequest {
    private final String code;

    public PaypalConnectRequest(String code) {
        this.code = code;
    }
}
