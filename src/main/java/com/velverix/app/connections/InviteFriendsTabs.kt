/*
 * Builds the invite screen's four tabs over a pager and keeps their label colours in step with the
 * selection. bindTabs must run first: it creates the pager adapter, lets TabLayout build one tab
 * per adapter page, then gives each tab a custom label view. Activity results are handed on to the
 * adapter's who-to-follow fragment, and dismissal is passed to the listener as onClose.
 */
package com.velverix.app.connections

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import com.google.android.material.tabs.TabLayout
import com.velverix.app.R
import com.velverix.app.views.customviews.viewpager.CustomViewPager
import com.velverix.app.views.invitefriends.InviteFriendsListener
import com.velverix.app.views.invitefriends.InviteTabsPagerAdapter

class InviteFriendsTabs(
    private val context: Context,
    private val inviteFriendsViewModelListener: InviteFriendsListener
) : BaseObservable() {
    /**
     * Set only in setupPager, so calling forwardActivityResult before bindTabs throws because the
     * property is still uninitialized.
     */
    private lateinit var tabsPagerAdapter: InviteTabsPagerAdapter

    /**
     * Array order is tab order: the label at index i goes on tab i, so the adapter must supply at
     * least this many pages or getTabAt(i)!! throws.
     */
    private val tabLabels = intArrayOf(
            R.string.invite_label,
            R.string.who_to_follow_label,
            R.string.followers_invite_label,
            R.string.i_am_following_label)

    @SuppressLint("InflateParams")
    private fun setupTabs(tabLayout: TabLayout, pager: ViewPager) {
        for (i in tabLabels.indices) {
            val view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)

            val label = view.findViewById<View>(R.id.nav_label) as TextView
            val icon = view.findViewById<View>(R.id.nav_icon) as ImageView

            label.text = context.getString(tabLabels[i])
            label.textSize = 15f
            tabLayout.getTabAt(i)!!.setCustomView(view)

            // Only the first tab starts highlighted; the others keep the layout's colour until
            // they have been unselected once.
            if (i == 0) {
                label.setTextColor(context.getColor(R.color.whiteOne))
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val v = tab!!.view
                val tv = v.findViewById<View>(R.id.nav_label) as TextView
                tv.setTextColor(context.getColor(R.color.whiteThree))
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                pager.setCurrentItem(tabLayout.selectedTabPosition)

                val tv = tab!!.view.findViewById<View>(R.id.nav_label) as TextView
                tv.setTextColor(context.getColor(R.color.whiteOne))


                // Selecting the second tab (index 1) navigates back instead of showing it; context
                // must be an Activity or the cast throws.
                if (pager.currentItem==1)
                NavigationHelper.navigateBack(context as Activity)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log("todo")
            }
        })
    }

    private fun setupPager(pager: ViewPager, fragmentManager: FragmentManager?) {
        tabsPagerAdapter = InviteTabsPagerAdapter(context, fragmentManager!! )
        pager.adapter = tabsPagerAdapter
    }

    fun getContext():Context
    {
        return context
    }

    fun onDismiss() {

        inviteFriendsViewModelListener.onClose()
    }




    fun forwardActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = tabsPagerAdapter.whoToFollowFragment
        // Throws if the adapter has no who-to-follow fragment yet.
        fragment!!.onActivityResult(requestCode, resultCode, data)

    }


    fun bindTabs(tabLayout: TabLayout, viewpagerSearch: CustomViewPager, fragmentManager: FragmentManager?) {
        // Order matters: the adapter must exist before setupWithViewPager creates the tabs, and
        // setupTabs needs those tabs.
        setupPager(viewpagerSearch, fragmentManager)
        viewpagerSearch.setPagingEnabled(true)
        tabLayout.setupWithViewPager(viewpagerSearch)
        setupTabs(tabLayout, viewpagerSearch)
    }


}
