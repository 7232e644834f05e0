/*
 * Handles a watch-now click by writing a log line; it holds no state and does nothing else.
 */
package com.velverix.app.watchnow;

import androidx.databinding.BaseObservable;

import app.logging.AppLogger;

public final class WatchNowViewModel extends BaseObservable {
    public final void onWatchNowClick() {
        AppLogger.Companion.log("click on watch now");
    }
}
