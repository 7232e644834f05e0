/*
 * Full-screen activity with no title bar. It hosts one ReportFragment in the shared frame layout,
 * built from the intent extras. It keeps that fragment so activity results can be passed to it,
 * and Back closes the screen at once.
 */
package com.velverix.app.views.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReportActivity extends BaseActivity {
   /**
    * Set in onCreate; stays null until then, so results that arrive earlier are not forwarded.
    */
   private ReportFragment reportFragment;

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      ReportFragment fragment = this.reportFragment;
      if(fragment != null) {
         // Forwards every result to the fragment by hand, whatever the request code.
         fragment.onActivityResult(requestCode, resultCode, data);
      }

   }

   @Override
   public void onBackPressed() {
      // Calls finish without super, so fragment back-stack entries are not popped first.
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // No title bar, full screen
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = this.getWindow();
      if(window != null) {
         // The same flag is passed as value and mask, so only the full-screen bit is turned on.
         window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }

      // Comes after requestWindowFeature, since Android requires window features to be requested
      // before content is set.
      ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
      FrameBinding binding = (FrameBinding)viewDataBinding;
      Intent intent = this.getIntent();
      Bundle extras;
      if(intent == null) {
         extras = null;
      } else {
         extras = intent.getExtras();
      }

      // Null extras are passed through when there is no intent.
      ReportFragment fragment = ReportFragment.Companion.newInstance(extras);
      this.reportFragment = fragment;
      Intrinsics.checkNotNull(fragment);
      this.addBaseFragment(fragment, binding.frameContainer.getId());
      binding.executePendingBindings();
   }
}
