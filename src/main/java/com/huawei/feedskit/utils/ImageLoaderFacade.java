/*
 * Loads images into ImageView widgets through Glide as Drawable, Bitmap or GIF requests. The
 * public entry points pick placeholder and error drawables from the wide display mode setting.
 * They pass through private wrappers into three loaders: loadImageInternal, loadCommonImage and
 * loadGifImage. Each loader returns early on a null view and builds RequestOptions (animation,
 * placeholder, error image, rounded corners). It then loads the URL, or the resource id when the
 * URL is null, and shows the error drawable if the request throws IllegalArgumentException. Only
 * the Drawable loader adds its own failure listener, which logs the failure and, when item
 * identifiers are given, reports the cause to FeedStatistics.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.bean.news.NewsBasicInfo;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.detailpage.settings.SettingsManager;
import com.huawei.feedskit.feedlist.FeedStatistics;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

import imageload.CrossFadeOptions;

/**
 * Use Glide to load images.
 */
public final class ImageLoaderFacade {
    private static final String TAG = "ImageLoaderFacade";
    /**
     * Substrings searched for in root cause messages to classify a load failure in
     * reportLoadFailure.
     */
    private static final String EXCEPTION_FILE_NOT_FOUND = "FileNotFoundException";
    private static final String EXCEPTION_SOCKET_TIMEOUT = "SocketTimeoutException";

    /**
     * Plain Drawable load with radius 0, null item identifiers and position -1, so failures are
     * logged but never reported.
     */
    private static void loadImageWithDefaults(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross) {
        loadImageInternal(context, url, redId, imageView, placeholderDrawable, errorDrawable, cross, 0,
                null, null, null, -1);
    }

    /**
     * Same as loadImageWithDefaults but forwards the corner radius; rounding applies only when it
     * is above 0.
     */
    private static void loadImageWithRadius(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross,
            int cornerRadius) {
        loadImageInternal(context, url, redId, imageView, placeholderDrawable, errorDrawable, cross, cornerRadius,
                null, null, null, -1);
    }

    /**
     * Feed item variant: the identifiers turn on the cross-fade transition and failure reporting
     * in loadImageInternal, while the radius stays 0.
     */
    private static void loadImageWithLogging(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross,
            String id, String channelId, NewsBasicInfo newsBasicInfo,
            final int channelPosition) {
        loadImageInternal(context, url, redId, imageView, placeholderDrawable, errorDrawable, cross, 0, id,
                channelId, newsBasicInfo, channelPosition);
    }

    /**
     * Bitmap request with radius 0; the caller's listener receives the result callbacks.
     */
    private static void loadBitmapImage(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross,
            RequestListener<Bitmap> listener) {
        loadCommonImage(context, url, redId, imageView, placeholderDrawable, errorDrawable, cross, 0,
                listener);
    }

