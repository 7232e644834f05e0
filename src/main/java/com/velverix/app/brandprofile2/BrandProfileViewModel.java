/*
 * Backs a brand profile screen with observable properties for data binding, fetching the profile
 * and its challenges and videos through the API proxies. The constructor sizes the video tiles,
 * builds the three list adapters, reads the stored user id and then starts loadBrand. A loaded
 * profile goes through onBrandLoaded, which rejects non-brand accounts and otherwise starts the
 * challenge requests and binds location, images, follow state, header text and videos. Active
 * challenges are requested first, and their success callback then requests past challenges, so the
 * hasItems flag reflects both results. Profile, challenge, video and share callbacks hide the
 * progress shown before their request and report errors through the BrandProfileView listener,
 * which also receives navigation, sharing and video-opening requests.
 */
package com.velverix.app.brandprofile2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.R;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.brandprofile.BrandProfileView;
import com.velverix.app.views.userprofile.RecentVideosAdapter;
import com.velverix.app.views.userprofile.VideoClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.calls.DataCallback;
import app.model.response.UserProfile;
import challenge.proxy.ChallengeApiProxy;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import app.challenge.model.ChallengeSummary;
import common.core.data.network.api.metadata.model.city.City;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import profile.proxy.ProfileApiProxy;
import app.video.response.VideoBrief;
import app.video.response.VideoBriefListResponse;
import app.network.watch.WatchApiProxy;
import app.video.model3.FollowRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import app.database.DbPreferences;
import app.dimens.Dimens;
import app.currency.CurrencyFormatter;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import app.network.calls.Hosts;

/**
 * Of the overridden listener callbacks, only onChallengeClicked and onVideoSelected forward to the
 * view; all the others only write a log line.
 */
public final class BrandProfileViewModel extends BaseObservable implements VideoClickListener, ChallengeDetailsActions {

    /**
     * Shared holder of the Glide loaders; the static loadAvatar, loadCover and loadLogo methods
     * delegate to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Sent as the page argument of the recent videos request in handleVideos.
     */
    private int videoPage;
    /**
     * Stays null until onBrandLoaded assigns it, and the challenge requests, bindHeader,
     * bindVideos and handleVideos all read it, so they must run after that assignment.
     */
    private UserProfile brand;
    /**
     * Offset sent with the active challenges request; loadActiveChallenges resets it to 0 before
     * each request.
     */
    private int brandOffset;
    /**
     * Offset sent with the past challenges request; loadPastChallenges resets it to 0 before each
     * request.
     */
    private int contentOffset;
    /**
     * Follow state shown on screen; toggleFollow flips it before the server answers and the error
     * callback flips it back.
     */
    private boolean following;
    private String coverUrl;
    /**
     * Cast to BaseActivity for display metrics and connectivity checks, and to Activity in
     * toggleFollow, so it must be an activity of that type.
     */
    private Context context;
    private BrandProfileView brandProfileViewModelListener;
    private String brandId;
    /**
     * Starts FALSE and is set by bindBrand from the stored user id and the brand id.
     */
    private Boolean notOwnProfile = Boolean.FALSE;
    private String logoUrl = "";
    private String countryImageUrl = "";
    private String brandName = "";
    private String basedIn = "";
    private String videoCount = "";
    private String description = "";
    private Boolean hasDescription = Boolean.FALSE;
    private Boolean hasBasedIn = Boolean.FALSE;
    private String checkoutLabel = "";
    /**
     * Starts TRUE, so the website control stays visible until bindHeader checks the brand's
     * website.
     */
    private Boolean hasWebsite = Boolean.TRUE;
    private Boolean hasContribution = Boolean.FALSE;
    private Spanned contributionText = new SpannedString("");
    private Boolean hasVideos = Boolean.FALSE;
    private Boolean hasMembers = Boolean.FALSE;
    private Boolean hasProducts = Boolean.FALSE;
    /**
     * Starts TRUE and is cleared by the challenge callbacks; after both challenge requests succeed
     * it is TRUE only if both lists came back non-empty.
     */
    private Boolean hasItems = Boolean.TRUE;
    private ArrayList<Challenge> posts = new ArrayList<>();
    private ArrayList<Challenge> products = new ArrayList<>();
    private ArrayList<VideoBrief> videos = new ArrayList<>();
    /**
     * Built once in the constructor with the tile size; later video results are pushed into it
     * with addItems rather than by replacing the adapter.
     */
    private final RecentVideosAdapter videoAdapter;
    private ChallengeAdapter postAdapter;
    private ChallengeAdapter productAdapter;
    /**
     * Id of the signed-in user read from preferences, or the empty string when none is stored.
     */
    private String userId;

