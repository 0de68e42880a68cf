/*
 * Carries the text, link and image for one share action; the bitmap is held only weakly.
 */
package com.huawei.skytone.share.model;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@EqualsAndHashCode
public class ShareEntity {
    /**
     * 整体分享文案
     */
    @Setter
    private String title;

    /**
     * 分享内容
     */
    @Setter
    private String content;

    /**
     * 分享链接
     */
    @Setter
    private String url;

    /**
     * 分享图片(资源文件索引)
     */
    @Setter
    private int drawableId;

    /**
     * 分享图片(bitmap)
     */
    private WeakReference<Bitmap> bitmapRef;

    @Override
    public String toString() {
        return "ShareEntity{title='" + title + "', content='" + content + "', url='" + url + "', drawableId="
                + drawableId + "}";
    }

    public Bitmap getBitmap() {
        // Returns null before any bitmap is set and also after the garbage collector clears the
        // weak reference, so callers must handle a missing image.
        return bitmapRef != null ? bitmapRef.get() : null;
    }

    public void setBitmap(Bitmap bitmap) {
        // This entity does not keep the bitmap alive.
        bitmapRef = new WeakReference<>(bitmap);
    }
}
