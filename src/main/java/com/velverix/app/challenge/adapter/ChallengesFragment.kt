/*
 * Hosts several challenge lists inside one scroll container and routes their events to a
 * ChallengesViewModel held in presenter, which receives this fragment as its callback target.
 * onCreateView inflates the binding and creates the presenter; onViewCreated then wires the tab
 * headers, gives each RecyclerView its own vertical LinearLayoutManager, and attaches a scroll
 * listener that requests more items at the bottom. Tab selections set flags on the presenter or
 * pick a sport, and presenter callbacks open other activities or hide tabs. selectedChallenge and
 * activeTab carry state from opening a challenge to onActivityResult, and requestStack is pushed
 * by hideDialog and popped by onBackPressed.
 */
package com.velverix.app.challenge.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenge.model.Challenge
import app.challenge.model.ChallengeSummary
import app.logging.AppLogger
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.SessionGuard
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ChallengeDetailBinding2
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.constants.Constants
import com.velverix.app.challenge.binding.ChallengesViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.challengedetails.JudgeAndChallengeInvitationListActivity
import com.velverix.app.views.notification.InAppNotificationListActivity
import com.velverix.app.views.search.SearchActivity
import com.velverix.app.views.startchallenge.StartChallengeActivity
import com.velverix.app.views.webview.CustomWebViewActivity
import java.util.Calendar
import java.util.Stack

/**
 * All the callback interfaces are served by this one object, and the same instance is handed to
 * the presenter and to every tab header.
 */
class ChallengesFragment : VideoUploadFragment(), ChallengeDetailsActions, ToolbarEventListener, TabSelectionListener {


    /**
     * Set by the first onResume, so that only later resumes reload challenges.
     */
    private var resumed: Boolean = false
    /**
     * Null until onCreateView; every presenter!! in the lifecycle and callback methods depends on
     * that call having run first.
     */
    private var presenter: ChallengesViewModel? = null

    private var mainLayoutManager: LinearLayoutManager? = null
    private var featuredLayoutManager: LinearLayoutManager? = null
    private var recentLayoutManager: LinearLayoutManager? = null
    private var nearbyLayoutManager: LinearLayoutManager? = null
    private var activeLayoutManager: LinearLayoutManager? = null
    /**
     * Together with judgeLayoutManager, this manager is read by maybeLoadMoreOnScroll to tell
     * whether the last loaded item is on screen.
     */
    private var recommendedLayoutManager: LinearLayoutManager? = null
    private var judgeLayoutManager: LinearLayoutManager? = null
    private lateinit var fragmentChallengeDataBinding: ChallengeDetailBinding2
    /**
     * Starts at construction time, so the first load-more can only fire once more than 500 ms have
     * passed since the fragment was created.
     */
    private var lastLoadMillis: Long = Calendar.getInstance().timeInMillis
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Written just before the details screen opens, and read when that screen returns a result.
     */
    private var selectedChallenge: Challenge? = null
    /**
     * Participate, Judge and Active set this to true and Past sets it to false; Recommended and
     * the sport tabs leave it unchanged.
     */
    private var activeTab: Boolean = true
    /**
     * Only the size of this stack is ever checked; the pushed text is never read.
     */
    private val requestStack = Stack<String>()

