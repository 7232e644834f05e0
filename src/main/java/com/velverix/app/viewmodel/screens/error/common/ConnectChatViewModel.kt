/*
 * Sends a block or unblock action for a user and reports the outcome to an ErrorScreenCallbacks
 * listener. connect checks the network, shows progress and sends an ActionRequest through
 * ProfileApiProxy, with ChatConnectCallback handling the reply. On success with shouldApply set,
 * applyChatAction also sends the matching block or unblock event over WebSocketEventSender before
 * hiding progress and finishing. Otherwise the result is finished directly. The single
 * ActionRequest instance is reused, and only its action is overwritten on each call.
 */
package com.velverix.app.viewmodel.screens.error.common

import android.content.Context
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.BR
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.model.challenge.ChallengeSettings
import com.velverix.app.views.commonscreens.error.common.ErrorScreenCallbacks
import app.chat.events.WebSocketEventSender
import app.network.calls.DataCallback
import profile.proxy.ProfileApiProxy
import app.account.request.ActionRequest
import app.network.errors.ApiError
import app.network.errors.ApiError2
import app.net.connectivity.NetworkUtils
import app.ui.toast.ToastUtils

/**
 * The listener and context must be non-null whenever connect, onCancelClicked or applyChatAction
 * runs, because those paths dereference them with !!.
 */
class ConnectChatViewModel(
    val listener: ErrorScreenCallbacks?,
    private var context: Context?,
) : BaseObservable() {
    /**
     * Every assignment notifies BR.screenModel, even when the same object is set again.
     */
    @Bindable
    var screenModel: ChallengeSettings = ChallengeSettings()
        set(screenModel) {
            field = screenModel
            notifyPropertyChanged(BR.screenModel)
        }
    /**
     * Shared across calls; prepareChatRequest overwrites its action before each send.
     */
    private var chatRequest: ActionRequest = ActionRequest()

    // Handles the block/unblock response; applies the chat event only when requested.
    class ChatConnectCallback(private val shouldApply: Boolean,private val viewModel: ConnectChatViewModel,private val isBlock: Boolean,private val chatUserId: String,private val chatGroupId: String): DataCallback<ApiError2> {
        // hideProgress always runs first. Only the first error's message is shown.
        override fun onError(errors: MutableList<ApiError>?) {
            viewModel.listener!!.hideProgress()
            if (errors.isNullOrEmpty().not()) {
                viewModel.listener.showMessage(errors?.get(0)?.message.toString())
            }
        }

        // When shouldApply is true, progress is hidden inside applyChatAction rather than here.
        override fun onSuccess(response: ApiError2?) {
            if (shouldApply)
                viewModel.applyChatAction(isBlock, shouldApply, chatUserId, chatGroupId)
            else {
                viewModel.listener!!.hideProgress()
                viewModel.listener.finishWithBlockResult(isBlock)
            }
        }

    }

    /**
     * isBlock true selects blockKey, and false selects unblockKey.
     */
    private fun prepareChatRequest(isBlock:Boolean): ActionRequest {
        chatRequest.setAction(if (isBlock) Constants.blockKey else Constants.unblockKey)
        return chatRequest
    }

    private fun checkNetworkAndConnect(userId:String?,isBlock:Boolean,shouldApply: Boolean, chatUserId: String,chatGroupId: String) {
        // The context must be an BaseActivity, or this cast throws. When offline, only a toast
        // is shown and the dialog stays open.
        if (NetworkUtils.isConnected(context as BaseActivity))
        {
            // The progress dialog is shown before the request is sent.
            listener!!.showProgress()
            sendBlockAction(userId,isBlock,shouldApply,chatUserId,chatGroupId)
        }
        else ToastUtils.showShortToast(context!!,context!!.getString(R.string.no_internet_connection))
    }

    private fun sendBlockAction(userId:String?,isBlock:Boolean,shouldApply: Boolean, chatUserId: String,chatGroupId: String) {
        // context must be non-null here. The callback receives this view model so it can reach the
        // listener and applyChatAction.
        ProfileApiProxy.getInstance().performUserAction(context!!,ChatConnectCallback(shouldApply, this, isBlock, chatUserId, chatGroupId),prepareChatRequest(isBlock),userId)
    }

    /**
     * The only public entry point for the block or unblock request.
     */
    fun connect(userId:String?,isBlock:Boolean,shouldApply: Boolean,chatUserId: String,chatGroupId: String) {
        checkNetworkAndConnect(userId,isBlock,shouldApply, chatUserId, chatGroupId)
    }
    fun onCancelClicked() {
        listener!!.onCancel()
    }
    fun onConfirmClicked() {
        // Uses a safe call, so a null listener is ignored here, unlike in onCancelClicked.
        listener?.onConfirm()
    }
    /**
     * Does nothing when shouldApply is false; ChatConnectCallback only calls it with true.
     */
    fun applyChatAction(
        isBlock: Boolean,
        shouldApply: Boolean,
        chatUserId: String,
        chatGroupId: String
    ) {
        if (shouldApply) {
            // Both ids must be non-empty. For example, an empty chatGroupId sends no socket event,
            // hides progress and shows the something_wrong message instead of finishing.
            if (!chatUserId.isNullOrEmpty() && !chatGroupId.isNullOrEmpty()) {
                if (isBlock) {
                    WebSocketEventSender.instance.blockUser(
                        context!!,
                        chatUserId,
                        chatGroupId
                    )
                }
                else {
                    WebSocketEventSender.instance.unBlockUser(
                        context!!,
                        chatUserId,
                        chatGroupId
                    )
                }
                listener!!.hideProgress()
                listener.finishWithBlockResult(isBlock)
            } else {
                listener!!.hideProgress()
                listener.showMessage(context!!.getString(R.string.something_wrong))
            }
        }
    }
}
