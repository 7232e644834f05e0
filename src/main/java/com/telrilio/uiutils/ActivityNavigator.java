/*
 * Implements Navigator by passing both navigation calls to the UiUtils singleton and keyboard
 * hiding to NavigationHelper.
 */
package com.telrilio.uiutils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.core.utils.navigation.NavigationHelper;

public final class ActivityNavigator implements Navigator {
    /**
     * Used only by hideKeyboard; the two navigation methods act on their current argument instead.
     */
    private final Activity activity;

    public ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void navigateTo(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle) {
        UiUtils.Companion.getInstance().openActivityAndFinish(current, otherActivityClass, bundle);
    }

    @Override
    public void hideKeyboard(View view) {
        NavigationHelper.Companion.hideKeyboard(activity, view);
    }

    @Override
    public void navigateReplacing(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle) {
        UiUtils.Companion.getInstance().openActivity(current, otherActivityClass, bundle);
    }

}
