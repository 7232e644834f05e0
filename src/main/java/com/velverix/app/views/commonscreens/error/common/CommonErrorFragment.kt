/*
 * Shows a confirm or cancel screen whose confirm action is chosen by the description of a
 * ChallengeSettings model passed in the arguments. onCreateView creates a ConnectChatViewModel
 * with this fragment as its ErrorScreenCallbacks, and onViewCreated then hands it the model and
 * reads the reported user id. On confirm, most events return result code 2 with one boolean flag
 * and finish the host activity. Leaving a challenge restarts HomeActivity instead, and block or
 * unblock go through the view model's connect. Cancel only finishes the activity.
 */
package com.velverix.app.views.commonscreens.error.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.progressdialog.ProgressDialogFragment
import app.ui.toast.ToastUtils
import com.telrilio.uiutils.BaseActivity
import com.telrilio.uiutils.VideoUploadFragment
import com.velverix.app.R
import com.velverix.app.binding.ActionBarBinding
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.viewmodel.screens.error.common.ConnectChatViewModel
import com.velverix.app.views.home.HomeActivity

class CommonErrorFragment : VideoUploadFragment(), ErrorScreenCallbacks {
    /**
     * Stays null until onViewCreated finds KEY_COMMON_ERROR_SCREEN_MODEL.
     */
    private var commonErrorScreenModel: ChallengeSettings? =null
    private lateinit var binding: ActionBarBinding
    /**
     * Created in onCreateView. blockUser and unblockUser dereference it with !!, so confirm must
     * come after the view exists.
     */
    private var presenter: ConnectChatViewModel? = null
    /**
     * videoId and position are only filled in when REMOVE_YOURSELF_TAG_EVENT is confirmed.
     */
    private var videoId: String? =null
    private var position: Int? =0
    /**
     * Starts empty and is replaced when REPORT_USER_ID is present, with null if that value is not
     * a String. It is the user that connect acts on.
     */
    private var userId: String? = ""

