package testsupport;

import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.network.calls.DataCallback;
import app.network.errors.ApiError;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits for network threads and the main looper, as a device would run them. */
public final class Await {
    private Await() {
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds (a loaded machine runs the network threads late). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Makes a proxy request and waits for its answer: the body, or the list of errors. */
    public static <T> T call(Consumer<DataCallback<T>> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new DataCallback<T>() {
            @Override public void onSuccess(T value) { answer.set(value); }
            @Override public void onError(List<ApiError> list) { answer.set(list); }
        });
        until(() -> answer.get() != null);
        @SuppressWarnings("unchecked") T value = (T) answer.get();
        return value;
    }
}
