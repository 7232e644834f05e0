/*
 * Hosts RecoveryFragment in the shared single-frame layout and passes along the launching intent's
 * extras, if any. Back runs the normal back handling and then finishes the activity.
 */
package com.velverix.app.views.recovery;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class RecoveryPasswordActivity extends BaseActivity {
   @Override
   public void onBackPressed() {
      super.onBackPressed();
      // Finishes the activity even when super only popped a fragment from the back stack.
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
      FrameBinding binding = (FrameBinding)viewDataBinding;
      Intent intent = this.getIntent();
      // A missing intent gives the fragment null arguments instead of failing. The fragment is
      // placed in the frame container from the binding.
      this.addBaseFragment(RecoveryFragment.Companion.newInstance(intent == null ? null : intent.getExtras()), binding.frameContainer.getId());
      binding.executePendingBindings();
   }
}
