/*
 * Abstract binding for a tabbed header with a root ConstraintLayout, a Material TabLayout and a
 * title text. It declares no bindable item.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding4 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  protected TabsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout innerLayout, ConstraintLayout cardIcon, AppCompatImageView cardStatus,
      TabLayout countIcon, AppCompatTextView layoutBase, AppCompatTextView statusText,
      View cardFront) {
    super(_bindingComponent, _root, _localFieldCount);
    // By position, innerLayout becomes rootLayout, the TabLayout argument named countIcon becomes
    // tabLayout, and layoutBase becomes titleText.
    this.rootLayout = innerLayout;
    this.tabLayout = countIcon;
    this.titleText = layoutBase;
  }
}
