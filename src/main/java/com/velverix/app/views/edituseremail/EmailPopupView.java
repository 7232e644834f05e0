package com.velverix.app.views.edituseremail;

/**
 * View contract of the e-mail popup.
 */
public interface EmailPopupView {
   /**
    * Shows a message to the user
    *
    * @param message The message to display
    */
   void showMessage(String message);

   /**
    * Shows the progress dialog.
    */
   void showProgress();

   /**
    * Hides the progress dialog.
    */
   void hideProgress();

   /**
    * Closes the screen
    */
   void closeScreen();

   /**
    * Returns the entered e-mail to the calling screen and closes this one.
    */
   void onEmailUpdated(String newEmail, String userId, boolean isSponsorship);


   /**
    * true masks the password input, and false shows it as plain text. The cursor stays at the end
    * either way.
    */
   void setPasswordMasked(boolean masked);
}
