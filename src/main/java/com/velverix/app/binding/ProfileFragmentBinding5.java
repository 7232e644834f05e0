/*
 * Gives a review-challenge screen typed access to its button, toolbar, header and content layouts,
 * images, list and ten numbered text labels, and declares the setter for a
 * ReviewChallengeViewModel. A subclass calls the constructor with the layout's views in positional
 * order. The constructor keeps a subset of them as final fields, some under names unlike their
 * parameters. Callers then address views through these fields and bind data by passing the model
 * to setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.review.ReviewChallengeViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ProfileFragmentBinding5 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ToolbarView toolbar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * activeLayout is filled from the footerLayout argument, not from a parameter with a matching
   * name, so searching by field name will not reveal its source.
   */
  @NonNull
  public final ConstraintLayout activeLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * textLabel1 to textLabel10 take the parameters of the same names. Those parameters are
   * interleaved in the argument list with title and caption views of the same type; for example,
   * textLabel3 follows textTitleChallenge and textLabel10 follows textTitleTotal1.
   */
  @NonNull
  public final AppCompatTextView textLabel1;

  @NonNull
  public final AppCompatTextView textLabel2;

  @NonNull
  public final AppCompatTextView textLabel3;

  @NonNull
  public final AppCompatTextView textLabel4;

  @NonNull
  public final AppCompatTextView textLabel5;

  @NonNull
  public final AppCompatTextView textLabel6;

  @NonNull
  public final AppCompatTextView textLabel7;

  @NonNull
  public final AppCompatTextView textLabel8;

  @NonNull
  public final AppCompatTextView textLabel9;

  @NonNull
  public final AppCompatTextView textLabel10;

  @Bindable
  protected ReviewChallengeViewModel viewModel;

  /**
   * Forty-three view arguments follow _localFieldCount in a fixed order. Because runs of
   * ConstraintLayout, AppCompatImageView and AppCompatTextView parameters share types, a shifted
   * argument still compiles and points a field at a different widget.
   */
  protected ProfileFragmentBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton actionButton, @NonNull CardView cardView4,
      @NonNull ConstraintLayout container, @NonNull ToolbarView toolbar,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout layout,
      @NonNull AppCompatImageView iconImage4, @NonNull ConstraintLayout iconLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView iconEmblem,
      @NonNull ConstraintLayout layout1, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout layout2, @NonNull AppCompatImageView iconImage3,
      @NonNull ConstraintLayout bannerLayout, @NonNull AppCompatImageView imageView3,
      @NonNull ConstraintLayout motionContent, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout listLayout,
      @NonNull View divider, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout constMainBar,
      @NonNull ConstraintLayout constMiddleBar, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textLabel1, @NonNull AppCompatTextView textLabel2,
      @NonNull AppCompatTextView textTitleChallenge, @NonNull AppCompatTextView textLabel3,
      @NonNull AppCompatTextView textLabel4, @NonNull AppCompatTextView textTitleTotal,
      @NonNull AppCompatTextView textLabel5, @NonNull AppCompatTextView textLabel6,
      @NonNull AppCompatTextView textLabel7, @NonNull AppCompatTextView textLabel8,
      @NonNull AppCompatTextView textTitleChallenge1, @NonNull AppCompatTextView textLabel9,
      @NonNull AppCompatTextView textTitleTotal1, @NonNull AppCompatTextView textLabel10,
      @NonNull AppCompatTextView textCaption, @NonNull AppCompatTextView textCaption1,
      @NonNull ConstraintLayout layout6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    // avatarImage comes from the ninth view argument and iconImage from the twelfth, not from
    // iconImage4 or iconImage3, which have the same type and sit close to them.
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.activeLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
  }

  public abstract void setViewModel(@Nullable ReviewChallengeViewModel viewModel);
}
