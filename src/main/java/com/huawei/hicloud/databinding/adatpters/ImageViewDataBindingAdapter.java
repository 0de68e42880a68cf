/*
 * Binds integer android:src and src values to an ImageView, turning the id into a drawable through
 * ResourceConverters, or into a ColorDrawable for color resources.
 */
package com.huawei.hicloud.databinding.adatpters;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * ImageView 的绑定适配
 */
public class ImageViewDataBindingAdapter {
    private static final String TAG = "ImageViewDataBindingAdapter";

    /**
     * 设置android:src，资源可为drawable或color，找不到资源时只记录日志
     *
     * @param imageView imageView
     * @param colorId   android:src 的R的值
     */
    @BindingAdapter("android:src")
    public static void setImageSrc(ImageView imageView, int colorId) {
        // On NotFoundException, such as a value that is no resource id, only a log is written and
        // the image keeps its previous drawable.
        try {
            imageView.setImageDrawable(ResourceConverters.convertDrawable(imageView, colorId));
        } catch (Resources.NotFoundException exception) {
            Logger2.error(TAG, "setImageSrc: catch NotFoundException=" + exception.getMessage());
        }

    }

    /**
     * 无前缀的src，与android:src处理相同
     *
     * @param imageView imageView
     * @param colorId   src 的R的值
     */
    @BindingAdapter("src")
    public static void setImageSrcEx(ImageView imageView, @DrawableRes int colorId) {
        // Forwards, so both attribute names behave the same.
        setImageSrc(imageView, colorId);
    }
}
