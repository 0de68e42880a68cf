/*
 * Data-binding adapters that load a URL into an ImageView, either only for the login icon view or
 * with a drawable fallback.
 */
package com.huawei.hms.network.networkkit.api;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 图片相关的自定义属性
 *
 */
public class ImageViewBindingAdapters {
    private static final String TAG = "ImageViewDataBindingAdapters";

    /**
     * Handles the imageUrl attribute on its own. Only the view whose id is login_icon is loaded,
     * as an avatar, and any other view is left unchanged.
     */
    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        if (view == null) {
            Logger2.warn(TAG, "setImageUri fail, ImageView is null.");
            return;
        }
        if (view.getId() == R.id.login_icon) {
            GlideImageLoader2.loadMineAvatar(url, view);
        }
    }

    /**
     * Chosen when both attributes are set; the same defaultIcon resource is passed as both
     * drawable arguments of the loader.
     */
    @BindingAdapter({"imageUrl", "defaultIcon"})
    public static void setImageUrlWithDefault(ImageView view, String url, @DrawableRes int defaultIcon) {
        if (view == null) {
            Logger2.warn(TAG, "setImageUri fail, ImageView is null.");
            return;
        }
        ImageLoaderFacade.loadImageWithPayload(url, view, defaultIcon, defaultIcon, null);
    }
}
