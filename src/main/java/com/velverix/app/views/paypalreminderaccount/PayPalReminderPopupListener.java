package com.velverix.app.views.paypalreminderaccount;

/**
 * Callback the reminder popup fragment implements to return a result and close its activity.
 */
public interface PayPalReminderPopupListener {
    void finishWithResult();
}
