/*
 * Hosts a ChatUserFragment built from the launching intent's extras and decides where back
 * navigation leads. When the extras carry a "CHAT_ITEM_MODEL" group, it subscribes this activity
 * to that group's id through WebSocketEventSender. When they carry "FROM_PUSH_NOTIFICATION_FLOW",
 * back opens HomeActivity's profile tab instead of closing the chat list.
 */
package com.velverix.app.views.chat

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.chat.group.ChatGroupState
import app.chat.events.WebSocketEventSender
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.FrameBinding as ActivityCommonLayoutBinding
import com.velverix.app.views.home.HomeActivity

class ChatUserActivity : BaseActivity() {
    private var fromPushNotification: Boolean = false
    private var chatFragment: ChatUserFragment? = null

    private fun openProfileTab() {
        val homeIntent = Intent(this, HomeActivity::class.java)
        homeIntent.putExtra("profile_tab", true)
        startActivity(homeIntent)
        // finishAffinity also closes the activities below this one that share its affinity, so
        // back from home does not return to this chat list.
        finishAffinity()
    }

    override fun onBackPressed() {
        // Otherwise the fragment's onCloseClicked simply finishes this activity.
        if (fromPushNotification){
            openProfileTab()
        }else chatFragment!!.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = DataBindingUtil.setContentView<ActivityCommonLayoutBinding>(this, R.layout.activity_common_layout)
        chatFragment = ChatUserFragment.newInstance(intent?.extras)
        addBaseFragment(chatFragment!!, container.frameContainer.id)

        if (intent?.extras?.containsKey("CHAT_ITEM_MODEL") == true) {
            val item = intent?.extras?.get("CHAT_ITEM_MODEL") as ChatGroupState
            WebSocketEventSender.instance.subscribe(this, item.group!!.groupId)
        }

        if (intent?.extras?.containsKey("FROM_PUSH_NOTIFICATION_FLOW") == true) {
            fromPushNotification = true
        }
        container.executePendingBindings()
    }
}
