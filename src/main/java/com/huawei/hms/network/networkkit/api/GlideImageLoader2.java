package com.huawei.hms.network.networkkit.api;

import android.widget.ImageView;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.imageloader.ImageLoader;

/**
 * UI图片加载
 */
public final class GlideImageLoader2 extends ImageLoaderFacade {
    /**
     * Log tag shared by every loader in this class; it is used only when the ImageView is null or
     * the URL is rejected.
     */
    private static final String TAG = "GlideFacadeUi";

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault1(String url, ImageView view) {
        // The same drawable is passed twice, as placeholder and as error image, so a failed load
        // looks the same as one still in progress.
        loadImageWithPayload(url, view, R.drawable.img_default_1, R.drawable.img_default_1, null);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault2(String url, ImageView view) {
        loadImageWithPayload(url, view, R.drawable.img_default_2, R.drawable.img_default_2, null);
    }

    /**
     * Load default pic.
     *
     * @param url  imageUrl
     * @param view view
     */
    public static void loadDefault1A(String url, ImageView view) {
        // The fit-sized path is used here instead of the payload path. Switching a method between
        // loadImageFitSized, loadImageWithPayload and loadGif changes how the image is decoded,
        // not just its placeholder.
        loadImageFitSized(url, view, R.drawable.img_default_1_a, R.drawable.img_default_1_a);
    }

    /**
     * Banner默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadBannerDefault(String url, ImageView view) {
        loadImageWithPayload(url, view, R.drawable.img_banner_default, R.drawable.img_banner_default, null);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault01(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.default01, R.drawable.default01);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault1Plain(String url, ImageView view) {
        // Same call and arguments as loadDefault1Alt; the two names are kept so callers can be
        // moved apart later without touching each other.
        loadImageFitSized(url, view, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault1Alt(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault2Alt(String url, ImageView view) {
        // Same call and arguments as loadDefault2, with a null payload.
        loadImageWithPayload(url, view, R.drawable.img_default_2, R.drawable.img_default_2, null);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadDefault1Variant(String url, ImageView view) {
        // Goes through loadGif, so animated sources play instead of showing only their first
        // frame.
        loadGif(url, view, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 加载标准默认图
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadTahitiDefault(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.tahiti_default01, R.drawable.tahiti_default01);
    }

    /**
     * 我的页面的头像
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadMineAvatar(String url, ImageView view) {
        // The avatar placeholder is both the loading and the failure image, so a missing avatar
        // keeps the default picture.
        loadImageFitSized(url, view, R.drawable.img_mine_avatar_default, R.drawable.img_mine_avatar_default);
    }

    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar32dp(String url, ImageView view) {
        // Each package avatar size has its own placeholder drawable, so the default fills the view
        // at that aspect ratio without stretching.
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_32dp, R.drawable.img_avatar_package_default_32dp);
    }

    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar41x10(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_41x10, R.drawable.img_avatar_package_default_41x10);
    }

    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar50dp(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_50dp, R.drawable.img_avatar_package_default_50dp);
    }


    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar64dp(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_64dp, R.drawable.img_avatar_package_default_64dp);
    }

    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar72dp(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_72dp, R.drawable.img_avatar_package_default_72dp);
    }

    /**
     * 套餐头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadPackageAvatar2x1(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_package_default_2x1, R.drawable.img_avatar_package_default_2x1);
    }

    /**
     * 优惠券详情头像的加载
     *
     * @param url   图片地址
     * @param view  view
     */
    public static void loadCouponDetailAvatar(String url, ImageView view) {
        loadImageFitSized(url, view, R.drawable.img_avatar_coupondetail_default, R.drawable.img_avatar_coupondetail_default);
    }

    /**
     * Load weather background.
     *
     * @param url  picUrl
     * @param view view
     */
    public static void loadWeatherBackground(String url, ImageView view) {
        // A transparent placeholder lets whatever is behind the view show through until the
        // weather image arrives or fails.
        loadImageWithPayload(url, view, R.drawable.weather_transparent_bg, R.drawable.weather_transparent_bg,
                null);
    }

    /**
     * Load main background.
     *
     * @param url  picUrl
     * @param view view
     */
    public static void loadMainBackground(String url, ImageView view) {
        // A color resource is used as the placeholder here rather than a drawable, so the view
        // shows the page background color while loading.
        loadImageWithPayload(url, view, R.color.main_background_color, R.color.main_background_color, null);
    }

    /**
     * 加载图片
     *
     * @param url  url地址
     * @param view imageView
     */
    public static void loadImage(String url, ImageView view) {
        // Returns early so ImageLoader never gets a null view; the URL itself is not checked
        // here.
        if (view == null) {
            Logger2.warn(TAG, "imageView is null!");
            return;
        }
        // Unlike the other loaders, this one sets no placeholder or error image.
        try {
            ImageLoader.load(view, url);
        } catch (IllegalArgumentException e) {
            // An invalid argument is only logged, so a bad URL leaves the view unchanged rather
            // than crashing the caller.
            Logger2.error(TAG, "GlideFacade Input argument is error! ");
        }
    }

    /**
     *  banner图片
     *
     * @param url  url地址
     * @param view imageView
     */
    public static void loadBanner(String url, ImageView view) {
        // Identical to loadBannerDefault.
        loadImageWithPayload(url, view, R.drawable.img_banner_default, R.drawable.img_banner_default, null);
    }
}
