/*
 * Hosts the report-user screen. onCreateView inflates the binding, copies the fragment arguments
 * into fields and binds a ReportUserViewModel that gets this fragment as its listener.
 * onViewCreated then passes it the screen model taken from the same arguments. The listener
 * callbacks and onActivityResult close the hosting activity with result code 2, carrying block or
 * unblock flags in the extras. Any key missing from the bundle leaves its field at the
 * empty-string, false or 0 default.
 */
package com.velverix.app.views.commonscreens.success.reportuser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.CommonErrorScreenUtils
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ActionDialogBinding
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.reportuser.ReportUserViewModel

class ReportUserFragment : VideoUploadFragment(), ReportUserListener {
    private var presenter: ReportUserViewModel? = null
    private lateinit var fragmentReportUserScreenBinding: ActionDialogBinding
    private var model: ChallengeSettings? = null
    private var reportUserName: String? = ""
    private var reportUserId: String? = ""
    private var isUserBlocked: Boolean? = false
    /**
     * Stays 0 until REPORT_FEATURE_FLOW is read, and is compared against 4 in readChatArguments
     * and showBlockConfirmation.
     */
    private var reportFeatureFlow: Int? = 0
    private var chatUserId: String? = ""
    private var chatGroupId: String? = ""

    private fun readArguments() {
        // Each key is checked before it is read, so an absent key keeps the field's initial
        // default instead of replacing it with the null or false that the getters return for
        // missing keys.
        if (arguments != null && requireArguments().containsKey("REPORT_USER_NAME")) {
            reportUserName = requireArguments().getString("REPORT_USER_NAME")
        }
        if (arguments != null && requireArguments().containsKey("REPORT_USER_ID")) {
            reportUserId = requireArguments().getString("REPORT_USER_ID")
        }
        if (arguments != null && requireArguments().containsKey("IS_USER_BLOCKED")) {
            isUserBlocked = requireArguments().getBoolean("IS_USER_BLOCKED")
        }
        readChatArguments()
    }


    // Chat user and group ids are only read for feature flow 4
    private fun readChatArguments() {
        if (arguments != null && requireArguments().containsKey("REPORT_FEATURE_FLOW")) {
            reportFeatureFlow = requireArguments().getInt("REPORT_FEATURE_FLOW")
            if (reportFeatureFlow == 4) {
                if (arguments != null && requireArguments().containsKey("REPORT_CHAT_USER_ID")) {
                    chatUserId = requireArguments().getString("REPORT_CHAT_USER_ID")
                }
                if (arguments != null && requireArguments().containsKey("REPORT_CHAT_GROUP_ID")) {
                    chatGroupId = requireArguments().getString("REPORT_CHAT_GROUP_ID")
                }
            }
        }
    }

    override fun closeOnSuccess() {
        // Needs model from onViewCreated. Any other description leaves the screen open.
        if (model!!.description.equals("REPORTING_SUCCESS")) {
            val intent = Intent()
            intent.putExtras(Bundle())
            // Result code 2 comes with an empty extras bundle, and the activity finishes straight
            // after.
            activity?.setResult(2, intent)
            activity?.finish()
        }
    }

    override fun showBlockConfirmation() {
        // Outside flow 4, empty strings are passed for both chat ids and the chat flag is false,
        // whatever the stored chat fields hold.
        CommonErrorScreenUtils.instance.showBlockUserConfirmation(
                context as BaseActivity, reportUserName, reportUserId,
                (if (reportFeatureFlow == 4) chatUserId else "")!!,
                (if (reportFeatureFlow == 4) chatGroupId else "")!!,
                reportFeatureFlow == 4, isUserBlocked
        )
    }

    companion object Factory {
        /**
         * The bundle becomes the fragment arguments as given. A null bundle leaves arguments null,
         * so readArguments keeps every default.
         */
        fun newInstance(bundle: Bundle?): ReportUserFragment {
            val fragment = ReportUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 2022 the result always carries KEY_SCREEN_BLOCK_USER. It holds the value
        // returned in data when present, otherwise the isUserBlocked value read from the
        // arguments. resultCode is not consulted.
        if (requestCode == 2022) {
            if (data?.extras?.containsKey("KEY_SCREEN_BLOCK_USER") == true) {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("KEY_SCREEN_BLOCK_USER", data!!.extras!!.getBoolean("KEY_SCREEN_BLOCK_USER"))
                intent.putExtras(bundle)
                activity?.setResult(2, intent)
                activity?.finish()
            } else {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putBoolean("KEY_SCREEN_BLOCK_USER", isUserBlocked!!)
                intent.putExtras(bundle)
                activity?.setResult(2, intent)
                activity?.finish()
            }
        }

        // Request 1023 always reports an unblock and ignores both resultCode and data.
        if (requestCode == 1023) {
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("KEY_SCREEN_UNBLOCK_USER", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentReportUserScreenBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_user_screen, container, false)
        // Arguments are read before the view model is built and before onViewCreated, so later
        // listener callbacks see the argument values.
        readArguments()
        presenter = ReportUserViewModel(requireActivity(), this)
        fragmentReportUserScreenBinding.setActionItem(presenter!!)
        fragmentReportUserScreenBinding.executePendingBindings()
        // This sets resize-for-keyboard on the activity window, so it applies to the whole
        // activity and not just this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return fragmentReportUserScreenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model only gets a screen model when this key is present; otherwise model stays
        // null.
        if (requireArguments().containsKey("KEY_COMMON_SUCCESS_SCREEN_MODEL")) {
            model = arguments?.get("KEY_COMMON_SUCCESS_SCREEN_MODEL") as ChallengeSettings
            presenter?.setScreenModel(model!!)
        }
    }
}
