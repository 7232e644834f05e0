package com.app.core.data.remote.payment.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A PayPal order as POST paypal/orders returns it: its id and the order's links (the approval page
 * is one of their hrefs).
 */
public final class PaypalOrderResponse {
    @SerializedName("id")
    private String id;

    @SerializedName("links")
    private List<Link> links;

    public String getId() {
        return id;
    }

    public List<Link> getLinks() {
        return links;
    }

    public static final class Link {
        @SerializedName("href")
        private String href;

        public String getHref() {
            return href;
        }
    }
}
