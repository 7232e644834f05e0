/*
 * Runs a data-binding view model for a watch screen that starts several network requests, turns
 * their results into list adapters and bindable flags, and drives an auto-scrolling featured-video
 * pager. The constructor reads the session token, user id, account type and upload progress from
 * DbPreferences, then starts requests for highlight reels, featured videos, challenges, the
 * following feed, trending videos and recommended videos. Each callback updates fields and raises
 * notifyPropertyChanged with a numeric id so bound views refresh. Featured videos go to
 * setupPager, which registers this object as the pager's listener, so onPageScrolled keeps the
 * current title, subtitle, image URL and position. pausePager and resumePlayer stop and restart
 * both the pager's auto-scroll and the reels player.
 */
package com.velverix.app.feed.items;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.BR;
import com.velverix.app.views.report.ReportActivity;
import com.velverix.app.R;
import com.velverix.app.adapter2.CategoriesAdapter;
import com.velverix.app.adapter2.ChallengeAdapter;
import com.velverix.app.adapter2.ChallengesAdapter;
import com.velverix.app.adapter2.FollowingAdapter;
import com.velverix.app.adapter2.PopularVideosAdapter;
import com.velverix.app.adapter2.RecommendedAdapter;
import com.velverix.app.adapter2.VideoPagerAdapter;
import com.velverix.app.adapter2.WatchViewModelListener;
import com.velverix.app.binding.WatchPlayerBinding;
import com.velverix.app.challenge.adapter.ChallengeDetailsActions;
import com.velverix.app.constants.Constants;
import com.velverix.app.model.selection.SelectableItem;
import com.velverix.app.views.watch.dummy.ReelsListener;

import app.database.DbPreferences;
import app.dimens.Dimens;
import app.challenge.model.Challenge;
import app.challenge.model.ChallengePage;
import app.highlight.reel.HighlightReelsVideoResponse;
import app.logging.AppLogger;
import app.net.connectivity.NetworkUtils;
import app.network.calls.DataCallback;
import app.network.errors.ApiError;
import app.network.watch.WatchApiProxy;
import app.recommended.video.OwnerUser;
import app.recommended.video.RecommendedVideoData;
import app.recommended.video.RecommendedVideoResponseModel;
import app.ui.toast.ToastUtils;
import app.video.model3.FeatureVideo;
import app.video.model3.FeatureVideoResponse;
import app.video.model3.FollowingRecentVideoResponse;
import app.video.model3.RecentVideo;
import app.video.model3.TrendingVideo;
import app.video.model3.TrendingVideoResponse;
import app.video.model3.VideoOwnerProfile;
import network.proxy.miscellaneous.MiscellaneousApiProxy;
import network.proxy.miscellaneous.model.SearchResponse;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import kotlin.text.StringsKt;
import app.network.calls.Hosts;

/**
 * Implements ViewPager.OnPageChangeListener so that setupPager can register this object on the
 * featured pager and receive its scroll callbacks.
 */
public final class WatchViewModel extends BaseObservable implements ViewPager.OnPageChangeListener {

    /**
     * A single shared instance, which the static bind methods use to set adapters on
     * RecyclerViews.
     */
    public static final BindingAdapters bindingAdapters=new BindingAdapters();
    private boolean feedLoading;
    private boolean reelsLoading;
    /**
     * Nothing here assigns this field, so every request that sends String.valueOf(page) sends "0".
     */
    private int page;
    private Boolean playerVisible=true;
    private Boolean progressCompleted=false;
    private boolean challengesLoading;
    private boolean challengesEmpty;
    private boolean followingLoading;
    private boolean categoriesLoading;
    private boolean visibleToUser;
    /**
     * Offset for recommended-video paging. Each successful load adds the number of items it
     * received, and refreshRecommended resets it to 0.
     */
    private int loadedCount;
    private boolean emptyRecent;
    private VideoPagerAdapter viewPagerAdapter;
    private Context context;
    private WatchViewModelListener watch_listener;
    private int screenWidth;
    private WatchPlayerBinding binding;
    private ReelsListener reelsListener;
    /**
     * Tracks whether auto-scroll is running. pausePager acts only when it is true and resumePlayer
     * only when it is false, so repeated calls of either method do nothing.
     */
    private boolean pagerActive=true;
    private Boolean hasRecommended=false;
    private FeatureVideoResponse homeFeed=new FeatureVideoResponse();

    private ArrayList<TrendingVideo> recentList=new ArrayList<>();
    /**
     * The list given to VideoPagerAdapter. currentPosition indexes into it in onPageScrolled and
     * openSelectedVideo.
     */
    private List<FeatureVideo> pagerItems=new ArrayList<>();
    private final PopularVideosAdapter recentAdapter;
    private final RecommendedAdapter recommendedAdapter;
    private final FollowingAdapter feedAdapter;
    private final CategoriesAdapter tabsAdapter;
    private ArrayList<RecentVideo> feedItems=new ArrayList<>();
    private ArrayList<Challenge> challengeItems = new ArrayList<>();
    private ArrayList<SelectableItem> selectableItems =new ArrayList<>();
    private boolean firstLoad=true;
    private boolean initialized=true;
    private String currentTitle="";
    private String currentSubtitle="";
    private String currentVideoUrl="";
    /**
     * Serves both as the delay before auto-scroll first starts and as the time between automatic
     * page changes.
     */
    private final long autoScrollIntervalMs=10000;
    private String userId;
    private Boolean loggedIn=false;
    private boolean authenticated;

