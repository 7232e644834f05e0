/*
 * Holds the views of a challenge screen section, together with the ChallengeViewModel shown in
 * them: two RecyclerView lists, header and body constraint layouts, a divider, three icons and
 * eight text views. After ViewDataBinding is initialised with the binding component, root and
 * local field count, the constructor copies views into final public fields, fixing them for the
 * binding's life. Callers then push a model through the abstract setItem, which a concrete
 * subclass implements.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeViewModel;

public abstract class ListHeaderBinding2 extends ViewDataBinding {
  public final RecyclerView firstList;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  public final View dividerView;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final RecyclerView secondList;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textFour;

  public final AppCompatTextView textFive;

  public final AppCompatTextView textSix;

  public final AppCompatTextView textSeven;

  public final AppCompatTextView textEight;

  protected ChallengeViewModel item;

  /**
   * Many arguments share a type, so the compiler cannot catch two text views passed in swapped
   * positions. Callers must follow this exact order.
   */
  protected ListHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstList, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      View dividerView, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, RecyclerView secondList,
      AppCompatTextView textOne, AppCompatTextView textTwo, AppCompatTextView textThree,
      AppCompatTextView textFour, AppCompatTextView textFive, AppCompatTextView textSix,
      AppCompatTextView textSeven, AppCompatTextView textEight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.dividerView = dividerView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconFour;
    this.secondList = secondList;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  public abstract void setItem(ChallengeViewModel item);
}
