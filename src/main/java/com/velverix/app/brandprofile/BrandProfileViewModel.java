/*
 * Backs a data-bound brand profile screen: it reads the stored session, fetches the brand's
 * profile, pages of recent and top-rated videos, and the brand's active and past challenges
 * through the API proxies, and exposes the results as observable properties and RecyclerView
 * adapters. The constructor drives startup. It sizes thumbnails from the display width, builds the
 * four adapters, and, when a session token and a user id are both stored, calls
 * loadChallengesForUser, which loads the brand and the first recent page. The brand's success
 * callback then decides whether challenges are fetched at all. The network callbacks write back
 * into shared fields (lists, offsets, totals and flags) and report progress and errors through the
 * ProfileViewModelListener view or the ChallengeDetailsActions callback, while the static
 * BindingAdapters helpers attach adapters to RecyclerViews and load thumbnails with Glide.
 */
package com.velverix.app.brandprofile;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrilio.uiutils.BaseActivity;
import com.telrilio.uiutils.SessionGuard;
import com.velverix.app.BR;
import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileViewModelListener;
import com.velverix.app.adapters.profile.RecentUploadAdapter;
import com.velverix.app.adapters.profile.RecentUploadAdapterListener;
import com.velverix.app.adapters.profile.TaggedAdapterListener;
import com.velverix.app.adapters.profile.TopRatedAdapter;
import com.velverix.app.challenge.adapter.ChallengeAdapter;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;

import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import app.currency.CurrencyFormatter;
import app.database.DbPreferences;
import app.dimens.Dimens;
import common.core.data.network.api.metadata.model.city.City;
import app.logging.AppLogger;
import network.proxy.miscellaneous.model.SearchResponse;
import app.model.response.UserProfile;
import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.ui.toast.ToastUtils;
import app.video.model2.VideoCreateResponse;
import app.video.response.VideoListResponse;
import app.video.response.VideoSummary;
import auth.proxy.AuthenticationApiProxy;
import challenge.proxy.ChallengeApiProxy;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import profile.proxy.ProfileApiProxy;
import app.videos.VideosApiProxy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import app.network.calls.Hosts;

/**
 * Observable view model that both upload adapters call back into: tagged-item clicks are ignored
 * and upload selections open the video through loadVideo.
 */
public final class BrandProfileViewModel extends BaseObservable implements TaggedAdapterListener, RecentUploadAdapterListener {
    /**
     * Single instance of the binding helpers; the static bind and loadThumbnail methods below only
     * forward to it.
     */
    public static final BindingAdapters Companion = new BindingAdapters();

    /**
     * Receives loading, error, navigation and result events for the profile and video requests;
     * the constructor and most callers null-check it before use, so it must not be null.
     */
    private final ProfileViewModelListener view;

    /**
     * Receives loading, error and empty-list events for the challenge requests and is passed to
     * both challenge adapters; the constructor fails fast if it is null.
     */
    private final ChallengeDetailsActions callback;

    private final Context context;

    /**
     * The constructor overwrites the passed value with the display width in pixels, so the
     * argument only matters until the metrics are read.
     */
    private int screenWidth;

    /**
     * Both branches of applyContributionText set this to TRUE once a brand is applied.
     */
    private Boolean contributionVisible = Boolean.FALSE;

    private UserProfile brand;

    private Spanned contributionText = new SpannedString("");

    private Boolean hasLocation = Boolean.FALSE;

    private Boolean hasWebsite = Boolean.FALSE;

    /**
     * Shared by reloadRecentVideos and loadTopRatedSorted; whichever response arrives last decides
     * the text shown in the empty state.
     */
    private String emptyMessage = "";

    private String pageTitle = "";

    private boolean isLoading;

    private boolean isEmptyState;

    private boolean isRecentSelected = true;

    private Boolean pastChallengesEmpty = Boolean.FALSE;

    private Boolean activeChallengesEmpty = Boolean.FALSE;

    /**
     * Starts as the sentinel that loadThumbnail treats as "show the grey placeholder";
     * applyBrandImage replaces it with a storage URL or the same sentinel.
     */
    private String brandImageUrl = "EMPTY_IMAGE_ID";

    private String basedInText = "";

    /**
     * Null until applyCoverImage runs, then either a storage URL or the cover sentinel
     * EMPTY_COVER_IMAGE_ID.
     */
    private String coverImageUrl;

    private String brandContactInfo = "";

    private String activeChallengesEmptyMessage = "";

    private String pastChallengesEmptyMessage = "";

    private Boolean isFeatured = Boolean.FALSE;

    private String sponsorEmail = "";

    /**
     * Each video load sets one of these two flags and clears the other, so after any load at most
     * one list is marked as showing.
     */
    private boolean showingRecent;

    private boolean showingTopRated;

    /**
     * Whether another page of the named list may exist; each load that shows one list clears the
     * other list's flag.
     */
    private boolean recentHasMore;

    private boolean topRatedHasMore;

    /**
     * Decided by the brand response: true when the brand reports any active or past challenges,
     * and it gates both challenge requests.
     */
    private boolean shouldLoadChallenges = true;

    /**
     * Both set only in the constructor, from whether a session token and user id were stored.
     */
    private boolean isUserReady;

    private boolean hasUserSession;

    /**
     * True when the brand has a non-empty PayPal email, or as set through setSponsored.
     */
    private boolean isSponsored;

    private final RecentUploadAdapter recentAdapter;

    private final TopRatedAdapter topRatedAdapter;

    /**
     * Built in the constructor around the current challenge lists with the shared callback; later
     * pages reach them through replaceChallenges.
     */
    private ChallengeAdapter activeChallengesAdapter;

    private ChallengeAdapter pastChallengesAdapter;

    /**
     * Accumulated recent uploads; appended to by loadRecentVideos, replaced by the first page in
     * reloadRecentVideos, and compared with recentLastIndex in loadMoreRecent.
     */
    private ArrayList<VideoSummary> recentVideos = new ArrayList<>();

    /**
     * Number of recent items already received, sent as the offset of the next request and advanced
     * by each page's size.
     */
    private int recentOffset;

    /**
     * Page size for recent uploads; the has-more checks compare against the same literal 10.
     */
    private int recentLimit = 10;

    private ArrayList<VideoSummary> topRatedVideos = new ArrayList<>();

    private int topRatedOffset;

    /**
     * Stays 0 until loadTopRatedSorted sets it to 10; loadTopRatedVideos sends whatever value is
     * current as the limit.
     */
    private int topRatedLimit;

    /**
     * Total top-rated count reported by the first sorted page, compared with the list size in
     * loadMoreTopRated.
     */
    private int topRatedLastIndex;

    /**
     * Session values read from DbPreferences in the constructor; sessionToken and userId together
     * decide isSignedIn.
     */
    private String sessionToken = "";