    /**
     * Updated by onPageScrolled. It selects the item opened by openSelectedVideo and the page that
     * resumePlayer jumps to.
     */
    private Integer currentPosition=0;

    private boolean pageReady=true;
    private boolean videoPlaying=true;
    private Boolean initialFlag=true;
    /**
     * Starts as true, the value of initialFlag. clearRefreshingFlag sets it to false when the
     * reels request returns no items.
     */
    private Boolean refreshingFlag=initialFlag;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object. It is
     * used to hide the upload progress after a delay.
     */
    private final Handler mainHandler =new Handler();
    /**
     * How long setUploadProgress waits after reaching 100 before it hides the progress display.
     */
    private final int reloadDelayMs=5000;

    private String sessionToken;
    private ChallengeAdapter challengeAdapter;
    private Integer uploadProgress=0;
    private Boolean showingProgress=false;
    private ArrayList<RecommendedVideoData> recommendedVideos=new ArrayList<>();
    /**
     * Sent as the item count of each recommended-video request, with loadedCount as the offset.
     */
    private int pageSize=20;
    private Boolean videoAvailable=false;

    /**
     * The order of steps matters. The listeners and binding are stored before any request starts,
     * the session is read before loggedIn decides which feeds to load, and createTabs must fill
     * selectableItems before CategoriesAdapter receives them.
     */
    public WatchViewModel(Context context, WatchViewModelListener watchViewModelListener, int screenWidth, WatchPlayerBinding fragmentWatchBinding,
                   ChallengeDetailsActions challengesViewModelListener, ReelsListener reelsListener) {

        super();
        this.context = context;
        this.watch_listener = watchViewModelListener;
        this.screenWidth = screenWidth;
        binding=fragmentWatchBinding;
        this.reelsListener = reelsListener;
        // loadReels needs only the context and the reels listener, which are both set above, so it
        // can run before the preferences are read.
        loadReels();
        DbPreferences.Companion companion_ = DbPreferences.Companion;
        sessionToken=companion_.getInstance().getString(context, "SESSION_TOKEN", "");
        sessionToken=companion_.getInstance().getString(context, "SESSION_TOKEN", "");
        userId=companion_.getInstance().getString(context, "USER_ID","");
        // A session counts only when both values are non-empty. A stored token with no stored user
        // id gives false, so the user is treated as logged out.
        boolean isSessionAvailable=!sessionToken.isEmpty()&&!userId.isEmpty();

        loggedIn=isSessionAvailable;
        authenticated = loggedIn;

        notifyPropertyChanged(870);
        NetworkUtils.Companion companion = NetworkUtils.Companion;
        // The context is cast to BaseActivity here and in several methods below, so it must be a
        // BaseActivity or a ClassCastException is thrown.
        if(companion.isConnected((BaseActivity)context)){

            watchViewModelListener.hideDialog();
            fetchHomeFeed();
        }
        // StringsKt.equals with ignoreCase true compares the stored account type with
        // Constants.instance.getTypeB() without regard to case.
        setVideoAvailable(StringsKt.equals(companion_.getInstance().getString(context, "ACCOUNT_TYPE", ""), Constants.instance.getTypeB(), true));
        loadChallenges();
        // The following feed is requested only for a logged-in user on a connected network. In
        // every other case initialized becomes false straight away.
        if(loggedIn && companion.isConnected((BaseActivity)context)){

            fetchVideoFeed();
        } else{

            setInitialized(false);
        }

        notifyPropertyChanged(241);
        if(companion.isConnected((BaseActivity)context)){

            fetchCategories();
        }
        loadRecommendedVideos();
        // Replaces the width passed to the constructor with the display's pixel width from
        // getDefaultDisplay().getMetrics.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display= ((BaseActivity)context).getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        this.screenWidth=displayMetrics.widthPixels;

        // Both values stay 0 when the display width is 0, and the adapters then receive 0 for
        // width and height.
        int width=0;
        int height=0;

        if(this.screenWidth!=0)
        {
            // Half the screen width minus a 50dp margin; the height keeps a 0.61 ratio.
            float half=(this.screenWidth-Dimens.companion.dpToPx(context,50))/2;
            // For example, with a width of 1080 and dpToPx giving 150 for 50dp, half is (1080 -
            // 150) / 2 = 465, so width is 465 and height is (int)(465 * 0.61) = 283.
            width=(int)half;
            height=(int)(half*0.61);
        }
        // feedAdapter and recentAdapter receive feedItems and recentList. The feed callbacks later
        // add to those same lists and then call notifyDataSetChanged on the adapters.
        feedAdapter = new FollowingAdapter(watch_listener,feedItems, width,height, context);
        recentAdapter=new PopularVideosAdapter(watch_listener,recentList,width,height,context);
        this.recommendedAdapter = new RecommendedAdapter(recommendedVideos,context, watch_listener, width, height);
        // Must run before the next line so that CategoriesAdapter is built with all six tabs.
        createTabs();
        this.tabsAdapter=new CategoriesAdapter(watch_listener, selectableItems,context);
        notifyPropertyChanged(239);
        // Restores the upload percentage saved in preferences, defaulting to 0, and shows it
        // through the listener at once.
        uploadProgress = companion_.getInstance().getInt(context, "upload.progress.status.percentage", 0);
        Objects.requireNonNull(uploadProgress);
        watch_listener.showUploadProgress(uploadProgress);
        // Starts with the empty challengeItems list. applyChallengeList later supplies the loaded
        // challenges through setItems.
        challengeAdapter=new ChallengeAdapter(challengeItems,false,
                challengesViewModelListener);
        new ChallengesAdapter(challengeItems,false,challengesViewModelListener);
    }

