/*
 * Drives the date-time picker screen the way a new challenge's location screen opens it. The test
 * chooses a date and then a time through the picker dialogs, and then saves. The save button must
 * stay disabled until both fields are filled. Saving must finish the screen with result code 2 and
 * a summary whose texts match the fields. confirmPicker is the shared step: it waits for a dialog
 * and accepts the dialog's default value.
 */
package com.velverix.app.views.datetime;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velverix.app.binding.EditFormToolbarBinding;
import com.velverix.app.model.profile.ProfileSummary;

import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pick a challenge's date and time, as the challenge's location screen opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateTimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * No backend is started in this class, so after each test only the opened screens are closed.
     */
    @After
    public void closeScreens() {
        AppStart.closeAll();
    }

    /** Taps the OK button of the picker dialog shown under the tag. */
    private static void confirmPicker(FragmentActivity activity, String tag) {
        // The dialog appears asynchronously, so the test waits for the fragment under its tag and
        // then for its view; tapping earlier would find no OK button.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        Await.until(() -> picker.getView() != null);
        Screens.tap(picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        // Waits until the dialog is dismissed, so the next step sees the input field already
        // filled.
        Await.until(() -> !picker.isAdded());
    }

    @Test
    public void pickDateAndTimeReturnsThemToTheCaller() throws Exception {
        DeviceSetup.boot(app);
        // ChooseLocationFragment.openDateTimePicker opens it so for a new challenge (request 1008)
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, SelectDateTimeActivity.class));
        EditFormToolbarBinding screen = DataBindingUtil.getBinding(activity.getSupportFragmentManager().getFragments().get(0).requireView());
        // With neither field filled, and again with only the date filled, the save button stays
        // disabled.
        assertFalse(screen.saveButton.isEnabled());

        Screens.tap(screen.firstInput);
        confirmPicker(activity, "DatePickerDialog");
        assertFalse(screen.saveButton.isEnabled());
        Screens.tap(screen.secondInput);
        confirmPicker(activity, "TimePickerDialog");
        // The button enables after the time pick rather than at once, so the test waits instead of
        // asserting.
        Await.until(() -> screen.saveButton.isEnabled());
        Screens.tap(screen.saveButton);

        assertTrue(activity.isFinishing());
        // The picked values come back in the result intent under DATE_TIME_MODEL_KEY, alongside
        // result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        ProfileSummary picked = (ProfileSummary) shadowOf(activity).getResultIntent().getSerializableExtra("DATE_TIME_MODEL_KEY");
        assertEquals(screen.firstInput.getText().toString(), picked.getDateText());
        assertEquals(screen.secondInput.getText().toString(), picked.getTimeText());
        // The pickers are accepted at their defaults, so only the shape of the values is checked:
        // a moment in the future whose minute is a multiple of five.
        assertTrue(picked.getDateTimeMillis() > System.currentTimeMillis());
        assertEquals(0, picked.getMinute() % 5);
    }
}
