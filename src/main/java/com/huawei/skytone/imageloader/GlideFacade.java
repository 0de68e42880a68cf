/*
 * Loads remote images into ImageViews through ImageLoader and turns a loaded drawable into a
 * Bitmap. The ImageView helpers share one pattern: they return after a warning when the view is
 * null, force FIT_XY scaling, pass the request to ImageLoader, and on IllegalArgumentException
 * show the failure resource and log an error. loadBitmap converts only BitmapDrawable and
 * NinePatchDrawable results and returns null for anything else.
 */
package com.huawei.skytone.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Image loading helpers backed by Glide.
 *
 */
public class GlideFacade {

    /**
     * loadImage
     *
     * @param imageUrl
     *            url of image
     * @param imageView
     *            image view
     * @param defaultId
     *            default image id
     * @param failId
     *            fail image id
     */
    public static void loadImage(String imageUrl, ImageView imageView, int defaultId, int failId) {
        // Passes null as the extra argument, so this overload runs the same load steps as the
        // five-argument one.
        loadImageInternal(imageUrl, imageView, defaultId, failId, null);
    }

    /**
     * loadImage
     */
    private static void loadImageInternal(String imageUrl, ImageView imageView, int defaultId, int failId, Object status) {
        // check input parameter first
        if (imageView == null) {
            Logger.warn("GlideFacade", "Imageview is null!");
            return;
        }

        try {
            // FIT_XY stretches the image to the view's width and height separately, so the aspect
            // ratio is not kept.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholders(imageView, imageUrl, defaultId, failId);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught; the failure resource is set directly on the
            // view, and any other exception reaches the caller.
            imageView.setImageResource(failId);
            Logger.error("GlideFacade", "PicassoFacade Input argument is error! IllegalArgumentException ");
        }
    }

    /**
     * loadImage
     *
     * @param imageUrl
     *            url of image
     * @param imageView
     *            image view
     * @param defaultId
     *            default image id
     * @param failId
     *            fail image id
     * @param index
     *            index
     */
    public static void loadImage(String imageUrl, ImageView imageView, int defaultId, int failId, Object index) {
        // check input parameter first
        if (imageView == null) {
            Logger.warn("GlideFacade", "ImageView is null!");
            return;
        }

        // Same null check, scaling and failure handling as loadImageInternal.
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholders(imageView, imageUrl, defaultId, failId);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(failId);
            Logger.error("GlideFacade", "PicassoFacade Input argument is error! IllegalArgumentException");
        }
    }

    /**
     * loadBitmap
     *
     * @param imageUrl
     *            url of image
     * @return bitmap
     */
    public static Bitmap loadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        Drawable drawable = ImageLoader.getDrawable(imageUrl);

        // A null drawable fails both instanceof tests, as does any other Drawable type, so both
        // cases return null.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch has no single bitmap to hand back, so it is drawn into a new ARGB_8888
            // bitmap at its intrinsic size; a 40x20 nine-patch gives 40x20 pixels at 4 bytes each,
            // 3,200 bytes. createBitmap throws IllegalArgumentException if either size is 0 or
            // less.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, because a drawable paints only inside its bounds and
            // they start empty, which would leave the bitmap blank.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Same null check, scaling and failure handling as loadImage, with the request sent to
     * ImageLoader.loadGif.
     */
    public static void loadGif(String imageUrl, ImageView imageView, int defaultId, int failId) {
        // check input parameter first
        if (imageView == null) {
            Logger.warn("GlideFacade", "ImageView is null!");
            return;
        }

        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadGif(imageView, imageUrl, defaultId, failId);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(failId);
            Logger.error("GlideFacade", "loadGif Input argument is error! IllegalArgumentException");
        }
    }

}
