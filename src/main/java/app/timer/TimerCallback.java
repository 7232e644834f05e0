/*
 * Receives the countdown's state changes and its formatted seconds text.
 */
package app.timer;

public interface TimerCallback {

    void finishTimer();

    void pauseTimer();

    void resetTimer();

    void startTimer();

    void updateTimer(String text);
}
