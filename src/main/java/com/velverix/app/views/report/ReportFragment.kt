/*
 * Runs the content-report screen for a video, comment, user or chat target. onViewCreated reads
 * REPORT_FEATURE_FLOW, passes it to ReportViewModel as the screen type, and then uses one
 * read*Args helper to give the view model the target id and a kind string. Picking a report item
 * submits it through the view model. The listener callbacks then show progress, errors or success.
 * featureFlow and isUserBlocked are shared across these steps: featureFlow picks both the argument
 * reader and the success screen. isUserBlocked is sent back to the caller with result code 2 when
 * request 1022 or 1024 returns.
 */
package com.velverix.app.views.report

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.CommonSuccessScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ListWithTextsBinding as FragmentReportBinding
import com.velverix.app.report.ReportViewModel
import app.core.network.api.proxy.metadata.data.model.ReportItem
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils

class ReportFragment : VideoUploadFragment(), ReportVideoViewListener {
    private lateinit var fragmentReportBinding: FragmentReportBinding
    private var presenter: ReportViewModel? = null
    /**
     * Stays 0 unless the arguments set it, and 0 falls to the generic success branch.
     */
    private var featureFlow = 0
    private var videoId = ""
    private var commentId = ""
    private var userId = ""
    private var userName: String? = ""
    /**
     * Starts from the arguments and may be replaced by a value returned for request 1022. It is
     * always written back into the activity result.
     */
    private var isUserBlocked: Boolean? = false
    /**
     * Only flow 4 reads these two, through !!. The "" defaults let that pass when the keys are
     * absent.
     */
    private var chatUserId: String? = ""
    private var chatGroupId: String? = ""

