package com.velverix.app.views.utils.videotrimmer.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the editor's long work (cutting a video) off the main thread, after an optional delay.
 */
public final class BackgroundTasks {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler DELAY_HANDLER = new Handler(Looper.getMainLooper());

    private BackgroundTasks() {
    }

    /** One piece of background work: an id, a delay in milliseconds and a serial name. */
    public abstract static class Task implements Runnable {
        private final String id;
        private final long delayMs;
        private final String serial;

        protected Task(String id, long delayMs, String serial) {
            this.id = id;
            this.delayMs = delayMs;
            this.serial = serial;
        }

        public String getId() {
            return id;
        }

        public long getDelayMs() {
            return delayMs;
        }

        public String getSerial() {
            return serial;
        }
    }

    public static void execute(Task task) {
        if (task.getDelayMs() > 0) {
            DELAY_HANDLER.postDelayed(() -> EXECUTOR.execute(task), task.getDelayMs());
        } else {
            EXECUTOR.execute(task);
        }
    }
}
