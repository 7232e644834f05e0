/*
 * Holds one blocked user's display name and profile image URL for a data-bound row, and passes
 * that row's unblock action, along with the same User, to the profile settings listener. The
 * constructor builds the image URL from the user's profile image id and the storage host.
 */
package com.velverix.app.model.confirm;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.model.user.User;

import com.velverix.app.views.profilesettings.ProfileSettingsListener;
import app.network.calls.Hosts;

public final class BlockedUserViewModel extends BaseObservable {
  private String userImageUrl;
  private String userName;
  private User blockedResponseModel;
  private final ProfileSettingsListener listener;

  public final String getUserImageUrl() {
    return userImageUrl;
  }

  public final String getUserName() {
    return userName;
  }

  /**
   * Passes the stored User object, not just its name, so the listener can confirm the unblock for
   * that exact user.
   */
  public final void onUnblockClick() {
    listener.showUnblockConfirmation(blockedResponseModel);
  }

  public final void setUserImageUrl(String userImageUrl) {
    this.userImageUrl = userImageUrl;
    notifyPropertyChanged(279);
  }

  public final void setUserName(String userName) {
    this.userName = userName;
    notifyPropertyChanged(373);
  }

  public BlockedUserViewModel(Context context, User blockedResponseModel, ProfileSettingsListener profileSettingsViewModelListener) {
    super();
    this.blockedResponseModel = blockedResponseModel;
    this.listener = profileSettingsViewModelListener;
    this.setUserName(blockedResponseModel.getName());
    CharSequence imageId = blockedResponseModel.getProfileImageId();
    boolean isEmpty = true;
    if (imageId != null && imageId.length() != 0) {
      isEmpty = false;
    }

    // When the id is null or zero-length, the bound URL stays an empty string rather than null, so
    // the view always receives a string.
    String imageUrl = "";
    if (!isEmpty) {
      imageUrl = Hosts.storage() + "o/images%2F" + blockedResponseModel.getProfileImageId() + "?alt=media";
    }

    this.setUserImageUrl(imageUrl);
    notifyPropertyChanged(279);
    notifyPropertyChanged(373);
  }
}
