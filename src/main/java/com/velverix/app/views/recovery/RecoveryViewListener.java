package com.velverix.app.views.recovery;

/**
 * Callbacks that end the recovery flow, either on success or on cancel.
 */
public interface RecoveryViewListener {
   void onRecoverySuccess();

   void onRecoveryCancelled();
}
