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
    * Confirm, cancel and dismiss each get their own callback.
    */
   void onConfirm();

   void onCancel();

   void onDismiss();
}
