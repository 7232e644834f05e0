/*
 * Observable holder whose constructor only writes the given tab-change listener's string form to
 * the app logger.
 */
package com.velverix.app.channeldetails.items;

import androidx.databinding.BaseObservable;

import app.logging.AppLogger;
import com.velverix.app.views.customviews.channeldetails.OnTabChangedListener;

public final class ChannelDetailsDebugLog extends BaseObservable {
  public ChannelDetailsDebugLog(OnTabChangedListener listener) {
    AppLogger.Companion.log(String.valueOf(listener));
  }
}
