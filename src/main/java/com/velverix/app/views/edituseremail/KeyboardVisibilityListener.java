package com.velverix.app.views.edituseremail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.velverix.app.binding.SignupFormBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the error text when the visible window height shrinks by more than the threshold
 * and shows it again when the height grows back by more than the threshold.
 */
public final class KeyboardVisibilityListener implements OnGlobalLayoutListener {
   private final Rect visibleFrame;
   /**
    * Zero until the first layout pass, which only records the starting height.
    */
   private int previousHeight;
   final View decorView;
   final int threshold;
   final EditEmailFragment fragment;

   KeyboardVisibilityListener(View decorView, int threshold, EditEmailFragment fragment) {
      this.decorView = decorView;
      this.threshold = threshold;
      this.fragment = fragment;
      this.visibleFrame = new Rect();
   }

   @Override
   public void onGlobalLayout() {
      Rect frame = this.visibleFrame;
      this.decorView.getWindowVisibleDisplayFrame(frame);
      int currentHeight = this.visibleFrame.height();
      SignupFormBinding popupBinding;
      if(this.previousHeight != 0) {
         // Example with a threshold of 150: a drop from 1920 to 1100 exceeds it and hides the
         // error text.
         if(this.previousHeight > currentHeight + this.threshold) {
            popupBinding = EditEmailFragment.getBinding(this.fragment);
            if(popupBinding != null) {
               popupBinding.errorText.setVisibility(View.GONE);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
               throw null;
            }
         } else if(this.previousHeight + this.threshold < currentHeight) {
            popupBinding = EditEmailFragment.getBinding(this.fragment);
            if(popupBinding != null) {
               popupBinding.errorText.setVisibility(View.VISIBLE);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("fragmentEmailPopupBinding");
               throw null;
            }
         }
      }

      // Updated after every pass, even within the threshold, so a series of small steps never
      // triggers a change.
      this.previousHeight = currentHeight;
   }
}
