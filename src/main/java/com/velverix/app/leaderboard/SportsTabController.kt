/*
 * Runs a six-tab leaderboard screen by building six selectable sport entries for a list adapter,
 * then wiring a TabLayout to a paging view whose pages follow the same order. Selecting a tab
 * moves the pager to that tab's position, recolors the tab labels and passes the tab's text to the
 * adapter. Clicking an adapter entry goes the other way, mapping its label back to a page index.
 * The constructor needs a BaseActivity context and a non-null listener. bindViewPager must run
 * before selectSportPage or onSportsItemClick, because both read the pager field it sets.
 */
package com.velverix.app.leaderboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.database.DbPreferences
import app.logging.AppLogger
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.model.selection.SelectableItem
import com.velverix.app.views.customviews.viewpager.CustomViewPager
import com.velverix.app.views.leaderboard.LeaderBoardListener
import com.velverix.app.views.leaderboard.LeaderBoardPagerAdapter
import com.velverix.app.views.leaderboard.SportsAdapter

class SportsTabController (

        val context: Context,
        private val listener: LeaderBoardListener?,
        private var screenWidth:Int,
        rvSports: RecyclerView): BaseObservable(){

    private val sportsRecycler = rvSports
    val sportsAdapter: SportsAdapter
    private val sportsItems = ArrayList<SelectableItem>()
    /**
     * Label resources in tab order: index i labels tab i, so this order must match the pager's
     * pages and the page indices used in selectSportPage.
     */
    private val tabLabelIds = intArrayOf(
        R.string.surf,
        R.string.skate,
        R.string.snow,
        R.string.extreme,
        R.string.hashtags,
        R.string.locations
    )
    private lateinit var tabsPagerAdapter: LeaderBoardPagerAdapter
    private lateinit var viewPageLeaderBoardInstance: CustomViewPager
    /**
     * Both values are read once at construction with an empty-string default; the init block
     * dereferences them with !!, so a null from getString throws there.
     */
    private val sessionToken: String? =
            DbPreferences.getInstance().getString(context, "SESSION_TOKEN", "")
    private val userName: String? = DbPreferences.getInstance().getString(context, "USER_NAME", "")

    init {

        if ((sessionToken!!.isNotEmpty()) && (userName!!.isNotEmpty())) {
        }

        // generated BR field id
        notifyPropertyChanged(802)
        addSportItems()

        // The screenWidth constructor argument is replaced by the display's pixel width before the
        // adapter is built; the cast throws ClassCastException if context is not a BaseActivity.
        val displayMetrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay
                .getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        screenWidth = width
        AppLogger.log(height.toString())
        // The adapter gets the same list that addSportItems just filled, so that call must come
        // first; listener!! throws if no listener was given.
        sportsAdapter = SportsAdapter(sportsItems, screenWidth, listener!!, context )
    }

    @SuppressLint("InflateParams")
    private fun setupTabs(tabLayout: TabLayout, leaderboardPager: ViewPager) {

        for (i in 0..tabLabelIds.size - 1) {

            val tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
            val item = tabView.findViewById<TextView>(R.id.nav_label)!!
            val icon = tabView.findViewById<ImageView>(R.id.nav_icon)!!
            item.text = context.getString(tabLabelIds[i])
            item.textSize = 15f
            val layout = tabLayout.getTabAt(i)!!
            layout.setCustomView(tabView)

            if (i == 0) {
                item.setTextColor(context.getColor(R.color.whiteOne))
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("todo")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reads the TabLayout's selected position rather than the tab argument to pick the
                // page.
                leaderboardPager.setCurrentItem(tabLayout.getSelectedTabPosition())
                val v = tab!!.view
                val item = v.findViewById<TextView>(R.id.nav_label)!!
                item.setTextColor(context.getColor(R.color.whiteOne))
                // Passes the tab's text, together with the sports list view, to the adapter.
                loadSport(tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val v = tab!!.view
                val item = v.findViewById<TextView>(R.id.nav_label)!!
                // Dimming the tab being left keeps whiteOne on the current tab only.
                item.setTextColor(context.getColor(R.color.whiteThree))
            }

        })
    }

    private fun setupPagerAdapter(viewPagerLeaderBoard: ViewPager, fragmentManager: FragmentManager?) {
        // fragmentManager!! throws if null; the adapter is kept in a field.
        tabsPagerAdapter = LeaderBoardPagerAdapter(context, fragmentManager!!)
        viewPagerLeaderBoard.setAdapter(tabsPagerAdapter)
    }

    /**
     * Ids 1 to 6 follow the tab order and are the values selectPageForTab maps to pages; only surf
     * starts selected.
     */
    private fun addSportItems() {
        val surf = SelectableItem(context.getString(R.string.surf), 1, true)
        val skate = SelectableItem(context.getString(R.string.skate), 2, false)
        val snow = SelectableItem(context.getString(R.string.snow), 3, false)
        val extreme = SelectableItem(context.getString(R.string.extreme), 4, false)
        val hashtags = SelectableItem(context.getString(R.string.hashtags), 5, false)
        val locations = SelectableItem(context.getString(R.string.locations), 6, false)

        sportsItems.add(surf)
        sportsItems.add(skate)
        sportsItems.add(snow)
        sportsItems.add(extreme)
        sportsItems.add(hashtags)
        sportsItems.add(locations)
    }

    private fun loadSport(item: String) {
        sportsAdapter.selectSport(item, sportsRecycler)
    }

    /**
     * Converts a 1-based id to a 0-based page, for example id 3 gives page 2; any id outside 1 to
     * 6 falls back to page 0.
     */
    private fun selectPageForTab(pager: CustomViewPager, tabId: Int) {
        when (tabId) {
            1 -> pager.setCurrentItem(0)
            2 -> pager.setCurrentItem(1)
            3 -> pager.setCurrentItem(2)
            4 -> pager.setCurrentItem(3)
            5 -> pager.setCurrentItem(4)
            6 -> pager.setCurrentItem(5)
            else -> pager.setCurrentItem(0)
        }
    }

    /**
     * Compares the label with freshly loaded string resources, so matching follows the current
     * locale; for example, the snow label gives page 2, while null or an unknown label gives page
     * 0. Calling this before bindViewPager throws UninitializedPropertyAccessException.
     */
    fun selectSportPage(item: String?) {
        when (item) {
            context.getString(R.string.surf) -> viewPageLeaderBoardInstance.setCurrentItem(0)
            context.getString(R.string.skate) -> viewPageLeaderBoardInstance.setCurrentItem(1)
            context.getString(R.string.snow) -> viewPageLeaderBoardInstance.setCurrentItem(2)
            context.getString(R.string.extreme) -> viewPageLeaderBoardInstance.setCurrentItem(3)
            context.getString(R.string.hashtags) -> viewPageLeaderBoardInstance.setCurrentItem(4)
            context.getString(R.string.locations) -> viewPageLeaderBoardInstance.setCurrentItem(5)
            else -> viewPageLeaderBoardInstance.setCurrentItem(0)
        }
    }

    fun onRefresh() {
        // Throws if the listener was null.
        listener!!.onViewAllClick()
    }

    fun onSportsItemClick(sportsItem: SelectableItem) {
        selectSportPage(sportsItem.label)
    }

    /**
     * Order matters: the adapter is set before setupWithViewPager so tabs are created from its
     * pages, and custom tab views are applied after that. The offscreen limit of 4 keeps up to
     * four pages alive on each side of the current one. A null tabId leaves the pager on its
     * current page.
     */
    fun bindViewPager(
        tabLayout: TabLayout,
        viewPagerLeaderBoard: CustomViewPager,
        fragmentManager: FragmentManager?,
        tabId: Int?
    ) {

        setupPagerAdapter(viewPagerLeaderBoard, fragmentManager)
        viewPagerLeaderBoard.setPagingEnabled(true)
        tabLayout.setupWithViewPager(viewPagerLeaderBoard)
        setupTabs(tabLayout, viewPagerLeaderBoard)
        viewPagerLeaderBoard.setOffscreenPageLimit(4)
        viewPageLeaderBoardInstance = viewPagerLeaderBoard

        if (tabId != null) {
            selectPageForTab(viewPagerLeaderBoard, tabId)
        }
    }
}
