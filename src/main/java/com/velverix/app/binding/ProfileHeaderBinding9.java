/*
 * Holds the views of a profile summary row together with a ProfileSummaryViewModel field. The row
 * has a circular avatar, an image kept as actionButton and three text lines. No setViewModel is
 * declared here, so the model field is set only from subclasses or from code in this package.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.athletesearch2.ProfileSummaryViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding9 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView actionButton;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @Bindable
  protected ProfileSummaryViewModel viewModel;

  /**
   * Text views map by position: textView becomes infoText, textView1 nameText and textView2
   * subtitleText. The image argument iconImage becomes the actionButton field, and dividerView
   * gets no field.
   */
  protected ProfileHeaderBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout container, @NonNull View dividerView,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView textView, @NonNull AppCompatTextView textView1,
      @NonNull AppCompatTextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = container;
    this.avatarImage = avatarImage;
    this.actionButton = iconImage;
    this.infoText = textView;
    this.nameText = textView1;
    this.subtitleText = textView2;
  }
}
