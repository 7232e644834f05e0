package testsupport;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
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

    /** Taps a control as a user does on a 360x740 dp phone: it must be shown and have a size. */
    public static void tap(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        assertTrue(v + " is not shown", v.isShown());
        assertTrue(v + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }
}
