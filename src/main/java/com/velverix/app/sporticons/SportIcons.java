/*
 * Maps the sport ids 1 to 4 to drawables and display names through one shared resolver in
 * SportIcons.instance. Each of the three icon methods falls back to a surf drawable for a null id
 * or any id outside 1 to 4, and throws if the drawable cannot be loaded. getSportName takes the id
 * as a string. It returns an empty name for null, empty or unknown ids, and throws
 * NumberFormatException for text that is not a whole number.
 */
package com.velverix.app.sporticons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velverix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SportIcons {
    /**
     * Single resolver shared by all callers; it holds no state.
     */
    public static final SportIconResolver instance = new SportIconResolver(null);

    public static final class SportIconResolver {
        private SportIconResolver() {
        }

        // Used to create the shared instance above.
        public SportIconResolver(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final Drawable getSportIcon(@NonNull Context context, @Nullable Integer id) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Picks the surf, skate, snow or extreme logo for 1 to 4. Id 3 gives logo_snow, while
            // null or 7 give surf_selected rather than logo_surf.
            Drawable drawable = ContextCompat.getDrawable(context, (id != null && id.intValue() == 1) ? R.drawable.logo_surf : (id != null && id.intValue() == 2) ? R.drawable.logo_skate : (id != null && id.intValue() == 3) ? R.drawable.logo_snow : (id != null && id.intValue() == 4) ? R.drawable.logo_extreme : R.drawable.surf_selected);
            Intrinsics.checkNotNull(drawable);
            return drawable;
        }

        @NonNull
        public final String getSportName(@Nullable String id) {
            if (id == null || id.length() == 0) {
                return "";
            }
            // parseInt accepts a leading minus sign but no spaces, so "2" gives "Skate", "9" gives
            // an empty name and " 2" throws.
            switch (Integer.parseInt(id)) {
                case 1:
                    return "Surf";
                case 2:
                    return "Skate";
                case 3:
                    return "Snow";
                case 4:
                    return "Extreme";
                default:
                    return "";
            }
        }

        @NonNull
        public final Drawable getSelectedIcon(@NonNull Context context, @Nullable Integer id) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Id 1 and the fallback both load surf_selected.
            Drawable drawable = (id != null && id.intValue() == 1) ? ContextCompat.getDrawable(context, R.drawable.surf_selected) : (id != null && id.intValue() == 2) ? ContextCompat.getDrawable(context, R.drawable.skate_selected) : (id != null && id.intValue() == 3) ? ContextCompat.getDrawable(context, R.drawable.snow_selected) : (id != null && id.intValue() == 4) ? ContextCompat.getDrawable(context, R.drawable.extreme_selected) : ContextCompat.getDrawable(context, R.drawable.surf_selected);
            Intrinsics.checkNotNull(drawable);
            return drawable;
        }

        @NonNull
        public final Drawable getSmallSelectedIcon(@NonNull Context context, @Nullable Integer id) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Same mapping as getSelectedIcon, using the small drawables, with surf_small_selected
            // as the fallback.
            Drawable drawable = (id != null && id.intValue() == 1) ? ContextCompat.getDrawable(context, R.drawable.surf_small_selected) : (id != null && id.intValue() == 2) ? ContextCompat.getDrawable(context, R.drawable.skate_small_selected) : (id != null && id.intValue() == 3) ? ContextCompat.getDrawable(context, R.drawable.snow_small_selected) : (id != null && id.intValue() == 4) ? ContextCompat.getDrawable(context, R.drawable.extreme_small_selected) : ContextCompat.getDrawable(context, R.drawable.surf_small_selected);
            Intrinsics.checkNotNull(drawable);
            return drawable;
        }
    }
}
