/*
 * Hosts the chat details screen in the shared frame layout. onCreate subscribes the WebSocket
 * sender to the chat group when the intent carries CHAT_ITEM_MODEL, then adds a
 * ChatDetailsFragment built from the same extras to the frame container.
 */
package com.velverix.app.views.chatdetails

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.chat.events.WebSocketEventSender
import app.chat.group.ChatGroupState
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.FrameBinding

class ChatDetailsActivity : BaseActivity() {

    private var chatDetailsFragment: ChatDetailsFragment? = null


    /**
     * Back closes the whole activity at once instead of popping the fragment first.
     */
    override fun onBackPressed() {
            finish()

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mainBinding = DataBindingUtil.setContentView<FrameBinding>(this, R.layout.activity_common_layout)

        val bundle: Bundle? = intent?.extras
        if (bundle != null && bundle.containsKey("CHAT_ITEM_MODEL")) {
            // The cast throws if the extra is not a ChatGroupState, and group!! throws if it
            // has no group.
            val chatGroupState: ChatGroupState = bundle["CHAT_ITEM_MODEL"] as ChatGroupState
            WebSocketEventSender.instance.subscribe(this, chatGroupState.group!!.groupId)
        }
        // The fragment gets every intent extra, CHAT_ITEM_MODEL included, and gets null when the
        // intent has no extras.
        chatDetailsFragment  = ChatDetailsFragment.newInstance(intent?.extras);
        addBaseFragment(chatDetailsFragment!!, mainBinding.frameContainer.id)

        mainBinding.executePendingBindings()
    }
}