    /**
     * Sets the adapter, links the page indicator to the pager and registers this object for page
     * callbacks. Auto-scroll then starts after one full interval, 10000 ms.
     */
    private void setupPager(List<FeatureVideo> videoModels) {

        pagerItems=videoModels;
        viewPagerAdapter=new VideoPagerAdapter(context, pagerItems);
        binding.playerView.pager.setAdapter(viewPagerAdapter);
        binding.playerView.pageIndicator.setViewPager(binding.playerView.pager);
        binding.playerView.pager.addOnPageChangeListener(this);

        // The first automatic page change therefore happens one interval after the pager is
        // filled, not right away.
        new Handler().postDelayed(() -> {

            binding.playerView.pager.startAutoScroll();
            binding.playerView.pager.setInterval(autoScrollIntervalMs);
        },autoScrollIntervalMs);

    }

    /**
     * Builds six category tabs with ids 1 to 6, labelled from string resources. Only the first
     * tab, surf, starts selected.
     */
    private void createTabs(){

        SelectableItem surf = new SelectableItem(context.getString(R.string.surf),1,true);
        SelectableItem skate = new SelectableItem(context.getString(R.string.skate),2,false);
        SelectableItem snow = new SelectableItem(context.getString(R.string.snow),3,false);
        SelectableItem extreme = new SelectableItem(context.getString(R.string.extreme),4,false);
        SelectableItem hashtags = new SelectableItem(context.getString(R.string.hashtags),5,false);
        SelectableItem locations = new SelectableItem(context.getString(R.string.locations),6,false);

        selectableItems.add(surf);
        selectableItems.add(skate);
        selectableItems.add(snow);
        selectableItems.add(extreme);
        selectableItems.add(hashtags);
        selectableItems.add(locations);
    }

    /**
     * Sets the adapter on the RecyclerView through the shared BindingAdapters instance.
     */
    public static final void  bindChallengesAdapter(RecyclerView recyclerView, ChallengeAdapter challengeAdapter){

        bindingAdapters.setChallengesAdapter(recyclerView,challengeAdapter);
    }

    /**
     * Like bindChallengesAdapter, but sets a RecommendedAdapter.
     */
    public static final void  bindRecommendedAdapter(RecyclerView recyclerView, RecommendedAdapter challengeAdapter){

        bindingAdapters.setRecommendedAdapter(recyclerView,challengeAdapter);
    }

