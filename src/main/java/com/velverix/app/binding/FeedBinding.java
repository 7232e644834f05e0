/*
 * Holds the views of a popular-video feed card, namely a root ConstraintLayout, a CardView, a
 * circular avatar, an icon and two texts, along with the PopularVideoViewModel bound through
 * setFeedItem. The constructor sets each view field once from positional arguments.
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

import com.velverix.app.bindings.PopularVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FeedBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Bindable item; null until setFeedItem supplies a view model.
   */
  @Bindable
  protected PopularVideoViewModel item;

  protected FeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout switchLanguage, CardView headerLayout, CircleImageView ivCodeViewLiked,
      AppCompatImageView imageEn, AppCompatTextView loadingContainer,
      AppCompatTextView textEn) {
    super(_bindingComponent, _root, _localFieldCount);
    // Follow position, not parameter names: switchLanguage becomes rootLayout, headerLayout
    // becomes cardView, ivCodeViewLiked becomes avatarImage, imageEn becomes iconImage,
    // loadingContainer becomes titleText and textEn becomes subtitleText.
    this.rootLayout = switchLanguage;
    this.cardView = headerLayout;
    this.avatarImage = ivCodeViewLiked;
    this.iconImage = imageEn;
    this.titleText = loadingContainer;
    this.subtitleText = textEn;
  }

  public abstract void setFeedItem(@Nullable PopularVideoViewModel item);
}
