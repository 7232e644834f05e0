/*
 * Abstract data binding for a row with an icon, a container, and title and value text views, bound
 * to a gallery directory video view model through the abstract setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.binding.GalleryDirVideoViewModel;

public abstract class SummaryBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  @Bindable
  protected GalleryDirVideoViewModel item;

  /**
   * The four stored views are the first four arguments, each kept in the field of the same name.
   * The trailing view argument comes last, so parameter order fixes which view each field gets.
   */
  protected SummaryBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ConstraintLayout container, AppCompatTextView titleText,
      AppCompatTextView valueText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  /**
   * Implemented by a subclass. The annotation permits null.
   */
  public abstract void setItem(@Nullable GalleryDirVideoViewModel item);
}