    /**
     * Order matters here: the adapters and userId must exist before loadBrand, because its
     * callbacks fill the adapters and bindBrand compares against userId.
     */
    public BrandProfileViewModel(Context context, BrandProfileView brandProfileViewModelListener, String brandId) {
        this.context = context;
        this.brandProfileViewModelListener = brandProfileViewModelListener;
        this.brandId = brandId;
        // Fills the metrics from the activity's default display to get the screen width in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int videoItemHeight;
        int videoItemWidth;
        // A zero width passes zero tile sizes to the video adapter instead of a negative width.
        if (widthPixels != 0) {
            // Two video tiles per row, after subtracting the side margins
            float width = (widthPixels - Dimens.companion.dpToPx(this.context, 50)) / 2;
            // Example: a 1080 px wide screen where 50 dp is 150 px gives (1080 - 150) / 2 = 465 px
            // wide tiles and 465 * 0.61 = 283.65, truncated to 283 px high.
            videoItemHeight = (int) (width * 0.61);
            videoItemWidth = (int) width;
        } else {
            videoItemWidth = 0;
            videoItemHeight = 0;
        }
        videoAdapter = new RecentVideosAdapter(videos, this.context, this, videoItemWidth, videoItemHeight);
        postAdapter = new ChallengeAdapter(posts, Boolean.TRUE, this);
        productAdapter = new ChallengeAdapter(products, Boolean.TRUE, this);
        // The empty string default makes bindBrand treat the profile as someone else's.
        userId = DbPreferences.Companion.getInstance().getString(this.context, "USER_ID", "");
        loadBrand();
    }

    /**
     * Only the first error in the list is shown; a null or empty list shows nothing and leaves the
     * screen open.
     */
    private void checkError(List<ApiError> apiError) {
        if (apiError != null && !apiError.isEmpty()) {
            String code = apiError.get(0).getCode();
            // A missing-user code, compared case-insensitively, shows the deleted-brand message
            // and leaves the screen; any other code shows the server message.
            if (code.equalsIgnoreCase("error.notFound.user")) {
                brandProfileViewModelListener.showError(
                        context.getString(R.string.this_brand_has_been_deleted_error)
                );
                brandProfileViewModelListener.navigateBack();
            } else {
                brandProfileViewModelListener.showError(String.valueOf(apiError.get(0).getMessage()));
            }
        }
    }

    public static final void loadAvatar(CircleImageView imageView, String url) {
        Companion.loadCircleAvatar(imageView, url);
    }

    public static final void loadCover(AppCompatImageView imageView, String url) {
        Companion.loadCoverImage(imageView, url);
    }

    public static final void loadLogo(AppCompatImageView imageView, String url) {
        Companion.loadImage(imageView, url);
    }

