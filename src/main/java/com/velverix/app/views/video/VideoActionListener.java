package com.velverix.app.views.video;

/**
 * The recording screen's buttons as its view model (RecordVideoViewModel) reports them: close,
 * flash, record or stop, and switching the camera.
 */
public interface VideoActionListener {

    /** The close button. */
    void onCancel();

    /** The flash button: the next flash mode. */
    void onFlashClicked();

    /** The record button: starts a recording, or stops the one running. */
    void onRecordClicked();

    /** The switch-camera button. */
    void onSwitchCameraClicked();
}
