/*
 * Shows another user's profile in a popup. loadCompetitor checks connectivity and fetches the
 * profile through ProfileApiProxy, and the success callback passes the result to the bind methods.
 * These turn raw profile fields into display strings, flags and images, which are kept in fields
 * and announced through notifyPropertyChanged for data binding. The listener is the popup's only
 * way back to the screen: it shows and hides progress, reports errors, closes the popup and
 * receives the stored profile on share. Text comes from string resources on the constructor's
 * context, which loadCompetitor casts to BaseActivity.
 */
package com.velverix.app.challenge.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.startchallenge.CompetitorPopupListener;
import de.hdodenhof.circleimageview.CircleImageView;
import common.core.data.network.api.metadata.model.city.City;
import app.model.response.UserProfile;
import app.network.errors.ApiError;
import app.network.calls.DataCallback;
import profile.proxy.ProfileApiProxy;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import app.network.calls.Hosts;

public final class CompetitorPopupViewModel extends BaseObservable {
    private String bio;
    /**
     * Holds the last profile that loaded successfully, and onShareClicked hands it to the
     * listener. It is null until the first success.
     */
    private UserProfile competitorData;
    private final Context context;
    private Drawable sportIcon;
    private CompetitorPopupListener listener;
    private boolean following;
    private Boolean hasProfile;
    private String statsText;
    private boolean respectHidden;
    private Boolean showSportInfo;
    private boolean verified;
    private String challengeWinsText;
    private String fanbaseText;
    private String imageUrl;
    private String locationText;
    /**
     * The avatar view given to the constructor; bindImage loads the profile picture into it on
     * every bind.
     */
    private CircleImageView avatarView;
    private String profileTitle;

    private String rankOrdinal;
    private String relationshipLabel;
    private String respectText;
    private String sportLabel;

    private Boolean hasBio;
    private boolean followsYou;

