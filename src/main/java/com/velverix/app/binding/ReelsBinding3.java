/*
 * Abstract binding for a reels screen that holds a nested AvatarBaseBinding for its header and a
 * content ConstraintLayout, plus a bindable WatchNowViewModel property. This class declares no
 * setter for that property.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.velverix.app.watchnow.WatchNowViewModel;
import com.velverix.app.views.watch.dummy.ReelsProgressView;

public abstract class ReelsBinding3 extends ViewDataBinding {
  /**
   * Holds the AvatarBaseBinding passed as headerToolBar; reach the header's own views through it.
   */
  @NonNull
  public final AvatarBaseBinding headerBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bindable property; the constructor does not assign it, so it is null until set from elsewhere.
   */
  @Bindable
  protected WatchNowViewModel viewModel;

  protected ReelsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarBaseBinding headerToolBar, View overlayView, ConstraintLayout loadingContainer,
      ConstraintLayout contentLayout, ReelsProgressView progressView, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // headerToolBar becomes headerBinding, and the contentLayout parameter, which shadows the
    // field, is stored in this.contentLayout.
    this.headerBinding = headerToolBar;
    this.contentLayout = contentLayout;
  }
}
