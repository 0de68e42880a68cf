/*
 * Supplies one shared ImageLoaderHandler that passes every image request, with its target size and
 * optional listener, straight to GlideFacade.
 */
package com.huawei.hiskytone.ui.aps;

import android.widget.ImageView;

import com.huawei.aps.ui.base.ImageLoaderHandler;
import com.huawei.skytone.imageloader.GlideFacade;

/**
 * VSIM默认图片加载实现
 *
 */
public class VSimDefaultImageLoaderHandler implements ImageLoaderHandler {
    /**
     * 单例
     *
     * @return 单例
     */
    public static VSimDefaultImageLoaderHandler getInstance() {
        return VSimDefaultImageLoaderHandler.SingletonHolder.INSTANCE;
    }

    private VSimDefaultImageLoaderHandler() {
    }

    @Override
    public void loadImageWithListener(String url, ImageView view, int width, int height, Object listener) {
        GlideFacade.loadImage(url, view, width, height, listener);
    }

    @Override
    public void loadImage(String url, ImageView view, int width, int height) {
        GlideFacade.loadImage(url, view, width, height);
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily and JVM class initialization limits that creation to one.
     */
    static class SingletonHolder {
        private static final VSimDefaultImageLoaderHandler INSTANCE = new VSimDefaultImageLoaderHandler();

        private SingletonHolder() {
        }
    }
}
