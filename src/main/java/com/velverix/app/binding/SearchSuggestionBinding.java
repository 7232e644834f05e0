/*
 * Abstract binding for a contact invite row with a button, a ConstraintLayout, a circular avatar
 * and two text views. The InviteContactViewModel arrives through setSearchSuggestionItem, and the
 * view fields are assigned once in the constructor.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velverix.app.connections.InviteContactViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SearchSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Bindable item; the constructor leaves it null, so it is unset until setSearchSuggestionItem
   * runs.
   */
  @Bindable
  protected InviteContactViewModel mItem;

  protected SearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton inviteButton, ConstraintLayout constraintLayout, View statusView,
      CircleImageView statusImage, AppCompatTextView nameLabel, AppCompatTextView contactsText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Mapping: inviteButton becomes button, constraintLayout becomes layout and statusImage
    // becomes avatarImage. nameLabel and contactsText become titleText and subtitleText, and since
    // both are text views, their order at the call site decides which shows where.
    this.button = inviteButton;
    this.layout = constraintLayout;
    this.avatarImage = statusImage;
    this.titleText = nameLabel;
    this.subtitleText = contactsText;
  }

  public abstract void setSearchSuggestionItem(@Nullable InviteContactViewModel mItem);
}