    private String userId = "";

    private String userEmail = "";

    /**
     * Starts as the stored USER_NAME and becomes "first last" once setBrand runs, which also
     * writes it back to the same key.
     */
    private String brandName = "";

    /**
     * Total recent count reported by reloadRecentVideos, used as the stop point in loadMoreRecent.
     */
    private int recentLastIndex;

    /**
     * Reset to 0 before each challenge request, so every load asks from the first challenge.
     */
    private int activeChallengesOffset;

    private int pastChallengesOffset;

    /**
     * True only when both the session token and the user id are non-empty; both challenge loaders
     * do nothing while it is false.
     */
    private Boolean isSignedIn = Boolean.FALSE;

    /**
     * Backing lists for the challenge adapters; successful pages replace the field with the
     * response list.
     */
    private ArrayList<Challenge> activeChallenges = new ArrayList<>();

    private ArrayList<Challenge> pastChallenges = new ArrayList<>();

    /**
     * The context must be a BaseActivity, because it is cast to one for the window manager here
     * and for connectivity checks elsewhere; any other Context fails with a ClassCastException.
     */
    public BrandProfileViewModel(Context context, ProfileViewModelListener view, ChallengeDetailsActions callback, AppCompatImageView imgCustomThumbnail, int screenWidth) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgCustomThumbnail, "imgCustomThumbnail");
        this.context = context;
        this.view = view;
        this.callback = callback;
        this.screenWidth = screenWidth;

        // Reads the real display size, so the screenWidth argument is replaced by the measured
        // width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        this.screenWidth = width;

        int topRatedImageThumbnailWidth;
        int topRatedImageThumbnailHeight;
        // A zero width gives zero-sized thumbnails instead of a negative size from subtracting the
        // margin.
        if (width == 0) {
            topRatedImageThumbnailWidth = 0;
            topRatedImageThumbnailHeight = 0;
        } else {
            // Two thumbnails per row after a 50 dp margin, at a 0.61 height ratio. For example, at
            // 1080 px wide with 50 dp = 150 px: (1080 - 150) / 2 = 465 px wide and (int)(465 ×
            // 0.61) = 283 px high.
            float halfWidth = (width - Dimens.companion.dpToPx(context, 50)) / 2;
            topRatedImageThumbnailWidth = (int) halfWidth;
            topRatedImageThumbnailHeight = (int) (halfWidth * 0.61);
        }

        // Get session details from shared preferences
        this.sessionToken = DbPreferences.Companion.getInstance().getString(context, "SESSION_TOKEN", "");
        this.userId = DbPreferences.Companion.getInstance().getString(context, "USER_ID", "");
        // Empty defaults mean a missing token or id leaves the user signed out.
        this.isSignedIn = this.sessionToken.length() > 0 && this.userId.length() > 0;
        this.userEmail = DbPreferences.Companion.getInstance().getString(context, "USER_EMAIL", "");
        this.brandName = DbPreferences.Companion.getInstance().getString(context, "USER_NAME", "");

        // Fails fast on a null callback before it is handed to both challenge adapters.
        Intrinsics.checkNotNull(callback);
        activeChallengesAdapter = new ChallengeAdapter(activeChallenges, Boolean.TRUE, callback);
        pastChallengesAdapter = new ChallengeAdapter(pastChallenges, Boolean.TRUE, callback);

        // Loading starts only when both the token and the id are stored; otherwise the screen
        // stays unloaded and isUserReady is false.
        if (sessionToken.length() > 0 && userId.length() > 0) {
            loadChallengesForUser(userId);
            hasUserSession = true;
            isUserReady = true;
        } else {
            isUserReady = false;
        }

        // Fails fast on a null view before it is handed to the two video adapters.
        Intrinsics.checkNotNull(view);
        recentAdapter = new RecentUploadAdapter(recentVideos, context, view, this, topRatedImageThumbnailWidth, topRatedImageThumbnailHeight);
        topRatedAdapter = new TopRatedAdapter(topRatedVideos, context, view, this, topRatedImageThumbnailWidth, topRatedImageThumbnailHeight);

        notifyPropertyChanged(614);
        notifyPropertyChanged(720);
        // Runs whether or not a session exists; its result only goes to preferences.
        fetchAuthToken();
    }

    public static final void bindActiveAdapter(RecyclerView recyclerView, ChallengeAdapter adapter) {
        Companion.bindActiveAdapter(recyclerView, adapter);
    }

    public static final void bindPastAdapter(RecyclerView recyclerView, ChallengeAdapter adapter) {
        Companion.bindPastAdapter(recyclerView, adapter);
    }

    public static final void bindRecentAdapter(RecyclerView recyclerView, RecentUploadAdapter adapter) {
        Companion.bindRecentAdapter(recyclerView, adapter);
    }

    public static final void bindTopRatedAdapter(RecyclerView recyclerView, TopRatedAdapter adapter) {
        Companion.bindTopRatedAdapter(recyclerView, adapter);
    }

    public static final void loadThumbnail(AppCompatImageView view, String url) {
        Companion.loadThumbnail(view, url);
    }

    /**
     * Starts a full profile load: it shows loading, then asks for the brand and the first recent
     * page in parallel, and the brand response decides whether challenges follow. When offline it
     * only shows a toast and changes no state.
     */
    public final void loadChallengesForUser(String loggedInUserId) {
        Intrinsics.checkNotNullParameter(loggedInUserId, "loggedInUserId");
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            ProfileViewModelListener listener = this.view;
            Intrinsics.checkNotNull(listener);
            listener.showLoading();
            this.loadBrand(loggedInUserId);
            this.reloadRecentVideos();
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, message);
        }

    }

    /**
     * Fetches the brand profile by id. On success it hides loading, applies the brand and starts
     * the challenge requests when the brand reports any; on error it hides loading and shows the
     * first error's message.
     */
    private final void loadBrand(String brandId) {
        ProfileApiProxy.Companion.getInstance().getUser(this.context, new DataCallback<UserProfile>() {
            @Override
            public void onError(List<ApiError> errors) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener errorListener = BrandProfileViewModel.this.getView();
                // A null error list or a null first entry leaves message null, which
                // String.valueOf turns into the text "null".
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(UserProfile brand) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();

                // A null profile only hides loading; no state changes and no challenges load.
                if (brand != null) {
                    Integer featuredFlag = brand.getFeaturedFlag();
                    // Only an explicit 0 means not featured: null gives true, 0 gives false, 2
                    // gives true.
                    BrandProfileViewModel.this.setFeatured(featuredFlag == null || featuredFlag.intValue() != 0);

                    BrandProfileViewModel.this.setBrand(brand);

                    BrandProfileViewModel.this.notifyPropertyChanged(581);
                    // A fresh brand always resets the selection to the recent tab.
                    BrandProfileViewModel.this.setRecentSelected(true);

                    //if no active or past challenges, don't load. else load the data.
                    boolean hasChallenges = false;
                    UserProfile loadedBrand = BrandProfileViewModel.this.getBrand();
                    Intrinsics.checkNotNull(loadedBrand);
                    // Active counts are checked first and past counts only when active is null or
                    // zero; for example active 0 and past 3 still loads both lists.
                    if (loadedBrand.getActiveChallenges() != null && loadedBrand.getActiveChallenges() > 0) {
                        hasChallenges = true;
                    } else if (loadedBrand.getPastChallenges() != null && loadedBrand.getPastChallenges() > 0) {
                        hasChallenges = true;
                    }
                    BrandProfileViewModel.this.setShouldLoadChallenges(hasChallenges);

                    // Both lists are requested together, and each loader still requires a
                    // signed-in session and a connection.
                    if (BrandProfileViewModel.this.shouldLoadChallengesFlag()) {
                        BrandProfileViewModel.this.loadActiveChallengesIfSignedIn();
                        BrandProfileViewModel.this.loadPastChallengesIfSignedIn();
                    }
                }
            }

        }, brandId);
    }

    /**
     * Applies a loaded brand. The name and the brand field are set before applyContributionText
     * because that method reads both, and the location, image and cover helpers fill in the
     * remaining display fields before the closing change notifications.
     */
    private final void setBrand(UserProfile brand) {
        Intrinsics.checkNotNull(brand);
        this.brandName = brand.getFirstName() + " " + brand.getLastName();

        this.brand = brand;
        String title = this.context.getString(R.string.my_brand_profile);
        Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.my_brand_profile)");
        this.pageTitle = title;
        applyContributionText();
        // Persists the display name under the key the constructor reads, so the next screen starts
        // with it.
        DbPreferences.Companion.getInstance().putString(context, "USER_NAME", String.valueOf(brandName));

        this.setSponsorEmail(brand.getPaypalAccountEmail());

        // Also applies the profile image, since applyBrandLocation calls applyBrandImage first.
        applyBrandLocation(brand);

        applyCoverImage(brand);

        String contactInfo;
        // The bio fills the contact info, and a null bio becomes an empty string.
        if (brand.getBio() != null) {
            contactInfo = brand.getBio();
            Intrinsics.checkNotNull(contactInfo);
        } else {
            contactInfo = "";
        }
        this.brandContactInfo = contactInfo;

        // Derived from the bio: any non-empty bio marks hasWebsite true.
        this.hasWebsite = !Intrinsics.areEqual(contactInfo, "");
        CharSequence paypalEmail = brand.getPaypalAccountEmail();
        // Sponsorship follows the PayPal email: null or empty means not sponsored.
        this.isSponsored = !(paypalEmail == null || paypalEmail.length() == 0);

        notifyPropertyChanged(401);
        notifyPropertyChanged(259);
        notifyPropertyChanged(27);
        notifyPropertyChanged(32);
        notifyPropertyChanged(872);
        notifyPropertyChanged(780);
    }

    /**
     * The id must not be null; sharing goes through shareEntity, which checks the connection
     * first.
     */
    public final void shareChallenge(String entityChallengeShare, String id) {
        Intrinsics.checkNotNullParameter(entityChallengeShare, "entityChallengeShare");
        Intrinsics.checkNotNull(id);
        this.shareEntity(entityChallengeShare, id);
    }

    /**
     * Builds the contribution sentence as HTML and stores it as a Spanned. A positive price wraps
     * the formatted amount in a green font tag between two labels, and anything else uses the
     * empty-note text. Requires brand to be set.
     */
    private final void applyContributionText() {
        int sdkInt = Build.VERSION.SDK_INT;
        Spanned spanned;
        String html;
        Intrinsics.checkNotNull(this.brand);
        // Null, zero or negative price money all take the empty-note branch below.
        if (this.brand.getPriceMoney() != null && this.brand.getPriceMoney() > 0.0) {
            this.setContributionVisible(Boolean.TRUE);
            Double priceMoney = this.brand.getPriceMoney();
            Intrinsics.checkNotNull(priceMoney);
            html = String.valueOf(this.brandName) + " " + this.context.getString(R.string.brand_contribution_label_one) + " <font color=#05CE7C>" + CurrencyFormatter.Companion.format(priceMoney) + "</font> " + this.context.getString(R.string.brand_contribution_label_two);
            // API 24 and later use the two-argument fromHtml with flag 0 (legacy mode); older
            // releases only have the one-argument form.
            if (sdkInt >= 24) {
                spanned = Html.fromHtml(html, 0);
                this.setContributionText(spanned);
            } else {
                //noinspection deprecation
                spanned = Html.fromHtml(html);
                this.setContributionText(spanned);
            }
        } else {
            // The contribution row is shown in this branch too, with the empty-note text.
            this.setContributionVisible(Boolean.TRUE);
            html = this.brandName + " " + this.context.getString(R.string.brand_contribution_empty_note);
            if (sdkInt < 24) {
                //noinspection deprecation
                spanned = Html.fromHtml(html);
            } else {
                spanned = Html.fromHtml(html, 0);
            }

            this.setContributionText(spanned);
        }

    }

    @Override
    public void onTaggedItemClicked(String videoId, int position) {}

    /**
     * Opens an upload only for a logged-in session; logged-out users get no feedback, and offline
     * users get a toast.
     */
    @Override
    public void onUploadSelected(String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        if (SessionGuard.Companion.isLoggedIn(this.context)) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                ProfileViewModelListener listener = this.view;
                Intrinsics.checkNotNull(listener);
                listener.showLoading();
                this.loadVideo(videoId);
            } else {
                Context context = this.context;
                String message = context.getString(R.string.no_internet_connection);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
                ToastUtils.Companion.showShortToast(context, message);
            }

        }

    }

    /**
     * Fetches one video's details and hands the response to the view's onVideoUploaded, hiding
     * loading on either outcome.
     */
    private final void loadVideo(String videoId) {
        VideosApiProxy videosApi = VideosApiProxy.Companion.getInstance();
        Context context = this.context;

        DataCallback<VideoCreateResponse> videoCallback = new DataCallback<VideoCreateResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                // An error is shown only when the list is non-null and its first entry has a
                // message; otherwise loading is just hidden.
                if ((errors == null ? null : errors.get(0)) != null && errors.get(0).getMessage() != null) {
                    BrandProfileViewModel.this.getView().showError(String.valueOf(errors.get(0).getMessage()));
                }

            }

            @Override
            public void onSuccess(VideoCreateResponse video) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener videoListener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(video);
                videoListener.onVideoUploaded(video);
            }

        };
        Intrinsics.checkNotNull(videoId);
        videosApi.getVideoInfo(context, videoCallback, videoId);
    }

    /**
     * Appends the next recent page. The offset grows by the page size, the adapter receives the
     * whole accumulated list, and more pages are assumed only when a full page of 10 came back, so
     * a page of 7 ends paging.
     */
    private final void loadRecentVideos() {
        this.setVideosLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(this.context, new DataCallback<VideoListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                BrandProfileViewModel.this.setVideosLoading(false);
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener errorListener = BrandProfileViewModel.this.getView();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(VideoListResponse response) {
                BrandProfileViewModel.this.setVideosLoading(false);
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                int offset = viewModel.getRecentOffset();
                Intrinsics.checkNotNull(response);
                ArrayList<VideoSummary> data = response.getData();
                Intrinsics.checkNotNull(data);
                viewModel.setRecentOffset(offset + data.size());
                ArrayList<VideoSummary> videos = BrandProfileViewModel.this.getRecentVideos();
                ArrayList<VideoSummary> newVideos = response.getData();
                Intrinsics.checkNotNull(newVideos);
                videos.addAll(newVideos);
                BrandProfileViewModel.this.getRecentAdapter().updateItems(BrandProfileViewModel.this.getRecentVideos());
                ArrayList<VideoSummary> page = response.getData();
                Intrinsics.checkNotNull(page);
                BrandProfileViewModel.this.setRecentHasMore(page.size() == 10);
                BrandProfileViewModel.this.notifyPropertyChanged(659);
            }

        }, String.valueOf(recentLimit), String.valueOf(recentOffset), "recent-uploads");
        // These flags change as soon as the request is sent, before any response, so the recent
        // list is marked as showing even if the request later fails.
        showingRecent = true;
        showingTopRated = false;
        topRatedHasMore = false;
        notifyPropertyChanged(701);
        notifyPropertyChanged(734);
        notifyPropertyChanged(663);
    }

    /**
     * Appends the next top-rated page like loadRecentVideos, but sends the current topRatedLimit
     * and hands the list to the adapter through replaceItems.
     */
    private final void loadTopRatedVideos() {
        this.setVideosLoading(true);
        ProfileApiProxy.Companion.getInstance().getVideos(this.context, new DataCallback<VideoListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                BrandProfileViewModel.this.setVideosLoading(false);
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener errorListener = BrandProfileViewModel.this.getView();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(VideoListResponse response) {
                BrandProfileViewModel.this.setVideosLoading(false);
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                int offset = viewModel.getTopRatedOffset();
                Intrinsics.checkNotNull(response);
                ArrayList<VideoSummary> data = response.getData();
                Intrinsics.checkNotNull(data);
                viewModel.setTopRatedOffset(offset + data.size());
                ArrayList<VideoSummary> videos = BrandProfileViewModel.this.getTopRatedVideos();
                ArrayList<VideoSummary> newVideos = response.getData();
                Intrinsics.checkNotNull(newVideos);
                videos.addAll(newVideos);
                BrandProfileViewModel.this.getTopRatedAdapter().replaceItems(BrandProfileViewModel.this.getTopRatedVideos());
                ArrayList<VideoSummary> page = response.getData();
                Intrinsics.checkNotNull(page);
                BrandProfileViewModel.this.setTopRatedHasMore(page.size() == 10);
                BrandProfileViewModel.this.notifyPropertyChanged(663);
            }

        }, String.valueOf(topRatedLimit), String.valueOf(topRatedOffset), "top-rated");
        // Set as soon as the request is sent: top-rated becomes the shown list and the recent
        // has-more flag is cleared.
        showingRecent = false;
        showingTopRated = true;
        recentHasMore = false;
        notifyPropertyChanged(701);
        notifyPropertyChanged(734);
        notifyPropertyChanged(659);
    }

    /**
     * Refreshes the Firebase token and stores it under USER_FIREBASE_AUTH_TOKEN; failures are only
     * logged as the string form of the error list.
     */
    private final void fetchAuthToken() {
        AuthenticationApiProxy.Companion.getInstance().refreshFirebaseToken(this.context, new DataCallback<String>() {
            @Override
            public void onError(List<ApiError> errors) {
                AppLogger.Companion.log(Intrinsics.stringPlus("", errors));
            }

            @Override
            public void onSuccess(String response) {
                DbPreferences preferences = DbPreferences.Companion.getInstance();
                Context context = BrandProfileViewModel.this.getContext();
                Intrinsics.checkNotNull(response);
                preferences.putString(context, "USER_FIREBASE_AUTH_TOKEN", response);
            }

        });
    }

    /**
     * Asks for a share link for the given entity type and id, and shows it only when the response
     * has a non-empty link; loading is hidden on both outcomes.
     */
    private final void loadEntityDetails(String entityChallengeShare, String id) {
        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(this.context, new DataCallback<SearchResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                // Unlike the other error handlers, an empty or null list shows nothing here.
                if (errors != null && !errors.isEmpty()) {
                    BrandProfileViewModel.this.getView().showError(String.valueOf(errors.get(0).getMessage()));
                }

            }

            @Override
            public void onSuccess(SearchResponse response) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                if (response != null && response.getLink().length() > 0) {
                    BrandProfileViewModel.this.getView().showSharedLink(response.getLink());
                }

            }

        }, entityChallengeShare, id);
    }

    /**
     * Shows loading and requests the share link when online; otherwise it only shows a toast.
     */
    private final void shareEntity(String dataType, String id) {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            ProfileViewModelListener listener = this.view;
            Intrinsics.checkNotNull(listener);
            listener.showLoading();
            this.loadEntityDetails(dataType, id);
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, message);
        }

    }

    /**
     * Builds the "based in" text from the city and state. Requires a city with a non-null,
     * non-empty state name; otherwise basedInText keeps its previous value.
     */
    private final void buildLocationText(UserProfile brand) {
        City city = brand.getCity();
        Intrinsics.checkNotNull(city);
        if (city.getStateName() != null) {
            CharSequence region = brand.getCity().getStateName();
            Intrinsics.checkNotNull(region);
            if (region.length() > 0) {
                String regionText = brand.getCity().getStateName();
                Intrinsics.checkNotNull(regionText);
                char[] characters = regionText.toCharArray();
                Intrinsics.checkNotNullExpressionValue(characters, "(this as java.lang.String).toCharArray()");
                int length = characters.length;

                // basedInText is rebuilt on every character, so only the state name's last
                // character decides the result. For example, with city Oslo, state "North" gives
                // "<label> Oslo, North", while state "Zone 4" ends in a digit and gives "<label>
                // Oslo".
                for (int index = 0; index < length; ++index) {
                    char character = characters[index];
                    StringBuilder builder;
                    String suffix;
                    if (Character.isDigit(character)) {
                        builder = new StringBuilder();
                        builder.append(this.context.getString(R.string.brand_based_in_label));
                        builder.append(' ');
                        suffix = brand.getCity().getName();
                    } else {
                        builder = new StringBuilder();
                        builder.append(this.context.getString(R.string.brand_based_in_label));
                        builder.append(' ');
                        String cityName = brand.getCity().getName();
                        Intrinsics.checkNotNull(cityName);
                        builder.append(cityName);
                        builder.append(", ");
                        suffix = brand.getCity().getStateName();
                    }
                    Intrinsics.checkNotNull(suffix);
                    basedInText = builder.append(suffix).toString();
                }
            }
        }
    }

    /**
     * Turns the profile image file id into a download URL, or into the sentinel when the id is
     * null or empty, then notifies bound views.
     */
    private final void applyBrandImage(UserProfile brand) {
        brandImageUrl = brand.getProfileImageFileId();
        String url;
        if (brand.getProfileImageFileId() != null) {
            CharSequence imageId = brand.getProfileImageFileId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                String fileId = brand.getProfileImageFileId();
                Intrinsics.checkNotNull(fileId);
                // The "%2F" is an encoded slash, so "images/<id>" is sent as one object path
                // followed by the alt=media query.
                url = Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
            } else {
                url = "EMPTY_IMAGE_ID";
            }
        } else {
            url = "EMPTY_IMAGE_ID";
        }

        brandImageUrl = url;
        notifyPropertyChanged(280);
    }

    /**
     * Applies the profile image, then picks the location text. A city with both a location label
     * and a state name uses buildLocationText; otherwise a city with a country uses "<label>
     * <country>"; with neither, hasLocation is false and the method returns before reporting any
     * location to the view.
     */
    private final void applyBrandLocation(UserProfile brand) {
        this.applyBrandImage(brand);
        if (brand.getCity() != null && brand.getCity().getLocationLabel() != null && brand.getCity().getStateName() != null) {
            this.hasLocation = Boolean.TRUE;
            this.buildLocationText(brand);
        } else if (brand.getCity() != null && brand.getCity().getCountryName() != null) {
            this.hasLocation = Boolean.TRUE;
            String label = this.context.getString(R.string.brand_based_in_label);
            String countryName = brand.getCity().getCountryName();
            Intrinsics.checkNotNull(countryName);
            basedInText = label + " " + countryName;
        } else {
            this.hasLocation = Boolean.FALSE;
            notifyPropertyChanged(604);
            notifyPropertyChanged(140);
            return;
        }

        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        City city = brand.getCity();
        Intrinsics.checkNotNull(city);
        String locationLabel = city.getLocationLabel();
        // Needed because the country branch can run with a null location label; in that case the
        // text is set but the view gets no setLocation call.
        if (locationLabel != null) {
            listener.setLocation(locationLabel);
        }
        notifyPropertyChanged(604);
        notifyPropertyChanged(140);
    }

    /**
     * Same URL scheme as the profile image, but an absent or empty cover id becomes its own
     * sentinel, EMPTY_COVER_IMAGE_ID.
     */
    private final void applyCoverImage(UserProfile brand) {
        Intrinsics.checkNotNull(brand);
        coverImageUrl = brand.getCoverImageFileId();
        String url;
        if (brand.getCoverImageFileId() != null) {
            CharSequence imageId = brand.getCoverImageFileId();
            Intrinsics.checkNotNull(imageId);
            if (imageId.length() > 0) {
                String fileId = brand.getCoverImageFileId();
                Intrinsics.checkNotNull(fileId);
                url = Hosts.storage() + "o/images%2F" + fileId + "?alt=media";
            } else {
                url = "EMPTY_COVER_IMAGE_ID";
            }
        } else {
            url = "EMPTY_COVER_IMAGE_ID";
        }

        coverImageUrl = url;
        notifyPropertyChanged(BR.coverImageUrl);
    }

    /**
     * When signed in and online, closes any dialog, resets the offset and requests active
     * challenges; offline users get a toast, and signed-out users get nothing.
     */
    public final void loadActiveChallengesIfSignedIn() {
        Boolean signedIn = this.isSignedIn;
        Intrinsics.checkNotNull(signedIn);
        if (signedIn) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                ChallengeDetailsActions actions = this.callback;
                Intrinsics.checkNotNull(actions);
                actions.hideDialog();
                activeChallengesOffset = 0;
                loadActiveChallenges();
            } else {
                Context context = this.context;
                String message = context.getString(R.string.no_internet_connection);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
                ToastUtils.Companion.showShortToast(context, message);
            }

        }
    }

    /**
     * The same guard and reset as the active loader, applied to past challenges.
     */
    public final void loadPastChallengesIfSignedIn() {
        Boolean signedIn = this.isSignedIn;
        Intrinsics.checkNotNull(signedIn);
        if (signedIn) {
            if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
                ChallengeDetailsActions actions = this.callback;
                Intrinsics.checkNotNull(actions);
                actions.hideDialog();
                pastChallengesOffset = 0;
                loadPastChallenges();
            } else {
                Context context = this.context;
                String message = context.getString(R.string.no_internet_connection);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
                ToastUtils.Companion.showShortToast(context, message);
            }

        }
    }

    /**
     * Requests the brand's active challenges, using the brand's active-challenge count as the
     * limit so one request asks for all of them. For example, a count of 4 sends limit "4" at
     * offset "0". Requires a loaded brand, and isLoading is true for the duration.
     */
    private final void loadActiveChallenges() {
        this.setLoading(true);
        ChallengeApiProxy challengeApi = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;

        DataCallback<ChallengePage> pageCallback = new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengeDetailsActions actions = BrandProfileViewModel.this.getCallback();
                Intrinsics.checkNotNull(actions);
                actions.hideLoading();
                BrandProfileViewModel.this.setLoading(false);
                if (errors != null && !errors.isEmpty()) {
                    BrandProfileViewModel.this.getCallback().showError(String.valueOf(errors.get(0).getMessage()));
                }

            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengeDetailsActions actions = BrandProfileViewModel.this.getCallback();
                Intrinsics.checkNotNull(actions);
                // hideLoading runs on both success and failure, before the page is inspected.
                actions.hideLoading();
                Intrinsics.checkNotNull(page);
                // The reported count, not the data size, decides the empty state; a count of 0
                // shows the empty note and leaves the previous list and adapter untouched.
                if (page.getCount() <= 0) {
                    BrandProfileViewModel.this.setActiveChallengesEmpty(Boolean.TRUE);
                    BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                    viewModel.setActiveChallengesEmptyMessage(viewModel.getContext().getString(R.string.brand_sonsored_active_challenges_empty_note_message));
                } else {
                    BrandProfileViewModel.this.setActiveChallengesEmpty(Boolean.FALSE);
                    BrandProfileViewModel.this.setActiveChallengesEmptyMessage("");
                    BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                    ArrayList<Challenge> challenges = page.getData();
                    Intrinsics.checkNotNull(challenges);
                    viewModel.setActiveChallenges(challenges);
                    BrandProfileViewModel.this.activeChallengesAdapter.replaceChallenges(BrandProfileViewModel.this.getActiveChallenges());
                }

                // Cleared only on this path and in onError, so isLoading always returns to false
                // once a response arrives.
                BrandProfileViewModel.this.setLoading(false);
            }

        };
        UserProfile currentBrand = this.brand;
        Intrinsics.checkNotNull(currentBrand);
        String brandId = currentBrand.getId();
        Intrinsics.checkNotNull(brandId);
        UserProfile brandForCount = this.brand;
        Intrinsics.checkNotNull(brandForCount);
        challengeApi.getBrandActiveChallenges(context, pageCallback, brandId, "", String.valueOf(brandForCount.getActiveChallenges()), String.valueOf(activeChallengesOffset));
    }

    /**
     * Requests past challenges the same way, with the brand's past-challenge count as the limit,
     * but without touching isLoading.
     */
    private final void loadPastChallenges() {
        ChallengeApiProxy challengeApi = ChallengeApiProxy.Companion.getInstance();
        Context context = this.context;

        DataCallback<ChallengePage> pageCallback = new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {
                ChallengeDetailsActions actions = BrandProfileViewModel.this.getCallback();
                Intrinsics.checkNotNull(actions);
                actions.hideLoading();
                ChallengeDetailsActions errorActions = BrandProfileViewModel.this.getCallback();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorActions.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(ChallengePage page) {
                ChallengeDetailsActions actions = BrandProfileViewModel.this.getCallback();
                Intrinsics.checkNotNull(actions);
                actions.hideLoading();
                Intrinsics.checkNotNull(page);
                // A count of 0 sets the empty flag and message before the callback is told the
                // list is empty.
                if (page.getCount() <= 0) {
                    BrandProfileViewModel.this.setPastChallengesEmpty(Boolean.TRUE);
                    BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                    viewModel.setPastChallengesEmptyMessage(viewModel.getContext().getString(R.string.brand_sonsored_past_challenges_empty_message));
                    // An empty past page also triggers onChallengeListEmpty, after the empty message
                    // is set.
                    BrandProfileViewModel.this.getCallback().onChallengeListEmpty();
                } else {
                    BrandProfileViewModel.this.setPastChallengesEmpty(Boolean.FALSE);
                    BrandProfileViewModel.this.setPastChallengesEmptyMessage("");
                    BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                    ArrayList<Challenge> challenges = page.getData();
                    Intrinsics.checkNotNull(challenges);
                    viewModel.setPastChallenges(challenges);
                    BrandProfileViewModel.this.pastChallengesAdapter.replaceChallenges(BrandProfileViewModel.this.getPastChallenges());
                }

            }

        };
        UserProfile currentBrand = this.brand;
        Intrinsics.checkNotNull(currentBrand);
        String brandId = currentBrand.getId();
        Intrinsics.checkNotNull(brandId);
        UserProfile brandForCount = this.brand;
        Intrinsics.checkNotNull(brandForCount);
        challengeApi.getBrandPastChallenges(context, pageCallback, brandId, "", String.valueOf(brandForCount.getPastChallenges()), String.valueOf(pastChallengesOffset));
    }

    /**
     * Replaces only the field reference; callers pass the new list to the adapter themselves.
     */
    public final void setRecentVideos(ArrayList<VideoSummary> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.recentVideos = list;
    }

    public final Boolean getActiveChallengesEmpty() {
        return this.activeChallengesEmpty;
    }

    /**
     * Setters in this group also raise their own change notification so bound views refresh.
     */
    public final void setActiveChallengesEmpty(Boolean value) {
        this.activeChallengesEmpty = value;
        notifyPropertyChanged(569);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean loading) {
        this.isLoading = loading;
        notifyPropertyChanged(572);
    }

    public final boolean isRecentSelectedFlag() {
        return this.isRecentSelected;
    }

    public final void setRecentSelected(boolean recentSelected) {
        this.isRecentSelected = recentSelected;
        notifyPropertyChanged(574);
    }

    public final Boolean getFeatured() {
        return this.isFeatured;
    }

    /**
     * Raises no notification, so views bound to it only refresh when another notification covers
     * it.
     */
    public final void setFeatured(Boolean featured) {
        this.isFeatured = featured;
    }

    public final Boolean getContributionVisible() {
        return this.contributionVisible;
    }

    public final void setContributionVisible(Boolean visible) {
        this.contributionVisible = visible;
        notifyPropertyChanged(599);
    }

    public final Boolean getHasLocation() {
        return this.hasLocation;
    }

    /**
     * These has-more setters raise no notification; the loaders notify after calling them.
     */
    public final void setRecentHasMore(boolean hasMore) {
        this.recentHasMore = hasMore;
    }

    public final boolean hasUserSession() {
        return this.hasUserSession;
    }

    public final void setTopRatedHasMore(boolean hasMore) {
        this.topRatedHasMore = hasMore;
    }

    public final boolean recentHasMore() {
        return this.recentHasMore;
    }

    public final void setPastChallengesEmpty(Boolean value) {
        this.pastChallengesEmpty = value;
        notifyPropertyChanged(682);
    }

    public final boolean topRatedHasMore() {
        return this.topRatedHasMore;
    }

    public final void setShouldLoadChallenges(boolean value) {
        this.shouldLoadChallenges = value;
        notifyPropertyChanged(721);
    }

    public final Boolean getPastChallengesEmpty() {
        return this.pastChallengesEmpty;
    }

    public final void setSponsorEmail(String email) {
        this.sponsorEmail = email;
        notifyPropertyChanged(780);
    }

    public final boolean isShowingRecent() {
        return this.showingRecent;
    }

    public final void setTopRatedVideos(ArrayList<VideoSummary> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.topRatedVideos = list;
    }

    public final boolean isUserReady() {
        return this.isUserReady;
    }

    public final boolean shouldLoadChallengesFlag() {
        return this.shouldLoadChallenges;
    }

    public final boolean isShowingTopRated() {
        return this.showingTopRated;
    }

    /**
     * Re-runs the full load (brand, recent videos, then challenges) for the stored user id.
     */
    public final void reloadChallenges() {
        loadChallengesForUser(this.userId);
    }

    public final TopRatedAdapter getTopRatedAdapter() {
        return topRatedAdapter;
    }

    public final ArrayList<VideoSummary> getTopRatedVideos() {
        return this.topRatedVideos;
    }

    /**
     * Restarts the top-rated list with a caller-chosen projection, resetting the offset, the total
     * and the page size of 10. The first page replaces the list rather than appending to it, and
     * the response's total count sets topRatedLastIndex, has-more and the empty state.
     */
    public final void loadTopRatedSorted(String projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        topRatedOffset = 0;
        topRatedLimit = 10;
        topRatedLastIndex = 0;

        ProfileApiProxy.Companion.getInstance().getVideos(this.context, new DataCallback<VideoListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener errorListener = BrandProfileViewModel.this.getView();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(VideoListResponse response) {
                BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                Intrinsics.checkNotNull(response);
                // The response count is treated as the list's total and stored for later
                // loadMoreTopRated checks.
                viewModel.setTopRatedLastIndex(response.getCount());
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                int offset = viewModel.getTopRatedOffset();
                ArrayList<VideoSummary> data = response.getData();
                Intrinsics.checkNotNull(data);
                viewModel.setTopRatedOffset(offset + data.size());
                ArrayList<VideoSummary> videos = response.getData();
                Intrinsics.checkNotNull(videos);
                viewModel.setTopRatedVideos(videos);
                viewModel.getTopRatedAdapter().replaceItems(viewModel.getTopRatedVideos());
                // More pages exist only when the total exceeds one page: 23 gives true, while 10
                // gives false.
                viewModel.setTopRatedHasMore(viewModel.getTopRatedLastIndex() > 10);
                viewModel.notifyPropertyChanged(663);
                String emptyText = viewModel.getContext().getString(R.string.no_top_rated_data);
                Intrinsics.checkNotNullExpressionValue(emptyText, "context.getString(R.string.no_top_rated_data)");
                viewModel.setEmptyMessage(emptyText);
                // Empty state follows the replaced list; the empty message is set just before, so
                // both change together.
                viewModel.setEmptyState(viewModel.getTopRatedVideos().size() == 0);
            }

        }, String.valueOf(topRatedLimit), String.valueOf(topRatedOffset), projection);
        // As in loadTopRatedVideos, these flags switch when the request is sent, not when it
        // succeeds.
        showingRecent = false;
        showingTopRated = true;
        recentHasMore = false;
        notifyPropertyChanged(701);
        notifyPropertyChanged(734);
        notifyPropertyChanged(659);
    }

    public final UserProfile getBrand() {
        return this.brand;
    }

    /**
     * Passes the current brand to the view, which is null before the first profile response.
     */
    public final void openBrandProfile() {
        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        listener.showBrandProfile(this.brand);
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final ChallengeAdapter getActiveChallengesAdapter() {
        return activeChallengesAdapter;
    }

    public final String getActiveChallengesEmptyMessage() {
        return this.activeChallengesEmptyMessage;
    }

    public final ArrayList<Challenge> getActiveChallenges() {
        return this.activeChallenges;
    }

    /**
     * Both edit actions hand the view an email and the stored user id for navigation.
     */
    public final void editSponsorshipEmail() {
        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        listener.navigateToSponsorProfile(this.sponsorEmail, this.userId);
    }

    public final int getRecentLastIndex() {
        return this.recentLastIndex;
    }

    public final void editUserEmail() {
        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        listener.navigateToSponsorEdit(this.userEmail, this.userId);
    }

    public final int getTopRatedLastIndex() {
        return this.topRatedLastIndex;
    }

    /**
     * Navigates only once a brand has loaded; before that the call does nothing.
     */
    public final void openBrandEdit() {
        if (this.brand != null) {
            ProfileViewModelListener listener = this.view;
            Intrinsics.checkNotNull(listener);
            listener.navigateToBrandEdit(this.brand);
        }

    }

    /**
     * Loads the next recent page when online. It stops only when the list size minus one equals
     * recentLastIndex exactly; for example, with recentLastIndex 10 and 11 items it returns
     * without a request.
     */
    public final void loadMoreRecent() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            if (this.recentVideos.size() - 1 == this.recentLastIndex) {
                return;
            }

            this.loadRecentVideos();
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, message);
        }

    }

    public final void openSettings() {
        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        listener.openSettings(this.userId);
    }

    public final String getPageTitle() {
        return this.pageTitle;
    }

    /**
     * Restarts the recent list: it resets the offset, page size and total and clears the current
     * items before the request, then replaces the list with the first page and sets has-more, the
     * empty message and the empty state from the reported total.
     */
    public final void reloadRecentVideos() {
        recentOffset = 0;
        recentLimit = 10;
        recentLastIndex = 0;
        // Clears the accumulated items before the request, so loadMoreRecent size checks start
        // from an empty list even if the request fails.
        recentVideos.clear();
        this.setVideosLoading(true);

        ProfileApiProxy.Companion.getInstance().getVideos(this.context, new DataCallback<VideoListResponse>() {
            @Override
            public void onError(List<ApiError> errors) {
                BrandProfileViewModel.this.setVideosLoading(false);
                ProfileViewModelListener listener = BrandProfileViewModel.this.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                ProfileViewModelListener errorListener = BrandProfileViewModel.this.getView();
                String message = null;
                if (errors != null) {
                    ApiError error = errors.get(0);
                    if (error != null) {
                        message = error.getMessage();
                    }
                }
                errorListener.showError(String.valueOf(message));
            }

            @Override
            public void onSuccess(VideoListResponse response) {
                BrandProfileViewModel viewModel = BrandProfileViewModel.this;
                Intrinsics.checkNotNull(response);
                // The reported count is treated as the list's total and stored for the
                // loadMoreRecent stop check.
                viewModel.setRecentLastIndex(response.getCount());
                viewModel.setVideosLoading(false);
                ProfileViewModelListener listener = viewModel.getView();
                Intrinsics.checkNotNull(listener);
                listener.hideLoading();
                int offset = viewModel.getRecentOffset();
                ArrayList<VideoSummary> data = response.getData();
                Intrinsics.checkNotNull(data);
                viewModel.setRecentOffset(offset + data.size());
                ArrayList<VideoSummary> videos = response.getData();
                Intrinsics.checkNotNull(videos);
                viewModel.setRecentVideos(videos);
                viewModel.getRecentAdapter().updateItems(viewModel.getRecentVideos());
                // For example, a total of 12 sets has-more, while a total of 10 or less clears it.
                viewModel.setRecentHasMore(viewModel.getRecentLastIndex() > 10);
                viewModel.notifyPropertyChanged(659);
                String emptyText = viewModel.getContext().getString(R.string.no_recent_video_data);
                Intrinsics.checkNotNullExpressionValue(emptyText, "context.getString(R.string.no_recent_video_data)");
                viewModel.setEmptyMessage(emptyText);
                viewModel.setEmptyState(viewModel.getRecentVideos().size() == 0);
            }

        }, String.valueOf(recentLimit), String.valueOf(recentOffset), "recent-uploads");
        showingRecent = true;
        showingTopRated = false;
        topRatedHasMore = false;
        notifyPropertyChanged(701);
        notifyPropertyChanged(734);
        notifyPropertyChanged(663);
    }

    /**
     * Same stop check and toast as loadMoreRecent, applied to the top-rated list and
     * topRatedLastIndex.
     */
    public final void loadMoreTopRated() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {
            if (this.topRatedVideos.size() - 1 == this.topRatedLastIndex) {
                return;
            }

            this.loadTopRatedVideos();
        } else {
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.no_internet_connection)");
            ToastUtils.Companion.showShortToast(context, message);
        }

    }

    public final String getBrandContactInfo() {
        return this.brandContactInfo;
    }

    /**
     * Delegates the refresh to the view instead of reloading here.
     */
    public final void reloadProfile() {
        ProfileViewModelListener listener = this.view;
        Intrinsics.checkNotNull(listener);
        listener.refreshProfile();
    }

    public final ChallengeDetailsActions getCallback() {
        return this.callback;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Removes the challenge through the adapter, then sets the empty flag and empty note from this
     * view model's active list size.
     */
    public final void removeActiveChallenge(Challenge challenge) {
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        activeChallengesAdapter.removeChallenge(challenge);
        String message;
        if (activeChallenges.size() == 0) {
            setActiveChallengesEmpty(Boolean.TRUE);
            message = context.getString(R.string.brand_sonsored_active_challenges_empty_note_message);
        } else {
            setActiveChallengesEmpty(Boolean.FALSE);
            message = "";
        }

        setActiveChallengesEmptyMessage(message);
    }

    public final Spanned getContributionText() {
        return this.contributionText;
    }

    public final void removePastChallenge(Challenge challenge) {
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        pastChallengesAdapter.removeChallenge(challenge);
        // Removing the last past challenge triggers onChallengeListEmpty, the same as an empty past
        // page in loadPastChallenges.
        if (pastChallenges.size() == 0) {
            ChallengeDetailsActions actions = this.callback;
            Intrinsics.checkNotNull(actions);
            actions.onChallengeListEmpty();
        }

    }

    public final String getBasedInText() {
        return this.basedInText;
    }

    /**
     * The empty-message setters raise their own change notifications.
     */
    public final void setActiveChallengesEmptyMessage(String message) {
        this.activeChallengesEmptyMessage = message;
        notifyPropertyChanged(6);
    }

    public final Boolean hasWebsite() {
        return this.hasWebsite;
    }

    public final void setActiveChallenges(ArrayList<Challenge> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.activeChallenges = list;
    }

    public final String getImageUrl() {
        return this.brandImageUrl;
    }

    public final void setRecentLastIndex(int index) {
        this.recentLastIndex = index;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setTopRatedLastIndex(int index) {
        this.topRatedLastIndex = index;
    }

    public final boolean isEmptyStateFlag() {
        return this.isEmptyState;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final int getRecentOffset() {
        return this.recentOffset;
    }

    /**
     * Notifies after storing, so bound text refreshes on every new contribution sentence.
     */
    public final void setContributionText(Spanned text) {
        this.contributionText = text;
        notifyPropertyChanged(131);
    }

    public final int getTopRatedOffset() {
        return this.topRatedOffset;
    }

    /**
     * Alias of setRecentSelected, which also notifies.
     */
    public final void setRecentSelectedState(boolean selected) {
        this.setRecentSelected(selected);
    }

    public final boolean isSponsoredFlag() {
        return this.isSponsored;
    }

    /**
     * Raises its own change notification so the empty view refreshes with the new flag.
     */
    public final void setEmptyState(boolean empty) {
        this.isEmptyState = empty;
        notifyPropertyChanged(379);
    }

    public final ChallengeAdapter getPastAdapter() {
        return pastChallengesAdapter;
    }

    /**
     * Rejects null and notifies through the generated BR.emptyMessage id.
     */
    public final void setEmptyMessage(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        emptyMessage = value;
        notifyPropertyChanged(BR.emptyMessage);
    }

    public final String getPastChallengesEmptyMessage() {
        return this.pastChallengesEmptyMessage;
    }

    public final void setRecentOffset(int offset) {
        this.recentOffset = offset;
    }

    public final ArrayList<Challenge> getPastChallenges() {
        return this.pastChallenges;
    }

    public final void setTopRatedOffset(int offset) {
        this.topRatedOffset = offset;
    }

    public final String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public final void setPastChallengesEmptyMessage(String message) {
        this.pastChallengesEmptyMessage = message;
        notifyPropertyChanged(412);
    }

    public final ProfileViewModelListener getView() {
        return this.view;
    }

    /**
     * Updates the sponsorship flag and email together, then raises the notifications for both.
     */
    public final void setSponsored(boolean sponsored, String sponsorEmail) {
        Intrinsics.checkNotNullParameter(sponsorEmail, "sponsorEmail");
        isSponsored = sponsored;
        setSponsorEmail(sponsorEmail);
        notifyPropertyChanged(780);
        notifyPropertyChanged(401);
    }

    public final void setPastChallenges(ArrayList<Challenge> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.pastChallenges = list;
    }

    public final ArrayList<VideoSummary> getRecentVideos() {
        return this.recentVideos;
    }

    public final RecentUploadAdapter getRecentAdapter() {
        return recentAdapter;
    }

    public final void setVideosLoading(boolean loading) {
        notifyPropertyChanged(700);
    }

    /**
     * Binding helpers; the private constructor limits them to the single Companion instance.
     */
    public static final class BindingAdapters {
        private BindingAdapters() { }

        /**
         * Each bind method attaches the given adapter to the RecyclerView and rejects a null view
         * or adapter.
         */
        public final void bindActiveAdapter(RecyclerView recyclerView, ChallengeAdapter adapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            recyclerView.setAdapter(adapter);
        }

        public final void bindPastAdapter(RecyclerView recyclerView, ChallengeAdapter adapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            recyclerView.setAdapter(adapter);
        }

        public final void bindRecentAdapter(RecyclerView recyclerView, RecentUploadAdapter adapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            recyclerView.setAdapter(adapter);
        }

        public final void bindTopRatedAdapter(RecyclerView recyclerView, TopRatedAdapter adapter) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            recyclerView.setAdapter(adapter);
        }

        /**
         * Compares the URL with EMPTY_IMAGE_ID ignoring case; any other value is loaded through
         * Glide with a grey placeholder and error image, and DiskCacheStrategy.ALL caches both the
         * source data and the decoded result.
         */
        public final void loadThumbnail(AppCompatImageView view, String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            if (!StringsKt.equals(url, "EMPTY_IMAGE_ID", true)) {
                Glide.with(view.getContext())
                        .load(url).apply(new RequestOptions()).placeholder(R.color.lightGrey)
                        .error(R.color.lightGrey).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
            } else {
                // The sentinel gets the grey colour drawable directly, without starting a Glide
                // request.
                view.setImageDrawable(ContextCompat.getDrawable(view.getContext(), R.color.lightGrey));
            }

        }
    }
}
