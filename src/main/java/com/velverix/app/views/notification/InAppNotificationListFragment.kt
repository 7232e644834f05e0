/*
 * Shows in-app notifications in a list that supports swipe-to-delete and loads further pages on
 * scroll, and sends taps on entries to other screens. The fragment builds a
 * NotificationListViewModel in onCreateView and passes itself to it. It then binds the view model
 * to the layout and registers itself as the toolbar listener. onViewCreated adds the layout
 * manager, swipe handling and paging listener, so it needs the view model set first. The remaining
 * overrides are callbacks: some start activities with extras, while others only log.
 */
package com.velverix.app.views.notification

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.core.data.remote.notification.model.response.Notification
import app.logging.AppLogger
import app.core.utils.navigation.NavigationHelper
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.RatingCommentLauncher
import com.telrilio.uiutils.VideoUploadFragment
import com.telrilio.uiutils.channelvideo.ShowChannelVideoModel
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.ToolbarRecyclerBinding as FragmentInAppNotificationListBinding
import com.velverix.app.sporticons.SportIcons
import com.velverix.app.views.toolbar.ToolbarEventListener
import com.velverix.app.notifications.NotificationListViewModel
import com.velverix.app.views.challengedetails.ChallengeDetailsActivity
import com.velverix.app.views.home.HomeActivity
import com.velverix.app.views.leaderboard.ChannelLeaderBoardActivity