    /**
     * The challenge is remembered first so that onActivityResult can remove it later; 4030 is the
     * request code that onActivityResult matches.
     */
    private fun openChallengeDetailsForResult(challengeResponseModel: Challenge) {
        setSelectedChallenge(challengeResponseModel)
        val intent = Intent(requireActivity(), ChallengeDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("challenge.response.model", challengeResponseModel)
        intent.putExtras(bundle)
        startActivityForResult(intent, 4030)
    }

    private fun launchStartChallenge() {
        // The host context must be an BaseActivity; the cast throws otherwise.
        navigateReplacing(context as BaseActivity, StartChallengeActivity::class.java, null)
    }

    /**
     * Opens the same activity as openJudgeInvitations; the two differ only in the
     * JUDGE_INVITATION_FLOW flag.
     */
    private fun openChallengeInvitations() {
        val bundle = Bundle()
        bundle.putBoolean("JUDGE_INVITATION_FLOW", false)
        navigateReplacing(context as BaseActivity, JudgeAndChallengeInvitationListActivity::class.java, bundle)
    }

    private fun openJudgeInvitations() {
        val bundle = Bundle()
        bundle.putBoolean("JUDGE_INVITATION_FLOW", true)
        navigateReplacing(context as BaseActivity, JudgeAndChallengeInvitationListActivity::class.java, bundle)
    }

    private fun openNotifications() {
        navigateReplacing(requireActivity(), InAppNotificationListActivity::class.java, null)
    }

    // Loads more recommended challenges once the scroll view hits its bottom, at most every 500 ms.
    private fun maybeLoadMoreOnScroll() {
        // The bottom edge of the last child is taken as the full content height, so the scroll
        // view needs at least one child.
        val totalScrollHeight = fragmentChallengeDataBinding.scrollContent.getChildAt(fragmentChallengeDataBinding.scrollContent.childCount - 1).bottom
        // The difference is zero only at the exact bottom: a bottom of 2400 with height 800 and
        // scrollY 1600 gives 0 and goes on, while scrollY 1599 gives 1 and does nothing.
        if (totalScrollHeight - (fragmentChallengeDataBinding.scrollContent.height + fragmentChallengeDataBinding.scrollContent.scrollY) == 0) {
            // Adding 1 turns the last visible index into a count, and an empty list (-1) becomes
            // 0. For example, with 20 loaded items and index 19 visible, the count is 20, which
            // matches the limit.
            val recommendedLast: Int =
                this.recommendedLayoutManager!!.findLastVisibleItemPosition() + 1
            val judgeLast: Int =
                this.judgeLayoutManager!!.findLastVisibleItemPosition() + 1
            val limit: Int = presenter!!.getLoadedCount(presenter!!.sportId)
            // Kotlin's and/or are not short-circuit, so every comparison is evaluated. A limit of
            // 0 stops loading even when both lists show nothing.
            if ((limit != 0) and ((recommendedLast == limit) or (judgeLast == limit))) {
                val currentMillis = Calendar.getInstance().timeInMillis
                // The gap must be strictly more than 500 ms, and the timestamp only moves when a
                // load actually fires, so ignored scroll events do not restart the wait.
                if ((currentMillis - lastLoadMillis) > 500) {
                    AppLogger.log("========> loadMoreRecommendedChallenges")
                    presenter?.loadMoreSportChallenges()
                    lastLoadMillis = currentMillis
                }
            }
        }
    }

    companion object {
        fun newInstance(): ChallengesFragment {
            return ChallengesFragment()
        }
    }

    fun setSelectedChallenge(challenge: Challenge?) {
        this.selectedChallenge = challenge
    }

    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(text.toString())
    }

    /**
     * Removes one entry per back press and never goes below empty.
     */
    fun onBackPressed() {
        if (requestStack.size > 0) {
            requestStack.pop()
        }
        if (requestStack.size == 0) {
            requestStack.clear()
        }
    }

    /**
     * Hides the second tab of the first header, but only for non-sponsor accounts.
     */
    override fun onNoJudgeChallenges() {
        if (!presenter!!.isSponsorAccount) {
            fragmentChallengeDataBinding.emptyState.challengeHeaderView1.hideTab(1)
        }
    }

    /**
     * Both loading calls cast the host activity, so a host that is not a BaseActivity throws here.
     */
    override fun showLoading() = ProgressDialogFragment.show(requireActivity() as BaseActivity)

    override fun hideLoading() = ProgressDialogFragment.hide(requireActivity() as BaseActivity)

    /**
     * runOnUiThread makes the navigation run on the UI thread, whichever thread the presenter
     * calls from.
     */
    override fun showInvitations(list: ArrayList<ChallengeSummary>) {
        requireActivity().runOnUiThread { openChallengeInvitations() }
    }

    override fun onSearchClicked() {
        navigateReplacing(requireActivity(), SearchActivity::class.java, null)
    }

    /**
     * The case is chosen by the tab's visible text, which must match exactly; a null tab throws,
     * and any other label does nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab!!.text.toString()) {
            "Participate" -> {
                activeTab = true
                presenter!!.footerVisible = true
                presenter!!.useTertiaryList = false
                presenter!!.pendingFlag = false
                presenter!!.headerVisible = true
                presenter!!.firstLoad = true
                fragmentChallengeDataBinding.emptyState.challengeHeaderView3.findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(0)!!.select()
            }
            "Judge" -> {
                activeTab = true
                presenter!!.footerVisible = true
                presenter!!.useTertiaryList = true
                presenter!!.pendingFlag = false
                presenter!!.headerVisible = false
                presenter!!.firstLoad = true
                fragmentChallengeDataBinding.emptyState.challengeHeaderView2.findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(0)!!.select()
            }
            "Recommended" -> {
                presenter!!.footerVisible = false
                presenter!!.pendingFlag = true
                presenter!!.headerVisible = false
                fragmentChallengeDataBinding.headerBottom.findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(0)!!.select()
            }
            "Active" -> {
                activeTab = true
                presenter!!.firstLoad = true
            }
            "Past" -> {
                activeTab = false
                presenter!!.firstLoad = false
            }

            "All" -> {
                presenter!!.selectSport("0")
            }
            "Surf" -> {
                presenter!!.selectSport("1")
            }
            "Skate" -> {
                presenter!!.selectSport("2")
            }
            "Snow" -> {
                presenter!!.selectSport("3")
            }
            "Extreme" -> {
                presenter!!.selectSport("4")
            }
        }
    }

    /**
     * The same hiding rule as onNoJudgeChallenges, applied to the third header.
     */
    override fun onChallengeListEmpty() {
        if (!presenter!!.isSponsorAccount) {
            fragmentChallengeDataBinding.emptyState.challengeHeaderView3.hideTab(1)
        }
    }

