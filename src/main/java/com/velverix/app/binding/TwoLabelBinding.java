/*
 * Abstract data-binding base for a two-line item with title and value texts, tied to a
 * ChallengeSponsorViewModel that the subclass receives through setViewModel.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.challenge.binding.ChallengeSponsorViewModel;

public abstract class TwoLabelBinding extends ViewDataBinding {
  protected ChallengeSponsorViewModel mViewModel;

  public final AppCompatTextView titleText;

  public final AppCompatTextView valueText;

  protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    // valueText is filled from the subtitleText argument.
    this.valueText = subtitleText;
  }

  public abstract void setViewModel(ChallengeSponsorViewModel mViewModel);
}
