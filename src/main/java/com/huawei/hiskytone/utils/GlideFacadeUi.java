package com.huawei.hiskytone.utils;

import android.widget.ImageView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.imageloader.GlideFacade;
import com.huawei.skytone.imageloader.ImageLoader;

/**
 * 项目中有部分的图片控件需要统一风格样式、故使用本类做统一的加载控制，提供多种加载风格
 *
 */
public final class GlideFacadeUi extends GlideFacade {

    /**
     * 加载默认加载背景图1.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageDefault1(String url, ImageView imageView) {
        // The same drawable serves as both arguments, so loading and failure look identical.
        loadImage(url, imageView, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 加载默认加载背景图1A.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageDefault1A(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_default_1_a, R.drawable.img_default_1_a);
    }

    /**
     * 加载默认加载背景图2.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageDefault2(String url, ImageView imageView) {
        // The callback is null, so the caller gets no notice of success or failure.
        loadImage(url, imageView, R.drawable.img_default_2, R.drawable.img_default_2, null);
    }

    /**
     * 加载banner默认加载背景图.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageBannerDefault(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_banner_default,
            R.drawable.img_banner_default, null);
    }

    /**
     * 主页背景色加载.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageMainBackground(String url, ImageView imageView) {
        // A color resource is passed where other methods pass drawables, so the placeholder is a
        // plain fill.
        loadImage(url, imageView, R.color.main_background_color,
            R.color.main_background_color, null);
    }

    /**
     * 加载个人中心头像默认加载背景图.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadAvatarDefault(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_mine_avatar_default,
            R.drawable.img_mine_avatar_default);
    }

    /**
     * 加载默认加载背景图1.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageDefault1Plain(String url, ImageView imageView) {
        loadImage(url, imageView, R.drawable.img_default_1,
            R.drawable.img_default_1, null);
    }

    /**
     * 加载默认加载背景图1.
     *
     * @param url       图片路径
     * @param imageView 图片控件
     */
    public static void loadImageDefault1Alt(String url, ImageView imageView) {
        // Uses the GIF loader, unlike loadImageDefault1, with the same placeholder images.
        loadGif(url, imageView, R.drawable.img_default_1, R.drawable.img_default_1);
    }

    /**
     * 加载天气背景,加载失败时用透明色作为背景.
     *
     * @param url 图片url
     * @param imageView 显示图片的控件
     */
    public static void loadWeatherBackground(String url, ImageView imageView) {
        // The transparent drawable means a failed load leaves the area see-through instead of
        // showing a default image.
        loadImage(url, imageView, R.drawable.weather_transparent_bg,
            R.drawable.weather_transparent_bg, null);
    }

    /**
     * 加载图片到imageView,如果控件为null、则记录日志后返回.
     *
     * @param imageView 图片控件
     * @param url       图片路径
     */
    public static void loadImage(String url, ImageView imageView) {
        // A null view is only logged; the URL is not loaded anywhere.
        if (imageView == null) {
            Logger.warn("GlideFacadeUi", "imageView is null!");
            return;
        }
        // An invalid argument from the loader is logged and swallowed, so the view keeps whatever
        // it showed before.
        try {
            ImageLoader.load(imageView, url);
        } catch (IllegalArgumentException e) {
            Logger.error("GlideFacadeUi", "GlideFacade Input argument is error! ");
        }
    }

    /**
     * 加载默认加载背景图2.
     *
     * @param url          图片路径
     * @param imageView    图片控件
     */
    public static void loadImageDefault2Fallback(String url, ImageView imageView) {
        // Same result as loadImageDefault2: same drawables and a null callback.
        loadImage(url, imageView, R.drawable.img_default_2,
            R.drawable.img_default_2, null);
    }
}
