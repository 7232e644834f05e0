/*
 * Abstract data-binding base for a detail sheet tied to a ChallengeViewModel. It holds two
 * RecyclerView lists, a row of action images, seller and buyer avatars, and text fields for title,
 * price, date, status, address, phone, email and remark. An implementing subclass passes each view
 * in the constructor's fixed parameter order and supplies the model through setViewModel. Every
 * view field is final, so it stays fixed for the binding's lifetime.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DetailSheetBinding extends ViewDataBinding {
  protected ChallengeViewModel viewModel;

  /**
   * topList and bottomList are separate RecyclerViews, and each needs its own adapter and layout
   * manager before it shows items.
   */
  public final RecyclerView topList;

  public final ConstraintLayout rootLayout;

  public final View divider;

  public final AppCompatImageView avatarImage;

  public final AppCompatImageView backImage;

  public final AppCompatImageView shareImage;

  public final AppCompatImageView favoriteImage;

  public final CircleImageView sellerAvatar;

  public final CircleImageView buyerAvatar;

  public final RecyclerView bottomList;

  public final AppCompatImageView closeImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView addressText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView emailText;

  public final AppCompatTextView remarkText;

  protected DetailSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView topList, CardView topCard, CardView bottomCard, ConstraintLayout rootLayout,
      View divider, AppCompatImageView avatarImage, AppCompatImageView backImage,
      AppCompatImageView moreImage, AppCompatImageView shareImage, AppCompatImageView favoriteImage,
      CircleImageView ownerAvatar, CircleImageView buyerAvatar, RecyclerView bottomList,
      AppCompatImageView closeImage, AppCompatTextView titleText, AppCompatTextView priceText,
      AppCompatTextView dateText, AppCompatTextView statusText, AppCompatTextView addressText,
      AppCompatTextView phoneText, AppCompatTextView emailText, AppCompatTextView remarkText) {
    // As Java requires, the ViewDataBinding constructor runs first and records the binding
    // component and root before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.topList = topList;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.favoriteImage = favoriteImage;
    // sellerAvatar is taken from the ownerAvatar argument, so the owner's avatar must be passed in
    // that position.
    this.sellerAvatar = ownerAvatar;
    this.buyerAvatar = buyerAvatar;
    this.bottomList = bottomList;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.emailText = emailText;
    this.remarkText = remarkText;
  }

  public abstract void setViewModel(ChallengeViewModel viewModel);
}
