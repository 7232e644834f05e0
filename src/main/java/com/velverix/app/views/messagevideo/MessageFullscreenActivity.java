/*
 * Hosts a FullscreenMessageVideoFragment in a single-frame layout. On first creation showFragment
 * adds a new fragment built from the intent extras, or from null when there are none. After
 * recreation the fragment manager has already restored the fragment, so it is looked up by tag
 * instead of being added again. The kept reference lets permission results be passed on to that
 * fragment.
 */
package com.velverix.app.views.messagevideo;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velverix.app.R;
import com.velverix.app.binding.FrameBinding;
import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class MessageFullscreenActivity extends AppCompatActivity {

    /**
     * Set by showFragment, or taken from the restored fragment in onCreate. Permission results are
     * forwarded only to this most recent instance.
     */
    private FullscreenMessageVideoFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.Companion.log("=====> onCreate");
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_common_layout);
        FrameBinding binding = (FrameBinding) viewDataBinding;

        // A saved state means the fragment was restored under its tag, and adding another would
        // put a second copy in the container.
        if (savedInstanceState != null) {
            fragment = (FullscreenMessageVideoFragment) getSupportFragmentManager().findFragmentByTag("Test Fragment");
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            showFragment(extras);
        } else {
            showFragment(null);
        }
        binding.executePendingBindings();
    }

    /**
     * Stores the new fragment before committing, so later permission results go to it; because
     * this uses add rather than replace, each call puts another fragment in the container under
     * the same tag.
     */
    public final void showFragment(Bundle args) {
           fragment =  FullscreenMessageVideoFragment.Companion.newInstance(args);
            FragmentManager manager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
            FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");

            transaction.add(R.id.container, fragment, "Test Fragment");

        transaction.commit();

    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
         // fragment is set in onCreate, by showFragment or from the restored fragment, so it is
         // non-null once the activity exists.
         fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    public void onBackPressed() {
        // Finishes directly, without calling super.
        finish();
    }
}
