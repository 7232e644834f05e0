/*
 * Abstract data binding for a large screen, holding final references to its header, body and
 * section layouts, four lists, avatar and badge images, a search field and many text views, all
 * linked to a RatingVideoViewModel through the abstract setViewModel. The constructor receives
 * every view of the layout in a fixed order and keeps a subset as public fields, so outside code
 * reaches the views directly instead of looking them up by id.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.ratingcards.RatingVideoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding6 extends ViewDataBinding {
  /**
   * Protected so implementing subclasses can store the bound model; this class offers no getter.
   */
  protected RatingVideoViewModel mViewModel;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView nameText;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  /**
   * searchEdit is the only editable view in this binding, an AppCompatEditText.
   */
  public final AppCompatEditText searchEdit;

  public final AppCompatImageView coverImage;

  public final AppCompatTextView followersText;

  public final CircleImageView avatarImage;

  public final AppCompatImageView badgeImage;

  public final CircleImageView smallAvatarImage;

  public final AppCompatImageView smallBadgeImage;

  public final AppCompatTextView bioText;

  public final ConstraintLayout firstSectionLayout;

  public final ConstraintLayout secondSectionLayout;

  public final ConstraintLayout thirdSectionLayout;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final RecyclerView fourthList;

  /**
   * The ordinal text fields run from fifth to eighteenth; the first to fourth ordinals name the
   * lists, not text views.
   */
  public final AppCompatTextView fifthText;

  public final ConstraintLayout sixthLayout;

  public final AppCompatTextView sixthText;

  public final AppCompatTextView seventhText;

  public final AppCompatTextView eighthText;

  public final AppCompatTextView ninthText;

  public final AppCompatTextView tenthText;

  public final AppCompatTextView eleventhText;

  public final AppCompatTextView twelfthText;

  public final AppCompatTextView thirteenthText;

  public final AppCompatTextView fourteenthText;

  public final AppCompatTextView fifteenthText;

  public final AppCompatTextView sixteenthText;

  public final AppCompatTextView seventeenthText;

  public final AppCompatTextView eighteenthText;

  /**
   * Declared as a plain View, so only View methods such as visibility apply without a cast.
   */
  public final View dividerView;

  /**
   * Declared last among the fields but assigned first in the constructor.
   */
  public final AppCompatTextView locationText;

  /**
   * The argument list follows the layout's view order rather than the field order, and several
   * parameter names differ from the fields they fill, so a caller must pass views positionally
   * exactly as listed.
   */
  protected ProfileBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatTextView nameText, ConstraintLayout headerLayout,
      ConstraintLayout bodyLayout, AppCompatEditText searchEdit, AppCompatImageView coverImage,
      AppCompatTextView followersText, CircleImageView avatarImage, AppCompatImageView badgeImage,
      AppCompatImageView crownImage, CircleImageView smallAvatarImage,
      AppCompatImageView smallBadgeImage, AppCompatTextView bioText,
      ConstraintLayout firstSectionLayout, ConstraintLayout secondSectionLayout,
      ConstraintLayout thirdSectionLayout, RecyclerView firstList, RecyclerView secondList,
      RecyclerView thirdList, RecyclerView fourthList, AppCompatTextView fifthText,
      ConstraintLayout toolbarLayout, ConstraintLayout sixthLayout, AppCompatTextView sixthText,
      AppCompatTextView seventhText, AppCompatTextView eighthText, AppCompatTextView searchHint,
      AppCompatTextView periodText, AppCompatTextView ninthText, AppCompatTextView tenthText,
      AppCompatTextView eleventhText, AppCompatTextView twelfthText, AppCompatTextView linkText1,
      AppCompatTextView linkText2, AppCompatTextView thirteenthText,
      AppCompatTextView fourteenthText, AppCompatTextView fifteenthText,
      AppCompatTextView sixteenthText, AppCompatTextView seventeenthText,
      AppCompatTextView eighteenthText, AppCompatTextView addressText, View addressDot,
      View firstDot, View ownerDot, View dividerView) {
    // Only the three binding arguments go up to ViewDataBinding; the view references are stored
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    // locationText takes addressText, the address view passed near the end of the argument list.
    this.locationText = addressText;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.searchEdit = searchEdit;
    this.coverImage = coverImage;
    this.followersText = followersText;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.smallAvatarImage = smallAvatarImage;
    this.smallBadgeImage = smallBadgeImage;
    this.bioText = bioText;
    this.firstSectionLayout = firstSectionLayout;
    this.secondSectionLayout = secondSectionLayout;
    this.thirdSectionLayout = thirdSectionLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.fourthList = fourthList;
    this.fifthText = fifthText;
    this.sixthLayout = sixthLayout;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
    this.seventeenthText = seventeenthText;
    this.eighteenthText = eighteenthText;
    this.dividerView = ownerDot;
  }

  public abstract void setViewModel(RatingVideoViewModel viewModel);
}
