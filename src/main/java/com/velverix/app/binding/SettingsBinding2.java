/*
 * Abstract binding for a playlist selection layout with two buttons, a container, an editable
 * search field, three icons, a RecyclerView and a title text. It is bound to a
 * SelectSpotifyPlaylistViewModel through setSettingsItem. The constructor takes many same-typed
 * views in a row and copies selected ones into final fields, so the argument order at the call
 * site determines which view each field references.
 */
package com.velverix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velverix.app.spotifyplaylist.SelectSpotifyPlaylistViewModel;

public abstract class SettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * searchField is an AppCompatEditText, so it accepts user input, unlike the AppCompatTextView
   * fields in this class.
   */
  @NonNull
  public final AppCompatEditText searchField;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bindable item; null until setSettingsItem provides one.
   */
  @Bindable
  protected SelectSpotifyPlaylistViewModel item;

  protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, AppCompatButton createButton, ConstraintLayout headerLayout,
      ConstraintLayout sportRow, ConstraintLayout createSport, AppCompatEditText emptyMessage,
      CardView backgroundCard, AppCompatImageView emptyIcon, AppCompatImageView backIcon,
      AppCompatImageView closeIcon, AppCompatImageView maleIcon, AppCompatImageView femaleIcon,
      RecyclerView sportsList, AppCompatTextView emptyTitle, AppCompatTextView backLabel,
      AppCompatTextView prTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // cancelButton becomes firstButton and createButton becomes secondButton.
    this.firstButton = cancelButton;
    this.secondButton = createButton;
    // container takes createSport, the third of the three ConstraintLayout arguments. Because the
    // three share a type, only their position tells them apart.
    this.container = createSport;
    // The edit text argument named emptyMessage becomes searchField.
    this.searchField = emptyMessage;
    // Icons map by position: backIcon becomes iconFirst, closeIcon becomes iconSecond and maleIcon
    // becomes iconThird.
    this.iconFirst = backIcon;
    this.iconSecond = closeIcon;
    this.iconThird = maleIcon;
    // sportsList becomes recyclerView and emptyTitle becomes titleText.
    this.recyclerView = sportsList;
    this.titleText = emptyTitle;
  }

  public abstract void setSettingsItem(@Nullable SelectSpotifyPlaylistViewModel item);
}
