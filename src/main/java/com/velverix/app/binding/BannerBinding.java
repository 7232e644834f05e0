/*
 * Abstract binding for a banner layout: one button, a divider view, three icons, a progress bar, a
 * title and subtitle text and a card, bound to a ChatImageMessageViewModel through setBannerItem.
 * The constructor maps its positional view arguments onto the public final fields once, so each
 * field points to the same view for the binding's lifetime.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.chat.message.ChatImageMessageViewModel;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public final CardView cardView;

  /**
   * Bindable item; not set by the constructor, so it stays null until setBannerItem supplies one.
   */
  @Bindable
  protected ChatImageMessageViewModel item;

  protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton backBtn, View innerLayout, AppCompatImageView text, AppCompatImageView textView4,
      AppCompatImageView galleryBtn, ProgressBar cameraBtn, CardView optionHeader,
      AppCompatTextView textMessage, AppCompatTextView optionText2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Go by position, not by parameter name: optionHeader fills cardView, backBtn fills button,
    // innerLayout fills divider, and text, textView4 and galleryBtn fill iconFirst, iconSecond and
    // iconThird in that order.
    this.cardView = optionHeader;
    this.button = backBtn;
    this.divider = innerLayout;
    this.iconFirst = text;
    this.iconSecond = textView4;
    this.iconThird = galleryBtn;
    // cameraBtn is the ProgressBar argument and becomes progressBar; textMessage and optionText2
    // become titleText and subtitleText.
    this.progressBar = cameraBtn;
    this.titleText = textMessage;
    this.subtitleText = optionText2;
  }

  public abstract void setBannerItem(@Nullable ChatImageMessageViewModel item);
}
