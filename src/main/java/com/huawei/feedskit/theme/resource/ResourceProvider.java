package com.huawei.feedskit.theme.resource;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 主题资源提供者：设置主题后，颜色与图片从主题资源取得。
 */
public interface ResourceProvider {
    /**
     * @param colorId 颜色资源id
     * @return 颜色
     */
    int getColor(int colorId);

    /**
     * @param colorId 颜色资源id
     * @return 颜色列表
     */
    ColorStateList getColorStateList(int colorId);

    /**
     * @param drawableId 图片资源id
     * @return 图片
     */
    Drawable getDrawable(int drawableId);
}