    private static void loadImageInternal(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross,
            int cornerRadius, final String id, final String channelId,
            final NewsBasicInfo newsBasicInfo,
            final int channelPosition) {
        // A null view ends the call with only a warning, and no request is started.
        if (imageView == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }

        try {
            RequestOptions requestOptions = buildRequestOptions(imageView, placeholderDrawable, errorDrawable, cross,
                    cornerRadius);
            // A null URL loads the resource id instead, and this path has no listener, so nothing
            // is reported. The public callers that reach here, except loadDefaultDrawableImage,
            // pass 0 as that id.
            if (url == null) {
                Glide.with(context)
                        .load(redId)
                        .apply(requestOptions)
                        .into(imageView);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
                // The DEFAULT cross-fade transition is added only when an item id or channel id is
                // present, which happens on the loadImageWithLogging path.
                if (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(channelId)) {
                    requestBuilder.transition(DrawableTransitionOptions.with(CrossFadeOptions.DEFAULT));
                }
                requestBuilder
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException exception, Object model,
                                                        Target<Drawable> target, boolean isFirstResource) {
                                // Reporting runs before logging, and it does nothing unless id,
                                // channelId and newsBasicInfo are all non-null.
                                reportLoadFailure(exception, id, channelId, newsBasicInfo, channelPosition);
                                FeedsLogger.e(TAG, "Load image failed." + url);
                                if (exception != null) {
                                    FeedsLogger.e(TAG, "Detail message is: " + exception.toString());
                                }
                                // Returning false lets Glide go on handling the failure itself,
                                // such as showing the error drawable set in the options.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                // False leaves displaying the resource, with any transition, to
                                // Glide.
                                return false;
                            }
                        })
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException from building or starting the request lands here. The
            // view then shows errorDrawable when one was given; otherwise it keeps whatever it
            // showed before.
            if (errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable);
            }
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    private static Transition createTransition(DataSource source, boolean isFirstResource) {
        // Only images fetched from the network get a cross-fade. Any other data source yields
        // null, so callers must handle a null Transition.
        if (source == DataSource.REMOTE) {
            return new DrawableCrossFadeFactory.Builder().build().build(source, isFirstResource);
        }
        return null;
    }

    /**
     * Bitmap counterpart of loadImageInternal with the same options and the same choice of URL or
     * resource id. It adds no transition and does no reporting; results go only to the given
     * listener.
     */
    public static void loadCommonImage(Context context, String url, int redId,
            ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross,
            int cornerRadius,
            RequestListener<Bitmap> listener) {
        if (imageView == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }

        try {
            RequestOptions requestOptions = buildRequestOptions(imageView, placeholderDrawable, errorDrawable, cross,
                    cornerRadius);

            if (url == null) {
                Glide.with(context)
                        .asBitmap()
                        .load(redId)
                        .apply(requestOptions)
                        .listener(listener)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(requestOptions)
                        .listener(listener)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            if (errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable);
            }
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    private static void loadGifImage(Context context, String url, int redId, ImageView imageView,
            Drawable placeholderDrawable, Drawable errorDrawable, boolean cross, int cornerRadius,
            RequestListener<GifDrawable> listener) {
        if (imageView == null) {
            Log.w(TAG, "Imageview is null!");
            return;
        }

        try {
            RequestOptions requestOptions = new RequestOptions();
            // Animation is turned off unless the caller asks for cross-fade and the settings
            // enable it for the view's context; both must hold.
            if (!(cross && SettingsManager.getInstance().isCrossFadeEnabled(imageView.getContext()))) {
                requestOptions.dontAnimate();
            }
            if (placeholderDrawable != null) {
                requestOptions.placeholder(placeholderDrawable);
            }
            if (errorDrawable != null) {
                requestOptions.error(errorDrawable);
            }
            // A radius of 0 or below leaves the corners square.
            if (cornerRadius > 0) {
                requestOptions.transform(new RoundedCorners(cornerRadius));
            }

            // Decodes as an animated GIF; a null URL falls back to the resource id as in the other
            // loaders.
            if (url == null) {
                Glide.with(context)
                        .asGif()
                        .load(redId)
                        .apply(requestOptions)
                        .listener(listener)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .apply(requestOptions)
                        .listener(listener)
                        .into(imageView);
            }
        } catch (IllegalArgumentException e) {
            if (errorDrawable != null) {
                imageView.setImageDrawable(errorDrawable);
            }
            Log.e(TAG, "Input argument is error! " + e.getMessage());
        }
    }

    /**
     * Shared options for the Drawable and Bitmap loaders. Example: cross true with cross-fade
     * disabled in settings still gives dontAnimate. Placeholder and error are set only when
     * non-null, and a radius of 8 adds an 8 pixel RoundedCorners transform.
     */
    private static RequestOptions buildRequestOptions(ImageView imageView, Drawable placeholderDrawable,
            Drawable errorDrawable, boolean cross, int cornerRadius) {
        RequestOptions requestOptions = new RequestOptions();
        if (!(cross && SettingsManager.getInstance().isCrossFadeEnabled(imageView.getContext()))) {
            requestOptions.dontAnimate();
        }
        if (placeholderDrawable != null) {
            requestOptions.placeholder(placeholderDrawable);
        }
        if (errorDrawable != null) {
            requestOptions.error(errorDrawable);
        }
        if (cornerRadius > 0) {
            requestOptions.transform(new RoundedCorners(cornerRadius));
        }
        return requestOptions;
    }

    /**
     * Load Default Drawable resource as the placdder and cornerRadius on for Glide.
     *
     * @see Glide
     * @param context Host where this method is invoked.
     * @param url url of the image
     * @param redId id of the drawable resourceId
     * @param view the imageView
     * @param placeholderDrawable placeholderDrawable
     * @param errorDrawable errorDrawable
     * @param cornerRadius cornerRadius
     */
    public static void loadDefaultDrawableImage(Context context, String url, int redId,
            ImageView view, Drawable placeholderDrawable, Drawable errorDrawable, int cornerRadius) {
        // Cross-fade is always requested here, but the settings check in buildRequestOptions can
        // still turn it off.
        boolean withCrossingFading = true;
        loadImageWithRadius(context, url, redId, view, placeholderDrawable, errorDrawable,
                withCrossingFading, cornerRadius);
    }

    public static void loadDefaultBgColorImageLoadOnData(Context context, String url, ImageView imageView,
            boolean isNormalPlaceModule, String id, String channelId, NewsBasicInfo newsBasicInfo,
            final int channelPosition) {
        // In wide mode the placeholder and error resources differ (big and small no-image
        // shadows); otherwise both are the normal shadow. isNormalPlaceModule then picks one of
        // the two and uses it as both placeholder and error image.
        boolean isWideDisplayMode = SettingsManager.getInstance().isWideDisplayMode();
        int placeHolderDrawableResId = isWideDisplayMode
                ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                : R.drawable.feedskit_news_card_shadow_nomal;
        int errDrawableResId = isWideDisplayMode
                ? R.drawable.feedskit_news_card_shadow_for_small_no_image
                : R.drawable.feedskit_news_card_shadow_nomal;
        if (isNormalPlaceModule) {
            loadImageWithLogging(context, url, 0, imageView,
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId),
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId), true, id, channelId,
                newsBasicInfo, channelPosition);
        } else {
            loadImageWithLogging(context, url, 0, imageView,
                ResourcesUtil.getDrawable(context, errDrawableResId),
                ResourcesUtil.getDrawable(context, errDrawableResId), true, id, channelId,
                newsBasicInfo, channelPosition);
        }
    }

    /**
     * Load Default Drawable resource as the placdder on for Glide.
     *
     * @see Glide
     * @param context Host where this method is invoked.
     * @param url url of the image
     * @param view the imageView
     */
    public static void loadDefaultBgColorImage(Context context, String url, ImageView view) {
        // One mode-dependent resource serves as both placeholder and error image. No identifiers
        // are passed, so failures are never reported.
        int placeHolderDrawableResId = SettingsManager.getInstance().isWideDisplayMode()
                ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                : R.drawable.feedskit_news_card_shadow_nomal;
        boolean withCrossingFading = true;
        loadImageWithDefaults(context, url, 0, view,
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId),
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId), withCrossingFading);
    }

    /**
     * Load Default Drawable resource as the placdder on for Glide.
     *
     * @see Glide
     * @param context Host where this method is invoked.
     * @param url url of the image
     * @param view the imageView
     */
    public static void loadDefaultBgColorImage(Context context, String url, ImageView view,
            RequestListener<Bitmap> listener) {
        // Bitmap variant of the method above; the listener receives the load result.
        int placeHolderDrawableResId = SettingsManager.getInstance().isWideDisplayMode()
                ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                : R.drawable.feedskit_news_card_shadow_nomal;
        boolean withCrossingFading = true;
        loadBitmapImage(context, url, 0, view,
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId),
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId), withCrossingFading, listener);
    }

    public static void loadGifBgColorImage(Context context, String url, ImageView view,
            RequestListener<GifDrawable> listener) {
        // GIF load with cross-fade requested and no rounding; placeholder and error share the
        // mode-dependent resource.
        int placeHolderDrawableResId = SettingsManager.getInstance().isWideDisplayMode()
                ? R.drawable.feedskit_news_card_shadow_for_big_no_image
                : R.drawable.feedskit_news_card_shadow_nomal;
        loadGifImage(context, url, 0, view,
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId),
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId), true, 0, listener);
    }

    public static void loadGifBgColorImageWithDefDrawable(Context context, boolean crossingFadingAnimated,
                                                          String url, Bitmap thumb, ImageView view,
                                                          RequestListener<GifDrawable> listener) {
        int placeHolderDrawableResId = SettingsManager.getInstance().isWideDisplayMode() ?
                R.drawable.feedskit_news_card_shadow_for_big_no_image :
                R.drawable.feedskit_news_card_shadow_nomal;
        Drawable placeHolderDefDrawable = ResourcesUtil.getDrawable(context, placeHolderDrawableResId);
        // A supplied thumbnail becomes the placeholder while the GIF loads, and the default
        // resource is used when it is null. The error image is always the default resource, and
        // the caller's flag controls cross-fade.
        Drawable placeHolderThumbDrawable = thumb != null ? new BitmapDrawable(context.getResources(), thumb)
                : placeHolderDefDrawable;
        loadGifImage(context, url, 0, view, placeHolderThumbDrawable,
                ResourcesUtil.getDrawable(context, placeHolderDrawableResId),
                crossingFadingAnimated, 0, listener);
    }

    private static void reportLoadFailure(GlideException exception, String id, String channelId,
                                          NewsBasicInfo newsBasicInfo, final int channelPosition) {
        // Only feed items with all three identifiers are reported; the plain loaders pass null and
        // stop here.
        if (id == null || channelId == null || newsBasicInfo == null) {
            FeedsLogger.e(TAG, "handleImageLoadFail parameter is null");
            return;
        }
        // Reports at most once. Causes are checked in order: the first message naming
        // FileNotFoundException gives code "1", and SocketTimeoutException gives "0". If none
        // match, "99" is sent. Example: messages null and "java.net.SocketTimeoutException:
        // timeout" skip the first and report "0". A null exception or an empty cause list reports
        // nothing.
        if (exception != null) {
            List<Throwable> rootCauses = exception.getRootCauses();
            if (!ListUtil.isEmpty(rootCauses)) {
                for (Throwable rootCause : rootCauses) {
                    String cause = rootCause.getMessage();
                    if (StringUtils.isEmpty(cause)) {
                        continue;
                    }
                    if (cause.contains(EXCEPTION_FILE_NOT_FOUND)) {
                        FeedStatistics.getInstance().reportImageLoadFail(id, channelId, newsBasicInfo, "1",
                            "1", channelPosition);
                        return;
                    } else if (cause.contains(EXCEPTION_SOCKET_TIMEOUT)) {
                        FeedStatistics.getInstance().reportImageLoadFail(id, channelId, newsBasicInfo, "1",
                            "0", channelPosition);
                        return;
                    }
                }
                FeedStatistics.getInstance().reportImageLoadFail(id, channelId, newsBasicInfo, "1",
                    "99", channelPosition);
            }
        }
    }

    /**
     * To get the feedskit transition.
     *
     * @param source load time by local or network.
     * @param isFirstResource is first loading.
     * @return Transition.
     */
    public static Transition getTransition(DataSource source, boolean isFirstResource) {
        // Public access to createTransition; returns null for non-network sources.
        return createTransition(source, isFirstResource);
    }
}
