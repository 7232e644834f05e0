/*
 * Data-binding base for a row showing one SponsorInfo, with an icon and three text fields.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.sponsor.SponsorInfo;

/**
 * Row binding for one SponsorInfo. mItem is protected so that a subclass sets it.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  protected SponsorInfo mItem;

  /**
   * The constructor maps the first three text-view arguments in order to titleText, subtitleText
   * and valueText. The fourth text view is passed in but not stored, so adding a field for it
   * means assigning it here.
   */
  protected ItemInfoBinding(Object paramObject, View paramView, int paramInt, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4) {
    super(paramObject, paramView, paramInt);
    this.iconImage = paramAppCompatImageView;
    this.titleText = paramAppCompatTextView1;
    this.subtitleText = paramAppCompatTextView2;
    this.valueText = paramAppCompatTextView3;
  }
}
