/*
 * Adapts a bitmap transformation so it can apply to a GIF drawable. transform runs the wrapped
 * transformation on the GIF's first frame, then hands the transformation and the transformed first
 * frame to the drawable through setFrameTransformation. The disk cache key, equals and hashCode
 * all delegate to the wrapped transformation, so two instances that wrap equal transformations
 * behave as the same cache key.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

/**
 * 图片transform转换类
 *
 */
public class GifFrameTransformation implements ImageTransformation<GifDrawable> {
    private final ImageTransformation<Bitmap> bitmapTransformation;

    /**
     * 构造方法
     *
     * @param transformation transformation
     */
    public GifFrameTransformation(ImageTransformation<Bitmap> transformation) {
        this.bitmapTransformation = av1.d(transformation);
    }

    /**
     * Feeds the wrapped transformation's key into the digest, so cached output differs whenever
     * the wrapped transformation differs.
     */
    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    /**
     * 重写Transformation.transform
     *
     * @param context 图片上下文
     * @param resource 资源对象
     * @param outWidth 输出图片宽度
     * @param outHeight 输出图片高度
     * @return Resouce 输出图片资源
     */
    @androidx.annotation.NonNull
    @Override
    public Resource<GifDrawable> transform(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = gifDrawable.getFirstFrame();
        // The first frame is wrapped with the shared bitmap pool so the wrapped transformation can
        // take and return pooled bitmaps.
        Resource<Bitmap> bitmapResource = new BitmapResource(bitmap, bitmapPool);
        Resource<Bitmap> transformedResource = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // The wrapped transformation may return the same resource or a new one. The temporary
        // wrapper is recycled only when a different resource came back, so a result that reuses it
        // is not recycled while it is still read below.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformedResource.get();
        gifDrawable.setFrameTransformation(this.bitmapTransformation, transformedBitmap);
        // The original GIF resource is returned unchanged; the frame transformation now stored on
        // the drawable carries the effect.
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifFrameTransformation) {
            GifFrameTransformation other = (GifFrameTransformation) o;
            return this.bitmapTransformation.equals(other.bitmapTransformation);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
