package com.velverix.app.views.sponsorship;

import android.app.Application;
import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.robolectric.Robolectric;

import app.account.request.PayPalEmailRequest;
import app.account.request.UserSettingsRequest;
import app.network.errors.ApiError;
import app.network.errors.ApiError2;
import com.telrilio.uiutils.UserProfileLauncher;
import com.velverix.app.R;
import com.velverix.app.binding.FragmentUserProfileBinding;
import com.velverix.app.views.userprofile.UserProfileFragment;
import profile.proxy.ProfileApiProxy;
import testsupport.Athletes;
import testsupport.Screens;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.constants.Constants;
import com.velverix.app.paypalload.PayPalLoadViewModel;
import com.velverix.app.sponsorship.SponsorshipPopupViewModel;
import com.velverix.app.views.paypal.PayPalFragment;
import com.velverix.app.views.paypal.PayPalLoadActivity;
import com.velverix.app.views.paypal.PayPalView;

import app.database.DbPreferences;
import app.model.response.LoginResponse;
import stub.backend.BackendStub;
import stub.backend.PayPalRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Await;
import testsupport.SignedIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs P1 and P2: sponsor an athlete from the sponsorship popup, then capture in PayPalLoadActivity. */
@RunWith(RobolectricTestRunner.class)
public class SponsorshipTest {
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


    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Fragment onlyFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** P1: logged in as the sponsor, choose $20 for the athlete and submit; the order opens PayPal. */
    private Intent sponsorTwenty(LoginResponse athlete) throws Exception {
        LoginResponse sponsor = SignedIn.account(app, "sam@example.org", "Sam");
        DbPreferences.Companion.getInstance().putString(app, "SESSION_TOKEN", sponsor.getSessionToken());
        DbPreferences.Companion.getInstance().putString(app, "USER_ID", sponsor.getUser().getId());

        Constants c = Constants.instance;
        Bundle bundle = new Bundle(); // as UserProfileFragment.openSponsor
        bundle.putString(c.getEmailSettingKey(), "ada@example.org");
        bundle.putString(c.getUserIdSettingKey(), athlete.getUser().getId());
        bundle.putString(c.getUsernameSettingKey(), "Ada");
        bundle.putString(c.getUserLastNameSettingKey(), "Test");
        bundle.putString(c.getUserProfileSettingKey(), "");
        bundle.putString(c.getTopSportSettingKey(), "Surfing");
        FragmentActivity popup = (FragmentActivity) AppStart.open(
                new Intent(app, SponsorshipPopupActivity.class).putExtras(bundle));
        SponsorshipPopupViewModel vm = (SponsorshipPopupViewModel) field(onlyFragment(popup), "presenter");

        vm.onPresetAmountSelected(20);
        vm.onSponsorClicked();

        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sponsoringCreatesAPayPalOrderAndOpensPayPal() throws Exception {
        LoginResponse athlete = SignedIn.account(app, "ada@example.org", "Ada");
        Intent next = sponsorTwenty(athlete);

        assertEquals(PayPalLoadActivity.class.getName(), next.getComponent().getClassName());
        String orderId = next.getStringExtra(Constants.instance.getPaypalOrderIdKey());
        PayPalRoutes.Order order = BackendStub.backend().area(PayPalRoutes.class).order(orderId);
        assertNotNull(order);
        assertEquals(athlete.getUser().getId(), order.recipientId);
        assertEquals(20.0, order.amount, 0.001);
        assertEquals(20.0, next.getDoubleExtra(Constants.instance.getSponsorAmountKey(), 0), 0.001);
    }

    private static Object toastOf(AtomicReference<String> toast, Object[] args) {
        toast.set((String) args[0]);
        return null;
    }

    /** P2: PayPal returns to the success page, but the capture is answered unpaid: its message is shown. */
    @Test
    public void unpaidCaptureShowsTheBackendMessage() throws Exception {
        Intent next = sponsorTwenty(SignedIn.account(app, "ada@example.org", "Ada"));
        FragmentActivity pay = (FragmentActivity) AppStart.open(next);
        PayPalFragment screen = (PayPalFragment) onlyFragment(pay);
        PayPalLoadViewModel vm = screen.getViewModel();
        // Under Robolectric the answer arrives on OkHttp's thread (on a device Retrofit posts it to the
        // main thread), where a Toast can't be made: record what the screen is asked to toast.
        AtomicReference<String> toast = new AtomicReference<>();
        Field listener = PayPalLoadViewModel.class.getDeclaredField("listener");
        listener.setAccessible(true);
        listener.set(vm, Proxy.newProxyInstance(PayPalView.class.getClassLoader(), new Class<?>[]{PayPalView.class},
                (p, m, a) -> m.getName().equals("showToast") ? toastOf(toast, a) : m.invoke(screen, a)));

        vm.onUrlChanged(Constants.instance.getPaymentSuccessUrl() + "?token=x&PayerID=y");

        Await.until(() -> toast.get() != null);
        assertEquals("The payment was not approved in PayPal, so nothing was charged.", toast.get());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertEquals("CREATED", BackendStub.backend().area(PayPalRoutes.class)
                .order(next.getStringExtra(Constants.instance.getPaypalOrderIdKey())).status);
    }

    /** The athlete Ada, open to sponsorship as her settings saved it, with or without a PayPal account to receive it. */
    private String athleteOpenToSponsorship(boolean paypalConnected) {
        LoginResponse ada = SignedIn.session(app, SignedIn.account(app, "ada@example.org", "Ada"));
        UserSettingsRequest settings = new UserSettingsRequest();
        settings.setOpenToSponsor(true);
        Await.<ApiError>call(cb -> ProfileApiProxy.getInstance().updateProfileSetting(app, cb, settings));
        if (paypalConnected) {
            Await.<ApiError2>call(cb -> ProfileApiProxy.getInstance().sendPayPalEmail(app, cb,
                    new PayPalEmailRequest("ada.pay@example.org", "ada.pay@example.org", "")));
        }
        return ada.getUser().getId();
    }

    /** Ada's profile, opened by the signed-in user as a video owner's name opens it; its sponsor entry. */
    private View sponsorEntryOnProfile(String athleteId) throws Exception {
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, athleteId, "Ada Test", "");
        FragmentActivity profile = (FragmentActivity) AppStart.open(shadowOf(caller).getNextStartedActivity());
        UserProfileFragment fragment = (UserProfileFragment) onlyFragment(profile);
        Await.until(() -> "Ada Test".equals(fragment.getPresenter().getDisplayName()));
        FragmentUserProfileBinding screen = DataBindingUtil.getBinding(fragment.requireView());
        screen.executePendingBindings();
        return screen.secondaryButton;
    }

