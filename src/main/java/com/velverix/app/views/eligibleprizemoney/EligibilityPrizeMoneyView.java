/*
 * Screen actions: close it, or open PayPal with email and user id.
 */
package com.velverix.app.views.eligibleprizemoney;

public interface EligibilityPrizeMoneyView {

    public void close();

    public void openPayPal(String email, String userId);
}
