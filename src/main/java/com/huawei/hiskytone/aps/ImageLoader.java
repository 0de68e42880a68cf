/*
 * Adapts the networkkit ImageLoader interface to ImageLoaderFacade. Each method hands its
 * arguments to the matching facade call, and callers share one instance obtained through
 * getInstance.
 */
package com.huawei.hiskytone.aps;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.huawei.hms.network.networkkit.api.ImageLoaderFacade;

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
        return InstanceHolder.getInstance();
    }

    @Override
    public void load(String url, ImageView view) {
        // Each overload only forwards to ImageLoaderFacade with its arguments unchanged; this class keeps no
        // state of its own.
        ImageLoaderFacade.loadImage(url, view);
    }

    @Override
    public void loadWithSize(String url, ImageView view, int width, int height) {
        ImageLoaderFacade.loadImageFitSized(url, view, width, height);
    }

    @Override
    public void loadWithSizeAndPlaceholder(String url, ImageView view, int width, int height, Object payload) {
        // The payload is passed on as it is; any placeholder behaviour is decided inside
        // ImageLoaderFacade.
        ImageLoaderFacade.loadImageWithPayload(url, view, width, height, payload);
    }

    @Override
    public Bitmap loadBitmap(String url) {
        return ImageLoaderFacade.getBitmap(url);
    }

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE when getInstance first touches this
     * class, once per class loader, so no locking is needed.
     */
    private static class InstanceHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
        static ImageLoader getInstance() {
            return INSTANCE;
        }
    }
}
