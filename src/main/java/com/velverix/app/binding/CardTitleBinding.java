/*
 * Holds the constraint root, an icon and two text views of a status title card, with the
 * StatusItemViewModel bound to them. The constructor hands the binding plumbing to ViewDataBinding
 * first, then stores the four views in final fields that stay fixed for the binding's life.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.feed.items.StatusItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Title card for a StatusItemViewModel. This class declares no setItem, so item can only be set
 * by subclasses.
 */
public abstract class CardTitleBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected StatusItemViewModel item;

  /**
   * Arguments are matched by position, and titleText and subtitleText share a type. Passing them
   * swapped compiles but shows each text in the other view.
   */
  protected CardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView body, CircleImageView headerImage,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
