/*
 * Keeps final references to a location header's follow button, circular avatar and three text
 * views. The LocationItemViewModel is supplied through setChannelHeaderItem, which a concrete
 * subclass implements.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.items.LocationItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Header binding for a location mItem, with a button, an avatar and three texts.
 */
public abstract class ChannelHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  /**
   * CircleImageView, from the hdodenhof library, draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  @NonNull
  public final AppCompatTextView bioText;

  /**
   * Bindable item; the constructor leaves it null.
   */
  @Bindable
  protected LocationItemViewModel mItem;

  protected ChannelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton followButton, CircleImageView avatar, AppCompatTextView nameTv,
      AppCompatTextView roleTv, AppCompatTextView countTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping: followButton becomes button, avatar becomes avatarImage, nameTv becomes nameText,
    // roleTv becomes roleText and countTv becomes bioText. The three text parameters share a type,
    // so their order at the call site decides which text view each field refers to.
    this.button = followButton;
    this.avatarImage = avatar;
    this.nameText = nameTv;
    this.roleText = roleTv;
    this.bioText = countTv;
  }

  public abstract void setChannelHeaderItem(@Nullable LocationItemViewModel mItem);
}
