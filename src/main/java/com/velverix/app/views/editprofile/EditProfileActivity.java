/*
 * Hosts an EditProfileFragment in the shared frame layout and keeps a reference to it. Activity
 * results and permission results that reach the activity are passed on to that fragment after the
 * activity's own handling. The fragment receives the launching intent's extras as its arguments,
 * and these may be null.
 */
package com.velverix.app.views.editprofile;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileActivity extends BaseActivity {

   private EditProfileFragment fragment;

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Read into a local before the null check; a result that arrives before the fragment is
      // created is dropped once super has handled it.
      EditProfileFragment fragment = this.fragment;
      if (fragment != null) {
         fragment.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onBackPressed() {
      finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FrameBinding binding = (FrameBinding) DataBindingUtil.setContentView(this, R.layout.activity_common_layout);

      // Stored in the field before it is added so that both forwarding methods reach this same
      // instance.
      fragment = EditProfileFragment.Companion.newInstance(getIntent() == null ? null : getIntent().getExtras());
      addBaseFragment(fragment, binding.frameContainer.getId());
      binding.executePendingBindings();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      EditProfileFragment fragment = this.fragment;
      if (fragment != null) {
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
   }
}
