/*
 * Walks every field of R.layout and keeps the layouts for which DataBinderMapperImpl maps
 * "layout/<name>_0" to that same id. Each kept layout is inflated through DataBindingUtil into a
 * FrameLayout inside a themed FragmentActivity. Every public final View field of the resulting
 * binding must then be non-null. Failures are collected rather than thrown, so one run lists every
 * broken layout, and exactly 278 layouts must bind.
 */
package com.velverix.app;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout the mapper names inflates through DataBindingUtil into its binding, each slot of the type the binding expects. */
@RunWith(RobolectricTestRunner.class)
public class MapperLayoutsTest {
    @Test
    public void everyMapperLayoutInflatesIntoItsBinding() throws Exception {
        // Within a FragmentActivity, as the screens are: map layouts hold their SupportMapFragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Wrapping the activity in AppTheme lets the layouts' theme attributes resolve during
        // inflation.
        Context context = new ContextThemeWrapper(activity, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (Field layout : R.layout.class.getFields()) {
            // R.layout fields are static, so getInt takes no instance.
            int id = layout.getInt(null);
            // The mapper returns a different id for a layout without a binding, so those are
            // skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
                continue; // a plain layout, or a library's
            }
            try {
                // Each layout gets a new FrameLayout and is attached to it, so its root layout
                // params come from a real parent.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(context), true);
                bound++;
                for (Field slot : binding.getClass().getFields()) {
                    // Only public final fields typed View or a subclass are checked; a null in one
                    // means the view the binding expects was not found in the inflated tree.
                    if (View.class.isAssignableFrom(slot.getType()) && Modifier.isFinal(slot.getModifiers())
                            && slot.get(binding) == null) {
                        failures.add(layout.getName() + ": " + slot.getName() + " is missing");
                    }
                }
            } catch (RuntimeException e) {
                // Follows the cause chain to its root, so the failure text shows the real
                // inflation error rather than a wrapper.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(layout.getName() + ": " + cause);
            }
        }
        // The failure list is the assertion message, so a failing run names every broken layout.
        assertEquals(failures.toString(), 0, failures.size());
        // The exact count fails both when a binding layout drops out of the mapper and when one is
        // added, so it must change whenever binding layouts are added or removed.
        assertEquals(278, bound);
    }
}
