/*
 * Abstract binding for a challenge-details profile layout, bound to a ChallengeDetailsViewModel
 * through setProfileItem. It exposes a circular avatar, eight ConstraintLayout containers, a
 * thumbnail image, one RecyclerView and eleven text views. The constructor receives a long
 * positional list of views and copies selected arguments into the final fields. Most arguments
 * share their type with their neighbours, and several parameter names clash with field names, so
 * any change to the list or to the assignments must keep the caller's argument order and the this.
 * prefixes in step.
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

import com.velverix.app.adapter.ChallengeDetailsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileFragmentBinding4 extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  /**
   * Despite its name, dividerLayout holds a RecyclerView, so code using it gets list behaviour
   * rather than a plain container.
   */
  @NonNull
  public final RecyclerView dividerLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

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

  @NonNull
  public final AppCompatTextView likesText;

  @NonNull
  public final AppCompatTextView commentsText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Bindable item; the constructor leaves it null until setProfileItem is called.
   */
  @Bindable
  protected ChallengeDetailsViewModel item;

  protected ProfileFragmentBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardFace, ConstraintLayout cardBackFilter, ConstraintLayout buttonLayout,
      CircleImageView avatarImage, ConstraintLayout buttonCircleFilled,
      ConstraintLayout buttonContainer, ConstraintLayout aboutLayout, ConstraintLayout aboutLabel,
      ConstraintLayout aboutContent, ConstraintLayout aboutBackground, ConstraintLayout cardBack,
      ConstraintLayout cardFrontFilter, ConstraintLayout cardFront,
      ConstraintLayout backgroundLayout, ConstraintLayout topbarFilter, ConstraintLayout topbar,
      AppCompatImageView imageView3, AppCompatImageView imageView4, AppCompatImageView imageView5,
      AppCompatImageView imageView6, AppCompatImageView thumbnailImage,
      RecyclerView imageRecyclerView, ConstraintLayout backgroundFilter, ConstraintLayout buttons,
      ConstraintLayout backgroundLayoutFilter, ConstraintLayout contentLayout,
      AppCompatTextView titleLabel, AppCompatTextView subtitleLabel, AppCompatTextView scoreText,
      AppCompatTextView countText, AppCompatTextView commentsLabel, AppCompatTextView textView5,
      AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8,
      AppCompatTextView textView9, AppCompatTextView textView10, AppCompatTextView textView11,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // avatarImage and thumbnailImage take the parameters of the same names; this. is what
    // separates each field from its parameter.
    this.avatarImage = avatarImage;
    // Container mapping by position: buttonContainer becomes headerLayout, aboutLayout becomes
    // bodyLayout, cardFront becomes footerLayout, backgroundLayout becomes sectionLayout and
    // topbar becomes bottomLayout.
    this.headerLayout = buttonContainer;
    this.bodyLayout = aboutLayout;
    this.footerLayout = cardFront;
    this.sectionLayout = backgroundLayout;
    this.bottomLayout = topbar;
    this.thumbnailImage = thumbnailImage;
    // imageRecyclerView becomes dividerLayout, and backgroundFilter becomes topLayout.
    this.dividerLayout = imageRecyclerView;
    this.topLayout = backgroundFilter;
    // The fields contentLayout and actionLayout take different arguments. this.contentLayout gets
    // buttons, while the bare contentLayout on the next line is the parameter, so actionLayout
    // receives the contentLayout argument, not the field just set.
    this.contentLayout = buttons;
    this.actionLayout = contentLayout;
    // titleLabel and subtitleLabel become titleText and subtitleText.
    this.titleText = titleLabel;
    this.subtitleText = subtitleLabel;
    // The bare countText here is the parameter, so dateText receives the countText argument. The
    // countText field is then filled from commentsLabel.
    this.dateText = countText;
    this.countText = commentsLabel;
    // textView5 through textView9 fill ratingText, descriptionText, authorText, viewsText and
    // likesText in order.
    this.ratingText = textView5;
    this.descriptionText = textView6;
    this.authorText = textView7;
    this.viewsText = textView8;
    this.likesText = textView9;
    // The last two parameters, titleText and subtitleText, shadow the fields. They go into
    // commentsText and timeText, while the titleText and subtitleText fields were already set from
    // titleLabel and subtitleLabel.
    this.commentsText = titleText;
    this.timeText = subtitleText;
  }

  public abstract void setProfileItem(@Nullable ChallengeDetailsViewModel item);
}
