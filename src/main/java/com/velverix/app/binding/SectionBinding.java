package com.velverix.app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.bindings.ChallengeSearchViewModel;

/**
 * Binding with one list and a footer text, fed by a ChallengeSearchViewModel. viewModel stays null
 * until the subclass's setSection stores one.
 */
public abstract class SectionBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  protected ChallengeSearchViewModel viewModel;

  protected SectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = footerText;
  }

  public abstract void setSection(ChallengeSearchViewModel section);
}
