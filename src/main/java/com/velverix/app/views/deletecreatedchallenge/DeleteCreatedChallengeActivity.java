/*
 * Full-screen, title-less host activity that shows a DeleteCreatedChallengeFragment in the shared
 * frame layout and finishes when back is pressed. DeleteCreatedChallengeNavigation launches it
 * with the flow id, the challenge id and the dialog texts in its extras.
 */
package com.velverix.app.views.deletecreatedchallenge;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class DeleteCreatedChallengeActivity extends BaseActivity {

   @Override
   public void onBackPressed() {
      // Back finishes without setting a result here, so a caller that started this for a result
      // gets RESULT_CANCELED unless a result was set earlier.
      finish();
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // This has to run before the content view is set below.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = getWindow();
      if (window != null)
         window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
      FrameBinding binding = (FrameBinding)DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
      // The fragment gets the launcher's bundle as its arguments, or an empty bundle without extras.
      Bundle extras = getIntent() == null ? null : getIntent().getExtras();
      addBaseFragment(DeleteCreatedChallengeFragment.Factory.newInstance(extras == null ? new Bundle() : extras),
          binding.frameContainer.getId());
      binding.executePendingBindings();

   }
}
