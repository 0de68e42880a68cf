/*
 * Provides static binding adapters for android:src on ImageView, one taking a URL string and one a
 * Drawable, plus a plain URL-loading helper; data binding picks an adapter by the bound value's
 * type.
 */
package com.huawei.hiskytone.databinding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 自定义属性Adapter
 *
 */
public class DataBindingAdapters {

    @BindingAdapter(value = "android:src")
    public static void setImageUri(ImageView view, String url) {
        if (view == null) {
            Logger.warn("DataBindingAdapters", "setImageUri fail, ImageView is null.");
            return;
        }
        // Only the view with id login_icon loads the URL as an avatar; any other ImageView is left
        // unchanged.
        switch (view.getId()) {
            case R.id.login_icon:
                GlideFacadeUi.loadAvatarDefault(url, view);
                break;
            default:
                break;
        }
    }

    @BindingAdapter("android:src")
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * 按地址加载图片
     *
     * @param imageView imageView
     * @param url 图片地址
     */
    public static void loadImage(ImageView imageView, String url) {
        GlideFacadeUi.loadImage(url, imageView);
    }
}
