package testsupport;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** Runs the main looper (the frame the user sees) and lays the window out on a 360x740 dp phone. */
    public static void layOut(View anyView) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = anyView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
    }

    /** Taps a control as a user does on that phone: it must be shown and have a size; the main looper then runs. */
    public static void tap(View v) {
        layOut(v);
        assertTrue(v + " is not shown: " + hiddenBy(v), v.isShown());
        assertTrue(v + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the frame after the tap: bindings rebind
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

    /** The nearest of v and its parents that is not visible, or "not attached". */
    private static String hiddenBy(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getVisibility() != View.VISIBLE) {
                return at + " is " + (at.getVisibility() == View.GONE ? "gone" : "invisible");
            }
        }
        return "not attached to a window";
    }
}