    /**
     * Requests highlight reels with the arguments "100" and "0". A non-empty list goes to the
     * reels listener. A null or empty result clears the refreshing flag instead. On error only the
     * first message is shown, as a long toast.
     */
    private void fetchReels(){

        WatchApiProxy.Companion.getInstance().getHighlightReels(context, new DataCallback<HighlightReelsVideoResponse>() {
            @Override
            public void onError(List<ApiError> errors) {

                if(errors!=null&&!errors.isEmpty()&&errors.get(0).getMessage()!=null){

                    ToastUtils.Companion.showLongToast(getContext(),String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(HighlightReelsVideoResponse response) {

                if(response!=null&&response.getData()!=null&&!response.getData().isEmpty()){
                    getReelsListener().onReelsLoaded(response.getData());
                }
                else
                {
                    AppLogger.Companion.log("Empty reels list");
                    WatchViewModel.this.clearRefreshingFlag();
                }
            }
        },"100","0");

    }

    /**
     * Requests featured videos with "6", "home" and the page number. On error the page is marked
     * not ready. On success the response is kept in homeFeed, which openSelectedVideo checks, and
     * is passed to applyFeedItems.
     */
    private void fetchHomeFeed(){

        WatchApiProxy.Companion.getInstance().getFeatureVideos(this.context, new DataCallback<FeatureVideoResponse>() {
            @Override
            public void onError(List<ApiError> errors) {

                setPageReady(false);
                notifyPropertyChanged(206);
                if(!(errors == null|| errors.isEmpty())){

                    AppLogger.Companion.log("" + errors);
                }
            }

            @Override
            public void onSuccess(FeatureVideoResponse response) {

                AppLogger.Companion.log("" + response);
                homeFeed=response;
                applyFeedItems(response);
            }
        },"6","home",String.valueOf(page));
    }

    /**
     * followingLoading stays true until either callback runs. Results are appended to feedItems,
     * so loading again adds to the list rather than replacing it.
     */
    private void fetchVideoFeed(){

        this.setFollowingLoading(true);
        WatchApiProxy.Companion.getInstance().getFollowingRecentVideos(this.context, new DataCallback<FollowingRecentVideoResponse>(){

            @Override
            public void onError(List<ApiError> errors) {

                AppLogger.Companion.log("" + errors);
                setFollowingLoading(false);
                if(!(errors == null|| errors.isEmpty())){

                    // Only the first error's message is shown.
                    getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
                showChallengesLoading();
                // On error initialized becomes true, whereas an empty success result below sets it
                // to false.
                setInitialized(true);
                notifyPropertyChanged(241);
            }

            @Override
            public void onSuccess(FollowingRecentVideoResponse response) {

                AppLogger.Companion.log("" + response);
                setFollowingLoading(false);
                if((response != null)){
                    if(!((response.getData() == null|| response.getData().isEmpty()))){
                        getFeedItems().addAll(response.getData());
                        getFeedAdapter().notifyDataSetChanged();
                        // Returning here skips the empty-state steps below, which run only for a
                        // null response or an empty data list.
                        return;
                    }
                }
                showChallengesLoading();
                setInitialized(false);
                notifyPropertyChanged(241);
            }
        },"6",String.valueOf(page));
    }

    /**
     * Sets the reels-loading flag for the duration of the challenges request. When offline it
     * shows a short toast and requests nothing.
     */
    private void loadChallenges(){

        if(NetworkUtils.Companion.isConnected((BaseActivity)this.context)){

            setReelsLoading(true);
            notifyPropertyChanged(703);
            fetchChallenges();
        }
        else{

            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * Requests recommended challenges with "3" and "0". Both callbacks clear the reels-loading
     * flag. On success feedLoading becomes true when the list has items and false when it is null
     * or empty.
     */
    private void fetchChallenges(){

        WatchApiProxy.Companion.getInstance().getRecommendedChallenges(this.context, new DataCallback<ChallengePage>() {
            @Override
            public void onError(List<ApiError> errors) {

                WatchViewModel.this.setFeedLoading(false);
                WatchViewModel.this.notifyPropertyChanged(9);
                WatchViewModel.this.setReelsLoading(false);
                WatchViewModel.this.notifyPropertyChanged(703);
                if(errors!=null&&!errors.isEmpty()&&errors.get(0)!=null&&errors.get(0).getMessage()!=null){

                    WatchViewModel.this.getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(ChallengePage response) {

                // A null response throws NullPointerException here, before any flag is changed.
                Objects.requireNonNull(response);
                ArrayList<Challenge> challenges=response.getData();

                if(!(challenges!=null&&!challenges.isEmpty())){

                    WatchViewModel.this.setFeedLoading(false);
                }
                else{

                    WatchViewModel.this.setFeedLoading(true);
                }
                WatchViewModel.this.notifyPropertyChanged(9);
                WatchViewModel.this.setReelsLoading(false);
                WatchViewModel.this.notifyPropertyChanged(703);
                // applyChallengeList throws NullPointerException if getData() is null, after the
                // flags above have already been set.
                WatchViewModel.this.applyChallengeList(response);
            }
        },"3","0");
    }

    /**
     * Loads trending videos into recentList. applyReels then sets challengesEmpty from that list.
     * On error challengesEmpty is set to true and categoriesLoading is cleared.
     */
    private void fetchCategories(){

        setCategoriesLoading(true);
        WatchApiProxy.Companion.getInstance().getTrendingVideos(this.context, new DataCallback<TrendingVideoResponse>(){

            @Override
            public void onError(List<ApiError> errors) {

                AppLogger.Companion.log("" + errors);
                setCategoriesLoading(false);
                setChallengesEmpty(true);
                notifyPropertyChanged(381);
                if(!(errors == null|| errors.isEmpty())){

                    getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(TrendingVideoResponse response) {

                setCategoriesLoading(false);
                AppLogger.Companion.log("" + response);
                if((response != null)){
                    if(!((response.getData() == null|| response.getData().isEmpty()))){

                        getRecentList().addAll(response.getData());
                        applyReels(getRecentList());
                        getRecentAdapter().notifyDataSetChanged();
                    }
                }
            }
        },"6",String.valueOf(page));
    }

    /**
     * Used by loadRecommendedVideos when the user is not logged in. It pages with pageSize and
     * loadedCount. On success the response list replaces recommendedVideos and is handed to the
     * adapter.
     */
    private void fetchTrendingVideos() {

        setRecommendedLoading(true);
        WatchApiProxy.Companion.getInstance().getPublicRecommendedVideos(this.context, new DataCallback<RecommendedVideoResponseModel>(){

            @Override
            public void onError(List<ApiError> errors) {

                setHasRecommended(false);
                setRecommendedLoading(false);
                if(!(errors == null|| errors.isEmpty())){

                    getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(RecommendedVideoResponseModel response) {

                // response and getData() must be non-null. Nothing in this callback catches the
                // exceptions that a null value would cause.
                onRecommendedCount(response.getCount());
                setRecommendedLoading(false);
                // For example, with loadedCount at 0 and 20 items returned, loadedCount becomes
                // 20, and the next request sends "20" as its offset.
                setLoadedCount(getLoadedCount()+response.getData().size());
                setRecommendedVideos(response.getData());
                getRecommendedAdapter().setItems(getRecommendedVideos());
                setHasRecommended(!response.getData().isEmpty());
                notifyPropertyChanged(661);
                String message=getContext().getString(R.string.no_recent_video_data);
                setEmptyMessage(message);
                // emptyRecent is true only when this page returned no items.
                setEmptyRecent(getRecommendedVideos().size()==0);
            }
        },String.valueOf(pageSize),String.valueOf(loadedCount));
    }

    /**
     * Looks up the entity of type "video" with the given id. The video opens through the reels
     * listener only when the returned link is non-empty. getLink() must be non-null or a
     * NullPointerException is thrown.
     */
    private void searchVideos(String videoId){

        MiscellaneousApiProxy.Companion.getInstance().fetchEntityDetails(this.context, new DataCallback<SearchResponse>() {
            @Override
            public void onError(List<ApiError> errors) {

                if(!(errors == null|| errors.isEmpty())){

                    getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                }
            }

            @Override
            public void onSuccess(SearchResponse response) {

                if(response!=null&&!(response.getLink().length()<=0)){

                    getReelsListener().openVideo(response.getLink());
                }
            }
        },"video",videoId);

    }

    /**
     * Used for logged-in users. Unlike fetchTrendingVideos, an empty data list leaves
     * hasRecommended, emptyRecent and the adapter unchanged. Any exception inside the success
     * callback is caught and ignored.
     */
    private void loadVideos() {

        try{

            setRecommendedLoading(true);

            WatchApiProxy.Companion.getInstance().getRecommendedVideos(this.context, new DataCallback<RecommendedVideoResponseModel>() {
                @Override
                public void onError(List<ApiError> errors) {

                    setHasRecommended(false);
                    setRecommendedLoading(false);
                    if(errors!=null&&!errors.isEmpty()){

                        WatchViewModel.this.getWatchListener().showError(String.valueOf(errors.get(0).getMessage()));
                    }
                }

                @Override
                public void onSuccess(RecommendedVideoResponseModel response) {

                    try{

                        // Serializes the whole response to JSON with Gson and logs it at error
                        // level.
                        Log.e("callRecommendedVideosAPI","-->"+new Gson().toJson(response));
                        onRecommendedCount(response.getCount());
                        setRecommendedLoading(false);
                        if(response.getData().size()>0){

                            setLoadedCount(getLoadedCount()+response.getData().size());
                            setRecommendedVideos(response.getData());
                            WatchViewModel.this.getRecommendedAdapter().setItems(getRecommendedVideos());
                            setHasRecommended(!response.getData().isEmpty());
                            WatchViewModel.this.notifyPropertyChanged(661);
                            String message=WatchViewModel.this.getContext().getString(R.string.no_recent_video_data);
                            setEmptyMessage(message);
                            setEmptyRecent(getRecommendedVideos().size()==0);
                        }
                    }
                    catch(Exception ignored){

                    }
                }
            },String.valueOf(pageSize),String.valueOf(loadedCount));
        }
        catch(Exception ignored){

        }
    }

    /**
     * A null response or an empty data list marks the page not ready and stops here. Otherwise
     * videoPlaying becomes true when the first item's type matches
     * Constants.instance.getDefaultKey(), ignoring case, and the items go to the pager.
     */
    private void applyFeedItems(FeatureVideoResponse response){

        if((response == null)||(response.getData()).isEmpty()){

            setPageReady(false);
            notifyPropertyChanged(206);
            return;
        }
        setVideoPlaying(StringsKt.equals((response.getData().get(0)).getType(),Constants.instance.getDefaultKey(),true));
        notifyPropertyChanged(157);
        setPageReady(true);
        notifyPropertyChanged(206);
        // homeFeed and pagerItems then share the same data list, which lets openSelectedVideo
        // check homeFeed and index into pagerItems.
        setupPager(response.getData());
    }

    /**
     * Sets challengesEmpty from the trending list: true for null or empty, false otherwise.
     */
    private void applyReels(ArrayList<TrendingVideo> list) {

        setChallengesEmpty(list==null||list.isEmpty());
        notifyPropertyChanged(381);
    }

    private void showChallengesLoading(){

        setChallengesLoading(true);
        notifyPropertyChanged(377);
    }

    /**
     * Clears the reels-loading flag and replaces the challenge adapter's items. A null page or
     * null data list throws NullPointerException.
     */
    private void applyChallengeList(ChallengePage page){

        setReelsLoading(false);
        notifyPropertyChanged(703);
        this.challengeAdapter.setItems(Objects.requireNonNull(Objects.requireNonNull(page).getData()));
    }

    /**
     * Logged-in users get loadVideos and others get fetchTrendingVideos. When offline it shows a
     * toast and requests nothing.
     */
    private void loadRecommendedVideos() {

        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {

            if (loggedIn) {

                loadVideos();
            } else {

                fetchTrendingVideos();
            }
        }
        else{

            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    public final Boolean getRefreshingFlag() {

        return this.refreshingFlag;
    }

    public final void setCategoriesLoading(boolean categoriesLoading) {

        this.categoriesLoading = categoriesLoading;
        notifyPropertyChanged(738);
    }

    public final boolean isCategoriesLoading(){

        return this.categoriesLoading;
    }

    public final Boolean getShowingProgress(){

        return this.showingProgress;
    }

    public final void setShowingProgress(boolean showingProgress) {

        this.showingProgress = showingProgress;
        notifyPropertyChanged(739);
    }

    public final String getCurrentVideoUrl(){

        return this.currentVideoUrl;
    }

    public final void setPlayerVisible(Boolean playerVisible) {

        this.playerVisible = playerVisible;
        notifyPropertyChanged(950);
    }

    public final Boolean getProgressCompleted() {

        return this.progressCompleted;
    }

    /**
     * Acts only after pausePager. It restores the 10000 ms interval, restarts auto-scroll and
     * resumes the reels player if one is attached.
     */
    public final void resumePlayer() {

        if(!this.pagerActive){

            this.pagerActive=true;
            binding.playerView.pager.setInterval(this.autoScrollIntervalMs);
            binding.playerView.pager.startAutoScroll();
            Integer position=this.currentPosition;
            // Moves to the second page when on the first, otherwise back to the first.
            int item = position==null||position!=0 ? 0 : 1;
            binding.playerView.pager.setCurrentItem(item);
            Player nullablePlayer=binding.contentReelsSection.playerView.getPlayer();
            if(nullablePlayer!=null){

                nullablePlayer.play();
            }
        }
    }

    public final Boolean getLoggedIn(){

        return this.loggedIn;
    }

    /**
     * Does nothing while the screen is not visible to the user. The progress display is forced on
     * only for values from 1 to 99.
     */
    public final void setUploadProgress(int progress) {

        if(!this.visibleToUser){

            return;
        }

        if(progress>0&&progress!=100){

            setShowingProgress(true);
        }

        this.uploadProgress = progress;
        this.watch_listener.showUploadProgress(progress);

        // For example, progress 100 makes progressCompleted true and hides the display 5000 ms
        // later. Progress 40 leaves it false.
        this.progressCompleted = this.uploadProgress==null||this.uploadProgress.intValue()!=100? false : true;
        if(this.progressCompleted){

            mainHandler.postDelayed(() -> {

                WatchViewModel.this.setShowingProgress(false);
            }, reloadDelayMs);
        }
        // Raises two change ids after every accepted update, whether or not the upload has
        // finished.
        notifyPropertyChanged(856);
        notifyPropertyChanged(857);
    }

    public final Boolean getPlayerVisible(){

        return this.playerVisible;
    }

    final public RecommendedAdapter getRecommendedAdapter() {

        return this.recommendedAdapter;
    }

    public final WatchViewModelListener getWatchListener(){

        return this.watch_listener;
    }

    final public void openUploadEditor() {

        this.watch_listener.onStart();
    }

    /**
     * Opens the channel video for the first following item together with the stored user id. A
     * null video id throws NullPointerException. An empty or null list does nothing.
     */
    final public void openFollowingFeed() {

        if(!(this.feedItems == null||(this.feedItems).isEmpty())){

            WatchViewModelListener watchViewModelListener=this.watch_listener;
            String videoId=(this.feedItems.get(0)).getVideoId();
            Objects.requireNonNull(videoId);
            watchViewModelListener.openChannelVideo(videoId,"following", DbPreferences.Companion.getInstance().getString(this.context, "USER_ID",""),
                    "Following","most-recent",1);
        }
    }

    final public void openUploadProcessing(){

        this.watch_listener.onComplete();
    }

    final public void loadReels() {

        if (NetworkUtils.Companion.isConnected((BaseActivity) this.context)) {

            fetchReels();
        }
        else{

            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    final public void searchVideo(String videoId) {

        if(NetworkUtils.Companion.isConnected((androidx.appcompat.app.AppCompatActivity)this.context)){

            searchVideos(videoId);
        }
        else{

            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_internet_connection));
        }
    }

    /**
     * The list is cleared before reloading. loadedCount is reset, so the next request starts
     * from the first results.
     */
    final public void refreshRecommended() {

        this.recommendedVideos.clear();
        this.recommendedAdapter.notifyDataSetChanged();
        this.loadedCount=0;

        loadRecommendedVideos();
    }

    public final void onRefresh() {

        refreshRecommended();
    }

    /**
     * Opens the first recommended item. A null video id, a missing owner, or an owner with no id
     * or name throws NullPointerException before the listener is called.
     */
    final public void openAthleteProfile() {

        if(!((this.recommendedAdapter.getItems() == null|| this.recommendedAdapter.getItems().isEmpty()))){

            WatchViewModelListener watchViewModelListener=this.watch_listener;
            String videoId=(this.recommendedAdapter.getItems().get(0)).getVideoId();
            Objects.requireNonNull(videoId);
            OwnerUser owner=(this.recommendedAdapter.getItems().get(0)).getOwnerUser();
            String ownerId=null;
            // With no owner, ownerId stays null and the requireNonNull check below throws.
            if(owner==null){

            }
            else{
                ownerId=owner.getUserId();
            }
            Objects.requireNonNull(ownerId);
            OwnerUser owner1=(this.recommendedAdapter.getItems().get(0)).getOwnerUser();
            String ownerName=null;
            if(owner1==null){

            }
            else{
                ownerName=owner1.getName();
            }
            Objects.requireNonNull(ownerName);
            watchViewModelListener.openRecommendedVideo(videoId,"athlete",ownerId,ownerName,
                    "most-recent",0);
        }
    }

    final public void onRecommendedCount(int count) {

    }

    /**
     * The four reels methods below forward straight to the ReelsListener passed to the
     * constructor.
     */
    final public void reelsNext() {

        this.reelsListener.onReelsNext();
    }

    final public void reelsPrevious() {

        this.reelsListener.onReelsPrevious();
    }

    final public void reelsLike() {

        this.reelsListener.onReelsLike();
    }

    final public void reelsShare() {

        this.reelsListener.onReelsShare();
    }

    /** Opens the report screen for a reel's video, as the video screen does (flow 1). */
    public final void reportReel(String videoId) {
        // The extras tell ReportActivity which flow to use and which video is being reported.
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("REPORT_FEATURE_FLOW", 1);
        intent.putExtra("REPORT_VIDEO_ID", videoId);
        context.startActivity(intent);
    }

    /**
     * The progress display follows visibility, and while visibleToUser is false setUploadProgress
     * ignores every update.
     */
    public final void setVisibleToUser(boolean visibleToUser) {

        this.visibleToUser = visibleToUser;
        setShowingProgress(visibleToUser);
    }

    final public boolean isFeedLoading(){

        return this.feedLoading;
    }

    public final void openChallengesTab(){

        this.watch_listener.openChallengesTab();
    }

    public final String getCurrentSubtitle(){

        return this.currentSubtitle;
    }

    public final void openSelectedVideo() {

        // Shows the toast when homeFeed is null or its data is null or empty. Otherwise it opens
        // the pager item at currentPosition.
        if(this.homeFeed==null||!(!(this.homeFeed.getData() == null|| this.homeFeed.getData().isEmpty()))){

            ToastUtils.Companion.showShortToast(this.context, this.context.getString(R.string.no_video_found));
        }
        else{
            WatchViewModelListener watchViewModelListener = this.watch_listener;
            List<FeatureVideo> list = this.pagerItems;
            Integer position = this.currentPosition;
            Objects.requireNonNull(position);
            watchViewModelListener.openFeatureVideo(list.get(position), this.currentPosition);
        }
    }

    public final Boolean getVideoAvailable(){

        return this.videoAvailable;
    }

    /**
     * Acts only while active. It sets an interval of 1000000000 ms, stops auto-scroll and pauses
     * the reels player if one is attached.
     */
    public final void pausePager() {

        if (this.pagerActive) {

            this.pagerActive = false;
            binding.playerView.pager.setInterval(1000000000L);
            binding.playerView.pager.stopAutoScroll();
            Player nullablePlayer = binding.contentReelsSection.playerView.getPlayer();
            if (nullablePlayer != null) {
                nullablePlayer.pause();
            }
        }
    }

    public final void setFeedLoading(boolean feedLoading) {

        this.feedLoading = feedLoading;
        notifyPropertyChanged(9);
    }

    public final CategoriesAdapter getTabsAdapter() {

        return this.tabsAdapter;
    }

    public final Boolean getInitialFlag() {

        return this.initialFlag;
    }

    final public Context getContext() {

        return this.context;
    }

    public final void setCurrentSubtitle(String currentSubtitle) {

        this.currentSubtitle = currentSubtitle;
        notifyPropertyChanged(24);
    }

    final public boolean isVideoPlaying() {

        return this.videoPlaying;
    }

    public final void setVideoAvailable(Boolean videoAvailable) {

        this.videoAvailable = videoAvailable;
        notifyPropertyChanged(53);
    }

    /**
     * Called repeatedly while a page moves, with position being the leftmost visible page. The
     * item's title must be non-empty, and its owner and owner name must be non-null, or an
     * exception is thrown.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        Log.d("<--position", "" + position);
        List<FeatureVideo> list = this.pagerItems;
        if(!((list == null||list.isEmpty()))){
            this.currentPosition = position;
            StringBuilder sb = new StringBuilder(this.pagerItems.get(position).getTitle());
            // Upper-cases only the first character. For example, "sunset wave" becomes "Sunset
            // wave".
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            String sb2 = sb.toString();
            setCurrentTitle(sb2);
            VideoOwnerProfile owner = this.pagerItems.get(position).getOwner();
            Objects.requireNonNull(owner);
            String name = owner.getName();
            Objects.requireNonNull(name);
            setCurrentSubtitle(name);
            String image = null;
            VideoOwnerProfile owner2 = this.pagerItems.get(position).getOwner();
            Objects.requireNonNull(owner2);
            // A URL is built only when the owner's image id is non-null and non-empty. For
            // example, id "abc" gives Hosts.storage() + "o/images%2Fabc?alt=media". Any other
            // value clears the URL.
            if (!((owner2.getImageId()==null)) && !(((image = owner2.getImageId())!=null&& image.length() <= 0))) {

                VideoOwnerProfile owner3 = this.pagerItems.get(position).getOwner();
                Objects.requireNonNull(owner3);
                setCurrentVideoUrl(Hosts.storage() + "o/images%2F" + owner3.getImageId() + "?alt=media");
            } else {
                setCurrentVideoUrl("");
            }
            // These ids repeat the ones that the three setters above have already raised.
            notifyPropertyChanged(830);
            notifyPropertyChanged(207);
            notifyPropertyChanged(24);
        }
    }

    final public boolean isPageReady() {

        return this.pageReady;
    }

    public final void setVideoPlaying(boolean videoPlaying) {

        this.videoPlaying = videoPlaying;
        notifyPropertyChanged(157);
    }

    final public String getCurrentTitle() {

        return this.currentTitle;
    }

    public final void setPageReady(boolean pageReady) {

        this.pageReady = pageReady;
        notifyPropertyChanged(206);
    }

    public final FollowingAdapter getFeedAdapter(){

        return this.feedAdapter;
    }

    public final ArrayList<RecentVideo> getFeedItems() {

        return this.feedItems;
    }

    public final void setCurrentTitle(String title) {

        this.currentTitle = title;
        notifyPropertyChanged(207);
    }

    final public boolean isAuthenticated() {

        return this.authenticated;
    }

    public final void setFollowingLoading(boolean followingLoading) {

        this.followingLoading = followingLoading;
        notifyPropertyChanged(630);
    }

    final public boolean isInitialized(){

        return this.initialized;
    }

    public final void setInitialized(boolean initialized) {

        this.initialized = initialized;
        notifyPropertyChanged(241);
    }

    final public boolean isChallengesLoading() {

        return this.challengesLoading;
    }

    final public boolean isChallengesEmpty(){

        return this.challengesEmpty;
    }

    public final void setChallengesLoading(boolean challengesLoading) {

        this.challengesLoading = challengesLoading;
        notifyPropertyChanged(377);
    }

    final public boolean isEmptyRecent(){

        return this.emptyRecent;
    }

    public final void setChallengesEmpty(boolean challengesEmpty) {

        this.challengesEmpty = challengesEmpty;
        notifyPropertyChanged(381);
    }

    public final int getLoadedCount(){

        return this.loadedCount;
    }

    public final PopularVideosAdapter getRecentAdapter(){

        return this.recentAdapter;
    }

    /**
     * Stores the value without raising a property change.
     */
    public final void setEmptyRecent(boolean emptyRecent) {

        this.emptyRecent = emptyRecent;
    }

    public final void setEmptyMessage(String emptyMessage) {

        notifyPropertyChanged(BR.emptyMessage);
    }

    /**
     * Only logs the scroll state. Page tracking is done in onPageScrolled.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

        Log.d("<--", "" + state);

    }

    final public ArrayList<TrendingVideo> getRecentList() {

        return this.recentList;
    }

    /**
     * Sets the offset used by the next recommended-video request.
     */
    public final void setLoadedCount(int loadedCount) {

        this.loadedCount = loadedCount;
    }

    /**
     * Only logs the selected index. currentPosition is updated in onPageScrolled, not here.
     */
    @Override
    public void onPageSelected(int position) {

        AppLogger.Companion.log("count--" + position);
    }

    public final ChallengeAdapter getChallengesAdapter() {

        return this.challengeAdapter;
    }

    final public ArrayList<RecommendedVideoData> getRecommendedVideos(){

        return this.recommendedVideos;
    }

    /**
     * Recommended loading shares the reelsLoading flag with the challenges request, so both show
     * through the same bound value.
     */
    public final void setRecommendedLoading(boolean recommendedLoading) {

        setReelsLoading(recommendedLoading);
        notifyPropertyChanged(703);
    }

    /**
     * Replaces the list reference. refreshRecommended then clears whichever list was stored last.
     */
    public final void setRecommendedVideos(ArrayList<RecommendedVideoData> videos){

        this.recommendedVideos = videos;
    }

    final public boolean isFirstLoad() {

        return this.firstLoad;
    }

    /**
     * Called when the reels request returns no items.
     */
    public final void clearRefreshingFlag() {

        setRefreshingFlag(false);
        notifyPropertyChanged(706);
    }

    final public ReelsListener getReelsListener() {

        return this.reelsListener;
    }

    public final void setHasRecommended(Boolean hasRecommended) {

        this.hasRecommended = hasRecommended;
        notifyPropertyChanged(661);
    }

    final public boolean isFollowingLoading() {

        return this.followingLoading;
    }

    public final void setReelsLoading(boolean reelsLoading) {

        this.reelsLoading = reelsLoading;
        notifyPropertyChanged(703);
    }

    final public Boolean getHasRecommended() {

        return this.hasRecommended;
    }

    public final void setRefreshingFlag(Boolean refreshingFlag) {

        this.refreshingFlag = refreshingFlag;
        notifyPropertyChanged(706);
    }

    final public boolean isReelsLoading() {

        return this.reelsLoading;
    }

    public final void setCurrentVideoUrl(String currentVideoUrl) {

        this.currentVideoUrl = currentVideoUrl;
        notifyPropertyChanged(830);
    }

    /**
     * Its constructor is private, so only WatchViewModel can create it, through the shared static
     * field. Each method simply sets the adapter on the given RecyclerView.
     */
    public static final class BindingAdapters {

        private BindingAdapters(){

        }

        final public void setChallengesAdapter(RecyclerView recyclerView, ChallengeAdapter adapter) {

            recyclerView.setAdapter(adapter);
        }

        final public void setRecommendedAdapter(RecyclerView recyclerView, RecommendedAdapter adapter) {

            recyclerView.setAdapter(adapter);
        }
    }
}
