/*
 * Logs the string form of the tab selection listener it is built with, and keeps no state of its
 * own.
 */
package com.velverix.app.myprofile;

import androidx.databinding.BaseObservable;

import app.logging.AppLogger;
import com.velverix.app.views.customviews.myprofile.TabSelectionListener;

public final class MyProfileLogger extends BaseObservable {
    public MyProfileLogger(TabSelectionListener tabSelectionListener) {
        AppLogger.Companion.log(String.valueOf(tabSelectionListener));
    }
}
