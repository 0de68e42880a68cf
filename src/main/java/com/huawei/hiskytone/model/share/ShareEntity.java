/*
 * Carries the title, content, URL, image and drawable resource ID of one share target. The image
 * is held only through a weak reference, so getBitmap can return null once the garbage collector
 * has reclaimed the bitmap, and callers must handle that.
 */
package com.huawei.hiskytone.model.share;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;

/**
 * 文件名：ShareEntity <br>
 * 描述：分享目标实体类. <br>
 */
@Data
public class ShareEntity {
    /**
     * 分享的标题
     */
    private String title;

    /**
     * 分享的内容
     */
    private String content;

    /**
     * 分享的url地址
     */
    private String url;

    /**
     * 分享的图片
     */
    @Getter(AccessLevel.NONE)
    private WeakReference<Bitmap> bitmapRef;

    /**
     * 分享图片的资源ID
     */
    private int drawableId;

    /**
     * 设置图片方法
     *
     * @param bitmap 图片.
     */
    public void setBitmap(Bitmap bitmap) {
        // Each call wraps the bitmap in a new weak reference; passing null stores a reference
        // whose get returns null.
        bitmapRef = new WeakReference<>(bitmap);
    }

    /**
     * 获取图片对象
     *
     * @return 图片对象.
     */
    public Bitmap getBitmap() {
        // Returns null both when no bitmap was ever set and when the referenced bitmap has been
        // collected.
        return bitmapRef != null ? bitmapRef.get() : null;
    }

    /**
     * 获取图片引用对象
     *
     * @return 图片引用.
     */
    public WeakReference<Bitmap> getBitmapReference() {
        return bitmapRef;
    }

    @Override
    public String toString() {
        // Leaves out the bitmap reference, so the output does not depend on whether the image is
        // still reachable.
        return "ShareEntity{title='" + title + "', content='" + content + "', url='" + url + "', drawableId="
            + drawableId + "}";
    }
}
