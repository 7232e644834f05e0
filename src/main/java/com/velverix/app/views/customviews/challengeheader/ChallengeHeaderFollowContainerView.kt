/*
 * Builds the challenge details header by inflating a data-binding layout into this RelativeLayout,
 * then reading two XML string attributes that set the title and, for one tab type, fill the tab
 * bar. Follow and join state, the challenger name and label visibility all go through the
 * ChallengeActionsViewModel that init creates and binds. Selection of the two sort tabs is
 * forwarded to the listener from setTabListener, which must be set before the user picks one of
 * those tabs.
 */
package com.velverix.app.views.customviews.challengeheader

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
import com.velverix.app.binding.TabsBinding6
import com.velverix.app.challenge.adapter.TabSelectionListener
import com.velverix.app.adapter.ChallengeActionsViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsListener

/** Container view grouping the section title, the tabs and the actions shown at the top of the challenge details */
class ChallengeHeaderFollowContainerView : RelativeLayout {

    /**
     * Null until init runs, and so is binding.item; until then the safe-call update methods do
     * nothing.
     */
    private var viewModel: ChallengeActionsViewModel? = null
    private lateinit var binding: TabsBinding6
    private lateinit var sectionTitle: String
    private lateinit var tabClickListener: TabSelectionListener
    private var challengeDetailsListener: ChallengeDetailsListener? = null
    var mContext: Context? = null

    /**
     * Inflation has to come first, because readAttributes writes the title and the tabs into views
     * of the binding.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        inflateBinding(context)
        readAttributes(context, attributeSet)
    }

    private fun addTab(title: String) {
        binding.tabLayout.apply {
            addTab(newTab().apply { text = title })
        }
    }

    private fun inflateBinding(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.challenge_header_follow_container, this, true
        )
        binding.executePendingBindings()
    }

    @SuppressLint("CustomViewStyleable")
    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val styledAttrs = context.obtainStyledAttributes(attributeSet, ResourceIds.shortAttrIds, 0, 0)
        // Indices 0 and 1 are the first two entries of ResourceIds.shortAttrIds; a missing
        // attribute is null, and toString turns it into the text "null".
        sectionTitle = styledAttrs.getString(0).toString()
        val tabType = styledAttrs.getString(1).toString()
        styledAttrs.recycle()
        bindSectionTitle()
        setTabLayout(tabType)
    }

    private fun bindSectionTitle() {
        binding.titleText.text = sectionTitle
    }

    /**
     * Tabs are added before the listener is registered, so the selection TabLayout makes when the
     * first tab is added is not reported.
     */
    private fun setTabLayout(tabType: String) {
        if (tabType == "challenge_details_video_tab_type") {
            val tabNames = context.resources.getStringArray(R.array.challenge_details_video_tab_type)

            tabNames.forEach { addTab(it) }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Matching is on the visible tab text, so changing those string array entries
                // stops the forwarding.
                when (tab!!.text) {
                    "Most Recent", "Top Rated" -> tabClickListener.onTabSelected(tab)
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

    fun init(context: Context, challengeDetailsViewModelListener: ChallengeDetailsListener) {
        mContext = context
        challengeDetailsListener = challengeDetailsViewModelListener
        // Calling init again replaces the view model and drops any state set on the earlier one.
        viewModel = ChallengeActionsViewModel(mContext!!, challengeDetailsViewModelListener)
        binding.item = viewModel
    }

    fun updateFollowingState(isFollowing: Boolean, isJoined: Boolean) {
        binding.item?.updateState(isFollowing, isJoined)
    }

    fun setChallengerName(name: String?) {
        binding.item?.setQueryText(name)
    }

    fun setTabListener(listener: TabSelectionListener) {
        tabClickListener = listener
    }

    fun setNoVideoSubmissionLabelVisibility(visible: Boolean) {
        binding.item?.setSelectedWithUpdate(visible)
    }

    fun setVideoSectionVisibility(visible: Boolean) {
        // Unlike the other setters, this one needs init to have run, since it asserts that the
        // bound item exists.
        binding.item!!.setJoinedWithUpdate(visible)
    }

}
