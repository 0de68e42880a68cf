/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter (androidx data-binding adapters,
 * not served by any Maven registry). Only the members the bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Binding adapters of View attributes.
 */
public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setPaddingStart(View view, float paddingStart) {
        final int pixels = pixelsToDimensionPixelSize(paddingStart);
        // Below API 17 the library falls back to setPadding with the start value on the left; this
        // stub always calls setPaddingRelative, which exists only from API 17.
        view.setPaddingRelative(pixels, view.getPaddingTop(), view.getPaddingEnd(),
            view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, float paddingEnd) {
        final int pixels = pixelsToDimensionPixelSize(paddingEnd);
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), pixels,
            view.getPaddingBottom());
    }

    public static void setPaddingLeft(View view, float paddingLeft) {
        view.setPadding(pixelsToDimensionPixelSize(paddingLeft), view.getPaddingTop(),
            view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingRight(View view, float paddingRight) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
            pixelsToDimensionPixelSize(paddingRight), view.getPaddingBottom());
    }

    /**
     * Sets the click listener and whether the view is clickable.
     */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }

    private static int pixelsToDimensionPixelSize(float pixels) {
        final int result = (int) (pixels + 0.5f);
        if (result != 0) {
            return result;
        } else if (pixels == 0) {
            return 0;
        } else if (pixels > 0) {
            return 1;
        } else {
            return -1;
        }
    }
}
