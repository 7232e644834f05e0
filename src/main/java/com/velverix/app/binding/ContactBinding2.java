/*
 * Binds a contact-style row (an action button, a circular avatar, and name, detail and price text
 * views) to a PopularTagsViewModel. Views arrive through the constructor and are kept in final
 * public fields. The model changes only through the abstract setItem, left for a concrete
 * subclass.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.bindings.PopularTagsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactBinding2 extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final CircleImageView avatarImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView detailText;

  public final AppCompatTextView priceText;

  protected PopularTagsViewModel item;

  protected ContactBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, CircleImageView avatarImage, AppCompatTextView nameText,
      AppCompatTextView detailText, AppCompatTextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.detailText = detailText;
    this.priceText = priceText;
  }

  /**
   * Implementations receive the new model here. Nothing in this class assigns item, so it stays
   * null until a subclass does.
   */
  public abstract void setItem(PopularTagsViewModel item);
}
