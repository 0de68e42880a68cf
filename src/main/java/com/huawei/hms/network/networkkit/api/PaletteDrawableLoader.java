/*
 * Extracts a bitmap's dominant color with the Palette library and hands it to a Callback as a
 * solid, rounded GradientDrawable. The bitmap is held only through a WeakReference, so it may be
 * collected before loading. A collected or recycled bitmap, or a palette with no dominant swatch,
 * ends in onError instead.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.palette.graphics.Palette;

import java.lang.ref.WeakReference;
import java.util.Optional;

public final class PaletteDrawableLoader {
    private final WeakReference<Bitmap> bitmapRef;

    private PaletteDrawableLoader(Bitmap bitmap) {
        this.bitmapRef = new WeakReference<>(bitmap);
    }

    public static PaletteDrawableLoader create(Bitmap bitmap) {
        return new PaletteDrawableLoader(bitmap);
    }

    private static void applyDominantColor(int cornerRadius, Callback callback, Palette palette) {
        int intValue = Optional.ofNullable(palette).map(Palette::getDominantSwatch)
                .map(Palette.Swatch::getRgb).orElse(-1);
        if (intValue != -1) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(intValue);
            // cornerRadius is in pixels.
            gradientDrawable.setCornerRadius(cornerRadius);
            callback.onSuccess(gradientDrawable);
            return;
        }
        callback.onError();
    }

    public void loadDominantColor(final int cornerRadius, final Callback callback) {
        // With a null callback there is no one to notify, so no palette work is started at all.
        if (callback == null) {
            return;
        }
        Bitmap bitmap = this.bitmapRef.get();
        if (bitmap != null && !bitmap.isRecycled()) {
            // generate with a listener runs asynchronously, so the callback fires later rather
            // than before this method returns.
            Palette.from(bitmap).generate(palette -> applyDominantColor(cornerRadius, callback, palette));
        } else {
            callback.onError();
        }
    }

    public interface Callback {
        void onError();

        void onSuccess(Drawable drawable);
    }
}
