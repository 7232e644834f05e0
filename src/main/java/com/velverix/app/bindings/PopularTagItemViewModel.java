/*
 * Turns one person record from a search result into bindable display values: a title, follower and
 * video counts with singular or plural labels, a profile image URL, and a brand flag with its own
 * thumbnail. Each setter stores its value and signals a matching property change. The constructor
 * calls these setters in turn and then signals the properties again. The account type, compared
 * case-insensitively against a constant, decides whether the profile image goes to thumbnail or to
 * imageUrl.
 */
package com.velverix.app.bindings;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.search.model.challenge.PeoplesData;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

public final class PopularTagItemViewModel extends BaseObservable {
    private  String imageUrl = "";
    private  String followersText;
    private  String title;
    private  String videosText;
    private  Context context;
    private  String thumbnail = "";
    private  Boolean isBrand = Boolean.FALSE;

    public PopularTagItemViewModel(PeoplesData peoplesData, Context context) {
        this.context = context;
        this.imageUrl = "";
        setTitle(peoplesData.getName());
        setFollowing(peoplesData.isFollowed());
        // Only a count of exactly 1 takes the singular label, so 1 gives "1 " plus the follower
        // label, while 0 and 2 both take the plural label.
        if (peoplesData.getFollowers() == 1){
            setFollowersText(peoplesData.getFollowers() + " " + this.context.getString(R.string.follower_label));

        }else setFollowersText(peoplesData.getFollowers() + " " + this.context.getString(R.string.followers_label));

        // Same singular rule for videos: 1 uses the video label, and any other count, including 0,
        // uses the plural one.
        if (peoplesData.getVideos() == 1){
            setVideosText(peoplesData.getVideos() + " " + this.context.getString(R.string.video_label));

        }else setVideosText(peoplesData.getVideos() + " " + this.context.getString(R.string.videos_label));

        CharSequence imageUrl = peoplesData.getProfileImageId();

        // A null or zero-length id counts as no image, which leaves imageUrl empty for now.
        boolean noImage = (imageUrl == null || imageUrl.length() == 0);

        if (!noImage){
            setImageUrl(Hosts.storage() + "o/images%2F" + peoplesData.getProfileImageId() + "?alt=media");
        }else setImageUrl("");

        // These repeat the notifications each setter already sent, now that all text fields are
        // set.
        notifyPropertyChanged(445);
        notifyPropertyChanged(373);
        notifyPropertyChanged(224);
        notifyPropertyChanged(944);
        notifyPropertyChanged(300);

         // One branch fills thumbnail and marks the item a brand. The other refills imageUrl and
         // clears the brand flag.
         if (StringsKt.equals(peoplesData.getAccountType(), Constants.instance.getTypeB2(), true)) {

             // An empty id stores the marker string "EMPTY_IMAGE_ID" in thumbnail; a non-empty id,
             // say "p7", stores the storage URL ending in "images%2Fp7?alt=media".
             if (!(peoplesData.getProfileImageId().length() <= 0)){
                 setThumbnail(Hosts.storage() + "o/images%2F" + peoplesData.getProfileImageId() + "?alt=media");} else setThumbnail("EMPTY_IMAGE_ID");
                  notifyPropertyChanged(47);
                 setIsBrand(true);

         }else {
             // For other account types imageUrl is rebuilt, so a missing id turns the earlier
             // empty string into the "EMPTY_IMAGE_ID" marker, while thumbnail keeps its initial
             // empty string.
             if (peoplesData.getProfileImageId() == null || peoplesData.getProfileImageId().length() == 0){
                 setImageUrl("EMPTY_IMAGE_ID");
             }else setImageUrl(Hosts.storage() + "o/images%2F" + peoplesData.getProfileImageId() + "?alt=media");
             notifyPropertyChanged(445);
         setIsBrand(false);
         }

        // Sent last, after isBrand holds its final value.
        notifyPropertyChanged(50);
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final Boolean getIsBrand() {
        return this.isBrand;
    }

    public final String getFollowersText() {
        return this.followersText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getVideosText() {
        return this.videosText;
    }
    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        notifyPropertyChanged(47);
    }

    public final void setIsBrand(Boolean isBrand) {
        this.isBrand = isBrand;
        notifyPropertyChanged(50);
    }

    public final void setFollowersText(String followersText) {
        this.followersText = followersText;
        notifyPropertyChanged(224);
    }

    /**
     * Only notifies; the following value is not kept.
     */
    public final void setFollowing(boolean following) {
        notifyPropertyChanged(300);
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(373);
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(445);
    }

    public final void setVideosText(String videosText) {
        this.videosText = videosText;
        notifyPropertyChanged(944);
    }


}
