/*
 * Abstract data-binding base for a video detail screen tied to a RatingVideoViewModel. It combines
 * a video player, a toolbar, a rating view, a tag list and a label view, price and rating texts,
 * avatar and action images, and two nested bindings for a profile section and a bottom bar. The
 * implementing subclass passes every view in the constructor's fixed order, the constructor stores
 * the exposed ones in final fields, and the model comes in through setViewModel and goes out
 * through getViewModel.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.ratingcards.RatingVideoViewModel;
import com.velverix.app.views.customviews.ratingtag.AutoLabelUII;
import com.velverix.app.views.customviews.ratingview.RatingCustomView;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.customviews.videocustomview.JZVideoPlayerStandard;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class VideoDetailBinding2 extends ViewDataBinding {
  /**
   * Protected, so subclasses can store the model handed to setViewModel.
   */
  protected RatingVideoViewModel viewModel;

  public final ConstraintLayout contentLayout;

  public final AppCompatButton actionButton;

  /**
   * A nested binding of type ProfileBinding6, whose views are reached through it rather than
   * through fields here.
   */
  public final ProfileBinding6 includedBinding;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout ratingLayout;

  public final ConstraintLayout tagsLayout;

  public final ConstraintLayout infoLayout;

  public final ConstraintLayout priceLayout;

  public final ConstraintLayout shareLayout;

  public final ConstraintLayout footerLayout;

  /**
   * Also a nested binding, of type EditProfileBinding3, not a plain view.
   */
  public final EditProfileBinding3 bottomBar;

  public final ToolbarView toolbar;

  public final AppCompatImageView coverImage;

  public final AppCompatImageView backImage;

  public final AppCompatImageView playImage;

  public final AppCompatImageView shareImage;

  public final AppCompatImageView favoriteImage;

  public final CircleImageView avatarImage;

  public final AppCompatImageView verifiedImage;

  public final ConstraintLayout commentLayout;

  /**
   * A ScrollView holds at most one direct child, so all of its scrolling content sits under a
   * single container.
   */
  public final ScrollView scrollView;

  public final AppCompatTextView titleText;

  public final RatingCustomView ratingView;

  /**
   * tagList shows nothing until it is given an adapter and a layout manager.
   */
  public final RecyclerView tagList;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout sellerLayout;

  public final AutoLabelUII labelView;

  public final ConstraintLayout emptyLayout;

  public final View divider;

  public final AppCompatTextView priceText;

  public final AppCompatTextView originalPriceText;

  public final AppCompatTextView ratingText;

  public final AppCompatTextView countText;

  public final AppCompatTextView nameText;

  public final AppCompatTextView descText;

  public final JZVideoPlayerStandard videoContainer;

  public final View shadowView;

  public final View overlayView;

  public final ConstraintLayout actionLayout;

  /**
   * The views arrive in one long positional list with many ConstraintLayout and AppCompatTextView
   * parameters. The compiler cannot catch two same-typed arguments in swapped places, so the
   * subclass must follow this exact order.
   */
  protected VideoDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, AppCompatButton actionButton, ProfileBinding6 includedBinding,
      ConstraintLayout contentBodyLayout, ConstraintLayout headerLayout,
      ConstraintLayout actionLayout, ConstraintLayout ratingLayout, ConstraintLayout tagsLayout,
      ConstraintLayout infoLayout, ConstraintLayout statusLayout, ConstraintLayout priceLayout,
      ConstraintLayout shareLayout, ConstraintLayout footerLayout, EditProfileBinding3 bottomBar,
      CardView headerCardView, ToolbarView toolbar, ConstraintLayout dividerLayout,
      AppCompatImageView coverImage, AppCompatImageView backImage, AppCompatImageView logoImage,
      AppCompatImageView playImage, AppCompatImageView shareImage, AppCompatImageView favoriteImage,
      CircleImageView avatarImage, AppCompatImageView verifiedImage,
      ConstraintLayout commentLayout, ScrollView scrollView, AppCompatTextView titleText,
      RatingCustomView ratingView, RecyclerView tagList, ConstraintLayout bottomLayout,
      ConstraintLayout sellerLayout, AutoLabelUII labelView, ConstraintLayout emptyLayout,
      View divider, AppCompatTextView priceText, AppCompatTextView originalPriceText,
      AppCompatTextView ratingText, AppCompatTextView countText, AppCompatTextView subtitleText,
      AppCompatTextView hintText, AppCompatTextView nameText, AppCompatTextView descText,
      CardView sellerCard, JZVideoPlayerStandard videoPlayer, AppCompatTextView statusText,
      View shadowView, View overlayView) {
    // ViewDataBinding's constructor must run before any field is set, and it takes the local field
    // count used to size observer tracking.
    super(_bindingComponent, _root, _localFieldCount);
    // actionLayout is assigned first even though it is sixth in the parameter list. Final fields
    // may be set in any order, as long as each is set exactly once before the constructor returns.
    this.actionLayout = actionLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.includedBinding = includedBinding;
    this.headerLayout = headerLayout;
    this.ratingLayout = ratingLayout;
    this.tagsLayout = tagsLayout;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.shareLayout = shareLayout;
    this.footerLayout = footerLayout;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.coverImage = coverImage;
    this.backImage = backImage;
    this.playImage = playImage;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    this.avatarImage = avatarImage;
    this.verifiedImage = verifiedImage;
    this.commentLayout = commentLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.ratingView = ratingView;
    this.tagList = tagList;
    this.bottomLayout = bottomLayout;
    this.sellerLayout = sellerLayout;
    this.labelView = labelView;
    this.emptyLayout = emptyLayout;
    this.divider = divider;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.nameText = nameText;
    this.descText = descText;
    // videoContainer receives the videoPlayer argument, a JZVideoPlayerStandard.
    this.videoContainer = videoPlayer;
    this.shadowView = shadowView;
    this.overlayView = overlayView;
  }

  public abstract void setViewModel(RatingVideoViewModel viewModel);

  /**
   * Returns the protected field as it is, so the result is null until a subclass stores a model.
   */
  public RatingVideoViewModel getViewModel() {
    return viewModel;
  }
}
