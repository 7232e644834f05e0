/*
 * Builds the display values for one suggested-user row from an InviteFriendsWhoFollowData and
 * passes row actions to a WhoInviteListener. The constructor derives the name, follower text,
 * image URL and followed flag, then notifies bound views. onFollowClick hands the user id, the
 * data's followed flag and the row position to the listener, then may record an analytics event.
 * The static loadImage delegates to the shared AvatarBinder. The binder shows a default drawable
 * for the EMPTY_IMAGE_ID marker and loads any other URL through Glide with a circle crop.
 */
package com.velverix.app.invite;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import app.analytics.events.AnalyticsPayloads;
import app.analytics.events.MixpanelTracker;
import app.invite.response.InviteFriendsWhoFollowData;
import app.net.connectivity.NetworkUtils;

import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.follow.suggestions.WhoInviteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import app.network.calls.Hosts;

/**
 * One row of the who-to-follow list. Name, follower text, image URL and followed flag are copied
 * once in the constructor. onFollowClick reads isFollowed from the data object each time, not
 * the copied flag.
 */
public final class WhoInviteItemViewModel extends BaseObservable {
    /**
     * A single binder shared by every row; the static loadImage is its only caller here.
     */
    public static final AvatarBinder avatarBinder = new AvatarBinder(null);
    private final Context appContext;
    private String followersText;
    private String imageUrl;
    private boolean followed;
    private InviteFriendsWhoFollowData inviteData;
    private WhoInviteListener listener;
    private String userName;
    private int position;
    public WhoInviteItemViewModel(Context context, InviteFriendsWhoFollowData inviteFriendsWhoFollowData, WhoInviteListener whoInviteViewModelListener, int position) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inviteFriendsWhoFollowData, "inviteFriendsWhoFollowData");
        Intrinsics.checkNotNullParameter(whoInviteViewModelListener, "whoInviteViewModelListener");
        this.followersText = "";
        this.userName = "";
        this.followersText = "";
        // EMPTY_IMAGE_ID is the marker that AvatarBinder.bindAvatar compares against, ignoring
        // case, to show the default drawable instead of loading a URL.
        this.imageUrl = "EMPTY_IMAGE_ID";
        this.appContext = context;
        this.inviteData = inviteFriendsWhoFollowData;
        this.listener = whoInviteViewModelListener;
        this.position = position;
        this.userName = inviteFriendsWhoFollowData.getName();
        // This needs inviteData to be assigned first, because it reads reason and followers from
        // that field rather than from the parameter.
        this.followersText = buildFollowersText(this.inviteData.getReason(), this.inviteData.getFollowers());
        // A non-empty image id becomes a storage download URL: id abc gives Hosts.storage()
        // followed by o/images%2Fabc?alt=media, where %2F is an encoded slash. An empty id keeps
        // the EMPTY_IMAGE_ID marker.
        this.imageUrl = this.inviteData.getProfileImageId().length() > 0 ? Hosts.storage() + "o/images%2F" + this.inviteData.getProfileImageId() + "?alt=media" : "EMPTY_IMAGE_ID";
        this.followed = this.inviteData.isFollowed();
        // Four property ids are notified only after every value is set, so observers read the
        // final values.
        notifyPropertyChanged(280);
        notifyPropertyChanged(872);
        notifyPropertyChanged(237);
        notifyPropertyChanged(863);
    }

    private final String buildFollowersText(String reason, String followers) {
        Context context;
        // The hash test only chooses which string comparison runs, and equals decides the result.
        // A different string with a matching hash falls through to the default text.
        int hashCode = reason.hashCode();
        if (hashCode != 2240) {
            if (hashCode != 2457) {
                if (hashCode == 2705) {
                    // The result of this comparison is not used, so this reason reaches the
                    // default text below like any unmatched reason.
                    reason.equals("UF");
                }
            } else if (reason.equals("MF")) {
                // The count is compared as a string, not a number: "1" gives "follower", while "0",
                // "2" and "10" give "followers".
                return !followers.equals("1") ? "Has " + followers + " followers" : "Has " + followers + " follower";
            }
        } else if (reason.equals("FF")) {
            context = this.appContext;
            String string = context.getString(R.string.facebook_followers);
            Intrinsics.checkNotNullExpressionValue(string, "{\n                context.getString(R.string.facebook_followers)\n            }");
            return string;
        }
        // This default text covers every reason except FF and MF, including UF and any hash
        // mismatch.
        context = this.appContext;
        String string2 = context.getString(R.string.yourip_followers);
        Intrinsics.checkNotNullExpressionValue(string2, "{\n                context.getString(R.string.yourip_followers)\n            }");
        return string2;
    }

    public static final void loadImage(CircleImageView circleImageView, String imageUrl) {
        avatarBinder.bindAvatar(circleImageView, imageUrl);
    }

    public final String getFollowersText() {
        return this.followersText;
    }

    public final String getPhoto() {
        return this.imageUrl;
    }

    public final boolean isFollowing() {
        return this.followed;
    }

    public final String getName() {
        return this.userName;
    }

    public final void trackFollowEvent() {
        // Integer.parseInt throws NumberFormatException when followers is not a plain whole
        // number, for example an empty string, and onFollowClick does not catch it.
        int followers = Integer.parseInt(this.inviteData.getFollowers());
        MixpanelTracker mixpanelTracker = MixpanelTracker.Companion.getInstance();
        Intrinsics.checkNotNull(mixpanelTracker);
        // The rating part of the payload is fixed at None and 0.0, so only the name and the
        // follower count change from row to row.
        mixpanelTracker.trackForUser(this.appContext, "Follow User", AnalyticsPayloads.Companion.userRatingJson(this.inviteData.getName(), "None", 0.0d, followers));
    }

    public final void onFollowClick() {
        this.listener.onFollowChanged(this.inviteData.getUserId(), this.inviteData.isFollowed(), this.position);
        // isFollowed is read again after the listener returns, so a change the listener makes to
        // the data decides whether the event is tracked. The cast requires appContext to be a
        // BaseActivity.
        if (this.inviteData.isFollowed() && SessionGuard.Companion.isLoggedIn(this.appContext) && NetworkUtils.Companion.isConnected((BaseActivity) this.appContext)) {
            trackFollowEvent();
        }
    }

    public final void openProfile() {
        this.listener.openProfile(this.inviteData.getUserId());
    }

    public static final class AvatarBinder {
        private AvatarBinder() {
        }

        public AvatarBinder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void bindAvatar(CircleImageView circleImageView, String imageUrl) {
            Intrinsics.checkNotNullParameter(circleImageView, "view");
            // The test ignores case, so any casing of the marker shows the default drawable. A
            // null imageUrl does not match and is passed to Glide.
            if (StringsKt.equals(imageUrl, "EMPTY_IMAGE_ID", true)) {
                circleImageView.setImageDrawable(ContextCompat.getDrawable(circleImageView.getContext(), R.drawable.user_default_image));
                return;
            }
            // The default drawable also serves as the placeholder while the image loads and as the
            // image when loading fails.
            Glide.with(circleImageView.getContext()).load(imageUrl)
                    .apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image).error(R.drawable.user_default_image).into(circleImageView);
        }
    }
}