    /**
     * Requests the brand's active challenges into posts, then always chains to loadPastChallenges
     * on success so the two requests never run in parallel from here.
     */
    private void getActiveChallenges() {
        ChallengeApiProxy proxy = ChallengeApiProxy.Companion.getInstance();
        DataCallback<ChallengePage> callback = new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                if (apiError != null && !apiError.isEmpty()) {
                    brandProfileViewModelListener.showError(String.valueOf(apiError.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage data) {
                brandProfileViewModelListener.hideProgress();
                // The list reference is replaced first, then the adapter gets the same list
                // through replaceChallenges, since setPosts does not notify anything by itself.
                setPosts(data.getData());
                postAdapter.replaceChallenges(getPosts());
                // Past challenges are loaded in both branches; only the flags differ, with an
                // empty result also clearing hasItems.
                if (data.getData() != null && data.getData().size() > 0) {
                    setHasMembers(Boolean.TRUE);
                    loadPastChallenges();
                    return;
                }
                setHasMembers(Boolean.FALSE);
                setHasItems(Boolean.FALSE);
                loadPastChallenges();
            }
        };
        // The brand's active challenge count and the current offset are sent as strings, with an
        // empty string in the third text argument.
        proxy.getBrandActiveChallenges(context, callback, brandId, "",
                String.valueOf(brand.getActiveChallenges()), String.valueOf(brandOffset));
    }

    private void bindBrand(UserProfile brand) {
        // The profile counts as someone else's when no user id is stored or the brand id does not
        // contain the stored id; the check is a substring match, not equality.
        setNotOwnProfile(userId.isEmpty() || !brand.getId().contains(userId));
        setFollowing(brand.getFollowed());
        CharSequence bio = brand.getBio();
        Boolean hasBio;
        // A null or empty bio becomes an empty description with hasDescription FALSE, so the view
        // never receives null.
        if (bio != null && bio.length() != 0) {
            setDescription(brand.getBio());
            hasBio = Boolean.TRUE;
        } else {
            setDescription("");
            hasBio = Boolean.FALSE;
        }
        setHasDescription(hasBio);
    }

    /**
     * Requests the brand's past challenges into products and sets the products and hasItems flags
     * from the result.
     */
    private void getPastChallenges() {
        ChallengeApiProxy proxy = ChallengeApiProxy.Companion.getInstance();
        DataCallback<ChallengePage> callback = new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                String message = null;
                if (apiError != null) {
                    ApiError error = apiError.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                brandProfileViewModelListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage data) {
                brandProfileViewModelListener.hideProgress();
                // As with posts, the field is replaced before the adapter is given the new list.
                setProducts(data.getData());
                productAdapter.replaceChallenges(getProducts());
                if (data.getData() != null && data.getData().size() > 0) {
                    setHasProducts(Boolean.TRUE);
                    // hasItems takes the value hasMembers got from the active challenges callback.
                    // Example: 2 active and 3 past challenges give TRUE; 0 active and 3 past give
                    // FALSE.
                    setHasItems(getHasMembers());
                    return;
                }
                setHasProducts(Boolean.FALSE);
                setHasItems(Boolean.FALSE);
                brandProfileViewModelListener.hideProgress();
            }
        };
        proxy.getBrandPastChallenges(context, callback, brandId, "",
                String.valueOf(brand.getPastChallenges()), String.valueOf(contentOffset));
    }

