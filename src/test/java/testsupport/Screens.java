package testsupport;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finds the parts of a shown screen that tests act on, and taps and swipes them as a finger would. */
public final class Screens {
    private Screens() {
    }

    /** The first list under v whose adapter is of the given type, or null. */
    public static RecyclerView findList(View v, Class<?> adapterType) {
        if (v instanceof RecyclerView && adapterType.isInstance(((RecyclerView) v).getAdapter())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) v).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a control the user can see: it must be shown and have a size. */
    public static void tap(View control) {
        assertShown(control);
        assertTrue(control.performClick());
    }

    /**
     * A finger's tap on the middle of the view, sent to its window: it reaches whatever takes the
     * touch there (the view itself, or the tapped container around a word).
     */
    public static void touch(View target) {
        assertShown(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        View window = target.getRootView();
        long down = SystemClock.uptimeMillis();
        send(window, down, MotionEvent.ACTION_DOWN, x, y);
        send(window, down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's swipe from the view's right edge leftwards by the given distance in pixels. */
    public static void swipeLeft(View target, float distance) {
        assertShown(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() - 10f;
        float y = at[1] + target.getHeight() / 2f;
        View window = target.getRootView();
        long down = SystemClock.uptimeMillis();
        send(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            send(window, down, MotionEvent.ACTION_MOVE, x - distance * step / 10f, y);
        }
        send(window, down, MotionEvent.ACTION_UP, x - distance, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static void send(View window, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }
}
