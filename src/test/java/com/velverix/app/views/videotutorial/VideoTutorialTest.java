package com.velverix.app.views.videotutorial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.database.DbPreferences;
import com.velverix.app.R;
import com.velverix.app.binding.OnboardingBinding2;

import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A23: step through the video-player tutorial to its end. */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nextStepsThroughThePagesThenFinishesTheTutorial() throws Exception {
        DeviceSetup.boot(app);
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, VideoTutorialActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = VideoTutorialFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        OnboardingBinding2 binding = (OnboardingBinding2) field.get(fragment);
        assertEquals(4, binding.pager.getAdapter().getCount());

        for (int page = 1; page <= 3; page++) {
            binding.button.performClick();
            assertEquals(page, binding.pager.getCurrentItem());
            assertFalse(activity.isFinishing());
        }
        assertEquals(app.getString(R.string.done_label), binding.button.getText().toString());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        binding.button.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("VIDEO_TUTORIAL_DONE", false));
        assertFalse(DbPreferences.Companion.getInstance().getBoolean(app, "USER_FIRST_TIME_FOR_VIDEO_TUTORIAL", true));
    }
}
