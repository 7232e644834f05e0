/*
 * Hosts CustomThumbnailFragment in a single frame container and passes its own intent extras
 * through as the fragment arguments, so the fragment sets the result this activity returns.
 */
package com.velverix.app.views.customthumbnail;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

public final class SetCustomThumbnailActivity extends BaseActivity {

  /**
   * Ends without calling setResult, so the caller gets RESULT_CANCELED unless the fragment has
   * already set a result.
   */
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final FrameBinding frameBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
    // A null intent gives null arguments, which the fragment's requireArguments call rejects.
    addBaseFragment(CustomThumbnailFragment.FACTORY.newInstance(getIntent() == null ? null : getIntent().getExtras()),
        frameBinding.frameContainer.getId());
    frameBinding.executePendingBindings();
  }
}
