/*
 * Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (androidx data-binding
 * adapters, not served by any Maven registry). Only the members the bindings call.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Binding adapters of ImageView attributes.
 */
public class ImageViewBindingAdapter {
    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
