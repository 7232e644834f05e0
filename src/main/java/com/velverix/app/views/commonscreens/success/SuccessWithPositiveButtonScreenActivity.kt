/*
 * Hosts SuccessScreenFragment, passing its own intent extras on as the fragment's arguments. It
 * also keeps its own copy of the same ChallengeState to decide what the back press does. Back only
 * logs for an edit-save success. For any other status, or when no model was sent, back opens the
 * home screen on the challenge tab and finishes the task's activities.
 */
package com.velverix.app.views.commonscreens.success

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.logging.AppLogger
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.constants.Constants
import com.velverix.app.binding.FrameBinding as ActivityCommonLayoutBinding
import com.velverix.app.model.challenge.ChallengeState
import com.velverix.app.views.home.HomeActivity

class SuccessWithPositiveButtonScreenActivity : BaseActivity() {
    private var model: ChallengeState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityCommonLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout)
        addBaseFragment(SuccessScreenFragment.newInstance(intent?.extras), binding.frameContainer.id)

        val extras = intent?.extras
        // The !! throws if the activity was started with no extras.
        extras!!.let {
            if (it.containsKey("KEY_COMMON_SUCCESS_SCREEN_MODEL")) {
                model = it.get("KEY_COMMON_SUCCESS_SCREEN_MODEL") as ChallengeState
            }
        }

        binding.executePendingBindings()
    }

    override fun onBackPressed() {
        // This check uses exact equality, while the fragment matches statuses with contains. A
        // null model falls to else.
        when (model?.status) {
            "EDIT_VIDEO_SAVE_SUCCESS" -> {
                AppLogger.log(Constants.instance.emptyImplementationText)
            }
            else -> {
                // The cast throws if currentActivity is not a BaseActivity.
                val hostActivity: BaseActivity = currentActivity as BaseActivity
                val intent = Intent(hostActivity, HomeActivity::class.java)
                intent.putExtra("challenge_tab", true)
                startActivity(intent)
                finishAffinity()
            }
        }
    }

}
