/*
 * A full-screen, untitled activity that hosts SettingResetFragment in its frame container. The
 * extras from its launch intent become the fragment's arguments, and a back press closes it.
 */
package com.velverix.app.views.settingsresetpassword;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class SettingResetPopupActivity extends BaseActivity {

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window features must be requested before the content view is set, so this call comes before
    // setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    Window window = getWindow();
    if (window != null) {
      window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    FrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

  // A missing intent gives the fragment null arguments.
  addBaseFragment(SettingResetFragment.FACTORY.newInstance(getIntent() ==
          null? null:getIntent().getExtras()),
        frameBinding.frameContainer.getId());


    frameBinding.executePendingBindings();
  }
}