    public CompetitorPopupViewModel(Context context, CompetitorPopupListener competitorPopupViewModelListener, CircleImageView imgPeople) {
        // Text fields start as empty strings and Boolean flags as FALSE, so bindings have values
        // before the first load.
        this.locationText = "";
        this.respectText = "";
        this.fanbaseText = "";
        this.challengeWinsText = "";
        this.sportLabel = "";
        Boolean bool = Boolean.FALSE;
        this.showSportInfo = bool;
        this.rankOrdinal = "";

        this.respectHidden = true;
        this.imageUrl = "";
        this.profileTitle = "";
        this.hasProfile = bool;
        this.statsText = "";
        this.relationshipLabel = "";
        this.bio = "";
        this.hasBio = bool;
        this.context = context;
        this.listener = competitorPopupViewModelListener;
        this.avatarView = imgPeople;

        // Surf is the default sport icon, and it stays in place when bindSport gets a sport id
        // outside 1 to 4.
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.surf_selected);
        Intrinsics.checkNotNull(icon);
        this.sportIcon = icon;
    }

    /**
     * Both callbacks hide progress first, which balances the showProgress call in loadCompetitor
     * on either outcome.
     */
    private final void loadFromServer(String userId) {
        ProfileApiProxy.Companion.getInstance().getUser(this.context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> errors) {
                listener.hideProgress();
                // A null or empty error list hides progress and shows nothing, so the popup stays
                // open.
                boolean noErrors = errors == null || errors.isEmpty();
                if (!noErrors) {
                    ApiError apiError = errors.get(0);
                    String errorCode = apiError.getCode();
                    Intrinsics.checkNotNull(errorCode);

                    // Only the first error is examined, and its code is matched ignoring case. A
                    // deleted user gets a dedicated message and the popup is then closed.
                    if (StringsKt.equals(errorCode, "error.notFound.user", true)) {
                        listener.showError(context.getString(
                                R.string.this_user_has_been_deleted_error));
                        listener.closeScreen();
                    } else {
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        listener.showError(String.valueOf(errors.get(0).getMessage()));
                    }
                }
            }

            @Override
            public void onSuccess(UserProfile item) {
                listener.hideProgress();
                // The profile is stored before any bind runs, so share can hand it on even if a
                // later bind throws.
                setCompetitorData(item);
                Intrinsics.checkNotNull(item);
                // bindImage accepts a profile without a city, so the stats, follow, profile and
                // verified binds still run.
                onImageChanged(CompetitorPopupViewModel.this, item);
                bindStats(item);
                onFollowChanged(CompetitorPopupViewModel.this, item);
                onProfileChanged(CompetitorPopupViewModel.this, item);
                onVerifiedChanged(CompetitorPopupViewModel.this, item);
            }
        }, userId);
    }

    /**
     * These four static forwarders each call one private bind method on the given view model. The
     * success callback reaches the binds through them.
     */
    public static final void onFollowChanged(CompetitorPopupViewModel viewModel, UserProfile profile) {
        viewModel.bindFollowState(profile);
    }

    public static final void onProfileChanged(CompetitorPopupViewModel viewModel, UserProfile profile) {
        viewModel.bindProfile(profile);
    }

    public static final void onVerifiedChanged(CompetitorPopupViewModel viewModel, UserProfile profile) {
        viewModel.bindVerified(profile);
    }

    public static final void onImageChanged(CompetitorPopupViewModel viewModel, UserProfile profile) {
        viewModel.bindImage(profile);
    }

    // English ordinal suffix, e.g. 1ST, 12TH, 23RD.
    private final String toOrdinal(int n) {
        // n must be positive, and 0 or a negative value throws IllegalArgumentException. bindSport
        // does not catch it, so a rank of "0" fails the bind.
        if (!(n > 0)) {
            throw new IllegalArgumentException("Number must be > 0".toString());
        }
        String ordinal;
        int lastDigit = n % 10;
        int lastTwoDigits = n % 100;
        // The 10 to 20 range is tested before the last digit so that 11, 12 and 13 get TH: 11
        // gives "11TH", and 112 (last two digits 12) gives "112TH". 21 falls through to lastDigit
        // 1 and gives "21ST".
        if (10 <= lastTwoDigits && lastTwoDigits <= 20) {
            StringBuilder builder = new StringBuilder();
            builder.append(n);
            builder.append("TH");
            ordinal = builder.toString();
        } else if (lastDigit == 1) {
            StringBuilder builder = new StringBuilder();
            builder.append(n);
            builder.append("ST");
            ordinal = builder.toString();
        } else {
            if (lastDigit == 2) {
                StringBuilder builder = new StringBuilder();
                builder.append(n);
                builder.append("ND");
                ordinal = builder.toString();
            } else {
                // Last digits 0 and 4 to 9 take TH (34 gives "34TH"). Only 3 reaches RD: 103 has
                // last two digits 3 and gives "103RD".
                if (lastDigit != 3) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(n);
                    builder.append("TH");
                    ordinal = builder.toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(n);
                    builder.append("RD");
                    ordinal = builder.toString();
                }
            }
        }
        return ordinal;
    }

    /**
     * Requires a non-null city. locationText is written only when the state name is non-empty;
     * otherwise the earlier text stays. The caller, bindFollowState, sends the notification.
     */
    private final void bindLocation(UserProfile profile) {
        City city = profile.getCity();
        Intrinsics.checkNotNull(city);
        if (city.getStateName() != null) {
            city = profile.getCity();
            Intrinsics.checkNotNull(city);
            CharSequence region = city.getStateName();
            Intrinsics.checkNotNull(region);
            if (region.length() > 0) {
                city = profile.getCity();
                Intrinsics.checkNotNull(city);
                String regionText = city.getStateName();
                Intrinsics.checkNotNull(regionText);
                char[] chars = regionText.toCharArray();
                int length = chars.length;
                // Each character overwrites the text, so the region's last character decides the result.
                for (int i = 0; i < length; i++) {
                    char ch = chars[i];
                    String cityName;
                    // For example, region "CA" ends in 'A', so the text becomes city name plus ",
                    // CA". Region "Zone 7" ends in a digit, so the text is the city name alone.
                    if (Character.isDigit(ch)) {
                        city = profile.getCity();
                        Intrinsics.checkNotNull(city);
                        cityName = city.getName();
                        Intrinsics.checkNotNull(cityName);
                    } else {
                        city = profile.getCity();
                        Intrinsics.checkNotNull(city);
                        String name = city.getName();
                        Intrinsics.checkNotNull(name);
                        city = profile.getCity();
                        Intrinsics.checkNotNull(city);
                        String regionName = city.getStateName();
                        Intrinsics.checkNotNull(regionName);
                        cityName = name + ", " + regionName;
                    }
                    this.locationText = cityName;
                }
            }
        }
    }

    public final String getProfileTitle() {
        return this.profileTitle;
    }

    public final String getRespectText() {
        return this.respectText;
    }

    public final String getBio() {
        return this.bio;
    }

    public final String getChallengeWinsText() {
        return this.challengeWinsText;
    }

    public final CompetitorPopupListener getListener() {
        return this.listener;
    }

    public final Context getContext() {
        return this.context;
    }


    public final String getLocationText() {
        return this.locationText;
    }

    public final String getRelationshipLabel() {
        return this.relationshipLabel;
    }

    public final String getFanbaseText() {
        return this.fanbaseText;
    }

    public final Boolean getHasBio() {
        return this.hasBio;
    }

    public final String getStatsText() {
        return this.statsText;
    }

    public final Boolean getHasProfile() {
        return this.hasProfile;
    }

    public final boolean isRespectHidden() {
        return this.respectHidden;
    }

    public final Boolean getShowSportInfo() {
        return this.showSportInfo;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final Drawable getSportIcon() {
        return this.sportIcon;
    }

    public final String getSportLabel() {
        return this.sportLabel;
    }

    public final String getRankOrdinal() {
        return this.rankOrdinal;
    }

    public final void loadCompetitor(String userId) {
        // The context must be a BaseActivity, because of the cast.
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            this.listener.showProgress();
            loadFromServer(userId);
        } else {
            Context context = this.context;
            String string = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, string);
        }
    }

    public final void loadImage(CircleImageView view, String url) {
        // "EMPTY_IMAGE_ID" is the sentinel that bindImage stores when there is no image id. It is
        // matched ignoring case and shows the default avatar without a network load.
        if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
            // Glide crops the image to a circle and shows the default avatar while loading and
            // when the load fails. DiskCacheStrategy.ALL keeps the image in its disk cache.
            Glide.with(view.getContext()).load(url).apply(new RequestOptions().circleCrop()).placeholder(R.drawable.user_default_image)
                    .error(R.drawable.user_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            return;
        }
        view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.user_default_image));
    }

    public final void onViewProfile() {
        this.listener.closeScreen();
    }

    public final void onShareClicked() {
        // Passes null if no profile has loaded yet.
        this.listener.onLocationSelected(this.competitorData);
    }

    public final void setFollowsYou(boolean followsYou) {
        this.followsYou = followsYou;
        notifyPropertyChanged(220);
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
        notifyPropertyChanged(743);
    }

    private final void bindFollowState(UserProfile profile) {
        Intrinsics.checkNotNull(profile);
        // There are three cases. A city with both an image id and a state name uses the state-name
        // rules in bindLocation. Otherwise a city with a location label shows that label as is.
        // Anything else marks hasProfile FALSE.
        if (profile.getCity() != null && profile.getCity().getImageId() != null && profile.getCity().getStateName() != null) {
            this.hasProfile = Boolean.TRUE;
            bindLocation(profile);
        } else if (profile.getCity() != null && profile.getCity().getLocationLabel() != null) {
            this.hasProfile = Boolean.TRUE;
            String address = profile.getCity().getLocationLabel();
            Intrinsics.checkNotNull(address);
            this.locationText = address;
        } else {
            // Here locationText keeps whatever an earlier bind left in it. Only the notifications
            // are sent.
            this.hasProfile = Boolean.FALSE;
            notifyPropertyChanged(604);
            notifyPropertyChanged(BR.locationText);
            return;
        }
        // Both filled-in branches require a non-null city image id, or checkNotNull throws. That
        // id is passed to listener.showMessage.
        City city = profile.getCity();
        Intrinsics.checkNotNull(city);
        String imageId = city.getImageId();
        Intrinsics.checkNotNull(imageId);
        this.listener.showMessage(imageId);
        notifyPropertyChanged(604);
        notifyPropertyChanged(BR.locationText);
    }

    private final void bindProfile(UserProfile profile) {
        Intrinsics.checkNotNull(profile);
        // bindImage runs again here as the first step, after the success callback has already run
        // it once.
        bindImage(profile);
        Boolean followed = profile.getFollowed();
        // Both follow flags must be non-null. They are set before updateRelationshipLabel because
        // that method reads the fields, not the profile.
        Intrinsics.checkNotNull(followed);
        setFollowing(followed);
        Boolean followedMe = profile.getFollowedMe();
        Intrinsics.checkNotNull(followedMe);
        setFollowsYou(followedMe);
        updateRelationshipLabel();
        String accountType = profile.getAccountType();
        Intrinsics.checkNotNull(accountType);
        this.profileTitle = accountType;
        Constants constants = Constants.instance;
        String type;
        // The account type is compared ignoring case with the two known types from Constants. Any
        // other type leaves the raw account type string as the title.
        if (StringsKt.equals(accountType, constants.getTypeA(), true)) {
            type = this.context.getString(R.string.my_athlete_profile);
            this.profileTitle = type;
        } else if (StringsKt.equals(this.profileTitle, constants.getTypeV(), true)) {
            type = this.context.getString(R.string.my_videographer_profile);
            this.profileTitle = type;
        }

        String bio;
        // A missing bio becomes "", which makes hasBio FALSE.
        if (profile.getBio() != null) {
            bio = profile.getBio();
            Intrinsics.checkNotNull(bio);
        } else {
            bio = "";
        }

        this.bio = bio;
        this.hasBio = Boolean.valueOf(!Intrinsics.areEqual(bio, ""));

        StringBuilder stringBuilder;
        // A rating equal to 0.0 hides the respect text but leaves the previous respectText in
        // place. Any other rating gives the rating, a space, then the respect label.
        if (!Intrinsics.areEqual(profile.getAverageRating(), 0.0)) {
            this.respectHidden = false;
            stringBuilder = new StringBuilder();
            stringBuilder.append(profile.getAverageRating()).append(' ');
            stringBuilder.append(this.context.getString(R.string.respect_dummy_value));
            this.respectText = stringBuilder.toString();
        } else {
            this.respectHidden = true;
        }

        String followersString;
        Integer followers = profile.getFollowers();
        // Follower count 1 gives "1 " plus the single label. 0 or below gives the zero label. 5
        // gives "5 " plus the plural label. A null count goes into this branch and throws at
        // checkNotNull.
        if (followers == null || followers.intValue() != 1) {
            Integer followerCount = profile.getFollowers();
            Intrinsics.checkNotNull(followerCount);
            if (followerCount.intValue() <= 1) {
                followersString = this.context.getString(R.string.zero_followers_label);
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(profile.getFollowers());
                stringBuilder.append(' ');
                followersString = stringBuilder.append(this.context.getString(R.string.fanbase_dummy_value)).toString();
            }
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(profile.getFollowers());
            stringBuilder.append(' ');
            followersString = stringBuilder.append(this.context.getString(R.string.fanbase_dummy_value_single)).toString();
        }

        this.fanbaseText = followersString;

        String winsString;
        Integer wins = profile.getWinChallengs();
        // Wins follow the same rules as followers: 1 gives the single label, 0 or below the
        // no-wins text, higher counts the number plus the plural label, and null throws.
        if (wins == null || wins.intValue() != 1) {
            Integer winCount = profile.getWinChallengs();
            Intrinsics.checkNotNull(winCount);
            if (winCount.intValue() <= 1) {
                winsString = this.context.getString(R.string.no_challenge_wins);
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(profile.getWinChallengs());
                stringBuilder.append(' ');
                winsString = stringBuilder.append(this.context.getString(R.string.challenge_wins)).toString();
            }
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(profile.getWinChallengs());
            stringBuilder.append(' ');
            winsString = stringBuilder.append(this.context.getString(R.string.challenge_wins_single)).toString();
        }

        this.challengeWinsText = winsString;
        // A present sport id sets showSportInfo to FALSE and fills in the sport label, icon and
        // rank. A missing one sets it to TRUE and leaves those fields as they were.
        if (profile.getSportId() != null) {
            this.showSportInfo = Boolean.FALSE;
            bindSport(profile);
        } else {
            this.showSportInfo = Boolean.TRUE;
        }

        // All of bindProfile's changes are announced in one batch here, after bindSport has sent
        // its own notifications.
        notifyPropertyChanged(219);
        notifyPropertyChanged(86);
        notifyPropertyChanged(224);
        notifyPropertyChanged(670);
        notifyPropertyChanged(30);
        notifyPropertyChanged(259);
        notifyPropertyChanged(25);
        notifyPropertyChanged(32);
        notifyPropertyChanged(722);
        notifyPropertyChanged(781);
    }

    private final void bindVerified(UserProfile profile) {
        Integer verified = profile.getVerificationStatus();
        // Only a status of exactly 0 marks the user unverified. null, 1 or 2 all give true.
        setVerified(!(verified != null && verified == 0));
    }

    private final void bindSport(UserProfile profile) {
        String localRes;
        String sportId = profile.getSportId();
        Intrinsics.checkNotNull(sportId);

        // A non-numeric sport id throws NumberFormatException from parseInt.
        switch (Integer.parseInt(sportId)) {
            case 1:
                localRes = this.context.getString(R.string.surf_label);
                sportLabel = localRes;
                sportIcon = ContextCompat.getDrawable(this.context, R.drawable.surf_selected);
                break;
            case 2:
                localRes = this.context.getString(R.string.skate_label);
                sportLabel = localRes;
                sportIcon = ContextCompat.getDrawable(this.context, R.drawable.skate_selected);
                break;
            case 3:
                localRes = this.context.getString(R.string.snow_label);
                sportLabel = localRes;
                sportIcon = ContextCompat.getDrawable(this.context, R.drawable.snow_selected);
                break;
            case 4:
                localRes = this.context.getString(R.string.extreme_label);
                sportLabel = localRes;
                sportIcon = ContextCompat.getDrawable(this.context, R.drawable.extreme_selected);
                break;
            // Ids outside 1 to 4 keep the previous label and icon, which are the empty label and
            // the surf icon if nothing was set before.
            default:
                break;
        }

        String sportRank = profile.getSportRank();
        // The sport rank must be a non-null numeric string above 0, or parseInt or toOrdinal
        // throws. "23" becomes "23RD".
        Intrinsics.checkNotNull(sportRank);

        rankOrdinal = toOrdinal(Integer.parseInt(sportRank));

        notifyPropertyChanged(800);
        notifyPropertyChanged(799);
        notifyPropertyChanged(792);
        notifyPropertyChanged(93);
        notifyPropertyChanged(92);

    }

    private final void bindImage(UserProfile profile) {
        this.imageUrl = profile.getProfileImageFileId();
        // A non-empty id becomes Hosts.storage() followed by "o/images%2F", the id and
        // "?alt=media". A null or empty id stores the sentinel that loadImage checks for.
        this.imageUrl = profile.getProfileImageFileId() != null && profile.getProfileImageFileId().length() > 0
                ? Hosts.storage() + "o/images%2F" + profile.getProfileImageFileId() + "?alt=media"
                : "EMPTY_IMAGE_ID";
        notifyPropertyChanged(280);
        City city = profile.getCity();
        // A null city skips the cover image and leaves the avatar load below to run.
        if (city != null && city.getImageId() != null && city.getImageId().length() > 0) {
            String coverImageUrl = Hosts.storage() + "o/images%2F"
                    + city.getImageId() + "?alt=media";
        }

        notifyPropertyChanged(137);
        CircleImageView view = this.avatarView;
        loadImage(view, this.imageUrl);
        notifyPropertyChanged(137);
    }

    /**
     * Reads the following and followsYou fields, so it must run after both setters. Both true
     * gives the mutual label, only followsYou gives the follows-you label, and only following
     * gives the following label.
     */
    private final void updateRelationshipLabel() {
        String label;

        if (following && followsYou) {
            label = context.getString(R.string.you_follow_each_other);
        } else if (!following && followsYou) {
            label = context.getString(R.string.follow_you);
        } else {
            if (!following || followsYou) {
                // When neither user follows the other, this returns early, so relationshipLabel
                // keeps its earlier value. The method sends no notification of its own.
                return;
            }
            label = context.getString(R.string.following_label);
        }
        relationshipLabel = label;
    }

    public final void setFollowing(boolean following) {
        this.following = following;
        notifyPropertyChanged(864);
    }

    public final void setCompetitorData(UserProfile userProfile) {
        this.competitorData = userProfile;
    }

    public final void bindStats(UserProfile profile) {
        Intrinsics.checkNotNull(profile);
        profile.getFirstName();
        profile.getLastName();
        profile.getProfileImageFileId();
        // The full name is joined with one space. A null first or last name appears as "null" in
        // the text.
        this.statsText = profile.getFirstName() + " " + profile.getLastName();

        notifyPropertyChanged(342);
        notifyPropertyChanged(872);
        notifyPropertyChanged(331);
        notifyPropertyChanged(878);
    }
}
