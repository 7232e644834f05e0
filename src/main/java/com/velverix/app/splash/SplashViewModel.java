/*
 * Runs the splash-screen version check and the delayed hand-off to the next screen, reporting both
 * to a SplashView listener. startVersionCheck checks the connection and calls callVersionApi,
 * which sends a role, the platform and the base app version to the metadata API. The reply reaches
 * onVersionChecked only for known status keys, and errors go to showError. scheduleNavigation is
 * separate: it posts navigateToNextScreen after splashDelay on the handler. Nothing here waits for
 * the version result, so the caller decides the order of the two.
 */
package com.velverix.app.splash;

import android.content.Context;
import android.os.Handler;

import androidx.databinding.BaseObservable;

import com.telrilio.uiutils.BaseActivity;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.splash.SplashView;

import app.network.calls.DataCallback;
import network.proxy.metadata.MetadataApiProxy;
import network.proxy.metadata.model.AppVersionResponse;
import app.network.errors.ApiError;
import app.net.connectivity.NetworkUtils;
import app.logging.AppLogger;
import app.ui.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SplashViewModel extends BaseObservable {
    private final Context context;
    private SplashView splashViewModelListener;
    private final Handler handler;
    private final int splashDelay;
    private String appVersion;
    private String baseVersion;

    public SplashViewModel(Context context, SplashView splashViewModelListener) {
        this.context = context;
        this.splashViewModelListener = splashViewModelListener;
        // Fails early if the splash screen is not hosted by a BaseActivity
        BaseActivity activity = (BaseActivity) context;
        // Created without a Looper argument, so it binds to the constructing thread's Looper; the
        // constructor must run on a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.splashDelay = 1000;
        this.appVersion = "";
        this.baseVersion = "";

        appVersion = "2.5.4";

        // Version without any suffix after '-'
        final String[] parts = appVersion.split("-", -1);
        // split always yields at least one element, so parts[0] exists; for example "3.1-beta"
        // would give "3.1", and a value with no '-' stays whole.
        baseVersion = parts[0];
    }

    public final void startVersionCheck() {
        if (NetworkUtils.Companion.isConnected((BaseActivity) context)) {
            AppLogger.Companion.log("Splash ===> callVersionAPI");
            callVersionApi();
        } else {
            // When offline, only a toast is shown, and the listener gets neither a result nor an
            // error.
            Context context = this.context;
            String message = context.getString(R.string.no_internet_connection);
            ToastUtils.Companion.showShortToast(context, message);
        }
    }

    private final void callVersionApi() {
        MetadataApiProxy.Companion.getInstance().fetchAppVersionInfo(context, new DataCallback<AppVersionResponse>() {
            @Override
            public void onError(List<ApiError> list) {
                // A null error list throws here; an empty one falls back to the generic
                // something_wrong message.
                Intrinsics.checkNotNull(list);
                if (!list.isEmpty()) {
                    SplashViewModel.this.getListener().showError(String.valueOf(list.get(0).getMessage()));
                } else {
                    SplashView splashView = SplashViewModel.this.getListener();
                    String message = SplashViewModel.this.getContext().getString(R.string.something_wrong);
                    splashView.showError(message);
                }
            }

            @Override
            public void onSuccess(AppVersionResponse versionInfo) {
                // A null response throws before any status is read.
                Intrinsics.checkNotNull(versionInfo);
                String version = String.valueOf(versionInfo.getStatus());
                Constants constants = Constants.instance;
                // Only the four known status keys reach onVersionChecked; any other status,
                // including a null one turned into "null" by String.valueOf, gets no callback.
                if (Intrinsics.areEqual(version, constants.getNoNewReleaseKey())
                        || Intrinsics.areEqual(String.valueOf(versionInfo.getStatus()), constants.getMandatoryReleaseKey())
                        || Intrinsics.areEqual(String.valueOf(versionInfo.getStatus()), constants.getOptionalReleaseKey())
                        || Intrinsics.areEqual(String.valueOf(versionInfo.getStatus()), constants.getUnsupportedReleaseKey())) {
                    SplashViewModel.this.getListener().onVersionChecked(versionInfo);
                }
            }
        }, "user", "android", baseVersion);
    }

    public final void scheduleNavigation() {
        // Each call posts its own callback, so two calls lead to two navigateToNextScreen calls
        // after the delay; nothing here removes a posted callback.
        handler.postDelayed(() -> {
            navigateAfterDelay(SplashViewModel.this);
        }, splashDelay);
    }

    private static final void navigateAfterDelay(SplashViewModel splashViewModel) {
        splashViewModel.getListener().navigateToNextScreen();
    }

    public final Context getContext() {
        return context;
    }

    public final SplashView getListener() {
        return splashViewModelListener;
    }
}
