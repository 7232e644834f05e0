/*
 * Gives typed access to a competitor profile popup, with a CompetitorPopupViewModel as its
 * bindable model. The popup has a follow button, layout containers, two circular avatar images,
 * two icons and many text views. The constructor initialises ViewDataBinding, then copies a subset
 * of its positional arguments into final fields. The field names often differ from the argument
 * names, so tracing a field back to its view means reading the assignments. A subclass supplies
 * setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.viewmodel.CompetitorPopupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding4 extends ViewDataBinding {

  @NonNull public final AppCompatButton followButton;

  @NonNull public final ConstraintLayout headerLayout;

  @NonNull public final ConstraintLayout statsLayout;

  @NonNull public final ConstraintLayout nameLayout;

  @NonNull public final CircleImageView avatarView;

  @NonNull public final CircleImageView coverAvatarView;

  @NonNull public final AppCompatImageView badgeView;

  @NonNull public final AppCompatImageView profileButton;

  @NonNull public final AppCompatTextView nameText;

  @NonNull public final AppCompatTextView usernameText;

  @NonNull public final AppCompatTextView bioText;

  @NonNull public final AppCompatTextView followersText;

  @NonNull public final AppCompatTextView followingText;

  @NonNull public final AppCompatTextView postsText;

  @NonNull public final AppCompatTextView locationText;

  @NonNull public final AppCompatTextView websiteText;

  @NonNull public final AppCompatTextView joinedText;

  @NonNull public final AppCompatTextView birthdayText;

  @NonNull public final AppCompatTextView linkText;

  @NonNull public final AppCompatTextView countText;

  @Bindable protected CompetitorPopupViewModel viewModel;

  /**
   * Most arguments are ConstraintLayouts or AppCompatTextViews. A call that shifts one position
   * still compiles but binds every later field to the wrong view.
   */
  protected ProfileBinding4(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatButton follow,
      ConstraintLayout headerContainer,
      ConstraintLayout statsContainer,
      ConstraintLayout profileCard,
      ConstraintLayout headerLayout,
      ConstraintLayout nameLayout,
      ConstraintLayout infoContainer,
      ConstraintLayout linksContainer,
      ConstraintLayout metaContainer,
      ConstraintLayout contentLayout,
      Guideline sheetHandle,
      CircleImageView avatar,
      CircleImageView headerLayoutB,
      AppCompatImageView badge,
      AppCompatImageView verifiedIcon,
      ConstraintLayout callActionsLayout,
      ConstraintLayout completeProfileLayout,
      ConstraintLayout noMessageLayout,
      AppCompatTextView fullName,
      AppCompatTextView username,
      AppCompatTextView description,
      AppCompatTextView statValue,
      AppCompatTextView statLabel,
      AppCompatTextView value2,
      AppCompatTextView tvPosts1,
      AppCompatTextView location,
      AppCompatTextView textView2,
      AppCompatTextView textView3,
      AppCompatTextView website,
      AppCompatTextView textView4,
      AppCompatTextView statFollowers,
      AppCompatTextView tvPosts2,
      AppCompatTextView title1,
      AppCompatTextView description2
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = follow;
    // headerLayout takes the headerContainer argument, not the argument named headerLayout.
    this.headerLayout = headerContainer;
    this.statsLayout = statsContainer;
    this.nameLayout = nameLayout;
    this.avatarView = avatar;
    // coverAvatarView is the second CircleImageView, passed in as headerLayoutB.
    this.coverAvatarView = headerLayoutB;
    this.badgeView = badge;
    // profileButton holds the verifiedIcon argument.
    this.profileButton = verifiedIcon;
    this.nameText = fullName;
    this.usernameText = username;
    // bioText is set from statValue and followersText from statLabel. The description argument is
    // not used for either.
    this.bioText = statValue;
    this.followersText = statLabel;
    this.followingText = value2;
    this.postsText = tvPosts1;
    this.locationText = location;
    // websiteText comes from textView2, while the website argument lands in joinedText.
    this.websiteText = textView2;
    this.joinedText = website;
    // birthdayText takes statFollowers, linkText takes tvPosts2, and countText takes description2.
    this.birthdayText = statFollowers;
    this.linkText = tvPosts2;
    this.countText = description2;
  }

  public abstract void setViewModel(@Nullable CompetitorPopupViewModel competitorPopupViewModel);
}
