/*
 * Base activity that, in onCreate, registers itself in the application's activity queue and builds
 * an ActivityNavigator over itself, to which it forwards every Navigator call. onDestroy normally
 * removes it from that queue, but when coverage is enabled and it is the last queued activity
 * other than the coverage screen, it opens CodeCoverageActivity instead. Resume and pause switch
 * application logging on and off, and any configuration change recreates the activity.
 */
package com.telrilio.uiutils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.velverix.app.R;
import com.velverix.app.application.ApplicationController;
import com.velverix.app.views.upload.VideoProcessingDialogFragment;

import app.analytics.events.MixpanelTracker;

import app.coverage.CodeCoverageActivity;
import app.coverage.CoverageReporter;

public class BaseActivity extends AppCompatActivity implements Navigator {

    private Activity currentActivity;
    private Navigator navigator;

    @Override
    public void navigateTo(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle) {
        // navigator is assigned only in onCreate, so a call made before then is silently ignored.
        Navigator navigator = this.navigator;
        if (navigator != null) {
            navigator.navigateTo(current, otherActivityClass, bundle);
        }
    }

    @Override
    public void hideKeyboard(View view) {
        Navigator navigator = this.navigator;
        if (navigator != null) {
            navigator.hideKeyboard(view);
        }
    }

    protected final Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onBaseReady() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change rebuilds the whole activity rather than letting it adapt in
        // place.
        setTheme(R.style.AppTheme);
        recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifts every StrictMode thread restriction for the calling thread before anything else in
        // creation runs.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        MixpanelTracker.Companion.getInstance().getMixpanel(this);

        currentActivity = this;
        // Must be set before any navigate or hideKeyboard call, or those calls do nothing.
        navigator = new ActivityNavigator(this);
        ApplicationController.Companion.getActivityQueue().add(this);
        // The superclass always receives a non-null Bundle, an empty one on first launch.
        super.onCreate(savedInstanceState == null ? new Bundle() : savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The activity is still queued while being destroyed, so a size of 1 means it is the last
        // one; on this branch it is not removed from the queue.
        if (CoverageReporter.Companion.isCoverageEnabled()
                && ApplicationController.Companion.getActivityQueue().size() == 1
                && !(ApplicationController.Companion.getActivityQueue().getFirst() instanceof CodeCoverageActivity)
        ) {
            navigateTo(this, CodeCoverageActivity.class, null);
        } else {
            ApplicationController.Companion.getActivityQueue().remove(this);
        }
        // Runs after either branch so the framework's teardown always completes.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Logging stays off between one activity pausing and the next resuming.
        ApplicationController.Companion.setLoggingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationController.Companion.setLoggingEnabled(true);
    }

    public final void addUploadFragment(VideoProcessingDialogFragment fragment, int layout) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(layout, fragment, "fragmentTag");
        // Pressing back pops this transaction and removes the added fragment.
        ft.addToBackStack(null);
        ft.commit();
    }

    public final void addBaseFragment(VideoUploadFragment fragment, int layout) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(layout, fragment, "fragmentTag");
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void navigateReplacing(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle) {
        Navigator navigator = this.navigator;
        if (navigator != null) {
            navigator.navigateReplacing(current, otherActivityClass, bundle);
        }
    }

    /**
     * No back stack entry here, so back does not restore the fragment that was replaced.
     */
    public final void replaceBaseFragment(VideoUploadFragment fragment, int layout) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(layout, fragment, "fragmentTag");
        ft.commit();
    }
}
