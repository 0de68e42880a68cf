/*
 * Static entry points for loading images through the generated Glide API: into an ImageView, as a
 * background preload with success or failure callbacks, or as a blocking fetch that returns a
 * Drawable. The view and preload paths share createRequest. It sends only http or https URLs to
 * the network, as ARGB_8888 bitmaps with automatic disk caching, and turns anything else into a
 * load of the placeholder drawable. Every request starts from the application context, so Glide
 * ties it to the application's lifecycle rather than to a screen.
 */
package com.huawei.skytone.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 图片加载类
 */
public final class ImageLoader {
    // 禁止外部实例化
    private ImageLoader() {
    }

    /**
     * 默认加载图片接口（不定宽高）
     *
     * @param imageView Imageview控件
     * @param url 图片url地址
     */
    public static void load(ImageView imageView, String url) {
        // No error or placeholder drawable is given, so a non-network URL ends up loading a null
        // drawable.
        loadWithPlaceholders(imageView, url, null, null);
    }

    /**
     * 加载图片接口（背景图片由资源id指定）
     *
     * @param imageView Imageview控件
     * @param url 图片url地址
     * @param width 出错背景的资源id
     * @param height PlaceHolder背景的资源id
     */
    public static void loadWithSize(ImageView imageView, String url, int width, int height) {
        // Both ints are resolved as drawable resource ids. The first drawable fills
        // loadWithPlaceholders' errorDrawable slot and the second its placeholder slot.
        final Drawable placeHolderDrawable = ResUtils.getDrawable(width);
        final Drawable errorHolderDrawable = ResUtils.getDrawable(height);
        loadWithPlaceholders(imageView, url, placeHolderDrawable, errorHolderDrawable);
    }

    /**
     * 加背景接口
     *
     * @param imageView Imageview控件
     * @param url 图片url地址
     * @param errorDrawable 出错背景
     * @param placeHolderDrawable PlaceHolder背景
     */
    public static void loadWithPlaceholders(ImageView imageView, String url, Drawable errorDrawable,
                                            Drawable placeHolderDrawable) {
        // No RequestOptions are passed, so only createRequest's settings apply; into starts the
        // request and binds it to the view.
        createViewRequest(imageView, url, null, errorDrawable, placeHolderDrawable).into(imageView);
    }

    /**
     * createRequest
     *
     * @param url url
     * @param errorDrawable errorDrawable
     * @param placeHolderDrawable placeHolderDrawable
     * @return request
     */
    private static GlideRequest createRequest(@Nullable String url, Drawable errorDrawable,
                                              Drawable placeHolderDrawable) {
        GlideRequest request;
        if (!URLUtil.isNetworkUrl(url)) {// NOSONAR: 逻辑支持
            request = GlideApp.with(ContextUtils.getContext()).load(placeHolderDrawable);
        } else {
            request = GlideApp.with(ContextUtils.getContext())// NOSONAR: 逻辑支持
                    .asBitmap()// NOSONAR: 逻辑支持
                    .format(DecodeFormat.PREFER_ARGB_8888)// NOSONAR: 逻辑支持
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// NOSONAR: 逻辑支持
                    .load(url);
            // Error and placeholder drawables are attached only on the network branch, and only
            // when non-null.
            if (errorDrawable != null) {
                request.ˋ(errorDrawable);
            }
            if (placeHolderDrawable != null) {
                request.ॱ(placeHolderDrawable);
            }
        }
        return request;
    }

    private static GlideRequest createViewRequest(ImageView view, @Nullable String url,
                                                  RequestOptions options, Drawable errorDrawable,
                                                  Drawable placeHolderDrawable) {
        GlideRequest request = null;
        // A null view yields a null request. Options, when given, are applied on top of
        // createRequest's settings.
        if (view != null) {
            request = createRequest(url, errorDrawable, placeHolderDrawable);
            if (options != null) {
                request.apply(options);
            }
        }
        return request;
    }

    /**
     * 预加载接口
     *
     * @param url 图片url地址
     * @param callback 预加载回调函数
     */
    @UiThread
    public static void preload(final String url, final OnPreloadUrl callback) {
        // The request is built and started inside the posted Runnable, not on the calling thread.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                final GlideRequest<Bitmap> request = createRequest(url, null, null);
                // Both listener methods return false, so Glide still finishes its normal handling
                // of the result after the callback runs. The callbacks always receive true.
                request.ॱ(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                                boolean isFirstResource) {
                        callback.onPreloadFailed2(true);
                        return false;
                    }

                    // 获取TranscodeType 类型，这里为capture图片是Bitmap
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return onBitmapReady(resource, model, target, dataSource, isFirstResource);
                    }

                    public boolean onBitmapReady(Bitmap capture, Object model, Target<Bitmap> target,
                                                 DataSource dataSource, boolean isFirstResource) {
                        callback.onPreloadSuccess2(true);
                        return false;
                    }
                }).ˊ();
            }
        });
    }

    /**
     * 获取图片缓存文件
     *
     * @return 缓存文件夹
     */
    public static File getGlideCacheDir() {
        File cacheDir = null;
        // Uses the external app-specific "glide" folder when media is mounted and
        // getExternalFilesDir returns non-null, else a "glide" folder under the internal files
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = ContextUtils.getContext().getExternalFilesDir("glide");
        }
        if (cacheDir == null) {
            cacheDir = new File(ContextUtils.getContext().getFilesDir(), "glide");
        }
        return cacheDir;
    }

    /**
     * 预加载回调函数
     */
    public interface OnPreloadUrl {
        /**
         * 预加载成功回调函数
         *
         * @param requestCode 请求码
         */
        void onPreloadSuccess2(boolean requestCode);

        /**
         * 预加载失败回调函数
         *
         * @param requestCode 请求码
         */
        void onPreloadFailed2(boolean requestCode);
    }

    /**
     * 同步加载网络图片
     *
     * @param url 图片url地址
     * @return Drawable
     */
    @WorkerThread
    public static Drawable getDrawable(String url) {
        Drawable result = null;
        // Blocks the caller for up to 20 seconds, so it must stay off the main thread. submit
        // without a size loads at the original size, and the result stays null on failure,
        // interruption or timeout.
        final GlideRequests glide = GlideApp.with(ContextUtils.getContext());
        GlideRequest<Bitmap> request = glide.asBitmap();

        // 获取 Bitmap 图片
        final FutureTarget<Bitmap> future = request.loadTyped(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)// NOSONAR
                .submit();

        try {
            // 20000 ms is a 20 second cap; a failed load surfaces here as ExecutionException.
            Bitmap bitmap = future.get(20000, TimeUnit.MILLISECONDS);
            // The bitmap is copied because the finally block clears the future, which hands
            // Glide's bitmap back for reuse; the drawable keeps only the copy.
            result = new BitmapDrawable(ContextUtils.getContext().getResources(),
                    Bitmap.createBitmap(bitmap));
        } catch (ExecutionException e) {
            // Just throw a warning
            Logger.w("ImageLoader", "getDrawable ExecutionException:" + e.getMessage());
        } catch (InterruptedException e) {
            Logger.w("ImageLoader", "getDrawable InterruptedException:" + e.getMessage());
        } catch (TimeoutException e) {
            Logger.w("ImageLoader", "getDrawable TimeoutException:" + e.getMessage());
        } finally {
            // Runs on every exit path, so the submitted request is released even after a timeout.
            glide.clear(future);
        }

        return result;
    }
}
