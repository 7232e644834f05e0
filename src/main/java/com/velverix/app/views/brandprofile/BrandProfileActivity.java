/*
 * Hosts a BrandProfileFragment in the shared frame layout, passing it the launch intent's extras,
 * or null when there are none. It also changes back navigation when the screen was opened from a
 * push notification.
 */
package com.velverix.app.views.brandprofile;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import com.velverix.app.views.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrandProfileActivity extends BaseActivity {
    private BrandProfileFragment presenter;
    /**
     * Set only when the extras contain FROM_PUSH_NOTIFICATION_FLOW; the value under that key is
     * never read.
     */
    private boolean fromPushNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.layout.activity_common_layout)");
        // The cast holds only while activity_common_layout generates FrameBinding.
        FrameBinding dataBinding = (FrameBinding)contentBinding;
        Intent intent = this.getIntent();
        Bundle extras;
        if ((extras = intent != null ? intent.getExtras() : null) != null) {
            this.presenter = BrandProfileFragment.Companion.newInstance((intent != null ? intent.getExtras() : null));
        } else {
            this.presenter = BrandProfileFragment.Companion.newInstance(null);
        }

        if (this.getIntent() != null && intent.getExtras() != null) {
            extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            if (extras.containsKey("FROM_PUSH_NOTIFICATION_FLOW")) {
                this.fromPushNotification = true;
            }
        }

        addBaseFragment(this.presenter, dataBinding.frameContainer.getId());
        dataBinding.executePendingBindings();
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, it starts HomeActivity on its profile tab.
        // finishAffinity then closes this activity and those below it in the task, so back does
        // not return into the earlier stack. Otherwise only this screen closes.
        if (this.fromPushNotification) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("profile_tab", true);
            startActivity(intent);
            // aca tenemos que ir al tab de profile y abrir nuestra propia app.
            finishAffinity();
        } else {
            finish();
        }

    }


}