    /**
     * Fetches the profile through getUser, used when the session belongs to a brand; success and
     * failure are handled exactly as in getBrand.
     */
    private void getUserSettings() {
        ProfileApiProxy.Companion.getInstance().getUser(context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                checkError(apiError);
            }

            @Override
            public void onSuccess(UserProfile data) {
                brandProfileViewModelListener.hideProgress();
                onBrandLoaded(data);
            }
        }, brandId);
    }

    /**
     * Shows progress and fetches a share link only while connected; offline, only a toast is shown
     * and no request is made.
     */
    private void loadIfOnline(String entity, String id) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            brandProfileViewModelListener.showProgress();
            getShareLink(entity, id);
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fills the name, checkout label and contribution text from the brand field, so it must run
     * after onBrandLoaded has stored it.
     */
    private void bindHeader() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // The name is built from first and last name with a space; checkoutLabel and the video
        // adapter read brandName, so this setter has to run first.
        setBrandName(String.valueOf(brand.getFirstName()) + " " + brand.getLastName());
        setCheckoutLabel(context.getString(R.string.brand_checkout_label) + " " + brandName);
        videoAdapter.setUser(brandId, brandName);
        CharSequence website = brand.getWebsite();
        // A null or empty website clears hasWebsite; any non-empty text sets it.
        setHasWebsite(!(website == null || website.length() == 0));
        // A positive price amount gets a sentence that embeds the formatted amount in a colored
        // font tag; a null or zero amount gets the empty-note sentence.
        if (brand.getPriceMoney() != null && brand.getPriceMoney() > 0.0) {
            setHasContribution(Boolean.TRUE);
            String budgetNote = brandName + " " + context.getString(R.string.brand_contribution_label_one)
                    + " <font color=#05CE7C>" + CurrencyFormatter.Companion.format(brand.getPriceMoney()) + "</font> "
                    + context.getString(R.string.brand_contribution_label_two);
            // The flag-taking fromHtml overload exists only from API 24 (Android N), so older
            // devices use the single-argument form.
            if (sdkVersion < Build.VERSION_CODES.N) {
                setContributionText(Html.fromHtml(budgetNote));
            } else {
                setContributionText(Html.fromHtml(budgetNote, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            setHasContribution(Boolean.TRUE);
            String budgetNote = brandName + " " + context.getString(R.string.brand_contribution_empty_note);
            if (sdkVersion < Build.VERSION_CODES.N) {
                setContributionText(Html.fromHtml(budgetNote));
            } else {
                setContributionText(Html.fromHtml(budgetNote, Html.FROM_HTML_MODE_LEGACY));
            }
        }
    }

    /**
     * Looks up entity details for the given entity type and id and hands their link to the view
     * for sharing.
     */
    private void getShareLink(String entity, String id) {
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(context, new DataCallback<SearchResponse>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                if (apiError != null && !apiError.isEmpty()) {
                    brandProfileViewModelListener.showError(String.valueOf(apiError.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(SearchResponse data) {
                brandProfileViewModelListener.hideProgress();
                // Only a non-empty link reaches shareLink; an empty link just hides the progress
                // without a message.
                if (data != null && data.getLink().length() > 0) {
                    brandProfileViewModelListener.shareLink(data.getLink());
                }
            }
        }, entity, id);
    }

    /**
     * Fetches the profile through getUserProfile for non-brand sessions; both outcomes mirror
     * getUserSettings.
     */
    private void getBrand() {
        ProfileApiProxy.Companion.getInstance().getUserProfile(context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                checkError(apiError);
            }

            @Override
            public void onSuccess(UserProfile data) {
                brandProfileViewModelListener.hideProgress();
                onBrandLoaded(data);
            }
        }, brandId);
    }

    /**
     * Builds storage download URLs for logo and cover from their file ids, using "%2F" as an
     * encoded slash so the object path sits under the images folder.
     */
    private void bindImages(UserProfile brand) {
        setLogoUrl(brand.getProfileImageFileId());
        String logo;
        // A null or empty logo id becomes the EMPTY_IMAGE_ID sentinel, which loadImage turns into
        // a grey placeholder without a network request.
        if (brand.getProfileImageFileId() != null && brand.getProfileImageFileId().length() > 0) {
            logo = Hosts.storage() + "o/images%2F"
                    + brand.getProfileImageFileId() + "?alt=media";
        } else {
            logo = "EMPTY_IMAGE_ID";
        }
        setLogoUrl(logo);
        // The cover starts as the same sentinel and is replaced only when a non-empty cover id
        // exists.
        String cover = "EMPTY_IMAGE_ID";
        CharSequence coverId = brand.getCoverImageFileId();
        if (coverId != null && coverId.length() != 0) {
            cover = Hosts.storage() + "o/images%2F"
                    + brand.getCoverImageFileId() + "?alt=media";
        }
        setCoverUrl(cover);
    }

    /**
     * A positive video count marks videos as present and fetches them; a null or zero count only
     * clears hasVideos.
     */
    private void bindVideos() {
        if (brand.getVideos() != null && brand.getVideos() > 0) {
            setHasVideos(Boolean.TRUE);
            handleVideos();
            return;
        }
        setHasVideos(Boolean.FALSE);
    }

    /**
     * Without a full country, the city display name is used alone. The flag URL then uses the
     * country code as given, or the empty sentinel when there is no country code.
     */
    private void bindLocation(UserProfile user) {
        // With city, country code and country name all present, bindCountry builds the label and
        // flag instead.
        if (user.getCity() != null && user.getCity().getCountryCode() != null
                && user.getCity().getCountryName() != null) {
            bindCountry(user);
            return;
        }
        String flagUrl;
        // A city without a name, or no city at all, hides the location row and uses the empty
        // image sentinel for the flag.
        if (user.getCity() != null) {
            City city = user.getCity();
            if (city.getName() != null) {
                setHasBasedIn(Boolean.TRUE);
                setBasedIn(context.getString(R.string.brand_based_in_label) + " " + city.getName());
                // The flag URL follows the same storage pattern as images, under the countries
                // folder and keyed by country code.
                flagUrl = city.getCountryCode() != null ? Hosts.storage() + "o/countries%2F"
                        + city.getCountryCode() + "?alt=media" : "EMPTY_IMAGE_ID";
            } else {
                setHasBasedIn(Boolean.FALSE);
                flagUrl = "EMPTY_IMAGE_ID";
            }
        } else {
            setHasBasedIn(Boolean.FALSE);
            flagUrl = "EMPTY_IMAGE_ID";
        }
        setCountryImageUrl(flagUrl);
    }

    /**
     * Resets the active offset to 0 so each load starts from the first page, and shows progress
     * only while connected.
     */
    private void loadActiveChallenges() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            brandProfileViewModelListener.showProgress();
            brandOffset = 0;
            getActiveChallenges();
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    private void onBrandLoaded(UserProfile user) {
        brand = user;
        // Challenges are requested only after the account type is checked, so a non-brand account
        // does not fetch them.
        // The account type is matched with contains, so any type string holding the brand marker
        // passes.
        if (!brand.getAccountType().contains(Constants.instance.getTypeB())) {
            ToastUtils.Companion.showShortToast(context, "");
            brandProfileViewModelListener.showError(context.getString(R.string.this_not_a_brand_user_error));
            brandProfileViewModelListener.navigateBack();
            return;
        }
        // The challenge request starts before binding, and both rely on the brand field assigned
        // above.
        loadActiveChallenges();
        bindLocation(user);
        bindImages(user);
        bindBrand(user);
        bindHeader();
        bindVideos();
    }

    /**
     * Chooses the profile endpoint by session type; either path ends in onBrandLoaded or
     * checkError.
     */
    private void loadBrand() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            brandProfileViewModelListener.showProgress();
            if (SessionGuard.Companion.isBrandSession(context)) {
                getUserSettings();
            } else {
                getBrand();
            }
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Fetches the brand's recent videos, sending its video count and the current page, and appends
     * the result to the video adapter.
     */
    private void handleVideos() {
        ProfileApiProxy proxy = ProfileApiProxy.Companion.getInstance();
        DataCallback<VideoBriefListResponse> videoListener = new DataCallback<VideoBriefListResponse>() {
            @Override
            public void onError(List<ApiError> apiError) {
                brandProfileViewModelListener.hideProgress();
                if (apiError != null && !apiError.isEmpty()) {
                    brandProfileViewModelListener.showError(String.valueOf(apiError.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(VideoBriefListResponse data) {
                brandProfileViewModelListener.hideProgress();
                // An empty result leaves the list, the adapter and the count label unchanged.
                if (data.getData().size() > 0) {
                    setVideos(data.getData());
                    videoAdapter.addItems(getVideos());
                    // A count of 1 gives "1 video"; any other count, such as 3, gives "3 videos".
                    setVideoCount(data.getCount() == 1 ? data.getCount() + " video" : data.getCount() + " videos");
                }
            }
        };
        proxy.getRecentVideos(context, videoListener, brandId,
                String.valueOf(brand.getVideos()), String.valueOf(videoPage));
    }

    /**
     * Used only when city, country code and country name are all non-null, so the city
     * dereferences here cannot meet a missing city.
     */
    private void bindCountry(UserProfile brand) {
        setHasBasedIn(Boolean.TRUE);
        if (brand.getCity().getCountryName() != null && brand.getCity().getCountryName().length() > 0) {
            // The label is rewritten once per character of the country name, so the last character
            // decides its form: a digit shows the city alone, anything else shows city and
            // country.
            for (char character : brand.getCity().getCountryName().toCharArray()) {
                if (Character.isDigit(character)) {
                    setBasedIn(context.getString(R.string.brand_based_in_label) + ' '
                            + brand.getCity().getName());
                } else {
                    setBasedIn(context.getString(R.string.brand_based_in_label) + ' '
                            + brand.getCity().getName() + ", " + brand.getCity().getCountryName());
                }
            }
        }
        // The flag URL is always set here, even when the country name is empty and no label was
        // written.
        setCountryImageUrl(Hosts.storage() + "o/countries%2F"
                + brand.getCity().getCountryCode() + "?alt=media");
    }

    public final void shareProfile() {
        brandProfileViewModelListener.shareProfile();
    }

    /**
     * Opens the first loaded video in the brand's channel with fixed channel and sorting types;
     * with no videos loaded it does nothing.
     */
    public final void openFirstVideo() {
        if (videos.size() > 0) {
            brandProfileViewModelListener.openVideo(
                    videos.get(0).getVideoId(), "athlete", brandId, brandName, "most-recent"
            );
        }
    }

    /**
     * Replaces the list without notifying bindings or the adapter; callers pass the same list to
     * the adapter themselves.
     */
    public final void setPosts(ArrayList<Challenge> posts) {
        this.posts = posts;
    }

    @Override
    public void hideLoading() {
        AppLogger.Companion.log("not implemented yet");
    }

    /**
     * Each setter stores the value and calls notifyPropertyChanged with the binding field id, so
     * views bound to that property refresh.
     */
    public final void setDescription(String value) {
        description = value;
        notifyPropertyChanged(33);
    }

    public final void setCountryImageUrl(String value) {
        countryImageUrl = value;
        notifyPropertyChanged(44);
    }

    public final void setFollowing(boolean value) {
        following = value;
        notifyPropertyChanged(46);
    }

    public final void setLogoUrl(String value) {
        logoUrl = value;
        notifyPropertyChanged(48);
    }

    public final void setBrandName(String value) {
        brandName = value;
        notifyPropertyChanged(49);
    }

    /**
     * Opens the brand website in a browser; a null website or a missing browser activity throws,
     * and the catch below only logs it.
     */
    public final void openWebsite() {
        try {
            String website = brand.getWebsite();
            if (website.length() > 0) {
                // Locale.ROOT keeps the prefix check independent of the device language. The
                // address itself is kept as written; only its scheme is normalized.
                String url = website;
                // Addresses starting with the www prefix or without a scheme get a scheme added.
                // Others are passed to Uri.parse as written.
                if (url.toLowerCase(Locale.ROOT).startsWith(Constants.instance.getWwwPrefix())
                        || Uri.parse(url).getScheme() == null) {
                    url = Constants.instance.getHttpsPrefix() + url;
                }
                // normalizeScheme lowercases the scheme, so a mixed-case prefix such as HTTPS:
                // still matches browser intent filters.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).normalizeScheme());
                context.startActivity(browserIntent);
            }
        } catch (Exception exception) {
            AppLogger.Companion.log("url issue found");
        }
    }

    public final void setCheckoutLabel(String value) {
        checkoutLabel = value;
        notifyPropertyChanged(107);
    }

    /**
     * Does nothing unless the user is logged in and connected; no progress is shown for this
     * request.
     */
    public final void toggleFollow() {
        if (SessionGuard.Companion.isLoggedIn(context) && NetworkUtils.Companion.isConnected((Activity) context)) {
            // The state flips before the request, and the request carries the new value. The error
            // callback reports and restores the earlier value.
            setFollowing(!following);
            // Captured as a final copy so the anonymous callback can restore the earlier state on
            // failure.
            final boolean requested = following;
            FollowRequest request = new FollowRequest();
            // Follow requests carry the entity type "UF", the brand id as entity and the stored
            // user id.
            request.setEntityType("UF");
            request.setEntityId(brandId);
            request.setUserId(DbPreferences.Companion.getInstance().getString(context, "USER_ID", ""));
            request.setFollowed(following);
            WatchApiProxy.Companion.getInstance().updateFollow(context, new DataCallback<ApiError2>() {
                @Override
                public void onError(List<ApiError> apiError) {
                    AppLogger.Companion.log("" + apiError);
                    setFollowing(!requested);
                    if (apiError != null && !apiError.isEmpty()) {
                        brandProfileViewModelListener.showError(String.valueOf(apiError.get(0).getMessage()));
                    }
                }

                @Override
                public void onSuccess(ApiError2 data) {
                    // Success only logs; the state already flipped before the request.
                    AppLogger.Companion.log("" + data);
                }
            }, request);
            AppLogger.Companion.log("follow");
        }
    }

    @Override
    public void showInvitations(ArrayList<ChallengeSummary> list) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final ChallengeAdapter getPostAdapter() {
        return postAdapter;
    }

    public final void setContributionText(Spanned value) {
        contributionText = value;
        notifyPropertyChanged(131);
    }

    public final ArrayList<Challenge> getPosts() {
        return posts;
    }

    public final void setBasedIn(String value) {
        basedIn = value;
        notifyPropertyChanged(140);
    }

    @Override
    public void onChallengeListEmpty() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    /**
     * Public, so the view can reload past challenges on its own; like the active variant, it
     * resets its offset and shows progress only when connected.
     */
    public final void loadPastChallenges() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            brandProfileViewModelListener.showProgress();
            contentOffset = 0;
            getPastChallenges();
        } else {
            ToastUtils.Companion.showShortToast(context, context.getString(R.string.no_internet_connection));
        }
    }

    public final void setHasDescription(Boolean value) {
        hasDescription = value;
        notifyPropertyChanged(259);
    }

    @Override
    public void onChallengePicked(Challenge challengeResponseModel) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Replaces the list without notification; getPastChallenges hands it to the product adapter
     * right after.
     */
    public final void setProducts(ArrayList<Challenge> products) {
        this.products = products;
    }

    public final String getCountryImageUrl() {
        return countryImageUrl;
    }

    public final void setCoverUrl(String value) {
        coverUrl = value;
        notifyPropertyChanged(441);
    }

    public final boolean getFollowing() {
        return following;
    }

    public final void setVideoCount(String value) {
        videoCount = value;
        notifyPropertyChanged(477);
    }

    public final String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Replaces only this field; the adapter receives the new items through addItems in
     * handleVideos.
     */
    public final void setVideos(ArrayList<VideoBrief> videos) {
        this.videos = videos;
    }

    public final String getBrandName() {
        return brandName;
    }

    /**
     * Notifies its own binding field, separate from hasMembers and hasProducts.
     */
    public final void setHasItems(Boolean value) {
        hasItems = value;
        notifyPropertyChanged(573);
    }

    /**
     * This override only logs; errors from this class go to the view through
     * brandProfileViewModelListener instead.
     */
    @Override
    public void showError(String message) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    @Override
    public void openLearnMorePage(String learnMore, String learnMoreUrl) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final void setHasMembers(Boolean value) {
        hasMembers = value;
        notifyPropertyChanged(574);
    }

    @Override
    public void hideDialog() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final BrandProfileView getBrandProfileViewModelListener() {
        return brandProfileViewModelListener;
    }

    public final void setHasContribution(Boolean value) {
        hasContribution = value;
        notifyPropertyChanged(599);
    }

    @Override
    public void showEmptyState() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final String getCheckoutLabel() {
        return checkoutLabel;
    }

    @Override
    public void onInvitationClicked(ChallengeSummary invitationModel) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final Spanned getContributionText() {
        return contributionText;
    }

    public final void setHasBasedIn(Boolean value) {
        hasBasedIn = value;
        notifyPropertyChanged(604);
    }

    @Override
    public void showLoading() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final String getBasedIn() {
        return basedIn;
    }

    public final void setNotOwnProfile(Boolean value) {
        notOwnProfile = value;
        notifyPropertyChanged(626);
    }

    public final Boolean getHasDescription() {
        return hasDescription;
    }

    public final void setHasProducts(Boolean value) {
        hasProducts = value;
        notifyPropertyChanged(680);
    }

    @Override
    public void onPageLoaded() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final void setHasVideos(Boolean value) {
        hasVideos = value;
        notifyPropertyChanged(702);
    }

    public final ChallengeAdapter getProductAdapter() {
        return productAdapter;
    }

    public final void setHasWebsite(Boolean value) {
        hasWebsite = value;
        notifyPropertyChanged(956);
    }

    public final ArrayList<Challenge> getProducts() {
        return products;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final RecentVideosAdapter getVideoAdapter() {
        return videoAdapter;
    }

    public final String getVideoCount() {
        return videoCount;
    }

    /**
     * Forwards the tapped challenge to the view to open its details screen.
     */
    @Override
    public void onChallengeClicked(Challenge challengeResponseModel) {
        brandProfileViewModelListener.openChallengeDetails(challengeResponseModel);
    }

    public final ArrayList<VideoBrief> getVideos() {
        return videos;
    }

    @Override
    public void showJudgeInvitations(ArrayList<ChallengeSummary> list) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    /**
     * Forwards the video tile tap to the view with the channel and sorting details the adapter
     * supplied.
     */
    @Override
    public void onVideoSelected(String videoId, String channelType, String channelId, String channelName,
                                String sortingType) {
        brandProfileViewModelListener.openVideo(videoId, channelType, channelId, channelName, sortingType);
    }

    /**
     * Share entry point for list items; connectivity is checked before the share link is fetched.
     */
    public final void onShare(String entityChallengeShare, String id) {
        loadIfOnline(entityChallengeShare, id);
    }

    @Override
    public void onLocationNotMatched(Challenge challengeResponseModel) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final Boolean getHasItems() {
        return hasItems;
    }

    public final Boolean getHasMembers() {
        return hasMembers;
    }

    @Override
    public void onLocationMatched(Challenge challengeResponseModel) {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final Boolean getHasContribution() {
        return hasContribution;
    }

    public final Boolean getHasBasedIn() {
        return hasBasedIn;
    }

    public final Boolean getNotOwnProfile() {
        return notOwnProfile;
    }

    @Override
    public void refresh() {
        AppLogger.Companion.log(Constants.instance.getEmptyImplementationMessage());
    }

    public final Boolean getHasProducts() {
        return hasProducts;
    }

    public final Boolean getHasVideos() {
        return hasVideos;
    }

    public final Boolean getHasWebsite() {
        return hasWebsite;
    }

    /**
     * Holds the Glide image loaders; its constructor is private, so the single instance in the
     * outer class is the only one.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Loads a circle-cropped avatar with disk caching of all variants; the EMPTY_IMAGE_ID
         * sentinel, matched case-insensitively, shows plain light grey instead.
         */
        public final void loadCircleAvatar(CircleImageView view, String url) {
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
                Glide.with(view.getContext())
                        .load(url)
                        .apply(new RequestOptions().circleCrop())
                        .placeholder(R.color.lightGrey)
                        .error(R.color.lightGrey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey));
            }
        }

        /**
         * Loads a cover with a black placeholder and error image, caching all variants on disk.
         */
        public final void loadCoverImage(AppCompatImageView view, String url) {
            DiskCacheStrategy strategy;
            RequestBuilder<Drawable> request;
            // The EMPTY_COVER_IMAGE_ID sentinel loads the black color resource instead of a URL.
            if (!"EMPTY_COVER_IMAGE_ID".equalsIgnoreCase(url)) {
                RequestBuilder<Drawable> base = Glide.with(view.getContext())
                        .load(url)
                        .apply(new RequestOptions())
                        .placeholder(R.color.backgroundBlack);
                strategy = DiskCacheStrategy.ALL;
                request = base.diskCacheStrategy(strategy).error(R.color.backgroundBlack);
            } else {
                request = Glide.with(view.getContext()).load(R.color.backgroundBlack);
                strategy = DiskCacheStrategy.ALL;
            }
            // Both branches share this disk cache setting before the request is attached to the
            // view.
            request.diskCacheStrategy(strategy).into(view);
        }

        /**
         * Same as loadCircleAvatar without the circle crop: a real URL loads with a grey
         * placeholder and error image, and the sentinel sets the grey drawable directly.
         */
        public final void loadImage(AppCompatImageView view, String url) {
            if (!"EMPTY_IMAGE_ID".equalsIgnoreCase(url)) {
                Glide.with(view.getContext())
                        .load(url)
                        .apply(new RequestOptions())
                        .placeholder(R.color.lightGrey)
                        .error(R.color.lightGrey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            } else {
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey));
            }
        }
    }
}
