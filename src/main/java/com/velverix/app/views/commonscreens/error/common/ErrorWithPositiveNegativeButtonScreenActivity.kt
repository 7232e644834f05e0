package com.velverix.app.views.commonscreens.error.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.telrilio.uiutils.BaseActivity
import com.velverix.app.R
import com.velverix.app.binding.FrameBinding

/**
 * Hosts CommonErrorFragment, the two-button confirmation (block or unblock a user, leave or
 * discard an edit, delete a video...). The extras, with KEY_COMMON_ERROR_SCREEN_MODEL, become the
 * fragment's arguments; the fragment answers the caller with result code 2.
 */
class ErrorWithPositiveNegativeButtonScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FrameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout)
        addBaseFragment(CommonErrorFragment.newInstance(intent?.extras), binding.frameContainer.id)
        binding.executePendingBindings()
    }
}
