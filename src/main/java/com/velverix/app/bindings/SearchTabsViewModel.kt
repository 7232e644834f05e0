/*
 * Runs a search screen: it holds the bound query text, delays typing into debounced search
 * requests, and fills a five-page tab pager with the results. On construction it reads the stored
 * session token and user id to choose between a signed-in and a public search call and, if the
 * device is online, loads trending videos into the pager. bindViews must run before any response
 * arrives, because the callbacks write to the pager adapter and tab layout it sets up. Each
 * accepted search response sets the tab marker icons, gives every tab page the response and query,
 * then sends analytics events for the counts and for each result item. Follow requests go out only
 * when a session exists and the device is online.
 */
package com.velverix.app.bindings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.analytics.events.AnalyticsPayloads
import app.analytics.events.MixpanelTracker
import app.analytics.events.SportLabels
import app.db.UsersDatabase
import app.database.DbPreferences
import app.network.calls.DataCallback
import app.search.SearchApiProxy
import app.search.model.challenge.SearchAllResponse
import app.network.watch.WatchApiProxy
import app.video.model3.FollowRequest
import app.video.model3.TrendingVideo
import app.video.model3.TrendingVideoResponse
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.net.connectivity.NetworkUtils
import app.logging.AppLogger
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.SessionGuard
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.views.customviews.viewpager.CustomViewPager
import com.velverix.app.views.search.SearchPagerAdapter
import com.velverix.app.views.search.SearchViewModelListener

/**
 * The context must be a BaseActivity, because the connectivity checks cast it. The listener
 * receives progress and error signals and is also passed to the pager adapter with each batch of
 * data.
 */
