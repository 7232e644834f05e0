package com.velverix.app.views.webview;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.binding.ContainerBinding2;

/**
 * Hosts WebViewFragment, which loads the page named by the KEY_WEB_VIEW_URL (or
 * KEY_WEB_DRIVE_VIEW_URL) extra; the intent extras become the fragment's arguments.
 */
public final class CustomWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContainerBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_web_view);
        addBaseFragment(WebViewFragment.Companion.newInstance(getIntent() != null ? getIntent().getExtras() : null), binding.frameLayout.getId());
        binding.executePendingBindings();
    }
}
