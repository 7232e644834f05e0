/*
 * Shows the tab bar of the following channel details, with tab titles taken from a string array
 * when the XML attribute names that tab type. Matching tab selections go to an
 * OnTabChangedListener, and the position of the last one is kept so that notifySelectedTab can
 * send it again. Setting the listener also creates the ChannelDetailsDebugLog view model and binds
 * it, so that call has to come before any selection or notifySelectedTab.
 */
package com.velverix.app.views.customviews.channeldetails

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.logging.AppLogger
import com.google.android.material.tabs.TabLayout
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.TabOnlyBinding
import com.velverix.app.channeldetails.items.ChannelDetailsDebugLog

/**
 * Class to set up the tabs of the following channel details
 */
class FollowingChannelDetailsTabsView : RelativeLayout {

    private lateinit var followingChannelDetailsTabsContainerBinding: TabOnlyBinding
    private var viewModel: ChannelDetailsDebugLog? = null
    /**
     * Starts at 0 and changes only when one of the four named tabs is selected.
     */
    private var selectedTab: Int = 0
    private lateinit var followingChannelDetailsTabsListener: OnTabChangedListener

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateBinding(context)
        readAttributes(context, attributeSet)
    }

    private fun addTab(title: String) {
        followingChannelDetailsTabsContainerBinding.tabLayout.apply {
            addTab(newTab().apply { text = title })
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        followingChannelDetailsTabsContainerBinding = DataBindingUtil.inflate(
            inflater, R.layout.following_channel_details_tabs_container, this, true
        )
        followingChannelDetailsTabsContainerBinding.executePendingBindings()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attributeSet, ResourceIds.shortAttrIds, 0, 0)
        val tabType = styledAttrs.getString(1).toString()
        styledAttrs.recycle()
        setTabLayout(tabType)
    }

    private fun setTabLayout(tabType: String) {
        // The tab type must match exactly; any other value leaves the bar empty but still
        // registers the listener below.
        if (tabType == "following_channel_details_tab_type") {
            val tabNames = context.resources.getStringArray(R.array.following_channel_details_tab_type)
            tabNames.forEach { addTab(it) }
        }
        followingChannelDetailsTabsContainerBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only these four titles are forwarded and remembered; a tab with any other text
                // is ignored, so the match depends on the array's exact strings.
                when (tab!!.text) {
                    "Tags", "Profiles", "Locations", "Challenges" -> {
                        followingChannelDetailsTabsListener.onTabChanged(tab)
                        selectedTab = tab.position
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                AppLogger.log(tab?.position.toString())
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                AppLogger.log(tab?.position.toString())
            }
        })
    }

    /**
     * Re-sends the remembered tab to the listener, so a caller can restore its content without a
     * new user selection; with no selection yet, this is the tab at position 0.
     */
    fun notifySelectedTab() {
        val tab = followingChannelDetailsTabsContainerBinding.tabLayout.getTabAt(selectedTab)!!
        followingChannelDetailsTabsListener.onTabChanged(tab)
    }

    fun setFollowingChannelDetailsTabsListener(listener: OnTabChangedListener) {
        this.followingChannelDetailsTabsListener = listener
        // The view model is created from the listener passed here, so calling this again replaces
        // both the listener and the bound model.
        viewModel = ChannelDetailsDebugLog(followingChannelDetailsTabsListener)
        followingChannelDetailsTabsContainerBinding.setTabData(viewModel)
    }
}
