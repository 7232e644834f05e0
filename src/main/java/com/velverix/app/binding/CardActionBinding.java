/*
 * Declares an abstract data-binding base for a card with an icon, an action button and three text
 * views, bound to a ChallengeSponsorViewModel through the abstract setViewModel. The constructor
 * receives two layouts, a divider and four texts as well, but only the button, the icon and three
 * of the texts become public fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.adapter.ChallengeSponsorViewModel;

public abstract class CardActionBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final AppCompatImageView icon;

  public final AppCompatTextView text1;

  public final AppCompatTextView text2;

  public final AppCompatTextView text3;

  @Bindable
  protected ChallengeSponsorViewModel mViewModel;

  protected CardActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, AppCompatImageView icon, ConstraintLayout parentLayout,
      ConstraintLayout rootLayout, View divider, AppCompatTextView nameText,
      AppCompatTextView subtitleText, AppCompatTextView subtitleTextv,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    // text1 to text3 are positional rather than named after their content: text1 holds nameText,
    // text2 holds subtitleText and text3 holds titleText, while subtitleTextv is not kept.
    this.text1 = nameText;
    this.text2 = subtitleText;
    this.text3 = titleText;
  }

  public abstract void setViewModel(@Nullable ChallengeSponsorViewModel mViewModel);
}
