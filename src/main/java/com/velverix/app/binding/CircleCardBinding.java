/*
 * Holds the views of a favourite-video card, together with the FavoriteVideoViewModel bound to it.
 * The card consists of a CardView with a main image, a circular avatar, a second image and two
 * text lines. The subclass fills the final fields once in the constructor, and the model is handed
 * over separately through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.channeldetails.ui.FavoriteVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CircleCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView primaryImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView detailText;

  @Bindable
  protected FavoriteVideoViewModel viewModel;

  /**
   * ConstraintLayout arguments come first and third; only the first, container, becomes
   * rootLayout, so swapping them would point rootLayout at constTitles. imageView maps to
   * primaryImage, imageSport to secondaryImage, textTitle to titleText and textSubtitle to
   * detailText.
   */
  protected CircleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout container, @NonNull CardView cardView,
      @NonNull ConstraintLayout constTitles, @NonNull AppCompatImageView imageView,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatImageView imageSport,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = container;
    this.cardView = cardView;
    this.primaryImage = imageView;
    this.avatarImage = avatarImage;
    this.secondaryImage = imageSport;
    this.titleText = textTitle;
    this.detailText = textSubtitle;
  }

  public abstract void setViewModel(@Nullable FavoriteVideoViewModel viewModel);
}
