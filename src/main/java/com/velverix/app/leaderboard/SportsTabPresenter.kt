/*
 * Runs a six-tab leaderboard screen by filling six selectable sport entries for a list adapter and
 * wiring a TabLayout to a paging view in the same order. Tab selection moves the pager, recolors
 * labels and forwards the tab's text to the adapter. An entry click maps its label back to a page
 * index. A static helper attaches an adapter to a RecyclerView. The context must be a BaseActivity
 * and the listener non-null. bindViewPager must be called before onSportsItemClick, because it
 * sets the pager field that call reads.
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
import app.logging.AppLogger
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.model.selection.SelectableItem
import com.velverix.app.views.customviews.viewpager.CustomViewPager
import com.velverix.app.views.leaderboard.LeaderBoardListener
import com.velverix.app.views.leaderboard.LeaderBoardPagerAdapter
import com.velverix.app.views.leaderboard.SportsAdapter

class SportsTabPresenter(val context: Context,
                         private val listener: LeaderBoardListener?,
                         private var screenWidth:Int,
                         rvSports: RecyclerView): BaseObservable(){

    private val sportsItems =   ArrayList<SelectableItem>()
    val sportsAdapter:SportsAdapter
    private val sportsRecycler = rvSports
    /**
     * Index i labels tab i; this order must match the pager's pages and the indices in
     * selectSportPage.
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

    init {
        addSportItems()

        // The window's pixel width overrides the screenWidth passed in; the cast throws
        // ClassCastException if context is not a BaseActivity.
        val displayMetrics = DisplayMetrics()
        (context as BaseActivity).windowManager.defaultDisplay
                .getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        screenWidth = width
        AppLogger.log(height.toString())
        // Built after addSportItems so the adapter receives the filled list; listener!! throws if
        // null.
        sportsAdapter = SportsAdapter(sportsItems, screenWidth, listener!!, context)


    }

    /**
     * Runs after setupWithViewPager has created the tabs; getTabAt(i)!! throws if the pager has
     * fewer than six pages. Tab 0 starts highlighted, matching surf as the only entry created
     * selected.
     */
    @SuppressLint("InflateParams")
    private fun setupTabs(tabLayout: TabLayout, leaderboardPager: ViewPager) {

        for (i in 0..tabLabelIds.size-1){

            val tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
            val item = tabView.findViewById<TextView>(R.id.nav_label)!!
            val icon  = tabView.findViewById<ImageView>(R.id.nav_icon)!!
            item.text =  context.getString(tabLabelIds[i])
            item.textSize = 15f
            val layout = tabLayout.getTabAt(i)!!
            layout.setCustomView(tabView)

            if (i == 0){
                item.setTextColor(context.getColor(R.color.whiteOne))
            }
        }

        tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("todo")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The page comes from the TabLayout's selected position, not from the tab
                // argument.
                leaderboardPager.setCurrentItem(tabLayout.selectedTabPosition)

                val v = tab!!.view
                val item = v.findViewById<TextView>(R.id.nav_label)!!
                item.setTextColor(context.getColor(R.color.whiteOne))

                // Sends the tab's text and the sports list view to the adapter.
                loadSport(tab.text.toString())

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

                val v = tab!!.view
                val item = v.findViewById<TextView>(R.id.nav_label)!!
                // Dims the tab being left, so only the current tab stays whiteOne.
                item.setTextColor(context.getColor(R.color.whiteThree))
            }

        })
    }


    private fun setupPagerAdapter(viewPagerLeaderBoard: ViewPager, fragmentManager: FragmentManager?) {
        // fragmentManager!! throws if null.
        tabsPagerAdapter = LeaderBoardPagerAdapter( context, fragmentManager!!)
        viewPagerLeaderBoard.setAdapter(tabsPagerAdapter)
    }

    /**
     * Ids 1 to 6 follow tab order; only the first entry is created selected.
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

    private fun loadSport(item:String){
        sportsAdapter.selectSport(item, sportsRecycler)
    }

    companion object {

        /**
         * Exposed as a static method so it can be called without an instance; it simply sets the
         * adapter on the given list view.
         */
        @JvmStatic
        fun bindSportsAdapter(recyclerView:RecyclerView, adapter: SportsAdapter) {
            recyclerView.setAdapter(adapter)
        }
    }

    /**
     * Maps a label to a page by comparing it with the current string resources, for example the
     * extreme label gives page 3, while unknown text gives page 0; calling this before
     * bindViewPager throws UninitializedPropertyAccessException.
     */
    private fun selectSportPage(item: String) {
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

    fun onSportsItemClick(sportsItem: SelectableItem) {
        selectSportPage(sportsItem.label)
    }

    /**
     * The adapter must be set before setupWithViewPager so the tabs exist for setupTabs, and the
     * pager field is set last.
     */
    fun bindViewPager(tabLayout: TabLayout, viewPagerLeaderBoard: CustomViewPager, fragmentManager: FragmentManager?) {

        setupPagerAdapter(viewPagerLeaderBoard, fragmentManager)
        viewPagerLeaderBoard.setPagingEnabled(true)
        tabLayout.setupWithViewPager(viewPagerLeaderBoard)
        setupTabs(tabLayout, viewPagerLeaderBoard)
        // A limit of 6 keeps up to six pages on each side alive, which covers all six pages from
        // any position.
        viewPagerLeaderBoard.setOffscreenPageLimit(6)

        viewPageLeaderBoardInstance = viewPagerLeaderBoard
    }
}
