/*
 * Keeps typed references to a grid of four circular avatars, four badge images and four text
 * labels inside a constraint root, along with the FollowingItemViewModel they display. The
 * constructor passes the binding component, root view and local field count up to ViewDataBinding,
 * then copies selected views into final public fields. Callers reach views through these fields
 * instead of looking them up by id. The views are fixed at construction, and only item can change
 * afterwards.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.FollowingItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Groups four avatars, four badges and four labels for a FollowingItemViewModel. This class
 * declares no setItem, so item can only be reached from subclasses.
 */
public abstract class AvatarGridBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final CircleImageView topAvatar;

  public final CircleImageView leftAvatar;

  public final CircleImageView rightAvatar;

  public final CircleImageView bottomAvatar;

  public final AppCompatImageView badgeOne;

  public final AppCompatImageView badgeTwo;

  public final AppCompatImageView badgeThree;

  public final AppCompatImageView badgeFour;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView labelFour;

  protected FollowingItemViewModel item;

  /**
   * The argument list is positional. Several arguments share a type, so a swapped pair would still
   * compile but would bind the wrong view; callers must pass views in exactly this order.
   */
  protected AvatarGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView header, CardView body, CardView footer, CardView recipe,
      CircleImageView topAvatar, CircleImageView leftAvatar, CircleImageView rightAvatar,
      CircleImageView bottomAvatar, AppCompatImageView leftBadge, AppCompatImageView rightBadge,
      AppCompatImageView recipeBadge, AppCompatImageView extraBadge, AppCompatImageView iconLeft,
      AppCompatImageView iconRight, AppCompatImageView iconRecipe, AppCompatImageView iconExtra,
      AppCompatTextView leftLabel, AppCompatTextView rightLabel, AppCompatTextView recipeLabel,
      AppCompatTextView extraLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.topAvatar = topAvatar;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
    this.bottomAvatar = bottomAvatar;
    // The badge fields are numbered in argument order: leftBadge becomes badgeOne, rightBadge
    // badgeTwo, recipeBadge badgeThree and extraBadge badgeFour.
    this.badgeOne = leftBadge;
    this.badgeTwo = rightBadge;
    this.badgeThree = recipeBadge;
    this.badgeFour = extraBadge;
    // Labels follow the same order, so labelOne is leftLabel, labelTwo rightLabel, labelThree
    // recipeLabel and labelFour extraLabel.
    this.labelOne = leftLabel;
    this.labelTwo = rightLabel;
    this.labelThree = recipeLabel;
    this.labelFour = extraLabel;
  }
}
