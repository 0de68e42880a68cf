/*
 * Static helpers that load images into ImageView targets and fetch images as Bitmaps, both through
 * ImageLoader. The view loaders reject a null view, force FIT_XY scaling, and pass the URL and the
 * placeholder and error resource ids to ImageLoader.loadWithSize. When that call throws
 * IllegalArgumentException, they show the error resource instead. loadBitmap asks
 * ImageLoader.getDrawable for a Drawable and converts it only when its type allows.
 */
package com.huawei.skytone.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 对图片加载库GLide等加载功能的包装层
 * 将其API的调用进行
 * 统一包装
 */
public class GlideFacade {

    /**
     * @see GlideFacade#loadImageInternal(String, ImageView, int, int, Object)
     */
    public static void loadImage(String imgUrl, ImageView imgView, int defaultImgId, int errerImgId) {
        loadImageInternal(imgUrl, imgView, defaultImgId, errerImgId, null);
    }


    /**
     * @param imgUrl          imgUrl
     * @param imgView         imgView
     * @param defaultImgId    defaultImgId
     * @param errerImgId      errerImgId
     * @param cacheSignature  cacheSignature
     * @see ImageLoader#loadWithSize(ImageView, String, int, int)
     * <br/>
     * ImageView scaleType<br/>
     * FIT_XY 拉伸显示图片，不保持原比例，填满ImageView
     */
    private static void loadImageInternal(String imgUrl, ImageView imgView, int defaultImgId, int errerImgId, Object cacheSignature) {
        // A null view ends the call with a warning only: no load starts and nothing is thrown.
        if (imgView == null) {
            Logger.warn("GlideFacade", "Imageview is null!");
            return;
        }

        try {
            // The scale type is set before the load starts, so the placeholder, the error image
            // and the final image are all stretched to the view's bounds without keeping their
            // aspect ratio.
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithSize(imgView, imgUrl, defaultImgId, errerImgId);

        } catch (java.lang.IllegalArgumentException iae) {
            // Only IllegalArgumentException is caught here. The error resource is set directly,
            // and any other exception from the load reaches the caller.
            imgView.setImageResource(errerImgId);
            Logger.error("GlideFacade", "GlideFacade Input argument is error! IllegalArgumentException ");
        }
    }

    /**
     * @param imgUrl       imgUrl
     * @param imgView      imgView
     * @param defaultImgId defaultImgId
     * @param errerImgId   errerImgId
     */
    public static void loadImageSafely(String imgUrl, ImageView imgView, int defaultImgId, int errerImgId) {
        if (imgView == null) {
            Logger.warn("GlideFacade", "ImageView is null!");
            return;
        }

        // Same steps as loadImageInternal: null check, FIT_XY, loadWithSize, and the
        // error-resource fallback on IllegalArgumentException.
        try {
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithSize(imgView, imgUrl, defaultImgId, errerImgId);

        } catch (java.lang.IllegalArgumentException iae) {
            imgView.setImageResource(errerImgId);
            Logger.error("GlideFacade", "GlideFacade Input argument is error! IllegalArgumentException");
        }

    }

    /**
     * 加载图片并转换为Bitmap，无法转换时返回null。
     *
     * @param url url
     * @return Bitmap
     */
    public static Bitmap loadBitmap(String url) {
        // A null drawable, or any type other than BitmapDrawable and NinePatchDrawable, matches
        // neither branch and leaves the result null.
        Drawable drawable = ImageLoader.getDrawable(url);
        Bitmap bitmap = null;


        if (drawable instanceof BitmapDrawable) {
            // Hands back the drawable's own Bitmap object rather than drawing into a new one.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // A NinePatchDrawable has no getBitmap, so it is drawn into a new bitmap at its
            // intrinsic size. For example, 48 by 32 gives a 48x32 ARGB_8888 bitmap of 48*32*4 =
            // 6144 bytes. Bitmap.createBitmap rejects a width or height of zero or less with
            // IllegalArgumentException, which is not caught here.
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable paints only within its bounds, so the bounds are set to the full canvas
            // before draw; otherwise it would render at whatever bounds it already had.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

}
