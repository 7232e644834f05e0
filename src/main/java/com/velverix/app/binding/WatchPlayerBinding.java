/*
 * Gives a watch screen typed access to its views and binds a WatchViewModel. These include five
 * child bindings, a custom nested scroll view, a toolbar, a list, two progress bars and a title. A
 * subclass passes each view and child binding into the constructor in order, and the constructor
 * stores several under new names. getViewModel returns whatever model is currently in the
 * protected field.
 */
package com.velverix.app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.feed.items.WatchViewModel;
import com.velverix.app.views.customviews.toolbar.ToolbarView;
import com.velverix.app.views.watch.dummy.CustomNestedScrollView;

public abstract class WatchPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  /**
   * controlsView, timerView, seekView, contentReelsSection and playerView are themselves bindings,
   * so the widgets inside them are reached one level down through their own fields rather than as
   * a plain View.
   */
  @NonNull
  public final RecyclerLayoutBinding2 controlsView;

  @NonNull
  public final ListContentBinding timerView;

  @NonNull
  public final ChannelFragmentBinding seekView;

  @NonNull
  public final ReelsBinding contentReelsSection;

  @NonNull
  public final OnboardingBinding playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolbarView toolbarView;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View dividerView;

  @Bindable
  protected WatchViewModel mViewModel;

  /**
   * volumeView is stored as contentReelsSection, toolbar as toolbarView, indicatorCircular as
   * loadingBar and viewDivider as dividerView; iconImage, textDuration and viewSpace get no field.
   * The two ProgressBar arguments, seventh and seventeenth, must keep their order or progressBar
   * and loadingBar swap.
   */
  protected WatchPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatButton actionButton, @NonNull RecyclerLayoutBinding2 controlsView,
      @NonNull ListContentBinding timerView, @NonNull ChannelFragmentBinding seekView,
      @NonNull ReelsBinding volumeView, @NonNull OnboardingBinding playerView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarView toolbar,
      @NonNull AppCompatImageView iconImage, @NonNull CustomNestedScrollView scrollView,
      @NonNull AppCompatImageView imageView, @NonNull ConstraintLayout containerLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout footerLayout,
      @NonNull AppCompatTextView textDuration, @NonNull ConstraintLayout headerLayout,
      @NonNull ProgressBar indicatorCircular, @NonNull AppCompatTextView titleText,
      @NonNull View viewDivider, @NonNull View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.controlsView = controlsView;
    this.timerView = timerView;
    this.seekView = seekView;
    this.contentReelsSection = volumeView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.toolbarView = toolbar;
    this.scrollView = scrollView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.loadingBar = indicatorCircular;
    this.titleText = titleText;
    this.dividerView = viewDivider;
  }

  public abstract void setViewModel(@Nullable WatchViewModel viewModel);

  /**
   * Returns the model currently in the field, or null before one is bound.
   */
  public WatchViewModel getViewModel() {
      return mViewModel;
  }
}
