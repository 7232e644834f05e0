/*
 * Holds typed references to the camera screen's views, including the CameraView preview, the
 * capture, flash, preview, grid, switch and settings icons, and the title texts, together with the
 * RecordVideoViewModel they bind to. Because the class is abstract, a subclass has to supply
 * setViewModel and the binding logic. Callers then reach the views through the public final
 * fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.velverix.app.selectvideo.RecordVideoViewModel;

public abstract class CameraScreenBinding extends ViewDataBinding {
    /**
     * Protected so that a subclass's setViewModel can store the current model here.
     */
    protected RecordVideoViewModel mViewModel;
    public final AppCompatButton backButton;
    public final AppCompatButton nextButton;
    public final CameraView cameraView;
    public final AppCompatImageView captureButton;
    public final AppCompatImageView flashButton;
    public final AppCompatImageView previewButton;
    public final AppCompatImageView gridButton;
    public final AppCompatImageView switchButton;
    public final AppCompatImageView settingsButton;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout topLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    /**
     * Views are matched to fields by constructor position, so the argument order here must stay in
     * step with whatever code constructs this binding.
     */
    protected CameraScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton backButton
        , AppCompatButton nextButton
        , CameraView cameraView
        , ConstraintLayout containerLayout
        , AppCompatImageView captureButton
        , AppCompatImageView flashButton
        , AppCompatImageView galleryButton
        , AppCompatImageView gridButton
        , AppCompatImageView switchButton
        , AppCompatImageView settingsButton
        , ConstraintLayout bottomLayout
        , ConstraintLayout topLayout
        , ConstraintLayout overlayLayout
        , AppCompatTextView subtitleText
        , AppCompatTextView titleText
        ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.flashButton = flashButton;
        // The view passed in the galleryButton position is stored under the name previewButton.
        this.previewButton = galleryButton;
        this.gridButton = gridButton;
        this.switchButton = switchButton;
        this.settingsButton = settingsButton;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    /**
     * Each subclass decides how the model is stored and when a rebind is requested.
     */
    public abstract void setViewModel(RecordVideoViewModel ViewModel);
}
