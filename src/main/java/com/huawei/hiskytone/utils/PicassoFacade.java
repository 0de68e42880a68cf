/*
 * Loads remote images into ImageViews through the shared CommonPicasso instance, stretching them
 * with FIT_XY and using one resource as both placeholder and error image. Each load first tries
 * only the local cache (NetworkPolicy.OFFLINE). On failure it retries once without that
 * restriction, but only when MasterNetworkProcessor reports a non-master network and the device is
 * connected. The public display methods pick the resource and one of two loaders. loadImageWithTag
 * decodes in RGB_565 and ignores results. loadImageWithCallback decodes in ARGB_8888 and forwards
 * results to an optional caller callback. Both loaders accept an optional request tag.
 */
package com.huawei.hiskytone.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.picasso.CommonPicasso;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

public final class PicassoFacade {

    /**
     * 加载图片
     * @param url url
     * @param imageView imageview
     * @param placeholder placeholder
     * @param error error
     */
    private static  void loadImageWithPlaceholders(final String url, final ImageView imageView,
                                           final int placeholder, final int error) {
        loadImageWithTag(url, imageView, placeholder, error, null);
    }

    private static void loadImageWithTag(final String url, final ImageView imageView, final int placeholder,
                              final int error, final Object tag) {
        // A null view ends the call with only a log entry. Nothing is loaded and no resource is
        // set.
        if (imageView == null) {
            Logger.error("PicassoFacade", "Imageview is null!");
            return;
        }

        try {
            // The scale type is set on the view itself, so it applies to the placeholder, the
            // error image and the loaded bitmap alike.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // RGB_565 stores two bytes per pixel and drops alpha, half the memory of ARGB_8888.
            // When no tag is given, a new Object is used, so the request shares a tag with no
            // other request and cannot be paused or cancelled as part of a group.
            CommonPicasso.getInstance().load(url)
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(placeholder)
                    .error(error)
                    .tag(tag == null ? new Object() : tag)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // On a master network no retry is made, and the error drawable set by
                            // the first request stays.
                            if (MasterNetworkProcessor.INST.isMasterNet()) {
                                Logger.warn("PicassoFacade", (Object) "loadCommonImage onError is MasterNet.");
                            } else {
                                // The retry has no network policy, so it may use the network. It
                                // also has no callback, so a second failure just leaves the error
                                // drawable, and there is no further retry.
                                if (NetworkUtils.isNetworkConnected(ContextUtils.getContext())) {
                                    CommonPicasso.getInstance().load(url)
                                            .config(Bitmap.Config.RGB_565)
                                            .placeholder(placeholder)
                                            .error(error)
                                            .tag(tag == null ? new Object() : tag)
                                            .into(imageView);
                                }
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(error);
            Logger.warn("PicassoFacade", (Object) ("Input argument is error! " + e.getMessage()));
        }
    }

    /**
     * Follows the same cache-first, conditional-retry flow as loadImageWithTag. The caller's
     * callback gets onSuccess from a cache hit. A cache miss does not call it; only the retry
     * request reports to it. If no retry happens, because the network is master or disconnected,
     * the callback is never told of the failure.
     */
    private static void loadImageWithCallback(final String url, final ImageView imageView,
                                              final int placeholder, final int error,
                                              final Callback callback, final Object tag) {
        if (imageView == null) {
            Logger.error("PicassoFacade", "ImageView is null!");
            return;
        }
        try {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            CommonPicasso.getInstance().load(url)
                    .config(Bitmap.Config.ARGB_8888)
                    .placeholder(placeholder)
                    .error(error)
                    .tag(tag == null? new Object() : tag)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The callback is optional, so a null one is skipped on cache hits.
                            if(callback != null) {
                                callback.onSuccess();
                            }
                        }

                        @Override
                        public void onError() {
                            if(MasterNetworkProcessor.INST.isMasterNet()) {
                                Logger.warn("PicassoFacade", (Object) "loadCommonImage onError is MasterNet.");
                            } else {
                                if(NetworkUtils.isNetworkConnected(ContextUtils.getContext())) {
                                    // The retry keeps the same tag, decode config and resources as
                                    // the first attempt but drops the offline policy.
                                    RequestCreator creator = CommonPicasso.getInstance().load(url)
                                            .config(Bitmap.Config.ARGB_8888)
                                            .tag(tag == null? new Object() : tag)
                                            .placeholder(placeholder)
                                            .error(error);
                                    // Without a caller callback the retry is fire-and-forget. With
                                    // one, Picasso reports the retry's own success or error
                                    // straight to it.
                                    if(callback == null) {
                                        creator.into(imageView);
                                    } else {
                                        creator.into(imageView, callback);
                                    }
                                }
                            }
                        }
                    });
        } catch (IllegalArgumentException e) {
            imageView.setImageResource(error);
            Logger.warn("PicassoFacade", (Object) ("Input argument is error! " + e.getMessage()));
        }
    }

    /**
     * 显示图片，默认图片为img_default_2
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayDefault2(final String url, final ImageView imageView) {
        // Uses the callback loader with no callback and no tag, so the difference from
        // loadImageWithPlaceholders is the ARGB_8888 decode.
        loadImageWithCallback(url, imageView, R.drawable.img_default_2, R.drawable.img_default_2, null, null);
    }


    /**
     * 显示图片，默认图片为img_default_1_a
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayDefault1a(final String url, final ImageView imageView) {
        loadImageWithPlaceholders(url, imageView, R.drawable.img_default_1_a, R.drawable.img_default_1_a);
    }

    /**
     * 显示头像默认图片
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayAvatarDefault(final String url, final ImageView imageView) {
        loadImageWithPlaceholders(url, imageView, R.drawable.img_avatar_coupondetail_default,
                R.drawable.img_avatar_coupondetail_default);
    }

    /**
     * 显示图片，占位为浅灰色
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayGrayPlaceholder(final String url, final ImageView imageView) {
        // Passes a color resource where the others pass a drawable. Android resolves a color
        // resource id to a ColorDrawable when it is loaded as a drawable.
        loadImageWithPlaceholders(url, imageView, R.color.emui_color_gray_3, R.color.emui_color_gray_3);
    }

    /**
     * 显示我的头像图片
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayMineAvatar(final String url, final ImageView imageView) {
        loadImageWithPlaceholders(url, imageView, R.drawable.img_mine_avatar_default, R.drawable.img_mine_avatar_default);
    }

    /**
     * 显示公共默认图片
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayDefault1(final String url, final ImageView imageView) {
        loadImageWithPlaceholders(url, imageView, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 显示图片，占位为背景色
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayBackgroundColor(final String url, final ImageView imageView) {
        // Same callback loader as displayDefault2, here with the background color as both
        // placeholder and error.
        loadImageWithCallback(url, imageView, R.color.main_background_color, R.color.main_background_color, null, null);
    }

    /**
     * 显示图片，默认图片为img_default_2(带Tag)
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayDefault2WithTag(final String url, final ImageView imageView, final Object o) {
        // The caller's tag is used as given. A null tag still falls back to a fresh object inside
        // the loader.
        loadImageWithCallback(url, imageView, R.drawable.img_default_2, R.drawable.img_default_2, null, o);
    }

    /**
     * 显示公共默认图片(带Tag)
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayDefault1WithTag(final String url, final ImageView imageView, final Object o) {
        loadImageWithCallback(url, imageView,
                R.drawable.img_default_1, R.drawable.img_default_1, null, o);
    }

    /**
     * 加载banner图并显示（带Tag）
     * @param url 网络图片地址
     * @param imageView 图片显示视图
     */
    public static void displayBannerWithTag(final String url, final ImageView imageView, final Object o) {
        // Uses the banner drawable for both placeholder and error, with the caller's tag.
        loadImageWithCallback(url, imageView,
                R.drawable.img_banner_default, R.drawable.img_banner_default, null, o);
    }
}
