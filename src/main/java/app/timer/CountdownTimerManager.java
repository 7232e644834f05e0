/*
 * Runs a single app-wide ten-second countdown and reports its state to one TimerCallback. All
 * state is static: the remaining milliseconds, a running flag, the active CountDownTimer and the
 * callback, so every caller shares one timer. setup must come first: it stores the callback,
 * cancels any timer and resets to ten seconds. toggle, pause, resume, stop and reset then drive
 * the timer, and TickTimer writes the remaining time back and refreshes the display each second.
 * The static accessors outside Companion read and write the same fields.
 */
package app.timer;

import android.os.CountDownTimer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public class CountdownTimerManager {

    private static boolean running;
    /**
     * Remaining time in milliseconds; resume counts down from it, and each tick overwrites it.
     */
    private static long duration = 10000L;
    private static CountDownTimer countDownTimer;
    private static TimerCallback timerInterface;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final void updateDisplay() {
            // Only the seconds within a minute are shown. 10000 ms gives "10", and 65000 ms gives
            // 65 % 60 = 5, shown as "05".
            int seconds = (int) (getDuration() / 1000) % 60;
            String secondsText = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{seconds}, 1));
            Intrinsics.checkNotNullExpressionValue(secondsText, "java.lang.String.format(locale, format, *args)");
            TimerCallback callback = timerInterface;
            // Throws if setup has not stored a callback yet.
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerInterface");
                throw null;
            }
            callback.updateTimer(secondsText);
        }

        private final void resetTimerState() {
            setDurationValue(10000L);
            updateDisplay();
            TimerCallback callback = timerInterface;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerInterface");
                throw null;
            }
            callback.resetTimer();
        }

        public final void setup(TimerCallback timerInterface) {
            Intrinsics.checkNotNullParameter(timerInterface, "timerInterface");

            CountdownTimerManager.timerInterface = timerInterface;
            if (countDownTimer != null) {
                CountDownTimer countDownTimer = CountdownTimerManager.countDownTimer;
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
            }
            // With the timer cancelled and the flag cleared, the reset sends the callback
            // updateTimer("10") and then resetTimer.
            setRunningState(false);
            resetTimerState();
        }

        public final void stop() {
            // Only cancels the timer and clears the flag; unlike pause, it does not notify the
            // callback.
            if (isRunning() && countDownTimer != null) {
                setRunningState(false);
                CountDownTimer countDownTimer = CountdownTimerManager.countDownTimer;
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
            }
        }

        public final long getDuration() {
            return duration;
        }

        public final boolean isRunning() {
            return running;
        }

        public final void toggle() {
            if (isRunning()) {
                pause();
            } else {
                resume();
            }
        }

        public final void pause() {
            // Assumes a timer has been started; calling pause before any resume throws at this
            // check.
            CountDownTimer countDownTimer = CountdownTimerManager.countDownTimer;
            Intrinsics.checkNotNull(countDownTimer);
            countDownTimer.cancel();
            setRunningState(false);
            TimerCallback callback = timerInterface;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerInterface");
                throw null;
            }
            callback.pauseTimer();
        }

        public final void setDurationValue(long value) {
            duration = value;
        }

        public final void setRunningState(boolean value) {
            running = value;
        }

        public final void resume() {
            // A new TickTimer is created and started from the stored remaining time, which changes
            // only on ticks.
            long currentTime = CountdownTimerManager.companion.getDuration();
            countDownTimer = new TickTimer(currentTime).start();
            setRunningState(true);
            TimerCallback callback = timerInterface;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timerInterface");
                throw null;
            }
            callback.startTimer();
        }

        public final void reset() {
            // Duration is reset before updateDisplay so the callback shows "10". Unlike setup,
            // this does not call resetTimer.
            setDurationValue(10000L);
            updateDisplay();
            setRunningState(false);
            if (countDownTimer != null) {
                CountDownTimer countDownTimer = CountdownTimerManager.countDownTimer;
                Intrinsics.checkNotNull(countDownTimer);
                countDownTimer.cancel();
            }
        }

        public final boolean isActive() {
            return isRunning();
        }
    }

    /**
     * Static accessors over the same fields the Companion uses.
     */
    public static final long getDuration() {
        return duration;
    }

    public static final void setDuration(long value) {
        duration = value;
    }

    public static final boolean isRunning() {
        return running;
    }

    public static final void setRunning(boolean value) {
        running = value;
    }

    public static final CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    public static final void setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
    }

    public static final TimerCallback getTimerInterface() {
        return timerInterface;
    }

    public static final void setTimerInterface(TimerCallback callback) {
        timerInterface = callback;
    }

    public static final Companion companion = new Companion(null);
}
