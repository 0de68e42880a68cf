/*
 * Lets an ImageTransformation over Bitmap be applied to BitmapDrawable resources by wrapping it in
 * Glide's DrawableTransformation and delegating to that. transform widens the incoming resource to
 * Drawable, lets the delegate transform it, then checks that the result is still a BitmapDrawable
 * before narrowing it back. Digest, equality and hash code all come from the delegate, so two
 * instances that wrap equal transformations produce the same cache key.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;

import java.security.MessageDigest;

@Deprecated
public class BitmapDrawableTransformation implements ImageTransformation<BitmapDrawable> {

    private final ImageTransformation<Drawable> delegate;

    public BitmapDrawableTransformation(ImageTransformation<Bitmap> imageTransformation) {
        // The Bitmap transformation is wrapped once here, and every later call goes through this
        // single delegate.
        delegate = Preconditions.checkNotNull(new DrawableTransformation(imageTransformation, false));
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        delegate.updateDigest(messageDigest);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Resource<BitmapDrawable> transform(@NonNull Context context, @NonNull Resource<BitmapDrawable> resource,
                                              int outWidth, int outHeight) {
        Resource<Drawable> drawableResource = asDrawableResource(resource);
        Resource<Drawable> transformed = delegate.transform(context, drawableResource, outWidth, outHeight);
        return asBitmapDrawableResource(transformed);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation bitmapDrawableTransformation = (BitmapDrawableTransformation) obj;
            // Equality depends only on the wrapped delegates and ignores the outer instance.
            return delegate.equals(bitmapDrawableTransformation.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static Resource<BitmapDrawable> asBitmapDrawableResource(Resource<Drawable> resource) {
        // The delegate returns a Resource<Drawable>, so a non-BitmapDrawable result is rejected
        // here rather than later failing a cast at the caller.
        if (!(resource.get() instanceof BitmapDrawable)) {
            throw new IllegalArgumentException(
                "Wrapped transformation unexpectedly returned a non BitmapDrawable resource: " + resource.get());
        }
        // The double cast through the raw Resource type is needed because generic types are
        // invariant, and it is valid only because the check above passed.
        return (Resource<BitmapDrawable>) (Resource) resource;
    }

    @SuppressWarnings("unchecked")
    private static Resource<Drawable> asDrawableResource(Resource<BitmapDrawable> toCast) {
        // A BitmapDrawable is a Drawable, but Resource<BitmapDrawable> is not a
        // Resource<Drawable>, so the raw cast bridges the two types.
        return (Resource<Drawable>) (Resource) toCast;

    }

}
