/*
 * Abstract binding for a screen with a play button, control and footer containers, a progress bar,
 * a RecyclerView list and three text views, tied to a WatchViewModel through setChannelItem. Every
 * public view field is final and filled from the constructor's positional arguments. Because
 * several arguments share a type (four ConstraintLayouts, four text views), the order at the call
 * site alone decides which view each field refers to.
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

public abstract class ChannelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Bindable item; null until setChannelItem supplies one, because the constructor does not touch
   * it.
   */
  @Bindable
  protected WatchViewModel item;

  protected ChannelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardContainer, AppCompatButton button, ConstraintLayout levelContainer,
      ConstraintLayout activityContainer, AppCompatImageView levelIcon, ProgressBar activityBar,
      RecyclerView scoreTrackList, AppCompatTextView levelLabel, AppCompatTextView scoreCount,
      AppCompatTextView textView2, ConstraintLayout countContainer, AppCompatTextView scoreLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping by position: cardContainer becomes rootLayout, button becomes playButton,
    // levelContainer becomes controlsLayout, and countContainer later becomes footerLayout.
    this.rootLayout = cardContainer;
    this.playButton = button;
    this.controlsLayout = levelContainer;
    // activityBar becomes progressBar and scoreTrackList becomes recyclerView.
    this.progressBar = activityBar;
    this.recyclerView = scoreTrackList;
    // The text arguments levelLabel, scoreCount and textView2 fill titleText, subtitleText and
    // labelView in that order. Reordering these assignments changes which text each field shows.
    this.titleText = levelLabel;
    this.subtitleText = scoreCount;
    this.labelView = textView2;
    this.footerLayout = countContainer;
  }

  public abstract void setChannelItem(@Nullable WatchViewModel item);
}
