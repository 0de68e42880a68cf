/*
 * Turns a Drawable resource into bytes by picking a delegate transcoder from the drawable's
 * runtime type. A BitmapDrawable's Bitmap is wrapped as a pooled resource and handed to the bitmap
 * transcoder, and a GifDrawable goes to the GIF transcoder. Any other drawable gives null.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Convert {@link Drawable Drawables} to their byte representations based on the underlying type.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Only used when wrapping a BitmapDrawable's bitmap through BitmapResource.obtain.
   */
  private final BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> resource, @NonNull GlideOptions options) {
    Drawable drawable = resource.get();
    if (drawable instanceof BitmapDrawable) {
      return bitmapTranscoder.transcode(
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The instanceof check above guarantees the content is a GifDrawable, so the same resource
      // object is passed on, only retyped.
      return gifTranscoder.transcode(unwrapGifDrawable(resource), options);
    } else {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static Resource<GifDrawable> unwrapGifDrawable(@NonNull Resource<Drawable> resource) {
    // The cast goes through the raw Resource type because Java rejects a direct cast from
    // Resource<Drawable> to Resource<GifDrawable>. It is only sound when the caller has checked
    // that the content is a GifDrawable.
    return (Resource<GifDrawable>) (Resource) resource;
  }
}
