package com.velverix.app.views.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.athletes.response.TopAthlete
import app.logging.AppLogger
import app.ui.toast.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.ChannelDetailsLauncher
import com.telrilio.uiutils.UserProfileLauncher
import com.velverix.app.R
import com.velverix.app.binding.LeaderBoardBinding
import com.velverix.app.constants.Constants
import com.velverix.app.leaderboard.SportsTabController
import com.velverix.app.model.selection.SelectableItem
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.home.HomeVideoMenuListener

/**
 * One channel's leaderboard (activity_channel_details_leaderboard, driven by SportsTabController):
 * the six leaderboard pages with the page of the channel it was opened for. A push (LBN) or a
 * notification passes the sport as CHANNEL_ID (1 surf to 4 extreme, the ids of the first four
 * pages); the Watch feed's hashtag and location rankings pass HASHTAG_CHANNEL_TYPE or
 * LOCATIONS_CHANNEL_TYPE (pages 5 and 6). The bottom tab bar leads back to Home's tabs.
 */
class ChannelLeaderBoardActivity : BaseActivity(), LeaderBoardListener, HomeVideoMenuListener {

    private lateinit var binding: LeaderBoardBinding
    private var controller: SportsTabController? = null
    private var fromPushNotification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_details_leaderboard)
        val extras = intent?.extras
        // Only the presence of this key matters, as in the other screens a push can open.
        fromPushNotification = extras != null && extras.containsKey("FROM_PUSH_NOTIFICATION_FLOW")

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        controller = SportsTabController(this, this, resources.displayMetrics.widthPixels, binding.recyclerView)
        binding.setViewModel(controller)
        binding.headerImage.setOnClickListener { onBackPressed() }
        binding.tabBar.setTabListener(this)
        binding.tabBar.setDefaultTab(2)
        binding.executePendingBindings()

        controller!!.bindViewPager(findTabLayout(binding.headerContainer), binding.viewPager, supportFragmentManager, tabId(extras))
    }

    /**
     * The page ids SportsTabController.bindViewPager takes: 1 to 4 the sports, 5 hashtags,
     * 6 locations; null keeps the first page.
     */
    private fun tabId(extras: Bundle?): Int? {
        if (extras == null) {
            return null
        }
        return when {
            extras.containsKey("CHANNEL_ID") -> extras.getInt("CHANNEL_ID")
            extras.containsKey("HASHTAG_CHANNEL_TYPE") -> 5
            extras.containsKey("LOCATIONS_CHANNEL_TYPE") -> 6
            else -> null
        }
    }

    /**
     * The page tabs sit in the leaderboard header; a header without tabs gets a detached TabLayout
     * so the pages still work.
     */
    private fun findTabLayout(view: View): TabLayout =
        (view as? TabLayout) ?: (view as? ViewGroup)?.let { findTabLayoutOrNull(it) } ?: TabLayout(this)

    private fun findTabLayoutOrNull(group: ViewGroup): TabLayout? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TabLayout) {
                return child
            }
            if (child is ViewGroup) {
                val nested = findTabLayoutOrNull(child)
                if (nested != null) {
                    return nested
                }
            }
        }
        return null
    }

    override fun onBackPressed() {
        // Opened from a push there may be nothing beneath: back goes to Home's leaderboard tab.
        if (fromPushNotification) {
            openHomeTab("leaderboard_tab")
        } else {
            super.onBackPressed()
        }
    }

    private fun openHomeTab(tabExtra: String?) {
        val intent = Intent(this, HomeActivity::class.java)
        if (tabExtra != null) {
            intent.putExtra(tabExtra, true)
        }
        startActivity(intent)
        finishAffinity()
    }

    // HomeVideoMenuListener: the bottom tab bar. Tab 2 is this leaderboard.
    override fun onTabSelected(tab: Int) {
        when (tab) {
            1 -> openHomeTab(null)
            4 -> openHomeTab("challenge_tab")
            5 -> openHomeTab("profile_tab")
        }
    }

    override fun onVideoMenuClicked(view: View) {
        binding.tabBar.restoreCaptureButtonStyle()
        openHomeTab("video_icon_tab")
    }

    // LeaderBoardListener, from the sport list and the leaderboard pages

    override fun onSportSelected(sports: SelectableItem) {
        controller?.onSportsItemClick(sports)
    }

    override fun onEntryClick(entry: TopAthlete) {
        UserProfileLauncher.openProfile(this, entry.userId, entry.name, entry.profileImageId ?: "")
    }

    override fun openLocation(locationId: String, locationName: String, flagName: String) =
        ChannelDetailsLauncher.navigateToChannelWithCountry(this, locationId, locationName, flagName)

    override fun showError(message: String) = ToastUtils.showShortToast(this, message)

    override fun onLoadingFinished() = onBackPressed()

    override fun onViewAllClick() = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun openSportChannel(period: Int?) = AppLogger.log(Constants.instance.emptyImplementationMessage)

    override fun openVideo(videoId: String, sortingType: String, userId: String) = AppLogger.log("")

    override fun openChannelVideo(
        videoId: String,
        channelType: String,
        channelId: String,
        channelName: String,
        sortingType: String,
        index: Int
    ) = AppLogger.log("")

    override fun openHashtagChannel(hashTagName: String, hashTagId: String) = AppLogger.log("")

    override fun onLoadingStarted() = AppLogger.log(Constants.instance.emptyImplementationMessage)
}
