/*
 * Abstract data-binding base for a video list item made of a root ConstraintLayout, a card, an
 * icon and a label, tied to a VideoItemViewModel. The subclass passes these views in fixed order
 * and supplies the model through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.selectvideo.VideoItemViewModel;

public abstract class CardItemBinding4 extends ViewDataBinding {
  protected VideoItemViewModel viewModel;

  public final ConstraintLayout rootLayout;

  public final CardView cardView;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView labelText;

  protected CardItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cardView, AppCompatImageView iconImage,
      AppCompatTextView labelText) {
    // The local field count goes straight to ViewDataBinding, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  public abstract void setViewModel(VideoItemViewModel viewModel);
}
