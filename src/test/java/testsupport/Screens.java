package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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

    /** Lays the screen out on a 360x740 dp phone, as it shows after its latest changes. */
    public static void phone(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle(); // pending rebinds first
        float density = screen.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density);
        int height = Math.round(740 * density);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** Taps a control the user can see: shown, with a size once the screen is laid out on a phone. */
    public static void tap(Activity screen, View control) {
        phone(screen);
        assertTrue("not shown: " + control, control.isShown());
        assertTrue("no size: " + control, control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a control of a dialog the user can see, laid out on a phone as the screen's controls. */
    public static void tap(Dialog dialog, View control) {
        shadowOf(Looper.getMainLooper()).idle();
        float density = dialog.getContext().getResources().getDisplayMetrics().density;
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(Math.round(360 * density), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(740 * density), View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        assertTrue("not shown: " + control, dialog.isShowing() && control.isShown());
        assertTrue("no size: " + control, control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
