package com.huawei.feedskit.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.theme.ImageLoader;
import com.huawei.feedskit.theme.resource.ResourceProvider;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

public class ResourcesUtil {
    /**
     * color 获得颜色
     *
     * @param context context
     * @param colorId color id
     * @return color
     */
    public static int getColor(Context context, @ColorRes int colorId) {
        // A resource provider, when present, overrides the context's own resources so theme colors
        // apply; otherwise the context is used.
        ResourceProvider provider = ImageLoader.getInstance().getResourceProvider();
        return provider != null ? provider.getColor(colorId) :
                ContextCompat.getColor(context, colorId);
    }

    /**
     * color 获得颜色列表
     *
     * @param context context
     * @param colorId color id
     * @return ColorStateList
     */
    public static ColorStateList getColorStateList(Context context, @ColorRes int colorId) {
        ResourceProvider provider = ImageLoader.getInstance().getResourceProvider();
        // Same precedence as getColor: the provider first, then the context's resources.
        return provider != null ? provider.getColorStateList(colorId) : ResUtils.getColorList(context, colorId);
    }

    /**
     * drawable 获得图片资源
     *
     * @param context context
     * @param drawableId drawable id
     * @return drawable
     */
    public static Drawable getDrawable(Context context, int drawableId) {
        ResourceProvider provider = ImageLoader.getInstance().getResourceProvider();
        // Same provider-first rule; the context is only consulted when no provider is set.
        return provider != null ? provider.getDrawable(drawableId) :
                ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * String 获得字符串
     *
     * @param strId string id
     * @return string
     */
    public static String getString(int strId) {
        // Uses the application context, so no theme provider or activity configuration is applied
        // to strings.
        return ContextUtils.getApplicationContext().getString(strId);
    }
}
