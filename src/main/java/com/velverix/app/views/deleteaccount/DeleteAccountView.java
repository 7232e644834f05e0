package com.velverix.app.views.deleteaccount;

/**
 * View contract of the delete-account popup.
 */
public interface DeleteAccountView {
   /**
    * Shows a message to the user
    *
    * @param message The message to display
    */
   void showMessage(String message);

   /**
    * Shows the progress dialog.
    */
   void lockScreen();

   /**
    * Finishes the screen and hands the activity to the logout helper.
    */
   void finishAndRestart();

   /**
    * Hides the progress dialog.
    */
   void unlockScreen();

   /**
    * Closes the screen
    */
   void closeScreen();
}