    override fun onCloseClicked() {
        requireActivity().finish()
    }

    override fun onChallengePicked(challenge: Challenge?) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onNotificationsClicked() {
        if (SessionGuard.checkLoginOrSignUp(requireActivity())) {
            requireActivity().runOnUiThread { openNotifications() }
        }
    }

    /**
     * The toast is shown through activity, which may be null once the fragment is detached.
     */
    override fun showError(message: String) {
        ToastUtils.Companion.showShortToast(activity, message)
    }

    /**
     * Navigation happens only when learnMore equals Constants.learnMoreKey; any other value does
     * nothing.
     */
    override fun openLearnMorePage(learnMore: String, learnMoreUrl: String) {
        if (learnMore == Constants.learnMoreKey) {
            val bundle = Bundle()
            bundle.putString("KEY_WEB_VIEW_URL", learnMoreUrl)
            navigateReplacing(
                context as BaseActivity,
                CustomWebViewActivity::class.java,
                bundle
            )
        }
    }

    /**
     * Every call pushes one entry, and the log fires only when the stack was empty before the
     * push.
     */
    override fun hideDialog() {
        if (requestStack.size == 0) {
            AppLogger.log(Constants.emptyImplementationText)
        }
        requestStack.push("new Entry for API")
    }

    override fun onInvitationClicked(invitationModel: ChallengeSummary) {
        val bundle = Bundle()
        bundle.putSerializable("challenge.invitation", invitationModel)
        navigateReplacing(
            context as BaseActivity,
            ChallengeDetailsActivity::class.java,
            bundle
        )
    }

    override fun refresh() {
        requireActivity().runOnUiThread { launchStartChallenge() }
    }

    /**
     * The same hiding rule, applied to the second header.
     */
    override fun showEmptyState() {
        if (!presenter!!.isSponsorAccount) {
            fragmentChallengeDataBinding.emptyState.challengeHeaderView2.hideTab(1)
        }
    }

    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    override fun onChallengeClicked(challengeResponseModel: Challenge) {
        requireActivity().runOnUiThread {
            openChallengeDetailsForResult(
                challengeResponseModel
            )
        }
    }

    override fun showJudgeInvitations(list: ArrayList<ChallengeSummary>) {
        requireActivity().runOnUiThread { openJudgeInvitations() }
    }

