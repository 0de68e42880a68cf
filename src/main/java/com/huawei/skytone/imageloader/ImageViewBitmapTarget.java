/*
 * Glide target that, once the bitmap is loaded, puts it on the ImageView and then invokes the
 * Action0. Because the view is set first, the callback always sees the new image. The transition
 * argument is ignored, so no animation runs. setViewBitmap can also be called directly to apply a
 * bitmap outside a load.
 */
package com.huawei.skytone.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.skytone.framework.ability.concurrent.Action0;

/**
 * Sets the loaded bitmap on the view, then runs the callback. Both fields must be set before the
 * load completes.
 */
final class ImageViewBitmapTarget extends SimpleTarget<Bitmap> {
    ImageView view;
    Action0 callback;

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        setViewBitmap(resource, transition);
    }

    public void setViewBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        view.setImageBitmap(bitmap);
        callback.call();
    }
}