class InAppNotificationListFragment : VideoUploadFragment(), InAppNotificationListener,
    ToolbarEventListener {
    /**
     * Assigned in onViewCreated before the scroll listener is added, so the listener's !! on it
     * holds once scrolling can happen.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set in onCreateView, so any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentInAppNotificationListBinding: FragmentInAppNotificationListBinding

    companion object {
        /**
         * The bundle becomes the fragment's arguments as given; passing null leaves the arguments
         * null.
         */
        fun newInstance(bundle: Bundle?): InAppNotificationListFragment {
            val fragment = InAppNotificationListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nullable but dereferenced with !! in several callbacks, which relies on onCreateView having
     * run first.
     */
    private var listViewModel: NotificationListViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is discarded; the binding's root is what this method
        // returns.
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentInAppNotificationListBinding = DataBindingUtil
            .inflate(
                inflater,
                R.layout.fragment_in_app_notification_list,
                container,
                false
            )

        val viewModel = NotificationListViewModel(requireActivity(), this)
        listViewModel = viewModel
        fragmentInAppNotificationListBinding.setViewModel(viewModel)
        fragmentInAppNotificationListBinding.toolbar.setToolbarListener(this)
        // Applies the view-model binding right away, so the view is bound before it is returned.
        fragmentInAppNotificationListBinding.executePendingBindings()
        return fragmentInAppNotificationListBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(activity)
        fragmentInAppNotificationListBinding.recyclerView.layoutManager = layoutManager
        // onCreateView has already stored the view model, so this !! does not fail in the normal
        // lifecycle order.
        val viewModel = listViewModel!!
        var recyclerView = fragmentInAppNotificationListBinding.recyclerView
        viewModel.attachSwipeToDelete(recyclerView)

        fragmentInAppNotificationListBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                val lastPosition = layoutManager!!.findLastVisibleItemPosition()
                // Request the next page once the last loaded item becomes visible
                if (listViewModel != null && listViewModel?.notifications?.size != 0) {
                    // Paging needs at least 49 loaded notifications, a non-empty view model, and
                    // the last visible index plus one equal to the list size. For example, with 50
                    // items and lastPosition 49, 49 + 1 == 50 triggers loadMore. With 30 items,
                    // nothing is requested however far the list is scrolled.
                    if (listViewModel?.notifications?.size!! >= 49 && !listViewModel!!.isEmpty() && (lastPosition + 1) == listViewModel?.notifications?.size) {
                        listViewModel?.loadMore()
                    }
                }
            }
        })
    }

    /**
     * Toolbar text input is not used here. Like several callbacks below, it only logs a shared
     * constant.
     */
    override fun onToolbarTextChanged(text: Editable) {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * Besides the helper's navigation, the host activity itself is finished.
     */
    override fun closeScreen() {
        NavigationHelper.navigateBack(requireActivity())
        requireActivity().finish()
    }

    override fun openWatchTab(notificationResponseModel: Notification) {
        // The host context must be a BaseActivity or this cast throws ClassCastException; the
        // "watch_tab" extra is the only data sent.
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("watch_tab", true)
        startActivity(intent)
        requireActivity().finishAffinity()


    }


    override fun onSearchClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    /**
     * Closing the toolbar only clears the list through the view model; unlike closeScreen, the
     * activity is not finished here.
     */
    override fun onCloseClicked() {
        listViewModel!!.clearAll()
    }

    override fun onNotificationsClicked() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun openProfileTab(notificationResponseModel: Notification) {
        // Logs the payload's profileImageId, or an empty string when the payload or that id is
        // null.
        AppLogger.log(
            if (notificationResponseModel.payload != null && notificationResponseModel.payload!!.profileImageId != null)
                notificationResponseModel.payload!!.profileImageId!! else ""
        )
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("profile_tab", true)
        startActivity(intent)
        // As in openWatchTab, the task is cleared so HomeActivity opens with "profile_tab" set
        // and nothing behind it.
        requireActivity().finishAffinity()
    }

    override fun openChallenge(notificationResponseModel: Notification) {
        val bundle = Bundle()
        bundle.putString(
            "CHALLENGE_ID",
            notificationResponseModel.payload!!.challengeId
        )
        bundle.putBoolean("FROM_IN_APP_NOTIFICATION_FLOW", true)
        navigateReplacing(context as BaseActivity, ChallengeDetailsActivity::class.java, bundle)
    }


    /**
     * Both videoId and userId must be present, since either !! throws NullPointerException on
     * null. The other constructor arguments are fixed literals.
     */
    override fun openVideo(model: Notification) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(), ShowChannelVideoModel(
                model.payload!!.videoId!!,
                "athlete",
                model.payload!!.userId!!,
                "",
                "most-recent",
                1,
                ""
            )
        )
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    override fun showProgress() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun hideProgress() {
        AppLogger.log(Constants.emptyImplementationText)
    }


    /**
     * The toolbar back button behaves the same as onCloseClicked and clears the list instead of
     * leaving the screen.
     */
    override fun onToolbarBackClicked() {
        listViewModel!!.clearAll()
    }

    override fun onHelpClicked2() {
        AppLogger.log(Constants.emptyImplementationText)
    }

    override fun openChallengesTab() {
        val intent = Intent(context as BaseActivity, HomeActivity::class.java)
        intent.putExtra("challenge_tab", true)
        startActivity(intent)
        // The empty state's browse-challenges button: HomeActivity opens with "challenge_tab" set,
        // and the task's earlier activities are closed.
        requireActivity().finishAffinity()

    }

    /**
     * Unlike the other placeholders, this logs an empty string rather than the shared constant.
     */
    override fun onRefreshClicked() {
        AppLogger.log("")
    }

    /**
     * Builds the same ShowChannelVideoModel as openVideo, with the same non-null requirements on
     * videoId and userId.
     */
    override fun onItemClicked(notificationResponseModel: Notification) {
        RatingCommentLauncher.openRatingCommentVideo(
            requireActivity(), ShowChannelVideoModel(
                notificationResponseModel.payload!!.videoId!!,
                "athlete",
                notificationResponseModel.payload!!.userId!!,
                "",
                "most-recent",
                1,
                ""
            )
        )
    }

    override fun openChannelLeaderboard(model: Notification) {

        var bundle = Bundle();
        bundle.putString(
            "CHANNEL_NAME",
            SportIcons.instance.getSportName(model.payload!!.sportId)
        )
        // The sport id is converted with toInt and reused as the channel id, so the name and the
        // id come from the same value.
        bundle.putInt("CHANNEL_ID", model.payload!!.sportId!!.toInt())
        navigateReplacing(
            requireActivity(),
            ChannelLeaderBoardActivity::class.java,
            bundle
        )


    }

}
