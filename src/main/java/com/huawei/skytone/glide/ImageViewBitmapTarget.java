/*
 * Receives a decoded Bitmap from a Glide load, puts it into the assigned ImageView and then
 * invokes the Action0 callback. The two package-visible fields are assigned from outside the class
 * before the target is used.
 */
package com.huawei.skytone.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.skytone.framework.ability.concurrent.Action0;

/**
 * Shows the loaded bitmap in the image view, then runs the callback.
 */
final class ImageViewBitmapTarget extends SimpleTarget<Bitmap> {
    /**
     * Both fields must be set before a load completes; a null field throws when the bitmap
     * arrives.
     */
    Action0 callback;
    ImageView imageView;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        showBitmap(resource, transition);
    }

    /**
     * onResourceReady only forwards here, and the transition argument is ignored, so the bitmap is
     * set with no animation.
     */
    public void showBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(bitmap);
        // The callback runs only after the bitmap is set on the view.
        callback.call();
    }
}
