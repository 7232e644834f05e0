package com.velverix.app.views.recovery;

/**
 * Ends the recovery screen: the Back label goes back, the back-to-login button opens login.
 */
public interface RecoveryViewListener {
   void navigateBack();

   void openLogin();
}
