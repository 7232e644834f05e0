/*
 * Holds an image, a RecyclerView, and title and subtitle text views for a PopularVideosViewModel.
 * The constructor passes the binding basics to ViewDataBinding and stores the four views in final
 * fields. The model comes in only through the abstract setItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.PopularVideosViewModel;

public abstract class ImageListBinding extends ViewDataBinding {
  public final AppCompatImageView imageView;

  /**
   * Only the list view itself is kept; this class does not fill it.
   */
  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected PopularVideosViewModel item;

  protected ImageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RecyclerView recyclerView, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(PopularVideosViewModel item);
}
