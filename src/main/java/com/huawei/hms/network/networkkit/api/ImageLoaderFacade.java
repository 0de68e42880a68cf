/*
 * Static wrappers around ImageLoader that set the ImageView's scale type before loading and keep
 * argument errors from escaping. The view-based methods return early with a warning on a null
 * view. On IllegalArgumentException, every one except loadImage shows the error placeholder
 * resource and logs. getBitmap turns a loaded drawable into a Bitmap, and loadIntoTarget reports
 * any failure through the target's onLoadFailed.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.imageloader.ImageLoader;

/**
 * 图片加载门面类
 *
 */
public class ImageLoaderFacade {
    /**
     * The tag is "GlideFacade", so this class logs under that name.
     */
    private static final String LOG_TAG = "GlideFacade";

    /**
     * 加载图片
     *
     * @param url 图片的url地址
     * @param imageView 要设置图片的ImageView
     * @param placeholder 占位图的Res Id
     * @param errorHolder 加载错误占位图的Res Id
     */
    public static void loadImageCenterCrop(String url, ImageView imageView, int placeholder, int errorHolder) {
        if (imageView == null) {
            Logger.warn(LOG_TAG, "ImageView is null!");
            return;
        }
        try {
            // The scale type is set before the load, so both the placeholder and the final image
            // are center-cropped.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadCenterCrop(imageView, url, placeholder, errorHolder);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(errorHolder);
            Logger.error(LOG_TAG, "PicassoFacade Input argument is error! IllegalArgumentException");
        }
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView == null) {
            Logger.warn(LOG_TAG, "Imageview is null!");
            return;
        }
        try {
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(imageView, url);
        } catch (IllegalArgumentException e) {
            // No error image is set on this path, so the view keeps whatever it showed before.
            Logger.error(LOG_TAG, "PicassoFacade Input argument is error! ");
        }
    }

    /**
     * Apart from its log text, this matches loadImageWithPayload, which also scales FIT_XY.
     */
    public static void loadImageFitSized(String url, ImageView imageView, int placeHolder, int errorHolder) {
        if (imageView == null) {
            Logger.warn(LOG_TAG, "Imageview is null!");
            return;
        }
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholders(imageView, url, placeHolder, errorHolder);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(errorHolder);
            Logger.error(LOG_TAG, "PicassoFacade Input argument is error! IllegalArgumentException ");
        }
    }

    /**
     * Same handling as loadImageFitSized, but the load goes through the GIF path of the loader.
     */
    public static void loadGif(String url, ImageView imageView, int placeHolder, int errorHolder) {
        if (imageView == null) {
            Logger.warn(LOG_TAG, "ImageView is null!");
            return;
        }
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadGif(imageView, url, placeHolder, errorHolder);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(errorHolder);
            Logger.error(LOG_TAG, "loadGif Input argument is error! IllegalArgumentException");
        }
    }

    /**
     * 加载图片
     *
     * @param url 图片的url地址
     * @param imageView 要设置图片的ImageView
     * @param placeholder 占位图的Res Id
     * @param errorHolder 加载错误占位图的Res Id
     * @param tag 标记（未使用）
     */
    public static void loadImageWithPayload(String url, ImageView imageView, int placeholder, int errorHolder,
        Object tag) {
        // The tag argument is never read; the load is the same as loadImageFitSized.
        if (imageView == null) {
            Logger.warn(LOG_TAG, "ImageView is null!");
            return;
        }
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholders(imageView, url, placeholder, errorHolder);
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(errorHolder);
            Logger.error(LOG_TAG, "PicassoFacade Input argument is error! IllegalArgumentException");
        }
    }

    /**
     * 同步获取图片
     *
     * @param url 图片的url地址
     * @return 返回图片Bitmap
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        // A null drawable, or any drawable other than BitmapDrawable or NinePatchDrawable, makes
        // the method return null.
        Drawable dra = ImageLoader.getDrawable(url);
        if (dra instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) dra).getBitmap();
        } else if (dra instanceof NinePatchDrawable) {
            // A nine-patch is rendered at its intrinsic size; a zero width or height makes
            // createBitmap throw IllegalArgumentException.
            Bitmap bm = Bitmap
                .createBitmap(dra.getIntrinsicWidth(), dra.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            // Bounds must be set before draw, because a drawable with its default empty bounds
            // draws nothing.
            dra.setBounds(0, 0, dra.getIntrinsicWidth(), dra.getIntrinsicHeight());
            dra.draw(canvas);
            bitmap = bm;
        }
        return bitmap;
    }

    /**
     * 加载图片
     *
     * @param url 图片的url地址
     * @param target 图片加载后回调
     * @param placeHolderDrawable 占位图drawable
     * @param errorDrawable 加载错误drawable
     */
    public static void loadIntoTarget(String url, com.bumptech.glide.request.target.BitmapImageViewTarget target,
        Drawable placeHolderDrawable, Drawable errorDrawable) {
        if (target == null) {
            Logger.warn(LOG_TAG, "target is null!");
            return;
        }
        try {
            ImageLoader.loadTarget(url, target, placeHolderDrawable, errorDrawable);
        } catch (Exception e) {
            target.onLoadFailed(errorDrawable);
            // The exception message is logged only when debug logging is on.
            if (Logger.isDebugEnabled()) {
                Logger.error(LOG_TAG, "loadTarget()  error! Exception:" + e.getMessage());
            } else {
                Logger.error(LOG_TAG, "loadTarget()  error! Exception");
            }
        }
    }

}
