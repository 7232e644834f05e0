package com.velverix.app.views.datetime;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.binding.EditFormToolbarBinding;
import com.velverix.app.model.profile.ProfileSummary;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job A16: pick a challenge's date and time, as the challenge's location screen opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateTimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Confirms the picker dialog shown under the tag with its OK button, as a tap would. */
    private static void confirmPicker(FragmentActivity activity, String tag) {
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        Await.until(() -> picker.getView() != null);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Await.until(() -> !picker.isAdded());
    }

    @Test
    public void pickDateAndTimeReturnsThemToTheCaller() throws Exception {
        DeviceSetup.boot(app);
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SelectDateTimeActivity.class));
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = SelectDateTimeFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        EditFormToolbarBinding binding = (EditFormToolbarBinding) field.get(fragment);
        assertFalse(binding.saveButton.isEnabled());

        binding.firstInput.performClick();
        confirmPicker(activity, "DatePickerDialog");
        assertFalse(binding.saveButton.isEnabled());
        binding.secondInput.performClick();
        confirmPicker(activity, "TimePickerDialog");
        Await.until(() -> binding.saveButton.isEnabled());
        binding.saveButton.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        ProfileSummary picked = (ProfileSummary) shadowOf(activity).getResultIntent().getSerializableExtra("DATE_TIME_MODEL_KEY");
        assertEquals(binding.firstInput.getText().toString(), picked.getTitle());
        assertEquals(binding.secondInput.getText().toString(), picked.getSubtitle());
        assertTrue(picked.getValue() > System.currentTimeMillis());
        assertEquals(0, picked.getDraws() % 5);
    }
}