class SearchTabsViewModel(val context: Context, val searchViewModelListener: SearchViewModelListener) :
    BaseObservable() {

    /**
     * Written only by clearSearch and onQueryChanged. The search callbacks compare it with the
     * query they captured, so that only the response for the current text is shown.
     */
    @Bindable
    var searchQuery: String? = null
        private set

    /**
     * True exactly when the last query text was non-empty. Typing "a" sets it to true, and
     * clearSearch sets it back to false.
     */
    @Bindable
    var hasQuery: Boolean? = false
        private set

    /**
     * Created in bindViews, then read by the trending callback, the search callbacks and the tab
     * listener.
     */
    private lateinit var tabsPagerAdapter: SearchPagerAdapter
    private lateinit var bindTabLayout: TabLayout
    /**
     * Label resources in pager order. Indices 0 to 4 match the tab positions used in
     * setTabIconVisibility.
     */
    private val tabTitles: IntArray

    private val searchDelay = 1000L
    /**
     * One handler is shared by every debounced search, so removeCallbacks can cancel whichever
     * search is still waiting.
     */
    private val searchHandler by lazy { Handler() }
    /**
     * Holds the last runnable posted and is kept so that the next change can cancel it. It stays
     * set after the runnable has run, and removing an already-run runnable has no effect.
     */
    private var pendingSearch: Runnable? = null

    private var sessionToken: String? = ""
    private var userId: String? = ""
    /**
     * Computed once at construction and never refreshed, so a sign-in during this screen's life
     * keeps the guest search path.
     */
    private var isLoggedin: Boolean? = false

    /**
     * Filled by loadSuggestions and handed to the adapter as the popular videos list.
     */
    val searchItems = ArrayList<TrendingVideo>()

    init {
        // Missing values default to "", which the check below treats as signed out.
        sessionToken = DbPreferences.getInstance().getString(this.context, "SESSION_TOKEN", "")
        userId = DbPreferences.getInstance().getString(this.context, "USER_ID", "")
        // A user counts as signed in only when both a session token and a user id are stored
        isLoggedin = sessionToken!!.isNotEmpty() && userId!!.isNotEmpty()

        // Trending videos are requested only if the device is online at construction. Nothing in
        // this class retries the request later.
        if (NetworkUtils.isConnected(this.context as BaseActivity)) {
            loadSuggestions()
        }

        tabTitles = intArrayOf(
            R.string.tab_videos,
            R.string.tab_tags,
            R.string.tab_profiles,
            R.string.tab_location,
            R.string.tab_challenge
        )
    }

    /**
     * Sends the follow change through updateFollow. Success is only logged, and on error the code
     * of the first error is passed to showError.
     */
    private fun fetchFollowStatus(followRequest: FollowRequest) {
        WatchApiProxy.getInstance().updateFollow(context, object: DataCallback<ApiError2>{
            override fun onSuccess(apiError: ApiError2?) {
                AppLogger.log(apiError.toString())
            }

            override fun onError(apiErrorList: List<ApiError>?) {
                AppLogger.log(apiErrorList.toString())
                searchViewModelListener.showError(apiErrorList!![0].code.toString())
            }
        }, followRequest)
    }

    /**
     * Appends non-empty trending data to searchItems and gives the whole list to the adapter. Null
     * or empty data leaves the pager untouched, and an error shows the code of the first error.
     */
    private fun loadSuggestions() {
        WatchApiProxy.getInstance().getTrendingVideos(context, object: DataCallback<TrendingVideoResponse>{
            override fun onSuccess(response: TrendingVideoResponse?) {
                AppLogger.log(response.toString())
                if(response != null) {
                    if (response.data != null && response.data.isNotEmpty()) {
                        searchItems.addAll(response.data)
                        // Relies on tabsPagerAdapter already being set by bindViews.
                        tabsPagerAdapter.setPopularVideos(searchItems, searchViewModelListener)
                    }
                }
            }

            override fun onError(apiErrorList: List<ApiError>?) {
                AppLogger.log(apiErrorList.toString())
                searchViewModelListener.showError(apiErrorList!![0].code.toString())
            }
        }, "6", Constants.zeroValue.toString())
    }

    /**
     * When offline it does nothing: no progress is shown and the query stays unsearched until the
     * next change.
     */
    private fun performSearch(query: String) {
        if (NetworkUtils.isConnected(this.context as BaseActivity)) {
            // showProgress is signalled before the request is sent. Both callbacks then report
            // hideProgress, whether the search succeeds or fails.
            searchViewModelListener.showProgress()
            // The endpoint is chosen by the flag computed at construction, not by the current
            // session state.
            if (isLoggedin!!) {
                searchSignedIn(query)
            } else {
                searchGuest(query)
            }
        }
    }

    /**
     * Uses the same filter, query, "100" and zero-value arguments as searchGuest. Only the proxy
     * method differs.
     */
    private fun searchSignedIn(query: String) {
        SearchApiProxy.getInstance()
            .search(
                context,
                object : DataCallback<SearchAllResponse> {
                    override fun onSuccess(searchAllResponse: SearchAllResponse?) {
                        searchViewModelListener.hideProgress()
                        // Drops stale responses. If the user types "cats" and then "catsup", a
                        // "cats" response that arrives late is ignored, after progress has been
                        // hidden.
                        if (query != searchQuery) return
                        AppLogger.log(searchAllResponse.toString())
                        // Tab icons are set first, then the page contents, then analytics.
                        setTabIconVisibility(searchAllResponse)
                        updateTabPages(searchAllResponse, query)
                        reportSearchResults(searchAllResponse)
                    }

                    // Errors are only logged, so the tabs keep showing the previous results.
                    override fun onError(apiErrorList: List<ApiError>?) {
                        searchViewModelListener.hideProgress()
                        AppLogger.log(apiErrorList.toString())
                    }
                },
                Constants.allFilter,
                query,
                "100",
                Constants.zeroValue.toString()
            )
    }

    /**
     * The same flow as searchSignedIn, but through searchPublic, for users with no stored session.
     */
    private fun searchGuest(query: String) {
        SearchApiProxy.getInstance().searchPublic(
            context,
            object : DataCallback<SearchAllResponse> {
                override fun onSuccess(searchAllResponse: SearchAllResponse?) {
                    searchViewModelListener.hideProgress()
                    if (query != searchQuery) return
                    AppLogger.log(searchAllResponse.toString())
                    setTabIconVisibility(searchAllResponse)
                    updateTabPages(searchAllResponse, query)
                    reportSearchResults(searchAllResponse)
                }

                override fun onError(apiErrorList: List<ApiError>?) {
                    searchViewModelListener.hideProgress()
                    AppLogger.log(apiErrorList.toString())
                }
            },
            Constants.allFilter,
            query,
            "100",
            Constants.zeroValue.toString()
        )
    }

    /**
     * Replaces each tab's view with custom_tab, which carries the label and marker icon. It must
     * run after setupWithViewPager has created the tabs; otherwise getTabAt returns null and the
     * !! throws.
     */
    @SuppressLint("InflateParams")
    private fun setupTabLayout(tabLayout: TabLayout, viewPager: ViewPager) {
        for (i in 0..tabTitles.size - 1) {
            val tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
            val txtTabName: TextView = tabView.findViewById<TextView>(R.id.nav_label)!!
            val imgTabIcon: ImageView = tabView.findViewById<ImageView>(R.id.nav_icon)!!
            txtTabName.text = context.getString(tabTitles[i])

            val tempTab = tabLayout.getTabAt(i)!!
            tempTab.customView = tabView
            // Tab 0 starts highlighted because the pager opens on its first page. The other labels
            // keep the layout's default colour.
            if (i == 0) {
                txtTabName.setTextColor(context.getColor(R.color.whiteOne))
            }
        }

        // Keeps the label colours in step with selection: whiteOne when selected, whiteThree when
        // unselected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("todo")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val txtCurrentTab: TextView = tab!!.view.findViewById<TextView>(R.id.nav_label)!!
                txtCurrentTab.setTextColor(context.getColor(R.color.whiteThree))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Moves the pager to the chosen tab, and refreshTab then lets the adapter reload
                // that page.
                viewPager.currentItem = tabLayout.selectedTabPosition
                val txtCurrentTab: TextView = tab!!.view.findViewById<TextView>(R.id.nav_label)!!
                txtCurrentTab.setTextColor(context.getColor(R.color.whiteOne))

                tabsPagerAdapter.refreshTab(tabLayout.selectedTabPosition)
            }
        })
    }

    /**
     * fragmentManager must be non-null, or the !! throws before any adapter is set.
     */
    private fun setupPagerAdapter(pager: ViewPager, fragmentManager: FragmentManager?) {
        tabsPagerAdapter = SearchPagerAdapter(context, fragmentManager!!)
        pager.adapter = tabsPagerAdapter
    }

    /**
     * Sends one event per result item, tagged with pagination.userId. For example, a response with
     * 3 challenges and 2 videos sends 5 events, and empty categories send nothing.
     */
    private fun recordResultEvents(searchAllResponse: SearchAllResponse?) {
        if(searchAllResponse!!.challengesData.isNotEmpty()) {
            for(challengeData in searchAllResponse.challengesData) {
                MixpanelTracker.getInstance()!!.trackForUser(context, "Challenge Search Result",
                    AnalyticsPayloads.challengeSearchJson(searchAllResponse.pagination.userId, challengeData.id))
            }
        }

        if(searchAllResponse.locationsData.isNotEmpty()) {
            for(locationData in searchAllResponse.locationsData) {
                MixpanelTracker.getInstance()!!.trackForUser(context, "Locations Search Result",
                    AnalyticsPayloads.locationSearchJson(searchAllResponse.pagination.userId, locationData.locationId))
            }
        }

        if(searchAllResponse.peoplesData.isNotEmpty()) {
            for(peopleData in searchAllResponse.peoplesData) {
                MixpanelTracker.getInstance()!!.trackForUser(context, "People Search Result",
                    AnalyticsPayloads.userSearchJson(searchAllResponse.pagination.userId, peopleData.userId, SportLabels.userTypeLabel(peopleData.accountType)))
            }
        }

        if(searchAllResponse.tagsData.isNotEmpty()) {
            for(tagsData in searchAllResponse.tagsData) {
                MixpanelTracker.getInstance()!!.trackForUser(context, "Hashtag Search Result",
                    AnalyticsPayloads.hashtagSearchJson(searchAllResponse.pagination.userId, tagsData.id, tagsData.hashTagName))
            }
        }

        if(searchAllResponse.videosData.isNotEmpty()) {
            for(videoData in searchAllResponse.videosData) {
                MixpanelTracker.getInstance()!!.trackForUser(context, "Video Search Result",
                    AnalyticsPayloads.searchVideoJson(searchAllResponse.pagination.userId, videoData.videoId, videoData.title))
            }
        }
    }

    /**
     * Sends six count events for every response, one for the total and one per category, even when
     * a count is zero.
     */
    private fun recordSearchEvents(searchAllResponse: SearchAllResponse?) {
        MixpanelTracker.getInstance()!!.trackForUser(context, "Generic Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse!!.pagination.userId, searchAllResponse.totalCount))

        MixpanelTracker.getInstance()!!.trackForUser(context, "Challenge Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse.pagination.userId, searchAllResponse.noOfChallenges))

        MixpanelTracker.getInstance()!!.trackForUser(context, "Locations Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse.pagination.userId, searchAllResponse.noOfLocations))

        MixpanelTracker.getInstance()!!.trackForUser(context, "People Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse.pagination.userId, searchAllResponse.noOfPeople))

        MixpanelTracker.getInstance()!!.trackForUser(context, "Hashtag Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse.pagination.userId, searchAllResponse.noOfTags))

        MixpanelTracker.getInstance()!!.trackForUser(context, "Video Search",
            AnalyticsPayloads.searchCountJson(searchAllResponse.pagination.userId, searchAllResponse.noOfvideos))
    }

    /**
     * Each of the five tab setters receives the full response, the listener and the query that
     * produced them.
     */
    private fun updateTabPages(searchAllResponse: SearchAllResponse?, query: String) {
        AppLogger.log(searchAllResponse.toString())
        tabsPagerAdapter.setVideoProjection(searchAllResponse, searchViewModelListener, query)
        tabsPagerAdapter.setTagProjection(searchAllResponse, searchViewModelListener, query)
        tabsPagerAdapter.setPeopleProjection(searchAllResponse, searchViewModelListener, query)
        tabsPagerAdapter.setLocationProjection(searchAllResponse, searchViewModelListener, query)
        tabsPagerAdapter.setChallengeProjection(searchAllResponse, searchViewModelListener, query)
    }

    // Shows the result marker icon on each tab that has at least one result
    private fun setTabIconVisibility(searchAllResponse: SearchAllResponse?) {
        // Reads the response's count fields, not the sizes of its lists. Index 0 is videos, then
        // tags, people, location and challenge, matching tabTitles.
        var videosCount = searchAllResponse!!.noOfvideos
        var tagsCount = searchAllResponse.noOfTags
        var peopleCount = searchAllResponse.noOfPeople
        var locationCount = searchAllResponse.noOfLocations
        var challengeCount = searchAllResponse.noOfChallenges

        if (videosCount > 0) {
            bindTabLayout.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.VISIBLE
        } else {
            bindTabLayout.getTabAt(0)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.INVISIBLE
        }
        if (tagsCount > 0) {
            bindTabLayout.getTabAt(1)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.VISIBLE
        } else {
            bindTabLayout.getTabAt(1)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.INVISIBLE
        }
        if (peopleCount > 0) {
            bindTabLayout.getTabAt(2)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.VISIBLE
        } else {
            bindTabLayout.getTabAt(2)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.INVISIBLE
        }
        if (locationCount > 0) {
            bindTabLayout.getTabAt(3)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.VISIBLE
        } else {
            bindTabLayout.getTabAt(3)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.INVISIBLE
        }
        if (challengeCount > 0) {
            bindTabLayout.getTabAt(4)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.VISIBLE
        } else {
            bindTabLayout.getTabAt(4)!!.customView!!.findViewById<ImageView>(R.id.nav_icon)!!
                .visibility = View.INVISIBLE
        }
    }

    /**
     * Does not cancel pendingSearch, so a search queued less than a second earlier still runs. Its
     * response is then dropped, because searchQuery no longer matches the captured query.
     */
    fun clearSearch() {
        this.searchQuery = ""
        this.hasQuery = false

        notifyPropertyChanged(BR.searchQuery)
        notifyPropertyChanged(BR.hasQuery)
    }

    /**
     * "ca" cancels any pending search and queues nothing, while "cat" queues a search for "cat" to
     * run 1000 ms later.
     */
    fun onQueryChanged(searchQuery: String) {
        this.searchQuery = searchQuery
        this.hasQuery = searchQuery.isNotEmpty()

        notifyPropertyChanged(BR.searchQuery)
        notifyPropertyChanged(BR.hasQuery)

        // Cancelling happens on every change, including short ones, so deleting back to two
        // characters also cancels the waiting search.
        pendingSearch?.let { searchHandler.removeCallbacks(it) }
        // Search only once at least three characters are typed, after a short delay
        if (this.searchQuery!!.length >= 3) {
            // Each qualifying keystroke replaces the pending delayed search, so only the last
            // query typed within about 1000 ms is searched. The no-argument Handler posts to the
            // looper of the thread that first calls onQueryChanged.
            val search = Runnable { performSearch(searchQuery) }
            pendingSearch = search
            searchHandler.postDelayed(search, searchDelay)
        }
    }

    /** The query field's text watcher (fragment_search): each change goes to onQueryChanged. */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Logs the text together with the change's start, removed and added lengths.
        AppLogger.log("$s $start $before $count")
        onQueryChanged(s.toString())
    }

    /**
     * The order matters: the adapter is attached first so that setupWithViewPager builds the tabs
     * from it, and setupTabLayout runs last to decorate those tabs.
     */
    fun bindViews(
        tabLayout: TabLayout,
        viewpagerSearch: CustomViewPager,
        fragmentManager: FragmentManager?)
    {
        this.bindTabLayout = tabLayout
        setupPagerAdapter(viewpagerSearch, fragmentManager)

        // Turns on swipe paging in the custom pager, so swiping changes pages as well as tapping
        // tabs.
        viewpagerSearch.setPagingEnabled(true)

        tabLayout.setupWithViewPager(viewpagerSearch)
        setupTabLayout(tabLayout, viewpagerSearch)
    }

    /**
     * Builds the request from the given ids and the stored user id. It is sent only when
     * SessionGuard reports a login, the construction-time flag is true and the device is online;
     * otherwise it is dropped without notice.
     */
    fun requestFollow(
        followingId: String,
        entityType: String,
        followed: Boolean)
    {
        val followRequest = FollowRequest()
        followRequest.entityType = entityType
        followRequest.setEntityId(followingId)
        followRequest.setUserId(userId)
        followRequest.followed = followed

        val isValid = SessionGuard.isLoggedIn(context)
        if(isValid) {
            if(isLoggedin!! && NetworkUtils.isConnected(context as BaseActivity)) {
                fetchFollowStatus(followRequest)
            }
        }
    }

    /**
     * Identifies the analytics user by the id in UsersDatabase, not the preferences id, falling
     * back to "Guest". It then records the count and per-result events.
     */
    fun reportSearchResults(searchAllResponse: SearchAllResponse?) {
        var userId = UsersDatabase.getInstance(this.context)!!.user.id
        if (userId != null) {
            MixpanelTracker.getInstance()!!.identify(
                this.context,
                UsersDatabase.getInstance(this.context)!!.user.id
            )
        } else {
            // No stored user: events are attributed to a guest identity
            MixpanelTracker.getInstance()!!.identify(
                this.context, "Guest"
            )
        }

        recordSearchEvents(searchAllResponse)
        recordResultEvents(searchAllResponse)

        // Called once, after all the events for this response have been queued.
        MixpanelTracker.getInstance()!!.flush(this.context)
    }
}
