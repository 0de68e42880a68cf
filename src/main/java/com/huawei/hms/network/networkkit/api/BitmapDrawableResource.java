/*
 * Adapts a BitmapDrawable to Glide's resource contract. The size comes from the bitmap's byte
 * count. recycle hands the bitmap back to the BitmapPool given at construction, so Glide can reuse
 * it.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;

/**
 * Bitmap Drawable Resource
 *
 */
public class BitmapDrawableResource extends DrawableResource<BitmapDrawable> implements OnCompleteListener2 {
    /**
     * Receives the bitmap when Glide recycles this resource.
     */
    private final BitmapPool bitmapPool;

    public BitmapDrawableResource(BitmapDrawable drawable, BitmapPool bitmapPool) {
        super(drawable);
        this.bitmapPool = bitmapPool;
    }

    /**
     * 完成回调，调用此api，告知bitmap对象，该位图最近提交用户渲染，可能会提高性能
     */
    @Override
    public void onComplete() {
        drawable.getBitmap().prepareToDraw();
    }

    @NonNull
    @Override
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public int getSize() {
        // Util.getBitmapByteSize computes the size from the bitmap's dimensions and pixel config.
        return Util.getBitmapByteSize(drawable.getBitmap());
    }

    @Override
    public void recycle() {
        // Once pooled, the bitmap may be reused for another image, so this drawable must not be
        // drawn after recycle.
        bitmapPool.put(drawable.getBitmap());
    }
}
