/*
 * Abstract binding for a challenge detail layout: two RecyclerView lists, header and body
 * containers, a divider view, three icons and eight text views, with a ChallengeItemViewModel set
 * through setDetailItem. All view fields are final and assigned once in the constructor from
 * positional arguments. Many arguments share a type, so the argument order at the call site
 * determines which view each field points to. Changing either the parameter list or the
 * assignments needs the caller's order checked too.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.challenge.binding.ChallengeItemViewModel;

public abstract class DetailBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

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

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final AppCompatTextView viewsText;

  /**
   * Bindable item; null until setDetailItem provides one.
   */
  @Bindable
  protected ChallengeItemViewModel item;

  protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mediaList, ConstraintLayout detailsLayout, ConstraintLayout controlsLayout,
      View progressView, AppCompatImageView textView4, AppCompatImageView textView5,
      AppCompatImageView addIcon, AppCompatImageView removeIcon, RecyclerView detailsList,
      AppCompatTextView cardsText, AppCompatTextView photosText, AppCompatTextView videosText,
      AppCompatTextView pdfText, AppCompatTextView favouritesText, AppCompatTextView titleText,
      AppCompatTextView contentText, AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    // mediaList becomes topList, detailsLayout becomes headerLayout, controlsLayout becomes
    // bodyLayout and progressView becomes divider.
    this.topList = mediaList;
    this.headerLayout = detailsLayout;
    this.bodyLayout = controlsLayout;
    this.divider = progressView;
    // Icons map by position: textView4 becomes iconFirst, textView5 becomes iconSecond and
    // removeIcon becomes iconThird.
    this.iconFirst = textView4;
    this.iconSecond = textView5;
    this.iconThird = removeIcon;
    // detailsList becomes bottomList, the second RecyclerView argument.
    this.bottomList = detailsList;
    // The first five text arguments fill the fields in order: cardsText to titleText, photosText
    // to subtitleText, videosText to dateText, pdfText to countText and favouritesText to
    // ratingText.
    this.titleText = cardsText;
    this.subtitleText = photosText;
    this.dateText = videosText;
    this.countText = pdfText;
    this.ratingText = favouritesText;
    // Here the bare names titleText, contentText and dateText are the parameters, which shadow the
    // fields. So this.descriptionText receives the titleText argument and this.viewsText receives
    // the dateText argument, while this.titleText and this.dateText were filled earlier from
    // cardsText and videosText.
    this.descriptionText = titleText;
    this.authorText = contentText;
    this.viewsText = dateText;
  }

  public abstract void setDetailItem(@Nullable ChallengeItemViewModel item);
}
