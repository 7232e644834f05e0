/*
 * Keeps the listener for the profile blocked screen; it exposes no bound properties and raises a
 * single property change when it is built.
 */
package com.velverix.app.profileblocked;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velverix.app.views.profileblocked.ProfileBlockedListener;

public final class ProfileBlockedViewModel extends BaseObservable {
  private final ProfileBlockedListener listener;

  public ProfileBlockedViewModel(Context context, ProfileBlockedListener profileViewModelListener) {
    super();
    this.listener = profileViewModelListener;
    notifyPropertyChanged(175);
  }
}
