package testsupport;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.R;
import com.velverix.app.adapters.profile.ProfileFragment;
import com.velverix.app.binding.CardGridBinding;
import com.velverix.app.binding.ProfileSettingsBinding;
import com.velverix.app.brand.BrandFragment;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.chat.ChatUserActivity;
import com.velverix.app.views.profilesettings.ProfileSettingsActivity;
import stub.host.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home's tab bar and the profile tab's toolbar, tapped as a user reaches them. */
public final class Home {
    private Home() {
    }

    /** Taps the tab bar's profile cell (tab 5) and answers the profile tab once its view is made. */
    public static ProfileFragment profileTab(FragmentActivity home) {
        return tabFive(home, ProfileFragment.class);
    }

    /** On a brand account's Home: taps the tab bar's profile cell (tab 5) and answers the brand dashboard once its view is made. */
    public static BrandFragment brandTab(FragmentActivity home) {
        return tabFive(home, BrandFragment.class);
    }

    private static <T extends Fragment> T tabFive(FragmentActivity home, Class<T> type) {
        View tabBar = home.findViewById(R.id.bottom_tab_bar);
        ProfileSettingsBinding cells = DataBindingUtil.getBinding(((ViewGroup) tabBar).getChildAt(0));
        Screens.tap(cells.layoutFour); // tab 5's cell (onItemFiveClicked), "Profile"
        AtomicReference<T> tab = new AtomicReference<>();
        Await.until(() -> {
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
            tab.set(type.isInstance(shown) ? type.cast(shown) : null);
            return tab.get() != null && tab.get().getView() != null;
        });
        return tab.get();
    }

    /** The brand dashboard's toolbar messages icon. */
    public static View messagesIcon(BrandFragment brand) {
        ViewGroup toolbar = brand.requireView().findViewById(R.id.header_toolbar_container);
        return ((CardGridBinding) DataBindingUtil.getBinding(toolbar.getChildAt(0))).imageFour;
    }

    /** The profile tab's toolbar messages icon. */
    public static View messagesIcon(ProfileFragment profile) {
        ViewGroup toolbar = profile.requireView().findViewById(R.id.header_toolbar_container);
        return ((CardGridBinding) DataBindingUtil.getBinding(toolbar.getChildAt(0))).imageFour;
    }

    /** From Home: the profile tab, then its messages icon; answers the inbox it opens (no extras). */
    public static FragmentActivity inbox(Application app, FragmentActivity home) throws Exception {
        ProfileFragment profile = profileTab(home);
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(messagesIcon(profile));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatUserActivity.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getExtras());
        return (FragmentActivity) AppStart.open(opened);
    }

    /** The profile tab's toolbar settings icon. */
    public static View settingsIcon(ProfileFragment profile) {
        ViewGroup toolbar = profile.requireView().findViewById(R.id.header_toolbar_container);
        return ((CardGridBinding) DataBindingUtil.getBinding(toolbar.getChildAt(0))).imageFive;
    }

    /** From Home: the profile tab, then its settings icon; answers the settings screen it opens (the user's id as extra). */
    public static FragmentActivity settings(Application app, FragmentActivity home, String userId) throws Exception {
        ProfileFragment profile = profileTab(home);
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(settingsIcon(profile));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(userId, opened.getStringExtra(Constants.instance.getUserIdSettingKey()));
        return (FragmentActivity) AppStart.open(opened);
    }
}
