/*
 * Holds the recording screen's bound state: flash mode and its icon, recording and paused flags,
 * elapsed time text and maximum duration. Button handlers only forward to the VideoActionListener,
 * which drives the camera and reports back through setFlashMode, updateTime and the recording
 * start and stop callbacks. Those callbacks reset the time text to 00:00 and notify time,
 * recording and paused together, so the bound views refresh as one.
 */
package com.velverix.app.selectvideo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;

import com.otaliastudios.cameraview.controls.Flash;
import com.velverix.app.R;
import com.velverix.app.constants.Constants;
import com.velverix.app.views.video.VideoActionListener;

import app.logging.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.Formatter;
import java.util.Locale;

public final class RecordVideoViewModel extends BaseObservable {
  private final Context context;
  private final int initialDuration;
  private Drawable flashIcon;
  private Flash flashMode;
  private boolean recording;
  private boolean paused;
  private String timeText;
  private int maxDuration;
  private VideoActionListener listener;

  // Formats a duration in seconds as mm:ss
  private final String formatTime(long time) {
    // Zero and negative durations both show 00:00.
    if (time <= 0L) {
      return "00:00";
    } else {
      long sixty = 60L;
      // Example: 125 seconds gives 5 seconds, then 2 minutes, so 02:05. Minutes are also taken
      // modulo 60, so 3725 seconds shows 02:05 as well and the hour is dropped.
      int seconds = (int)(time % sixty);
      time /= 60L;
      int minutes = (int)(time % sixty);
      StringBuilder builder = new StringBuilder();
      // Formatting follows the device's default locale.
      Formatter formatter = new Formatter(builder, Locale.getDefault());
      String result = formatter.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds)).toString();
      return result;
    }
  }

  public final int getMaxDuration() {
    return maxDuration;
  }

  public final Drawable getFlashIcon() {
    return flashIcon;
  }

  public final Flash getFlashMode() {
    return flashMode;
  }

  public final boolean getRecording() {
    return recording;
  }

  public final boolean getPaused() {
    return paused;
  }

  public final String getTimeText() {
    return timeText;
  }

  public final void onCloseClick() {
    listener.onCancel();
  }

  public final void logConfig() {
    AppLogger.Companion.log(Constants.instance.getEmptyImplementationText());
  }

  public final void onFlashClick() {
    listener.onFlashClicked();
  }

  public final void onRecordClick() {
    listener.onRecordClicked();
  }

  public final void onSwitchCameraClick() {
    listener.onSwitchCameraClicked();
  }

  public final void setPaused(boolean paused) {
    this.paused = paused;
    notifyPropertyChanged(611);
  }

  // Stores the flash mode the camera took (the screen cycles OFF -> ON -> AUTO) and shows its icon
  public final void setFlashMode(Flash flash) {
    int icon;
    switch (flash) {
      case ON:
        icon = R.drawable.flash_on;
        break;
      case AUTO:
        icon = R.drawable.flash_auto;
        break;
      // OFF and any other value show the off icon.
      default:
        icon = R.drawable.flash_off;
        break;
    }
    // This throws if the icon cannot be loaded, before flashMode changes, so a failure leaves the
    // previous mode and icon in place.
    Drawable drawable = ContextCompat.getDrawable(this.context, icon);
    Intrinsics.checkNotNull(drawable);
    flashIcon = drawable;
    flashMode = flash;
    notifyPropertyChanged(216);
  }

  public final void setMaxDuration(int maxDuration) {
    this.maxDuration = maxDuration;
    notifyPropertyChanged(149);
  }

  /**
   * Expects seconds, as formatTime does, and each call replaces the shown text.
   */
  public final void updateTime(long time) {
    this.timeText = this.formatTime(time);
    this.notifyPropertyChanged(833);
  }

  public final void onRecordingStarted() {
    // Starting always clears paused, so a pause from an earlier recording never carries into a new
    // one.
    paused = false;
    timeText = "00:00";
    recording = true;
    notifyPropertyChanged(833);
    notifyPropertyChanged(484);
    notifyPropertyChanged(611);
  }

  public final void onRecordingStopped() {
    // Stopping leaves paused as it was but still notifies it along with time and recording.
    timeText = "00:00";
    recording = false;
    notifyPropertyChanged(833);
    notifyPropertyChanged(484);
    notifyPropertyChanged(611);
  }

  public RecordVideoViewModel(Context context, int initialDuration, VideoActionListener recordVideoViewModelListener) {
    super();
    this.context = context;
    this.initialDuration = initialDuration;
    this.listener = recordVideoViewModelListener;
    this.maxDuration = initialDuration;
    this.timeText = "00:00";
    // Starts with the flash off and the matching icon, so mode and icon agree before any
    // setFlashMode call.
    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.flash_off);
    Intrinsics.checkNotNull(drawable);
    this.flashIcon = drawable;
    this.flashMode = Flash.OFF;
    AppLogger.Companion.log("=====> ViewModel init");
    this.maxDuration = initialDuration;
  }
}
