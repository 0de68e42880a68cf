/*
 * Loads images into views and targets through Glide, and finds and empties the folder it uses as
 * Glide's disk cache. Most view-bound entry points go through createRequest, which builds a bitmap
 * request with createUrlRequest and then adds optional RequestOptions before the caller starts it
 * with into. createUrlRequest picks the request scope from the view's activity state and sets
 * ARGB_8888 decoding, DATA disk caching and placeholders. It turns any non-network URL into a
 * request for the error placeholder instead. GIFs take a separate path through createGifRequest,
 * getDrawable blocks a worker thread on a FutureTarget, and preload fills the cache without a
 * view.
 */
package com.huawei.skytone.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ImageLoader {
    /**
     * Subfolder name passed to getExternalFilesDir; the internal fallback in getCacheDir repeats
     * the same literal.
     */
    private static final String CACHE_DIR_NAME = "glide";

    private static final String TAG = "ImageLoader";

    /**
     * Upper bound for the blocking wait in getDrawable: 20000 ms, which is 20 seconds.
     */
    private static final long TIMEOUT_MS = 20000L;

    private ImageLoader() {
    }

    /**
     * 清空影像缓存
     */
    public static void clearDiskCache() {
        // Lists the names in the cache folder and deletes each one by joining it onto the folder
        // path; getCacheDir is evaluated again for every entry, so it resolves the external or
        // internal folder each time.
        for (String fileName : FileUtils2.listFileNames(getCacheDir())) {
            FileUtils2.deleteFile(getCacheDir() + File.separator + fileName);
        }
    }

    /**
     * 同步获取资源文件，不要在主线程中调用
     *
     * @param url 网络图片的url
     * @return Drawable 指定url下载成功后返回 Drawable 对象
     */
    @WorkerThread
    public static Drawable getDrawable(String url) {
        Drawable drawable = null;
        // Scoped to the application context, so the request is not tied to any activity lifecycle;
        // submit() returns a future that loads on Glide's own threads.
        ImageRequestManager imageRequestManager = GlideApp.with(ApplicationContextHolder.getContext());
        FutureTarget<Bitmap> imageRequestBuilder =
                imageRequestManager.asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).submit();
        try {
            // Blocks the caller for up to TIMEOUT_MS; on ExecutionException, interruption or
            // timeout the method logs the error and returns null.
            Bitmap bitmap = imageRequestBuilder.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            // The drawable wraps a bitmap built by Bitmap.createBitmap from the loaded one, and
            // this happens before the finally block clears the request.
            drawable = new BitmapDrawable(ApplicationContextHolder.getContext().getResources(), Bitmap.createBitmap(bitmap));
        } catch (ExecutionException e) {
            Logger2.error(TAG, "getDrawable ExecutionException:" + e.getMessage());
        } catch (InterruptedException e) {
            Logger2.error(TAG, "getDrawable InterruptedException:" + e.getMessage());
        } catch (TimeoutException e) {
            Logger2.error(TAG, "getDrawable TimeoutException:" + e.getMessage());
        } finally {
            // The future is cleared in every outcome, which lets Glide release the request and the
            // resources it holds.
            imageRequestManager.clear(imageRequestBuilder);
        }
        return drawable;
    }

    /**
     * @return A File object for the cache directory
     */
    public static File getGlideCacheDir() {
        return getCacheDir();
    }

    /**
     * @return A File object for the cache directory
     */
    public static File getCacheDir() {
        File cacheDir = null;
        // External app-specific storage is tried only when the storage state is mounted;
        // getExternalFilesDir can still return null, and that case falls through to the internal
        // files folder below.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cacheDir = ApplicationContextHolder.getContext().getExternalFilesDir(CACHE_DIR_NAME);
        }
        if (cacheDir == null) {
            cacheDir = new File(ApplicationContextHolder.getContext().getFilesDir(), "glide");
        }
        return cacheDir;
    }

    /**
     * Returns null when imageView is null; otherwise it delegates to createUrlRequest and applies
     * glideOptions on top, so transforms passed here combine with the format, cache strategy and
     * placeholders already set.
     */
    private static ImageRequestBuilder createRequest(final ImageView imageView, @Nullable final String imageUrl,
            final RequestOptions glideOptions, final Drawable placeholder, final Drawable errorPlaceholder) {
        if (imageView == null) {
            return null;
        }
        ImageRequestBuilder requestBuilder = createUrlRequest(imageUrl, placeholder, errorPlaceholder, imageView);
        if (glideOptions != null) {
            requestBuilder.apply(glideOptions);
        }
        return requestBuilder;
    }

    /**
     * 创建URL请求
     *
     * @param imageUrl         图片URL
     * @param placeholder      占位图
     * @param errorPlaceholder 错误图
     * @param imageView        ImageView
     * @return ImageRequestBuilder
     */
    private static ImageRequestBuilder createUrlRequest(@Nullable final String imageUrl,
            final Drawable placeholder, final Drawable errorPlaceholder, ImageView imageView) {
        // Null, empty or non-http(s) values skip the network load: the request loads the error
        // placeholder converted to a bitmap, and the normal placeholder is not applied.
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            ImageRequestManager builder = GlideApp.with(ApplicationContextHolder.getContext());
            return builder.asBitmap().load(ImageUtil.toBitmap(errorPlaceholder));
        }
        ImageRequestManager builder;
        // isViewAlive is true when the view is null, when no activity is resolved, or when
        // ActivityUtils2 reports the activity as not alive; those cases use the application
        // context, and otherwise the request is bound to the view's lifecycle.
        if (isViewAlive(imageView)) {
            builder = GlideApp.with(ApplicationContextHolder.getContext());
        } else {
            builder = GlideApp.with(imageView);
        }
        // DATA caches the source bytes fetched from the URL, so later loads of the same URL with
        // different transforms reuse one disk entry.
        ImageRequestBuilder<Bitmap> requestBuilder = builder.asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrl);
        applyPlaceholders(requestBuilder, placeholder, errorPlaceholder);
        return requestBuilder;
    }

    /**
     * Built like createUrlRequest, but it decodes as GifDrawable and is always scoped to the
     * application context. For a non-network URL it loads the error drawable itself, without
     * converting it to a bitmap.
     */
    private static ImageRequestBuilder createGifRequest(@Nullable final String imageUrl,
            final Drawable placeholder, final Drawable errorPlaceholder) {
        if (!URLUtil.isNetworkUrl(imageUrl)) {
            ImageRequestManager builder = GlideApp.with(ApplicationContextHolder.getContext());
            return builder.load(errorPlaceholder);
        }
        ImageRequestManager builder = GlideApp.with(ApplicationContextHolder.getContext());
        ImageRequestBuilder<GifDrawable> requestBuilder = builder.asGif()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(imageUrl);
        applyPlaceholders(requestBuilder, placeholder, errorPlaceholder);
        return requestBuilder;
    }

    /**
     * Any step that yields null (a null view or no resolved activity) folds into true; only a
     * resolved activity lets ActivityUtils2 decide, and isActivityAlive negates that result.
     */
    @NonNull
    private static Boolean isViewAlive(ImageView imageView) {
        return Optional.ofNullable(imageView)
                .map(View::getContext)
                .map(ActivityUtils2::getActivity)
                .map(ImageLoader::isActivityAlive)
                .orElse(true);
    }

    /**
     * Returns the negation of ActivityUtils2.isActivityAlive, so true here means that utility
     * reported the activity as not alive.
     */
    private static Boolean isActivityAlive(Activity activity) {
        return !ActivityUtils2.isActivityAlive(activity);
    }

    /**
     * @param url  the url of image
     * @param view view on which the image would be shown
     */
    public static void load(ImageView view, String url) {
        loadWithDrawables(view, url, null, null);
    }

    /**
     * @param url        the url of image
     * @param resId      resource id of placeholder.
     * @param errorResId resource Id of error placeholder. It would be shown when loading failed.
     */
    public static void loadWithPlaceholders(ImageView view, String url, int resId, int errorResId) {
        // ResourceUtils resolves the resource ids to drawables at once, before the request is
        // built.
        loadWithDrawables(view, url, ResourceUtils.getDrawable(resId), ResourceUtils.getDrawable(errorResId));
    }

    /**
     * @param url              the url of image
     * @param placeholder      place holder
     * @param errorPlaceholder error place holder
     */
    public static void loadWithDrawables(ImageView view, String url, Drawable placeholder, Drawable errorPlaceholder) {
        // Null options mean only createUrlRequest's defaults apply; into starts the load and
        // replaces any earlier Glide request on this view.
        createRequest(view, url, null, placeholder, errorPlaceholder).into(view);
    }

    /**
     * 预加载图片
     *
     * @param url      要预加载的图片的URL
     * @param callback 数据回调
     */
    @UiThread
    public static void preload(final String url, final LoadCallback callback) {
        // The request is built and started inside a runnable handed to ThreadUtils.runOnUiThread;
        // both listener methods return false, so Glide still does its normal handling after the
        // callback.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a null view, createUrlRequest scopes this request to the application
                // context; preload() fetches and caches the image without a target view.
                buildRequest(url, null, null, null).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                            Target<Bitmap> target, boolean isFirstResource) {
                        // Both callbacks pass true as their argument, so callers learn the outcome
                        // from which method is called.
                        callback.onFailure(true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                            Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onSuccess(true);
                        return false;
                    }
                }).preload();
            }
        });
    }

    /**
     * centerCrop is added after createRequest, on top of the default decoding, caching and
     * placeholders.
     */
    public static void loadCenterCrop(ImageView view, String url, int placeholder, int errorPlaceholder) {
        createRequest(view, url, null, ResourceUtils.getDrawable(placeholder),
                ResourceUtils.getDrawable(errorPlaceholder)).centerCrop().into(view);
    }

    public static void loadCircle(ImageView view, String url, int placeHolderId) {
        Drawable placeholder = ResourceUtils.getDrawable(placeHolderId);
        // The same drawable serves as both the placeholder and the error image.
        createRequest(view, url, RequestOptions.circleCropTransform(), placeholder, placeholder).into(view);
    }

    public static void loadRounded(
            ImageView view, String url, int radius, int placeholderId, int errorPlaceholderId) {
        // RoundedCorners takes the radius in pixels and is applied to the decoded bitmap before it
        // is shown.
        createRequest(
                view, url, RequestOptions.bitmapTransform(new RoundedCorners(radius)),
                ResourceUtils.getDrawable(placeholderId), ResourceUtils.getDrawable(errorPlaceholderId)).into(view);
    }

    public static void loadRoundedWithDrawables(ImageView view, String url,
            int radius, Drawable placeholder, Drawable error) {
        createRequest(
                view, url, RequestOptions.bitmapTransform(new RoundedCorners(radius)), placeholder, error).into(view);
    }

    /**
     * 获取请求构建器
     *
     * @param view        Image view
     * @param url         Image url
     * @param radius      Image corner radius
     * @param placeholder Image place holder
     * @param error       Image error place holder
     * @return request builder
     */
    public static ImageRequestBuilder createTransformedRequest(ImageView view, String url, int radius, int placeholder,
            int error) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; the load is started here and the same builder is returned to the caller.
        ImageRequestBuilder builder = createRequest(
                view, url, new RequestOptions().transforms(new CenterCrop(),
                        new RoundedCorners(radius)),
                ResourceUtils.getDrawable(placeholder),
                ResourceUtils.getDrawable(error));
        builder.into(view);
        return builder;
    }

    public static void loadGif(ImageView view, String gifLink, int placeHolderId, int errorDrawableId) {
        Drawable placeholder = ResourceUtils.getDrawable(placeHolderId);
        Drawable errorDrawable = ResourceUtils.getDrawable(errorDrawableId);
        // The view is not passed to createGifRequest, so the request is scoped to the application
        // context, not to the view.
        createGifRequest(gifLink, placeholder, errorDrawable).into(view);
    }

    /**
     * 带监听器的加载
     *
     * @param view        ImageView
     * @param url         图片Url
     * @param mListener   监听器
     */
    public static void load(ImageView view, String url, final RequestListener<Object> mListener) {
        // The custom target below keeps only a weak reference to the view, so a pending load does
        // not keep the view reachable; if the view has been collected, the bitmap is dropped.
        final WeakReference<ImageView> imageRef = new WeakReference<>(view);
        createUrlRequest(url, null, null, view)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                            boolean isFirstResource) {
                        return mListener.onLoadFailed(e, model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model,
                            Target target, DataSource dataSource, boolean isFirstResource) {
                        return mListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                    }
                }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                final ImageView view = imageRef.get();
                if (view != null) {
                    view.setImageBitmap(resource);
                }
            }
        });
    }

    public static void loadTarget(String url, Target target, Drawable placeholder,
            Drawable errorPlaceholder) {
        // A null view makes createUrlRequest scope the request to the application context, so the
        // caller manages the target's lifetime.
        createUrlRequest(url, placeholder, errorPlaceholder, null).into(target);
    }

    /**
     * A null drawable is skipped, which leaves Glide with no placeholder or error image for that
     * slot.
     */
    private static void applyPlaceholders(ImageRequestBuilder requestBuilder, Drawable placeholder,
            Drawable errorPlaceholder) {
        if (placeholder != null) {
            requestBuilder.placeholder(placeholder);
        }
        if (errorPlaceholder != null) {
            requestBuilder.error(errorPlaceholder);
        }
    }

    /**
     * Package-level access to createUrlRequest; preload calls it with a null view.
     */
    static ImageRequestBuilder buildRequest(String url, Drawable placeholder, Drawable errorPlaceholder,
            ImageView imageView) {
        return createUrlRequest(url, placeholder, errorPlaceholder, imageView);
    }

    /**
     * 预加载图片
     *
     * @param url      要预加载的图片的URL
     * @param callback 预加载回调
     */
    @UiThread
    public static void preloadUrl(final String url, final OnPreloadUrl callback) {
        // Adapts LoadCallback to OnPreloadUrl: onSuccess maps to onLoaded and onFailure maps to
        // onFailed, and the flag is passed through unchanged.
        preload(url, new LoadCallback() {
            @Override
            public void onSuccess(boolean isSucceed) {
                callback.onLoaded(isSucceed);
            }

            @Override
            public void onFailure(boolean isSucceed) {
                callback.onFailed(isSucceed);
            }
        });
    }

    /**
     * 预加载回调
     */
    public interface OnPreloadUrl {
        void onLoaded(boolean isSuccess);

        void onFailed(boolean failOver);
    }

    /**
     * 预加载数据回调
     */
    public interface LoadCallback {
        void onSuccess(boolean isSucceed);

        void onFailure(boolean isSucceed);
    }
}
