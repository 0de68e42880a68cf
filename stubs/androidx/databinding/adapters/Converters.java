/*
 * Stand-in for androidx.databinding.adapters.Converters (androidx data-binding adapters, not
 * served by any Maven registry). Only the members the code calls.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/**
 * Conversions the layout expressions apply.
 */
public class Converters {
    private Converters() {
    }

    /**
     * A color int as a drawable of that color.
     */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