    /** P1 from a profile: the athlete's sponsor entry, $20, then the PayPal order is made out to the athlete. */
    @Test
    public void sponsorFromTheAthletesProfileOrdersForTheAthlete() throws Exception {
        String adaId = athleteOpenToSponsorship(true);
        Athletes.logIn(app, "sam@example.org", "Sam");
        View sponsor = sponsorEntryOnProfile(adaId);
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(sponsor);
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipPopupActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(adaId, popup.getStringExtra(Constants.instance.getUserIdSettingKey()));

        FragmentActivity amount = (FragmentActivity) AppStart.open(popup);
        View form = onlyFragment(amount).requireView();
        Screens.tap(form, app.getString(R.string.amount_twenty_dollars_label));
        Screens.tap(form, app.getString(R.string.sponsor_with_paypal_label));
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayPalLoadActivity.class.getName(), pay.getComponent().getClassName());
        PayPalRoutes.Order order = BackendStub.backend().area(PayPalRoutes.class).order(pay.getStringExtra(Constants.instance.getPaypalOrderIdKey()));
        assertEquals(adaId, order.recipientId);
        assertEquals(20.0, order.amount, 0.001);
        assertEquals("CREATED", order.status);
    }

    /** The sponsor entry shows only for an athlete open to sponsorship with a PayPal account, and never on one's own profile. */
    @Test
    public void sponsorEntryHiddenWithoutPayPalAndOnOnesOwnProfile() throws Exception {
        String adaId = athleteOpenToSponsorship(false);
        Athletes.logIn(app, "sam@example.org", "Sam");
        assertEquals(View.GONE, sponsorEntryOnProfile(adaId).getVisibility());

        Await.<ApiError2>call(cb -> ProfileApiProxy.getInstance().sendPayPalEmail(app, cb,
                new PayPalEmailRequest("sam.pay@example.org", "sam.pay@example.org", "")));
        UserSettingsRequest settings = new UserSettingsRequest();
        settings.setOpenToSponsor(true);
        Await.<ApiError>call(cb -> ProfileApiProxy.getInstance().updateProfileSetting(app, cb, settings));
        String samId = DbPreferences.Companion.getInstance().getString(app, "USER_ID", "");
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserProfileLauncher.Companion.openProfile(caller, samId, "Sam Rider", "");
        FragmentActivity own = (FragmentActivity) AppStart.open(shadowOf(caller).getNextStartedActivity());
        UserProfileFragment fragment = (UserProfileFragment) onlyFragment(own);
        Await.until(() -> "Sam Rider".equals(fragment.getPresenter().getDisplayName()));
        FragmentUserProfileBinding screen = DataBindingUtil.getBinding(fragment.requireView());
        screen.executePendingBindings();
        assertEquals(View.GONE, screen.secondaryButton.getVisibility());
    }
}
