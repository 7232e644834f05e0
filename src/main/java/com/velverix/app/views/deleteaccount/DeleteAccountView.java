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
   void showError(String message);

   /**
    * Shows the progress dialog.
    */
   void showProgress();

   /**
    * Finishes the screen and hands the activity to the logout helper.
    */
   void onAccountDeleted();

   /**
    * Hides the progress dialog.
    */
   void hideProgress();

   /**
    * Closes the screen
    */
   void closeScreen();
}
