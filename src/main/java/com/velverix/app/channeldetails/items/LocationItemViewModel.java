/*
 * Holds the display state for one location row. The constructor copies the name, followed flag,
 * count texts and a country-flag URL from a Location2, and each setter notifies bindings as it
 * runs. A row tap sends the id, name and flag to the listener. A follow tap must pass login and
 * connectivity checks; then the listener toggles the follow, the local flag flips, and a follow is
 * tracked for analytics. The nested binder circle-crops any flag URL into the view and uses a grey
 * color for the sentinel, while loading and on error.
 */
package com.velverix.app.channeldetails.items;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.api.model.Country;
import app.api.model.Location2;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.views.channeldetails.ChannelDetailsViewModelListener;

import de.hdodenhof.circleimageview.CircleImageView;
import app.network.calls.Hosts;

public final class LocationItemViewModel extends BaseObservable {

  public static final class LocationImageBinder {
    private LocationImageBinder() {}

    public final void loadImage(CircleImageView view, String imageUrl) {
      // Matched ignoring case; only the sentinel bypasses Glide, and any other URL loads
      // circle-cropped with the grey color as placeholder and error image.
      if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(imageUrl)) {
        ((RequestBuilder)((RequestBuilder)Glide.with(view.getContext()).load(imageUrl).apply(new RequestOptions().circleCrop()).placeholder(R.color.ratingGrey)).error(R.color.ratingGrey)).into(view);
      } else {
        view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.ratingGrey));
      }
    }
  }

  public static final LocationImageBinder imageBinder = new LocationImageBinder();


  private boolean following;


  private String name;


  private String videosText;

  private String followersText;

  private ChannelDetailsViewModelListener listener;

  private String imageUrl;

  private Context context;

  private int position;

  private Location2 locationItem;


  public LocationItemViewModel(int position, Location2 locationItem, ChannelDetailsViewModelListener channelDetailsViewModelListener, Context context) {
    this.position = position;
    this.locationItem = locationItem;
    this.listener = channelDetailsViewModelListener;
    this.context = context;
    this.imageUrl = "";
    setName(locationItem.getLocationName());
    Boolean followed = this.locationItem.getFollowed();
    // getFollowed is unboxed, so a null value throws NullPointerException.
    setFollowing(followed.booleanValue());
    // A null or zero count shows "0 videos"; otherwise the count is appended, so 12 gives "12
    // videos". Followers follow the same rule.
    setVideosText((this.locationItem.getVideos() != null && 0L != this.locationItem.getVideos().longValue()) ? (this.locationItem.getVideos() + " videos") : "0 videos");

    setFollowersText((this.locationItem.getFollowers() != null && 0L != this.locationItem.getFollowers().longValue()) ? (this.locationItem.getFollowers() + " followers") : "0 followers");

    Country country = this.locationItem.getCountry();
    // A null country, null flag or empty flag yields the sentinel; otherwise the URL is the
    // storage host, "o/countries%2F", the flag and "?alt=media".
    this.imageUrl = (country != null) ? (country.getFlag() != null) ? ((country.getFlag().length() > 0) ? (Hosts.storage() + "o/countries%2F" + country.getFlag() + "?alt=media") : "EMPTY_IMAGE_ID") : "EMPTY_IMAGE_ID" : "EMPTY_IMAGE_ID";
    notifyPropertyChanged(138);
  }


  public final void onLocationClicked() {
    // A null country passes a null flag. The flag itself may also be null.
    this.listener.openLocationChannel(this.locationItem.getId(), this.locationItem.getLocationName(), (this.locationItem.getCountry() != null) ? this.locationItem.getCountry().getFlag() : null);
  }

  public final void onFollowClick() {
    SessionGuard.Companion sessionGuard = SessionGuard.Companion;
    // Nothing happens unless the login or sign-up check passes.
    if (sessionGuard.checkLoginOrSignUp(this.context))
    {
      NetworkUtils.Companion networkUtils = NetworkUtils.Companion;
      // The stored context is cast to BaseActivity here, so it must be one or the cast throws
      // ClassCastException.
      if (networkUtils.isConnected((BaseActivity)this.context)) {
        // The listener receives the item's followed flag as read before the local flip; the local
        // flag then flips whatever the listener does.
        this.listener.toggleLocationFollow(this.position, this.locationItem.getId(), this.locationItem.getFollowed());
        setFollowing(!this.following);
        Boolean followed = this.locationItem.getFollowed();
        // The item's own flag, not the flipped local one, decides tracking: false means this tap
        // is a follow. Login and connectivity are checked again before the event is sent.
        if (!followed.booleanValue() && sessionGuard.isLoggedIn(this.context) && networkUtils.isConnected((BaseActivity)this.context)) {
          followLocation();
        }
        notifyPropertyChanged(226);
      } else {
        // Offline: a short toast is shown and no follow state changes.
        Context context = this.context;
        String message = context.getString(R.string.no_internet_connection);
        ToastUtils.Companion.showShortToast(context, message);
      }
    }
  }

  /**
   * Sends a "Follow Location" event for the current user with the id, the name (null becomes
   * empty), and the video and follower counts.
   */
  private final void followLocation() {
    MixpanelTracker mixpanelTracker = MixpanelTracker.Companion.getInstance();
    Context context = this.context;
    AnalyticsPayloads.Companion jsonBuilder = AnalyticsPayloads.Companion;
    String id = this.locationItem.getId();
    String locationName = this.locationItem.getLocationName();
    String name = (locationName == null) ? "" : locationName;
    Long videoCount = this.locationItem.getVideos();
    // A null count is sent as 0. Values beyond the int range wrap when narrowed.
    int videos = (videoCount == null) ? 0 : (int)videoCount.longValue();
    Long followerCount = this.locationItem.getFollowers();
    int followers = (followerCount == null) ? 0 : (int)followerCount.longValue();
    mixpanelTracker.trackForUser(context, "Follow Location", jsonBuilder.buildLocationPayload(id, name, videos, followers));
  }


  public final String getImageUrl() {
    return this.imageUrl;
  }


  public final String getFollowersText() {
    return this.followersText;
  }


  public final boolean isFollowing() {
    return this.following;
  }


  /**
   * Each setter stores its value and then notifies its own property id, so bound views refresh.
   */
  public final void setFollowing(boolean following) {
    this.following = following;
    notifyPropertyChanged(300);
  }


  public final String getName() {
    return this.name;
  }


  public final void setName(String name) {
    this.name = name;
    notifyPropertyChanged(373);
  }


  public final String getVideosText() {
    return this.videosText;
  }


  public final void setVideosText(String videosText) {
    this.videosText = videosText;
    notifyPropertyChanged(944);
  }

  public final void setFollowersText(String followersText) {
    this.followersText = followersText;
    notifyPropertyChanged(224);
  }

  /**
   * Static entry point that delegates to the shared binder.
   */
  public static final void bindImage(CircleImageView view, String url) {
    imageBinder.loadImage(view, url);
  }
}