    /**
     * Returns result code 2 with the flag under
     * KEY_SCREEN_BLOCK_USER and closes the host activity.
     */
    override fun finishWithBlockResult(isBlock: Boolean) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBoolean("KEY_SCREEN_BLOCK_USER", isBlock)
        intent.putExtras(bundle)
        activity?.setResult(2, intent)
        activity?.finish()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShortToast(requireActivity(), message)
    }

    // The view model calls showProgress before its request and hideProgress once the request answered.
    override fun hideProgress() {
        ProgressDialogFragment.hide(hostActivity as BaseActivity)
    }

    override fun showProgress() {
        ProgressDialogFragment.show(hostActivity as BaseActivity)
    }

    /**
     * description picks the action, and the model must already be set by onViewCreated or this
     * throws. A value that matches no event does nothing.
     */
    override fun onConfirm() {
        val event = commonErrorScreenModel!!.description;
        // Each finishing branch returns at once, so the block, unblock and tag chain below is
        // never reached after the activity finishes.
        if (event.equals("DELETE_VIDEO_CONFIRMATION_EVENT")){
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("EDIT_VIDEO_DETAILS_DELETE_VIDEO_CONFIRMATION_POSITIVE_BUTTON_CLICKED", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
            return

        }

        if (event.equals("LEAVE_CHALLENGE_CONFIRMATION_EVENT")){
            // Assumes the fragment's context is an BaseActivity. finishAffinity then closes
            // this task's stack, leaving HomeActivity opened on its challenge tab.
            val mainActivity = context as BaseActivity
            val intent = Intent(mainActivity, HomeActivity::class.java)
            intent.putExtra("challenge_tab",true)
            startActivity(intent)
            requireActivity().finishAffinity()
            return

        }

        // This event and the next both set
        // ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED, so the caller cannot tell
        // them apart.
        if (event.equals("EDIT_VIDEO_LEAVE_CONFIRMATION_EVENT")){
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
            return

        }

        if (event.equals("EDIT_VIDEO_DETAILS_LEAVE_CONFIRMATION_EVENT")){
            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("ADD_DETAILS_SCREEN_LEAVE_CONFIRMATION_POSITIVE_BUTTON_CLICKED", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
            return

        }

        // Here and in the next branch the flag key is the event name followed by
        // _POSITIVE_CLICKED.
        if (event.equals("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT")){

            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("SELECT_THUMB_LEAVE_CONFIRMATION_EVENT_POSITIVE_CLICKED", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
            return

        }

        if (event.equals("EDIT_VIDEO_DISCARD_CONFIRMATION_EVENT")){

            val intent = Intent()
            val bundle = Bundle()
            bundle.putBoolean("EDIT_VIDEO_DISCARD_CONFIRMATION_EVENT_POSITIVE_CLICKED", true)
            intent.putExtras(bundle)
            activity?.setResult(2, intent)
            activity?.finish()
            return

        }

        // Block and unblock do not finish the screen here. They do nothing at all when
        // REPORT_FEATURE_FLOW is absent.
        if (event.equals("BLOCK_USER_CONFIRMATION_EVENT")){
             blockUser()
        }else if (event.equals("UNBLOCK_USER_CONFIRMATION_EVENT")){
             unblockUser()
        }else if (event.equals("REMOVE_YOURSELF_TAG_EVENT")){

             // Both values are read at confirm time. A missing position key gives 0 through
             // getInt's default, and position!! throws only when the arguments themselves are
             // null.
             videoId = arguments?.getString("videoId");
             position = arguments?.getInt("position");
             val intent = Intent()
             val bundle = Bundle()
             bundle.putString("videoId", videoId)
             bundle.putInt("position", position!!)
             bundle.putBoolean("POSITIVE_BUTTON_CLICKED", true)
             intent.putExtras(bundle)
             activity?.setResult(2, intent)
             activity?.finish()

        }
    }

    /**
     * No result is set, so the caller receives the default cancelled result.
     */
    override fun onCancel() {
        requireActivity().finish();
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_error_positive_negative_button_screen,container, false)
        presenter = ConnectChatViewModel(this, context)
        binding.setModel(presenter)
        binding.executePendingBindings()
        // The mode is set on the host window, so it applies to the whole activity and not just
        // this fragment.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built with a null bundle. The cast throws if
        // the stored value is missing or is not a ChallengeSettings.
        if (requireArguments().containsKey("KEY_COMMON_ERROR_SCREEN_MODEL")) {
            val commonErrorScreenModelData =
                arguments?.get("KEY_COMMON_ERROR_SCREEN_MODEL") as ChallengeSettings
            commonErrorScreenModel = commonErrorScreenModelData
            presenter?.screenModel = commonErrorScreenModel!!
        }
       if (requireArguments().containsKey("REPORT_USER_ID")) {
            userId= arguments?.getString("REPORT_USER_ID")
        }
        }
    private fun blockUser(){

        // Arguments are checked first so that requireArguments cannot throw here. With no
        // REPORT_FEATURE_FLOW, no request is made and the screen stays open.
        if (arguments != null && requireArguments()
                .containsKey("REPORT_FEATURE_FLOW")
        ) {
            // Any flow other than 4 sends empty chat ids with isChat false. For example, flow 2
            // gives connect(userId, true, false, "", "").
            val reportFlow = requireArguments().getInt("REPORT_FEATURE_FLOW")
            var isChat = false
            var chatUserId = ""
            var chatGroupId = ""
            // Flow 4 is a block coming from a chat, which carries the chat user and group ids
            if (reportFlow == 4) {
                isChat = true
                // A missing key gives an empty string, but a key holding a non-String value makes
                // getString return null and the !! throw.
                chatUserId = if (arguments != null && requireArguments().containsKey(
                        "REPORT_CHAT_USER_ID"
                    )
                ) requireArguments().getString(
                    "REPORT_CHAT_USER_ID"
                )!! else ""
                chatGroupId = if (arguments != null && requireArguments().containsKey(
                        "REPORT_CHAT_GROUP_ID"
                    )
                ) requireArguments().getString(
                    "REPORT_CHAT_GROUP_ID"
                )!! else ""
            }
            // The second argument is true for blocking and false in unblockUser.
            presenter!!.connect(userId, true,isChat,chatUserId,chatGroupId)
        }
    }
    /**
     * Mirrors blockUser exactly, including the flow 4 chat ids, except that connect receives
     * false.
     */
    private fun unblockUser(){

        if (arguments != null && requireArguments()
                .containsKey("REPORT_FEATURE_FLOW")
        ) {
            val reportFlow = requireArguments().getInt("REPORT_FEATURE_FLOW")
            var isChat = false
            var chatUserId = ""
            var chatGroupId = ""
            if (reportFlow == 4) {
                isChat = true
                chatUserId = if (arguments != null && requireArguments().containsKey(
                        "REPORT_CHAT_USER_ID"
                    )
                ) requireArguments().getString(
                    "REPORT_CHAT_USER_ID"
                )!! else ""
                chatGroupId = if (arguments != null && requireArguments().containsKey(
                        "REPORT_CHAT_GROUP_ID"
                    )
                ) requireArguments().getString(
                    "REPORT_CHAT_GROUP_ID"
                )!! else ""
            }
            presenter!!.connect(userId, false,isChat,chatUserId,chatGroupId)
        }


    }


    /**
     * The bundle becomes the fragment's arguments unchanged. It must carry
     * KEY_COMMON_ERROR_SCREEN_MODEL for onConfirm to work, and a null bundle makes onViewCreated
     * throw.
     */
    companion object Factory {
        fun newInstance(bundle: Bundle?): CommonErrorFragment {
            val fragment = CommonErrorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
