package com.velverix.app.views.profileblocked;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import com.velverix.app.R;
import com.velverix.app.binding.ToolbarScrollBinding;

import stub.host.AppStart;
import stub.host.DeviceSetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A20: the blocked-profile notice shows its message and closes from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileBlockedTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noticeShowsAndBackCloses() throws Exception {
        DeviceSetup.boot(app);
        FragmentActivity activity = (FragmentActivity) AppStart.open(new Intent(app, ProfileBlockedActivity.class));
        TextView notice = activity.findViewById(R.id.tv_profile_blocked);
        assertEquals(app.getString(R.string.profile_blocked_message), notice.getText().toString());
        assertTrue(notice.isShown());

        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        Field field = ProfileBlockedFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        ToolbarScrollBinding binding = (ToolbarScrollBinding) field.get(fragment);
        assertFalse(activity.isFinishing());
        binding.toolbar.onToolbarBackClicked();
        assertTrue(activity.isFinishing());
    }
}
