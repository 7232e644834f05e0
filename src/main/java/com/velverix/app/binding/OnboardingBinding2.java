/*
 * Abstract binding for a tutorial pager screen with a button, a DotsIndicator and a ViewPager. The
 * VideoTutorialPopupViewModel is set through setOnboardingItem, and the view fields are assigned
 * once in the constructor.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velverix.app.tutorial.popup.VideoTutorialPopupViewModel;
import com.velverix.app.views.customviews.indicatorview.DotsIndicator;

public abstract class OnboardingBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager pager;

  /**
   * Bindable item; null until setOnboardingItem provides one.
   */
  @Bindable
  protected VideoTutorialPopupViewModel item;

  protected OnboardingBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout headerLayout, AppCompatButton backButton, DotsIndicator countryItem,
      ViewPager backView) {
    super(_bindingComponent, _root, _localFieldCount);
    // By position, backButton becomes button, countryItem becomes dotsIndicator and backView
    // becomes pager. The names do not describe the types, so match callers by position and type.
    this.button = backButton;
    this.dotsIndicator = countryItem;
    this.pager = backView;
  }

  public abstract void setOnboardingItem(@Nullable VideoTutorialPopupViewModel item);
}
