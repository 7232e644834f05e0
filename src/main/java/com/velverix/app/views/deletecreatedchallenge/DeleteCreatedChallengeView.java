package com.velverix.app.views.deletecreatedchallenge;

/**
 * View contract of the delete-challenge dialog.
 */
public interface DeleteCreatedChallengeView {
   /**
    * Shows a message to the user
    *
    * @param message The message to display
    */
   void showMessage(String message);

   /**
    * showProgress shows the progress dialog; finishWithSuccess returns the success result and closes;
    * onDismiss closes without a result.
    */
   void showProgress();

   void finishWithSuccess();

   void onDismiss();
}
