/*
 * Data-binding base for the photo-picking screen, which combines two action buttons, circle and
 * square overlay views and a zoomable PhotoView bound to a SetNewPhotoViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrilio.uiutils.CircleOverlayView;
import com.telrilio.uiutils.SquareOverlayView;
import com.velverix.app.profile.setup.SetNewPhotoViewModel;

public abstract class PhotoOverlayBinding extends ViewDataBinding {
  public final AppCompatButton btnTakePhoto;

  public final AppCompatButton btnChooseFromLibrary;

  public final CircleOverlayView circleOverlay;

  public final SquareOverlayView squareOverlay;

  public final PhotoView photoView;

  protected SetNewPhotoViewModel mViewModel;

  /**
   * The trailing TextView argument is not kept. Every other view passed in maps one to one, in
   * order, onto the five final fields.
   */
  protected PhotoOverlayBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton1, AppCompatButton paramAppCompatButton2, CircleOverlayView paramCircleOverlayView, SquareOverlayView paramSquareOverlayView, PhotoView paramPhotoView, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.btnTakePhoto = paramAppCompatButton1;
    this.btnChooseFromLibrary = paramAppCompatButton2;
    this.circleOverlay = paramCircleOverlayView;
    this.squareOverlay = paramSquareOverlayView;
    this.photoView = paramPhotoView;
  }

  /**
   * A subclass is expected to place the argument in mViewModel.
   */
  public abstract void setViewModel(SetNewPhotoViewModel paramSetNewPhotoViewModel);
}
