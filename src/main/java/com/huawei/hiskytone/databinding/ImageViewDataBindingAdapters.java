/*
 * Data binding adapter: any ImageView that sets both imageUrl and defaultIcon in a layout is
 * routed to loadImage, which hands the URL to GlideFacade with defaultIcon in both icon slots.
 */
package com.huawei.hiskytone.databinding;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.imageloader.GlideFacade;

public class ImageViewDataBindingAdapters {
    @BindingAdapter({"imageUrl", "defaultIcon"})
    public static void loadImage(ImageView imageView, String imageUrl, int defaultIcon) {
        // A null view is only logged, so binding continues.
        if (imageView == null) {
            Logger.warn("ImageViewDataBindingAdapters", "setImageUri fail, ImageView is null.");
        } else {
            GlideFacade.loadImage(imageUrl, imageView, defaultIcon, defaultIcon, null);
        }
    }
}
