package testsupport;

import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertTrue;

/** Finds the parts of a shown screen that tests act on. */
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

    /**
     * Lays a part of a screen out at a phone's width (360dp at xhdpi), at its own height, as a
     * scrolling parent would; for parts a screen's own layout squeezes.
     */
    public static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    /**
     * The list row that shows this text, once the list has laid it out (the list is laid out at a
     * phone's width first, for lists a screen's own stack squeezes).
     */
    public static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Await.until(() -> {
            layOut(list);
            View shown = withText(list, text);
            found[0] = shown == null ? null : list.findContainingItemView(shown);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a control as a user can: it must be shown, have a size and take taps. */
    public static void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        assertTrue("no size: " + v, v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue("takes no taps: " + v, v.isClickable());
        v.performClick();
    }

    /** Waits until the control is shown and laid out (it appears after an earlier tap), then taps it. */
    public static void tapWhenShown(View v) {
        Await.until(() -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        tap(v);
    }

    /** The first shown text view under v that reads exactly this text, or null. */
    public static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
