/*
 * Builds the channel details header: the constructor inflates a data-binding layout and, for one
 * tab type given in XML, adds the video sort tabs. The init method binds a CountryItemViewModel
 * that holds the channel type, name, flag and follow state. Sort tab selections go to the
 * ChannelDetailsView passed to init, and the view remembers the last one so that notifySelectedTab
 * can send it again later. Because the listener is lateinit, init must run before any tab is
 * selected or notifySelectedTab is called.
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
import com.telrilio.uiutils.SessionGuard
import com.velverix.app.R
import com.velverix.app.ResourceIds
import com.velverix.app.binding.ProfileTabsBinding2
import com.velverix.app.channeldetails.ui.CountryItemViewModel

/** Container view grouping the channel info and the video tabs shown at the top of the channel details */
class ChannelDetailsHeaderContainerView : RelativeLayout {

    private var viewModel: CountryItemViewModel? = null
    private lateinit var channelDetailsHeaderContainerBinding: ProfileTabsBinding2
    private lateinit var channelDetailsHeaderListener: ChannelDetailsView
    /**
     * Position of the last forwarded sort tab; it starts at 0 and changes only for tabs that pass
     * the text check in onTabSelected.
     */
    var selectedTab: Int = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateBinding(context)
        readAttributes(context, attributeSet)
    }

    private fun addTab(title: String) {
        channelDetailsHeaderContainerBinding.tabLayout.apply {
            addTab(newTab().apply { text = title })
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        channelDetailsHeaderContainerBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.channel_details_header_container, this, true
        )
        channelDetailsHeaderContainerBinding.executePendingBindings()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attributeSet, ResourceIds.shortAttrIds, 0, 0)
        // Only the second attribute entry is read here; if it is missing, the text "null" matches
        // no tab type and no tabs are added.
        val tabType = styledAttrs.getString(1).toString()
        styledAttrs.recycle()
        setTabLayout(tabType)
    }

    /**
     * The listener is registered after the tabs exist, so the automatic selection of the first
     * added tab is not forwarded; notifySelectedTab covers that start state.
     */
    private fun setTabLayout(tabType: String) {
        if (tabType == "channel_details_video_tab_type") {
            val tabNames = context.resources.getStringArray(R.array.channel_details_video_tab_type)
            tabNames.forEach { addTab(it) }
        }
        channelDetailsHeaderContainerBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The listener is notified before selectedTab changes, so while selectTab runs,
                // selectedTab still holds the previous position.
                when (tab!!.text) {
                    "Most Recent", "Top Rated" -> {
                        channelDetailsHeaderListener.selectTab(tab)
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

    fun init(context: Context, listener: ChannelDetailsView) {
        channelDetailsHeaderListener = listener
        // The view model gets the same listener as the tabs, so both report to one
        // ChannelDetailsView.
        viewModel = CountryItemViewModel(context, channelDetailsHeaderListener)
        channelDetailsHeaderContainerBinding.viewModel = viewModel
    }

    fun setChannelInfo(channelType: Int, channelName: String) {
        channelDetailsHeaderContainerBinding.viewModel?.applyType(channelType, channelName)
    }

    /**
     * Sends the remembered tab again without changing the selection, for example after data
     * reloads; with no tab clicked yet, that is the tab at position 0.
     */
    fun notifySelectedTab() {
        val tab = channelDetailsHeaderContainerBinding.tabLayout.getTabAt(selectedTab)!!
        channelDetailsHeaderListener.selectTab(tab)
    }

    fun setCountryFlagUrl(flagUrl: String) {
        channelDetailsHeaderContainerBinding.viewModel?.setFlagIcon(flagUrl)
    }

    fun setFollowingStatus(followStatus: Boolean) {
        var followingStatus = followStatus
        // A true status is kept only for a logged-in session: true with no session becomes false,
        // and false always passes through unchanged.
        if (followingStatus) {
            if (!SessionGuard.isLoggedIn(context)) {
                followingStatus = false
            }
        }
        channelDetailsHeaderContainerBinding.viewModel?.updateSelected(followingStatus)
    }
}