    /**
     * Only the presence of the delete/leave key is checked, not its value. selectedChallenge is
     * not cleared afterward, so it keeps pointing at the removed challenge until the next one is
     * opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val bundle = data?.extras
        if ((requestCode == 4030 && bundle != null)) {
            if (bundle.containsKey("CHALLENGE_DELETE_LEAVE_SUCCESSFULL")) {
                if (selectedChallenge != null) {
                    // activeTab, as last set by onTabSelected, decides whether the challenge leaves
                    // the main (active) list or the past list.
                    if (activeTab) {
                        presenter!!.removeMainChallenge(selectedChallenge!!)
                    } else {
                        presenter!!.removeListChallenge(selectedChallenge!!)
                    }
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The presenter is created here, before onViewCreated, which already reads
        // presenter!!.isSponsorAccount.
        fragmentChallengeDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenges, container, false)
        // Nested scrolling is turned off for these lists so they move with the outer scrollContent
        // instead of scrolling on their own.
        fragmentChallengeDataBinding.emptyState.recyclerView.setNestedScrollingEnabled(false)
        fragmentChallengeDataBinding.emptyState.bottomRecyclerView.setNestedScrollingEnabled(false)
        fragmentChallengeDataBinding.listView.setNestedScrollingEnabled(false)
        fragmentChallengeDataBinding.emptyState.recyclerView.setHasFixedSize(true)
        fragmentChallengeDataBinding.emptyState.bottomRecyclerView.setHasFixedSize(false)
        fragmentChallengeDataBinding.listView.setHasFixedSize(true)
        // The presenter is created after the binding is inflated, then assigned to the layout
        // variable. executePendingBindings applies it at once rather than on the next frame.
        presenter = ChallengesViewModel(requireActivity(), this)
        fragmentChallengeDataBinding.viewModel = presenter
        fragmentChallengeDataBinding.executePendingBindings()
        return fragmentChallengeDataBinding.root
    }

    /**
     * The toolbar is refreshed on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        fragmentChallengeDataBinding.toolbar.refresh()
        // The first resume after creation skips reloadChallenges; only later resumes reload it.
        if (resumed) presenter!!.reloadChallenges()
        if (!resumed) resumed = true
    }

    /**
     * The five tab headers all report to this fragment, so onTabSelected must handle labels from
     * every header.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentChallengeDataBinding.toolbar.setToolbarListener(this)
        fragmentChallengeDataBinding.toolbar.refresh()
        fragmentChallengeDataBinding.emptyState.challengeHeaderView1.setTabListener(this)
        fragmentChallengeDataBinding.emptyState.challengeHeaderView3.setTabListener(this)
        fragmentChallengeDataBinding.emptyState.challengeHeaderView2.setTabListener(this)
        fragmentChallengeDataBinding.headerBottom.setTabListener(this)
        fragmentChallengeDataBinding.headerTop.setTabListener(this)

        // Every list gets its own manager because a LinearLayoutManager can be attached to only
        // one RecyclerView at a time.
        mainLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        featuredLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        fragmentChallengeDataBinding.emptyState.recyclerView.setLayoutManager(mainLayoutManager)
        fragmentChallengeDataBinding.emptyState.bottomRecyclerView.setLayoutManager(featuredLayoutManager)

        recentLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        nearbyLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        fragmentChallengeDataBinding.emptyState.rankListView.setLayoutManager(recentLayoutManager)
        fragmentChallengeDataBinding.emptyState.topRecyclerView.setLayoutManager(nearbyLayoutManager)


        recommendedLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        fragmentChallengeDataBinding.listView.setLayoutManager(recommendedLayoutManager)

        judgeLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        fragmentChallengeDataBinding.gridView.setLayoutManager(judgeLayoutManager)

        activeLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        fragmentChallengeDataBinding.emptyState.listView.setLayoutManager(activeLayoutManager)

        // The listener is kept in a field so that onDestroyView can unregister the same instance.
        val listener = ViewTreeObserver.OnScrollChangedListener {
            maybeLoadMoreOnScroll()
        }
        scrollChangedListener = listener
        fragmentChallengeDataBinding.scrollContent.viewTreeObserver.addOnScrollChangedListener(listener)

        // Sponsor accounts lose tabs 1 and 2 of the first header as soon as the view is ready; the
        // callbacks above also skip hiding for sponsors.
        if (presenter!!.isSponsorAccount) {
            fragmentChallengeDataBinding.emptyState.challengeHeaderView1.hideTab(1)
            fragmentChallengeDataBinding.emptyState.challengeHeaderView1.hideTab(2)
        }

    }

    /**
     * The field is cleared even when the observer is missing, so repeated calls do nothing.
     */
    override fun onDestroyView() {
        // The view is already detached here; the listener sits in the window's observer.
        scrollChangedListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        scrollChangedListener = null
        super.onDestroyView()
    }

    override fun onLocationNotMatched(challengeResponseModel: Challenge) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onToolbarBackClicked() {
        requireActivity().finish()
    }

    override fun onLocationMatched(challenge: Challenge?) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun onHelpClicked2() {
        AppLogger.log("TODO")
    }

    /**
     * The header's selectedTab is mapped to a tab index one lower: 2 selects index 1 and 3 selects
     * index 2. Any other value returns without scrolling.
     */
    override fun onPageLoaded() {

        if (fragmentChallengeDataBinding.emptyState.challengeHeaderView1.selectedTab == 2) {
            // If the target tab does not exist, the method returns and the scroll position stays
            // where it is.
            if (fragmentChallengeDataBinding.emptyState.challengeHeaderView1.findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(1) == null
            ) {
                return
            }
            fragmentChallengeDataBinding.emptyState.challengeHeaderView1.findViewById<TabLayout>(R.id.tab_layout)!!
                .getTabAt(1)!!.select()
        } else if (fragmentChallengeDataBinding.emptyState.challengeHeaderView1.selectedTab == 3) {
            if (fragmentChallengeDataBinding.emptyState.challengeHeaderView1.findViewById<TabLayout>(R.id.tab_layout)!!
                    .getTabAt(2) == null
            ) {
                return
            }
            fragmentChallengeDataBinding.emptyState.challengeHeaderView1.findViewById<TabLayout>(R.id.tab_layout)!!
                .getTabAt(2)!!.select()
        } else {
            return
        }

        // Reached only after a tab was selected in one of the two branches above.
        fragmentChallengeDataBinding.scrollContent.fullScroll(33)
    }
}
