package com.huawei.hicloud.databinding.adatpters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * TextView 的文字颜色绑定适配
 */
public class TextViewBindingAdapter {
    /**
     * Declared but not used in this class.
     */
    private static final String TAG = "TextViewBindingAdapter";

    /**
     * 设置android:textColor，找不到color资源时把传入值当作颜色值
     *
     * @param textView  textView
     * @param colorId   android:textColor 的R的值或颜色值
     */
    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView textView, int colorId) {
        // No try/catch is needed because convertColor already turns a missing resource into a raw
        // color value. A null textView would still throw.
        textView.setTextColor(ResourceConverters.convertColor(textView, colorId));
    }

    /**
     * 无前缀的textColor，与android:textColor处理相同
     *
     * @param textView  textView
     * @param colorId   textColor 的R的值或颜色值
     */
    @BindingAdapter("textColor")
    public static void setTextColorEx(TextView textView, int colorId) {
        // Same handling as android:textColor, so either a resource id or an ARGB literal works.
        setTextColor(textView, colorId);
    }

}
