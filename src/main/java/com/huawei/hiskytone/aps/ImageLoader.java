package com.huawei.hiskytone.aps;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.hms.network.networkkit.api.ll0;

/**
 * APS外显服务：图片加载
 *
 */
public class ImageLoader implements com.huawei.hms.network.networkkit.api.ImageLoader {

    private ImageLoader() {}

    /**
     * 构造入口
     *
     * @return ImageLoader
     */
    public static ImageLoader getInstance() {
        // Returns the single shared instance, created lazily by the holder class on first call;
        // every call returns the same object.
        return InstanceHolder.getInstance();
    }

    @Override
    public void load(String url, ImageView view) {
        // Each overload only forwards to ll0 with its arguments unchanged; this class keeps no
        // state of its own.
        ll0.b(url, view);
    }

    @Override
    public void loadWithSize(String url, ImageView view, int width, int height) {
        ll0.c(url, view, width, height);
    }

    @Override
    public void loadWithSizeAndPlaceholder(String url, ImageView view, int width, int height, Object payload) {
        ll0.e(url, view, width, height, payload);
    }

    @Override
    public Bitmap loadBitmap(String url) {
        return ll0.f(url);
    }

    /**
     * The holder is loaded only on first access, so creation is lazy and thread safe without
     * locking.
     */
    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
        static ImageLoader getInstance() {
            return INSTANCE;
        }
    }
}
