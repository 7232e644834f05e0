/*
 * Turns one TopVideo and its list position into bindable properties for a following-list row: the
 * owner's name, the video title, a thumbnail URL and the owner's avatar URL, both built on the
 * storage host. The constructor fills the fields through setters, and each setter raises a
 * property-change notification with a fixed id so a bound layout refreshes. Only the item at
 * position 0 is flagged as first.
 */
package com.velverix.app.leaderboard;

import app.athletes.response.TopVideo;

import androidx.databinding.BaseObservable;
import app.network.calls.Hosts;

public final class FollowingItemViewModel extends BaseObservable {
     private Boolean isFirst;
     private int position;
     private String name;
     private String subtitle;
     private String imageUrl;
     private String badgeUrl;


     public final String getSubtitle() {
          return this.subtitle;
     }

     public final Boolean getIsFirst() {
          return this.isFirst;
     }

     public final String getName() {
          return this.name;
     }

     public final String getBadgeUrl() {
          return this.badgeUrl;
     }

     public final String getImageUrl() {
          return this.imageUrl;
     }

     /**
      * The item must have a non-null owner user and thumbnail id, because both are read before any
      * null check. The owner image id, by contrast, is checked for null and emptiness before it is
      * used.
      */
     public FollowingItemViewModel(TopVideo item, int p) {
          super();
          this.imageUrl = "";
          this.badgeUrl = "";
          this.isFirst = false;
          String url;
          this.position = p;
          this.setFirst(p == 0);
          this.setName(item.getOwnerUser().getName());
          this.setSubtitle(item.getTitle());
          // For example, thumbnail id "abc" gives storage() + "o/images%2Fabc?alt=media", where
          // %2F is the URL-encoded slash of the object path images/abc. An empty id leaves the URL
          // as "".
          if (item.getThumbnailFileId().length() > 0) {
               url = Hosts.storage() + "o/images%2F" + item.getThumbnailFileId() + "?alt=media";
          } else {
               url = "";
          }

          this.setImageUrl(url);
          notifyPropertyChanged(830);
          if (item.getOwnerUser() != null && item.getOwnerUser().getImageId() != null && item.getOwnerUser().getImageId().length() > 0) {
               url = Hosts.storage() + "o/images%2F" + item.getOwnerUser().getImageId() + "?alt=media";
          } else {
               url = "";
          }

          this.setBadgeUrl(url);
          notifyPropertyChanged(445);
     }

     public final void setSubtitle(String subtitle) {
          this.subtitle = subtitle;
          notifyPropertyChanged(160);
     }

     public final void setFirst(Boolean isFirst) {
          this.isFirst = isFirst;
          notifyPropertyChanged(213);
     }

     public final void setName(String name) {
          this.name = name;
          notifyPropertyChanged(373);
     }

     public final void setBadgeUrl(String badgeUrl) {
          this.badgeUrl = badgeUrl;
          notifyPropertyChanged(445);
     }

     public final void setImageUrl(String imageUrl) {
          this.imageUrl = imageUrl;
          notifyPropertyChanged(830);
     }
}
