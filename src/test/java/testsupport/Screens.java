package testsupport;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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

    /** Runs the main looper (the frame the user sees) and lays the window holding v out at phone size. */
    public static void layOut(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        size(v);
    }

    /** Lays the window holding v out at phone size, as the device draws it. */
    private static void size(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    /**
     * Lets the given time pass frame by frame, drawing the window holding v at phone size each frame
     * as the device's display does: what moves only while drawn (a pager's smooth scroll) moves on.
     */
    public static void drawFor(View v, long millis) {
        size(v);
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(WIDTH, HEIGHT, android.graphics.Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            v.getRootView().draw(canvas);
        }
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
        size(v);
        View control = control(v, v, text);
        assertTrue("no control shows " + text, control != null);
        tapNow(control);
    }

    /**
     * Lays a part of a screen (a list, a tab row) out at the phone's width and its own height, as
     * a scrolling parent would; for parts that the screen's own stack squeezes.
     */
    public static void layOutPart(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    /** The row of the list that shows this text, once the list (laid out with layOutPart) shows it. */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Await.until(() -> {
            layOutPart(list);
            View shown = withText(list, text);
            found[0] = shown == null ? null : list.findContainingItemView(shown);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a control of a part laid out with layOutPart, where it lies now: shown, enabled, sized and taking taps. */
    public static void tapInPart(View v) {
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("not enabled: " + v, v.isEnabled());
        assertTrue("no size: " + v, v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue("takes no taps: " + v, v.isClickable());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger's tap on the middle of the view, sent to its window: it reaches whatever takes the
     * touch there (the view itself, or the tapped container around a word).
     */
    public static void touch(View target) {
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
        size(v);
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

    /** The binding of the given type that a view under v (or v) is the root of, or null. */
    public static <T extends ViewDataBinding> T findBinding(View v, Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(v);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findBinding(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list, on the window laid out at phone size, that shows a text starting with the given words, or null. */
    public static View findRow(RecyclerView list, String startOfText) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showsText(list.getChildAt(i), startOfText)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean showsText(View v, String startOfText) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(startOfText)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), startOfText)) {
                    return true;
                }
            }
        }
        return false;
    }
}
