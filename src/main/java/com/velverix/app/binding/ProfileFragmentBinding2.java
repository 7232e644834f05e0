/*
 * Holds the views of a profile screen bound to a ProfileViewModel as public final fields set once
 * in the constructor. The fields cover layouts, a nested DetailBinding2, a tabs view, a toolbar,
 * images, buttons, lists and texts. Only part of the long argument list is stored, and many fields
 * carry names other than their arguments, so the constructor body alone defines which view each
 * field holds. mViewModel stays null until a subclass's setProfile stores the model.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.profile.ProfileViewModel;
import com.velverix.app.views.customviews.myprofile.MyProfileTabsView;
import com.velverix.app.views.customviews.toolbar.ToolbarProfileView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileFragmentBinding2 extends ViewDataBinding {
  public final AppCompatButton backButton;

  public final ConstraintLayout tagLayout;

  public final ConstraintLayout followLayout;

  public final ConstraintLayout videoLayout;

  public final ConstraintLayout closeButton;

  public final ConstraintLayout searchLayout;

  public final ConstraintLayout emptyLayout;

  public final DetailBinding2 profileDetailsContainer;

  public final MyProfileTabsView tabsView;

  public final RecyclerView tabsRecycler;

  public final ToolbarProfileView toolbarView;

  public final AppCompatImageView settingsImage;

  public final CircleImageView avatarImage;

  public final AppCompatImageView menuButton;

  public final AppCompatImageView followButton;

  public final CircleImageView coverImage;

  public final Button refreshButton;

  public final ConstraintLayout headerLayout;

  public final RecyclerView tabsList;

  public final RecyclerView gridList;

  public final RecyclerView listView;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView nameText;

  public final AppCompatTextView settingsLabel;

  public final AppCompatTextView locationText;

  public final AppCompatTextView sponsorLabel;

  public final AppCompatTextView userNameText;

  public final AppCompatTextView bioText;

  public final AppCompatTextView tabButton;

  public final AppCompatTextView emptyText;

  public final View dividerView;

  protected ProfileViewModel mViewModel;

  /**
   * Forty-seven view arguments come in and thirty-two are kept. Fifteen are dropped:
   * profileLayout, pairLayout, actionLayout, actionCard, resultLayout, uploadImage, the
   * NestedScrollView listView, progressBar, tabsSpacer, recordLabel, sessionText, actionText,
   * statusText, homeButton and subtitleText.
   */
  protected ProfileFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, ConstraintLayout topLayout, ConstraintLayout statsLayout,
      ConstraintLayout profileLayout, ConstraintLayout bioLayout, ConstraintLayout pairLayout,
      ConstraintLayout recentLayout, ConstraintLayout actionLayout, ConstraintLayout sponsorCard,
      ConstraintLayout emptyLayout, DetailBinding2 detailBinding, ConstraintLayout actionCard,
      ConstraintLayout resultLayout, MyProfileTabsView tabsView, RecyclerView tabsRecycler,
      ToolbarProfileView toolbarView, AppCompatImageView settingsImage, CircleImageView avatarImage,
      AppCompatImageView editImage, AppCompatImageView shareImage, CircleImageView coverImage,
      AppCompatImageView uploadImage, Button refreshButton, NestedScrollView listView,
      ProgressBar progressBar, ConstraintLayout headerLayout, RecyclerView tabsList,
      RecyclerView gridList, RecyclerView rateList, View tabsSpacer, ConstraintLayout footerLayout,
      ConstraintLayout contentLayout, AppCompatTextView nameText, AppCompatTextView sportText,
      AppCompatTextView locationText, AppCompatTextView fanbaseText, AppCompatTextView ratingText,
      AppCompatTextView bioText, AppCompatTextView recordLabel, AppCompatTextView recordText,
      AppCompatTextView sessionText, AppCompatTextView emptyText, AppCompatTextView actionText,
      AppCompatTextView statusText, AppCompatTextView homeButton,
      AppCompatTextView subtitleText, View errorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // actionButton is exposed as backButton.
    this.backButton = actionButton;
    // The ConstraintLayout arguments topLayout, statsLayout, bioLayout, recentLayout and
    // sponsorCard become tagLayout, followLayout, videoLayout, closeButton and searchLayout. They
    // all share one type, so only their order in the call ties each view to its field.
    this.tagLayout = topLayout;
    this.followLayout = statsLayout;
    this.videoLayout = bioLayout;
    this.closeButton = recentLayout;
    this.searchLayout = sponsorCard;
    this.emptyLayout = emptyLayout;
    // This is the one field typed DetailBinding2 rather than a view. It holds the detailBinding
    // argument.
    this.profileDetailsContainer = detailBinding;
    this.tabsView = tabsView;
    this.tabsRecycler = tabsRecycler;
    this.toolbarView = toolbarView;
    this.settingsImage = settingsImage;
    this.avatarImage = avatarImage;
    // editImage is exposed as menuButton and shareImage as followButton.
    this.menuButton = editImage;
    this.followButton = shareImage;
    this.coverImage = coverImage;
    this.refreshButton = refreshButton;
    this.headerLayout = headerLayout;
    this.tabsList = tabsList;
    this.gridList = gridList;
    // The field listView holds the RecyclerView rateList. The argument that is also named listView
    // is a NestedScrollView and is not stored.
    this.listView = rateList;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    // sportText is exposed as settingsLabel, and fanbaseText further down is exposed as
    // sponsorLabel.
    this.settingsLabel = sportText;
    this.locationText = locationText;
    this.sponsorLabel = fanbaseText;
    // ratingText is exposed as userNameText, and recordText two lines below is exposed as
    // tabButton.
    this.userNameText = ratingText;
    this.bioText = bioText;
    this.tabButton = recordText;
    this.emptyText = emptyText;
    // errorIcon, typed as a plain View, is exposed as dividerView.
    this.dividerView = errorIcon;
  }

  /**
   * This setter is abstract, so the concrete binding decides how the profile reaches the views.
   */
  public abstract void setProfile(ProfileViewModel profile);
}
