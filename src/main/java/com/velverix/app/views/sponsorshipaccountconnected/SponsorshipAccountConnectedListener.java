/*
 * Callback the account-connected view model uses to finish the popup with a result.
 */
package com.velverix.app.views.sponsorshipaccountconnected;

public interface SponsorshipAccountConnectedListener {
    void finishWithPaypalResult();
}
