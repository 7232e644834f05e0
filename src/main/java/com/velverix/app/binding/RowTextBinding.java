/*
 * Holds a constraint root and two text views for a tag row. The row is bound to a TagsViewModel
 * that is set through the abstract setItem and read back through getItem.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.TagsViewModel;

public abstract class RowTextBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  protected TagsViewModel item;

  protected RowTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView infoText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    // firstText and secondText take the views passed as subtitleText and infoText, so their names
    // follow position rather than the argument names.
    this.firstText = subtitleText;
    this.secondText = infoText;
  }

  public abstract void setItem(TagsViewModel item);

  /**
   * Returns the current model, which is null until a subclass assigns item.
   */
  public TagsViewModel getItem() {
    return item;
  }
}
