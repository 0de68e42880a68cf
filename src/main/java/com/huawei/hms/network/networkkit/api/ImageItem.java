/*
 * Image descriptor whose size, MIME type, URL and alt text are fixed at construction, plus a
 * bitmap that can be attached or replaced later. hasImageData reports whether pixels are at hand,
 * either as that bitmap or inline in the URL.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageItem {

    @Nullable
    private Bitmap bitmap;
    /**
     * 图片宽度
     * **/
    private final int width;
    /**
     * 图片高度
     * **/
    private final int height;
    /**
     * 图片MIME类型
     * **/
    private final String mimeType;
    /**
     * 图片url
     * **/
    private final String url;
    /**
     * 图片代替文字
     * **/
    private final String altText;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageItem(final int imgWidth, final int imgHeight,
                     final String imgMimeType, final String imgUrl, final String imgAltText) {
        this.width = imgWidth;
        this.height = imgHeight;
        this.mimeType = imgMimeType;
        this.url = imgUrl;
        this.altText = imgAltText;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getAltText() {
        return altText;
    }

    public String getUrl() {
        return url;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    /**
     * A set bitmap wins. Otherwise the URL must start with "data:" and hold "base64," after its
     * first char, so data:image/png;base64,... gives true and a plain web address gives false.
     * With no bitmap set, url must be non-null here.
     */
    public boolean hasImageData() {
        if (bitmap != null) {
            return true;
        } else {
            return url.startsWith("data:") && url.indexOf("base64,") > 0; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public void setBitmap(@Nullable final Bitmap bitmap) {
        this.bitmap = bitmap;
    }


}
