/*
 * Converts a whole dp count to pixels using the display metrics of the given context's resources.
 * The conversion is reached through a companion instance that holds no state.
 */
package app.dimens;

import android.content.Context;
import android.util.TypedValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class Dimens {

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * COMPLEX_UNIT_DIP is scaled by display density: 16 dp at density 2.0 gives
         * 32.0 px.
         */
        public final float dpToPx(Context context, int dp) {
            Intrinsics.checkNotNullParameter(context, "context");
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Single shared instance through which Java callers reach dpToPx.
     */
    public static final Companion companion = new Companion(null);
}
