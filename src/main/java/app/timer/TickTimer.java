/*
 * Counts down from a given number of milliseconds in one-second steps. Each tick writes the
 * remaining value into CountdownTimerManager and refreshes its display. At the end it clears the
 * running flag and notifies the callback.
 */
package app.timer;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final class TickTimer extends CountDownTimer {
    TickTimer(long currentTime) {
        super(currentTime, 1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownTimerManager.Companion companion = CountdownTimerManager.companion;
        companion.setDurationValue(millisUntilFinished);
        companion.updateDisplay();
    }

    @Override
    public void onFinish() {
        // Only the flag is cleared here; duration keeps the value from the last tick.
        CountdownTimerManager.companion.setRunningState(false);
        TimerCallback callback = CountdownTimerManager.getTimerInterface();
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerInterface");
            throw null;
        }
        callback.finishTimer();
    }
}
