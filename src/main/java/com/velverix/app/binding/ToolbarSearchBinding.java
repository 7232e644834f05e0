/*
 * Exposes the views of a form screen, holding a VideoThumbnailPresenter as its bindable model. The
 * screen has a toolbar, a text input, an icon, a list, and cancel, confirm and submit buttons. The
 * constructor stores a subset of its positional arguments in final fields. getViewModel returns
 * whatever the subclass's setViewModel last stored, or null before that.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.athletesearch2.VideoThumbnailPresenter;
import com.velverix.app.views.customviews.toolbar.ToolbarView;

public abstract class ToolbarSearchBinding extends ViewDataBinding {

  @NonNull public final AppCompatButton cancelButton;

  @NonNull public final AppCompatButton confirmButton;

  /**
   * formLayout is filled from the cardView argument, the second ConstraintLayout, not from
   * buttonsLayout.
   */
  @NonNull public final ConstraintLayout formLayout;

  @NonNull public final AppCompatEditText searchInput;

  @NonNull public final ToolbarView toolbar;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final RecyclerView itemList;

  /**
   * Filled from footerLayout2, which is a different argument from footerLayout.
   */
  @NonNull public final ConstraintLayout detailsContentLayout;

  @NonNull public final AppCompatButton submitButton;

  @Bindable protected VideoThumbnailPresenter viewModel;

  protected ToolbarSearchBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatButton cancel,
      AppCompatButton done,
      ConstraintLayout buttonsLayout,
      ConstraintLayout cardView,
      ConstraintLayout footerLayout,
      AppCompatEditText editText,
      ToolbarView toolbar,
      AppCompatImageView icon,
      AppCompatTextView label,
      RecyclerView recyclerView,
      AppCompatTextView valueText,
      ConstraintLayout footerLayout2,
      AppCompatButton submit,
      View view2,
      AppCompatTextView note,
      AppCompatTextView actionText,
      View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancel;
    // confirmButton is the argument named done.
    this.confirmButton = done;
    this.formLayout = cardView;
    this.searchInput = editText;
    this.toolbar = toolbar;
    this.iconView = icon;
    this.itemList = recyclerView;
    this.detailsContentLayout = footerLayout2;
    this.submitButton = submit;
  }

  public abstract void setViewModel(@Nullable VideoThumbnailPresenter videoThumbnailPresenter);

  /**
   * Reads the protected field directly, so it reflects only what setViewModel stored. Nothing here
   * triggers a rebind.
   */
  public VideoThumbnailPresenter getViewModel() {
      return viewModel;
  }
}
