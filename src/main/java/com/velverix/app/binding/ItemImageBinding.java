/*
 * Abstract binding for a row showing an icon, a title and a subtitle in a root ConstraintLayout,
 * bound to a GalleryDirItemViewModel by a concrete subclass's setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.gallery.binding.GalleryDirItemViewModel;

public abstract class ItemImageBinding extends ViewDataBinding {
  /**
   * Null until a subclass assigns it; this class exposes no getter for it.
   */
  protected GalleryDirItemViewModel mViewModel;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Callers pass the icon first, then the root layout, title and subtitle, matching the order in
   * which the fields are assigned.
   */
  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, ConstraintLayout rootLayout, AppCompatTextView titleText,
      AppCompatTextView subtitleText, View infoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(GalleryDirItemViewModel viewModel);
}
