/*
 * Abstract data binding for a card with a container and title and subtitle text views. Its
 * bindable item field holds a gallery image view model.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.GalleryImageViewModel;

public abstract class InfoCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * No setter or getter is declared in this class. The protected field can be written by
   * subclasses and by classes in the same package.
   */
  @Bindable
  protected GalleryImageViewModel item;

  /**
   * The three stored fields come from the second, third and fourth arguments. deleteCard comes
   * first and view comes last, so callers must keep this order.
   */
  protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView deleteCard, ConstraintLayout container, AppCompatTextView titleText,
      AppCompatTextView subtitleText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
