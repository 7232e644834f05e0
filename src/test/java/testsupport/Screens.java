package testsupport;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finds the parts of a shown screen that tests act on, and taps and swipes them as a user on a phone can. */
public final class Screens {
    /** A 360x740 dp phone at xhdpi, in pixels. */
    private static final int WIDTH = 720, HEIGHT = 1480;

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

    /** Lays the window holding v out at phone size, as the device draws it. */
    public static void layOut(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /** The first shown view under v whose text (or, for a text field, hint) is the given one, or null. */
    public static View withText(View v, CharSequence text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (text.toString().equals(((TextView) v).getText().toString())
                || v instanceof EditText && ((EditText) v).getText().length() == 0
                && ((EditText) v).getHint() != null && text.toString().equals(((EditText) v).getHint().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen settle, lays the window out and taps v, which must be shown, enabled and have a size. */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        tapNow(v);
    }

    /** Taps the first control under v that shows the text: the view itself, or the tapped container holding it. */
    public static void tap(View v, CharSequence text) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(v);
        View control = control(v, v, text);
        assertTrue("no control shows " + text, control != null);
        tapNow(control);
    }

    /**
     * A finger's tap on the middle of the view, sent to its window: it reaches whatever takes the
     * touch there (the view itself, or the tapped container around a word).
     */
    public static void touch(View target) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(target);
        assertShown(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(target.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        send(target.getRootView(), down, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's swipe from the view's right edge leftwards by the given distance in pixels. */
    public static void swipeLeft(View target, float distance) {
        shadowOf(Looper.getMainLooper()).idle();
        layOut(target);
        assertShown(target);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() - 10f;
        float y = at[1] + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        send(target.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) {
            send(target.getRootView(), down, MotionEvent.ACTION_MOVE, x - distance * step / 10f, y);
        }
        send(target.getRootView(), down, MotionEvent.ACTION_UP, x - distance, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertShown(View v) {
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("no size: " + v, v.getWidth() > 0 && v.getHeight() > 0);
    }

    private static void send(View window, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tapNow(View v) {
        layOut(v);
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("not enabled: " + v, v.isEnabled());
        assertTrue("no size: " + v, v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View control(View root, View v, CharSequence text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (withText(v, text) == v) {
            for (View c = v; c != null; c = c != root && c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) {
                    return c;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = control(root, ((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
