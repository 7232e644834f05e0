// Stand-in for androidx.databinding.adapters.Converters (androidx.databinding:databinding-adapters,
// not on Maven Central): the colour-to-drawable conversion the bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
