/*
 * Declares an abstract data-binding base for a row with a circular avatar and a name text. It
 * exposes those two views and declares a protected bindable MetadataViewModel field for
 * subclasses, while the separator passed in is not kept.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.ui.MetadataViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {
  public final CircleImageView avatar;

  public final AppCompatTextView nameText;

  @Bindable
  protected MetadataViewModel viewModel;

  protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, AppCompatTextView nameText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
  }
}
