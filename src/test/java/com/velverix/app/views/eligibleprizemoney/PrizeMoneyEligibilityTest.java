/*
 * Connects PayPal from the prize-money eligibility popup against a stub backend. A signed-in
 * athlete opens EligibilityForPrizeMoneyActivity with empty email and user-id extras. The test
 * taps connect and checks that PayWithPaypalActivity is launched with the PayPal screen type and
 * that the popup finishes. It then opens that intent itself and gets a connect code from the
 * stub's PayPal routes. It feeds the web view client a page start at the connect URL with the
 * code. It waits until the backend user and the local preference both hold the PayPal email, then
 * checks that the connected popup is launched. bindingOf waits for a fragment's view and returns
 * its data binding.
 */
package com.velverix.app.views.eligibleprizemoney;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import com.velverix.app.binding.DialogButtonsBinding4;
import com.velverix.app.binding.WebViewFragmentBinding;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.connectwithpay.PayWithPaypalActivity;
import com.velverix.app.views.connectwithpay.PayWithPaypalFragment;
import com.velverix.app.views.sponsorshipaccountconnected.SponsorshipAccountConnectedPopupActivity;

import app.database.DbPreferences;
import stub.backend.BackendStub;
import stub.backend.PayPalRoutes;
import stub.host.AppStart;
import stub.host.DeviceSetup;
import testsupport.Athletes;
import testsupport.Await;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The prize-money eligibility popup connects PayPal, whose email payouts then go to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PrizeMoneyEligibilityTest {
    /**
     * The Robolectric application, the context for every intent and preference access in the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test gets a freshly booted device and a new stub backend that the app is pointed at.
     */
    @Before
    public void startBackend() throws Exception {
        DeviceSetup.boot(app);
        BackendStub.start();
        BackendStub.pointAppHere();
    }

    @After
    public void stopBackend() {
        // signs out as the app does (empties the device's stores) for the next test
        com.telrilio.uiutils.LogoutHelper.Companion.logout(app);
        BackendStub.shutdown();
    }

    /**
     * Polls with Await until a fragment of the given type in the activity's support fragment
     * manager has a view, then returns that view's data binding. If several fragments match, the
     * last one in the list wins. An AtomicReference carries the result out of the lambda. The
     * caller's target type fixes B without a checked cast.
     */
    private static <B extends ViewDataBinding> B bindingOf(FragmentActivity screen, Class<? extends Fragment> type) {
        AtomicReference<B> found = new AtomicReference<>();
        Await.until(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The view check comes first because requireView throws while the fragment's view
                // is not yet created.
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(DataBindingUtil.getBinding(f.requireView()));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void connectingPayPalStoresItsEmail() throws Exception {
        String ben = Athletes.logIn(app, "ben@example.org", "Ben");
        // As the challenge details screen opens it for a sponsored challenge without a PayPal email.
        FragmentActivity popup = (FragmentActivity) AppStart.open(new Intent(app, EligibilityForPrizeMoneyActivity.class)
                .putExtra(Constants.emailSettingKey, "").putExtra(Constants.userIdSettingKey, ""));
        DialogButtonsBinding4 buttons = bindingOf(popup, EligibilityPrizeMoneyFragment.class);
        // Drops earlier recorded starts, so the next read returns the launch caused by this tap.
        shadowOf(app).clearNextStartedActivities();
        Screens.tap(buttons.connectButton);
        Intent payPal = shadowOf(app).getNextStartedActivity();
        assertEquals(PayWithPaypalActivity.class.getName(), payPal.getComponent().getClassName());
        assertEquals("PAYPAL_SCREEN_TYPE", payPal.getStringExtra("KEY_CONNECT_PAYPAL_TYPE"));
        // The popup closes itself after launching the PayPal screen.
        Await.until(popup::isFinishing);

        // Robolectric only records the started intent, so the test opens the PayPal screen itself.
        FragmentActivity connect = (FragmentActivity) AppStart.open(payPal);
        WebViewFragmentBinding page = bindingOf(connect, PayWithPaypalFragment.class);
        // PayPal's page: Ben signs in there and PayPal redirects back to the app with a code.
        String code = BackendStub.backend().area(PayPalRoutes.class).issueConnectCode("ben.pays@example.org");
        WebView web = page.webView;
        // The connect URL is followed by the code and an openid email scope, which is what the web
        // view client sees as the redirect.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                Constants.paypalConnectUrl + code + "&scope=openid%20email", null);
        // The backend's copy of the athlete is checked first, then the device's stored email.
        Await.until(() -> "ben.pays@example.org".equals(BackendStub.backend().users().get(ben).paypalEmail));
        Await.until(() -> "ben.pays@example.org".equals(DbPreferences.Companion.getInstance().getString(app, "RESULT_FOR_PAYPAL_EMAIL", "")));
        // The next recorded start after the PayPal screen must be the account-connected popup.
        Intent connected = shadowOf(app).getNextStartedActivity();
        assertEquals(SponsorshipAccountConnectedPopupActivity.class.getName(), connected.getComponent().getClassName());
    }
}