    companion object {
        fun newInstance(bundle: Bundle?): ReportFragment {
            val fragment = ReportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentReportBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report, container, false)
        // setupBinding creates the presenter here, and the !! calls in onViewCreated depend on
        // that ordering.
        setupBinding()

        return fragmentReportBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops input focus from the window while the screen is paused.
        requireActivity().window.decorView.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this key featureFlow stays 0, no target is set and showReportSuccess takes the
        // generic success branch.
        if (requireArguments().containsKey("REPORT_FEATURE_FLOW")) {
            // The Int cast throws if the value is null or of another type. For example, 3 runs
            // readUserArgs, which sets (userId, "user"), and later selects the user success
            // screen.
            featureFlow = arguments?.get("REPORT_FEATURE_FLOW") as Int
            presenter!!.setScreenType(featureFlow)

            // 1: video, 2: comment, 3: user, 4: chat
            when (featureFlow) {
                1 -> readVideoArgs()
                2 -> readCommentArgs()
                3 -> readUserArgs()
                4 -> readChatArgs()
            }
            // Read for every flow; false is kept when the key is missing.
            if (arguments != null && requireArguments().containsKey("IS_USER_BLOCKED")) {
                isUserBlocked = requireArguments().getBoolean("IS_USER_BLOCKED")
            }
        }
        LinearLayoutManager(activity)
        // Vertical and not reversed, so report options list top to bottom.
        fragmentReportBinding.itemsList.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, false
        )
    }

    override fun onReportItemSelected(reportingOptionMessagesResponseModel: ReportItem) {
        presenter!!.submitReport(reportingOptionMessagesResponseModel)
    }

    override fun showReportSuccess() {
        when (featureFlow) {
            // For a user report, empty chat ids and a false chat flag are passed.
            3 -> CommonErrorScreenUtils.instance
                .showReportUserSuccess(
                    context as BaseActivity,
                    userName,
                    userId,
                    "",
                    "",
                    false,
                    isUserBlocked
                )

            // For a chat report, the chat ids and a true flag are passed. The !! throws if
            // readChatArgs stored null.
            4 -> CommonErrorScreenUtils.instance
                .showReportUserSuccess(
                    context as BaseActivity,
                    userName,
                    userId,
                    chatUserId!!,
                    chatGroupId!!,
                    true,
                    isUserBlocked
                )

            else -> {
                // Covers flows 1, 2 and 0, and only this branch finishes the activity right away;
                // flows 3 and 4 leave it open.
                CommonSuccessScreenUtils.instance
                    .showReportingSuccessScreen(context as BaseActivity)
                requireActivity().finish()
            }
        }
    }

    override fun showError(message: String) {
        ToastUtils.showShortToast(activity, message)
    }

    // Loading: the view model calls showProgress before a request and hideProgress once it answered.
    override fun hideProgress() {
        // The nullable cast passes a missing host through to hide instead of throwing.
        ProgressDialogFragment.hide(hostActivity as BaseActivity?)
    }

    override fun showProgress() {
        ProgressDialogFragment.show(hostActivity as BaseActivity?)
    }

    override fun finishScreen() {
        requireActivity().finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both handled request codes end the same way: result code 2 with an IS_USER_BLOCKED
        // extra, then finish. 1022 takes the KEY_SCREEN_BLOCK_USER value it got back, and 1024
        // reloads the original argument. Other codes are ignored.
        if (requestCode == 1022) {
            // The == true check treats missing extras as absent, so the earlier value is kept.
            if (data != null && data.extras?.containsKey("KEY_SCREEN_BLOCK_USER") == true) {
                isUserBlocked = data.extras!!.getBoolean("KEY_SCREEN_BLOCK_USER")
            }
            val resultIntent = Intent()
            val bundle = Bundle()
            // The !! cannot fail here, because isUserBlocked is only ever assigned non-null
            // booleans.
            bundle.putBoolean("IS_USER_BLOCKED", isUserBlocked!!)
            resultIntent.putExtras(bundle)
            activity?.setResult(2, resultIntent)
            activity?.finish()
        }
        if (requestCode == 1024) {
            if (arguments != null && requireArguments().containsKey("IS_USER_BLOCKED")) {
                isUserBlocked = requireArguments().getBoolean("IS_USER_BLOCKED")
            }
            val resultIntent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("IS_USER_BLOCKED", isUserBlocked!!)
            resultIntent.putExtras(bundle)
            activity?.setResult(2, resultIntent)
            activity?.finish()
        }
    }

    private fun setupBinding() {
        presenter = ReportViewModel(requireActivity(), this)
        fragmentReportBinding.setViewModel(presenter)
        fragmentReportBinding.executePendingBindings()
        // ADJUST_RESIZE shrinks the window for the soft keyboard so that input fields stay
        // visible.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun readChatArgs() {
        if (requireArguments().containsKey("REPORT_USER_ID")) {
            // The String cast throws on a missing or non-String id. When the key is absent, no
            // target is set at all.
            userId = arguments?.get("REPORT_USER_ID") as String
            presenter!!.setTarget(userId, "chat")
        }
        if (requireArguments().containsKey("REPORT_CHAT_USER_ID")) {
            chatUserId = arguments?.get("REPORT_CHAT_USER_ID") as String
        }
        // getString yields null for a null or non-String value instead of throwing, so chatGroupId
        // may end up null, which the !! in showReportSuccess does not accept.
        if (arguments != null && requireArguments().containsKey("REPORT_CHAT_GROUP_ID")) {
            chatGroupId = requireArguments().getString("REPORT_CHAT_GROUP_ID")
        }
        if (arguments != null && requireArguments().containsKey("REPORT_USER_NAME")) {
            // getString leaves userName null when the value is absent or not a String.
            userName = requireArguments().getString("REPORT_USER_NAME")
        }
    }

    private fun readUserArgs() {
        if (requireArguments().containsKey("REPORT_USER_ID")) {
            userId = arguments?.get("REPORT_USER_ID") as String
            // Same id handling as the chat flow, but with the kind "user" and no chat ids.
            presenter!!.setTarget(userId, "user")
        }
        if (arguments != null && requireArguments().containsKey("REPORT_USER_NAME")) {
            userName = requireArguments().getString("REPORT_USER_NAME")
        }
    }

    private fun readCommentArgs() {
        if (requireArguments().containsKey("REPORT_COMMENT_ID")) {
            commentId = arguments?.get("REPORT_COMMENT_ID") as String
            // Comment target, kind "comment". The id stays "" and no target is set if the key is
            // absent.
            presenter!!.setTarget(commentId, "comment")
        }
    }

    private fun readVideoArgs() {
        if (requireArguments().containsKey("REPORT_VIDEO_ID")) {
            videoId = arguments?.get("REPORT_VIDEO_ID") as String
            // Video target, kind "video". As with the other readers, the as String cast throws on
            // a non-String value.
            presenter!!.setTarget(videoId, "video")
        }
    }
}
