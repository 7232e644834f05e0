/*
 * Abstract binding for a challenge list layout: two RecyclerViews, a root ConstraintLayout, a
 * divider view, two icons and five text views, bound to a ChallengeViewModel through setListItem.
 * View fields are final and taken from constructor arguments by position. Several arguments share
 * types, so the order at the call site decides which view lands in which field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeViewModel;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView ratingText;

  /**
   * Bindable item; the constructor never sets it, so it stays null until setListItem.
   */
  @Bindable
  protected ChallengeViewModel item;

  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mediaList, CardView detailsLayout, ConstraintLayout infoLayout,
      View snackbarLayout, AppCompatImageView titleText, AppCompatImageView textView5,
      RecyclerView actionsList, AppCompatTextView dateText, AppCompatTextView countText,
      AppCompatTextView ratingText, AppCompatTextView statusText, AppCompatTextView likesText) {
    super(_bindingComponent, _root, _localFieldCount);
    // mediaList becomes topList, infoLayout becomes rootLayout and snackbarLayout becomes divider.
    this.topList = mediaList;
    this.rootLayout = infoLayout;
    this.divider = snackbarLayout;
    // The parameter named titleText is an image view and becomes iconFirst; textView5 becomes
    // iconSecond. actionsList then becomes bottomList.
    this.iconFirst = titleText;
    this.iconSecond = textView5;
    this.bottomList = actionsList;
    // Inside the constructor the names dateText, countText and ratingText are the parameters,
    // which shadow the same-named fields, so this. is required to reach the fields. For example,
    // this.titleText = dateText stores the dateText argument, and this.ratingText = likesText
    // stores likesText.
    this.titleText = dateText;
    this.subtitleText = countText;
    this.dateText = ratingText;
    this.countText = statusText;
    this.ratingText = likesText;
  }

  public abstract void setListItem(@Nullable ChallengeViewModel item);
}
