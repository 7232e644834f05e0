/*
 * Two callbacks a screen raises for a back action and a close action.
 */
package com.velverix.app.views.startchallenge;

public interface BasicActionListener {
    void onBack();
    void onClose();
}
