package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.sponsorship.SponsorshipPopupViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Despite the class name, the model type is SponsorshipPopupViewModel, and the exposed views are
 * the ones that model drives.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {
  protected SponsorshipPopupViewModel mViewModel;

  public final AppCompatTextView mTitleText;

  public final AppCompatTextView mSubtitleText;

  public final AppCompatTextView mDateText;

  public final AppCompatEditText mInputEdit;

  public final CircleImageView avatarImage;

  public final AppCompatImageView mCameraIcon;

  public final AppCompatImageView mEditIcon;

  public final AppCompatImageView mPaypalIcon;

  public final AppCompatImageView mCloseIcon;

  public final ConstraintLayout mContentLayout;

  public final AppCompatTextView mCountText;

  public final AppCompatTextView mHintText;

  public final AppCompatTextView mStatusText;

  public final AppCompatTextView mSubmitText;

  /**
   * Views are positional. Most arguments are AppCompatTextView, so a swapped pair compiles but
   * wires the wrong view. cardView, errorText, helperText, labelText, footerText and dividerView
   * are accepted but not kept, so nothing outside can reach them through this binding.
   */
  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatTextView mTitleText, AppCompatTextView mSubtitleText,
      AppCompatTextView mDateText, AppCompatEditText mInputEdit, CircleImageView avatarImage,
      AppCompatImageView mCameraIcon, AppCompatImageView mEditIcon, AppCompatImageView backIcon,
      AppCompatImageView mCloseIcon, ConstraintLayout mContentLayout, AppCompatTextView mCountText,
      AppCompatTextView mHintText, AppCompatTextView errorText, AppCompatTextView mStatusText,
      AppCompatTextView helperText, AppCompatTextView labelText, AppCompatTextView mSubmitText,
      AppCompatTextView footerText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleText = mTitleText;
    this.mSubtitleText = mSubtitleText;
    this.mDateText = mDateText;
    this.mInputEdit = mInputEdit;
    this.avatarImage = avatarImage;
    this.mCameraIcon = mCameraIcon;
    this.mEditIcon = mEditIcon;
    this.mPaypalIcon = backIcon;
    this.mCloseIcon = mCloseIcon;
    this.mContentLayout = mContentLayout;
    this.mCountText = mCountText;
    this.mHintText = mHintText;
    this.mStatusText = mStatusText;
    this.mSubmitText = mSubmitText;
  }

  public abstract void setViewModel(SponsorshipPopupViewModel mViewModel);
}
