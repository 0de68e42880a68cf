/*
 * Adapts a Bitmap encoder so it can write BitmapDrawable resources. The encode strategy comes
 * straight from the wrapped encoder. Encoding takes the drawable's bitmap, wraps it in a
 * BitmapResource tied to the given pool, and hands that to the wrapped encoder.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import java.io.File;

public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {

    private final ResourceEncoder<Bitmap> encoder;

    private final BitmapPool bitmapPool;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> resourceEncoder) {
        this.bitmapPool = bitmapPool;
        this.encoder = resourceEncoder;
    }

    @Override
    @NonNull
    public EncodeStrategy getEncodeStrategy(@NonNull GlideOptions options) {
        return this.encoder.getEncodeStrategy(options);
    }

    @Override
    public boolean encode(@NonNull Resource<BitmapDrawable> resource, @NonNull File file, @NonNull GlideOptions options) {
        // Only the drawable's bitmap reaches the wrapped encoder, and that encoder's boolean
        // result is returned unchanged.
        return this.encoder.encode(new BitmapResource(resource.get().getBitmap(), this.bitmapPool), file, options);
    }
}
