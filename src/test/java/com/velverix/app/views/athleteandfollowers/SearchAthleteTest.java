package com.velverix.app.views.athleteandfollowers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import com.velverix.app.binding.SearchToolbarBinding;
import testsupport.Athletes;

import app.model.user.User;
import stub.backend.BackendStub;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;

import static org.junit.Assert.assertEquals;
import static testsupport.Screens.findList;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job F8: the rivals search, opened as the athletes screen opens it, finds an athlete by name; the
 * athlete is ticked and the selection goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAthleteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        BackendStub.shutdown();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rivalSearchPicksAnAthleteAndReturnsIt() throws Exception {
        String miaId = Athletes.logIn(app, "mia@example.org", "Mia");
        Athletes.logIn(app, "kai@example.org", "Kai");
        Athletes.logIn(app, "lou@example.org", "Lou");

        // As AthleteFragment opens the rival search (request 1010) for a new challenge.
        Bundle extras = new Bundle();
        extras.putString("KEY_SCREEN_TYPE", "SEARCH_RIVALS_SCREEN_TYPE");
        extras.putSerializable("SELECTED_ATHELETE_MODEL_LIST_KEY", new ArrayList<User>());
        extras.putString("CHALLENGE_ID", "");
        Activity screen = AppStart.open(new Intent(app, SearchAthleteActivity.class).putExtras(extras));
        SearchAthleteFragment fragment = (SearchAthleteFragment) ((FragmentActivity) screen).getSupportFragmentManager().getFragments().get(0);
        SearchToolbarBinding binding = DataBindingUtil.getBinding(fragment.requireView());
        RecyclerView list = findList(fragment.requireView(), SearchFollowerRivalsAdapter.class);
        Await.until(() -> list.getAdapter().getItemCount() == 2);

        binding.searchInput.setText("mi");
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        SearchFollowerRivalsAdapter.SearchAdapterViewHolder mia = (SearchFollowerRivalsAdapter.SearchAdapterViewHolder) list.findViewHolderForAdapterPosition(0);
        mia.getBinding().profileImage.performClick();
        binding.saveButton.performClick();

        assertEquals(2, shadowOf(screen).getResultCode());
        ArrayList<User> picked = (ArrayList<User>) shadowOf(screen).getResultIntent().getSerializableExtra("SELECTED_ATHELETE_MODEL_LIST_KEY");
        assertEquals(1, picked.size());
        assertEquals(miaId, picked.get(0).getUserId());
        assertTrue(screen.isFinishing());
    }
}
