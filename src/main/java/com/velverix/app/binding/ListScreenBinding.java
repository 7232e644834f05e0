/*
 * Binds an InviteFriendsViewModel to a screen with two buttons, a search field, a progress bar and
 * a result list. A subclass stores the model through setViewModel, and getViewModel reads it back.
 * Seven of the fourteen view arguments become fields.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.connections.InviteFriendsViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final AppCompatButton firstButton;

  public final AppCompatButton secondButton;

  public final ConstraintLayout contentLayout;

  public final AppCompatAutoCompleteTextView searchInput;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ConstraintLayout bottomLayout;

  protected InviteFriendsViewModel viewModel;

  /**
   * headerLayout, inputLayout, resultIcon, searchIcon, requestRootLayout, subtitleText and
   * titleText are accepted but not kept, so no field of this class reaches them.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, ConstraintLayout headerLayout,
      ConstraintLayout inputLayout, ConstraintLayout contentLayout,
      AppCompatAutoCompleteTextView searchInput, ProgressBar progressBar,
      AppCompatImageView resultIcon, AppCompatImageView searchIcon, RecyclerView recyclerView,
      ConstraintLayout requestRootLayout, AppCompatTextView subtitleText,
      AppCompatTextView titleText, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // primaryButton becomes firstButton and secondaryButton becomes secondButton. Both are
    // AppCompatButton, so the compiler does not check their order in the call.
    this.firstButton = primaryButton;
    this.secondButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    // footerLayout is exposed under the name bottomLayout.
    this.bottomLayout = footerLayout;
  }

  /**
   * This setter is abstract, so the concrete binding chooses how the model is stored and pushed to
   * the views. Until that happens, getViewModel has nothing to return but null.
   */
  public abstract void setViewModel(InviteFriendsViewModel viewModel);

  /**
   * Returns null until viewModel is assigned. setViewModel is abstract here, so storing the model
   * is left to the subclass.
   */
  public InviteFriendsViewModel getViewModel() {
    return viewModel;
  }
}
