/*
 * Navigation contract: open another activity in one of two ways with an optional Bundle, or hide
 * the soft keyboard for a view.
 */
package com.telrilio.uiutils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public interface Navigator {
    void navigateTo(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle);

    void hideKeyboard(View view);

    void navigateReplacing(Activity current, Class<? extends Activity> otherActivityClass, Bundle bundle);
}
