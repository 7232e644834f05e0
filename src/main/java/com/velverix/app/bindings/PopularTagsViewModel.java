/*
 * Turns one location record into bindable display values: a name, follower and video count texts,
 * and a country flag image URL. It also supplies the static image loader that binding code calls
 * for a circular image view. The constructor fills each value through a setter that stores it and
 * signals a property change, then signals them all again. bindImage hands the view and URL to the
 * shared Binder, which either loads the URL with Glide or falls back to a bundled default
 * drawable.
 */
package com.velverix.app.bindings;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import com.velverix.app.R;
import app.search.model.challenge.LocationsData;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.network.calls.Hosts;

public final class PopularTagsViewModel extends BaseObservable {
    private  String imageUrl = "";
    private  String followersText;
    private  String name;
    private  String videosText;
    public static  final PopularTagsBinder Binder = new PopularTagsBinder();

    public static final class PopularTagsBinder {
        private PopularTagsBinder() {
        }

        public final void loadImage(CircleImageView view, String url) {
            boolean isEmpty = true;
            if (url != null && url.length() != 0) {
                isEmpty = false;
            }
            // A non-empty URL is loaded with a circle crop, showing the overlay drawable while
            // loading and on failure; the method then returns so the default image below is not
            // also set.
            if (!isEmpty) {
                Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).error(R.drawable.skull_overlay).placeholder(R.drawable.skull_overlay).into(view);
                return;
            }

            // A null or empty URL, which the constructor stores when the country has no flag, sets
            // the default user image directly without Glide.
            Context context = view.getContext();
            int defaultImage = R.drawable.user_default_image;
            Drawable drawable = ContextCompat.getDrawable(context, defaultImage);
            view.setImageDrawable(drawable);
        }
    }

    public PopularTagsViewModel(LocationsData locationsData, Context context) {

        setName(locationsData.getLocationName());
        setFollowing(locationsData.isFollowed());
        if (locationsData.getFollowers() == 1){
            setFollowersText(locationsData.getFollowers() + " " + context.getString(R.string.follower_label));

        }else setFollowersText(locationsData.getFollowers() + " " + context.getString(R.string.followers_label));

        if (locationsData.getVideos() == 1){
            setVideosText(locationsData.getVideos() + " " + context.getString(R.string.video_label));

        }else setVideosText(locationsData.getVideos() + " " + context.getString(R.string.videos_label));
        // A zero-length flag leaves imageUrl empty, which routes bindImage to the default
        // drawable.
        if (locationsData.getCountry().getFlag().length() > 0){
            // The name is set first so this check can read it: a name starting with "Hawaiian
            // Kingdom", in any letter case, gets a fixed flag file, and any other or null name
            // gets the country's own flag file, so flag "fr.png" gives
            // "o/countries%2Ffr.png?alt=media" after the storage host.
            setImageUrl(this.name != null ? StringsKt.startsWith(this.name, "Hawaiian Kingdom", true) ? Hosts.storage() + "o/countries%2Fhawaii_kingdom_flag.png?alt=media" : Hosts.storage() + "o/countries%2F" + locationsData.getCountry().getFlag() + "?alt=media" : Hosts.storage() + "o/countries%2F" + locationsData.getCountry().getFlag() + "?alt=media");
        } else setImageUrl("");
        notifyPropertyChanged(136);
        notifyPropertyChanged(373);
        notifyPropertyChanged(224);
        notifyPropertyChanged(944);
        notifyPropertyChanged(300);
    }

    public static final void bindImage(CircleImageView circleImageView, String url) {
        Binder.loadImage(circleImageView, url);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getFollowersText() {
        return this.followersText;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVideosText() {
        return this.videosText;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(136);
    }

    public final void setFollowersText(String followersText) {
        this.followersText = followersText;
        notifyPropertyChanged(224);
    }

    public final void setFollowing(boolean following) {
        notifyPropertyChanged(300);
    }

    public final void setName(String name) {
        this.name = name;
        notifyPropertyChanged(373);
    }

    public final void setVideosText(String videosText) {
        this.videosText = videosText;
        notifyPropertyChanged(944);
    }


}
